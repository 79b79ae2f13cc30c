package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * 事件
 * 
 */
public class GEvent implements Pool.Poolable {
	private Execute execute;
	private Pool<GEvent> pool;
	private int type;

	/** 事件执行 执行实体类 */
	public interface Execute<T extends GEventData> {
		public void execute(T event);
	}

	private GEvent() {
		type = -1;
	}

	public static GEvent event(int eventType) {
		GEvent event = obtain();
		event.setType(eventType);
		return event;
	}

	public static GEvent obtain() {
		// Every GEvent comes from one shared pool keyed by the GEvent class. That pool keeps at
		// most 20 freed instances for reuse.
		Pool<GEvent> pool = Pools.get(GEvent.class, 20);
		GEvent fillEvent = pool.obtain();
		fillEvent.setPool(pool);
		return fillEvent;
	}

	public void free() {
		if (pool != null) {
			pool.free(this);
			// The pool is cleared after freeing, so a second free() only resets the event instead
			// of putting the same instance into the pool twice.
			pool = null;
		} else
			reset();
	}

	/** @return the execute */
	public Execute getExecute() {
		return execute;
	}

	/** @return the pool */
	public Pool<GEvent> getPool() {
		return pool;
	}

	/** @return the type */
	public int getType() {
		return type;
	}

	/**
	 * This is a silent no-op unless the type matches and both the data and the execute callback
	 * are set.
	 */
	public <T extends GEventData> void notice(int eventType, T event) {
		// 如果 该事件不存在 则不执行
		if (event == null || type != eventType || execute == null)
			return;
		execute.execute(event);
	}

	@Override
	public void reset() {
		// The pool field is left alone here. free() clears it and obtain() sets it again.
		execute = null;
		type = -1;
	}

	/** @param execute the execute to set */
	public void setExecute(Execute execute) {
		this.execute = execute;
	}

	/** @param pool the pool to set */
	public void setPool(Pool<GEvent> pool) {
		this.pool = pool;
	}

	/** @param type the type to set */
	public void setType(int type) {
		this.type = type;
	}
}
