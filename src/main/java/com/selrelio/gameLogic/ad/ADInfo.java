/*
 * Holds ad-related constants and state: integer codes for ad placements, results and button kinds,
 * three parallel arrays, and flags for video ads and the daily ad gift. The shop ad count and
 * daily gift flag are reloaded from GameData on each get. Their setters also store the current day
 * of the year and call GameData.writeWealth to save.
 */
package com.selrelio.gameLogic.ad;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;

import java.util.Calendar;

public class ADInfo {
	public static final int AD_HOLIDAY_LB = 0;
	public static final int AD_FREE_LB = 1;
	public static final int AD_SHOPFREE_PLUS = 2;
	public static final int AD_SHOPFREE_LB = 3;
	public static final int AD_REBIRTH_LB = 4;
	public static final int AD_UNLOCK_LB = 5;
	public static final int AD_RANDOM4AD_LB = 6;
	public static final int AD_GAME_LB = 7;
	public static final int AD_SHOPFREE4TIME_LB = 8;

	/**
	 * Read in step with RNUM and SHOWNUM by index; each of the three arrays holds thirteen
	 * entries.
	 */
	public static final int[] LNUM = { 0, -1, 0, 1, 2, -1, 0, 1, 2, 3, 4, -1,
			-2 };
	public static final int[] RNUM = { 1, 0, 3, 3, 3, 0, 5, 5, 5, 5, 5, 0, 0 };
	public static final boolean[] SHOWNUM = { true, false, true, true, true,
			false, true, true, true, true, true, false, false };
	private static int btn_Click_Or_Watch=0;
	private static boolean dailyADGiftclose=false;
	private static int showShopADCount=0;
	
	public static int getBtn_Click_Or_Watch() {
		return btn_Click_Or_Watch;
	}

	public static final int OPEN_AD = 1;
	public static final int CLOSE_AD = 0;

	public static final int IS_CANCEL = 1;
	public static final int IS_SUCCESS = 0;
	public static final int IS_FAILED = 2;
	public static final int btn_Click=0;
	public static final int btn_Watch=1;
	private static boolean isVideoAD = false;

	private static final boolean IS_OPEN_AD = true;
	private static final boolean IS_CLOSE_AD = false;
	/**
	 * Both availability checks delegate to GMessage and ignore the fields of this class.
	 */
	public static boolean isADSubPayOpen(){
		return GMessage.isAD();
		
	}
	public static boolean isADSubRandomPayOpen(){
		return GMessage.isPopAd();
	}
	public static int getShowShopADCount() {
		// The cached field is overwritten from GameData first, so the returned value always
		// matches GameData.
		showShopADCount=GameData.getShowShopADCount();
		System.err.println("21231getShowShopADCount ==== "+showShopADCount);
		return showShopADCount;
	}
	public static boolean isDailyADGiftclose(){
		dailyADGiftclose=GameData.isDailyADGiftclose();
		return dailyADGiftclose;
	}
	public static boolean isVideoAD() {
		return isVideoAD;
	}

	public static void setDailyADGiftclose(boolean dailyADGiftclose) {
		ADInfo.dailyADGiftclose = dailyADGiftclose;
		GameData.setDailyADGiftclose(dailyADGiftclose);
		// Records the day of the year, 1 to 366, with the flag, and then writeWealth saves both.
		GameData.setDailyADGiftShowTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		GameData.writeWealth();
	}

	public static void setShowShopADCount(int showShopADCount) {
		ADInfo.showShopADCount = showShopADCount;
		GameData.setShowShopADCount(showShopADCount);
		// Stores the count and the day of the year together before writeWealth saves them.
		GameData.setShowShopADTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		GameData.writeWealth();
	}

	public static void setVideoAD(boolean isVideoAD) {
		ADInfo.isVideoAD = isVideoAD;
	}

 public static boolean isADtest = true;


	
}
