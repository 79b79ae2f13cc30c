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
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** The tutorial of a first launch: its overlay leads tap by tap into level 1; six BACK on the title skip it. */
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

	@Test
	public void overlayLeadsFromTheHubIntoLevelOne() throws Exception {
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
