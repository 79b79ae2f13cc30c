package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws one region stretched over its bounds, scaled and rotated around its origin.
 * setRegion sizes the actor to the region; a null region draws nothing.
 */
public class TextureActor extends Actor {
	private TextureRegion region;

	public TextureActor() {
	}

	public TextureActor(TextureRegion region) {
		setRegion(region);
	}

	public TextureRegion getRegion() {
		return region;
	}

	/**
	 * Keeps a copy of the region, so flipping the one getRegion returns leaves the shared region
	 * untouched.
	 */
	public void setRegion(TextureRegion region) {
		if (region == null) {
			this.region = null;
			return;
		}
		this.region = new TextureRegion(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null) {
			return;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
