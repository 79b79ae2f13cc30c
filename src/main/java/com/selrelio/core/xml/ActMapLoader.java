/*
 * Builds an ActMap from one act XML file when the AssetManager updates, with no dependencies. Root
 * attributes fill the map, each out element becomes an OutEnemy keyed by its id, and its enemy
 * elements become EnemyData in file order.
 */
package com.selrelio.core.xml;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Loads an act map: <act width height ground endHp endTime smallExp ... bossX> holding
 * <out id nextId startX leftX rightX drop both> waves, each holding <enemy id number addHp
 * addAttack addDefence>. The act attributes and the wave id and startX are required.
 */
public class ActMapLoader extends SynchronousAssetLoader<ActMap, AssetLoaderParameters<ActMap>> {

	public ActMapLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public ActMap load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<ActMap> parameter) {
		XmlReader.Element root = new XmlReader().parse(file);
		ActMap map = new ActMap();
		// getIntAttribute without a default throws when the attribute is missing, so such a file
		// fails to load.
		map.width = root.getIntAttribute("width");
		map.height = root.getIntAttribute("height");
		map.ground = root.getIntAttribute("ground");
		map.endHp = root.getIntAttribute("endHp");
		map.endTime = root.getIntAttribute("endTime");
		map.smallExp = root.getIntAttribute("smallExp");
		map.mediumExp = root.getIntAttribute("mediumExp");
		map.bossExp = root.getIntAttribute("bossExp");
		map.smallGold = root.getIntAttribute("smallGold");
		map.mediumGold = root.getIntAttribute("mediumGold");
		map.bossGold = root.getIntAttribute("bossGold");
		map.smallX = root.getIntAttribute("smallX");
		map.mediumX = root.getIntAttribute("mediumX");
		map.bossX = root.getIntAttribute("bossX");
		// Only the root's direct out children count, and a later wave with the same id replaces
		// the earlier one.
		for (XmlReader.Element o : root.getChildrenByName("out")) {
			OutEnemy out = new OutEnemy();
			out.id = o.getIntAttribute("id");
			// A missing nextId gives -1, the mark of the last wave.
			out.nextId = o.getIntAttribute("nextId", -1);
			out.startX = o.getFloatAttribute("startX");
			out.leftX = o.getFloatAttribute("leftX", 0);
			// Without bounds a wave spans the whole map, 0 to width, so width must be read before
			// this line.
			out.rightX = o.getFloatAttribute("rightX", map.width);
			out.drop = o.getBooleanAttribute("drop", false);
			out.both = o.getBooleanAttribute("both", false);
			for (XmlReader.Element e : o.getChildrenByName("enemy")) {
				EnemyData data = new EnemyData(e.getIntAttribute("id"), e.getIntAttribute("addHp", 0),
						e.getIntAttribute("addAttack", 0), e.getIntAttribute("addDefence", 0));
				// number defaults to 1, so <enemy id="5"/> means one enemy with no extra stats.
				data.number = e.getIntAttribute("number", 1);
				out.enemyDatas.add(data);
			}
			map.outEnemys.put(out.id, out);
		}
		return map;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<ActMap> parameter) {
		// null means act maps depend on no other asset.
		return null;
	}
}
