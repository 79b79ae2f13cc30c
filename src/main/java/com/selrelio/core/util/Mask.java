/*
 * Darkens the screen with a full-screen rectangle, then draws each "empty" shape with the blend
 * factors (GL_DST_COLOR, GL_ONE). This makes each covered pixel its existing colour times (shape
 * colour + 1), which lights those areas against the darkening. Standard alpha blending is set
 * again afterwards.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GShapeSprite;

public class Mask extends Actor {

	private GShapeSprite actor;

	private GShapeSprite bg;

	private Array<GShapeSprite> empties;

	public Mask() {
		empties = new Array<GShapeSprite>();
		bg = new GShapeSprite();

		bg.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		bg.setColor(0, 0, 0, 0.5F);

	}

	/**
	 * Keeps the full-screen rectangle transparent and adds a fixed rectangle drawn black with
	 * alpha a.
	 */
	public Mask(float a) {
		empties = new Array<GShapeSprite>();
		bg = new GShapeSprite();

		bg.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		bg.setColor(0, 0, 0, 0);
		actor = new GShapeSprite();
		actor.createRectangle(true, 0, 199, 480, 480);
		actor.setColor(0, 0, 0,a);

	}

	public Mask(GShapeSprite... sprites) {
		this();
		empties.addAll(sprites);

	}

	public void addEmpty(GShapeSprite shapeSprite) {

		empties.add(shapeSprite);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		bg.draw(batch, parentAlpha);
		if (actor != null) {

			actor.draw(batch, parentAlpha);
		}

		if (empties.size != 0) {

			Gdx.gl.glBlendFunc(GL20.GL_DST_COLOR, GL20.GL_ONE);

			for (GShapeSprite e : empties) {

				e.draw(batch, parentAlpha);
			}

			// Sets standard alpha blending again, whatever was active before the mask drew.
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}

	}

	public void removeAllEmpty() {

		empties.clear();
	}


}
