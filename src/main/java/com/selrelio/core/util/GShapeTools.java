package com.selrelio.core.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

/**
 * Draws plain shapes in the middle of a batch's drawing: the batch is ended, the shape drawn with
 * the batch's matrices, and the batch begun again.
 */
public final class GShapeTools {
	private static ShapeRenderer renderer;
	private static Application owner;

	/**
	 * Ends the batch and starts the shared ShapeRenderer in the batch's coordinates with the given
	 * color and alpha. Blending is on, with whatever blend function is in force. Pair with end.
	 */
	public static ShapeRenderer begin(Batch batch, boolean filled, Color color, float alpha) {
		// A renderer belongs to the GL context of the application that made it.
		if (owner != Gdx.app) {
			renderer = new ShapeRenderer();
			owner = Gdx.app;
		}
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(filled ? ShapeType.Filled : ShapeType.Line);
		renderer.setColor(color.r, color.g, color.b, alpha);
		return renderer;
	}

	public static void end(Batch batch) {
		renderer.end();
		batch.begin();
	}

	public static void drawRectangle(Batch batch, Color color, float x, float y, float width, float height,
			boolean filled) {
		drawRectangle(batch, color, x, y, width, height, 0, 0, 0, filled);
	}

	/**
	 * The rectangle turns by rotation degrees around (x + originX, y + originY).
	 */
	public static void drawRectangle(Batch batch, Color color, float x, float y, float width, float height,
			float originX, float originY, float rotation, boolean filled) {
		begin(batch, filled, color, color.a).rect(x, y, originX, originY, width, height, 1, 1, rotation);
		end(batch);
	}
}
