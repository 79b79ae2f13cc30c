/*
 * Base for the config readers: each load method gets XML from a different source (file handle,
 * name resolved through the asset manager's resolver, classpath resource or literal string),
 * parses it, and passes the root element to the subclass's read. On success it returns this so
 * calls can chain, and on any exception it logs and returns null. Any part already put into the
 * subclass's maps before the failure stays there.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.selrelio.AssetManger.GAssetsManager;

import java.io.InputStream;

public abstract class GXmlReader extends XmlReader {

	public static InputStream getStream(String path) {
		// A leading slash makes Class.getResourceAsStream resolve from the classpath root instead
		// of this class's package, e.g. "data/ai.xml" becomes "/data/ai.xml"; an empty path throws
		// here, inside the try of loadAsAsset.
		if(path.charAt(0) != '/'){
			path = "/" + path;
		}
		return GXmlReader.class.getResourceAsStream(path);
	}
	
	public GXmlReader load(FileHandle xmlFile){
		try {
			read(this.parse(xmlFile));
		} catch (Exception e) {
			Gdx.app.debug("GDX", "GXmlReader.load()" + e.getMessage());
			e.printStackTrace();
			return null;
		}
		return this;
	}

	public GXmlReader load(String xmlFileName) {
		try {
			read(this.parse(GAssetsManager.reolver.resolve(xmlFileName)));
		} catch (Exception e) {
			Gdx.app.debug("GDX", "GXmlReader.load() " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		return this;
	}

	public GXmlReader loadAsAsset(String assetFilePath) {
		try {
			read(this.parse(getStream(assetFilePath)));
		} catch (Exception e) {
			Gdx.app.debug("GDX", "GXmlReader.loadAsAsset()" + e.getMessage());
			// Unlike the other load methods this one only logs the message and prints no stack
			// trace.
			return null;
		}
		return this;
	}
	
	public GXmlReader loadAsString(String xmlContent){
		try {
			read(this.parse(xmlContent));
		} catch (Exception e) {
			Gdx.app.debug("GDX", "GXmlReader.loadAsString()" + e.getMessage());
			e.printStackTrace();
			return null;
		}
		return this;
	}

	public abstract void read(XmlReader.Element root) throws Exception;
}
