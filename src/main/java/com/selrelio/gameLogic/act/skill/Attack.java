/*
 * Abstract base for a hero's attack skeleton, driven by Spine animation callbacks. setupState
 * registers the listener and takes state 0 as idle, and skill or idle switch the playing state.
 * The listener returns a completed skill to idle and passes animation events to selfEvent in
 * subclasses. Outgoing hits test the alien's skeleton boxes. hit reacts to the alien being struck,
 * choosing a reaction from the monster's config. setAlien must run before any attack, because it
 * creates the bounds that every collision uses.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.base.RoleState;
import com.selrelio.gameLogic.act.base.StateAnimation;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Util;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonBounds;
import com.sg.client.entity.MonsterValue;

/**
 * 攻击
 * 
 */
public abstract class Attack extends Role {
	/** 状态映射 */
	private ObjectMap<Integer, RoleState> stateMap = new ObjectMap<Integer, RoleState>(5);
	/**
	 * The hero this skeleton attacks for. It is set by setAlien and cleared by reset.
	 */
	protected Alien alien;
	/**
	 * True while a skill animation plays; the completion handler reacts only while it is set.
	 */
	protected boolean skilling;
	/**
	 * Shared by the alien's boxes and this skeleton's boxes, and refilled by updateAlienBound or
	 * updateSkillBound before each hit test.
	 */
	protected SkeletonBounds bounds;
	protected RoleState currentState;
	protected GParticleSystem hurt1;
	/** 当前攻击类型 */
	protected int type = -1;
	private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			// Spine 3.5 also completes an entry still mixing out; 3.4 completed the current one only.
			if (skilling && currentState != getIdel() && getAnimationState().getCurrent(entry.getTrackIndex()) == entry) {
				// The loop count is the track time divided by the animation end. For example, 2.5
				// s into a 1 s clip gives 2. The skeleton then queues idle on track 0.
				selfComplete(entry.getTrackIndex(), (int) (entry.getTrackTime() / entry.getAnimationEnd()));
				currentState = getIdel();
				addAnimation(currentState, 0);
			}
		}

		@Override
		public void end(AnimationState.TrackEntry entry) {
			selfEnd(entry.getTrackIndex());
		}

		@Override
		public void event(AnimationState.TrackEntry entry, Event event) {
			selfEvent(entry.getTrackIndex(), event);
		};
	};

	/**
	 * 普攻 <br>
	 * 
	 * @param type 1, 2, 3, 4<br>
	 * @return <br>
	 */
	public boolean atk(int type) {
		this.type = type;
		return true;
	}

	/**
	 * 功能： 攻击<br>
	 * 
	 * @param index 1, 2, 3, 4
	 * @return
	 */
	public boolean atk(int skillId, int index) {
		// Normal attacks collide with the alien's own skeleton boxes, not with this skeleton's.
		updateAlienBound();
		float x = bounds.getMinX();
		float y = bounds.getMinY();
		float w = bounds.getWidth();
		float h = bounds.getHeight();
		int size = bounds.getBoundingBoxes().size;
		if (size > 0) {
			Gdx.app.debug("GDX", "Attack.atk() " + bounds.getBoundingBoxes().get(0).getName());
		}
		Gdx.app.debug("GDX", "Attack.atk() boxes is " + size + " x:" + x + "　y:" + y + " w:" + w + " h:" + h);
		GameLogic.attBounds(alien, bounds, skillId, index, -1);
		return false;
	}

	/**
	 * 功能： 动画播放完成(监听)<br>
	 * 
	 * @param trackIndex
	 * @param loopCount
	 */
	public void complete(int trackIndex, int loopCount) {
	}

	@Override
	public void death() {
		// 恢复状态
		interruptAnimation();
		idle();
	}

	/**
	 * 功能： 结束(监听)
	 * 
	 * @param trackIndex
	 */
	public void end(int trackIndex) {
	}

	/**
	 * 功能： 事件(监听)<br>
	 * 攻击帧
	 * 
	 * @param trackIndex
	 * @param event
	 */
	public void event(int trackIndex, Event event) {
		String eventName = event.getData().getName();
		int index = event.getInt();
		if ("ATK".equals(eventName)) {
			alien.setAtking(false);
		} else if ("PZ".equals(eventName)) {
			// 攻击碰撞
			Gdx.app.log("GDX_LOG", "Attack.event()" + getId() + " " + index);
			// Frame indices 1 to 4 map straight to normal attack hits. Any other value becomes hit
			// 1, so an event int of 0 still deals hit 1.
			switch (index) {
			case 1:
			case 2:
			case 3:
			case 4:
				atk(0, index);// 普通攻击
				break;
			default:
				atk(0, 1);
				break;
			}
		} else if ("SOUND".equals(eventName)) {
			GSound.playSound(event.getString());
		}
	}

	/**
	 * States are keyed by their id: 0 is idle and 1 to 4 are the skills, as filled in by
	 * setupState(RoleState).
	 */
	public RoleState getIdel() {
		return stateMap.get(0);
	}

	public RoleState getSkill1() {
		return stateMap.get(1);
	}

	public RoleState getSkill2() {
		return stateMap.get(2);
	}

	public RoleState getSkill3() {
		return stateMap.get(3);
	}

	public RoleState getSkill4() {
		return stateMap.get(4);
	}

	/**
	 * 功能：命中<br>
	 * 
	 * @param enemyId
	 * @param skillId
	 * @param index
	 * @param x <b>敌人的x坐标</b>
	 */
	public boolean hit(int enemyId, int skillId, int index, float x) {
		Gdx.app.log("GDX", "Attack.hit()" + "........................" + enemyId);
		MonsterValue monsterValue = EntityData.getEnemyToId(enemyId);
		int monsterId = monsterValue.getMonsterId();
		int monsterType = monsterValue.getType();
		StatusConfig.RoleConfig roleConfig = EntityData.getStatusConfig(3, monsterId);
		int info = 0;// 攻击信息
		// The alien's state picks the config column. States 0, 3, 4 and 6 use run, and states 1
		// and 2 use atk1 and atk2. Any other state leaves info at 0, so no reaction follows.
		int state = alien.getState();
		Gdx.app.log("GDX_LOG", "Attack.hit() emeny id is " + enemyId + " skill id is " + skillId + " index:" + index + " state:" + state);
		// 按角色当前状态取受击信息
		switch (state) {
		case 0:
		case 3:
		case 4:
		case 6:
			info = roleConfig.getInfoConfig(skillId, index).run;
			// With the key up and no dash running, the alien turns to run toward the enemy. For
			// example, an enemy at x 300 and the alien at 200 give direction 1.
			if (GameControl.isKeyUp() && alien.isFast() == false) {
				int dir = x > alien.getX() ? 1 : -1;
				alien.runDir(dir);
			}
			break;
		case 1:
			info = roleConfig.getInfoConfig(skillId, index).atk1;
			break;
		case 2:
			info = roleConfig.getInfoConfig(skillId, index).atk2;
			break;
		default:
			break;
		}

		Gdx.app.log("GDX_LOG", "Attack.hit() skill:" + skillId + " index:" + index + " info:" + info + "monsterId:" + monsterId
				+ " monsterType:" + monsterType);
		// Any positive info cancels a dash, shakes the screen and broadcasts event 3 with what =
		// 1. It then drops this skeleton to idle before the reaction below is applied.
		if (info > 0) {
			alien.clearFastMove();
			// 屏幕震动
			Util.shakeScreen(5, 2);
			// 玩家中断技能
			DefaultData data = GEventData.eventData(DefaultData.class);
			data.what = 1;
			GEvents.notice(3, data);
			interruptAnimation();
			idle();
		}
		switch (info) {
		case 3: {
			// 浮空
			alien.setAnimation(AlienState.Flight, true);
			alien.setBack(true);
			alien.setState(6);
			alien.setMoveDir(-0.2f);
		}
			break;
		case 5: {
			// 坠落
			alien.setAnimation(AlienState.Fall2, true);
			alien.setBack(true);
			alien.setState(5);
			alien.setMoveDir(-0.4f);
		}
			break;
		case 21: {
			// 受击
			if (monsterType > 0) {
				alien.setAnimation(AlienState.Hit, true);
				alien.setBack(true);
				alien.setState(4);
				alien.setMoveDir(-0.4f);
			} else {
				alien.setAnimation(AlienState.Hit, true);
				alien.setBack(false);
				alien.setState(3);
				alien.setMoveDir(1f);
			}
		}
			break;
		case 11: {
			Gdx.app.error("GDX", "GingaAttack.hit() " + "AIEnemy.STOP_DOWN....");
		}
			break;
		default:
			break;
		}

		Gdx.app.log("GDX", "Attack.hit():::: " + "back:" + alien.isBack() + " moveDir:" + alien.getMoveDir() + " state:" + alien.getState());
		// The hurt particle and the red flash run on every hit, even when info is 0.
		alien.particle(hurt1);
		alien.addAction(Actions.sequence(Actions.color(Color.RED), Actions.delay(0.2f), Actions.color(Color.WHITE)));

		return false;
	}

	@Override
	public boolean idle() {
		setState(getIdel(), false);
		return true;
	}

	@Override
	public void init() {
		// 受击特效
		hurt1 = GameAssist.getParticleSystem(12);
		super.init();
	}

	/**
	 * 功能： 打断动画
	 */
	protected void interruptAnimation() {
		// 恢复状态
		skilling = false;
		// Every attack and movement flag on the alien returns to neutral, with a move factor of 1.
		alien.setAtking(false);
		alien.setAtkAnimation(false);
		alien.setAtkMover(false);
		alien.setSkillMover(false);
		alien.setSkilling(false);
		alien.setBack(false);
		alien.setMoveDir(1);
	}

	/** @return the skilling */
	public boolean isSkilling() {
		return skilling;
	}

	/**
	 * 功能： 出屏幕
	 */
	public void outBoss() {
		Gdx.app.log("GDX_LOG", "Attack.outBoss():::" + currentState);
		// Leaving the screen during skill 4 must bring back the background and hittability, which
		// subclasses otherwise restore in selfComplete.
		if (currentState == getSkill4()) {
			resetBg();
		}
		interruptAnimation();
		idle();
	}

	@Override
	public void reset() {
		super.reset();
		alien = null;
		skilling = false;
		bounds = null;
		currentState = null;
		// With the map cleared, setupState must run again before the state getters return
		// anything.
		stateMap.clear();
	}

	/**
	 * 功能： 重置背景
	 */
	protected void resetBg() {
		GameControl.getControl().showBg();
		if (alien.isVisible())
			alien.setCanHit(true);
	}

	/**
	 * 功能： 复活
	 */
	public void revive() {

	}

	@Override
	public boolean run() {
		return true;
	}

	/**
	 * 功能： 动画播放完成(调用)<br>
	 * 
	 * @param trackIndex
	 * @param loopCount
	 */
	protected abstract void selfComplete(int trackIndex, int loopCount);

	/**
	 * 功能： 结束(调用)<br>
	 * 
	 * @param trackIndex
	 */
	protected void selfEnd(int trackIndex) {
	}

	/**
	 * 功能： 事件(调用)<br>
	 * 
	 * @param trackIndex
	 */
	protected abstract void selfEvent(int trackIndex, Event event);

	/**
	 * 功能： 设置攻击的角色<br>
	 * 
	 * @param alien
	 */
	public void setAlien(Alien alien) {
		this.alien = alien;
		if (alien == null)
			throw new IllegalArgumentException("参数alien不能为空");
		// A new bounds object is made for each alien, and every later hit test reuses it.
		bounds = new SkeletonBounds();
	}

	/**
	 * 功能： 设置状态<br>
	 * 
	 * @param state
	 * @param loop
	 */
	public void setState(RoleState state, boolean loop) {
		currentState = state;
		setAnimation(currentState, loop);
	}

	@Override
	public StateAnimation setupState(RoleState state) {
		stateMap.put(state.getId(), state);
		return super.setupState(state);
	}

	@Override
	public void setupState() {
		addStateListener(listener);
		// Subclasses call this after registering their states, since idle must already be in the
		// map.
		currentState = stateMap.get(0);
	}

	/** 功能： 技能<br>
	 * 
	 * @param type 1,2,3,4
	 * @return <br> */
	public boolean skill(int type) {
		// type becomes the skill number plus 4, so skill 2 gives 6, apart from normal attack types
		// 1 to 4.
		this.type = type + 4;
		skilling = true;
		switch (type) {
		case 1:
			setState(getSkill1(), true);
			break;
		case 2:
			setState(getSkill2(), true);
			break;
		case 3:
			setState(getSkill3(), true);
			break;
		case 4:
			// resetBg undoes both of these when the skill completes or the boss leaves.
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
			setState(getSkill4(), true);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 功能： 更新角色 骨骼<br>
	 */
	protected void updateAlienBound() {
		// Boxes are read from world positions, so the transform is refreshed before the bounds
		// update.
		alien.updateWorldTransform();
		bounds.update(alien.getSkeleton(), true);
	}

	/**
	 * 功能： 更新技能 骨骼<br>
	 */
	protected void updateSkillBound() {
		updateWorldTransform();
		bounds.update(getSkeleton(), true);
	}

}
