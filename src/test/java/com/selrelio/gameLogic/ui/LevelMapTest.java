package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.LoadScreen;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.selrelio.gameLogic.ui.components.RankReward;
import com.selrelio.gameLogic.ui.components.RankRewardGroup;
import com.selrelio.gameLogic.ui.components.SlideRank;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.pak.PAK_ASSETS;

/** The level map opened from the hub's start button: open and locked levels, the modes, star chests, starting a level. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class LevelMapTest {
	private final int groud = Teaching.groudId, child = Teaching.childId;

	/** The game's statics outlive a launch: the tutorial state, the progress and the map's mode go back to a fresh save's. */
	@After
	public void restore() {
		Teaching.groudId = groud;
		Teaching.childId = child;
		SelectInfo info = GameData.getSelectInfo();
		for (int[][] rows : new int[][][] { info.starsSimple, info.rewardSimple }) {
			for (int[] row : rows) {
				Arrays.fill(row, 0);
			}
		}
		SelectInfo.setSelectSimpleIndex(1);
		SelectInfo.setSelectSimpleChapter(0);
		SelectRankUI.getSelectRankUI().setSimple(true);
	}

	/**
	 * A fresh launch to the title, then the save of a player (tutorial done) who cleared the first simple levels
	 * with the given stars (what a won battle records), then the hub and its start button (进入关卡).
	 */
	private static GameHost map(int... stars) throws Exception {
		GameHost host = GameHost.launch(false);
		Teaching.groudId = 10;
		Teaching.childId = Teaching.C_END;
		host.seconds(8);
		for (int i = 0; i < stars.length; i++) {
			GameData.getSelectInfo().setStarNum(i + 1, true, stars[i]);
		}
		SelectInfo.setSelectSimpleIndex(stars.length + 1);
		host.tap(424, 240);
		host.seconds(1);
		assertTrue(host.describe(), host.screen() instanceof MainScreen);
		host.tap(684, 426);
		host.seconds(1);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		assertFalse(MainUI.getMainUI().isVisible());
		return host;
	}

	/** Visible actors of a type under a group, in drawing order, whose centre lies on the screen. */
	private static <T extends Actor> Array<T> shown(Group group, Class<T> type) {
		Array<T> found = new Array<T>();
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) {
				continue;
			}
			Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			if (type.isInstance(a) && p.x >= 0 && p.x < GMain.GAME_WIDTH) {
				found.add(type.cast(a));
			}
			if (a instanceof Group) {
				found.addAll(shown((Group) a, type));
			}
		}
		return found;
	}

	private static void tap(GameHost host, Actor a, float x, float y) throws InterruptedException {
		Vector2 p = a.localToStageCoordinates(new Vector2(x, y));
		host.tap(p.x, p.y);
	}

	private static boolean open(RankIcon icon) {
		return icon.findActor("numSprite").isVisible();
	}

	/** The map shows chapter 1: cleared levels with their stars, the frontier open, the rest locked; elite mode has its own progress. */
	@Test
	public void mapOpensLevelsUpToTheFrontierInEachMode() throws Exception {
		GameHost host = map(3, 2);
		SelectRankUI map = SelectRankUI.getSelectRankUI();
		Array<RankIcon> icons = shown(map, RankIcon.class);
		assertEquals(7, icons.size);
		assertNotNull(icons.get(0).findActor("starAf3"));
		assertNotNull(icons.get(1).findActor("starAf2"));
		assertNull(icons.get(1).findActor("starAf3"));
		assertTrue(open(icons.get(2)));
		assertNull("the frontier shows no stars", icons.get(2).findActor("starBg1"));
		for (int i = 3; i < 7; i++) {
			assertFalse("level " + (i + 1), open(icons.get(i)));
		}
		tap(host, icons.get(3), 55, 55);
		assertNull("a locked level opens nothing", RoleUI.getRoleUI().getParent());

		host.tap(735, 375); // 精英
		Array<SlideRank> lists = shown(map, SlideRank.class);
		assertEquals(1, lists.size);
		icons = shown(lists.first(), RankIcon.class);
		assertTrue(open(icons.get(0)));
		assertFalse(open(icons.get(1)));

		host.tap(820, 225); // next chapter
		host.seconds(1);
		assertTrue(host.describe(), host.describe().contains(PAK_ASSETS.imageNameStr[224]));
		for (RankIcon icon : shown(map, RankIcon.class)) {
			assertFalse(open(icon));
		}

		host.tap(800, 120); // close
		assertFalse(map.isVisible());
		assertTrue(MainUI.getMainUI().isVisible());
	}

	/** With 9 stars in the chapter its first chest opens and pays once; the 15-star chest stays shut. */
	@Test
	public void starChestPaysOnceItsStarsAreReached() throws Exception {
		GameHost host = map(3, 3, 3);
		Array<RankReward.RewardIcon> chests = shown(SelectRankUI.getSelectRankUI(), RankReward.RewardIcon.class);
		RankRewardGroup popUp = RankRewardGroup.getRankRewardGroup();
		tap(host, chests.get(1), 30, 25);
		assertNull("not yet", popUp.getParent());

		int gold = GameData.getGold();
		int reward = EntityData.getTaskconfig(2).getTask(1, 1).getData().get(0).intValue;
		tap(host, chests.get(0), 30, 25);
		assertSame(GameStage.getLayer(GameLayer.ui), popUp.getParent());
		Actor get = popUp.findActor("getButton");
		tap(host, get, get.getWidth() / 2, get.getHeight() / 2);
		assertNull(popUp.getParent());
		assertEquals(gold + reward, GameData.getGold());
		assertEquals(1, GameData.getSelectInfo().getRewardState(0, 0, true));
		assertTrue(host.describe().contains(PAK_ASSETS.imageNameStr[200]));

		tap(host, chests.get(0), 30, 25);
		assertNull("claimed", popUp.getParent());
		assertEquals(gold + reward, GameData.getGold());
	}

	/** An open level's icon → the hero panel's 闯关 → the loading bar → that level's battle. */
	@Test
	public void levelIconStartsItsBattleThroughTheLoadingBar() throws Exception {
		GameHost host = map(3);
		tap(host, shown(SelectRankUI.getSelectRankUI(), RankIcon.class).get(1), 55, 55);
		assertSame(GameStage.getLayer(GameLayer.sprite), RoleUI.getRoleUI().getParent());
		host.tap(655, 420); // 闯关
		assertTrue(host.screen() instanceof LoadScreen);
		assertTrue(GameStage.getLayer(GameLayer.top).getChildren().first() instanceof LoadingGroup);
		assertEquals(2, GameLogic.getRank());
		assertEquals(1, GameLogic.getRankType());
		assertEquals("act_1_2.xml", GameScreen.act);
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.5f);
		}
		assertTrue(host.describe(), host.screen() instanceof GameScreen);
		GMain.getGMain().dispose();
	}

	/** Leaving a battle from its pause panel returns to the level map, whose close button still reaches the hub. */
	@Test
	public void mapAfterLeavingABattleStillTakesTaps() throws Exception {
		GameHost host = map();
		tap(host, shown(SelectRankUI.getSelectRankUI(), RankIcon.class).get(0), 55, 55);
		host.tap(655, 420); // 闯关
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.5f);
		}
		host.seconds(1);
		for (int i = 0; i < 10 && GameControl.isButtonPause(); i++) {
			host.tap(424, 240); // the opening story goes on with each tap
		}
		host.tap(815, 35); // pause
		host.seconds(0.5f);
		host.tap(446, 269); // back to the menu
		host.seconds(2);
		assertTrue(host.screen() instanceof MainScreen);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		host.tap(800, 120); // close
		assertTrue(host.describe(), MainUI.getMainUI().isVisible());
	}
}
