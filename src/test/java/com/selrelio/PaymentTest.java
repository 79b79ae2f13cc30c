package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.PayItem;
import com.sg.brironor.unity.SGUnity;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class PaymentTest {
	private static final String FAILED = "购买失败，服务器处理中，请稍后重试";

	@After
	public void channel() {
		SGUnity.setConfig("ab", null);
		SGUnity.setCancelled(false);
	}

	/**
	 * A failing purchase from the store on a CMCC SIM. Pay layout A (0) asks first (TowSure): its
	 * cancel asks the channel nothing, its 确定 asks once. Layout 1 there offers a failed purchase
	 * again: FeePay asks once more on each failure and the store resends its cancelled purchase once,
	 * so the channel is asked four times and then no more; nothing is granted either way.
	 */
	@Test
	public void failedPurchaseIsConfirmedInLayoutAAndOfferedAgainInLayoutOne() throws Exception {
		GameHost host = ShopTest.hub();
		host.activity.simId = 0; // what JKSX.onCreate reads from a CMCC SIM (IMSI 46000…)
		SGUnity.setConfig("ab", "0");
		host.tap(373, 426); // 商店
		int gold = GameData.getGold(), money = PayItem.getPayMoney(), toasts = ShadowToast.shownToastCount();
		host.tap(303, 347); // 29 yuan
		TowSure sure = TowSure.getTowSure();
		assertEquals(GameStage.getLayer(GameLayer.top), sure.getParent());
		host.tap(522, 305); // 取消
		assertNull(sure.getParent());
		assertEquals(toasts, ShadowToast.shownToastCount());
		host.tap(303, 347);
		tap(host, sure.findActor("sure"));
		host.seconds(0.3f);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

		SGUnity.setConfig("ab", "1");
		host.tap(303, 347);
		host.seconds(0.5f);
		assertNull(sure.getParent());
		assertEquals(toasts + 5, ShadowToast.shownToastCount());
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		assertEquals(gold, GameData.getGold());
		assertEquals(money, PayItem.getPayMoney());
	}

	/** A purchase the player closes on the channel's pay page (pay layout 1, no SIM): a toast says so and nothing is granted. */
	@Test
	public void cancelledPurchaseSaysSoAndGrantsNothing() throws Exception {
		GameHost host = ShopTest.hub();
		SGUnity.setConfig("ab", "1");
		SGUnity.setCancelled(true);
		host.tap(373, 426); // 商店
		int gold = GameData.getGold(), money = PayItem.getPayMoney(), toasts = ShadowToast.shownToastCount();
		host.tap(303, 347); // 29 yuan
		host.seconds(0.3f);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("购买取消", ShadowToast.getTextOfLatestToast());
		assertEquals(gold, GameData.getGold());
		assertEquals(money, PayItem.getPayMoney());
	}

	private static void tap(GameHost host, Actor button) throws InterruptedException {
		Vector2 p = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		host.tap(p.x, p.y);
	}
}
