package com.selrelio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class BackKeyTest {
	private final int groud = Teaching.groudId, child = Teaching.childId;

	@After
	public void restoreTeaching() {
		Teaching.groudId = groud;
		Teaching.childId = child;
	}

	/**
	 * On the hub (tutorial done) BACK runs the hub's handler, which asks to leave the game; a handler added later
	 * takes BACK over; with the hub hidden (the level choice shown) BACK runs none.
	 */
	@Test
	public void backRunsTheTopHandlerAndNoneWhilePaused() throws Exception {
		GameHost host = GameHost.launch(false);
		Teaching.groudId = 10;
		Teaching.childId = Teaching.C_END;
		host.seconds(8);
		host.tap(424, 240);
		host.seconds(1);
		assertTrue(host.describe(), host.screen() instanceof MainScreen);

		host.back();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(host.describe(), exit != null && exit.isShowing());
		exit.dismiss();

		int[] runs = {0};
		Util.addExit(() -> runs[0]++);
		host.back();
		assertEquals(1, runs[0]);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		host.tap(684, 426);
		host.back();
		assertEquals("the start button hid the hub", 1, runs[0]);
	}
}
