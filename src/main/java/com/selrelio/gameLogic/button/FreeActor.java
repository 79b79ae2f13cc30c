/*
 * Poolable TextureActor obtained from the libGDX Pools registry, with one pool per class holding
 * at most 50 free instances. free() clears actions and listeners and detaches the actor. It then
 * returns the actor to the pool set by setPool, which calls reset when it frees it, or calls reset
 * directly when no pool is set.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.core.animation.Releasable;

public class FreeActor extends TextureActor implements Pool.Poolable, Releasable {
	public static FreeActor createTextureActor() {
		return freeActor(FreeActor.class);
	}

	public static FreeActor createTextureActor(TextureRegion region) {
		FreeActor freeActor = freeActor(FreeActor.class);
		freeActor.setRegion(region);
		return freeActor;
	}

	public static <T extends FreeActor> T freeActor(Class<T> type) {
		Pool pool = Pools.get(type, 50);
		return (T) pool.obtain();
	}

	private Pool pool;

	public FreeActor() {

	}

	@Override
	public void free() {
		clear();
		remove();
		if (pool != null) {
			pool.free(this);
			// Clearing the pool reference means a second free() call resets the actor instead of
			// handing it to the pool again.
			pool = null;
		} else {
			reset();
		}
		Gdx.app.log("GDX_LOG", "FreeActor.free():" + this.hashCode());
	}

	public Pool getPool() {
		return pool;
	}

	@Override
	public void reset() {
		setName(null);
		setScale(1);
		setPosition(0, 0);
		setColor(1, 1, 1, 1);
		setSize(0, 0);
		setOrigin(0, 0);
		setRotation(0);
		setDebug(false);
		setVisible(true);
		setTouchable(Touchable.enabled);
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}

}
