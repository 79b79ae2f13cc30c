/*
 * Runs a battle scene: one player alien, waves of enemies with an optional boss, the bullets of
 * both sides, and the running totals of time, exp, gold and the X reward. Nearly all state is
 * static, so every instance and caller shares the same groups, lists and flags. outEnemy builds a
 * whole wave and queues it, and each run(dt) frame then goes through four steps in order: clear
 * dead bullets, move and hit-test bullets, clear dead enemies, and place queued enemies on a
 * timer. Boss death or an emptied last wave raises the end event once, and clear() frees
 * everything so the next battle can start.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.Actors.PEffectGroup;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienEnum;
import com.selrelio.gameLogic.act.base.GPool;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.enemy.EnemyEnum;
import com.selrelio.gameLogic.act.enemy.EnemyType;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;
import com.esotericsoftware.spine.SkeletonBounds;
import com.sg.client.entity.MonsterValue;

/**
 * The constructor re-attaches the shared static groups to the stage, and every list and flag below
 * is shared by all instances.
 */
public class GameLogic {
	/**
	 * Seconds between placing two queued enemies. For example, with four enemies queued, each
	 * frame adds dt to outTime1, and an enemy is placed whenever the total reaches 0.25. The
	 * counter then resets to 0, so time left over within that frame is dropped.
	 */
	float outTime = 0.25f;
	/**
	 * Built per instance through GameAssist; addEnemyToMap plays it at each enemy's spawn point on
	 * effectFS.
	 */
	GParticleSystem outParticle = GameAssist.getParticleSystem(14, 1, 15);
	GParticleSystem overParticle = GameAssist.getParticleSystem(2, 1, 1);

	/**
	 * pauseGame makes run() skip all logic. setPauseFlag changes pauseFlag only while neither
	 * pauseGame nor pauseThach is set.
	 */
	private static boolean pauseGame = false;
	private static boolean pauseFlag = false;
	private static boolean pauseThach = false;

	private static Group alienGroup = new Group();
	private static Group enemyGroup = new Group();
	private static Group eBulletGroup = new Group();
	private static Group aBulletGroup = new Group();

	/**
	 * enemys holds every enemy of the current wave, boss included, from creation until it stops
	 * being alive, even before it is placed. enemyTemp is the queue of non-boss enemies still
	 * waiting to be placed, taken from its end.
	 */
	private static Array<Enemy> enemys = new Array<>();
	private static Array<Enemy> enemyTemp = new Array<>();
	private static Array<Bullet> ebullets = new Array<>();
	private static Array<SpineBullet> abullets = new Array<>();
	private static Alien alien;
	/**
	 * Set by outEnemy when the wave has a boss, and cleared by enemyRemove when the boss dies.
	 */
	private static Enemy enemyBoss = null;

	private static Group effectBG = new Group();
	private static Group effectFS = new Group();
	private static PEffectGroup pEffectFS = new PEffectGroup();
	static Group numberUi = new Group();

	/**
	 * isOut stays true while the queue is draining, and start must also be true for placing to go
	 * on. Placing the boss sets start to false, which holds the rest of the queue until
	 * setStart(true) or the next wave. gameOver makes the end event fire only once, and pauseTime
	 * freezes only gameTime.
	 */
	private static boolean isOut = false;
	private static boolean start = true;
	private static boolean bossOut = false;
	static boolean lastWave = false;
	private static boolean bossDeath = false;
	private static boolean gameOver = false;
	private static float outTime1 = 0.0f;
	private static boolean pauseTime;

	public static final int RANK_SIMPLE = 1, RANK_ELITE = 2;
	/**
	 * rank is passed into each enemy's stats. rankType picks the reward multipliers and rankRate;
	 * any value other than RANK_SIMPLE gets the elite rates.
	 */
	private static int rank = RANK_SIMPLE, rankType = RANK_SIMPLE;
	private static float gameTime = 0;
	private static int gameExp = 0;
	private static int gameGold = 0;
	private static int extraGold = 0;
	private static int gameX = 0;
	/**
	 * both comes from the current wave and makes spawn sides alternate. location keeps the last
	 * side (±1) between calls and across waves until reset.
	 */
	private static boolean both;
	private static int activity = -1;
	private static int location = -1;

