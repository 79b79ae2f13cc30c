package com.selrelio.gameLogic.act.base;

/**
 * A kind of pooled object: the class GPool creates for it and how many freed ones the pool keeps.
 */
public interface RoleType<T> {
	Class<? extends T> getClassType();

	int getPoolMaxSize();
}
