package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small flags kept in libGDX Preferences: the free first lucky draw, the bought draws, the first
 * refusal of a gift offer and the day of the last login.
 */
public class GluckPreferences {
	private static final String FIRST_CHOUJIANG = "firstChoujiang", BUY_COUNT = "buyCount",
			FIRST_CANCLE_GIF = "isFirstCancleGif", LOGIN_DAY = "loginDay";

	private static Preferences prefs() {
		return Gdx.app.getPreferences("GluckPreferences");
	}

	/** True until the free first draw is used. */
	public static boolean getFirstChoujiang() {
		return prefs().getBoolean(FIRST_CHOUJIANG, true);
	}

	public static void saveFirstChoujiang(boolean first) {
		prefs().putBoolean(FIRST_CHOUJIANG, first).flush();
	}

	/** Draws bought and not used yet. */
	public static int getBuyCount() {
		return prefs().getInteger(BUY_COUNT, 0);
	}

	/** Adds change (negative for a used draw) to the bought draws. */
	public static void saveBuyCount(int change) {
		prefs().putInteger(BUY_COUNT, getBuyCount() + change).flush();
	}

	/** 0 until the first gift offer has been refused. */
	public static int getIsFirstCancleGif() {
		return prefs().getInteger(FIRST_CANCLE_GIF, 0);
	}

	public static void saveIsFirstCancleGif(int value) {
		prefs().putInteger(FIRST_CANCLE_GIF, value).flush();
	}

	/** True when no login has been saved today. */
	public static boolean getFirstLogin() {
		return !today().equals(prefs().getString(LOGIN_DAY, ""));
	}

	/** Saves today as the day of the last login. */
	public static void saveloginTime() {
		prefs().putString(LOGIN_DAY, today()).flush();
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
