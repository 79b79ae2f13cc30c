package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.GluckPreferences;
import com.sg.brironor.unity.SGUnity;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class GiftPopUpTest {

	@After
	public void unpaid() {
		SGUnity.setPaid(false);
	}

	/**
	 * The hub's 限时大宝箱 (pay 1, 20 yuan) offers its bundle; the first ✕ brings the "残忍拒绝"
	 * second offer, whose unpaid buy closes both windows empty-handed; a paid buy from the offer
	 * grants the bundle; later a ✕ closes the offer at once (the second offer comes only once).
	 */
	@Test
	public void firstRefusalBringsTheSecondOfferOnceAndAPaidBuyGrantsTheBundle() throws Exception {
		GameHost host = ShopTest.hub();
		int gold = GameData.getGold(), diamonds = GameData.getDiamond();
		assertEquals(0, GluckPreferences.getIsFirstCancleGif());
		host.tap(600, 35); // 限时大宝箱
		assertTrue(host.describe(), ShopTest.shows(host, 565)); // its 20 yuan price
		host.tap(642, 87); // ✕
		assertEquals(1, GluckPreferences.getIsFirstCancleGif());
		assertTrue(host.describe(), ShopTest.shows(host, 80) && !ShopTest.shows(host, 565));
		host.tap(390, 293); // the second offer's buy, unpaid
		host.seconds(0.5f);
		assertEquals(host.describe(), 0, GameStage.getLayer(GameLayer.max).getChildren().size);
		assertEquals(gold, GameData.getGold());

		host.tap(600, 35);
		SGUnity.setPaid(true);
		host.tap(580, 415); // buy
		host.seconds(0.5f);
		assertEquals(gold + 15000, GameData.getGold());
		assertEquals(diamonds + 150, GameData.getDiamond());
		assertEquals(host.describe(), 0, GameStage.getLayer(GameLayer.max).getChildren().size);

		host.tap(600, 35);
		host.tap(642, 87);
		host.seconds(0.5f);
		assertEquals(host.describe(), 0, GameStage.getLayer(GameLayer.max).getChildren().size);
	}
}
