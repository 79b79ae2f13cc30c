package com.selrelio.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationLogger;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/** Level 1-1's waves (tmx/act_1_1.xml): spawning as the hero walks right, the enemies' hits and deaths, drops. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class BattleWaveTest {
	private static final int[][] BUTTON = { { 767, 395 }, { 678, 434 }, { 685, 361 }, { 743, 310 }, { 813, 311 } };

	@After
	public void leave() {
		Battles.leave();
	}

	@Test
	public void wavesSpawnAheadOfTheHeroAndTheirEnemiesFightAndDropRewards() throws Exception {
		GameHost host = Battles.fight();
		GameControl control = GameControl.getControl();
		Alien alien = GameLogic.getAlien();
		final List<Integer> waves = new ArrayList<>();
		GEvent event = GEvent.event(4);
		event.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData d) {
				waves.add(d.intValue);
			}
		});
		GEvents.addEvent(event);
		// the GO arrow points to the first wave's start (x 600)
		assertTrue(control.isGo() && go().isVisible());
		// past it, its three enemies come out a quarter second apart, 200 to 300 px from the hero: the
		// distance is read from GameLogic's own spawn log line, before a slow frame moves either of them
		final List<Float> spawned = new ArrayList<>();
		Gdx.app.setLogLevel(Application.LOG_INFO);
		final ApplicationLogger logger = Gdx.app.getApplicationLogger();
		Gdx.app.setApplicationLogger(new AndroidApplicationLogger() {
			@Override
			public void log(String tag, String message) {
				if (message.startsWith("GameLogic.addEnemyToMap() x:")) {
					String[] xs = message.substring(28).split(" alien x is:");
					spawned.add(Math.abs(Float.parseFloat(xs[0]) - Float.parseFloat(xs[1])));
				}
				logger.log(tag, message);
			}
		});
		host.hold(240, 405, 1.2f);
		assertEquals(Arrays.asList(0), waves);
		assertFalse(control.isGo());
		List<Actor> out = new ArrayList<>();
		for (int i = 0; i < 100 && out.size() < 3; i++) {
			host.seconds(0.02f);
			for (Actor e : GameLogic.getEnemyGroup().getChildren()) {
				if (!out.contains(e)) {
					out.add(e);
				}
			}
		}
		assertEquals(3, out.size());
		assertEquals(3, spawned.size());
		for (float d : spawned) {
			assertTrue(d + " from the hero", d >= 200 && d <= 300);
		}
		// hit by the hero they reel back or fall (the hit's type picks which), and they die; each drops the
		// map's small-enemy exp, gold and light-stones (4, 15 and 3); looked for on every frame, taps' included
		final boolean[] reeled = { false };
		GameUI.getGameUI().addAction(Actions.forever(Actions.run(new Runnable() {
			@Override
			public void run() {
				for (Enemy e : GameLogic.getEnemys()) {
					reeled[0] |= "Hit".equals(e.getCurrentName()) || e.isAlive() && "Fall2".equals(e.getCurrentName());
				}
			}
		})));
		for (int i = 0; i < 3000 && GameLogic.getEnemys().size > 0; i++) {
			if (!control.isControl()) {
				int[] b = BUTTON[i % 5];
				host.tap(b[0], b[1]);
			}
			host.seconds(0.02f);
		}
		assertTrue(reeled[0]);
		assertEquals(0, GameLogic.getEnemys().size);
		assertEquals(12, GameLogic.getGameExp());
		assertEquals(45, GameLogic.getGameGold());
		assertEquals(9, GameLogic.getGameX());
		// the field clear, GO points to the next wave (x 1300), which comes out when the hero is past it
		host.seconds(0.5f);
		assertTrue(control.isGo() && go().isVisible());
		for (int i = 0; i < 10 && alien.getX() < 1300; i++) {
			host.hold(240, 405, 0.5f);
		}
		assertEquals(Arrays.asList(0, 1), waves);
	}

	/** The GO arrow of the HUD. */
	private static Actor go() {
		for (Actor a : GameUI.getGameUI().getChildren()) {
			if (a.getClass().getName().startsWith(GameUI.class.getName() + "$")) {
				return a;
			}
		}
		throw new AssertionError("no GO arrow");
	}
}
