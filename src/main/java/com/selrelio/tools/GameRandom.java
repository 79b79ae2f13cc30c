package com.selrelio.tools;

import com.badlogic.gdx.math.MathUtils;

public class GameRandom {

	/** True with the given chance in percent: isSuccess(50) passes about half the time. */
	public static boolean isSuccess(int percent) {
		return MathUtils.random(99) < percent;
	}
}