	public GameLogic() {
		initGameLogic();
	}

	/**
	 * The bullet is added to both the list, which drives hit tests, and the group, which displays
	 * it; bulletRemove takes it out of both.
	 */
	public static void addABullet(SpineBullet bullet) {
		abullets.add(bullet);
		aBulletGroup.addActor(bullet);
	}

	/**
	 * Only the bullet's particle actor joins the group. The bullet itself is stepped by hand in
	 * bulletRun.
	 */
	public static void addEBullet(Bullet bullet) {
		ebullets.add(bullet);
		eBulletGroup.addActor(bullet.getBulletParticle());
	}

	/**
	 * Places an enemy on the map relative to the alien, at a random 200–300 distance on the side
	 * given by its location. A boss always goes to the right edge of the view and starts
	 * unhittable.
	 */
	private void addEnemyToMap(Enemy e) {
		if (e != null) {
			float max = Tools.setOffX + GMain.GAME_WIDTH;
			float dx = MathUtils.random(200, 300) * e.getLocation();
			float x = alien.getX() + dx;
			e.out();
			if (EnemyType.boss.equals(e.getEnemyType())) {
				x = max;
				e.setCanHit(false);
				Gdx.app.debug("GDX", "GameLogic.addEnemyToMap() enemy is boss" + e.toString());
			} else {
				// Mirrors a position that falls outside the view. For example, with a view from 0
				// to 800, the alien at 700 and dx = +250, x is 950, so the enemy is placed at 700
				// - 250 = 450.
				if (x > max || x < Tools.setOffX) {
					x = alien.getX() - dx;
				}
			}
			Gdx.app.log("GDX", "GameLogic.addEnemyToMap() x:" + x + " alien x is:" + alien.getX());
			e.setX(x);
			e.setAlien(alien);
			enemyGroup.addActor(e);
			GSound.playSound(15);
			outParticle.create(effectFS, x, e.getY());
		}
	}

	/**
	 * Returns the exp for one kill and adds it to the battle total. Elite doubles it: 15 becomes
	 * 30.
	 */
	public static int addExp(int enemy) {
		int exp = GameControl.getControl().getEnemyExp(enemy);
		if (rankType == RANK_ELITE) {
			exp *= 2;
		}
		gameExp += exp;
		return exp;
	}

	/**
	 * On elite, gold is multiplied by 1.8 and rounded up, so 7 becomes ceil(12.6) = 13.
	 */
	public static int addGold(int enemy) {
		int gold = GameControl.getControl().getEnemyGold(enemy);
		if (rankType == RANK_ELITE) {
			gold = (int) Math.ceil(gold * 1.8f);
		}
		gameGold += gold;
		return gold;
	}

	public static void addToGold(int i) {
		gameGold += i;
	}

	/**
	 * On elite, the value is multiplied by 1.6 and rounded up, so 7 becomes ceil(11.2) = 12.
	 */
	public static int addX(int enemy) {
		int x = GameControl.getControl().getEnemyX(enemy);
		if (rankType == RANK_ELITE) {
			x = (int) Math.ceil(x * 1.6f);
		}
		gameX += x;
		return x;
	}

	/**
	 * The alien must be registered here before creatEnemy or addEnemyToMap run, because both read
	 * its position.
	 */
	public static void addlien(Alien alien) {
		alienGroup.addActor(alien);
		alienGroup.addActor(alien.getAttackAI());
		GameLogic.alien = alien;
	}

	public static void alienVisible(boolean v) {
		if (alien != null) {
			alien.setVisible(v);
		}
	}

	public static void att(Role attack, float a, float b, float c, float d, int roleId, int skillId, int particular) {
		att(attack, a, b, c, d, roleId, skillId, particular, 1);
	}

