package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.sg.brironor.unity.SGUnity;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class AdTest {

	@After
	public void channel() {
		SGUnity.setConfig("ad360", null);
		SGUnity.setConfig("bestirAd", null);
	}

	/**
	 * A channel with video ads but no ad to show. The hub's daily free diamonds (ad 1) stay offered
	 * and grant nothing; the shop button's interstitial (ad 6, pay layout E) fails and the shop opens
	 * anyway; the shop's hourly free gift (ad 8) grants nothing and starts no countdown.
	 */
	@Test
	public void adsThatFindNoAdGrantNothingAndLeaveTheOffersOpen() throws Exception {
		SGUnity.setConfig("ad360", "1");
		SGUnity.setConfig("bestirAd", "1");
		GameHost host = ShopTest.hub();
		int gold = GameData.getGold(), diamonds = GameData.getDiamond();
		assertTrue(ShopTest.shows(host, 25));
		host.tap(47, 92); // the shaking free gift
		host.seconds(1);
		assertTrue(ShopTest.shows(host, 25));
		assertFalse(GameData.isDailyADGiftclose());
		assertEquals(diamonds, GameData.getDiamond());

		host.tap(373, 426); // 商店
		host.seconds(1);
		assertEquals(GameStage.getLayer(GameLayer.sprite), StoreUI.getStoreUI().getParent());
		assertTrue(ShopTest.shows(host, 30) && ShopTest.shows(host, 22)); // the gift tab's second item: an ad button
		host.tap(603, 347);
		host.seconds(1);
		assertEquals(0, ADCountdown.getCurSec(), 0);
		assertTrue("the button stays active", ShopTest.shows(host, 22) && !ShopTest.shows(host, 23));
		assertEquals(gold, GameData.getGold());
		assertEquals(diamonds, GameData.getDiamond());
	}

	/** The shop gift's ad countdown: at zero its numbers hide and the button comes back once. */
	@Test
	public void theAdCountdownEndsOnce() throws Exception {
		GameHost host = ShopTest.hub();
		final int[] ends = { 0 };
		ADCountdown.setCurSec(1);
		Group group = new Group();
		GameStage.addToLayer(GameLayer.ui, group);
		ADCountdown.showADCountdown(group, 0, 0, new Runnable() {
			@Override
			public void run() {
				ends[0]++;
			}
		});
		host.seconds(2.5f);
		assertEquals(0, ADCountdown.getCurSec(), 0);
		assertFalse(group.getChildren().first().isVisible());
		assertEquals(1, ends[0]);
		group.remove();
	}
}
