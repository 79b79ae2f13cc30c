/*
 * Tests of the settings panel opened from the hub's 设置 button. Dragging the two sliders changes
 * GSound's music and sound volumes and saves them, and the 关于 button swaps the panel for an About
 * panel listing the app's name, support phone and version. Volumes are global and persisted, so
 * the slider test records the originals in the fields and the @After method writes them back and
 * saves them before Hub.restore.
 */
package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.SlideProgress;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** The hub's settings: music and sound volumes, and the About panel. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class SettingsTest {
	/**
	 * JUnit builds a new instance for each test, so music starts at -1, meaning no volume was
	 * recorded; only the slider test sets it.
	 */
	private float music = -1, sound;

	@After
	public void restore() throws Exception {
		GMain.isTeachJump = false;
		// Tests that never touched the volumes skip both restoring and saving them.
		if (music >= 0) {
			GSound.setMusicVolume(music);
			GSound.setSoundVolume(sound);
			// Saving again makes the stored settings match the restored volumes as well as the
			// live ones.
			GameData.writeMSData();
		}
		Hub.restore();
	}

	/** The settings panel the hub's 设置 button opens on the ui layer. */
	private static SetUp settings(GameHost host) throws Exception {
		Hub.tap(host, MainUI.getMainUI().findActor("设置"));
		// SetUp index 0 on the ui layer; it is null if the tap opened nothing, which the callers
		// assert against.
		return Hub.find(GameStage.getLayer(GameLayer.ui), SetUp.class, 0);
	}

	/** A finger drags the slider's knob by dx. */
	private static void drag(GameHost host, SlideProgress slider, float dx) throws Exception {
		TextureActor knob = Hub.find(slider, TextureActor.class, 0);
		// The knob's centre in stage coordinates, where a horizontal swipe lasting 0.2 seconds
		// begins.
		Vector2 p = knob.localToStageCoordinates(new Vector2(knob.getWidth() / 2, knob.getHeight() / 2));
		host.swipe(p.x, p.y, p.x + dx, p.y, 0.2f);
	}

	@Test
	public void slidersSetTheVolumesAndSaveThem() throws Exception {
		GameHost host = Hub.enter();
		SetUp panel = settings(host);
		assertTrue(host.describe(), panel != null);
		SlideProgress musicSlider = Hub.find(panel, SlideProgress.class, 0);
		SlideProgress soundSlider = Hub.find(panel, SlideProgress.class, 1);
		music = GSound.getMusicVolume();
		sound = GSound.getSoundVolume();
		// Quarter and half slider widths to the left; the checks below ask only for drops larger
		// than 0.1 and 0.3, less than those fractions.
		drag(host, musicSlider, -musicSlider.getWidth() / 4);
		drag(host, soundSlider, -soundSlider.getWidth() / 2);
		float newMusic = GSound.getMusicVolume(), newSound = GSound.getSoundVolume();
		assertTrue(music + " -> " + newMusic, newMusic < music - 0.1f);
		assertTrue(sound + " -> " + newSound, newSound < sound - 0.3f);

		// the next start reads them back
		GSound.setMusicVolume(1);
		GSound.setSoundVolume(1);
		GameData.readMSData();
		assertEquals(newMusic, GSound.getMusicVolume(), 0);
		assertEquals(newSound, GSound.getSoundVolume(), 0);
	}

	@Test
	public void aboutShowsTheContactsAndVersion() throws Exception {
		GameHost host = Hub.enter();
		SetUp panel = settings(host);
		// In the settings panel, TouchButton index 0 is 关于, and it closes the settings panel as it
		// opens About.
		Hub.tap(host, Hub.find(panel, TouchButton.class, 0)); // 关于
		About about = About.getAbout();
		Group ui = GameStage.getLayer(GameLayer.ui);
		assertSame(ui, about.getParent());
		assertNull(panel.getParent());
		String text = Hub.text(Hub.find(about, GTextActor.class, 0));
		// The name and version come from GMessage at run time, so only the phone number is fixed
		// text.
		assertTrue(text, text.contains("游戏名称:  " + GMessage.getAppName()));
		assertTrue(text, text.contains("客服电话: 4000000000"));
		assertTrue(text, text.contains("版本：v" + GMessage.getAppVersionName()));

		Hub.tap(host, Hub.find(about, TouchButton.class, 0)); // 确定
		assertNull(about.getParent());
	}
}
