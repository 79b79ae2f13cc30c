package com.selrelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.selrelio.core.util.GRecord;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.PayItem;

/**
 * Quitting and starting again: a new process reads the records (GRecord) back through GameData's
 * and Teaching's own read methods at boot. One JVM cannot start a second process (the game's statics
 * and its loaded "gameData" stay), so the test changes the values in memory after the writes and
 * runs those read methods, as the next start does. Wealth and volumes: WealthSaveTest, GDirectedGameTest.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class SaveTest {

	@Test
	public void tutorialStepLevelsStarsHeroesAndPaymentsComeBackFromTheRecords() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		host.tap(424, 240);
		host.seconds(1.5f);
		assertTrue(host.screen() instanceof MainScreen);
		int child = Teaching.childId;
		host.tap(684, 426); // 进入关卡, the tutorial's first step
		host.seconds(1);
		assertTrue("the tutorial moved on", Teaching.childId != child);
		// R4 holds the five tutorial ints, and nothing else
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);
		for (int v : new int[] { Teaching.groudId, Teaching.childId, Teaching.getTryOut(), 0, 0 }) {
			dos.writeInt(v);
		}
		assertArrayEquals(bytes.toByteArray(), record(GameData.SAVE_TEACH));

		// what later play saves: a level cleared with 3 stars and a chest, a hero bought, levels gained, a purchase
		SelectInfo.setSelectSimpleIndex(5);
		SelectInfo.info().setStarNum(3, true, 3);
		SelectInfo.info().setRewardState(0, 1, true);
		GameData.writeFreeData();
		AlienData hero = GameData.getAlienData(0);
		hero.addExp(500);
		GameData.unlockAlien(2);
		hero.getSkill(1).upLevel();
		GameData.writeData();
		PayItem.paySuccess(13);
		assertEquals(4 * 125, record(GameData.SAVE_FREE).length);
		int groud = Teaching.groudId, teachChild = Teaching.childId, level = hero.getLevel(), exp = hero.getExp(),
				skill = hero.getSkill(1).getLevel(), money = PayItem.getPayMoney();

		// play on without saving, then start again
		Teaching.groudId = Teaching.childId = 0;
		SelectInfo.setSelectSimpleIndex(1);
		SelectInfo.info().getStar(0, true)[2] = 0;
		SelectInfo.info().getReward(0, true)[1] = 0;
		hero.addExp(5000);
		GameData.getAlienData(2).unlock = 1;
		hero.getSkill(1).upLevel();
		PayItem.addPayMoney(100);
		Teaching.readTeach();
		for (String read : new String[] { "readFreeData", "readData", "readActivity" }) {
			Method m = GameData.class.getDeclaredMethod(read);
			m.setAccessible(true);
			m.invoke(null);
		}
		assertEquals(groud, Teaching.groudId);
		assertEquals(teachChild, Teaching.childId);
		assertEquals(5, SelectInfo.getSelectSimpleIndex());
		assertEquals(3, SelectInfo.info().getStarNum(3, true));
		assertEquals(1, SelectInfo.info().getRewardState(0, 1, true));
		assertEquals(level, hero.getLevel());
		assertEquals(exp, hero.getExp());
		assertTrue(GameData.getAlienData(2).isUnlock());
		assertEquals(skill, hero.getSkill(1).getLevel());
		assertEquals(money, PayItem.getPayMoney());
	}

	private static byte[] record(int id) {
		final byte[][] out = { null };
		GRecord.readRecord(id, dis -> {
			out[0] = new byte[dis.available()];
			dis.readFully(out[0]);
		});
		return out[0];
	}
}
