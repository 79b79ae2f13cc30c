/*
 * Checks that a Huawei channel build restores purchases the channel left unfinished: the test
 * seeds two orders in the "lost_order" preferences, launches, enters the hub from the title and
 * compares gold, diamonds and the pay total with their values before entry. The cleanup resets the
 * channel and the static Huawei flag, because statics outlive a test in the same JVM.
 */
package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.PayItem;
import com.sg.brironor.unity.SGUnity;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class HuaweiTest {

	@After
	public void channel() {
		SGUnity.setChannel(null, false, false);
		GMain.isHuaWei = false;
	}

	/** On a Huawei build the hub re-grants each order the channel left in "lost_order" (pay 11: 6000 gold, pay 13: 80 diamonds) and deletes it. */
	@Test
	public void theHubRegrantsEachLostOrderOnce() throws Exception {
		SharedPreferences lost = RuntimeEnvironment.getApplication().getSharedPreferences("lost_order", Context.MODE_PRIVATE);
		// commit() writes synchronously, so both orders are stored before the launch reads them.
		lost.edit().putString("order1", "11").putString("order2", "13").commit();
		SGUnity.setChannel("huawei", false, false);
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		assertTrue(host.screen() instanceof StartScreen);
		assertTrue(GMain.isHuaWei);
		// Read after the title shows and before entering the hub, so each difference counts only
		// the re-grant.
		int gold = GameData.getGold(), diamonds = GameData.getDiamond(), money = PayItem.getPayMoney();
		// A tap at the title's centre enters the hub, where the orders are granted.
		host.tap(424, 240);
		host.seconds(1);
		assertTrue(host.screen() instanceof MainScreen);
		assertEquals(gold + 6000, GameData.getGold());
		assertEquals(diamonds + 80, GameData.getDiamond());
		// 500 and 600 are the pay amounts of orders 11 and 13.
		assertEquals(money + 500 + 600, PayItem.getPayMoney());
		assertTrue(lost.getAll().isEmpty());
	}
}
