/*
 * A slider made of a GProgressActor bar and a draggable slide actor. Dragging turns the slide's x
 * position into a value, and setValue updates the bar and moves the slide to match. On release,
 * the bar's reported progress is passed to the SlideListener. setMax supplies the range and step
 * and starts the slide at the maximum.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;

public class SlideProgress extends Group {

	private GProgressActor progressActor;
	private float progressWidth;
	private float max;
	private float setpSize;
	private TextureActor slideActor;
	private SlideListener listener;

	public SlideProgress(TextureRegion bg, TextureRegion fg, TextureRegion slide) {

		// All three regions are required; the group and the bar take their size from them.
		if (bg == null || fg == null || slide == null) throw new IllegalArgumentException("bg==null||fg==null||slide==null");

		setSize(bg.getRegionWidth(), bg.getRegionHeight());

		progressActor = new GProgressActor(bg, fg);
		progressWidth = progressActor.getWidth();

		slideActor = new TextureActor(slide);
		slideActor.setOrigin(Align.center);

		addActor(progressActor);
		addActor(slideActor);

		slideActor.addListener(new ActorGestureListener() {

			private float tempX = 0;

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

				// tempX is clamped to the range 0 to progressWidth before the delta is added, so a
				// single pan step can carry it past either end.
				if (tempX < 0) tempX = 0;
				if (tempX > progressWidth) tempX = progressWidth;
				tempX += deltaX;
				// Division binds first, so this is max minus min/setpSize; e.g. min 0 gives max
				// itself.
				float total = max - min / setpSize;
				float p = tempX / progressWidth;
				// e.g. width 300, tempX 150, max 100 and min 0 give p 0.5 and value 50.
				float value = p * total;
				setValue(value);
			}

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// A drag starts from the slide's current center, so the value does not jump to
				// where the finger landed.
				tempX = slideActor.getX(Align.center);
			}

			/** reports the current progress when sliding ends */
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				// Reports once per release with the bar's value, not once per pan step.
				if (listener != null) listener.change(progressActor.getChildProgress());
			}
		});
	}

	/**
	 * Lower bound read by pan; set together with max and the step in setMax.
	 */
	private float min;

	/** centers the slide vertically at the given x */
	private void setSlideX(float sx) {

		slideActor.setPosition(sx, getHeight() / 2, Align.center);
	}

	public void setListener(SlideListener listener) {

		this.listener = listener;
	}

	public void setMax(float min, float max, float setpSize) {

		this.min = min;
		this.max = max;
		this.setpSize = setpSize;
		// The value starts at the maximum.
		setValue(max);
	}

	/** sets the progress value and moves the slide to match */
	public void setValue(float value) {

		// The bar's maximum is set on each call so it follows later setMax calls.
		progressActor.setMax(max);
		progressActor.setProgress(value);
		// The slide's center follows the x reported by the bar.
		setSlideX(progressActor.getPercentX());
	}

	public interface SlideListener {

		/** called after slide ending and return value */
		void change(float value);
	}
}
