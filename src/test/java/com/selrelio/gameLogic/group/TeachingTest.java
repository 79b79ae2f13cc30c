package com.selrelio.gameLogic.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GMain;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.Tools;

/** The tutorial of a first launch: its overlay leads tap by tap into level 1 and through its fight; six BACK on the title skip it. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class TeachingTest {
	private static final int GROUD = Teaching.groudId, CHILD = Teaching.childId, SIMPLE = SelectInfo.getSelectSimpleIndex();

	@After
	public void leave() throws ReflectiveOperationException {
		GMain.getGMain().dispose();
		GMain.isTeachJump = false;
		Teaching.groudId = GROUD;
		Teaching.childId = CHILD;
		SelectInfo.setSelectSimpleIndex(SIMPLE);
		Field count = StartScreen.class.getDeclaredField("count");
		count.setAccessible(true);
		count.setInt(null, 0);
	}

	/** The centre of the tutorial's hole (the overlay's circle), or null when no step shows one. */
	private static Vector2 hole() {
		for (Actor a : GameStage.getLayer(GameLayer.top).getChildren()) {
			if (a instanceof TeachShape && a.isVisible()) {
				for (Actor c : ((Group) a).getChildren()) {
					if (c.getClass().getSimpleName().equals("CircleActor")) {
						return c.localToStageCoordinates(new Vector2(c.getWidth() / 2, c.getHeight() / 2));
					}
				}
			}
		}
		return null;
	}

	/** Taps the hole of the step shown, which must be (group, child); the step is saved (R4) as it advances. */
	private static void step(GameHost host, int group, int child) throws Exception {
		assertEquals(group + "/" + child, Teaching.groudId + "/" + Teaching.childId);
		Vector2 at = hole();
		assertTrue(host.describe(), at != null);
		host.tap(at.x, at.y);
		host.seconds(1.5f);
		int g = Teaching.groudId, c = Teaching.childId;
		Teaching.groudId = Teaching.childId = 0;
		Teaching.readTeach();
		assertEquals(g + "/" + c, Teaching.groudId + "/" + Teaching.childId);
	}

	/** Taps the hole shown on the battlefield, whose camera has moved by Tools.setOffX. */
	private static void tapHole(GameHost host) throws Exception {
		Vector2 at = hole();
		assertTrue(host.describe(), at != null);
		host.tap(at.x - Tools.setOffX, at.y);
	}

	/** About a second of fighting: towards the nearest enemy (▶ when there is none), then two attacks. */
	private static void fight(GameHost host) throws Exception {
		Alien alien = GameLogic.getAlien();
		float dx = 100;
		for (Enemy e : GameLogic.getEnemys()) {
			if (Math.abs(e.getX() - alien.getX()) < Math.abs(dx)) {
				dx = e.getX() - alien.getX();
			}
		}
		host.hold(dx < 0 ? 80 : 215, 405, Math.abs(dx) > 90 ? 0.4f : 0.05f);
		host.tap(767, 395);
		host.tap(767, 395);
	}

	@Test
	public void overlayLeadsFromTheHubIntoLevelOneAndThroughItsFight() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		host.tap(424, 240); // title
		host.seconds(2);
		// a tap beside the hole reaches nothing underneath
		host.tap(200, 200);
		assertEquals(Teaching.C_GO_RANK, Teaching.childId);
		assertFalse(SelectRankUI.getSelectRankUI().isVisible());

		step(host, 1, Teaching.C_GO_RANK); // the hub's battle button
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		step(host, 1, Teaching.C_SELECT_RANK); // level 1
		assertTrue(RoleUI.getRoleUI().getParent() != null);
		step(host, 1, Teaching.C_GO_GAME); // go
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.5f);
		}
		assertTrue(host.describe(), host.screen() instanceof GameScreen);

		// the fight: after the story the move hint waits for the first wave, then each step pauses
		// the game until its button is tapped through the hole
		for (int i = 0; i < 10 && hole() == null; i++) {
			host.tap(424, 240);
			host.seconds(0.5f);
		}
		assertEquals(Teaching.C_ROLE_MOVE, Teaching.childId);
		host.hold(215, 405, 1.5f); // ▶ of the move button, inside the hole
		assertEquals(Teaching.C_ATTACK, Teaching.childId);
		host.seconds(0.5f);
		assertTrue(GameLogic.isGamePause());
		tapHole(host);
		assertFalse(GameLogic.isGamePause());
		assertEquals(Teaching.C_ROLE_DOUBLE, Teaching.childId);
		for (int i = 0; i < 120 && hole() == null; i++) { // the dash hint comes with the second wave
			fight(host);
		}
		tapHole(host);
		tapHole(host);
		assertEquals(Teaching.C_SKILL, Teaching.childId);
		for (int i = 0; i < 120 && hole() == null; i++) { // the skill hint comes once the wave is beaten
			fight(host);
		}
		assertTrue(GameLogic.isGamePause());
		tapHole(host);
		assertFalse(GameLogic.isGamePause());
		assertEquals(Teaching.C_RANK_ONE, Teaching.childId);
	}

	/**
	 * From the save of a player who left level 1's result (step C_SUCCESS, level 2 open): the hub's hero upgrade with
	 * the free book, level 2 up to its rage and swipe steps, its victory, then the summoner charge and the skill
	 * upgrade to the tutorial's end.
	 */
	@Test
	public void afterLevelOneTheOverlayLeadsThroughUpgradeLevelTwoAndSummonerToTheEnd() throws Exception {
		GameHost host = GameHost.launch(false);
		Teaching.groudId = Teaching.G_2; // as saved on level 1's result, before the title reads it
		Teaching.childId = Teaching.C_SUCCESS;
		host.seconds(8);
		SelectInfo.setSelectSimpleIndex(2); // level 1 cleared
		host.tap(424, 240); // title
		host.seconds(2);
		assertTrue(host.describe(), host.screen() instanceof MainScreen);

		// the hub opens the hero group: hero panel, upgrade, the free primary book
		int level = GameData.getAlienData(0).getLevel();
		step(host, 3, Teaching.C_GO_ROLE);
		step(host, 3, Teaching.C_GO_UP);
		assertEquals("the step gives a primary book", 1, GameData.getExpBook(ExpBook.BookType.primary.getId()).getNumber());
		step(host, 3, Teaching.C_USE_EXPBOOK);
		assertEquals(0, GameData.getExpBook(ExpBook.BookType.primary.getId()).getNumber());
		assertTrue("the book raised the hero", GameData.getAlienData(0).getLevel() > level);
		host.tap(587, 416); // the level-up panel's OK closes the hero pages back to the hub
		host.seconds(1);

		step(host, 4, Teaching.C_GO_RANK_TOW);
		step(host, 4, Teaching.C_SELECT_RANK_TOW);
		step(host, 4, Teaching.C_GO_GAME_TOW);
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.5f);
		}
		assertEquals(2, GameLogic.getRank());
		for (int i = 0; i < 10 && hole() == null && GameLogic.getEnemyBoss() == null; i++) { // the opening story
			host.tap(424, 240);
			host.seconds(0.5f);
		}
		// brings in the boss wave, as GameControl.outEnemyCheck does when the hero passes its start (shortens the walk)
		OutEnemy wave = new OutEnemy();
		wave.nextId = -1;
		wave.enemyDatas.add(new EnemyData(9, 0, 0, 0));
		GameLogic.outEnemy(wave);
		for (int i = 0; i < 100 && hole() == null; i++) { // the rage hint comes once the boss has shown itself
			host.seconds(0.1f);
		}
		assertEquals(Teaching.C_KILL, Teaching.childId);
		assertTrue(GameLogic.isGamePause());
		tapHole(host);
		assertFalse(GameLogic.isGamePause());
		assertEquals(Teaching.C_SLIDE, Teaching.childId);
		// the swipe hint comes with the rage's sliding field; the replayed tap is refused while the boss's hit
		// holds the hero (GameControl.isControl), and then the player taps the rage button again
		for (int i = 0; i < 30 && hole() == null; i++) {
			host.tap(581, 416);
			host.seconds(0.3f);
		}
		assertTrue(host.describe(), hole() != null);
		host.swipe(600, 240, 250, 240, 0.3f);
		host.seconds(0.5f);
		assertEquals(Teaching.C_RANK_TOW, Teaching.childId);

		// victory: the boss is left 1 HP (the game's own Role.hp) to shorten the fight
		Enemy boss = GameLogic.getEnemyBoss();
		boss.hp(1 - boss.getHp());
		for (int i = 0; i < 120 && hole() == null; i++) {
			fight(host);
		}
		assertEquals(Teaching.C_SUCCESS_TOW, Teaching.childId);
		host.tap(587, 416); // the level-up panel, above the overlay
		host.seconds(1);
		tapHole(host); // the result's OK
		assertEquals(Teaching.C_PASS_TOW, Teaching.childId);
		for (int i = 0; i < 10 && !(host.screen() instanceof MainScreen); i++) {
			if (hole() != null) {
				tapHole(host); // the first-clear reward
			} else {
				host.tap(580, 415); // the next reward's Get
			}
			host.seconds(1);
		}
		assertTrue(host.describe(), host.screen() instanceof MainScreen);

		// the summoner: light-stones topped up for the first charge, then the skill upgrade
		assertEquals(221, GameData.getWealth().getConsumeX());
		step(host, 6, Teaching.C_GO_LOCK);
		step(host, 6, Teaching.C_CHARGED);
		assertTrue("the charge spent light-stones", GameData.getWealth().getConsumeX() < 221);
		step(host, 7, Teaching.C_CHARGED_SUCCESS);
		host.seconds(1);
		int gold = GameData.getWealth().getGold();
		step(host, 8, Teaching.C_GO_SKILL);
		step(host, 8, Teaching.C_SKILL_UP);
		assertTrue("the upgrade spent gold", GameData.getWealth().getGold() < gold);
		step(host, 9, Teaching.C_SKILL_UP_SUCCESS);
		assertEquals(Teaching.C_END, Teaching.childId);
		assertNull(host.describe(), hole());
	}

	@Test
	public void sixBackOnTheTitleSkipTheTutorial() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		for (int i = 0; i < 5; i++) {
			host.back();
		}
		assertFalse(GMain.isTeachJump);
		host.back();
		host.tap(424, 240);
		host.seconds(2);
		assertNull(host.describe(), hole());
		host.tap(684, 426); // the battle button works without the overlay
		host.seconds(1);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		assertEquals(Teaching.C_GO_RANK, Teaching.childId);
	}
}
