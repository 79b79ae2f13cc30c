/*
 * Static front for platform services, forwarding nearly every call to the GMessageInterface
 * installed by setMessage, which must run before any forwarding method. A purchase starts with
 * send, which stores the item id and one listener and then asks the platform to pay. The platform
 * answers through sendSuccess, sendFail or sendCancel. Each of these posts the listener's callback
 * to the game thread with Gdx.app.postRunnable. On success, the posted callback also grants the
 * item through PayItem and saves GameData. sendSuccesshuawei grants and saves an item without
 * needing a listener.
 */
package com.selrelio.core.message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.tools.PayItem;

import java.util.Map;

public class GMessage {

	private static GMessageInterface message;
	/**
	 * Starts as IStatistic.defStatistic, so getStatistic returns a non-null value even if
	 * setStatistic is never called.
	 */
	private static IStatistic statistic = IStatistic.defStatistic;
	/**
	 * Holds at most one listener, the one from the latest send, because send clears the array
	 * before adding. peek therefore returns that listener.
	 */
	private static Array<NoticeInterface> noticeArrays = new Array<NoticeInterface>(1);

	public static void call() {
		message.call("4001234567");
	}
	
	public static void setGDT(int i){
		message.setGDT(i);
	}

	public static int canalId() {
		return message.canalId();
	}

	public static String channalName() {
		return message.channaleName();
	}

	public static void clearBanner() {
		System.out.println("GMessage.clearBanner()");
		message.clearBanner();
	}

	public static void delete(String url) {
		message.delete(url);
	}

	public static void exit() {
		message.exit();
	}
	
	public static boolean exitGameShow() {
		return message.exitGameShow();
	}

	public static String extend() {
		return message.extend();
	}

	public static String getAppName() {
		return message.getAppName();
	}

	public static String getAppVersionName() {
		return message.getAppVersionName();
	}

	public static int getBlur() {
		return message.getBlur();
	}

	public static int getBuy() {
		return message.getBuy();
	}

	public static int getDial() {
		return message.getDial();
	}

	public static int getDialTime() {
		return message.getDialTime();
	}

	public static int getGiftID() {
		return message.getGiftID();
	}
	
	public static int getIntoSelectGift() {
		return message.getIntoSelectGift();
	}

	public static int getLoadTime() {
		return message.getLoadTime();
	}

	public static GMessageInterface getMessage() {
		return message;
	}

	public static int getMultiPag() {
		return message.getMultiPag();
	}
	public static String getPackname(){
		return message.packName();
	}

	public static Map<String, String> getSharedPreferences() {
		return message.getSharedPreferences();
	}

	public static int getSmall() {
		return message.getSmall();
	}

	public static IStatistic getStatistic() {
		return statistic;
	}

	public static int getSuperBuy() {
		return message.getSuperBuy();
	}

	public static boolean isAD() {
		return message.isAD();
	}
	
	public static boolean isBestirAd() {
		return message.isBestirAd();
	}

	public static boolean isInGame() {
		return message.isInGame();
	}

	public static boolean isMIUI() {
		return message.isMIUI();
	}

	public static boolean isMusicEnable() {
		return message.isMusicEnable();
	}

	public static boolean isNosdk() {
		return message.isNosdk();
	}

	public static boolean isPopAd() {
		return message.isPopAd();
	}

	public static boolean isUc() {
		return message.isUc();
	}

	public static void loginJinli() {
		message.loginBaidu();
	}

	public static void moreGame() {
		message.moreGame();
	}
	
	public static boolean moreGameShow() {
		return message.moreGameShow();
	}

	public static void pauseGame() {
		message.gamePause();
	}

	/**
	 * Item id of the latest send. The runnable in sendSuccess reads it when it runs, not when it
	 * is posted.
	 */
	public static int payId;

	public static void send(int buyNum1, NoticeInterface noticeInterface) {
		// Clearing first means the listener from an earlier purchase gets no further callbacks.
		noticeArrays.clear();
		payId = buyNum1;
		noticeArrays.add(noticeInterface);
		message.sendMessage(buyNum1);
	}

	public static void sendCancel() {
		System.err.println("取消发送1 == " + GameSuccess.isLuck);
		// GameSuccess.isLuck changes only when PopUp.isA() is false. A cancel moves it from 1 to
		// 0, and a success moves it from 1 to 2.
		if(!PopUp.isA()) {
			if(GameSuccess.isLuck == 1) {
				GameSuccess.isLuck = 0;
			}
		}
		// If send has never been called, no callback is posted.
		if (noticeArrays.size > 0) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					noticeArrays.peek().sendCancel();
				}
			});
		}
	}

	public static void sendFail() {
		if (noticeArrays.size > 0) {
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					noticeArrays.peek().sendFail();
				}
			});
		}
	}
	
	public static void sendGuangGao(int buyNum1) {
		message.sendGuangGao(buyNum1);
	}

	public static void sendSuccess() {
		System.err.println("sendSuccess  GameSuccess.isLuck==" + GameSuccess.isLuck);
		if(!PopUp.isA()) {
			if(GameSuccess.isLuck == 1) {
				GameSuccess.isLuck = 2;
			}
		}
		System.err.println("发送成功 222== " + GameSuccess.isLuck);
		// Runs whether or not a listener is waiting.
		GameData.initDelayTime();
		if (noticeArrays.size > 0) {
			toast("购买成功!", 1);
			// Order on the game thread: notify the listener, grant the item for payId, then write
			// the data and the wealth so the grant is saved.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					noticeArrays.peek().sendSuccess();
					PayItem.paySuccess(payId);
					GameData.writeData();
					GameData.writeWealth(); 
				}
			});
		}
	}
	
/**
 * Does not touch the listener array or show a toast. It grants the item, shows PopUp.success for
 * it, then saves.
 */
public static void sendSuccesshuawei() {
		final int id = payId; // read now: the caller sets payId again for each lost order before these run
		Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					
					PayItem.paySuccess(id);
					PopUp.success(id);
					GameData.writeData();
					GameData.writeWealth(); 
				}
			});
	}

	public static void setMessage(GMessageInterface msg) {
		message = msg;
	}

	/**
	 * Replaces the default statistic for all later getStatistic calls.
	 */
	public static void setStatistic(IStatistic statistic) {
		GMessage.statistic = statistic;
	}

	/**
	 * The ad value is passed through unchanged.
	 */
	public static void showBanner(int ad) {
		System.out.println("GMessage.showBanner()");
		message.showBanner(ad);
	}

	public static int simId() {
		return message.simId();
	}

	public static void toast(String text, int toast) {
		message.showToast(text, toast);
	}

	/**
	 * Both arguments are passed unchanged to the platform's vibrator.
	 */
	public static void vibrator(long[] milliseconds, int repeat) {
		message.vibrator(milliseconds, repeat);
	}
}
