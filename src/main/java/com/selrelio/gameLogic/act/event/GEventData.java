/*
 * Base for pooled event payloads. eventData takes an instance from the shared libGDX pool for the
 * given subclass, which keeps up to 30 free objects. It records that pool so free can return the
 * object there, once only.
 */
package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * 事件数据
 * 
 */
public abstract class GEventData implements Pool.Poolable {
	private Pool pool;

	public static <T extends GEventData> T eventData(Class<T> clazz) {
		Pool<T> pool = Pools.get(clazz, 30);
		T fillEvent = pool.obtain();
		fillEvent.setPool(pool);
		return fillEvent;
	}

	public void free() {
		if (pool != null) {
			pool.free(this);
			pool = null;
		} else
			reset();
	}

	/** @return the pool */
	public Pool getPool() {
		return pool;
	}

	/**
	 * 功能： 重置数据
	 */
	@Override
	public void reset() {
	}

	/** @param pool the pool to set */
	public void setPool(Pool pool) {
		this.pool = pool;
	}
}
