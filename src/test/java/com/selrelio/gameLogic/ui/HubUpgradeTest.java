/*
 * Tests for making the current hero stronger from the hub: exp books in the level-up panel, the
 * roster's paid one-key level-up, skill upgrades, and the 宇宙火花 charging panel. Each test starts at
 * the hub from Hub.enter and first hits the shortfall case (no book or diamonds, no payment, hero
 * level too low or too little gold, or too few stones), checking that nothing changed. It then
 * supplies what was missing and checks that the resource is spent and the hero improves. Purchase
 * pop-ups are Receive groups on the max layer; offer finds one and unpaid closes it.
 */
package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.sg.brironor.unity.SGUnity;

/** Making a hero stronger from the hub: exp books, the paid one-key level-up, skills and the summoner grid. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class HubUpgradeTest {

	/**
	 * Runs after every test; resetting the paid flag undoes the one-key test's paid step so no
	 * later test buys.
	 */
	@After
	public void restore() throws Exception {
		GMain.isTeachJump = false;
		SGUnity.setPaid(false);
		Hub.restore();
	}

	/** A purchase pop-up on the max layer showing the image, or null. */
	private static Receive offer(GameHost host, int image) throws Exception {
		Receive r = Hub.find(GameStage.getLayer(GameLayer.max), Receive.class, 0);
		// Both must hold: a Receive on the max layer and the given image on screen. Either one
		// missing gives null, which the callers turn into a failed assertion carrying
		// host.describe().
		return r != null && Hub.shows(host, image) ? r : null;
	}

	/** Buys nothing: the stand-in billing answers unpaid and the pop-up closes. */
	private static void unpaid(GameHost host, Receive offer) throws Exception {
		// Button 0 of the pop-up is its buy button; with paying off the purchase fails.
		Hub.tap(host, Hub.find(offer, TouchButton.class, 0));
		// The pop-up must be gone so the next tap reaches the panel underneath.
		assertNull(host.describe(), Hub.find(GameStage.getLayer(GameLayer.max), Receive.class, 0));
	}

	@Test
	public void expBookOrItsDiamondPriceLevelsTheHeroUp() throws Exception {
		GameHost host = Hub.enter();
		Hub.tap(host, MainUI.getMainUI().findActor("角色升级"));
		ExpUp panel = ExpUp.getExpUp();
		assertSame(GameStage.getLayer(GameLayer.sprite), panel.getParent());
		AlienData alien = GameData.getCurrentAlien();
		ExpBook primary = GameData.getExpBooks().get(0);
		int level = alien.getLevel();
		// The first tap must meet the empty case, with no book and no diamonds.
		assertEquals(0, primary.getNumber() + GameData.getDiamond()); // a fresh save
		// no book and no diamonds: the diamond chest is offered
		Hub.tap(host, panel.findActor("button0"));
		Receive chest = offer(host, 621);
		assertTrue(host.describe(), chest != null);
		assertEquals(level, alien.getLevel());
		unpaid(host, chest);

		primary.addNumber(1); // books come from battles, chests and the shop
		Hub.tap(host, panel.findActor("button0"));
		assertEquals(0, primary.getNumber());
		assertEquals("0", Hub.num(panel.<GNumSprite>findActor("num0")));
		// On a fresh save one book is enough for at least one level.
		assertTrue(alien.getLevel() > level);
		assertEquals(alien.getLevel() + "/60", Hub.num(panel.<GNumSprite>findActor("lvNumSprite")));
		// The level-up notice goes on the top layer; the "sure" tap below closes it so it does not
		// catch the next tap.
		assertSame("the level-up panel", GameStage.getLayer(GameLayer.top), GameAlienUp.getGameAlienUp().getParent());

		Hub.tap(host, GameAlienUp.getGameAlienUp().findActor("sure"));

		// with no book left a book costs its diamond price
		level = alien.getLevel();
		int exp = alien.getExp();
		// Diamonds are set to exactly the book's price, so buying one leaves 0.
		GameData.getWealth().setDiamond(primary.getBuyDiamond()); // what the shop sells
		Hub.tap(host, panel.findActor("button0"));
		assertEquals(0, GameData.getDiamond());
		// The bought book either levels the hero or adds exactly its exp; with 30 exp and a
		// 100-exp book that gives 130 without a level-up.
		assertTrue(alien.getLevel() > level || alien.getExp() == exp + primary.getExp());
	}

	@Test
	public void oneKeyLevelUpNeedsThePaymentToGo() throws Exception {
		GameHost host = Hub.enter();
		Hub.tap(host, MainUI.getMainUI().findActor("角色"));
		RoleUI role = RoleUI.getRoleUI();
		AlienData alien = GameData.getCurrentAlien();
		int level = alien.getLevel();
		Hub.tap(host, role.findActor("一键升级"));
		assertEquals("购买失败，服务器处理中，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(level, alien.getLevel());
		assertNull(GameAlienUp.getGameAlienUp().getParent());

		SGUnity.setPaid(true);
		Hub.tap(host, role.findActor("一键升级"));
		// A paid one-key level-up adds 20 levels, so level 1 becomes 21 and the roster shows
		// "21/60".
		assertEquals(level + 20, alien.getLevel());
		assertEquals(alien.getLevel() + "/60", Hub.num(role.<GNumSprite>findActor("lvNum")));
		assertSame(GameStage.getLayer(GameLayer.top), GameAlienUp.getGameAlienUp().getParent());
	}

	@Test
	public void skillUpgradeCostsGoldAndWaitsForTheHeroLevel() throws Exception {
		GameHost host = Hub.enter();
		Hub.tap(host, MainUI.getMainUI().findActor("技能升级"));
		SkillUpUI panel = SkillUpUI.getSkillUpUI();
		assertSame(GameStage.getLayer(GameLayer.sprite), panel.getParent());
		Group row = panel.findActor("skill1");
		TouchButton up = Hub.find(row, TouchButton.class, 0);
		AlienData alien = GameData.getCurrentAlien();
		SkillData skill = alien.getSkill(1);
		int level = skill.getLevel();
		// A skill at the hero's level is expected to be refused with a tip, not charged.
		assertEquals(level, alien.getLevel()); // a fresh save: the skill is at the hero's level
		Hub.tap(host, up);
		assertTrue("tip: raise the hero first", Hub.shows(host, 487));
		assertEquals(level, skill.getLevel());

		// getNextExp is the exp still missing for the next level, so this raises the hero exactly
		// one level and lifts the skill cap.
		alien.addExp(alien.getNextExp()); // what an exp book does
		// The price is read after the level-up and before gold is set, so it is the cost of the
		// very next level.
		int price = skill.getNextLevelGold();
		assertTrue(GameData.getGold() < price);
		Hub.tap(host, up);
		Receive chest = offer(host, 627);
		assertTrue(host.describe(), chest != null);
		assertEquals(level, skill.getLevel());
		unpaid(host, chest);

		// Gold equal to the price, so the upgrade must leave exactly 0.
		GameData.getWealth().setGold(price); // what battles earn
		int fighting = alien.getFighting();
		Hub.tap(host, up);
		assertEquals(level + 1, skill.getLevel());
		assertEquals(0, GameData.getGold());
		assertTrue(alien.getFighting() > fighting);
		// The skill name carries its level after a space, so going from 1 to 2 must show " 2".
		assertTrue(Hub.text(row.<GTextActor>findActor("skillName")).contains(" " + (level + 1)));
	}

	@Test
	public void chargingSpendsLightStonesOnTheNextDot() throws Exception {
		GameHost host = Hub.enter();
		Hub.tap(host, MainUI.getMainUI().findActor("宇宙火花"));
		LockUI panel = LockUI.getLockUI();
		assertSame(GameStage.getLayer(GameLayer.sprite), panel.getParent());
		LockData lock = GameData.getLockData();
		// index is the next dot to charge and need is its stone cost.
		int index = lock.getIndex(), need = lock.getNeedX();
		assertTrue(need > GameData.getConsumeX()); // a fresh save
		Hub.tap(host, panel.findActor("chargedButton"));
		Receive chest = offer(host, 616);
		assertTrue(host.describe(), chest != null);
		assertEquals(index, lock.getIndex());
		unpaid(host, chest);

		// Exactly the cost, so charging must leave 0 stones and the allCX counter must read "0".
		GameData.getWealth().setConsumeX(need); // what battles earn
		AlienData alien = GameData.getCurrentAlien();
		int fighting = alien.getFighting();
		Hub.tap(host, panel.findActor("chargedButton"));
		assertEquals(index + 1, lock.getIndex());
		assertEquals(0, GameData.getConsumeX());
		assertEquals("0", Hub.num(panel.<GNumSprite>findActor("allCX")));
		assertTrue("the dot's bonus reaches the hero", alien.getFighting() > fighting);
	}
}
