package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.ShowScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.PayItem;
import com.sg.brironor.unity.SGUnity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host bridge: GMessage → AndroidMessage → JKSX message codes → PayManage → FeePay → the channel SDK.
 * A fresh game's main menu lies under the tutorial's first step, so the tests call what the menu's buttons call.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class HostBridgeTest {

	@After
	public void unpaid() {
		SGUnity.setPaid(false);
	}

	/** A fresh launch: JKSX starts the channel and the game shows its logo, then the title with the save read. */
	private static GameHost title() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(0.5f);
		assertTrue(host.screen() instanceof ShowScreen);
		for (int i = 0; i < 150 && !(host.screen() instanceof StartScreen); i++) {
			host.seconds(0.1f);
		}
		assertTrue(host.screen() instanceof StartScreen);
		return host;
	}

	@Test
	public void purchaseGrantsGoodsOnlyWhenTheChannelAnswersPaid() throws Exception {
		GameHost host = title();
		int gold = GameData.getGold();
		int money = PayItem.getPayMoney();
		final int[] cancels = {0};
		Runnable cancel = new Runnable() {
			public void run() {
				cancels[0]++;
			}
		};

		PopUp.send(11, null, cancel);
		host.seconds(0.2f);
		assertEquals(1, cancels[0]);
		assertEquals(gold, GameData.getGold());
		assertEquals(money, PayItem.getPayMoney());
		assertEquals("购买失败，服务器处理中，请稍后重试", ShadowToast.getTextOfLatestToast());

		SGUnity.setPaid(true);
		PopUp.send(11, null, cancel);
		host.seconds(0.2f);
		assertEquals(1, cancels[0]);
		assertEquals(gold + 6000, GameData.getGold());
		assertEquals(money + 500, PayItem.getPayMoney());
		assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void giftCodeIsRefusedWithAToast() throws Exception {
		GameHost host = title();
		int gold = GameData.getGold();
		ActiveGiftsData.getActiveGifts("20170101");
		host.frame();
		assertEquals("激活码不正确！", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals(gold, GameData.getGold());
	}

	/** Confirming would end the process (System.exit), so only the cancel path is played. */
	@Test
	public void exitAsksTheChannelAndCancelKeepsPlaying() throws Exception {
		GameHost host = title();
		SetUp.exitGame();
		host.frame();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认退出游戏？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.seconds(0.5f);
		assertFalse(dialog.isShowing());
		assertFalse(host.activity.isFinishing());
		assertTrue(host.screen() instanceof StartScreen);
	}
}
