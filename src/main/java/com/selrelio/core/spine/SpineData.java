package com.selrelio.core.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * A Spine skeleton (JSON, 3.5 format) read once per scale, all scales sharing one atlas. Only the
 * scales given to load can be asked for.
 */
public class SpineData {
	private final ObjectMap<Float, SkeletonData> skeletons = new ObjectMap<Float, SkeletonData>();

	public void load(FileHandle file, TextureAtlas atlas, Array<Float> scales) {
		SkeletonJson json = new SkeletonJson(atlas);
		for (Float scale : scales) {
			json.setScale(scale);
			skeletons.put(scale, json.readSkeletonData(file));
		}
	}

	public SkeletonData getSkeletonData(float scale) {
		return skeletons.get(scale);
	}
}
