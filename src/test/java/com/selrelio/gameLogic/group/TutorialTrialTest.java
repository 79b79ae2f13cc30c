/*
 * Plays the tutorial's end and the hero trial on a launched game: it puts the tutorial state at
 * group G_5, step C_PASS_TOW and the selection index at 3, taps through the title, then taps each
 * visible TeachShape's target until the step reaches C_END. It then opens the level list, taps
 * level 2's icon, and checks that hero 1 is chosen on loan while still locked. Only the pop-up's
 * button unlocks hero 1 and starts level 2 with that hero.
 */
package com.selrelio.gameLogic.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.pak.PAK_ASSETS;

/** The tutorial's hero trial: after its second level the locked hero 1 is lent for level 2. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class TutorialTrialTest {

	@After
	public void leave() {
		// Disposing the static game instance after each test lets the next test launch a fresh
		// one.
		GMain.getGMain().dispose();
	}

	@Test
	public void levelTwoLendsHeroOneThroughTheTrialPopUp() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		// the save of a player who has just won the tutorial's second level (levels 1 and 2 cleared)
		Teaching.groudId = Teaching.G_5;
		Teaching.childId = Teaching.C_PASS_TOW;
		SelectInfo.setSelectSimpleIndex(3);
		host.tap(424, 240);
		host.seconds(1);
		assertTrue(host.describe(), host.screen() instanceof MainScreen);
		assertEquals("the hub opens the tutorial's next group and the trial", 1, Teaching.getTryOut());

		// the rest of the tutorial (charge the summoner, raise a skill): tap where each step points
		for (int i = 0; i < 12 && Teaching.childId != Teaching.C_END; i++) {
			TeachShape shape = shape(GameStage.getLayer(GameLayer.top));
			assertTrue(host.describe(), shape != null);
			host.tap(shape.getTx(), shape.getTy());
			host.seconds(1);
		}
		assertEquals(Teaching.C_END, Teaching.childId);

		host.tap(684, 426); // 进入关卡
		host.seconds(1);
		// (55, 55) is a point inside the icon, turned into stage coordinates by tap.
		tap(host, icon(GameStage.getLayer(GameLayer.sprite), 2), 55, 55);
		assertEquals("level 2 shows hero 1", 1, GameData.getCurrentAlienId());
		assertEquals(2, Teaching.getTryOut());
		assertFalse(GameData.getAlienData(1).isUnlock());

		host.tap(655, 420); // 闯关
		host.seconds(1);
		// The pop-up is found by the name of image 611 in the stage description.
		assertTrue(host.describe(), host.describe().contains(PAK_ASSETS.imageNameStr[611]));
		// Hero 1 stays locked until the pop-up's button is tapped.
		assertFalse(GameData.getAlienData(1).isUnlock());
		host.tap(600, 420); // 领取
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertEquals(2, GameLogic.getRank());
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.5f);
		}
		assertTrue(host.screen() instanceof GameScreen);
		assertEquals(1, GameData.getCurrentAlienId());
	}

	private static TeachShape shape(Group group) {
		for (Actor a : group.getChildren()) {
			if (a instanceof TeachShape && a.isVisible()) {
				return (TeachShape) a;
			}
		}
		return null;
	}

	/** The shown chapter's icon of the given level. */
	private static RankIcon icon(Group group, int level) {
		for (Actor a : group.getChildren()) {
			if (a instanceof RankIcon && a.isVisible() && ((RankIcon) a).getChildIndex() == level
					&& a.localToStageCoordinates(new Vector2()).x < GMain.GAME_WIDTH) {
				return (RankIcon) a;
			}
			// Searches depth-first through visible groups only, returning the first match.
			RankIcon found = a instanceof Group && a.isVisible() ? icon((Group) a, level) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void tap(GameHost host, Actor a, float x, float y) throws InterruptedException {
		Vector2 p = a.localToStageCoordinates(new Vector2(x, y));
		host.tap(p.x, p.y);
	}
}
