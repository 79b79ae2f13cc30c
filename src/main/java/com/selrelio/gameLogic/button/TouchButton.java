/*
 * Builds a scene2d Button from texture regions for the up, down and checked states, wrapping each
 * in a drawable style and sizing the button to its preferred size once that style is set. An int
 * id can be stored on it for callers to tell buttons apart.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TouchButton extends Button {

	/**
	 * Plain tag held for callers; nothing in this class reads it.
	 */
	private int id;
	
	public TouchButton(TextureRegion up, TextureRegion down) {
		this(up, down, null);
	}

	public TouchButton(TextureRegion up, TextureRegion down,
			TextureRegion checkd) {
		// Only up is wrapped without a null check; down and checked may be null and then stay
		// unset in the style.
		TextureRegionDrawable u = new TextureRegionDrawable(up);
		TextureRegionDrawable d = down != null ? new TextureRegionDrawable(down)
				: null;
		TextureRegionDrawable c = checkd != null ? new TextureRegionDrawable(
				checkd) : null;
		ButtonStyle style = new ButtonStyle(u, d, c);
		this.setStyle(style);
		this.setSize(this.getPrefWidth(), this.getPrefHeight());
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
