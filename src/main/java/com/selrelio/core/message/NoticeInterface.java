package com.selrelio.core.message;

/**
 * The answer to a purchase started with GMessage.send, called on the render thread.
 */
public interface NoticeInterface {

	void sendSuccess();

	void sendFail();

	void sendCancel();

	/** Ignores every answer; subclasses override the ones they care about. */
	public static abstract class NoticeAdapter implements NoticeInterface {

		public void sendSuccess() {
		}

		public void sendFail() {
		}

		public void sendCancel() {
		}
	}
}
