/*
 * Drives the battle's pause flow by taps at fixed screen points: pause opens the SetUp panel and
 * stops both the game and the map layer, continue closes the panel and resumes both, and back
 * leaves for MainScreen with the level map showing. Battles.fight brings the test to a battle that
 * takes input, and the @After hook disposes the app and restores the tutorial statics.
 */
package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** The battle's pause button: the settings panel stops the battle, continue resumes it, back leaves to the level map. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class PauseTest {

	@After
	public void leave() {
		Battles.leave();
	}

	@Test
	public void pauseStopsTheBattleContinueResumesBackLeavesToTheLevelMap() throws Exception {
		GameHost host = Battles.fight();
		host.tap(815, 35);
		assertTrue(GameLogic.isGamePause());
		assertNotNull(ReviveTest.child(SetUp.class));
		assertTrue("the battlefield stands", GameStage.getLayer(GameLayer.map).isPause());

		host.tap(446, 335); // continue
		assertFalse(GameLogic.isGamePause());
		assertNull(ReviveTest.child(SetUp.class));
		assertFalse(GameStage.getLayer(GameLayer.map).isPause());

		// Pauses again, so the SetUp panel is open for the back tap below.
		host.tap(815, 35);
		host.tap(446, 269); // back
		// Gives the screen change a second before the checks.
		host.seconds(1);
		assertTrue(host.screen() instanceof MainScreen);
		assertTrue("the level map shows", SelectRankUI.getSelectRankUI().isVisible());
		// The pause flag is read through a static call, so it has to be cleared even though the
		// battle screen is gone.
		assertFalse(GameLogic.isGamePause());
	}
}
