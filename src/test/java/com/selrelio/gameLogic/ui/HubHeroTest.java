/*
 * Robolectric tests that drive the game's hub through a GameHost and check the singleton panels,
 * GameData and toasts after each tap. Each test starts from Hub.enter, finds actors by type and
 * index with Hub.find or by name with findActor, taps them with Hub.tap, and compares the shown
 * numbers against GameData. The panels and GameData are statics shared by every test, so the
 * @After method puts back the paid flag, the tutorial jump flag and whatever Hub.restore resets.
 * Several checks rely on a fresh save: hero 0 current, gold below 30000, heroes 1 and 2 locked.
 */
package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GMain;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.GifTop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.sg.brironor.unity.SGUnity;

/** The hub (main menu) a fresh save reaches, its hero carousel, hero unlocks and the hero roster. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class HubHeroTest {

	/**
	 * Runs after every test, passed or failed; resetting the paid flag matters because
	 * summonOfferUnlocksHeroTwoOnlyWhenPaid turns paying on, and a later test expecting the
	 * purchase-failed toast would otherwise buy.
	 */
	@After
	public void restore() throws Exception {
		GMain.isTeachJump = false;
		SGUnity.setPaid(false);
		Hub.restore();
	}

	/** The left panel's numbers: level, HP, attack, defence. */
	private static void assertStats(AlienData alien) throws Exception {
		MainUI main = MainUI.getMainUI();
		// The order here must match the order in which Hub.find meets the main UI's number sprites
		// (index 0 level, 1 HP, 2 attack, 3 defence); a number sprite added earlier in the panel
		// would shift every index.
		int[] want = { alien.getLevel(), alien.getHp(), alien.getAttack(), alien.getDefence() };
		for (int i = 0; i < 4; i++) {
			// Hub.num gives the sprite's shown digits as a string, so a level of 1 must read "1".
			assertEquals(String.valueOf(want[i]), Hub.num(Hub.find(main, GNumSprite.class, i)));
		}
	}

	/** The carousel's arrows: 0 left, 1 right. */
	private static TextureButton arrow(int i) {
		return Hub.find(MainUI.getMainUI(), TextureButton.class, i);
	}

	@Test
	public void hubShowsWealthGiftsHeroAndMenu() throws Exception {
		GameHost host = Hub.enter();
		// The carousel panel and the three gift panels sit on the sprite layer, while the wealth
		// bar sits on the ui layer.
		Group sprite = GameStage.getLayer(GameLayer.sprite);
		MainUI main = MainUI.getMainUI();
		assertSame(sprite, main.getParent());
		assertTrue(main.isVisible());
		assertFalse(SelectRankUI.getSelectRankUI().isVisible());
		assertSame(sprite, GifLeft.getGifLeft().getParent());
		assertSame(sprite, GifTop.getGifTop().getParent());
		assertSame(sprite, GifBottom.getGifBottom().getParent());
		assertTrue(Hub.shows(host, 1)); // background
		WealthGroup wealth = WealthGroup.getWealthGroup();
		assertSame(GameStage.getLayer(GameLayer.ui), wealth.getParent());
		// Wealth number sprite 0 is gold and 1 is diamonds.
		assertEquals(String.valueOf(GameData.getGold()), Hub.num(Hub.find(wealth, GNumSprite.class, 0)));
		assertEquals(String.valueOf(GameData.getDiamond()), Hub.num(Hub.find(wealth, GNumSprite.class, 1)));
		// the current hero in the carousel, its name and stats
		int hero = GameData.getCurrentAlienId();
		// An actor's getStage() is non-null only while it is attached to a stage, so this checks
		// that the current hero's carousel item is actually on screen, not merely created.
		assertNotNull(main.getAlienItems().get(hero).getStage());
		assertTrue(Hub.shows(host, A.getAlienNameResId(hero)));
		assertStats(GameData.getAlienData(hero));
		// findActor looks the buttons up by their Chinese names; a missing name returns null and
		// the test fails with a NullPointerException rather than the assertion message.
		for (String button : new String[] { "进入关卡", "角色升级", "技能升级", "设置", "商店", "宇宙火花", "绝技", "角色" }) {
			assertTrue(button, main.findActor(button).isVisible());
		}
		assertTrue("hub music", GAssetsManager.getMusic(2).isPlaying());
	}

	/** GameFailure's 技能升级 button: back to the hub with the skill panel open, once. */
	@Test
	public void hubAfterAFailureOpensTheAskedPanel() throws Exception {
		GameHost host = Hub.enter();
		// Both values must be set before the MainScreen is built, since they are static and the
		// new screen is what acts on them.
		MainScreen.setMain(MainScreen.TYPE_MAIN);
		MainScreen.setPop(MainScreen.POP_SKILLUP);
		// A zero-length fade; the 1.5 seconds after it let the screen switch and the panels open.
		GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
		host.seconds(1.5f);
		assertTrue(MainUI.getMainUI().isVisible());
		assertSame(GameStage.getLayer(GameLayer.sprite), SkillUpUI.getSkillUpUI().getParent());

		// In the skill panel, TextureButton index 2 is its close button.
		Hub.tap(host, Hub.find(SkillUpUI.getSkillUpUI(), TextureButton.class, 2)); // close
		// The pop request is not set again, so a second hub entry must come back without the skill
		// panel.
		GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
		host.seconds(1.5f);
		assertNull("the request was used up", SkillUpUI.getSkillUpUI().getParent());
	}

	@Test
	public void arrowsBrowseHeroesAndMakeTheShownOneCurrent() throws Exception {
		GameHost host = Hub.enter();
		assertEquals(0, GameData.getCurrentAlienId());
		// The right arrow both scrolls the carousel and makes hero 1 current, with no confirm
		// step.
		Hub.tap(host, arrow(1));
		assertEquals(1, GameData.getCurrentAlienId());
		assertNotNull(MainUI.getMainUI().getAlienItems().get(1).getStage());
		assertTrue(Hub.shows(host, A.getAlienNameResId(1)));
		assertStats(GameData.getAlienData(1));
		Hub.tap(host, arrow(0));
		assertEquals(0, GameData.getCurrentAlienId());
		assertTrue(Hub.shows(host, A.getAlienNameResId(0)));
	}

	@Test
	public void heroOneUnlocksFor30000GoldAndIsRefusedWhenShort() throws Exception {
		GameHost host = Hub.enter();
		Hub.tap(host, arrow(1));
		AlienItem item = MainUI.getMainUI().getAlienItems().get(1);
		TouchButton unlock = Hub.find(item, TouchButton.class, 0);
		int gold = GameData.getGold();
		// Without this guard a save already holding 30000 gold would unlock on the first tap, and
		// the refusal checks would be meaningless.
		assertTrue(gold < 30000); // a fresh save
		Hub.tap(host, unlock);
		// A refusal changes nothing: the hero stays locked and the gold is untouched.
		assertEquals("金币不足!", ShadowToast.getTextOfLatestToast());
		assertFalse(GameData.getAlienData(1).isUnlock());
		assertEquals(gold, GameData.getGold());

		// Tops gold up to exactly the price: with 2000 gold it adds 28000, so the unlock then
		// leaves 0.
		WealthGroup.getWealthGroup().addGoldNum(30000 - gold); // what battles earn
		Hub.tap(host, unlock);
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertEquals(0, GameData.getGold());
		// Once the hero is unlocked, its unlock button is hidden.
		assertFalse(unlock.isVisible());
	}

	/** The offer pop-up of the hub's ui layer. */
	private static Receive offer() {
		// Returns null when no pop-up is on the ui layer, which is what the assertNull after an
		// unpaid purchase relies on.
		return Hub.find(GameStage.getLayer(GameLayer.ui), Receive.class, 0);
	}

	@Test
	public void summonOfferUnlocksHeroTwoOnlyWhenPaid() throws Exception {
		GameHost host = Hub.enter();
		// Two right taps move from hero 0 to hero 2.
		Hub.tap(host, arrow(1));
		Hub.tap(host, arrow(1));
		TouchButton unlock = Hub.find(MainUI.getMainUI().getAlienItems().get(2), TouchButton.class, 0);
		int gold = GameData.getGold();
		Hub.tap(host, unlock);
		// host.describe() is the failure message, so a failing run lists what was on screen.
		assertTrue(host.describe(), Hub.shows(host, 620)); // 召唤 hero 2, 10 yuan
		Hub.tap(host, Hub.find(offer(), TouchButton.class, 0));
		assertEquals("购买失败，服务器处理中，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertNull(host.describe(), offer());
		assertFalse(GameData.getAlienData(2).isUnlock());
		assertEquals(gold, GameData.getGold());

		// The same two taps with paying on now unlock hero 2 and add 3000 gold on top of the gold
		// held before.
		SGUnity.setPaid(true);
		Hub.tap(host, unlock);
		Hub.tap(host, Hub.find(offer(), TouchButton.class, 0));
		assertTrue(GameData.getAlienData(2).isUnlock());
		assertEquals(gold + 3000, GameData.getGold());
		assertFalse(unlock.isVisible());
	}

	@Test
	public void rosterShowsTheHeroAndBrowsingMakesItCurrent() throws Exception {
		GameHost host = Hub.enter();
		Hub.tap(host, MainUI.getMainUI().findActor("角色"));
		RoleUI role = RoleUI.getRoleUI();
		assertSame(GameStage.getLayer(GameLayer.sprite), role.getParent());
		AlienData hero = GameData.getAlienData(GameData.getCurrentAlienId());
		// The roster shows the level over a cap of 60, so level 1 reads "1/60".
		assertEquals(hero.getLevel() + "/60", Hub.num(role.<GNumSprite>findActor("lvNum")));
		assertEquals(String.valueOf(hero.getFighting()), Hub.num(role.<GNumSprite>findActor("fightingNum")));
		for (String button : new String[] { "升级", "一键升级", "技能升级" }) {
			assertTrue(button, role.findActor(button).isVisible());
		}

		// In the roster, TextureButton index 1 is the right arrow and index 2 is close; browsing
		// here also changes the current hero.
		Hub.tap(host, Hub.find(role, TextureButton.class, 1)); // the right arrow
		assertEquals(1, GameData.getCurrentAlienId());
		assertTrue(Hub.shows(host, A.getAlienNameResId(1)));
		assertEquals(String.valueOf(GameData.getAlienData(1).getFighting()),
				Hub.num(role.<GNumSprite>findActor("fightingNum")));

		Hub.tap(host, Hub.find(role, TextureButton.class, 2)); // close
		assertNull(role.getParent());
		// After the roster closes, the hub's carousel follows the hero that was picked there.
		assertNotNull("the hub shows the hero picked", MainUI.getMainUI().getAlienItems().get(1).getStage());
	}

	/**
	 * The roster's text: a text actor with wrapping off keeps its line whole in a narrow box, and a text
	 * group handed a new text actor keeps its own listeners.
	 */
	@Test
	public void textKeepsWrappingOffAndItsGroupsListeners() throws Exception {
		GameHost host = Hub.enter();
		// The last argument false turns wrapping off.
		GTextActor line = new GTextActor(GameAssist.getBitmapFont1(), "one two three four", false);
		// A 40-wide box is far narrower than the four words, so a wrapping actor would lay them
		// out over several runs.
		line.setWidth(40);
		GTextActor.TextFont text = new GTextActor.TextFont();
		ClickListener click = new ClickListener();
		text.addListener(click);
		// The listener is added before the text actor is handed over, so this checks that
		// setTextActor does not drop the group's own listeners.
		text.setTextActor(line);
		GameStage.addToLayer(GameLayer.max, text);
		// One frame lets the stage lay out the text before the run count is read.
		host.frame();
		assertEquals(1, line.getLayout().runs.size);
		assertTrue(text.getListeners().contains(click, true));
		assertEquals(1, text.getChildren().size);
		// Taken off the max layer so later tests see that layer empty.
		text.remove();
	}
}
