package com.selrelio.gameLogic.constant;

/**
 * Callback with a start and an end step, each given a value of type T.
 */
public interface GRunnable<T> {
	void start(T t);

	void end(T t);
}
