package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.Tools;

/** The attack button's combo and the rage button's swipe finisher in level 1-1. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class BattleAttackTest {

	@After
	public void leave() {
		Battles.leave();
	}

	/** Taps the attack button once the hero is free to attack again. */
	private static void attack(GameHost host) throws Exception {
		for (int i = 0; i < 100 && GameControl.getControl().isControl(); i++) {
			host.seconds(0.02f);
		}
		host.tap(767, 395);
	}

	@Test
	public void attackButtonPlaysTheComboAndHitsShowNumbersAndShake() throws Exception {
		GameHost host = Battles.fight();
		Alien alien = GameLogic.getAlien();
		// taps in a row play attack1..4 and start over; a second's pause starts over too
		List<Integer> combo = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			attack(host);
			combo.add(alien.getAtkCount());
		}
		host.seconds(1.2f);
		attack(host);
		combo.add(alien.getAtkCount());
		assertEquals(Arrays.asList(1, 2, 3, 4, 1, 2, 1), combo);
		// on the enemies: a hit shows its damage and shakes the screen
		Battles.walkToEnemies(host);
		int numbers = 0;
		boolean shook = false;
		for (int i = 0; i < 200 && numbers == 0; i++) {
			if (!GameControl.getControl().isControl()) {
				host.tap(767, 395);
			}
			int before = GameAssist.continuous;
			host.seconds(0.02f);
			if (GameAssist.continuous > before) { // the hero's hit landed this frame
				shook = GameStage.getStage().getRoot().getActions().size > 0;
				numbers = count(GameLogic.getNumberUi().getChildren(), GNumSprite.class);
			}
		}
		assertTrue("no damage number", numbers > 0);
		assertTrue("no shake", shook);
	}

	private static int count(Iterable<Actor> actors, Class<?> type) {
		int n = 0;
		for (Actor a : actors) {
			if (type.isInstance(a) && a.isVisible()) {
				n++;
			}
		}
		return n;
	}

	/**
	 * The enemies hit in a row are counted (GameAssist.continuous); the counter shows from the third on, and the
	 * enemies' next blow on the hero ends the streak and hides it.
	 */
	@Test
	public void threeHitsInARowShowTheStreakCounterUntilTheHeroIsHit() throws Exception {
		GameHost host = Battles.fight();
		Group counter = null; // the one GameAssist.iniContinuous builds
		for (Actor a : GameLogic.getNumberUi().getChildren()) {
			if (a.getClass().getEnclosingClass() == GameAssist.class) {
				counter = (Group) a;
			}
		}
		Battles.walkToEnemies(host);
		assertFalse(counter.isVisible());
		Alien alien = GameLogic.getAlien();
		for (int i = 0; i < 300 && GameAssist.continuous < 3; i++) {
			if (!GameControl.getControl().isControl()) {
				Enemy near = GameLogic.getEnemys().first(); // a blow may have pushed the hero past them: turn to the nearest
				for (Enemy e : GameLogic.getEnemys()) {
					near = Math.abs(e.getX() - alien.getX()) < Math.abs(near.getX() - alien.getX()) ? e : near;
				}
				host.tap(near.getX() < alien.getX() ? 80 : 240, 405);
				host.tap(767, 395);
			}
			int before = GameAssist.continuous;
			host.seconds(0.02f);
			if (GameAssist.continuous != before) {
				assertEquals("streak " + GameAssist.continuous, GameAssist.continuous >= 3, counter.isVisible());
			}
		}
		assertTrue(counter.isVisible());
		// no more attacks
		for (int i = 0; i < 100 && GameAssist.continuous > 0; i++) {
			host.seconds(0.2f);
		}
		assertEquals(0, GameAssist.continuous);
		assertFalse(counter.isVisible());
	}

	@Test
	public void fullRageOpensTheSwipeThatHurtsTheEnemiesSwiped() throws Exception {
		GameHost host = Battles.fight();
		KillButton kill = null;
		for (Actor a : GameUI.getGameUI().getChildren()) {
			if (a instanceof KillButton) {
				kill = (KillButton) a;
			}
		}
		assertTrue(kill.isVisible()); // after the tutorial
		Battles.walkToEnemies(host);
		// the 50th hit fills the rage (the test gives the first 49: level 1-1 is too short for them)
		kill.setValue(49);
		for (int i = 0; i < 200 && !kill.isComplete(); i++) {
			if (!GameControl.getControl().isControl()) {
				host.tap(767, 395);
			}
			host.seconds(0.02f);
		}
		assertTrue(kill.isComplete());
		// a tap on the full button empties it and opens the 5 s swipe window over a paused fight; an enemy's blow
		// that lands while the finger is down leaves the hero under control at the release, which voids the tap
		for (int tries = 0; tries < 5 && kill.isComplete(); tries++) {
			for (int i = 0; i < 100 && GameControl.getControl().isControl(); i++) {
				host.seconds(0.02f);
			}
			host.tap(533 + kill.getWidth() / 2, 368 + kill.getHeight() / 2);
		}
		assertFalse(kill.isComplete());
		assertTrue(host.describe(), has(GameLayer.bottom, SlidingGroup.class));
		host.seconds(0.6f);
		List<Enemy> enemies = new ArrayList<>();
		List<Float> hp = new ArrayList<>();
		for (Enemy e : GameLogic.getEnemys()) {
			enemies.add(e);
			hp.add(e.getHp());
		}
		host.swipe(20, 290, 828, 290, 0.8f); // across the screen, through the enemies' bodies
		for (int i = 0; i < 60 && has(GameLayer.bottom, SlidingGroup.class); i++) {
			host.seconds(0.1f);
		}
		assertFalse(has(GameLayer.bottom, SlidingGroup.class));
		boolean hurt = false;
		for (int i = 0; i < enemies.size(); i++) {
			hurt |= enemies.get(i).getHp() < hp.get(i);
		}
		assertTrue("no enemy hurt by the swipe (offset " + Tools.setOffX + ")", hurt);
		assertTrue(GameLogic.getAlien().isVisible() && GameUI.getGameUI().isVisible());
	}

	private static boolean has(GameLayer layer, Class<?> type) {
		for (Actor a : GameStage.getLayer(layer).getChildren()) {
			if (type.isInstance(a)) {
				return true;
			}
		}
		return false;
	}
}
