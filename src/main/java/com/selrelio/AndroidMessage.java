package com.selrelio;

import android.os.Message;

import com.selrelio.core.message.GMessageInterface;

import java.util.Map;

/**
 * The game's host on Android. Requests that need the Android UI thread (purchase, exit, more games,
 * pause, toast, dial) are posted to JKSX as messages with the codes of JKSX.gameNotice; queries
 * are answered from JKSX and from the channel (FeePay and its SDK config).
 */
public class AndroidMessage implements GMessageInterface {

	private static FeePay pay() {
		return (FeePay) JKSX.getPayManage().getPay();
	}

	private static void post(int what, int arg1, Object obj) {
		JKSX.putMessage(Message.obtain(null, what, arg1, 0, obj));
	}

	public void sendMessage(int payId) {
		post(1, payId, null);
	}

	public void exit() {
		post(4, 0, null);
	}

	public void moreGame() {
		post(5, 0, null);
	}

	public void showToast(String text, int duration) {
		post(6, duration, text);
	}

	public void gamePause() {
		post(7, 0, null);
	}

	public void call(String phone) {
		post(9, 0, phone);
	}

	// Ads and banners go straight to the channel: its callbacks reach ADMessage on this (render) thread.
	public void sendGuangGao(int id) {
		pay().sendGuangGao(id);
	}

	public void showBanner(int gdt) {
		pay().showBanner(gdt);
	}

	public void clearBanner() {
		pay().clearBanner();
	}

	public void setGDT(int gdt) {
		pay().setGDT(gdt);
	}

	public void loginBaidu() {
		pay().loginBaidu();
	}

	public void vibrator(long[] pattern, int repeat) {
		JKSX.getMe().getVibrator().vibrate(pattern, repeat);
	}

	public int simId() {
		return JKSX.getMe().simId;
	}

	public String getAppName() {
		return JKSX.getMe().appName;
	}

	public String getAppVersionName() {
		return JKSX.getMe().versionName;
	}

	public String packName() {
		return JKSX.getMe().packName;
	}

	/** The channel's number from its config key "canal"; 0 when it sets none. */
	public int canalId() {
		String s = FeePay.getUnity().getConfig("canal");
		return s == null ? 0 : Integer.valueOf(s);
	}

	/** The channel's extension tag from its config key "extend" (e.g. "Helio"); null when it sets none. */
	public String extend() {
		return FeePay.getUnity().getConfig("extend");
	}

	/** Neither Android nor the channel mutes the game; its own volume settings do. */
	public boolean isMusicEnable() {
		return true;
	}

	public String channaleName() {
		return pay().channalName();
	}

	public boolean exitGameShow() {
		return pay().exitGameShow();
	}

	public boolean moreGameShow() {
		return pay().moreGameShow();
	}

	public boolean isAD() {
		return pay().isAD();
	}

	public boolean isBestirAd() {
		return pay().isBestirAd();
	}

	public boolean isInGame() {
		return pay().isInGame();
	}

	public boolean isMIUI() {
		return pay().isMIUI();
	}

	public boolean isNosdk() {
		return pay().isNosdk();
	}

	public boolean isPopAd() {
		return pay().isPopAd();
	}

	public boolean isUc() {
		return pay().isUC();
	}

	public int getBlur() {
		return pay().getBlur();
	}

	public int getBuy() {
		return pay().getBuy();
	}

	public int getDial() {
		return pay().getDial();
	}

	public int getDialTime() {
		return pay().getDialTime();
	}

	public int getGiftID() {
		return pay().getGiftID();
	}

	public int getRndGift() {
		return pay().getRndGift();
	}

	public int getIntoSelectGift() {
		return pay().getIntoSelectGift();
	}

	public int getLoadTime() {
		return pay().getLoadTime();
	}

	public int getMultiPag() {
		return pay().getMultiPag();
	}

	public int getSmall() {
		return pay().getSmall();
	}

	public int getSuperBuy() {
		return pay().getSuperBuy();
	}

	public Map<String, String> getSharedPreferences() {
		return pay().getSharedPreferences();
	}

	public void delete(String key) {
		pay().delete(key);
	}
}
