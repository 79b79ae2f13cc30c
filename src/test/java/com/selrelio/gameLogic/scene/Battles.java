package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertTrue;

import com.selrelio.GMain;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.host.GameHost;

/**
 * The way into level 1-1 for the battle tests: a fresh launch of a player whose tutorial is done, the title, the
 * hub's battle button, level 1 on the level map and the hero panel's go button. {@link #leave} undoes what
 * {@link #enter} changed in the game's statics.
 */
final class Battles {
	private static final int GROUD = Teaching.groudId, CHILD = Teaching.childId;

	/** Returns on the first frame of the battle screen. */
	static GameHost enter() throws Exception {
		GameHost host = GameHost.launch(false);
		Teaching.groudId = 10;
		Teaching.childId = Teaching.C_END;
		host.seconds(8);
		host.tap(424, 300); // the title
		host.seconds(2);
		host.tap(684, 426); // the hub's battle button
		host.seconds(1);
		host.tap(75, 175); // level 1
		host.seconds(1);
		host.tap(670, 436); // go
		for (int i = 0; i < 400 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.02f);
		}
		assertTrue(host.describe(), host.screen() instanceof GameScreen);
		return host;
	}

	/** Enters and taps the level's opening story through; returns once the hero takes input. */
	static GameHost fight() throws Exception {
		GameHost host = enter();
		host.seconds(1);
		for (int i = 0; i < 10 && GameControl.isButtonPause(); i++) {
			host.tap(424, 240);
		}
		assertTrue(host.describe(), !GameControl.isButtonPause());
		return host;
	}

	/**
	 * Holds ▶ until the hero is past the first wave's start (x 600), which brings in its three enemies, and
	 * returns the first one that comes within the hero's reach, the hero turned to it.
	 */
	static Enemy walkToEnemies(GameHost host) throws Exception {
		Alien alien = GameLogic.getAlien();
		host.hold(240, 405, 1.2f);
		Enemy target = null;
		for (int i = 0; i < 40 && target == null; i++) {
			host.seconds(0.25f);
			for (Enemy e : GameLogic.getEnemys()) {
				if (e.isCanHit() && Math.abs(e.getX() - alien.getX()) < 120) {
					target = e;
				}
			}
		}
		assertTrue(host.describe(), target != null);
		host.tap(target.getX() < alien.getX() ? 80 : 240, 405);
		return target;
	}

	/** The app's exit disposes the battle screen, which clears the battle's static state. */
	static void leave() {
		GMain.getGMain().dispose();
		Teaching.groudId = GROUD;
		Teaching.childId = CHILD;
	}

	private Battles() {
	}
}
