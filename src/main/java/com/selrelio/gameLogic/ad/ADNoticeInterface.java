package com.selrelio.gameLogic.ad;

/**
 * Outcome of a video ad sent through ADMessage.sendAD: watched to the end, failed, or closed
 * early.
 */
public interface ADNoticeInterface {
	void sendSuccess();

	void sendFail();

	void sendCancel();
}
