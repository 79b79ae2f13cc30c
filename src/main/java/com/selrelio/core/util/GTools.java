package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public final class GTools {

	/**
	 * rgba8888 is 0xRRGGBBAA, so -1 is opaque white.
	 */
	public static Color getColor(int rgba8888) {
		return new Color(rgba8888);
	}

	/**
	 * Splits at each occurrence of separator (taken literally). Pieces are trimmed and empty ones
	 * dropped, so "a, b,,c\n" gives [a, b, c]. A null text gives null.
	 */
	public static String[] splitString(String text, String separator) {
		if (text == null)
			return null;
		Array<String> pieces = new Array<String>(String.class);
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0)
				end = text.length();
			String piece = text.substring(start, end).trim();
			if (piece.length() > 0)
				pieces.add(piece);
			start = end + separator.length();
		}
		return pieces.toArray();
	}

	/**
	 * The strings of a JSON array; a missing value gives an empty array.
	 */
	public static String[] jsonValueToStringArray(JsonValue value) {
		return value == null ? new String[0] : value.asStringArray();
	}
}
