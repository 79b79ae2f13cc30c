package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** The hero hit and killed, the revive offer (free once, then paid), and the failure screen's buttons. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class ReviveTest {

	@After
	public void leave() {
		Battles.leave();
	}

	static Actor child(Class<?> type) {
		for (Actor a : GameUI.getGameUI().getChildren()) {
			if (type.isInstance(a)) {
				return a;
			}
		}
		return null;
	}

	/** The hero is left 1 HP (the game's own Role.hp) so that the next enemy hit kills him. */
	private static void dieBy(GameHost host, Alien alien) throws Exception {
		alien.hp(1 - alien.getHp());
		for (int i = 0; i < 120 && child(Revive.class) == null; i++) {
			host.seconds(0.25f);
		}
		assertFalse(alien.isAlive());
		assertNotNull(host.describe(), child(Revive.class));
	}

	@Test
	public void heroDiesIsRevivedFreeOnceThenFailsUnpaid() throws Exception {
		GameHost host = Battles.fight();
		Battles.walkToEnemies(host);
		Alien alien = GameLogic.getAlien();
		float max = alien.getHp();
		for (int i = 0; i < 120 && alien.getHp() == max; i++) {
			host.seconds(0.25f);
		}
		// an enemy's hit takes HP, and the HUD's bar follows it
		assertTrue(alien.getHp() < max);
		Field bar = GameUI.class.getDeclaredField("alienHp");
		bar.setAccessible(true);
		assertEquals(alien.getHp() / max, ((GProgressActor) bar.get(GameUI.getGameUI())).getPercent(), 0.01f);

		int gold = GameData.getWealth().getGold();
		assertEquals(0, GameData.firstRelive);
		dieBy(host, alien);
		host.tap(590, 428); // revive: the first one is free
		assertNull(child(Revive.class));
		for (int i = 0; i < 40 && !alien.isAlive(); i++) {
			host.seconds(0.05f);
		}
		assertTrue(alien.isAlive());
		assertTrue(alien.getHp() + " of " + max, alien.getHp() > 0.9f * max); // full, but enemies go on hitting
		assertEquals(gold + 5000, GameData.getWealth().getGold());
		assertEquals(1, GameData.firstRelive);

		// the next revive is a purchase, which the channel leaves unpaid: the failure screen
		dieBy(host, alien);
		gold = GameData.getWealth().getGold() + GameLogic.getGameGold() + GameLogic.getExtraGold();
		host.tap(590, 428);
		host.seconds(1);
		assertNull(child(Revive.class));
		assertNotNull(host.describe(), child(GameFailure.class));
		assertFalse(alien.isAlive());
		assertEquals("the battle's gold is kept", gold, GameData.getWealth().getGold());

		host.tap(539, 284); // hero upgrade: the hub with its upgrade panel open
		host.seconds(2);
		assertTrue(host.screen() instanceof MainScreen);
		assertNotNull(host.describe(), ExpUp.getExpUp().getStage());
	}
}
