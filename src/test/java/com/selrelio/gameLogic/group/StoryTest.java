package com.selrelio.gameLogic.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GMain;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** The story of the frontier level: level 1's opening dialogue of two lines, shown on entering the battle. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class StoryTest {

	@After
	public void leave() {
		GMain.getGMain().dispose();
		SelectInfo.setSelectSimpleIndex(1);
	}

	/** (StoryGroup.getStoryGroup() would drop the story it holds.) */
	private static boolean shown() {
		for (Actor a : GameStage.getLayer(GameLayer.top).getChildren()) {
			if (a instanceof StoryGroup) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void frontierLevelOpensWithItsStoryTapByTap() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		for (int i = 0; i < 6; i++) {
			host.back(); // no tutorial
		}
		host.tap(424, 240); // title
		host.seconds(2);
		host.tap(684, 426); // the hub's battle button
		host.seconds(1);
		host.tap(75, 175); // level 1, the frontier of a fresh save
		host.seconds(1);
		host.tap(655, 420); // go
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen && shown()); i++) {
			host.seconds(0.25f);
		}
		assertTrue(host.describe(), shown());
		assertTrue("the hero waits for the story", GameControl.isButtonPause());
		host.tap(424, 240);
		assertTrue("the second line", shown());
		host.tap(424, 240);
		assertFalse(shown());
		assertFalse(GameControl.isButtonPause());
		// a level already cleared (the frontier is level 2) has no story
		SelectInfo.setSelectSimpleIndex(2);
		assertFalse(StoryGroup.getStoryGroup().have(1, "start", true));
	}
}
