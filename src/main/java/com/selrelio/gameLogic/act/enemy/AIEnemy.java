/*
 * Drives one pooled enemy's behaviour each frame. run(delta) measures the horizontal gap to the
 * enemy's alien, counts time toward the next attack, and then walks in, backs off or starts an
 * attack. Attacks step through the configured cycles in aiConfig.sps and their atkIds, and
 * changeIndex and changeConing load the settings for the next one. complete, end and event take
 * track arguments and reset state, handle falls and apply hits. hit and changeState turn hurt ids
 * into knock-back animations and a moveDir that move(delta) applies to x.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.esotericsoftware.spine.Event;

public abstract class AIEnemy implements Pool.Poolable {
	/**
	 * 走路
	 **/
	public static final int GO = 0;
	/**
	 * Passed to Pools.get as the most free instances the per-class pool keeps.
	 */
	protected static final int COT = 10;
	/**
	 * 抛
	 **/
	public static final int STOP_FLY = 5;
	/**
	 * 击退
	 **/
	public static final int STOP_RECEDE = 21;
	/**
	 * 浮空
	 **/
	public static final int STOP_FLOATING = 3;
	public static final int STOP_DOWN = 11;
	/**
	 * Set by createAI; free returns the instance to this pool once and then nulls it.
	 */
	private Pool pool;
	protected RunState runState = RunState.run;
	protected Enemy enemy;// 敌人
	protected int distance = 100;// 近身距离
	protected float modulus = 1;// 怪物伤害系数
	protected int atkType = 0;// 子弹Type
	/**
	 * Multiplier on speed*delta*dir in move. With speed 100, delta 0.016, dir 1 and moveDir -2, x
	 * drops by 3.2 in one frame; 0 holds the enemy still.
	 */
	protected float moveDir = 1;// 移动方向
	/**
	 * goAttack means an attack is due (timer passed inteval); isAttack means one is playing.
	 * atkReset clears both when an ATK animation ends.
	 */
	protected boolean goAttack = false;
	protected boolean isAttack = false;
	/**
	 * Current cycle in aiConfig.sps and current entry in that cycle's atkIds.
	 */
	protected int index = 0;
	protected int childIndex = 0;
	/**
	 * Seconds run(delta) waits, via timer, before setting goAttack.
	 */
	protected float inteval = 2;
	protected int atackId = 1;
	protected float timer;
	private float showTimer = 0;
	protected AIConfig aiConfig;
	protected StatusConfig.RoleConfig roleConfig;
	private int slidingCount;
	protected GParticleSystem hurt3;
	protected GParticleSystem hurt1;

	private void atkReset() {
		goAttack = false;
		isAttack = false;
		runState = RunState.defalut;
	}

	/**
	 * Loads the attack at (index, childIndex). If childIndex is past atkIds, id 0 is looked up.
	 * The first entry of a cycle waits the cycle's inteval; later entries wait their own attack
	 * value's inteval.
	 */
	private void changeConing() {
		AIConfig.Cyckes cyckes = aiConfig.sps.get(index);
		inteval = cyckes.inteval;
		int length = cyckes.atkIds.size;
		int cfId = childIndex < length ? cyckes.atkIds.get(childIndex) : 0;
		AIConfig.AttackValue attackValue = aiConfig.valueMap.get(cfId);
		atackId = attackValue.number;
		distance = attackValue.distance;
		atkType = attackValue.type;
		modulus = attackValue.modulus;
		if (childIndex > 0) {
			inteval = attackValue.inteval;
		}
	}

	/**
	 * Plays the knock-back animation for a hurt type and sets the push-back speed. runState is
	 * then looked up from type+100, for example STOP_FLY 5 gives 105.
	 */
	private void changeState(int type) {
		switch (type) {
		case STOP_RECEDE:
			enemy.setAnimation(EnemyState.hurt, true);
			moveDir = -2;

			break;
		case STOP_DOWN:
			enemy.setAnimation(EnemyState.fall2, true);
			moveDir = -2;
			break;
		case STOP_FLY:
			enemy.setAnimation(EnemyState.fall2, true);
			moveDir = -4;
			break;
		case STOP_FLOATING:
			enemy.setAnimation(EnemyState.fall2, true);
			moveDir = 0;
			// Floating stops movement but shifts the enemy 30 units along its facing direction at
			// once.
			enemy.moveBy(enemy.getDir() * 30, 0);
		default:
			break;
		}
		runState = RunState.getState(type + 100);
	}

	/**
	 * Takes an instance from the shared per-class pool and remembers the pool so free can return
	 * it.
	 */
	public static <T extends AIEnemy> AIEnemy createAI(Class<T> clazz) {
		Pool pool = Pools.get(clazz, COT);
		AIEnemy obtain = (AIEnemy) pool.obtain();
		obtain.setPool(pool);
		return obtain;
	}

	private void hurt(GParticleSystem particleSystem) {
		GSound.playSound(49);
		showParticle(particleSystem);
	}

	/**
	 * Picks the attack-1 sound by monsterId; ids without a case only log an error.
	 */
	private void play1() {
		switch (enemy.monsterId) {
		case 1:
		case 2:
		case 6:
		case 7:
			GSound.playSound(55);
			break;
		case 4:
		case 9:
		case 10:
			GSound.playSound(11);
			break;
		case 5:
			GSound.playSound(54);
			break;
		case 8:
			GSound.playSound(7);
			break;

		case 3:
			GSound.playSound(8);
			break;
		case 11:
			GSound.playSound(9);
			break;
		case 12:
			GSound.playSound(62);
			break;
		case 13:
			GSound.playSound(56);
			break;
		default:
			Gdx.app.error("GDX", "AIEnemy.play1()" + enemy.monsterId);
			break;
		}
	}

	private void play2() {
		switch (enemy.monsterId) {
		case 3:
			GSound.playSound(9);
			break;
		case 11:
			GSound.playSound(3);
			break;
		case 5:
		case 6:
		case 13:
			GSound.playSound(5);
			break;
		case 8:
			GSound.playSound(57);
			break;
		case 9:
			GSound.playSound(76);
			break;
		case 12:
			GSound.playSound(77);
			break;
		default:
			Gdx.app.error("GDX", "AIEnemy.play2()" + enemy.monsterId);
			break;
		}
	}

	private void play3() {
		switch (enemy.monsterId) {
		case 12:
			GSound.playSound(62);
			break;
		case 3:
			GSound.playSound(5);
			break;
		case 8:
			GSound.playSound(56);
			break;
		case 5:
			GSound.playSound(54);
			break;
		case 13:
			GSound.playSound(8);
			break;
		case 11:
			GSound.playSound(58);
			break;
		default:
			Gdx.app.error("GDX", "AIEnemy.play3()" + enemy.monsterId);
			break;
		}
	}

	/**
	 * index is the attack number; values other than 1 to 3 play nothing.
	 */
	private void playSkillSound(int index) {
		switch (index) {
		case 1:
			play1();
			break;
		case 2:
			play2();
			break;
		case 3:
			play3();
			break;
		}
	}

	/**
	 * Ends the boss intro: idles, makes the enemy hittable, and posts event code 4 on channel 0.
	 */
	private void showBossEnd() {
		idle();
		enemy.setCanHit(true);
		Gdx.app.error("GDX", "AIEnemy.runState()" + " send GameEvent showBossEnd:" + runState + " " + moveDir);
		DefaultData eventData = GEventData.eventData(DefaultData.class);
		eventData.what = 4;
		GEvents.notice(0, eventData);
	}

	private void showParticle(GParticleSystem particleSystem) {
		// Refreshes the skeleton first so the bone's world position matches the current pose.
		enemy.updateWorldTransform();
		float x = enemy.getBone().getWorldX();
		float y = enemy.getBone().getWorldY();
		GameParticle gameParticle = particleSystem.create(null, x, y);
		GameLogic.getEffectFS().addActor(gameParticle);
	}

	public void attack() {
		switch (atackId) {
		case 1:
			enemy.setAnimation(EnemyState.attack1, true);

			break;
		case 2:
			enemy.setAnimation(EnemyState.attack2, true);
			break;
		case 3:
			enemy.setAnimation(EnemyState.attack3, true);
			break;

		default:
			break;
		}

		playSkillSound(atackId);
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.attack() " + atackId + " " + atkType + " " + distance + " " + inteval);
	}

	/**
	 * Does nothing while already backing away or when enemy.alienRun() is true.
	 */
	protected void back() {
		if (runState != RunState.back && !enemy.alienRun()) {
			runState = RunState.back;
			moveDir = -2;
			idle();
			Gdx.app.debug("GDX_DEBUG", "AIDef.run() back");
		}
	}

	/**
	 * Advances to the next attack. With cycle sizes [2,1], (0,0) goes to (0,1), then (1,0), then
	 * wraps to (0,0). changeConing then loads that entry's values.
	 */
	protected void changeIndex() {
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.changeIndex()" + " before index:" + index + " childIndex:" + childIndex + " attackId:" + atackId + " inteval:" + inteval);
		int sjCount = getChildSize(index);
		int size = getSize();
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.changeIndex()" + "::: childSize:" + sjCount + " size:" + size);
		if (childIndex >= sjCount - 1) {
			index++;
			if (index >= size) {
				index = 0;
			}
			childIndex = 0;
		} else {
			childIndex++;
		}
		changeConing();
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.changeIndex()" + " after index:" + index + " childIndex:" + childIndex + " attackId:" + atackId + " inteval:" + inteval);
	}

	/**
	 * Checks run in order: out and move ignore it, sliding and roleAlive queue idle, the show
	 * intro finishes the boss entrance, and other non-moving states fall back to defalut.
	 */
	protected void complete(int trackIndex, int count) {

		if (runState == RunState.out || runState == RunState.move) {
			return;
		}
		if (runState == RunState.sliding || runState == RunState.roleAlive) {
			enemy.addAnimation(EnemyState.idle, 0);
			return;
		}

		if (runState == RunState.show) {
			showBossEnd();
			runState = RunState.defalut;
			return;
		}
		// run and back are kept so the walk or retreat continues after a looping animation
		// completes.
		if (runState != RunState.run && runState != RunState.back) {
			runState = RunState.defalut;
		}
		// When a Fall animation ends, a living enemy gets up. A dead one fades out over 1 second
		// and is then flagged dead.
		if (enemy.isContais("Fall")) {
			Gdx.app.log("GDX", "AIEnemy.complete() Fall name:" + enemy.getName());

			if (enemy.isAlive()) {
				enemy.addAnimation(EnemyState.up, 0f);
				moveDir = 0;
				runState = RunState.up;
			} else {
				moveDir = 0;
				runState = RunState.die;
				enemy.addAction(Actions.sequence(Actions.alpha(0, 1), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						enemy.setDie(true);
						return true;
					}
				})));
			}
		}

		Gdx.app.debug("GDX_DEBUG", "AIDef.complete() name:" + enemy.getName() + " Animation Name:" + enemy.getCurrentName() + " run State:" + runState + " goAttack:" + goAttack + " isAttack:" + isAttack);
	}

	protected void death() {
		enemy.setAnimation(EnemyState.fall2, true);
		moveDir = -4;
		runState = RunState.die;
		showParticle(hurt3);
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.death()" + "----------------------");
	}

	protected void end(int track) {
		if (runState == RunState.out || runState == RunState.move) {
			return;
		}
		// Only attack animations clear the attack flags, so the next attack can be scheduled.
		if (enemy.isContais("ATK")) {
			atkReset();
		}

		Gdx.app.debug("GDX_DEBUG", "AIEnemy.end() name:" + enemy.getCurrentName() + " goAttack:" + goAttack + " isAttack:" + isAttack);
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.end():" + "runState=" + runState + " moveDir=" + moveDir);

	}

	protected void event(int track, Event event) {
		if (runState == RunState.out || runState == RunState.move) {
			return;
		}
		String eventName = event.getData().getName();
		int index = event.getInt();
		String skill = event.getString();
		Gdx.app.debug("GDX", "AIEnemy.event() :" + runState + ": skill=" + skill + " index=" + index);

		// A PZ event applies a hit. The event string is the hurt index (1 if it does not parse),
		// the event int is passed along, and modulus scales the damage.
		if ("PZ".equals(eventName)) {
			int hurtIndex = 1;
			try {
				hurtIndex = Integer.parseInt(skill);
			} catch (Exception e) {
				// 解析失败时保留默认值
			}
			enemy.attackHit(hurtIndex, index, modulus);
		}
	}

	/**
	 * 将自身放入对象池
	 **/
	public void free() {
		// Nulling pool makes a second free call only reset fields, so the instance does not go
		// into the pool twice.
		if (pool != null) {
			pool.free(this);
			pool = null;
		} else {
			reset();
		}
	}

	protected int getAttackId(int spsId, int attIndex) {
		AIConfig.Cyckes cyckes = aiConfig.sps.get(spsId);
		return cyckes.atkIds.get(attIndex);
	}

	protected int getChildSize(int spsId) {
		AIConfig.Cyckes cyckes = aiConfig.sps.get(spsId);
		return cyckes.atkIds.size;
	}

	/**
	 * Wait time of a given attack entry, read through its attack id in valueMap.
	 */
	protected float getChindInteval(int spsId, int attIndex) {
		int attackId2 = getAttackId(spsId, attIndex);
		AIConfig.AttackValue attackValue = aiConfig.valueMap.get(attackId2);
		return attackValue.inteval;
	}

	protected float getInteval(int spsId) {
		AIConfig.Cyckes cyckes = aiConfig.sps.get(spsId);
		return cyckes.inteval;
	}

	protected int getSize() {
		return aiConfig.sps.size;
	}

	/**
	 * Starts walking forward unless already running or mid-attack.
	 */
	protected void go() {
		if (runState != RunState.run && !isAttack) {
			runState = RunState.run;
			moveDir = 1;
			run();
			Gdx.app.debug("GDX_DEBUG", "AIDef.run() go");
		}
	}

	/**
	 * The hurt type depends on what the enemy was doing when hit. Attack states use the atk1 to
	 * atk3 entries of the role's info for this level and army, and anything else uses run.
	 */
	protected void hit(int level, int army, int hurt) {
		RunState state = runState;
		int hurtId;

		StatusConfig.InfoConfig infoConfig = roleConfig.getInfoConfig(level, army);
		switch (state) {
		case attack1:
			hurtId = infoConfig.atk1;
			break;

		case attack2:
			hurtId = infoConfig.atk2;
			break;
		case attack3:
			hurtId = infoConfig.atk3;
			break;

		default:
			hurtId = infoConfig.run;
			break;
		}

		changeState(hurtId);
		hurt(hurt3);
	}

	public void idle() {
		enemy.setAnimation(EnemyState.idle, false);
	}

	protected void init() {
		hurt3 = GameAssist.getParticleSystem(6);
		hurt1 = GameAssist.getParticleSystem(13);
	}

	/**
	 * Subclass hook called each frame after the attack timer; returning true skips the
	 * distance-based movement in run(delta).
	 */
	public abstract boolean intercept();

	public void interruptAnimation() {
	}

	public boolean isState(RunState state) {
		return runState == state;
	}

	protected void move(float delta) {
		// Sliding holds position even if moveDir is non-zero.
		if (moveDir == 0 || runState == RunState.sliding) {
			return;
		}

		float x = enemy.getSpeed() * delta * enemy.getDir();
		float x2 = enemy.getX() + moveDir * x;
		enemy.setX(x2);
	}

	/**
	 * Starts the boss entrance. runState(delta) later switches to move after 1.8 seconds.
	 */
	public void outBoss() {
		Gdx.app.error("GDX", "AIEnemy.outBoss()");
		runState = RunState.out;
		moveDir = 1;
		enemy.setAnimation(EnemyState.run, true);
	}

	/**
	 * Halts, goes idle once, and fires the due attack unless enemy.alienGhosting() is true.
	 * changeIndex runs after attack(), so the attack just played uses the old atackId and the next
	 * one is loaded for later.
	 */
	protected void ready() {
		moveDir = 0;
		if (!isAttack && runState != RunState.idle) {
			enemy.addIdle();
			runState = RunState.idle;

			Gdx.app.debug("GDX_DEBUG", "AIDef.run() !isAttack &&!enemy.isState(EnemyState.idle)");
		}
		if (goAttack && !isAttack && !enemy.alienGhosting()) {
			isAttack = true;
			runState = RunState.getState(atackId);
			attack();
			changeIndex();

		}
	}

	@Override
	public void reset() {
		runState = RunState.run;
		aiConfig = null;
		timer = 0;
		distance = 100;
		modulus = 1;
		atkType = 0;
		moveDir = 1;
		goAttack = false;
		isAttack = false;
		index = 0;
		childIndex = 0;
		inteval = 2;
		atackId = 1;
		enemy = null;
		showTimer = 0;
	}

	public void run() {
		enemy.setAnimation(EnemyState.run, false);
	}

	/**
	 * If the alien is dead the enemy waits in roleAlive; the state is cleared once the alien is
	 * alive again.
	 */
	protected void run(float delta) {
		if (enemy.alien != null) {

			if (!enemy.alien.isAlive()) {
				runState = RunState.roleAlive;

				moveDir = 0;
			} else {
				if (runState == RunState.roleAlive) {
					runState = RunState.defalut;
				}

				if (!goAttack) {
					timer += delta;
					if (timer > inteval) {
						timer = 0;
						goAttack = true;
					}
				}

				if (intercept()) {
					return;
				}
				// States whose id is above back's, such as attacks, hurt or falls, keep control
				// and skip movement decisions.
				if (runState.id > RunState.back.id) {

					return;
				}
				float abs = Math.abs(enemy.getX() - enemy.alien.getX());

				// With distance 100, a gap of 105 is within 110, so ready() runs. For atkType 1
				// with no attack due, a gap of 90 makes it back away to keep range.
				if (abs <= distance + 10) {

					if (atkType == 1 && !goAttack && abs < distance) {
						back();
					} else {
						ready();
					}

				} else {
					go();
				}
			}
		}
	}

	/**
	 * Only the out state is timed. After 1.8 seconds it switches to move, idles, and posts event
	 * code 3.
	 */
	public void runState(float delta) {
		switch (runState) {
		case out:

			showTimer += delta;

			if (showTimer > 1.8f) {
				showTimer = 0;

				runState = RunState.move;
				moveDir = 0;
				enemy.setAnimation(EnemyState.idle, true);
				Gdx.app.error("GDX", "AIEnemy.runState()" + " send GameEvent");
				DefaultData eventData = GEventData.eventData(DefaultData.class);
				eventData.what = 3;
				GEvents.notice(0, eventData);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Setting inteval to 0 after loading the first attack makes that attack due on the next run
	 * frame.
	 */
	public void setAiConfig(AIConfig aiConfig) {
		this.aiConfig = aiConfig;

		changeConing();

		inteval = 0;
	}

	public void setEnemy(Enemy enemy) {
		this.enemy = enemy;
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}

	public void setRoleConfig(StatusConfig.RoleConfig roleConfig) {
		this.roleConfig = roleConfig;
	}

	public void showBoss() {
		Gdx.app.error("GDX", "AIEnemy.showBoss()");
		enemy.setAnimation(EnemyState.attack1, true);
		runState = RunState.show;

	}

	/**
	 * Each hit while sliding is counted for the damage applied in slidngEnd.
	 */
	public void sliding() {
		slidingCount++;
		enemy.setAnimation(EnemyState.hurt, false);
		hurt(hurt1);
	}

	public void slidingBegin() {
		slidingCount = 0;
		interruptAnimation();
		enemy.setAnimation(EnemyState.idle, true);
		runState = RunState.sliding;
		moveDir = 0;
		enemy.setSlidng(true);
	}

	public void slidngEnd() {
		enemy.setSlidng(false);

		if (slidingCount > 0) {
			// Damage is alien attack times 0.18 times hits times a random 0.9 to 1.1. Attack 100
			// with 3 hits gives 54 before the random factor, truncated to an int and clamped at 0.
			int network = (int) (enemy.alien.getAlienData().getAttack() * 0.18f * slidingCount * (1 + MathUtils.random(-0.1f, 0.1f)));
			network = network < 0 ? 0 : network;
			enemy.hp(-network);
			if (enemy.getHp() > 0) {
				changeState(STOP_FLY);
				// Bosses post the new hp with event code 0 so it can be shown.
				if (enemy.getEnemyType() == EnemyType.boss) {
					DefaultData eventData = GEventData.eventData(DefaultData.class);
					eventData.what = 0;
					eventData.floatValue = enemy.getHp();
					GEvents.notice(0, eventData);
				}
			} else {

				enemy.death();
			}
		} else {
			// With no hits, the slide ends without damage or knock-back.
			runState = RunState.defalut;
		}

	}

}
