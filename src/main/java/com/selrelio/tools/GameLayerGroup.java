package com.selrelio.tools;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group of one GameLayer. While paused its children do not act (their actions and
 * animations stand still) but are still drawn.
 */
public class GameLayerGroup extends Group {
	private boolean pause;

	@Override
	public void act(float delta) {
		if (!pause) {
			super.act(delta);
		}
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}
}
