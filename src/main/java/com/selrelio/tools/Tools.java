package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.util.GameStage;
import com.selrelio.pak.PAK_ASSETS;

import java.io.InputStream;

/**
 * Images by PAK_ASSETS index. Images below the first pack row are loose files
 * "image/&lt;name&gt;"; pack row p is the atlas "image/&lt;packName&gt;.atlas", whose region for image i is
 * imageNameStr[i] without its extension. Regions are flipped vertically for the y-down stage and
 * shared: a caller that changes one must restore it.
 */
public class Tools {
	private static final String IMAGE_PATH = "image/";

	/** Camera scroll: how far GameStage.translate has moved the camera from its start. */
	public static float setOffX, setOffY;

	private static TextureRegion[] regions;
	private static Texture[] textures;
	private static int[] packFirst, packEnd;
	private static boolean[] packQueued;

	/**
	 * Forgets every image from an earlier start (its textures went with the old GL context). With
	 * loadAllPacks every pack is queued at once.
	 */
	public static void initTools(boolean loadAllPacks) {
		String[][] rows = PAK_ASSETS.packNameStr;
		packFirst = new int[rows.length];
		packEnd = new int[rows.length];
		packQueued = new boolean[rows.length];
		for (int p = 0; p < rows.length; p++) {
			packFirst[p] = Integer.parseInt(rows[p][0]);
			packEnd[p] = Integer.parseInt(rows[p][1]);
		}
		regions = new TextureRegion[PAK_ASSETS.imageNameStr.length];
		textures = new Texture[packFirst[0]];
		setOffX = setOffY = 0;
		if (loadAllPacks) {
			for (int p = 0; p < rows.length; p++) {
				loadPackTextureRegion(p);
			}
		}
	}

	/**
	 * Loads the image, or its whole pack, at once when it is not loaded yet (packs 0-2 are never
	 * queued, and a queued pack may still be loading: getTextureAtlas waits for it).
	 */
	public static TextureRegion getImage(int index) {
		if (regions[index] == null) {
			if (index < textures.length) {
				loadTextureRegion(index);
			} else {
				int p = getPack(index);
				loadPackTextureRegion(p);
				TextureAtlas atlas = GAssetsManager.getTextureAtlas(getPackPath(p));
				for (int i = packFirst[p]; i < packEnd[p]; i++) {
					regions[i] = flipped(new TextureRegion(atlas.findRegion(getStem(i))));
				}
			}
		}
		return regions[index];
	}

	/** Loads loose image index (0-45) now; a loaded one is kept. */
	public static void loadTextureRegion(int index) {
		if (textures[index] == null) {
			textures[index] = new Texture(Gdx.files.internal(IMAGE_PATH + PAK_ASSETS.imageNameStr[index]));
			regions[index] = flipped(new TextureRegion(textures[index]));
		}
	}

	public static void unloadTextureRegion(int index) {
		if (textures[index] != null) {
			textures[index].dispose();
			textures[index] = null;
			regions[index] = null;
		}
	}

	/** Queues the atlas of pack row pack; a pack already queued is not queued twice. */
	public static void loadPackTextureRegion(int pack) {
		if (!packQueued[pack]) {
			packQueued[pack] = true;
			GAssetsManager.loadTextureAtlas(getPackPath(pack));
		}
	}

	public static void unloadPackTextureRegion(int pack) {
		if (packQueued[pack]) {
			packQueued[pack] = false;
			GAssetsManager.unloadTextureAtlas(getPackPath(pack));
			for (int i = packFirst[pack]; i < packEnd[pack]; i++) {
				regions[i] = null;
			}
		}
	}

	public static void loadParticleEffect(int index) {
		GAssetsManager.loadParticleEffect(index);
	}

	public static InputStream getFileToDataUI(int index) {
		return Gdx.files.internal(PAK_ASSETS.DATAUI_PATH + PAK_ASSETS.DATAUI_NAME[index]).read();
	}

	/** Moves the camera so that the scroll offset becomes (x, y). */
	public static void setOffXY(int x, int y) {
		GameStage.translate(x - setOffX, y - setOffY);
	}

	private static int getPack(int index) {
		int p = 0;
		while (index >= packEnd[p]) {
			p++;
		}
		return p;
	}

	private static String getPackPath(int pack) {
		return IMAGE_PATH + PAK_ASSETS.packNameStr[pack][2] + ".atlas";
	}

	private static String getStem(int index) {
		String name = PAK_ASSETS.imageNameStr[index];
		return name.substring(0, name.lastIndexOf('.'));
	}

	private static TextureRegion flipped(TextureRegion region) {
		region.flip(false, true);
		return region;
	}
}
