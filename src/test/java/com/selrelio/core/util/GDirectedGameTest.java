/*
 * Drives the real boot through GameHost. One test steps frames from the logo through the load
 * screen to the title and checks that the loading actor stays on stage until its bar finishes. The
 * other saves volumes, overwrites them in memory and relaunches so the record is read back; both
 * depend on statics kept across launches in one JVM.
 */
package com.selrelio.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.scene.ShowScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class GDirectedGameTest {

	/** The boot: the logo, then the LoadScreen with its LoadingGroup until the StartScreen's assets are in, then the StartScreen. */
	@Test
	public void bootShowsTheLoadScreenUntilTheStartScreenIsLoaded() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(2);
		assertTrue(host.screen() instanceof ShowScreen);
		int frames = 0;
		// The frame counter is shared with the next loop, so a stalled boot fails after 1000 steps
		// at most instead of hanging.
		while (!(host.screen() instanceof LoadScreen) && frames++ < 200) {
			host.seconds(0.01f);
		}
		// The cast fails if the load screen's actor is not the first child of the top layer.
		LoadScreen.LoadingActor loading = (LoadScreen.LoadingActor) GameStage.getLayer(GameLayer.top).getChildren().first();
		assertTrue(loading instanceof LoadingGroup);
		long loaded = 0;
		while (host.screen() instanceof LoadScreen && frames++ < 1000) {
			assertTrue(loading.getStage() != null);
			host.seconds(0.01f);
			// Stamped once, since loaded stays nonzero after the first frame at 100.
			if (loaded == 0 && loading.progress == 100) {
				loaded = System.nanoTime();
			}
		}
		assertTrue(host.screen() instanceof StartScreen);
		assertTrue("the loading actor saw the load complete", loaded > 0 && GAssetsManager.isFinished());
		// 0.9e9 ns is 0.9 s, a margin under the bar's 1 s fill.
		assertTrue("the bar's last fill (1 s) runs after the load", System.nanoTime() - loaded > 0.9e9);
		assertTrue(loading.getStage() == null);
	}

	/** The volumes the settings save (GRecord) are read back unchanged by the next launch of the app. */
	@Test
	public void savedVolumesComeBackAfterARelaunch() throws Exception {
		GameHost.launch(false);
		GSound.setMusicVolume(0.3f);
		GSound.setSoundVolume(0.7f);
		GameData.writeMSData();
		// A new process starts from the defaults.
		GSound.setMusicVolume(0.5f);
		GSound.setSoundVolume(1);
		GameHost host = GameHost.launch(false);
		host.seconds(0.5f);
		// A delta of 0 demands the exact float that was written.
		assertEquals(0.3f, GSound.getMusicVolume(), 0);
		assertEquals(0.7f, GSound.getSoundVolume(), 0);
		// Back to the defaults so later tests do not inherit 0.3 and 0.7.
		GSound.setMusicVolume(0.5f);
		GSound.setSoundVolume(1);
	}
}
