package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.selrelio.tools.GluckPreferences;
import com.sg.brironor.unity.SGUnity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

/** What JKSX does as Android starts, stops and recreates it, and the title's daily login record. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class HostStartTest {

	@After
	public void restore() {
		SGUnity.setConfig("kbz1", null);
		GMain.kbz1 = 1;
		JKSX.isOnRestart = false;
	}

	/** The start reads the operator from the SIM's IMSI (46001: China Unicom, 2) and the banner switch kbz1 from the channel's config. */
	@Test
	public void startReadsTheOperatorAndTheBannerSwitch() throws Exception {
		ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		phone.setSubscriberId("460011234567890");
		SGUnity.setConfig("kbz1", "0");
		GameHost host = GameHost.launch(false);
		assertEquals(2, host.activity.simId);
		assertEquals(0, GMain.kbz1.intValue());
	}

	/** Android recreating the game after it went to the background: the new copy finishes and the running game carries on. */
	@Test
	public void recreationAfterTheBackgroundFinishesTheNewCopy() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(0.5f);
		host.activity.onStop(); // Android's call as the game goes to the background
		JKSX again = Robolectric.buildActivity(JKSX.class).create().get();
		assertTrue(again.isFinishing());
		assertFalse(JKSX.isOnRestart);
		assertSame(host.activity, JKSX.getMe());
		assertFalse(host.activity.isFinishing());
	}

	/** The title stores today as the last login a few seconds after it shows; no reward comes with it. */
	@Test
	public void titleStoresTheDayOfTheFirstLogin() throws Exception {
		GameHost host = GameHost.launch(false);
		for (int i = 0; i < 150 && !(host.screen() instanceof StartScreen); i++) {
			host.seconds(0.1f);
		}
		assertTrue(GluckPreferences.getFirstLogin());
		host.seconds(5);
		assertFalse(GluckPreferences.getFirstLogin());
	}
}