	/**
	 * Tests the box at (a, b) with width c and height d against each enemy's defence rectangle. An
	 * enemy is skipped when attack.fastCheck returns true, and each enemy hit has its id recorded
	 * by attack.addIndex. Key 0 of the events map is overwritten on every boss hit, so one call
	 * sends at most one boss entry. The event is sent even when nothing is hit.
	 */
	public static void att(Role attack, float a, float b, float c, float d, int roleId, int skillId, int particular,
			int segment) {
		boolean hitable = false;
		ObjectMap<Integer, GEventData> events = new ObjectMap<>(2);
		DefaultData data;
		int hitCount = 0;
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy enemy = enemys.get(i);
			if (attack.fastCheck(enemy)) {
				continue;
			}
			Rectangle defRect = enemy.getDefRect();
			if (hit(defRect, a, b, c, d)) {
				enemy.alienHitEnemy(roleId, skillId, particular, segment);
				hitable = true;
				hitCount++;
				attack.addIndex(enemy.getId());
				if (enemy.getEnemyType() == EnemyType.boss) {
					data = GEventData.eventData(DefaultData.class);
					data.what = 0;
					data.floatValue = enemyBoss.getHp();
					events.put(0, data);
				}
			}
		}

		// Shake strength comes from the config's hit value when something was hit and its unhit
		// value otherwise. Only the values 1 to 3 shake the screen, with growing strength.
		StatusConfig.RoleConfig shakeConfig = EntityData.getShakeConfig(GameData.getCurrentAlienId());
		int hit = 0;

		if (hitable) {
			hit = shakeConfig.getInfoConfig(roleId, skillId).hit;
			GameAssist.continuous += hitCount;
			data = GEventData.eventData(DefaultData.class);
			data.what = 0;
			data.intValue = hitCount;
			events.put(3, data);
		} else {
			hit = shakeConfig.getInfoConfig(roleId, skillId).unhit;
		}

