package com.selrelio.tools;

public class GSecretUtil {

	/** Checking a gift code needs the maker's secret, which this build does not hold: every code is refused (-1). */
	public static int checkNum(String code) {
		return -1;
	}
}
