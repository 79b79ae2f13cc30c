package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** The boss of level 1 comes in: HUD hidden, boss music, HP bar, the cut-in, then the fight. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class BossTest {

	@After
	public void leave() {
		Battles.leave();
	}

	/** Brings in level 1's boss wave (boss 01, as its last wave holds) and returns once the boss can be hit. */
	static Enemy boss(GameHost host) throws Exception {
		OutEnemy wave = new OutEnemy();
		wave.nextId = -1;
		wave.enemyDatas.add(new EnemyData(9, 0, 0, 0));
		GameLogic.outEnemy(wave); // what GameControl.outEnemyCheck does when the hero passes the wave's start
		Enemy boss = GameLogic.getEnemyBoss();
		for (int i = 0; i < 80 && !(boss.isCanHit() && GameUI.getGameUI().isVisible()); i++) {
			host.seconds(0.1f);
		}
		assertTrue(host.describe(), boss.isCanHit() && GameUI.getGameUI().isVisible());
		return boss;
	}

	/** Taps the attack button, turned to the enemy, until the check holds. */
	static void attack(GameHost host, Enemy enemy, java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			int side = enemy.getX() < GameLogic.getAlien().getX() ? -1 : 1;
			if (side != GameLogic.getAlien().getDir()) {
				host.tap(side < 0 ? 80 : 240, 405);
			}
			host.tap(767, 395);
		}
	}

	private static Object field(String name) throws ReflectiveOperationException {
		Field f = GameUI.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(GameUI.getGameUI());
	}

	@Test
	public void bossComesInWithItsBarAndMusicThenFights() throws Exception {
		GameHost host = Battles.fight();
		OutEnemy wave = new OutEnemy();
		wave.nextId = -1;
		wave.enemyDatas.add(new EnemyData(9, 0, 0, 0));
		GameLogic.outEnemy(wave);
		host.seconds(0.2f);
		// the HUD hides and the controls stop, the boss bar and music come on
		assertFalse(GameUI.getGameUI().isVisible());
		assertTrue(GameControl.isButtonPause());
		assertTrue(((Group) field("enemyHpGroup")).isVisible());
		assertEquals("bgm_boss.mp3", GameScreen.music);
		// the camera pans and the cut-in shows, then the fight starts
		boolean cutIn = false;
		Enemy boss = GameLogic.getEnemyBoss();
		for (int i = 0; i < 80 && !(boss.isCanHit() && GameUI.getGameUI().isVisible()); i++) {
			host.seconds(0.1f);
			for (com.badlogic.gdx.scenes.scene2d.Actor a : GameStage.getLayer(GameLayer.top).getChildren()) {
				cutIn |= a instanceof ComeBoss;
			}
		}
		assertTrue(cutIn);
		assertTrue(boss.isCanHit() && GameUI.getGameUI().isVisible() && !GameControl.isButtonPause());
		// the bar follows the boss's HP
		float max = boss.getMaxHp();
		attack(host, boss, () -> boss.getHp() < max);
		assertTrue(boss.getHp() < max);
		host.seconds(0.5f);
		assertEquals(boss.getHp() / max, ((GProgressActor) field("enemyHp")).getPercent(), 0.01f);
	}
}
