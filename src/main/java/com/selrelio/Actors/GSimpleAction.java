package com.selrelio.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;

/**
 * Action that hands every frame to a GActInterface until its run returns true.
 */
public class GSimpleAction extends Action {
	private GActInterface actInterface;

	public interface GActInterface {
		/** Called once a frame with the frame time and the actor; true ends the action. */
		boolean run(float delta, Actor actor);
	}

	public static GSimpleAction simpleAction(GActInterface actInterface) {
		GSimpleAction action = Actions.action(GSimpleAction.class);
		action.actInterface = actInterface;
		return action;
	}

	@Override
	public boolean act(float delta) {
		// Kept out of the pool while run works, as run may remove this action or its actor.
		Pool pool = getPool();
		setPool(null);
		try {
			return actInterface.run(delta, actor);
		} finally {
			setPool(pool);
		}
	}

	@Override
	public void reset() {
		super.reset();
		actInterface = null;
	}
}
