package com.selrelio.gameLogic.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GMain;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.Tools;

/** The tutorial of a first launch: its overlay leads tap by tap into level 1 and through its fight; six BACK on the title skip it. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class TeachingTest {

	@After
	public void leave() throws ReflectiveOperationException {
		GMain.getGMain().dispose();
		GMain.isTeachJump = false;
		Field count = StartScreen.class.getDeclaredField("count");
		count.setAccessible(true);
		count.setInt(null, 0);
	}

	/** The centre of the tutorial's hole (the overlay's circle), or null when no step shows one. */
	private static Vector2 hole() {
		for (Actor a : GameStage.getLayer(GameLayer.top).getChildren()) {
			if (a instanceof TeachShape && a.isVisible()) {
				for (Actor c : ((Group) a).getChildren()) {
					if (c.getClass().getSimpleName().equals("CircleActor")) {
						return c.localToStageCoordinates(new Vector2(c.getWidth() / 2, c.getHeight() / 2));
					}
				}
			}
		}
		return null;
	}

	/** Taps the hole of the step shown, which must be (group, child); the step is saved (R4) as it advances. */
	private static void step(GameHost host, int group, int child) throws Exception {
		assertEquals(group + "/" + child, Teaching.groudId + "/" + Teaching.childId);
		Vector2 at = hole();
		assertTrue(host.describe(), at != null);
		host.tap(at.x, at.y);
		host.seconds(1.5f);
		int g = Teaching.groudId, c = Teaching.childId;
		Teaching.groudId = Teaching.childId = 0;
		Teaching.readTeach();
		assertEquals(g + "/" + c, Teaching.groudId + "/" + Teaching.childId);
	}

	/** Taps the hole shown on the battlefield, whose camera has moved by Tools.setOffX. */
	private static void tapHole(GameHost host) throws Exception {
		Vector2 at = hole();
		assertTrue(host.describe(), at != null);
		host.tap(at.x - Tools.setOffX, at.y);
	}

	/** About a second of fighting: towards the nearest enemy (▶ when there is none), then two attacks. */
	private static void fight(GameHost host) throws Exception {
		Alien alien = GameLogic.getAlien();
		float dx = 100;
		for (Enemy e : GameLogic.getEnemys()) {
			if (Math.abs(e.getX() - alien.getX()) < Math.abs(dx)) {
				dx = e.getX() - alien.getX();
			}
		}
		host.hold(dx < 0 ? 80 : 215, 405, Math.abs(dx) > 90 ? 0.4f : 0.05f);
		host.tap(767, 395);
		host.tap(767, 395);
	}

	@Test
	public void overlayLeadsFromTheHubIntoLevelOneAndThroughItsFight() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		host.tap(424, 240); // title
		host.seconds(2);
		// a tap beside the hole reaches nothing underneath
		host.tap(200, 200);
		assertEquals(Teaching.C_GO_RANK, Teaching.childId);
		assertFalse(SelectRankUI.getSelectRankUI().isVisible());

		step(host, 1, Teaching.C_GO_RANK); // the hub's battle button
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		step(host, 1, Teaching.C_SELECT_RANK); // level 1
		assertTrue(RoleUI.getRoleUI().getParent() != null);
		step(host, 1, Teaching.C_GO_GAME); // go
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.5f);
		}
		assertTrue(host.describe(), host.screen() instanceof GameScreen);

		// the fight: after the story the move hint waits for the first wave, then each step pauses
		// the game until its button is tapped through the hole
		for (int i = 0; i < 10 && hole() == null; i++) {
			host.tap(424, 240);
			host.seconds(0.5f);
		}
		assertEquals(Teaching.C_ROLE_MOVE, Teaching.childId);
		host.hold(215, 405, 1.5f); // ▶ of the move button, inside the hole
		assertEquals(Teaching.C_ATTACK, Teaching.childId);
		host.seconds(0.5f);
		assertTrue(GameLogic.isGamePause());
		tapHole(host);
		assertFalse(GameLogic.isGamePause());
		assertEquals(Teaching.C_ROLE_DOUBLE, Teaching.childId);
		for (int i = 0; i < 120 && hole() == null; i++) { // the dash hint comes with the second wave
			fight(host);
		}
		tapHole(host);
		tapHole(host);
		assertEquals(Teaching.C_SKILL, Teaching.childId);
		for (int i = 0; i < 120 && hole() == null; i++) { // the skill hint comes once the wave is beaten
			fight(host);
		}
		assertTrue(GameLogic.isGamePause());
		tapHole(host);
		assertFalse(GameLogic.isGamePause());
		assertEquals(Teaching.C_RANK_ONE, Teaching.childId);
	}

	@Test
	public void sixBackOnTheTitleSkipTheTutorial() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		for (int i = 0; i < 5; i++) {
			host.back();
		}
		assertFalse(GMain.isTeachJump);
		host.back();
		host.tap(424, 240);
		host.seconds(2);
		assertNull(host.describe(), hole());
		host.tap(684, 426); // the battle button works without the overlay
		host.seconds(1);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		assertEquals(Teaching.C_GO_RANK, Teaching.childId);
	}
}
