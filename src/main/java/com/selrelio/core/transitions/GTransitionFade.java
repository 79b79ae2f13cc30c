package com.selrelio.core.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Interpolation;
import com.selrelio.core.util.GameStage;

/**
 * Fade from the old screen to the new one. capture keeps a picture of the stage as the old screen
 * leaves it; render then lays that picture over the new screen, fading it out over the duration.
 * A duration of 0 switches at once.
 */
public class GTransitionFade {
	private final float duration;
	private float time;
	private FrameBuffer picture;
	private SpriteBatch batch;

	public static GTransitionFade init(float duration) {
		return new GTransitionFade(duration);
	}

	private GTransitionFade(float duration) {
		this.duration = duration;
	}

	public void capture() {
		if (duration <= 0)
			return;
		picture = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getBackBufferWidth(),
				Gdx.graphics.getBackBufferHeight(), false);
		picture.begin();
		GameStage.render();
		picture.end();
		batch = new SpriteBatch();
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Draws one step over the frame already drawn; true once the fade is over.
	 */
	public boolean render(float delta) {
		if (picture == null)
			return true;
		time += delta;
		float alpha = 1 - Interpolation.fade.apply(Math.min(time / duration, 1));
		batch.begin();
		batch.setColor(1, 1, 1, alpha);
		// A frame buffer's rows run bottom-up, so v 0 goes to the bottom edge.
		batch.draw(picture.getColorBufferTexture(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, 1, 1);
		batch.end();
		if (time < duration)
			return false;
		dispose();
		return true;
	}

	public void dispose() {
		if (picture != null) {
			picture.dispose();
			batch.dispose();
			picture = null;
		}
	}
}
