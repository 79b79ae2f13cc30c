package com.selrelio.AssetManger;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrelio.core.spine.SpineData;
import com.selrelio.core.spine.SpineDataLoader.SpineDataLoaderParameter;
import com.selrelio.core.xml.ActMap;
import com.selrelio.pak.PAK_ASSETS;

/**
 * Static facade over one asset manager reading internal files. Assets are named by their path
 * under the assets folder (a skeleton "x" is "spine/x.json" with its atlas "spine/x.atlas"). A
 * load of a name already queued or loaded is ignored, so one unload releases it. The get methods
 * load a name on demand, blocking, when it was not queued.
 */
public class GAssetsManager {
	public static final FileHandleResolver reolver = new InternalFileHandleResolver();
	private static final GAssetManagerImpl manager = new GAssetManagerImpl(reolver);

	private static <T> void load(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		if (!manager.contains(path)) manager.load(path, type, parameter);
	}

	private static <T> T get(String path, Class<T> type) {
		load(path, type, null);
		return manager.finishLoadingAsset(path);
	}

	private static String spinePath(String name) {
		return PAK_ASSETS.SPINE_PATH + name + ".json";
	}

	public static void loadSpine(int index) {
		loadSpine(PAK_ASSETS.SPINE_NAME[index]);
	}

	public static void loadSpine(String name) {
		SpineDataLoaderParameter parameter = new SpineDataLoaderParameter();
		parameter.atlasFile = PAK_ASSETS.SPINE_PATH + name + ".atlas";
		load(spinePath(name), SpineData.class, parameter);
	}

	public static SpineData getSpineData(String name) {
		loadSpine(name);
		return manager.finishLoadingAsset(spinePath(name));
	}

	public static void unloadSpine(int index) {
		unloadSpine(PAK_ASSETS.SPINE_NAME[index]);
	}

	public static void unloadSpine(String name) {
		manager.unload(spinePath(name));
	}

	public static void loadMusic(int index) {
		load(PAK_ASSETS.MUSIC_PATH + PAK_ASSETS.MUSIC_NAME[index], Music.class, null);
	}

	public static Music getMusic(int index) {
		return getMusic(PAK_ASSETS.MUSIC_NAME[index]);
	}

	/** name: file name inside music/, e.g. "bgm_zhandou1.mp3". */
	public static Music getMusic(String name) {
		return get(PAK_ASSETS.MUSIC_PATH + name, Music.class);
	}

	public static void loadSound(int index) {
		load(PAK_ASSETS.SOUND_PATH + PAK_ASSETS.SOUND_NAME[index], Sound.class, null);
	}

	public static Sound getSound(int index) {
		return getSound(PAK_ASSETS.SOUND_NAME[index]);
	}

	/** name: file name inside sound/; the asset itself is named "sound/" + name. */
	public static Sound getSound(String name) {
		return get(PAK_ASSETS.SOUND_PATH + name, Sound.class);
	}

	/** Fonts are loaded flipped, since the stage is y-down. */
	public static void loadBitmapFont(String path) {
		BitmapFontParameter flipped = new BitmapFontParameter();
		flipped.flip = true;
		load(path, BitmapFont.class, flipped);
	}

	public static BitmapFont getBitmapFont(String path) {
		loadBitmapFont(path);
		return get(path, BitmapFont.class);
	}

	public static void loadTextureAtlas(String path) {
		load(path, TextureAtlas.class, null);
	}

	public static TextureAtlas getTextureAtlas(String path) {
		return get(path, TextureAtlas.class);
	}

	public static void unloadTextureAtlas(String path) {
		manager.unload(path);
	}

	/** Queues dataPartical/ + DATAPARTICAL_NAME[index]; see GAssetManagerImpl for its images. */
	public static void loadParticleEffect(int index) {
		load(PAK_ASSETS.DATAPARTICAL_PATH + PAK_ASSETS.DATAPARTICAL_NAME[index], ParticleEffect.class, null);
	}

	public static ParticleEffect getParticleEffect(int index) {
		return get(PAK_ASSETS.DATAPARTICAL_PATH + PAK_ASSETS.DATAPARTICAL_NAME[index], ParticleEffect.class);
	}

	/** name: file name inside tmx/, e.g. "act_1_1.xml". */
	public static void loadActMap(String name) {
		load(PAK_ASSETS.TMX_PATH + name, ActMap.class, null);
	}

	public static ActMap getActMap(String name) {
		return get(PAK_ASSETS.TMX_PATH + name, ActMap.class);
	}

	public static void unloadActMap(String name) {
		manager.unload(PAK_ASSETS.TMX_PATH + name);
	}

	/** Queues a step that runs dataLoad.load when the manager reaches it; its result is stored under name. */
	public static void loadCustomData(String name, GAssetManagerImpl.GDataAssetLoad dataLoad) {
		GAssetManagerImpl.CustomDataParameter parameter = new GAssetManagerImpl.CustomDataParameter();
		parameter.dataLoad = dataLoad;
		load(name, Object.class, parameter);
	}

	/** Any loaded asset by its full path. */
	public static Object getRes(String path) {
		return manager.get(path);
	}

	public static void unload(String path) {
		manager.unload(path);
	}

	/** Unloads a loaded asset object (Music, Sound ...). */
	public static void unload(Object asset) {
		manager.unload(manager.getAssetFileName(asset));
	}

	/** Loads the next queued step; true once everything queued is loaded. */
	public static boolean update() {
		return manager.update();
	}

	public static boolean isFinished() {
		return manager.isFinished();
	}

	/** Progress of the queued loading in percent, 0 to 100. */
	public static float getProgress() {
		return manager.getProgress() * 100;
	}
}
