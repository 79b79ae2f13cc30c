package com.selrelio.core.message;

/**
 * A dialog the game asks the host to show (JKSX message code 2). The host calls info() first, then
 * reads the getters; a null title or button label leaves that part out. The button and cancel
 * callbacks run on the game's render thread.
 */
public interface GDialog {

	/** Fills in what the getters return. */
	void info();

	String getTitle();

	String getMessage();

	String getPositive();

	String getNegative();

	/** Whether back or an outside tap may close the dialog (and then calls cancel()). */
	boolean isCancel();

	void positive();

	void negative();

	void cancel();
}
