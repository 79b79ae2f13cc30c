/*
 * Group button whose first child is a TextureActor background. The group takes the background's
 * size and centers its origin, so scaling shrinks it about the middle. A press sets the group
 * alpha to alpha and, when scaleButton is set, scales it to scaleValue; any release restores alpha
 * 1 and scale 1. The defaults are alpha 0.8, scale 0.9 and scaling on, and the overloaded
 * constructors override them after setRegion.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class GroupButton extends Group {
	private TextureActor bg;
	protected boolean scaleButton;
	protected float alpha;
	protected float scaleValue;

	private int id;

	public GroupButton() {
		scaleButton = true;
		alpha = 0.8f;
		scaleValue = 0.9f;
		bg = new TextureActor();
		addActor(bg);
		addListener();
	}

	public GroupButton(TextureRegion region) {
		this();
		setRegion(region);
	}

	public GroupButton(TextureRegion region, float alpha) {
		this();
		setRegion(region);
		this.alpha = alpha;
	}

	public GroupButton(TextureRegion region, float scale, float alpha) {
		this();
		setRegion(region);
		scaleValue = scale;
		this.alpha = alpha;
	}

	public GroupButton(TextureRegion region, float scaleValue, boolean scaleButton) {
		this();
		setRegion(region);
		this.scaleButton = scaleButton;
		this.scaleValue = scaleValue;
	}

	public GroupButton(TextureRegion region, boolean scaleButton) {
		this();
		setRegion(region);
		this.scaleButton = scaleButton;
	}

	private void addListener() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				buttonDown();
				// Returning true keeps this listener receiving the matching touchUp, even if the
				// pointer has moved off.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				buttonUp();
			}
		});
	}

	private void buttonDown() {
		getColor().a = alpha;
		if (scaleButton) {
			setScale(scaleValue);
		}
	}

	private void buttonUp() {
		getColor().a = 1f;
		// Scale goes back to 1 even when scaleButton is off, which also undoes any scale set from
		// outside.
		setScale(1f);
	}

	public void addActor(Actor actor, float x, float y) {
		actor.setPosition(x, y);
		addActor(actor);
	}

	public void changeBg(TextureActor texture) {
		// A null texture leaves the current background, size and origin unchanged.
		if (texture != null) {
			removeActor(bg);
			bg = texture;
			// Index 0 keeps the new background behind every other child.
			addActorAt(0, bg);
			float w = texture.getWidth();
			float h = texture.getHeight();
			setSize(w, h);
			setOrigin(w / 2, h / 2);
		}
	}

	public int getId() {
		return id;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRegion(TextureRegion region) {
		if (region != null) {
			bg.setRegion(region);
			float w = region.getRegionWidth();
			float h = region.getRegionHeight();
			setSize(w, h);
			setOrigin(w / 2, h / 2);
		}
	}

	public void setScaleButton(boolean Scale) {
		scaleButton = Scale;
	}

	public void setScaleValue(float scale) {
		scaleValue = scale;
	}
}
