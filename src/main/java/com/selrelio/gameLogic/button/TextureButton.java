/*
 * Draws one texture region as an actor and gives it press feedback. A touch listener, added by
 * each constructor, handles the press. On touch-down it sets the actor's alpha to the configured
 * press alpha and, when scaling is on, scales the actor to scaleValue. On touch-up it restores
 * alpha 1 and scale 1. setRegion sets the actor's size to the region and puts its origin at the
 * center, so draw scales the image around its middle.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class TextureButton extends Actor {

	/**
	 * Cached region size in pixels; draw uses these as the drawn width and height instead of the
	 * actor's own size, so only setRegion changes how big the image appears.
	 */
	protected int imgw, imgh;
	protected float alpha = 1;
	protected float scaleValue = 0.9f;
	protected boolean scaleButton = true;
	protected TextureRegion region;

	public TextureButton() {
		this.addListener();
	}

	public TextureButton(TextureRegion region) {
		this(region, true);
	}

	/** 与{@link TextureButton#TextureButton(TextureRegion)}
	 * 的区别是可以调整按钮缩放比例 */
	public TextureButton(TextureRegion region, float scaleValue) {
		this.setRegion(region);
		this.scaleValue = scaleValue;
		this.addListener();
	}

	/** 判断按钮按下松开时是否执行缩放动画 */
	public TextureButton(TextureRegion region, boolean scaleButton) {
		this.setRegion(region);
		this.scaleButton = scaleButton;
		this.addListener();
	}

	/** 传入按钮贴图，并调整按钮缩放比例 */
	public TextureButton(TextureRegion region, boolean scaleButton,
			float scaleValue) {
		this.setRegion(region);
		this.scaleButton = scaleButton;
		this.scaleValue = scaleValue;
		this.addListener();
	}

	private void addListener() {
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonDown();
				// Returning true claims the touch, which is what makes this actor receive the
				// matching touchUp; returning false would leave the button stuck in its pressed
				// look.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonUp();
			}
		});
	}

	private void buttonDown() {
		this.getColor().a = this.alpha;
		if (scaleButton)
			this.setScale(this.scaleValue);
	}

	private void buttonUp() {
		// Alpha and scale are reset whether or not scaling was enabled, so toggling setScaleButton
		// while pressed cannot leave the actor shrunk.
		this.getColor().a = 1;
		this.setScale(1f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The no-argument constructor never sets a region, so such a button draws nothing until
		// setRegion is called.
		if (region == null) {
			return;
		}
		Color c = this.getColor();
		// Multiplying by parentAlpha lets a fading parent group fade this button too, on top of
		// the pressed alpha held in the actor color.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, this.getX(), this.getY(), this.getOriginX(),
				this.getOriginY(), imgw, imgh, this.getScaleX(),
				this.getScaleY(), this.getRotation());

	}

	/** 设置点击时按钮的透明度 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/** 设置按钮贴图 */
	public void setRegion(TextureRegion region) {
		// A null region is ignored and the previous region, size and origin stay as they were.
		if (region == null)
			return;
		this.region = region;
		
		this.imgw = region.getRegionWidth();
		this.imgh = region.getRegionHeight();
		
		// Half size by right shift, e.g. a 101x50 region gets origin (50,25), so a press shrinks
		// the image toward its center.
		this.setOrigin(imgw >> 1, imgh >> 1);
		this.setSize(imgw, imgh);
	}

	public void setScaleButton(boolean scaleButton) {
		this.scaleButton = scaleButton;
	}
}
