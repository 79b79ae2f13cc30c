// Stand-in for the channel SDK (outside code that cannot be had): a channel with no billing, no ads,
// no accounts, no more-games page and no config values, unless a test sets them or, for the channel's
// name, exit panel, more-games page and config values, the system properties sgunity.* do; those never
// give channel nosdk or config value canal, which open what the game sells (only a test's own call sets them).
package com.sg.brironor.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;

public class SGUnity {

	/** A name that matches none of the channel or ad names the game tests. */
	private static final String NAME = "local";

	private static boolean paid, cancelled;
	private static String name;
	private static Boolean exitPanel, moreGames;
	private static int moreGamesOpened, bannersAsked;
	private static final Map<String, String> config = new HashMap<String, String>();

	private final Activity activity;
	private final UnityInitCallback initCallback;

	public SGUnity(Activity activity, UnityInitCallback initCallback) {
		this.activity = activity;
		this.initCallback = initCallback;
	}

	/** For tests only: makes every later purchase answer paid (true) or unpaid (false, the default). */
	public static void setPaid(boolean paid) {
		SGUnity.paid = paid;
	}

	/** For tests only: makes every later unpaid purchase answer that the player closed the pay page (true) or failed. */
	public static void setCancelled(boolean cancelled) {
		SGUnity.cancelled = cancelled;
	}

	/** For tests only: how often a banner (ad type 0) was asked for. */
	public static int bannersAsked() {
		return bannersAsked;
	}

	/**
	 * For tests only: the channel's name (null: the stand-in's own), whether it leaves the exit question to the
	 * game's own panel first and whether it has a more-games page.
	 */
	public static void setChannel(String channel, boolean exitGameShow, boolean moreGameShow) {
		name = channel == null ? NAME : channel;
		exitPanel = exitGameShow;
		moreGames = moreGameShow;
	}

	/** For tests only: how often the more-games page was opened. */
	public static int moreGamesOpened() {
		return moreGamesOpened;
	}

	/** For tests only: sets a config value (null removes it). */
	public static void setConfig(String key, String value) {
		if (value == null)
			config.remove(key);
		else
			config.put(key, value);
	}

	public void init() {
		initCallback.success();
	}

	public String getName() {
		if (name != null)
			return name;
		String channel = System.getProperty("sgunity.channel", NAME);
		return "nosdk".equals(channel) ? NAME : channel;
	}

	public String getAdName() {
		return NAME;
	}

	public String getConfig(String key) {
		if (config.containsKey(key) || "canal".equals(key))
			return config.get(key);
		return System.getProperty("sgunity." + key);
	}

	/** There is no billing service: the purchase fails at once unless a test set a paid or cancelled answer. */
	public void pay(int mode, int payId, UnityPayCallback callback) {
		if (paid)
			callback.paySuccess(payId);
		else if (cancelled)
			callback.payCancel(payId);
		else
			callback.payFail(payId, "no billing service");
	}

	/** No ad is ever available. */
	public void showAd(int type, HashMap<String, Object> params, UnityAdCallback callback) {
		if (type == 0)
			bannersAsked++;
		callback.failed("no ad available");
	}

	/** Asks the player to confirm; the two buttons answer exit and cancel. */
	public void exitGame(final UnityExitCallback callback) {
		new AlertDialog.Builder(activity).setCancelable(false).setMessage("确认退出游戏？")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel();
					}
				}).show();
	}

	/** Unless a test or sgunity.exitGameShow says otherwise the channel shows its own exit dialog, so the game shows none before it. */
	public boolean exitGameShow() {
		return exitPanel != null ? exitPanel : Boolean.getBoolean("sgunity.exitGameShow");
	}

	public boolean moreGameShow() {
		return moreGames != null ? moreGames : Boolean.getBoolean("sgunity.moreGameShow");
	}

	/** No price variant. */
	public int getSmall() {
		return 0;
	}

	// The calls below have nothing to act on in a channel without ads, accounts, pages or state:
	// no banner to dismiss, no account to log in, no pause page, no lifecycle needs.

	public void dismissAd(int type) {
	}

	public void login(Object callback) {
	}

	public void moreGame() {
		moreGamesOpened++;
	}

	public void pause() {
	}

	public void onCreate() {
	}

	public void onRestart() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
