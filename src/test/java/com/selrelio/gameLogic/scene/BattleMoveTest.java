package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.group.OutShow;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.Tools;
import com.sg.brironor.unity.SGUnity;

/** Entering level 1-1 from the level map, and the hero's moves on the move pad. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class BattleMoveTest {

	@After
	public void leave() {
		Battles.leave();
	}

	@Test
	public void enteringShowsTheMapTheHeroEntranceAndTheHud() throws Exception {
		GameHost host = Battles.enter();
		GameControl control = GameControl.getControl();
		GameUI ui = GameUI.getGameUI();
		Alien alien = GameLogic.getAlien();
		assertSame(GameStage.getLayer(GameLayer.bottom), control.getParent());
		assertSame(GameStage.getLayer(GameLayer.top), ui.getParent());
		assertEquals(2424, control.getMapWidth(), 0); // act_1_1.xml
		assertEquals("bgm_zhandou1.mp3", GameScreen.music); // its ground 1
		assertTrue(GSound.isMusicPlaying());
		// the cut-in comes first; the hero and the HUD wait for it, the controls paused
		assertFalse(alien.isVisible() || ui.isVisible());
		host.seconds(0.2f);
		assertTrue(host.describe(), has(GameLayer.sprite, OutShow.class));
		for (int i = 0; i < 100 && !alien.isVisible(); i++) {
			host.seconds(0.05f);
		}
		assertTrue(alien.isVisible() && ui.isVisible());
		// then the level's opening story, tapped through, hands the hero to the player
		assertTrue(host.describe(), has(GameLayer.top, StoryGroup.class) && GameControl.isButtonPause());
		for (int i = 0; i < 10 && GameControl.isButtonPause(); i++) {
			host.tap(424, 240);
		}
		assertFalse(GameControl.isButtonPause());
	}

	/** With the channel's banner switch kbz1 at 1 (its default), the battle asks for a banner once, 3 to 4 seconds in. */
	@Test
	public void bannerIsAskedForOnceThreeSecondsIn() throws Exception {
		GameHost host = Battles.enter();
		int asked = SGUnity.bannersAsked();
		host.seconds(2.5f);
		assertEquals(asked, SGUnity.bannersAsked());
		host.seconds(2);
		assertEquals(asked + 1, SGUnity.bannersAsked());
		host.seconds(2);
		assertEquals(asked + 1, SGUnity.bannersAsked());
	}

	private static boolean has(GameLayer layer, Class<?> type) {
		for (Actor a : GameStage.getLayer(layer).getChildren()) {
			if (type.isInstance(a)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void heroRunsAndDashesWithinTheWaveAndTheCameraFollows() throws Exception {
		GameHost host = Battles.fight();
		Alien alien = GameLogic.getAlien();
		// ◀ held: the hero runs left and stops at the screen's left edge
		host.hold(80, 405, 2.5f);
		assertTrue(alien.getFlipX());
		assertEquals(0, alien.getX(), 0);
		// ▶ tapped twice: a 0.3 s dash at 2.5 times the speed
		host.tap(240, 405);
		assertFalse(alien.isFast());
		host.tap(240, 405);
		assertTrue(alien.isFast() && alien.getCameraSpeed() == alien.getSpeedFast());
		host.seconds(0.4f);
		assertFalse(alien.isFast());
		// ▶ held: past 424 the camera keeps the hero 424 from the screen's left edge
		host.hold(240, 405, 1.5f);
		assertEquals(alien.getX() - 424, Tools.setOffX, 8);
		// past the first wave's start (600) the camera stays inside the wave's bounds [176, 1024]
		host.hold(240, 405, 3);
		assertTrue(alien.getX() > 600 && alien.getX() <= 1024);
		assertTrue(Tools.setOffX > 100 && Tools.setOffX <= 1024 - 848);
	}

	/** The keyboard moves the hero (LEFT/RIGHT or A/D held) once the tutorial has reached group 5, and not before. */
	@Test
	public void keysMoveTheHeroOnlyFromTutorialGroupFive() throws Exception {
		GameHost host = Battles.fight();
		Alien alien = GameLogic.getAlien();
		float x = alien.getX();
		Teaching.groudId = 4;
		host.key("DPAD_RIGHT", 1);
		assertEquals(x, alien.getX(), 0);
		Teaching.groudId = 5;
		host.key("DPAD_LEFT", 2.5f);
		assertTrue(alien.getFlipX());
		assertEquals(0, alien.getX(), 0);
		host.key("D", 1);
		assertFalse(alien.getFlipX());
		assertTrue(alien.getX() > 0);
	}
}
