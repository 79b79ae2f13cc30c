package com.selrelio.tools;

import com.badlogic.gdx.Gdx;

/**
 * Measures one span of time, such as a screen's asset loading, and logs it at debug level.
 */
public class DebugTools {
	private static long begin;

	public static void timeBegin() {
		begin = System.currentTimeMillis();
	}

	public static void timeEnd() {
		Gdx.app.debug("GDX", "DebugTools: " + (System.currentTimeMillis() - begin) + " ms");
	}
}
