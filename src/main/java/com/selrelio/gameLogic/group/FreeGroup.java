/*
 * A Group that can be pooled. freeGroup takes an instance from a shared pool for its class and
 * records that pool. free releases every Releasable child, clears the children, detaches the group
 * and returns it to its pool; a group with no pool is only reset.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.core.animation.Releasable;

public class FreeGroup extends Group implements Poolable, Releasable {
	private Pool pool;

	/**
	 * Pool per class, keeping at most 15 free instances; the cast is unchecked.
	 */
	public static <T extends FreeGroup> T freeGroup(Class<T> clazz) {
		Pool npool = Pools.get(clazz, 15);
		T group = (T) npool.obtain();
		group.setPool(npool);
		return group;
	}

	public static FreeGroup group() {
		return freeGroup(FreeGroup.class);
	}

	public FreeGroup() {
	}

	@Override
	public void free() {
		final SnapshotArray<Actor> childrenArray = getChildren();
		Actor[] actors = childrenArray.begin();
		// Walks the children backwards over a snapshot, so children that detach themselves while
		// being freed do not upset the loop.
		for (int i = childrenArray.size - 1; i >= 0; i--) {
			Actor child = actors[i];
			if (child instanceof Releasable) {
				((Releasable) child).free();
			}

		}
		childrenArray.end();
		clear();
		remove();
		if (pool != null) {
			pool.free(this);
			// Forgetting the pool means a second free only resets the group and does not return it
			// to the pool twice.
			pool = null;
		} else
			reset();
		Gdx.app.log("GDX_LOG", "FreeGroup.free()" + toString() + " "
				+ hashCode());

	}

	/**
	 * @return the pool
	 */
	public Pool getPool() {
		return pool;
	}

	/**
	 * init data
	 * */
	@Override
	public void reset() {
		// Sets the transform, colour, size, debug flag and visibility back to defaults, so a
		// reused group starts clean.
		setPosition(0, 0);
		setScale(1, 1);
		setColor(1, 1, 1, 1);
		setSize(0, 0);
		setOrigin(0, 0);
		setRotation(0);
		setDebug(false);
		setVisible(true);
	}

	/**
	 * @param pool
	 *            the pool to set
	 */
	public void setPool(Pool pool) {
		this.pool = pool;
	}
}
