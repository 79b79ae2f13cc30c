package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Callbacks of the direction pad (MoveButton); dir is -1 for left and 1 for right.
 */
public interface DirButtonListener {
	/** pressed, or the press moved to the other side */
	void direction(InputEvent event, float x, float y, int dir);

	/** a second press on the same side in quick succession */
	void doubleDirection(InputEvent event, float x, float y, int dir);

	/** released */
	void stop(InputEvent event, float x, float y);

	/**
	 * Ignores every callback; subclasses override what they need.
	 */
	abstract class DirButtonAdapter implements DirButtonListener {
		@Override
		public void direction(InputEvent event, float x, float y, int dir) {
		}

		@Override
		public void doubleDirection(InputEvent event, float x, float y, int dir) {
		}

		@Override
		public void stop(InputEvent event, float x, float y) {
		}
	}
}
