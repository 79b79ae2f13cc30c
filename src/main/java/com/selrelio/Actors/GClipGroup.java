package com.selrelio.Actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group that draws its children only inside a clip rectangle (local coordinates) and takes touches
 * only there. Until setClip is called the clip is the group's own bounds.
 */
public class GClipGroup extends Group {
	private Rectangle clip;
	private final Rectangle area = new Rectangle();

	public void setClip(float x, float y, float width, float height) {
		if (clip == null) clip = new Rectangle();
		clip.set(x, y, width, height);
	}

	private Rectangle clipArea() {
		return clip != null ? area.set(clip) : area.set(0, 0, getWidth(), getHeight());
	}

	/** The scissor is worked out from the batch transform, so the group always draws transformed. */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		Rectangle r = clipArea();
		if (clipBegin(r.x, r.y, r.width, r.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return clipArea().contains(x, y) ? super.hit(x, y, touchable) : null;
	}
}
