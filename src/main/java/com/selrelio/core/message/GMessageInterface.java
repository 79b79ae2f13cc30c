package com.selrelio.core.message;

import java.util.Map;

/**
 * What the game asks of its host (Android and the channel SDK). GMessage holds one instance and
 * forwards its static calls to it.
 */
public interface GMessageInterface {

	void call(String phone);

	void setGDT(int gdt);

	int canalId();

	String channaleName();

	void clearBanner();

	void delete(String key);

	void exit();

	boolean exitGameShow();

	String extend();

	String getAppName();

	String getAppVersionName();

	int getBlur();

	int getBuy();

	int getDial();

	int getDialTime();

	int getGiftID();

	int getRndGift();

	int getIntoSelectGift();

	int getLoadTime();

	int getMultiPag();

	String packName();

	Map<String, String> getSharedPreferences();

	int getSmall();

	int getSuperBuy();

	boolean isAD();

	boolean isBestirAd();

	boolean isInGame();

	boolean isMIUI();

	boolean isMusicEnable();

	boolean isNosdk();

	boolean isPopAd();

	boolean isUc();

	void loginBaidu();

	void moreGame();

	boolean moreGameShow();

	void gamePause();

	/** Starts the purchase of pay id; the answer comes back through GMessage.sendSuccess/sendCancel. */
	void sendMessage(int payId);

	/** Requests ad point id; the answer comes back through ADMessage. */
	void sendGuangGao(int id);

	void showBanner(int gdt);

	int simId();

	/** duration: 0 short, 1 long. */
	void showToast(String text, int duration);

	void vibrator(long[] pattern, int repeat);
}
