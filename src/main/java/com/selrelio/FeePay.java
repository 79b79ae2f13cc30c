/*
 * Wraps a static SGUnity instance, created in init, and forwards activity lifecycle events,
 * payments, ads, exit, login and more-game calls to it. Most other methods read string settings
 * through unity.getConfig and turn them into ints or booleans, with fixed fallbacks when a key is
 * absent. Because unity is static and only assigned in init, init must run before any other
 * instance method, the lifecycle forwards included. Payment and ad results go back to the game
 * through GMessage, ADMessage and PopUp, always keyed by the payId or ad id passed in.
 */
package com.selrelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.unity.SGUnity;

import java.util.HashMap;
import java.util.Map;

public class FeePay extends IPay.PayDefault
{
	/**
	 * Static so that getUnity hands the same SGUnity to other code; it stays null until init runs.
	 */
	private static SGUnity unity;
	boolean firstJump = true;
	/**
	 * Sent as the "gdt" entry of every ad request map and tested in isAD; starts at 1 and changes
	 * only through setGDT.
	 */
	public int gdt = 1;
	private Activity activity;
	/**
	 * When true, pay reports success at once without calling SGUnity, and getMultiPag and getDial
	 * both return 0.
	 */
	public static boolean isTest = false;
	
	public FeePay(Activity activity)
	{
		super();
		this.activity = activity;
	}
	
	public static SGUnity getUnity()
	{
		return unity;
	}

	
	
	public boolean isInGame(){
		// Only the exact string "1" counts, so a missing key gives false.
		return "1".equals(unity.getConfig("inGame"));
	}

	public boolean isAD()
	{
		int r = 0;
		// r starts from "ad360"; a non-numeric value throws NumberFormatException here.
		if(unity.getConfig("ad360") != null)
			r = Integer.parseInt(unity.getConfig("ad360"));
		String ad_title = unity.getAdName();
		
		// Two channel names return early, one when ad360 is 1 or gdt is 1 and the other when gdt
		// is 1; otherwise they fall through to the ad-name checks below.
		if((unity.getName().equals("sougou2")&&(r == 1 || gdt==1)) 
				|| (unity.getName().equals("sougou")&&(gdt==1)))
			return true;
		// For these two ad names the "gdt" key, when present, replaces the ad360 value held in r.
		if((ad_title.equals("gdt") || ad_title.equals("gdt3")) && (unity.getConfig("gdt") != null)){
			r = Integer.parseInt(unity.getConfig("gdt"));
		}		
		// An ad name containing "_gdt" returns true at once when "gdt" is 1; otherwise r falls
		// back to ad360, so gdt "0" with ad360 "1" still ends true.
		if(ad_title.contains("_gdt")){
			if(unity.getConfig("gdt") != null){
				r = Integer.parseInt(unity.getConfig("gdt"));
				if(r == 1)return true;
			}
			if(unity.getConfig("ad360") != null)
				r = Integer.parseInt(unity.getConfig("ad360"));
		}
		// Only a final value of exactly 1 enables ads; with none of the keys set r stays 0 and the
		// result is false.
		return r == 1;
	}

	public boolean isMIUI()
	{
		return unity.getName().equals("mi");
	}

	public boolean isNosdk()
	{
		return unity.getName().equals("nosdk");
	}
	
	public boolean isUC() {
		return unity.getName().equals("uc");
	}
	
	public String channalName(){
		return unity.getName();
	}

	public void init()
	{
		// The init callback only logs the outcome, and onCreate is called before init on the new
		// instance.
		unity = new SGUnity(activity, new UnityInitCallback()
		{
			public void success()
			{
				Log.e("PAY", "init.UnityInitCallback.success");
			}
			
			public void fail(String message)
			{
				Log.e("PAY", "init.UnityInitCallback.fail:" + message);
			}
		});
		unity.onCreate();
		unity.init();
		
		// One channel name sets a static flag on GMain that other game code reads.
		if("huawei".equals(unity.getName())) {
			GMain.isHuaWei = true;
		}
	}

	/**
	 * Each lifecycle method from here passes the event straight to SGUnity and relies on init
	 * having already assigned unity.
	 */
	public void onRestart()
	{
		unity.onRestart();
	}

	public void onStart()
	{
		unity.onStart();
	}

	public void onResume()
	{
		unity.onResume();
	}

	public void onPause()
	{
		unity.onPause();
	}

	public void onStop()
	{
		unity.onStop();
	}

	public void onDestroy()
	{
		unity.onDestroy();
	}

	public void onNewIntent(Intent intent)
	{
		unity.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		unity.onActivityResult(requestCode, resultCode, data);
	}
	
	public void exitGame()
	{
		// Cancel does nothing; exit finishes the activity and then ends the whole process with
		// System.exit(0).
		unity.exitGame(new UnityExitCallback() {
			public void cancel() {
				
			}
			
			public void exit() {
				activity.finish();
				System.exit(0);
			}
		});
	}

	public void pauseGame() {
		unity.pause();
	}
	
