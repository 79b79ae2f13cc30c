package com.selrelio.AssetManger;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.spine.SpineData;
import com.selrelio.core.spine.SpineDataLoader;
import com.selrelio.core.xml.ActMap;
import com.selrelio.core.xml.ActMapLoader;
import com.selrelio.pak.PAK_ASSETS;

/**
 * The AssetManager behind GAssetsManager. Besides libGDX's own loaders it knows Spine skeletons
 * (SpineData), act maps (ActMap), custom data (stored under Object.class) and particle effects
 * whose images are regions of the two particle packs.
 */
public class GAssetManagerImpl extends AssetManager {
	/** Atlases of the particle packs (packNameStr rows 3 and 4); a particle image is looked up in both. */
	private static final String[] PARTICLE_ATLASES = {
			"image/" + PAK_ASSETS.packNameStr[PAK_ASSETS.PACK_IMAGEAPARTICLE][2] + ".atlas",
			"image/" + PAK_ASSETS.packNameStr[PAK_ASSETS.PACK_IMAGEPARTICLE][2] + ".atlas" };

	/** Builds a custom asset; the returned object is what gets stored under the asset's name. */
	public interface GDataAssetLoad {
		Object load(String fileName, FileHandle file);
	}

	public GAssetManagerImpl(FileHandleResolver resolver) {
		super(resolver);
		setLoader(SpineData.class, new SpineDataLoader(resolver));
		setLoader(ActMap.class, new ActMapLoader(resolver));
		setLoader(Object.class, new CustomDataLoader(resolver));
		setLoader(ParticleEffect.class, new ParticleLoader(resolver));
	}

	static class CustomDataParameter extends AssetLoaderParameters<Object> {
		GDataAssetLoad dataLoad;
	}

	private static class CustomDataLoader extends SynchronousAssetLoader<Object, CustomDataParameter> {
		CustomDataLoader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public Object load(AssetManager manager, String fileName, FileHandle file, CustomDataParameter parameter) {
			return parameter.dataLoad.load(fileName, file);
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, CustomDataParameter parameter) {
			return null;
		}
	}

	/**
	 * Reads a ".px" effect (libGDX particle text format). Each image path is taken by its file name
	 * without extension, as a region of either particle pack atlas.
	 */
	private static class ParticleLoader extends SynchronousAssetLoader<ParticleEffect, AssetLoaderParameters<ParticleEffect>> {
		ParticleLoader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public ParticleEffect load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<ParticleEffect> parameter) {
			// Only a lookup list: the textures stay owned by the two loaded atlases.
			TextureAtlas both = new TextureAtlas();
			for (String atlas : PARTICLE_ATLASES)
				both.getRegions().addAll(manager.get(atlas, TextureAtlas.class).getRegions());
			ParticleEffect effect = new ParticleEffect();
			effect.loadEmitters(file);
			effect.loadEmitterImages(both);
			return effect;
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<ParticleEffect> parameter) {
			Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
			for (String atlas : PARTICLE_ATLASES)
				deps.add(new AssetDescriptor<TextureAtlas>(atlas, TextureAtlas.class));
			return deps;
		}
	}
}
