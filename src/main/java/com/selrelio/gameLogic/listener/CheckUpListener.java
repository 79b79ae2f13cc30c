package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Release callback of a button: up runs only when check accepts the touch.
 */
public interface CheckUpListener {
	boolean check(InputEvent event, float x, float y, int pointer, int button);

	void up(InputEvent event, float x, float y, int pointer, int button);

	/**
	 * Accepts every touch and does nothing on release; subclasses override what they need.
	 */
	abstract class CheckUpAdapter implements CheckUpListener {
		@Override
		public boolean check(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}

		@Override
		public void up(InputEvent event, float x, float y, int pointer, int button) {
		}
	}
}
