/*
 * Each call is forwarded unchanged to the one IPay given by setPay, with no checks of its own, so
 * setPay must run before any other method, and a later setPay swaps the channel for every
 * following call.
 */
package com.selrelio;

import android.content.Intent;

/**
 * Holds the activity's payment channel and passes JKSX's requests and lifecycle calls on to it.
 */
public class PayManage {

	/**
	 * Null until setPay runs; AndroidMessage casts what getPay returns to FeePay, so the channel
	 * set here must be one.
	 */
	private IPay pay;

	public void setPay(IPay pay) {
		this.pay = pay;
	}

	public IPay getPay() {
		return pay;
	}

	public void init() {
		pay.init();
	}

	public void pay(int payId) {
		pay.pay(payId);
	}

	public void exitGame() {
		pay.exitGame();
	}

	public void moreGame() {
		pay.moreGame();
	}

	public void pauseGame() {
		pay.pauseGame();
	}

	public void onRestart() {
		pay.onRestart();
	}

	public void onStart() {
		pay.onStart();
	}

	public void onResume() {
		pay.onResume();
	}

	public void onPause() {
		pay.onPause();
	}

	public void onStop() {
		pay.onStop();
	}

	public void onDestroy() {
		pay.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		pay.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		pay.onActivityResult(requestCode, resultCode, data);
	}
}
