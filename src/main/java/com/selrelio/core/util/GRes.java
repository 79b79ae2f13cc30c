package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.selrelio.pak.PAK_ASSETS;

/**
 * Where the asset folders are, and reading files from the internal (packaged) assets.
 */
public final class GRes {
	public static final String ANIMATION_PATH = "animation/", ACTION_PATH = "action/";

	public static String getSoundPath(String name) {
		return PAK_ASSETS.SOUND_PATH + name;
	}

	public static String getAnimationPath(String name) {
		return ANIMATION_PATH + name;
	}

	public static String getActionPath(String name) {
		return ACTION_PATH + name;
	}

	public static FileHandle openFileHandle(String path) {
		return Gdx.files.internal(path);
	}

	public static String readTextFile(String path) {
		return readTextFile(openFileHandle(path));
	}

	public static String readTextFile(FileHandle file) {
		return file.readString("UTF-8");
	}

	/**
	 * libGDX's built-in font, flipped for the y-down stage.
	 */
	public static BitmapFont loadDefaultFont() {
		return new BitmapFont(true);
	}
}
