/*
 * Loads SpineData synchronously for an AssetManager. It passes the loader's list of scales and the
 * texture atlas named in the parameter. getDependencies declares that atlas so the manager loads
 * it first, and load then fetches it by the same name. Constructors without scales use 1.
 */
package com.selrelio.core.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class SpineDataLoader extends SynchronousAssetLoader<SpineData, SpineDataLoader.SpineDataLoaderParameter> {
	private Array<Float> scaleArray;
	private final float defatltValue = 1f;
	public SpineDataLoader () {
		super(new InternalFileHandleResolver());
		scaleArray = new Array<Float>(3);
		setScaleArray(defatltValue);
		
	}
	
	public SpineDataLoader(FileHandleResolver resolver, Float... scales) {
		super(resolver);
		scaleArray = new Array<Float>(3);
		setScaleArray(scales);
	}
	
	public SpineDataLoader(Float... scales){
		super(new InternalFileHandleResolver());
		scaleArray = new Array<Float>(3);
		setScaleArray(scales);
	}

	public SpineDataLoader (FileHandleResolver resolver) {
		super(resolver);
		scaleArray = new Array<Float>(3);
		setScaleArray(defatltValue);
	}
	

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		Array<AssetDescriptor> deps = null;
		// Returning null declares no dependencies when no atlas is named. load still reads
		// parameter.atlasFile, so a parameter naming the atlas is required.
		if (parameter == null || parameter.atlasFile == null) {
		} else {
			deps = new Array();
			deps.add(new AssetDescriptor(parameter.atlasFile, TextureAtlas.class));
		}
		return deps;
	}

	@Override
	public SpineData load (AssetManager assetManager, String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		SpineData data = new SpineData();
		data.load(file, assetManager.get(parameter.atlasFile, TextureAtlas.class),scaleArray);
		return data;
	
	}

	/**
	 * Replaces the list. Null or no arguments leave [1.0]; otherwise the values are kept in order,
	 * duplicates included, e.g. (0.5f, 1f) gives [0.5, 1.0].
	 */
	public void setScaleArray(Float... scaleArray) {
		this.scaleArray.clear();
		if(scaleArray == null || scaleArray.length == 0)this.scaleArray.add(defatltValue);
		else this.scaleArray.addAll(scaleArray);
	}

	public static class SpineDataLoaderParameter extends AssetLoaderParameters<SpineData> { 
		public String atlasFile; 
		 
		public SpineDataLoaderParameter () { 
		} 
	} 
	
}
