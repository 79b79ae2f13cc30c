package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** The four skill buttons of each of the five heroes in level 1-1. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class BattleSkillTest {
	/** The skill buttons' centres (GameUI.skillPostion plus half a 64 px button). */
	private static final int[][] BUTTON = { { 678, 434 }, { 685, 361 }, { 743, 310 }, { 813, 311 } };

	@After
	public void leave() {
		GameData.setCurrentAlien(0);
		Battles.leave();
	}

	@Test
	public void eachHeroCastsItsFourSkillsWithCooldownsBulletsAndTheFullScreenFourth() throws Exception {
		GameHost host = Battles.fight();
		for (int hero = 0; hero < 5; hero++) {
			if (hero > 0) {
				// the hero panel's choice of hero, then its go button's path (RoleUI.goGame)
				GameData.setCurrentAlien(hero);
				Object before = host.screen();
				GMain.getGMain().loadToScreen(new GameScreen(), GTransitionFade.init(0), new LoadingGroup());
				for (int i = 0; i < 60 && !(host.screen() != before && GameLogic.getAlien() != null
						&& GameLogic.getAlien().isVisible() && !GameControl.isButtonPause()); i++) {
					host.seconds(0.5f);
					if (host.screen() != before && GameLogic.getAlien() != null && GameLogic.getAlien().isVisible()) {
						host.tap(424, 240); // the opening story
					}
				}
			}
			Alien alien = GameLogic.getAlien();
			assertEquals(hero, alien.getId());
			Actor background = GameControl.getControl().getChildren().first();
			Set<Actor> seen = new HashSet<>();
			long skill1 = 0;
			for (int skill = 1; skill <= 4; skill++) {
				waitFree(host);
				host.tap(BUTTON[skill - 1][0], BUTTON[skill - 1][1]);
				skill1 = skill == 1 ? Gdx.graphics.getFrameId() : skill1; // a frame is 1/60 s of game time
				assertTrue("hero " + hero + " skill " + skill, alien.isSkilling());
				if (skill == 4) { // the whole screen is the skill's: no background, the hero can't be hit
					assertFalse("hero " + hero + " background", background.isVisible());
					assertFalse("hero " + hero + " hittable", alien.isCanHit());
				}
				for (int i = 0; i < 300 && alien.isAtkOrSkill(); i++) {
					host.seconds(0.02f);
					for (Actor b : GameLogic.getaBulletGroup().getChildren()) {
						if (seen.add(b)) { // a new bullet, a frame after it left the hero
							assertEquals("hero " + hero + " bullet", alien.getX(), b.getX(), 150);
						}
					}
				}
				assertTrue(background.isVisible() && alien.isCanHit());
				if (skill == 1) { // skill 1 cools down: its button refuses a tap
					waitFree(host);
					host.tap(BUTTON[0][0], BUTTON[0][1]);
					assertFalse(alien.isSkilling());
				}
			}
			// Sailuo, Mebius and Dijia shoot
			assertEquals("hero " + hero, hero >= 1 && hero <= 3, !seen.isEmpty());
			// skill 1 takes a tap again its SkillData.cd after the last
			float cd = GameData.getCurrentAlien().getSkills().get(1).getCd();
			assertEquals(5, cd, 0);
			host.seconds(cd + 0.1f - (Gdx.graphics.getFrameId() - skill1) / 60f);
			waitFree(host);
			host.tap(BUTTON[0][0], BUTTON[0][1]);
			assertTrue(alien.isSkilling());
		}
	}

	private static void waitFree(GameHost host) throws InterruptedException {
		for (int i = 0; i < 300 && GameControl.getControl().isControl(); i++) {
			host.seconds(0.02f);
		}
	}
}
