/*
 * Draws a NinePatch stretched over the actor's bounds, tinted by the actor's colour with alpha
 * scaled by the parent's.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NinePatchActor extends Actor {
	private NinePatch ninePatch;

	public NinePatchActor(NinePatch ninePatch) {
		this.ninePatch = ninePatch;

	}

	public NinePatchActor(NinePatch ninePatch, float x, float y, float width, float height) {
		this(ninePatch);
		setBounds(x, y, width, height);
	}

	public static NinePatch creatNinePatch(TextureRegion region, int left, int right, int top, int bottom) {

		// The patch regions are cut while the region is flipped vertically, and the second flip
		// returns the caller's region to its original orientation.
		region.flip(false, true);
		NinePatch ninePatch = new NinePatch(region, left, right, top, bottom);
		region.flip(false, true);
		return ninePatch;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if (ninePatch != null) {

			Color color = getColor();
			// Alpha is multiplied by the parent's alpha; for example, 0.5 under a parent at 0.8
			// draws at 0.4.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			ninePatch.draw(batch, getX(), getY(), getWidth(), getHeight());

		}
	}
}