		switch (hit) {
		case 3:
			Util.shakeScreen(8, 5);
			break;
		case 2:
			Util.shakeScreen(7, 3);
			break;
		case 1:
			Util.shakeScreen(5, 2);
			break;
		}
		GEvents.notice(events);
	}

	public static void attBounds(Role attack, SkeletonBounds bounds, int roleId, int skillId, int particular) {
		attBounds(attack, bounds, roleId, skillId, particular, 1);
	}

	/**
	 * Turns the skeleton's bounding box into the x, y, width and height box that att expects.
	 */
	public static void attBounds(Role attack, SkeletonBounds bounds, int roleId, int skillId, int particular,
			int segment) {
		float x = bounds.getMinX();
		float y = bounds.getMinY();
		float width = bounds.getWidth();
		float height = bounds.getHeight();
		att(attack, x, y, width, height, roleId, skillId, particular, segment);
	}

	/**
	 * Runs before bulletRun so bullets that died last frame are not tested again. Each dead bullet
	 * leaves its group, returns to its pool and leaves the list. Going backward keeps removeIndex
	 * from skipping entries.
	 */
	private void bulletRemove() {
		for (int i = ebullets.size - 1; i >= 0; i--) {
			Bullet bullet = ebullets.get(i);
			if (bullet == null) {
				ebullets.removeIndex(i);
			} else if (bullet.isDie()) {
				bullet.remove();
				bullet.free();
				ebullets.removeIndex(i);
			}
		}

		for (int i = abullets.size - 1; i >= 0; i--) {
			SpineBullet bullet = abullets.get(i);
			if (bullet.isDie()) {
				bullet.remove();
				bullet.free();
				abullets.removeIndex(i);
			}
		}
	}

	private void bulletRun(float dt) {
		for (int i = ebullets.size - 1; i >= 0; i--) {
			Bullet bullet = ebullets.get(i);
			if (bullet == null) {
				ebullets.removeIndex(i);
			} else {
				bullet.act(dt);
				// canHit is cleared on the first contact, so one enemy bullet damages the alien at
				// most once.
				if (bullet.isCanHit() && bullet.hit(alien.getDefRect())) {
					bullet.setCanHit(false);
					alien.enemyHItAlien(bullet.getAttack(), bullet.getModulus(), bullet.getRoleId(), bullet.getSkillId(),
							bullet.getIndex(), bullet.getX());
				}
			}
		}

		for (int i = abullets.size - 1; i >= 0; i--) {
			SpineBullet bullet = abullets.get(i);
			if (bullet == null) {
				abullets.removeIndex(i);
			} else {
				// Alien bullets are not stepped here. Their skeleton bounds are checked against
				// all enemies every frame, and fastCheck and addIndex inside att govern repeat
				// hits.
				attBounds(bullet, bullet.getBounds(), bullet.getSkillId(), bullet.getIndex(), bullet.getParticular(),
						bullet.getSegment());
			}
		}

	}

	/**
	 * The groups stay attached to their layers and are only emptied, so the next battle can reuse
	 * them. Enemies and the alien are freed before the pools are freed all at once.
	 */
	public static void clear() {
		reset();
		eBulletGroup.clear();
		aBulletGroup.clear();
		alienGroup.clear();
		enemyGroup.clear();
		abullets.clear();
		ebullets.clear();
		clearEnemy();
		effectBG.clear();
		effectFS.clear();
		numberUi.clear();
		pEffectFS.clear();
		GEvents.clear();
		if (alien != null) {
			alien.free();
		}
		alien = null;

		GParticleSystem.freeAll();
		GPool.freeAll();
	}

	private static void clearEnemy() {
		enemyTemp.clear();
		for (Enemy e : enemys) {
			e.free();
		}
		enemys.clear();
		if (enemyBoss != null) {
			enemyBoss.free();
		}
		enemyBoss = null;
	}

	/**
	 * True when either end of the segment lies inside the rectangle or the segment crosses any of
	 * its four edges. For example, for the rectangle (0,0,10,10), the segment from (-5,5) to
	 * (15,5) has no end inside but crosses the left edge.
	 */
	public static boolean collision(Rectangle rect, float x1, float y1, float x2, float y2) {
		boolean c = false;
		if (rect.contains(x1, y1) || rect.contains(x2, y2)) {
			c = true;
		} else {
			float x = rect.getX();
			float y = rect.getY();
			float w = rect.getWidth();
			float h = rect.getHeight();
			// 左侧
			c = Intersector.intersectSegments(x, y, x, y + h, x1, y1, x2, y2, null);
			// 右侧
			if (!c) {
				c = Intersector.intersectSegments(x + w, y, x + w, y + h, x1, y1, x2, y2, null);
			}
			// 下側
			if (!c) {
				c = Intersector.intersectSegments(x, y, x + w, y, x1, y1, x2, y2, null);
			}
			// 上側
			if (!c) {
				c = Intersector.intersectSegments(x, y + h, x + w, y + h, x1, y1, x2, y2, null);
			}
		}
		return c;
	}

	/**
	 * Builds an enemy from its monster entry, scaled by rank and rankRate plus the wave's extra
	 * stats, at the alien's height. The enemy is not yet on the map; addEnemyToMap puts it there.
	 */
	public static Enemy creatEnemy(EnemyData enemyData) {
		MonsterValue monsterValue = EntityData.getEnemyToId(enemyData.id);
		Gdx.app.log("GDX_LOG", "GameLogic.creatEnemy():" + monsterValue.getId() + " " + monsterValue.getMonsterId()
				+ " " + enemyData.id + " rank:" + rank);
		Enemy enemy = (Enemy) Role.createRole(EnemyEnum.enemy, monsterValue.getAnimation(), 1);
		enemy.setDefaultMix(0);
		enemy.setMonsterValue(monsterValue, rank, rankRate());
		enemy.addExtra(enemyData.addHp, enemyData.addAttack, enemyData.addDefence);
		if (GameControl.getControl() != null)
			enemy.setExp(GameControl.getControl().getEnemyExp(monsterValue.getType()));
		enemy.setScale(0.65f);
		enemy.setY(alien.getY());
		enemy.setupState();
		enemy.run();
		return enemy;
	}

	/**
	 * Builds and idles the alien without registering it; addlien does that.
	 */
	public static Alien createAlien(int alienId) {
		AlienData alienData = GameData.getAlienData(alienId);
		Alien alien = (Alien) Role.createRole(AlienEnum.alien, alienData.getAnimation(), 1.0f);
		alien.setId(alienId);
		alien.setName(alienData.getAnimation());
		alien.setDefaultMix(0.0f);
		alien.setAlienData(alienData);
		alien.setupState();
		Gdx.app.log("GDX", "GameLogic.createAlien()" + alienId + " " + alien.getDir());
		alien.idle();
		return alien;
	}

	/**
	 * Boss death sets the end flags, kills every enemy still alive, and sends the end event.
	 * Enemies that are no longer alive then leave enemys. They stay in the group until isDie
	 * reports true, and only then are they removed and freed. The cast assumes enemyGroup holds
	 * only Enemy actors.
	 */
	private static void enemyRemove() {
		if (enemyBoss != null && !enemyBoss.isAlive()) {
			bossDeath = true;
			gameOver = true;
			enemyBoss = null;
			Util.shakeScreen(5, 2);
			for (int i = enemys.size - 1; i >= 0; i--) {
				Enemy e = enemys.get(i);
				if (e.isAlive()) {
					e.die();
				}
			}
			sendBossDeath();
		}

		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy e = enemys.get(i);
			if (!e.isAlive()) {
				enemys.removeIndex(i);
			}
		}

		SnapshotArray<Actor> elements = enemyGroup.getChildren();
		for (int i = elements.size - 1; i >= 0; i--) {
			Enemy e = (Enemy) elements.get(i);
			if (e.isDie()) {
				e.remove();
				e.free();
			}
		}

	}

	/**
	 * The boss branch runs once per boss wave: it announces the boss's max HP under key 0, places
	 * the boss and holds the queue. Otherwise one queued enemy is placed each time outTime1
	 * reaches outTime.
	 */
	private void enemyRun(float dt) {
		if (bossOut) {
			bossOut = false;
			start = false;
			alien.outBoss();
			Gdx.app.error("GDX", "GameLogic.enemyRun() 0");
			DefaultData data = GEventData.eventData(DefaultData.class);
			data.what = 1;
			data.floatValue = enemyBoss.getMaxHp();
			GEvents.notice(0, data);
			enemyBoss.outBoss();
			addEnemyToMap(enemyBoss);
		} else {// 出敌兵
			if (isOut && start) {
				outTime1 += dt;
				if (outTime1 >= outTime && enemyTemp.size > 0) {
					outTime1 = 0;
					Enemy e = enemyTemp.pop();
					addEnemyToMap(e);
				}
				if (enemyTemp.size <= 0) {
					isOut = false;
				}
			}
		}
	}

	public static void extraGold(int gold) {
		extraGold += gold;
	}

	public static int getActivty() {
		return activity;
	}

	public static Alien getAlien() {
		return alien;
	}

	public static Group getAlienGroup() {
		return alienGroup;
	}

	public static Group getEffectBG() {
		return effectBG;
	}

	public static Group getEffectFS() {
		return effectFS;
	}

	public static Enemy getEnemyBoss() {
		return enemyBoss;
	}

	public static Group getEnemyGroup() {
		return enemyGroup;
	}

	public static Array<Enemy> getEnemys() {
		return enemys;
	}

	public static int getExtraGold() {
		return extraGold;
	}

	public static int getGameExp() {
		return gameExp;
	}

	public static int getGameGold() {
		return gameGold;
	}

	public static float getGameTime() {
		return gameTime;
	}

	public static int getGameX() {
		return gameX;
	}

	/**
	 * With both, the sign flips each call, so after reset (-1) the sides go 1, -1, 1 and so on.
	 * Without it, each side is picked at random.
	 */
	private static int getLocation() {
		if (both) {
			location = -location;
		} else {
			location = MathUtils.random(1) == 1 ? -1 : 1;
		}
		return location;
	}

	public static Group getNumberUi() {
		return numberUi;
	}

	public static int getRank() {
		return rank;
	}

	public static int getRankType() {
		return rankType;
	}

	public static Group getaBulletGroup() {
		return aBulletGroup;
	}

	public static Group geteBulletGroup() {
		return eBulletGroup;
	}

	public static PEffectGroup getpEffectFS() {
		return pEffectFS;
	}

	/**
	 * Overlap test with strict bounds, so touching edges do not count. For the rectangle
	 * (0,0,10,10) and x = 10, the test 10 < 10 fails and there is no hit.
	 */
	public static boolean hit(Rectangle r1, float x, float y, float w, float h) {
		if (x < r1.x + r1.width && x + w > r1.x && y < r1.y + r1.height && y + h > r1.y) {
			return true;
		}
		return false;
	}

	/**
	 * The order of the calls sets the order in which each group joins its layer: background
	 * effects, enemies, alien, enemy bullets, then alien bullets.
	 */
	public static void initGameLogic() {
		GameStage.addToLayer(GameLayer.map, effectBG);
		GameStage.addToLayer(GameLayer.map, enemyGroup);
		GameStage.addToLayer(GameLayer.map, alienGroup);
		GameStage.addToLayer(GameLayer.map, eBulletGroup);
		GameStage.addToLayer(GameLayer.map, aBulletGroup);
		GameStage.addToLayer(GameLayer.sprite, effectFS);
		GameStage.addToLayer(GameLayer.sprite, numberUi);
		GameStage.addToLayer(GameLayer.sprite, pEffectFS);

	}

	public static boolean isBossDeath() {
		return bossDeath;
	}

	public static boolean isGamePause() {
		return pauseGame;
	}

	public static boolean isPauseFlag() {
		return pauseFlag;
	}

	/**
	 * Stays true while any wave enemy, queued or placed, is listed, or while a boss is set.
	 */
	static boolean isSliding() {
		return enemyBoss != null || enemys.size > 0;
	}

	/**
	 * Creates the whole wave at once. Every enemy enters enemys at once, so the wave counts as
	 * active before it is placed. A boss is forced to side 1 and scale 1, is kept out of the queue
	 * and sets bossOut. A null data list only logs an error and changes no state. Key 4 announces
	 * the wave id and whether a boss is present.
	 */
	public static void outEnemy(OutEnemy out) {
		Array<EnemyData> data = out.enemyDatas;
		if (data == null) {
			Gdx.app.error("GDX", "GameLogic.outEnemy() enemyDatas is null");
			return;
		}
		enemyTemp.clear();

		both = out.both;
		Enemy e;
		for (EnemyData enemyData : data) {
			for (int i = 0; i < enemyData.number; i++) {
				e = creatEnemy(enemyData);
				e.setLocation(getLocation());
				e.setCanHit(false);
				if (e.getEnemyType() == EnemyType.boss) {
					enemyBoss = e;
					e.setLocation(1);
					e.setCanHit(false);
					enemyBoss.setScale(1);
					bossOut = true;
				} else {
					enemyTemp.add(e);
				}
				enemys.add(e);
			}
		}

		start = true;
		isOut = true;
		outTime1 = 0;

		DefaultData d = GEventData.eventData(DefaultData.class);
		d.what = 0;
		d.intValue = out.id;
		d.obj = bossOut;
		GEvents.notice(4, d);
	}

	private static void pauseLayer(boolean v) {
		GameStage.getLayer(GameLayer.bottom).setPause(v);
		GameStage.getLayer(GameLayer.map).setPause(v);
		GameStage.getLayer(GameLayer.sprite).setPause(v);
	}

	/**
	 * Stat multiplier passed to each new enemy: 1 for simple, 1.5 otherwise.
	 */
	public static float rankRate() {
		return rankType == RANK_SIMPLE ? 1 : 1.5f;
	}

	/**
	 * Clears only per-battle totals and wave flags. rank, rankType, activity, both and the pause
	 * flags keep their values.
	 */
	public static void reset() {
		gameTime = 0;
		gameExp = 0;
		gameGold = 0;
		extraGold = 0;
		gameX = 0;
		location = -1;
		pauseTime = false;
		isOut = false;
		start = true;
		bossOut = false;
		lastWave = false;
		bossDeath = false;
		gameOver = false;
	}

	private static void sendBossDeath() {
		DefaultData d = GEventData.eventData(DefaultData.class);
		d.what = 2;
		GEvents.notice(0, d);
	}

	public static void setActivity(int activty) {
		activity = activty;
	}

	public static void setPause(boolean v) {
		pauseGame = v;
		pauseLayer(v);
	}

	public static void setPauseFlag(boolean v) {
		if (!pauseGame && !pauseThach) {
			Gdx.app.log("GDX_LOG", "GameLogic.setPauseFlag():" + v);
			pauseFlag = v;
			pauseLayer(v);
		}
	}

	/**
	 * Pauses the layers but not run(), since pauseGame is untouched. While it is set, setPauseFlag
	 * is ignored.
	 */
	public static void setPauseTeach(boolean pause) {
		pauseThach = pause;
		pauseLayer(pause);
	}

	public static void setPauseTime(boolean pauseTime) {
		GameLogic.pauseTime = pauseTime;
	}

	public static void setRank(int rank) {
		GameLogic.rank = rank;
	}

	public static void setRankType(int rankType) {
		GameLogic.rankType = rankType;
	}

	static void setStart(boolean b) {
		start = b;
	}

	public static void showBoss() {
		if (enemyBoss != null) {
			enemyBoss.showBoss();
		}
	}

	/**
	 * Callers must make sure isSliding() is true, because the starting candidate is the first
	 * listed enemy or, when the list is empty, the boss. Every listed enemy gets childrenOnly
	 * touch. Living, hittable ones start sliding, and without a boss the target is the one with
	 * the highest enemy id, with ties going to the one nearest the alien. For example, with the
	 * alien at 400 and two id-3 enemies at 300 and 550, the one at 300 wins, since 100 < 150.
	 */
	static float slidingBegin() {
		Enemy enemy = enemys.size == 0 ? enemyBoss : enemys.first();
		Enemy temp = null;
		float x = alien.getX();
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy e = enemys.get(i);
			e.setTouchable(Touchable.childrenOnly);
			if (!e.isAlive()) {
				continue;
			}
			if (e.isCanHit()) {
				e.slidngBegin();
				if (enemyBoss == null) {
					int newId = e.getEnemyId();
					int oldId = enemy.getEnemyId();
					if (oldId < newId) {
						enemy = e;
					} else if (oldId == newId) {
						float a = enemy.getX();// 当前最近
						float b = e.getX();
						if (Math.abs(x - a) > Math.abs(x - b)) {
							enemy = e;
						}
					}
				}
			}
		}
		// A boss, when present, is always the target.
		if (enemyBoss != null) {
			temp = enemyBoss;
		} else {
			temp = enemy;// 选定滑动对象
		}
		return temp.getX();
	}

	static void slidingEnd() {
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy e = enemys.get(i);
			if (e.isCanHit()) {
				e.slidngEnd();
			}
		}
	}

	/**
	 * Treats the swipe as a segment. Each hittable enemy it crosses slides and adds one to the
	 * combo counter, and one key 3 event is sent if anything was crossed.
	 */
	public static boolean slidng(float x1, float y1, float x2, float y2) {
		boolean sliding = false;
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy e = enemys.get(i);
			if (!e.isCanHit()) {
				continue;
			}
			Rectangle rect = e.getDefRect();
			if (collision(rect, x1, y1, x2, y2)) {
				e.slidng();
				GameAssist.continuous++;
				sliding = true;
			}
		}
		if (sliding) {
			DefaultData data = GEventData.eventData(DefaultData.class);
			data.what = 0;
			GEvents.notice(3, data);
		}
		return sliding;
	}

	/**
	 * gameTime keeps running while the game is paused, unless pauseTime is set. Removal comes
	 * before movement and spawning so dead objects are not processed.
	 */
	public void run(float dt) {
		if (!pauseTime) {
			gameTime += dt;
		}
		if (pauseGame) {
			return;
		}
		bulletRemove();
		bulletRun(dt);
		enemyRemove();
		enemyRun(dt);
		// enemys counts queued enemies too, so this waits until every enemy of the last wave has
		// died. It then sends the same event as a boss death, and gameOver keeps it from firing
		// again.
		if (!gameOver && lastWave && enemyBoss == null && enemys.size == 0) {// 胜利
			gameOver = true;
			sendBossDeath();
		}
	}

}
