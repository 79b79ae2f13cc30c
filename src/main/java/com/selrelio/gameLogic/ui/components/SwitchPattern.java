/*
 * Two-button toggle between a simple mode and an elite mode, reported as a boolean where true
 * means simple. initUI builds both buttons and their listeners and must run before setSimple.
 * switchBution keeps the button images and touchability in step with simple. Only the button for
 * the inactive mode accepts touches, and releasing it flips the mode and calls the listener.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.tools.Tools;

/**
 * 简单模式
 * 
 */
public class SwitchPattern extends Group {

	private TextureRegion simpleRegion;
	private TextureRegion simpleGrayRegion;
	private TextureRegion eliteRegion;
	private TextureRegion eliteGrayRegion;

	private TextureButton simpleButton;
	private TextureButton eliteButton;
	private ClickCallListener<Boolean> listener;
	private boolean simple;

	/**
	 * The active mode's button shows its full image and ignores touches, while the other shows its
	 * gray image and stays pressable.
	 */
	private void switchBution() {
		if (simple == true) {
			simpleButton.setRegion(simpleRegion);
			eliteButton.setRegion(eliteGrayRegion);
			simpleButton.setTouchable(Touchable.disabled);
			eliteButton.setTouchable(Touchable.enabled);
		} else {
			simpleButton.setRegion(simpleGrayRegion);
			eliteButton.setRegion(eliteRegion);
			simpleButton.setTouchable(Touchable.enabled);
			eliteButton.setTouchable(Touchable.disabled);
		}
	}

	public void addSwitchListener(ClickCallListener<Boolean> listener) {
		this.listener = listener;
	}

	public void initUI(boolean switch1) {
		this.simple = switch1;
		this.clear();
		setSize(183, 89);
		simpleRegion = Tools.getImage(205);
		simpleGrayRegion = Tools.getImage(206);
		eliteRegion = Tools.getImage(203);
		eliteGrayRegion = Tools.getImage(204);
		simpleButton = new TextureButton(simpleRegion, false);
		eliteButton = new TextureButton(eliteGrayRegion, false);
		eliteButton.setPosition(75, 25);
		// Drops the buttons' own listeners so only the ones added below react.
		simpleButton.clearListeners();
		eliteButton.clearListeners();
		
		simpleButton.moveBy(-38, 26);
		addActor(simpleButton);
		addActor(eliteButton);
		switchBution();

		simpleButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Accepts the touch only in elite mode, dimming the button while it is pressed.
				if (simple) {
					return false;
				} else {
					event.getListenerActor().getColor().a = 0.9f;
					return true;
				}
			}

			// Runs for any release after an accepted touchDown, even off the button, so releasing
			// anywhere switches to simple.
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().getColor().a = 1f;
				simple = true;
				switchBution();
				if (listener != null) {
					listener.clicked(simple);
				}
			}
		});
		eliteButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Accepts the touch only in simple mode, with the same dimming.
				if (simple) {
					event.getListenerActor().getColor().a = 0.9f;
					return true;
				} else {
					return false;
				}
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().getColor().a = 1f;
				simple = false;
				switchBution();
				if (listener != null) {
					listener.clicked(simple);
				}
			}
		});
	}

	public boolean isSimple() {
		return simple;
	}

	/**
	 * Updates the buttons without calling the listener.
	 */
	public void setSimple(boolean simple) {
		this.simple = simple;
		switchBution();
	}
}
