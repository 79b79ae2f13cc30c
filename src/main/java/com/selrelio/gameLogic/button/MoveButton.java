/*
 * Turns touches on a horizontal bar into a left or right direction. A touch picks the side by
 * which half of the bar it lands in, and a drag across the middle flips it. A completed click
 * resets it to none and reports a stop. The direction is kept in the shared dir field: the touch
 * listener writes it, draw reads it to gray the pressed end and shift the slider, and each change
 * is forwarded to the replaceable DirButtonListener.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.listener.TouchListener;

public class MoveButton extends Actor {

	/** dir=-1(left),dir=0(no direction),dir=1(right) */
	private int dir;

	/**
	 * Only the layout width is widened by this factor; the end pieces keep their pixel size, so
	 * the extra space lies between them, e.g. pieces of 40, 20 and 40 give a 110-wide bar.
	 */
	private final float scaleFactor=1.1f;
	
	private float buttonHeight;
	private float buttonWidth;

	private TextureRegion leftRegion;
	private TextureRegion sliderRegion;
	private TextureRegion rightRegion;

	private float leftWidth;
	private float sliderWidth;
	private float sliderHeight;
	private float rightWidth;

	private DirButtonListener buttonListener = new DirButtonListener.DirButtonAdapter() {
		//not implemented.
	};

	public MoveButton(TextureRegion left, TextureRegion slider, TextureRegion right) {

		this.leftRegion = left;
		this.sliderRegion = slider;
		this.rightRegion = right;

		buttonHeight = left.getRegionHeight();
		leftWidth = left.getRegionWidth();
		sliderWidth = slider.getRegionWidth();
		sliderHeight = slider.getRegionHeight();
		rightWidth = right.getRegionWidth();
		buttonWidth = leftWidth + sliderWidth + rightWidth;
		
		buttonWidth*=scaleFactor;

		setSize(buttonWidth, buttonHeight);
		addListener(clickListener);
	}

	private boolean ltHalf(float x) {

		// With the 110-wide bar above, any x below 55 counts as left, so the split follows the
		// scaled width, not the sum of the regions.
		return x < (buttonWidth / 2);
	}

	public void cancel() {

		clickListener.touchUp(null, 0, 0, 0, 0);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		Color c = getColor();

		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);

		float x = getX();
		float y = getY();

		// The end matching the current direction is tinted gray at the actor's alpha, and the
		// color is reset after each end so the tint does not carry over to the next piece.
		if (dir == -1) batch.setColor(Color.GRAY.r, Color.GRAY.g, Color.GRAY.b, c.a * parentAlpha);
		batch.draw(leftRegion, x, y);
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		
		if (dir == 1) batch.setColor(Color.GRAY.r, Color.GRAY.g, Color.GRAY.b, c.a * parentAlpha);
		batch.draw(rightRegion, x + buttonWidth - rightWidth, y);
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		
		// Offsetting by half the slider width times (dir - 1) places the slider: dir 0 centers it,
		// dir 1 puts its left edge at the middle, dir -1 puts its right edge there; e.g. width 110
		// and slider 20 give 45, 55 and 35.
		float sliderX = buttonWidth / 2 + sliderWidth / 2 * (dir - 1);
		// The slider is centered in the height taken from the left region.
		float sliderY = buttonHeight / 2 - sliderHeight / 2;
		batch.draw(sliderRegion, x + sliderX, y + sliderY);
	}

	public void setButtonListener(DirButtonListener listener) {

		this.buttonListener = listener;
	}

	private TouchListener clickListener = new TouchListener() {

		// Holds the direction from before the last click, so tap can tell whether a repeated tap
		// went to the same side.
		private int tempDir;

		private void change(InputEvent event, float x, float y) {

			dir = (ltHalf(x)) ? -1 : 1;
			buttonListener.direction(event, x, y, dir);
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {

			// Saved before dir is cleared, because tap compares against the earlier side.
			tempDir = dir;
			dir = 0;
			buttonListener.stop(event, x, y);
			Gdx.app.log("GDX", "MoveButton.clickListener.new TouchListener() {...}.clicked()");
		}

		@Override
		public void tap(InputEvent event, float x, float y, int count, int button, int pointer) {
			
			dir = (ltHalf(x)) ? -1 : 1;
			//双击事件：偶数次点击并且点击方向相同
			if (count%2==0 && tempDir==dir) buttonListener.doubleDirection(event, x, y, dir);
		}
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			
			// Only a touch the base listener accepts sets the direction; returning true claims it
			// so later drag events reach this listener.
			if (super.touchDown(event, x, y, pointer, button)) {
				
				change(event, x, y);
				return true;
			}
			return false;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {

			// Drags from other pointers, and drags outside the actor, are ignored.
			if (pointer != getPressedPointer()) return;

			if (!isOver(event.getListenerActor(), x, y)) return;

			// Only a crossing of the middle calls change, so the listener hears once per switch
			// rather than on every drag event.
			if (dir == 1 && ltHalf(x) || dir == -1 && !ltHalf(x)) change(event, x, y);

		}
	};
}
