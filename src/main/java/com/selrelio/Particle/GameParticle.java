package com.selrelio.Particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.animation.Releasable;

/**
 * Actor that plays one pooled particle effect, placed at the effect point (setEffectXY, default
 * 0,0) inside the actor. With transform on (the default) the effect follows the actor's position,
 * scale and rotation as a whole; with it off, only new particles are emitted at the actor's
 * position and live ones stay where they are (trails). An effect that finishes (one without
 * continuous emitters) starts again when looping, otherwise frees the particle.
 */
public class GameParticle extends Group implements Releasable {
	private final GParticleSystem system;
	private PooledEffect effect;
	private boolean loop;
	private float effectX, effectY;

	GameParticle(GParticleSystem system, PooledEffect effect, boolean loop) {
		this.system = system;
		this.effect = effect;
		this.loop = loop;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// An action may have freed the particle.
		if (effect == null)
			return;
		if (isTransform())
			effect.setPosition(effectX, effectY);
		else
			effect.setPosition(getX() + effectX, getY() + effectY);
		effect.update(delta);
		if (effect.isComplete()) {
			if (loop)
				effect.reset(false);
			else
				free();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform()) {
			applyTransform(batch, computeTransform());
			effect.draw(batch);
			resetTransform(batch);
		} else {
			effect.draw(batch);
		}
	}

	/** Takes the particle off its parent and returns the effect to its pool; later calls do nothing. */
	@Override
	public void free() {
		if (effect == null)
			return;
		remove();
		system.live.removeValue(this, true);
		system.pool.free(effect);
		effect = null;
	}

	/** Starts the effect over, keeping its scale. */
	public void reset() {
		effect.reset(false);
	}

	public void scaleEffect(float scaleX, float scaleY) {
		effect.scaleEffect(scaleX, scaleY);
	}

	/** The effect point in the actor's own coordinates. */
	public void setEffectXY(float x, float y) {
		effectX = x;
		effectY = y;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}
}
