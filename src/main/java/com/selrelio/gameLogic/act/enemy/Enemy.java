/*
 * Represents one monster actor whose behaviour is handed to an AIEnemy, chosen by the model number
 * in the monster's AI config. init registers the animation listener, assigns a fresh id and builds
 * the bounds and health bar. setMonsterValue then sets the stats and creates the AI. setAlien
 * links the player target; hits, death rewards and facing all read it. Each frame, act drives the
 * AI, and skeleton animation callbacks are forwarded to the AI through the listener. reset drops
 * every reference and frees the AI, so a reused instance needs init and setMonsterValue again.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonBounds;
import com.sg.client.entity.MonsterValue;

public class Enemy extends Role
{
	/**
	 * Shared across all enemies; the synchronized getter returns the current value and then
	 * increments it, so ids given out by init never repeat within a run.
	 */
	private static int idIndex = 0;
	/**
	 * -1 means no location has been assigned; reset restores it.
	 */
	private int location = -1;

	public static synchronized int getEnemyIndex()
	{
		return idIndex++;
	}

	/** 怪物id，唯一标识用 */
	protected int enemyId = -1;

	/** 怪物id */
	protected int monsterId;
	/** 经验值 */
	private int exp;
	/** 血条高度，显示血量用的 */
	private int hpHeight = 250;
	/** 血条 */
	private Progress hpProgress;
	/** 怪物数据配置信息 */
	protected MonsterValue monsterValue;
	/** 怪物类型，普通精英头目 */
	private EnemyType enemyType;
	protected TextureRegion haloRegion;
	/** Alien数据及状态 */
	protected Alien alien;
	/** 判定位置 */
	protected SkeletonBounds bounds;
	private AIEnemy aiEnemy;

	/** 附加数值，攻击，防御，生命 */
	protected float addAttack;
	protected float addDefence;
	protected float addHp;

	private boolean isSlidng;

	public Enemy()
	{
	}

	/**
	 * Adds to the current values through the setters, so repeated calls accumulate.
	 */
	public void addExtra(float addHp, float addAttack, float addDefence)
	{
		this.setHp(hp + addHp);
		this.setAttack(attack + addAttack);
		this.setDefence(defence + addDefence);
	}

	/**
	 * Passes the current track-0 time as the offset, or 0 when nothing is playing on that track.
	 */
	public boolean addIdle()
	{
		AnimationState.TrackEntry entry = animationState.getCurrent(0);
		float offset = entry != null ? entry.getTrackTime() : 0;
		addAnimation(EnemyState.idle, offset);
		return true;
	}

	/** Alien是否幽灵状态 */
	protected boolean alienGhosting()
	{
		return alien == null ? false : alien.isState(AlienState.ghosting);
	}

	public void alienHitEnemy(int attackCount, int alienAttackType, int attackType)
	{
		alienHitEnemy(attackCount, alienAttackType, attackType, 1);
	}

	/**
	 * Damage is ((alienAttack * baseAttack% + damage - defence) / hurtCount) * rate * random
	 * 0.97..1.03, divided by attrop when attrop > 1, then rounded up. Example: 100 attack, 150%,
	 * +20, defence 30, 2 hurts, rate 1, vary 1 gives (150+20-30)/2 = 70; with attrop 2 this is 35.
	 * A crit then doubles it to 70.
	 */
	public void alienHitEnemy(int attackCount, int alienAttackType, int attackType, int attrop)
	{
		if (!this.canHit || alien == null)
		{
			return;
		}
		// 计算伤害数值
		AlienData data = alien.getAlienData();
		// 攻击力
		int attack = data.getAttack();
		SkillData skillData = data.getSkill(attackCount);
		// 技能伤害倍率
		float baseAttack = skillData.getBaseAttack() / 100f;
		// 附加伤害
		int hit = skillData.getDamage();
		// 攻击次数
		int hurt = skillData.getHurtCount();
		// 计算伤害倍率
		float rate = skillData.getSpecific1();
		// Matching alien and attack types use the second multiplier instead of the first.
		if (alienAttackType == attackType)
		{
			rate = skillData.getSpecific2();
		}
		// 伤害随机
		float vary = MathUtils.random(0.97f, 1.03f);
		float allHit = ((attack * baseAttack + hit - defence) / hurt) * rate * vary;
		int hitNum = (int) Math.ceil(attrop > 1 ? allHit / attrop : allHit);
		// Only a negative result is raised to 1; a result of exactly 0 stays 0.
		hitNum = hitNum < 0 ? 1 : hitNum;
		boolean crit = alien.isCrit();
		if (crit)
		{
			hitNum *= 2;
		}
		Gdx.app.log("GDX_log", "Enemy.alienHitEnemy() id " + getId() + " mid" + this.getMonsterId() + " eid" + this.getEnemyId() + " allHit " + hitNum + " crit " + crit);
		// 扣血
		this.hp(-hitNum);
		// 添加伤害数值
		int posY = MathUtils.random(10, 30) - hpHeight;
		if (crit)
		{
			GameAssist.addCritNumber(hitNum, this.getX(), this.getY() + posY);
		} else
		{
			GameAssist.addHitNumber(-hitNum, this.getX(), this.getY() + posY, true);
		}
		// A surviving enemy lets its AI react to the hit; otherwise rewards are granted and the
		// enemy dies.
		if (hp > 0)
		{
			aiEnemy.hit(attackCount, alienAttackType, attackType);
		} else
		{
			death();
		}
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// The AI steps run in a fixed order: state update, then movement, then the run step.
		// Off-screen enemies are flipped so they face back into the visible area.
		if (!this.die && aiEnemy != null)
		{
			aiEnemy.runState(delta);
			aiEnemy.move(delta);
			aiEnemy.run(delta);
			if (getX() < Tools.setOffX)
			{
				setFlipX(false);// 设置镜像
			} else if (getX() > Tools.setOffX + GMain.GAME_WIDTH)
			{
				setFlipX(true);// 设置镜像
			}
		}
	}

	/** Alien是否会跑 */
	protected boolean alienRun()
	{
		return alien != null && (alien.isState(AlienState.run) || alien.isState(AlienState.ghosting));
	}

	/**
	 * Tests the skeleton's bounding-box attachments against the alien's defence rectangle. A zero
	 * width means no bounding attachment is active, so no hit is possible.
	 */
	protected void attackHit(int inItemID, int num, float hpSubScale)
	{
		if (die || alien == null)
		{
			return;
		}
		// Must run before the bounds are read, or the box reflects the previous pose.
		updateBounds();
		float hX = bounds.getMinX();
		float hY = bounds.getMinY();
		float hWidth = bounds.getWidth();
		float hHeight = bounds.getHeight();
		Gdx.app.log("GDX", "Enemy.attackHit() attack:" + hX + " " + hY + " " + hWidth + " " + hHeight);
		if (hWidth <= 0)
		{
			return;
		}
		Gdx.app.log("GDX", "Enemy.attackHit() defrect:" + alien.getDefRect());
		if (GameLogic.hit(alien.getDefRect(), hX, hY, hWidth, hHeight))
		{
			Gdx.app.debug("GDX", "Enemy.attackHit() hit ");
			alien.enemyHItAlien(attack, hpSubScale, enemyId, inItemID, num, getX());
			Gdx.app.log("GDX_LOG", "Enemy.attackHit()----------------------------------------------------------------");
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends AIEnemy> Class<T> getClazz(int model)
	{
		Class<?> clazz = AIDef.class;
		switch (model)
		{
		case 9:
			clazz = AIE09.class;
			break;
		case 10:
			clazz = AIE10.class;
			break;
		case 12:
			clazz = AIE12.class;
			break;
		case 13:
			clazz = AIE13.class;
			break;
		case 4:
			clazz = AIE04.class;
			break;
		case 5:
		case 6:
			clazz = AIE05.class;
			break;
		case 3:
		case 8:
			clazz = AIE03.class;
			break;
		default:
			break;
		}
		return (Class<T>) clazz;
	}

	@Override
	public void death()
	{
		// Reads the alien's position for the exp number, so an alien must already be set. Bosses
		// drop a fixed 5 gold pickups plus activity items. Other enemies drop (gold + 9) / 10
		// pickups, rounded up by integer division: 25 gold gives 3, and 0 gold gives none.
		int enemyType = this.enemyType.getTypeId();
		GameAssist.addExpNumber(exp, alien.getX(), alien.showHidth());
		GameLogic.addExp(enemyType);
		GameLogic.addX(enemyType);
		int gold = GameLogic.addGold(enemyType);
		if (enemyType == EnemyType.boss.getTypeId())
		{
			GameAssist.addGold(5, getX(), getY(), dir);
			GameAssist.addActivitys(getX(), getY(), dir);
		} else
		{
			GameAssist.addGold((gold + 9) / 10, this.getX(), this.getY(), dir);
		}
		die();
		playDieSound();
	}

	/** 播放音效 */
	private void playDieSound()
	{
		switch (monsterId)
		{
		case 3:
		case 5:
		case 8:
		case 11:
		case 12:
		case 13:
			GSound.playSound(68);
			break;
		case 4:
		case 9:
		case 10:
			GSound.playSound(67);
			break;
		default:
			GSound.playSound(66);
			break;
		}
	}

	public void die()
	{
		// A negative hp hides the health bar in draw; clearing canHit stops further hits and makes
		// fastCheck return true.
		hp = -1;
		canHit = false;
		alive = false;
		aiEnemy.death();
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		// The bar is hidden while sliding, once hp reaches zero, and always for bosses; it sits
		// hpHeight below the actor's position.
		if (!isSlidng && !(hp <= 0))
		{
			if (enemyType.getTypeId() != EnemyType.boss.getTypeId())
			{
				Color color = getColor();
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				hpProgress.setPostion(getX(), getY() - hpHeight);
				hpProgress.setValue(hp, maxHp);
				hpProgress.draw(batch, parentAlpha);
			}
		}
	}

	@Override
	protected void drawBefore(Batch batch, float parentAlpha)
	{
		super.drawBefore(batch, parentAlpha);
		// Drawn centred on the actor's position; only monster types 1 and 2 get a halo.
		if (haloRegion != null)
		{
			float hWidth = haloRegion.getRegionWidth();
			float hHeight = haloRegion.getRegionHeight();
			batch.draw(haloRegion, getX() - hWidth / 2, getY() - hHeight / 2);
		}
	}

	@Override
	public boolean fastCheck(Enemy enemy)
	{
		return !canHit;
	}

	private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter()
	{
		@Override
		public void complete(AnimationState.TrackEntry entry)
		{
			flip();
			// Faces the alien before the AI hears of the completion. The second argument is the
			// number of whole loops played, e.g. track time 2.5 over an end of 1.0 gives 2.
			aiEnemy.complete(entry.getTrackIndex(), (int) (entry.getTrackTime() / entry.getAnimationEnd()));
			// Spine 3.4 cleared a finished one-shot entry with nothing queued, ending it while it
			// was still current; 3.5 keeps it current and sends end only when it is replaced.
			if (!entry.getLoop() && entry.getNext() == null && animationState.getCurrent(entry.getTrackIndex()) == entry)
			{
				aiEnemy.end(entry.getTrackIndex());
				animationState.clearTrack(entry.getTrackIndex());
			}
		}

		@Override
		public void interrupt(AnimationState.TrackEntry entry)
		{
			// Spine 3.4 ended a replaced entry before setting the new one, and AIEnemy.end reads
			// the current animation; 3.5 has set the new one by now (and sends end later), so the
			// replaced entry is current again while the AI hears of it.
			Array<AnimationState.TrackEntry> tracks = animationState.getTracks();
			AnimationState.TrackEntry next = tracks.get(entry.getTrackIndex());
			tracks.set(entry.getTrackIndex(), entry);
			aiEnemy.end(entry.getTrackIndex());
			// Putting the new entry back keeps the replacement playing once the AI has been told.
			tracks.set(entry.getTrackIndex(), next);
		}

		@Override
		public void event(AnimationState.TrackEntry entry, Event event)
		{
			aiEnemy.event(entry.getTrackIndex(), event);
		}
	};

	protected void flip()
	{
		if (alien != null && alien.isAlive())
		{
			// Gives 1 when the enemy is left of the alien and -1 otherwise; setFlipX is called
			// only on a change, and it also updates dir.
			int dir = getX() < alien.getX() ? 1 : -1;
			if (dir != this.dir)
			{
				setFlipX(dir == -1 ? true : false);// 设置镜像
			}
		}
	}

	public int getEnemyId()
	{
		return enemyId;
	}

	public EnemyType getEnemyType()
	{
		return enemyType;
	}

	public int getLocation()
	{
		return location;
	}

	public int getMonsterId()
	{
		return monsterId;
	}

	@Override
	public boolean idle()
	{
		aiEnemy.idle();
		return true;
	}

	@Override
	public void init()
	{
		super.init();
		addStateListener(listener);
		// Each init takes a new id, so a reused instance is never seen with its old id.
		id = getEnemyIndex();
		bounds = new SkeletonBounds();
		hpProgress = new Progress(Tools.getImage(405), Tools.getImage(406));
	}

	public void out()
	{
		canHit = true;
	}

	public void outBoss()
	{
		aiEnemy.outBoss();
	}

	@Override
	public void reset()
	{
		super.reset();
		this.exp = 0;
		alien = null;
		monsterValue = null;
		// The AI is freed before its reference is dropped; a later call into aiEnemy without a new
		// setMonsterValue would find null.
		if (aiEnemy != null)
		{
			aiEnemy.free();
		}
		aiEnemy = null;
		enemyType = null;
		location = -1;
		hpHeight = 250;
		hpProgress = null;
		bounds = null;
		haloRegion = null;
		enemyId = -1;
	}

	@Override
	public boolean run()
	{
		aiEnemy.run();
		return true;
	}

	public void setAlien(Alien alien)
	{
		this.alien = alien;
		flip();
	}

	public void setEnemyType(EnemyType enemyType)
	{
		this.enemyType = enemyType;
	}

	public void setExp(int exp)
	{
		this.exp = exp;
	}

	@Override
	public void setFlipX(boolean flipX)
	{
		super.setFlipX(flipX);
		dir = flipX ? -1 : 1;
	}

	public void setLocation(int location)
	{
		this.location = location;
	}

	public void setMonsterValue(MonsterValue monsterValue, int diff, float addNum)
	{
		this.monsterValue = monsterValue;
		setName(monsterValue.getName());
		setScale(monsterValue.getScale());
		enemyId = monsterValue.getId();
		System.out.println("Enemy.setMonsterValue() enemyId:" + enemyId);
		monsterId = monsterValue.getMonsterId();
		System.out.println("Enemy.setMonsterValue() monsterId:" + monsterId);
		// Each stat is getFunA(A, B, diff) times addNum, so addNum scales health, attack and
		// defence alike.
		float v = getFunA(monsterValue.getHpA(), monsterValue.getHpB(), diff);
		setHp(v * addNum);
		v = getFunA(monsterValue.getAttackA(), monsterValue.getAttackB(), diff);
		setAttack(v * addNum);
		v = getFunA(monsterValue.getDefenceA(), monsterValue.getDefenceB(), diff);
		setDefence(v * addNum);
		setSpeed(monsterValue.getSpeed());
		enemyType = EnemyType.get(monsterValue.getType());
		// The bar offset scales with the monster, e.g. a base of 200 at scale 1.5 gives 300.
		hpHeight = (int) (monsterValue.getHpHeight() * monsterValue.getScale());
		setDefRect(new Rectangle(0, 0, 100, 200));
		AIConfig aiConfig = EntityData.getAiConfig(monsterValue.getAi());
		Gdx.app.log("GDX", "Enemy.setMonsterValue() monster animation is " + monsterValue.getAnimation());
		Gdx.app.log("GDX", "Enemy.setMonsterValue() monster ai is " + monsterValue.getAi());
		Gdx.app.log("GDX_LOG", "Enemy.setMonsterValue() AiConfig ai is " + aiConfig.model);
		aiEnemy = AIEnemy.createAI(getClazz(aiConfig.model));
		aiEnemy.init();
		aiEnemy.setEnemy(this);
		aiEnemy.setAiConfig(aiConfig);
		aiEnemy.setRoleConfig(EntityData.getStatusConfig(aiConfig.status, GameData.getCurrentAlienId()));
		// Multiplies instead of assigning, so the monster scale stacks on whatever wscale already
		// holds.
		wscale *= monsterValue.getScale();
		shadow();
		// Type 3 and any unlisted type get no halo.
		switch (monsterValue.getType())
		{
		case 1:
			haloRegion = Tools.getImage(421);
			break;
		case 2:
			haloRegion = Tools.getImage(422);
			break;
		case 3:
			break;
		}
	}

	@Override
	public void setScale(float scale)
	{
		super.setScale(scale);
		// The bar does not exist before init or after reset, so scaling skips it then.
		if (hpProgress != null)
		{
			hpProgress.setScaleXY(scale);
		}
	}

	void setSlidng(boolean isSlidng)
	{
		this.isSlidng = isSlidng;
	}

	@Override
	public void setupState()
	{
		// Registers every animation state first, then sets a mix duration for each from/to pair.
		EnemyState[] values = EnemyState.values();
		for (EnemyState enemyState : values)
		{
			setupState(enemyState);
		}
		EnemyMixState[] mixState = EnemyMixState.values();
		for (EnemyMixState enemyMixState : mixState)
		{
			setMix(enemyMixState.getFrom().getAnimationName(), enemyMixState.getTo().getAnimationName(), enemyMixState.getMix());
		}
	}

	public void showBoss()
	{
		aiEnemy.showBoss();
	}

	public void slidng()
	{
		aiEnemy.sliding();
	}

	public void slidngBegin()
	{
		aiEnemy.slidingBegin();
	}

	public void slidngEnd()
	{
		aiEnemy.slidngEnd();
	}

	public void stop()
	{
		// Sets the AI's run state directly instead of going through an AI method.
		aiEnemy.runState = RunState.idle;
	}

	protected void updateBounds()
	{
		updateWorldTransform();
		bounds.update(getSkeleton(), true);
	}
}
