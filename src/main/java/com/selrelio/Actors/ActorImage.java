package com.selrelio.Actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.tools.Tools;

/**
 * Image of one picture from Tools.getImage, at the picture's size.
 */
public class ActorImage extends Image {
	public ActorImage(int imageId) {
		super(Tools.getImage(imageId));
	}

	/** Places the image at (x, y) in parent and adds it there. */
	public ActorImage(int imageId, int x, int y, Group parent) {
		this(imageId);
		setPosition(x, y);
		parent.addActor(this);
	}
}
