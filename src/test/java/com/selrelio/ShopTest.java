package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.PayItem;
import com.sg.brironor.unity.SGUnity;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class ShopTest {

	@After
	public void unpaid() {
		SGUnity.setPaid(false);
	}

	/**
	 * 商店 opens the store on its gift tab and the tabs switch the goods shown; a price button pays
	 * through the channel: unpaid leaves wealth and pay counters alone, paid grants the goods (pay 13:
	 * 80 diamonds, 6 yuan). The gold "+" opens the store on its gold tab.
	 */
	@Test
	public void tabsShowTheirGoodsAndOnlyAPaidPurchaseGrantsThem() throws Exception {
		GameHost host = hub();
		host.tap(373, 426); // 商店
		StoreUI store = StoreUI.getStoreUI();
		assertEquals(GameStage.getLayer(GameLayer.sprite), store.getParent());
		assertTrue(shows(host, 537) && !shows(host, 540) && !shows(host, 538));
		host.tap(60, 277); // gold tab
		assertTrue(shows(host, 540) && shows(host, 542) && shows(host, 541) && !shows(host, 537));
		host.tap(60, 376); // diamond tab
		assertTrue(shows(host, 538) && shows(host, 539) && !shows(host, 540));

		int diamonds = GameData.getDiamond(), money = PayItem.getPayMoney(), count = PayItem.getBuyCount();
		host.tap(303, 347); // 6 yuan, 80 diamonds
		host.seconds(0.2f);
		assertEquals("购买失败，服务器处理中，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(diamonds, GameData.getDiamond());
		assertEquals(money, PayItem.getPayMoney());
		assertEquals(count, PayItem.getBuyCount());
		SGUnity.setPaid(true);
		host.tap(303, 347);
		host.seconds(0.2f);
		assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(diamonds + 80, GameData.getDiamond());
		assertEquals(money + 600, PayItem.getPayMoney());
		assertEquals(count + 1, PayItem.getBuyCount());

		host.tap(805, 80); // close
		assertNull(store.getParent());
		host.tap(172, 27); // "+" on gold
		assertEquals(GameStage.getLayer(GameLayer.sprite), store.getParent());
		assertTrue(shows(host, 540) && !shows(host, 537));
	}

	/** The hub with the tutorial skipped as a player does: BACK six times on the title, then a tap. */
	static GameHost hub() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		for (int i = 0; i < 6; i++) {
			host.back();
		}
		host.tap(424, 240);
		host.seconds(1.5f);
		assertTrue(host.describe(), host.screen() instanceof MainScreen);
		assertFalse("the tutorial is skipped", host.describe().contains("TeachShape"));
		return host;
	}

	/** The image is shown on the screen now. */
	static boolean shows(GameHost host, int image) throws ReflectiveOperationException {
		return host.describe().contains(" " + PAK_ASSETS.imageNameStr[image] + "\n");
	}
}
