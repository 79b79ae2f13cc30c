package com.selrelio.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.selrelio.GMain;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class DebugScreensTest {
	/** MenuScreen's labels (text, a point inside it) → the screen it opens, and whether that screen has a back button. */
	private static final Object[][] LINKS = {
			{"GoData", 220, 263, MainScreen.class, false}, // before StartScreen, which loads the game data itself
			{"TestT", 215, 363, TestSkillScreen.class, true},
			{"FlyTest", 220, 413, FlyScreen.class, true},
			{"TESTSCREEN", 500, 263, MonsterScreen.class, true},
			{"XmlTest", 470, 213, XmlScreen.class, true},
			{"Click Me", 220, 213, StartScreen.class, false},
			{"Test.", 215, 313, TestScreen.class, false},
			{"SHAKESHAKE", 500, 323, ShakeScreen.class, false},
			{"UIUIUIUI", 470, 363, UIScreen.class, false}};

	@After
	public void restore() {
		GMain.OS = false;
		GMain.getGMain().dispose();
	}

	/**
	 * With GMain.OS set the launch shows the debug menu; each label opens its screen, which plays a few seconds,
	 * and its back button (at 760,10 50x50) brings the menu back; a screen without one is left by reloading the menu.
	 */
	@Test
	public void everyLabelOpensItsScreenAndBackReturns() throws Exception {
		GMain.OS = true;
		GameHost host = GameHost.launch(false);
		host.seconds(1);
		for (Object[] link : LINKS) {
			assertTrue(host.describe(), host.screen() instanceof MenuScreen && host.describe().contains("\"" + link[0]));
			host.tap((Integer) link[1], (Integer) link[2]);
			for (int i = 0; i < 100 && !((Class<?>) link[3]).isInstance(host.screen()); i++)
				host.seconds(0.1f);
			assertEquals(link[3], host.screen().getClass());
			host.seconds(2);
			if ((Boolean) link[4])
				host.tap(785, 35);
			else // no back button: the game's own call, as the back buttons make it
				GMain.getGMain().setScreen(new MenuScreen());
			host.seconds(0.5f);
		}
		assertTrue(host.describe(), host.screen() instanceof MenuScreen);
	}
}
