package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.sg.brironor.unity.SGUnity;

/** The hub's top-right buttons: quit, the gift code (兑换码) and, for the channels that have one, more games. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class HubExitTest {
	private final int groud = Teaching.groudId, child = Teaching.childId;

	@After
	public void restore() {
		Teaching.groudId = groud;
		Teaching.childId = child;
		SGUnity.setChannel(null, false, false);
	}

	/** A fresh launch with the tutorial done, to the hub. */
	static GameHost hub() throws Exception {
		GameHost host = GameHost.launch(false);
		Teaching.groudId = 10;
		Teaching.childId = Teaching.C_END;
		host.seconds(8);
		host.tap(424, 240);
		host.seconds(1);
		assertTrue(host.describe(), host.screen() instanceof MainScreen);
		return host;
	}

	static void tap(GameHost host, Actor a) throws InterruptedException {
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		host.tap(p.x, p.y);
	}

	/** A channel that wants the game's own question first: quit → ExitPanel; 取消 closes it, 确定 hands over to the channel's dialog. */
	@Test
	public void quitAsksInTheExitPanelThenTheChannel() throws Exception {
		SGUnity.setChannel(null, true, false);
		GameHost host = hub();
		ExitPanel panel = ExitPanel.getExitPanel();
		host.tap(818, 40);
		assertSame(GameStage.getLayer(GameLayer.max), panel.getParent());
		assertFalse("no channel dialog yet", channelAsks());

		tap(host, panel.findActor("cancel"));
		assertNull(panel.getParent());
		assertFalse(channelAsks());

		host.tap(818, 40);
		tap(host, panel.findActor("sure"));
		assertTrue(channelAsks());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.seconds(0.5f);
		assertFalse(host.activity.isFinishing());
		assertTrue(host.screen() instanceof MainScreen);
	}

	private static boolean channelAsks() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() && "确认退出游戏？".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
	}

	/** 兑换码 opens the text box; an empty code and a wrong one are refused with their toasts and grant nothing. */
	@Test
	public void giftCodeBoxRefusesEmptyAndWrongCodes() throws Exception {
		GameHost host = hub();
		int gold = GameData.getGold(), diamond = GameData.getDiamond();
		assertEquals("取消兑换", code(host, null));
		assertEquals("请输入激活码！", code(host, ""));
		assertEquals("激活码不正确！", code(host, "12345678"));
		assertEquals(gold, GameData.getGold());
		assertEquals(diamond, GameData.getDiamond());
	}

	/** Taps 兑换码, types the code and presses OK (null: cancel); returns the toast. */
	private static String code(GameHost host, String code) throws Exception {
		host.tap(810, 175);
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		assertEquals("兑换码", shadowOf(box).getTitle().toString());
		EditText text = (EditText) shadowOf(box).getView();
		assertEquals("请输入兑换码", text.getHint().toString());
		if (code == null) {
			box.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			text.setText(code);
			box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		host.seconds(0.2f);
		return ShadowToast.getTextOfLatestToast();
	}

	/** On a cmcc channel with a more-games page the hub's more-games button opens it. */
	@Test
	public void moreGamesOpensTheChannelsPage() throws Exception {
		SGUnity.setChannel("cmcc", false, true);
		GameHost host = hub();
		host.tap(40, 190);
		assertEquals(1, SGUnity.moreGamesOpened());
	}
}
