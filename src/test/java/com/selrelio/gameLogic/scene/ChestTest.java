package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** Level 1's second wave is flagged drop: once it is cleared a chest opens with its gold (50 and 80) as extra gold. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class ChestTest {

	@After
	public void leave() {
		Battles.leave();
	}

	@Test
	public void clearingTheDropWaveOpensAChestOfExtraGold() throws Exception {
		GameHost host = Battles.fight();
		Alien alien = GameLogic.getAlien();
		for (int i = 0; i < 200 && ReviveTest.child(ReceiveGroup.class) == null; i++) {
			Enemy near = null;
			for (Enemy e : GameLogic.getEnemys()) {
				if (e.getHp() > 1) {
					e.hp(1 - e.getHp()); // shortens the fight: each enemy is left 1 HP (the game's own Role.hp)
				}
				if (e.isCanHit() && (near == null || Math.abs(e.getX() - alien.getX()) < Math.abs(near.getX() - alien.getX()))) {
					near = e;
				}
			}
			if (near == null) {
				host.hold(240, 405, 0.3f); // on to the next wave
			} else {
				int side = near.getX() < alien.getX() ? -1 : 1;
				if (side != alien.getDir() || Math.abs(near.getX() - alien.getX()) > 150) {
					host.tap(side < 0 ? 80 : 240, 405);
				}
				host.tap(767, 395);
			}
		}
		assertNotNull(host.describe(), ReviveTest.child(ReceiveGroup.class));
		assertTrue(GameLogic.isGamePause());
		int extra = GameLogic.getExtraGold();
		host.seconds(1);
		host.tap(580, 415); // Get x50
		host.seconds(1);
		host.tap(580, 415); // Get x80
		host.seconds(1);
		assertEquals(extra + 130, GameLogic.getExtraGold());
		assertNull(ReviveTest.child(ReceiveGroup.class));
		assertFalse(GameLogic.isGamePause());
	}
}
