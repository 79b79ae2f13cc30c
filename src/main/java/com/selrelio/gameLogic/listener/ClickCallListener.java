package com.selrelio.gameLogic.listener;

/**
 * Called with the item that was clicked.
 */
public interface ClickCallListener<T> {
	void clicked(T t);
}
