package com.selrelio.Actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.Particle.GameParticle;

/** Layer group for particle effects: clear() hands its particles back to their pools. */
public class PEffectGroup extends Group {
	@Override
	public void clear() {
		for (Actor child : getChildren().toArray(Actor.class))
			if (child instanceof GameParticle)
				((GameParticle) child).free();
		super.clear();
	}
}
