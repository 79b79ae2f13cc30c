package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PassRankGroup;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.Tools;
import com.sg.brironor.unity.SGUnity;

/** Victory on level 1: the result panel, stars, rewards, the next level unlocked and saved. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class BattleEndTest {

	@After
	public void leave() {
		Battles.leave();
		SGUnity.setConfig("ab", null);
		GameSuccess.isLuck = 0;
	}

	@Test
	public void bossDeathShowsResultUnlocksNextLevelAndSaves() throws Exception {
		GameHost host = Battles.fight();
		assertEquals(1, SelectInfo.getSelectSimpleIndex());
		int gold = GameData.getWealth().getGold();
		Enemy boss = BossTest.boss(host);
		boss.hp(1 - boss.getHp()); // shortens the fight: the boss is left 1 HP (the game's own Role.hp)
		BossTest.attack(host, boss, () -> !boss.isAlive());
		for (int i = 0; i < 60 && ReviveTest.child(GameSuccess.class) == null; i++) {
			host.seconds(0.25f);
		}
		assertNotNull(host.describe(), ReviveTest.child(GameSuccess.class));
		assertEquals("level 2 is unlocked", 2, SelectInfo.getSelectSimpleIndex());
		assertTrue(GameData.getSelectInfo().getStarNum(1, true) >= 1);
		assertTrue(GameData.getWealth().getGold() > gold);
		// what the next start reads back (GameData.initGameData)
		SelectInfo.setSelectSimpleIndex(1);
		Method read = GameData.class.getDeclaredMethod("readFreeData");
		read.setAccessible(true);
		read.invoke(null);
		assertEquals(2, SelectInfo.getSelectSimpleIndex());
		// OK, the first-clear rewards, then the level map
		host.tap(531, 397);
		for (int i = 0; i < 4 && !(host.screen() instanceof MainScreen); i++) {
			host.tap(580, 415);
			host.seconds(1);
		}
		assertTrue(host.describe(), host.screen() instanceof MainScreen);
	}

	/**
	 * In pay layout 3 ("D") the result's OK leads, after the rewards and a paid gift, to eight face-down cards; the
	 * one picked turns, then the other seven, and picking grants nothing; the close then leads to the level map.
	 */
	@Test
	public void layoutDShowsTheCardFlipAfterVictory() throws Exception {
		GameHost host = Battles.fight();
		Enemy boss = BossTest.boss(host);
		SGUnity.setConfig("ab", "3"); // the channel's pay layout; set after the hub, whose menus it gates with gifts
		boss.hp(1 - boss.getHp()); // shortens the fight, as above
		BossTest.attack(host, boss, () -> !boss.isAlive());
		for (int i = 0; i < 60 && ReviveTest.child(GameSuccess.class) == null; i++) {
			host.seconds(0.25f);
		}
		host.tap(531, 397); // OK
		// the two first-clear rewards (Get) and a paid gift (its close), in turn
		PassRankGroup cards = null;
		for (int i = 0; i < 12 && cards == null; i++) {
			host.seconds(1);
			host.tap(i % 2 == 0 ? 665 : 580, i % 2 == 0 ? 109 : 415);
			for (Actor a : ((Group) ReviveTest.child(GameSuccess.class)).getChildren()) {
				if (a instanceof PassRankGroup) {
					cards = (PassRankGroup) a;
				}
			}
		}
		assertNotNull(host.describe(), cards);
		Array<Image> faces = new Array<>();
		for (Actor a : cards.getChildren()) {
			if (a instanceof Image && faceDown((Image) a)) {
				faces.add((Image) a);
			}
		}
		assertEquals(8, faces.size);
		int gold = GameData.getWealth().getGold();
		Vector2 at = faces.get(5).localToStageCoordinates(new Vector2(faces.get(5).getWidth() / 2, faces.get(5).getHeight() / 2));
		host.tap(at.x - Tools.setOffX, at.y);
		host.seconds(1.5f);
		for (Image face : faces) {
			assertTrue("every card turned", !faceDown(face));
		}
		assertEquals("a pick grants nothing", gold, GameData.getWealth().getGold());
		host.seconds(2); // no gift is offered after the pick in this layout: the take-all offer and its close show
		assertFalse(host.describe(), host.describe().contains("ReceiveGroup"));
		host.tap(130, 33); // the close
		host.seconds(1);
		assertTrue(host.describe(), host.screen() instanceof MainScreen);
	}

	/** Shows the card back (image 84). */
	private static boolean faceDown(Image card) {
		TextureRegion r = ((TextureRegionDrawable) card.getDrawable()).getRegion(), back = Tools.getImage(84);
		return r.getTexture().toString().equals(back.getTexture().toString()) && r.getRegionX() == back.getRegionX()
				&& r.getRegionY() == back.getRegionY();
	}
}
