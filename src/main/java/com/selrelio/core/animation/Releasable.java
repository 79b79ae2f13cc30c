package com.selrelio.core.animation;

/**
 * An actor that hands itself back when it is done: free() detaches it and returns it to its pool,
 * or only resets it when it has none.
 */
public interface Releasable {
	public void free();
}