	public boolean exitGameShow() {
		return unity.exitGameShow();
	}

	/**
	 * Starts a purchase of payId with a fixed first argument of 99; each outcome is reported to
	 * GMessage, and a failure or cancel can lead to one more attempt through payAgain.
	 */
	public void pay(final int payId)
	{
		// Test mode short-circuits: success is reported and the gift show time is bumped without
		// contacting SGUnity.
		if (isTest) {
			GMessage.sendSuccess();
			PopUp.addGiftShwoTime();
			return;
		}
		// For channel id 4 the goods are granted and game data saved before the SDK call, so they
		// are kept whatever the payment result.
		if (GMessage.canalId() == 4) {
			PopUp.success(payId);
			GameData.writeData();
			GameData.writeWealth();
		}
		unity.pay(99, payId, new UnityPayCallback()
		{
			public void paySuccess(int id)
			{
				GMessage.sendSuccess();
				PopUp.addGiftShwoTime();
			}

			public void payFail(int id, String message)
			{
				GMessage.sendCancel();
				PopUp.addGiftShwoTime();
				Toast.makeText(activity, "\u8d2d\u4e70\u5931\u8d25\uff0c\u670d\u52a1\u5668\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
				// When PopUp.isTowMBSDK is true a second attempt starts; payAgain's callbacks
				// never retry, so at most two attempts happen per pay call.
				if (PopUp.isTowMBSDK()) {
					payAgain(payId);
				}
			}

			public void payCancel(int id)
			{
				GMessage.sendCancel();
				Toast.makeText(activity, "\u8d2d\u4e70\u53d6\u6d88", Toast.LENGTH_SHORT).show();
				if (PopUp.isTowMBSDK()) {
					payAgain(payId);
				}
			}
		});
	}

	// second payment attempt after the first one was cancelled or failed
	private void payAgain(final int payId)
	{
		unity.pay(99, payId, new UnityPayCallback()
		{
			public void paySuccess(int id)
			{
				GMessage.sendSuccess();
			}

			public void payFail(int id, String message)
			{
				GMessage.sendCancel();
				Toast.makeText(activity, "\u8d2d\u4e70\u5931\u8d25\uff0c\u670d\u52a1\u5668\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
			}

			public void payCancel(int id)
			{
				GMessage.sendCancel();
				Toast.makeText(activity, "\u8d2d\u4e70\u53d6\u6d88", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Maps the id to a video placement name, picks an interstitial (type 1) or a video (type 2),
	 * shows the ad and reports its outcome to ADMessage under the same id.
	 */
	public void sendGuangGao(final int id)
	{
		System.out.println("FeePay.sendGuangGao()111111");
		int type;

		// Ids 0, 1, 2, 5 and 8 map to "shop", 4 to "fuhuo" and 7 to "lucky"; any other id keeps
		// "GroupIndex".
		String video = "GroupIndex";
		switch (id)
		{
		case 0:
			video = "shop";
			break;
		case 1:
			video = "shop";
			break;
		case 2:
			video = "shop";
			break;
		case 5:
			video = "shop";
			break;
		case 4:
			video = "fuhuo";
			break;
		case 7:
			video = "lucky";
			break;
		case 8:
			video = "shop";
			break;
		}
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("activity", JKSX.getMe());
		map.put("container", JKSX.getMe());
		map.put("rect", new float[] { 0, 0, 0, 0 });
		map.put("gdt", gdt);
		map.put("video", video);

		type = 1;
		// A video is used only when both GMessage.isBestirAd and ADInfo.isVideoAD are true; bestir
		// on with no video flag set gives type 1.
		if(GMessage.isBestirAd() && ADInfo.isVideoAD()) {
			type = 2;
		}
		System.out.println("FeePay.sendGuangGao()adType:"+type);
		UnityAdCallback unityAdCallback = null;
		switch (type)
		{
		case 1:
			System.out.println("FeePay.sendGuangGao() TYPE_INTERSTITIAL");
			unityAdCallback = new UnityAdCallback()
			{
				public void failed(String message)
				{
					ADMessage.getADMessage().sendFail(id);
				}
				
				public void click()
				{
					ADMessage.getADMessage().sendSuccess(id);
				}
				
				public void close()
				{
					ADMessage.getADMessage().sendCancel(id);
				}

				public void completed() {
				}
			};
			break;
		case 2:
			System.out.println("FeePay.sendGuangGao() TYPE_VIDEO");
			// The video flag is cleared before showing, so the next call falls back to an
			// interstitial unless other code sets it again.
			ADInfo.setVideoAD(false);
			unityAdCallback = new UnityAdCallback()
			{
				public void failed(String message)
				{
					ADMessage.getADMessage().sendFail(id);
				}
				
				public void click()
				{
					ADMessage.getADMessage().sendSuccess(id);
					// For id 8 a click also sets the ADCountdown current seconds to 3599.
					if (8 == id)
						ADCountdown.setCurSec(3599);
					System.out.println("FeePay.sendGuangGao(...).new UnityAdCallback() {...}.click()");
				}
				
				public void close()
				{
					ADMessage.getADMessage().sendCancel(id);
				}

				public void completed() {
				}
			};
			break;
		}

		// type is only ever 1 or 2 at this point, so the callback passed here is never null.
		unity.showAd(type, map, unityAdCallback);
	}

	public void setGDT(int i) {
		gdt = i;
	}

	public void loginBaidu() {
		unity.login(null);
	}
	/**
	 * Shows a type-0 ad inside JKSX.blank with callbacks that ignore every event; the gdt
	 * parameter shadows the field, so the field plays no part here.
	 */
	public void showBanner(final int gdt)
	{
		UnityAdCallback unityAdCallback = new UnityAdCallback()
		{
			public void failed(String message)
			{				
			}
			
			public void click()
			{				
			}
			
			public void close()
			{
			}

			public void completed() {
			}
		};
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("activity", JKSX.getMe());
		map.put("container", JKSX.blank);
		map.put("gdt", gdt);
		unity.showAd(0, map, unityAdCallback);
	}

	public void clearBanner()
	{		
		// Dismisses the type-0 ad that showBanner put up.
		unity.dismissAd(0);
	}
	
	public int getSmall(){
		return unity.getSmall();}

	
	/**
	 * The plain config getters return the parsed key when present, else a default (1 here and in
	 * getRndGift); Integer.valueOf throws NumberFormatException on a non-numeric value.
	 */
	public int getGiftID() {
		if(unity.getConfig("gift") != null)
			return Integer.valueOf(unity.getConfig("gift"));
		return 1;
	}
	
	public int getRndGift() {
		if(unity.getConfig("rndGift") != null)
			return Integer.valueOf(unity.getConfig("rndGift"));
		return 1;
	}
	
	public int getLoadTime() {
		if(unity.getConfig("loadTime") != null) {
			return Integer.valueOf(unity.getConfig("loadTime"));
		}
		return 0;
	}

	/**
	 * A bad number is swallowed and leaves r at 0, while a missing key gives 4; test mode and
	 * three channel names then force 0.
	 */
	public int getMultiPag() {
		int r = 0;
		String s = unity.getConfig("ab");
		if(s != null) {
			try {
				r = Integer.parseInt(s);
			} catch (NumberFormatException e) {
			}			
		} else {
			r = 4;
		}
		if(isTest) {
			r = 0;
		}
		if(unity.getName().equals("cmcc") || unity.getName().equals("switch") || unity.getName().equals("std")) {
			r = 0;
		}
		return r;
	}

	public int getDialTime() {
		if(unity.getConfig("dialTime") != null)
			return Integer.valueOf(unity.getConfig("dialTime"));
		return 0;
	}

	public int getBuy() {
		if(unity.getConfig("buy") != null) {
			return Integer.valueOf(unity.getConfig("buy"));
		}
		return 0;
	}
	
	public int getSuperBuy() {
		if(unity.getConfig("superBuy") != null) {
			return Integer.valueOf(unity.getConfig("superBuy"));
		}
		return 0;
	}

	/**
	 * Returns -1 when "value" is absent or not a number; isPopAd needs exactly 2.
	 */
	public int getValue() {
		int r = -1;
		String s = unity.getConfig("value");
		if(s != null) {
			try {
				r = Integer.parseInt(s);
			} catch (NumberFormatException e) {
			}
		}
		return r;
	}

	public int getBlur() {
		if(unity.getConfig("blur") != null) {
			return Integer.valueOf(unity.getConfig("blur"));
		}
		return 0;
	}

	public int getDial() {
		int r = 1;
		if(unity.getConfig("dial") != null) {
			// Inverted mapping: a config of 0 yields 1 and any other number yields 0, an absent
			// key yields 1, and test mode forces 0.
			r = Integer.valueOf(unity.getConfig("dial")) == 0 ? 1 : 0;
		}
		if(isTest) {
			r = 0;
		}
		return r;
	}

	public boolean isPopAd() {
		return isAD() && getValue() == 2;
	}

	public int getBaoyue() {
		if(unity.getConfig("baoyue") != null) {
			return Integer.valueOf(unity.getConfig("baoyue"));
		}
		return 0;
	}

	public boolean isBestirAd() {
		return "1".equals(unity.getConfig("bestirAd"));
	}

	public boolean moreGameShow() {
		return unity.moreGameShow();
	}

	public void moreGame() {
		unity.moreGame();
	}

	public int getIntoSelectGift() {
		if(unity.getConfig("startgame") != null) {
			return Integer.valueOf(unity.getConfig("startgame"));
		}
		return 0;
	}

	public Map<String,String> getSharedPreferences() {
		// Logs every entry of "pay_request_ids", then returns all entries of "lost_order"; the
		// cast assumes every stored value there is a String.
		System.out.println("============pay_request_ids============="+JKSX.me.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE).getAll());
		return (Map<String,String>)JKSX.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).getAll();
	}

	public void delete(String key) {
		// commit writes synchronously, so the removal has reached storage when delete returns.
		JKSX.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit().remove(key).commit();
	}
}
