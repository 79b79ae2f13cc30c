package com.selrelio.Actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.tools.Tools;

/**
 * Image with several frames, each a picture id for Tools.getImage. It starts on frame 0.
 */
public class ActorSprite extends Image {
	private final int[] imageIds;

	public ActorSprite(int[] imageIds) {
		this.imageIds = imageIds;
		setTexture(0);
	}

	/** Shows frame index (an index into the ids given to the constructor), sized to its picture. */
	public void setTexture(int index) {
		setDrawable(new TextureRegionDrawable(Tools.getImage(imageIds[index])));
		setSize(getPrefWidth(), getPrefHeight());
	}
}
