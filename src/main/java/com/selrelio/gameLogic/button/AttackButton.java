/*
 * Scene2d actor that draws one texture region and fires a CheckUpListener when a press is released
 * while the pointer is still over it. One InputListener keeps two flags: over, set by enter and
 * exit, and isDown, set by touchDown and touchUp. Together they tint the region gray during a
 * press and gate the release callback, which calls up only after check returns true.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gameLogic.listener.CheckUpListener;

public class AttackButton extends Actor {
	private TextureRegion region;
	private boolean over;
	private boolean isDown;

	/**
	 * Returning true from touchDown makes scene2d route this pointer's touchUp back here, so the
	 * release is seen even after the pointer has left the actor.
	 */
	private InputListener handleListener = new InputListener() {

		@Override
		public void enter(InputEvent event, float x, float y, int pointer,
				Actor fromActor) {
			over = true;
		}

		@Override
		public void exit(InputEvent event, float x, float y, int pointer,
				Actor toActor) {
			over = false;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			isDown = true;
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			isDown = false;
			// A release after exit has cleared over is dropped, so dragging off the button cancels
			// the action.
			if (over) {
				if (checkuplistener != null) {
					if (checkuplistener.check(event, x, y, pointer, button)) {
						checkuplistener.up(event, x, y, pointer, button);
					}
				}
			}

		}
	};

	private CheckUpListener checkuplistener;

	public AttackButton() {
		addListener(handleListener);
	}

	public AttackButton(TextureRegion region) {
		this();
		this.region = region;
		setSize();
	}

	private boolean isGray() {
		return isDown && over;
	}

	private void setSize() {
		if (region != null)
			setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * 取消
	 */
	public void cancel() {
		isDown = false;
		over = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		if (isGray()) {
			// The gray tint replaces the actor color and the parent alpha while the button is
			// pressed.
			batch.setColor(Color.GRAY);
		}
		if (region != null) {
			batch.draw(region, x, y);
		}
	}

	public void setCheckuplistener(CheckUpListener checkbuttonup) {
		this.checkuplistener = checkbuttonup;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
		setSize();
	}

}
