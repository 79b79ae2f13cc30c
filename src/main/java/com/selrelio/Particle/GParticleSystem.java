package com.selrelio.Particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.selrelio.AssetManger.GAssetsManager;

/**
 * A pool of one particle effect (PAK_ASSETS.DATAPARTICAL_NAME index) that hands out GameParticles.
 * Systems are kept by index: building one replaces the earlier system of that index.
 */
public class GParticleSystem {
	private static final IntMap<GParticleSystem> systems = new IntMap<GParticleSystem>();
	final ParticleEffectPool pool;
	/** Particles handed out and not yet freed. */
	final Array<GameParticle> live = new Array<GameParticle>();
	private boolean loop;

	public GParticleSystem(int index) {
		this(index, 1, 1);
	}

	/**
	 * The effect is loaded on demand if it was not queued. max is the most freed effects kept for
	 * reuse, not a limit on particles in use.
	 */
	public GParticleSystem(int index, int initialCapacity, int max) {
		pool = new ParticleEffectPool(GAssetsManager.getParticleEffect(index), initialCapacity, max);
		systems.put(index, this);
	}

	public static GParticleSystem getGParticleSystem(int index) {
		return systems.get(index);
	}

	/** Frees the particles of every system; the systems stay. */
	public static void freeAll() {
		for (GParticleSystem system : systems.values())
			system.clear();
	}

	/** Frees every particle of this system still in use. */
	public void clear() {
		while (live.size > 0)
			live.peek().free();
	}

	/** The loop setting given to particles created from now on (see GameParticle.setLoop). */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public GameParticle create() {
		GameParticle particle = new GameParticle(this, pool.obtain(), loop);
		live.add(particle);
		return particle;
	}

	public GameParticle create(float x, float y) {
		GameParticle particle = create();
		particle.setPosition(x, y);
		return particle;
	}

	/** A null parent leaves the particle without one. */
	public GameParticle create(Group parent, float x, float y) {
		GameParticle particle = create(x, y);
		if (parent != null)
			parent.addActor(particle);
		return particle;
	}
}
