package com.selrelio.gameLogic.data;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class WealthSaveTest {

	/**
	 * The wealth record (R1) keeps gold, diamonds, light-stones and the counts of the three exp
	 * books (ids 3, 4, 5: primary, middle, advanced), and the fields saved after them still line up.
	 */
	@Test
	public void wealthAndExpBooksComeBackFromTheWealthRecord() throws Exception {
		GameHost host = GameHost.launch(false);
		for (int i = 0; i < 40 && !(host.screen() instanceof StartScreen); i++) {
			host.seconds(0.5f); // the title comes once GameData.initGameData has run
		}
		Wealth wealth = GameData.getWealth();
		int[] was = { wealth.getGold(), wealth.getDiamond(), wealth.getConsumeX(), GameData.getExpBook(3).getNumber(),
				GameData.getExpBook(4).getNumber(), GameData.getExpBook(5).getNumber(), GameData.getCurrentAlienId() };
		boolean firstRelive = GameData.isFirstRelive();
		set(wealth, 12345, 678, 90, 4, 5, 6, 2, false);
		GameData.writeWealth();
		set(wealth, 0, 0, 0, 0, 0, 0, 0, true);
		// the read the next start makes (GameData.initGameData)
		Method read = GameData.class.getDeclaredMethod("readWealth");
		read.setAccessible(true);
		read.invoke(null);
		assertEquals(12345, wealth.getGold());
		assertEquals(678, wealth.getDiamond());
		assertEquals(90, wealth.getConsumeX());
		assertEquals(4, GameData.getExpBook(3).getNumber());
		assertEquals(5, GameData.getExpBook(4).getNumber());
		assertEquals(6, GameData.getExpBook(5).getNumber());
		assertEquals(2, GameData.getCurrentAlienId());
		assertEquals(false, GameData.isFirstRelive());
		// the game's data outlives this launch in this process: leave it as it was
		set(wealth, was[0], was[1], was[2], was[3], was[4], was[5], was[6], firstRelive);
		GameData.writeWealth();
	}

	private static void set(Wealth wealth, int gold, int diamond, int consumeX, int primary, int middle,
			int advanced, int alien, boolean firstRelive) {
		wealth.setGold(gold);
		wealth.setDiamond(diamond);
		wealth.setConsumeX(consumeX);
		GameData.getExpBook(3).setNumber(primary);
		GameData.getExpBook(4).setNumber(middle);
		GameData.getExpBook(5).setNumber(advanced);
		GameData.setCurrentAlien(alien);
		GameData.setFirstRelive(firstRelive);
	}
}
