/*
 * Charge button: a background with a progress gauge over it that fills as the integer value climbs
 * toward maxValue, 50 unless changed. A particle effect shows once the gauge is full. Presses
 * enlarge the button to 1.1 only while it is charging; on release, a full button runs the
 * CheckUpListener and calls up only after check returns true. When the message extension is
 * "Helio", the gauge is a HelioProgressActor with 2 and 12 pixel margins; otherwise it is a
 * ProgressCircle rotated 180 and offset. reset empties the value, the gauge and the particle.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameAssist;

public class KillButton extends Group {
	private TextureActor bgActor;
	private ProgressCircle circle;
	private int value;
	private int maxValue = 50;
	/**
	 * Starts as a CheckUpAdapter instance, so touchUp has a listener before setUplistener is
	 * called.
	 */
	private CheckUpListener uplistener = new CheckUpListener.CheckUpAdapter() {};
	private GameParticle gameParticle;

	public KillButton(TextureRegion bg, TextureRegion circleTexture) {
		setBgActor(bg);
		setCircle(circleTexture);
		// The particle is centered using the group size, so the background must be set first.
		gameParticle = GameAssist.getParticleSystem(16).create(this, getWidth() / 2, getHeight() / 2);
		gameParticle.setVisible(false);

		addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!isComplete())
					setScale(1.1f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setScale(1f);
				if (isComplete() && uplistener != null) {
					if (uplistener.check(event, x, y, pointer, button)) {
						uplistener.up(event, x, y, pointer, button);
					}
				}
			}

		});
	}

	public void addValue(int value) {
		setValue(this.value + value);
	}

	public void createCircle(TextureRegion circleTexture) {
		if ("Helio".equals(GMessage.getMessage().extend())) {
			HelioProgressActor circle=new HelioProgressActor(circleTexture);
			circle.setTB(2, 12);
			this.circle=circle;
		} else {
			circle=new ProgressCircle(circleTexture);
			circle.setOrigin(20);
			circle.setVisible(true);
			circle.setRotation(180);
			circle.moveBy(-1, circle.getHeight()-7);
		}
		circle.setPercentage(0);
		// Index 1 places the gauge just above the background at index 0.
		addActorAt(1, circle);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
	}

	public boolean isComplete() {
		return value >= maxValue;
	}

	public void reset() {
		value = 0;
		circle.setPercentage(0);
		gameParticle.setVisible(false);
	}

	public void setBgActor(TextureRegion bgTextureRegion) {
		if (bgActor == null) {
			bgActor = new TextureActor(bgTextureRegion);
			addActorAt(0, bgActor);
		} else {
			bgActor.setRegion(bgTextureRegion);
		}
		setSize(bgTextureRegion.getRegionWidth(), bgTextureRegion.getRegionHeight());
		setOrigin(bgTextureRegion.getRegionWidth() / 2, bgTextureRegion.getRegionHeight() / 2);
	}

	public void setCircle(TextureRegion circleTexture) {
		if (circle == null) {
			createCircle(circleTexture);
		} else {
			circle.setTexture(circleTexture);
		}
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setUplistener(CheckUpListener uplistener) {
		this.uplistener = uplistener;
	}

	public void setValue(int value) {
		// The guard tests the old value; the new value is clamped to maxValue so the
		// percentage sent to setPercentage never exceeds 100.
		if (this.value > maxValue)
			return;
		if (value > maxValue)
			value = maxValue;
		this.value = value;
		// Example: maxValue 50 and value 30 give percentage 60; a value of 70 is clamped to 50 and
		// gives 100.
		circle.setPercentage(value * 100f / maxValue);
		gameParticle.setVisible(isComplete());
	}
}
