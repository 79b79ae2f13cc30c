package com.selrelio.gameLogic.ui.components;

/**
 * Callbacks of a sliding bar (Activitys.ActionGroup): tapped to open or close, opening finished,
 * closing finished.
 */
public interface RunListener {
	void onAndOff();

	void startOver();

	void endOver();
}
