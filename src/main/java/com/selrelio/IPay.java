package com.selrelio;

import android.content.Intent;

/**
 * A payment channel as PayManage drives it: start-up, purchases, the channel's exit, more-games
 * and pause pages, and the activity lifecycle it must hear.
 */
public interface IPay {

	void init();

	/** Starts the purchase of payId; the channel answers through GMessage.sendSuccess/sendCancel. */
	void pay(int payId);

	void exitGame();

	void moreGame();

	void pauseGame();

	void onRestart();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	/** Base of a channel. */
	public static abstract class PayDefault implements IPay {
	}
}
