package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A ClickListener that also reports taps as they go down: tap runs on each accepted touchDown
 * with the number of presses made in quick succession (1, 2, ...), so a double tap is seen on
 * the second press. Unlike ClickListener, every release of the pressed pointer ends in clicked,
 * also one outside the actor or one sent by code with a null event, so a held press always
 * ends.
 */
public abstract class TouchListener extends ClickListener {
	/** longest gap between presses of one tap sequence, as ClickListener's default */
	private static final long TAP_INTERVAL = (long) (0.4f * 1000000000L);

	private long lastDownTime;
	private int downCount;

	/**
	 * @param count presses in this sequence, this one included
	 */
	public abstract void tap(InputEvent event, float x, float y, int count, int button, int pointer);

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (!super.touchDown(event, x, y, pointer, button)) return false;
		long time = TimeUtils.nanoTime();
		if (time - lastDownTime > TAP_INTERVAL) downCount = 0;
		downCount++;
		lastDownTime = time;
		tap(event, x, y, downCount, button, pointer);
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == getPressedPointer() && (event == null || !isOver(event.getListenerActor(), x, y))) {
			// cancel makes ClickListener skip its own over test, then only the press is reset
			cancel();
			super.touchUp(event, x, y, pointer, button);
			clicked(event, x, y);
			return;
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
