/*
 * Parses AI configs from XML and stores them by id in configs. read takes each config child of the
 * root and builds an AIConfig from its attributes. A config's attack children become AttackValue
 * entries keyed by their id, and its cyckes children become lists of attack ids. A config whose
 * default attribute names an already stored id reuses that config's attack map and cycle list and
 * skips its own children. The parent must therefore appear earlier in the file, or have come from
 * an earlier read.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

public class AiXmlReader extends GXmlReader{
	
	private ObjectMap<Integer, AIConfig> configs;
	
	public AiXmlReader(){
		configs = new ObjectMap<Integer, AIConfig>(5);
	}
	
	private AIConfig createConfig(XmlReader.Element ele) {
		//继承用的
		int defaultId = ele.getIntAttribute("default", -1);	
		
		AIConfig config = new AIConfig();
		config.id = ele.getIntAttribute("id", 0);
		config.name = ele.getAttribute("name", "no name");
		config.model = ele.getIntAttribute("model", 0);
		config.status = ele.getIntAttribute("status", 0);
		
		// With no default attribute the key is -1, so inheritance happens only if a config with id
		// -1 exists; when it does, both configs hold the same valueMap and sps objects, and a
		// change to one shows in the other.
		AIConfig delault = configs.get(defaultId);
		if(delault != null){
			config.valueMap = delault.valueMap;
			config.sps = delault.sps;
		}else{
			Array<XmlReader.Element> atks = ele.getChildrenByName("attack");
			for(XmlReader.Element e: atks){
				AIConfig.AttackValue value = createAttack(e);
				config.valueMap.put(value.id, value);
			}
			
			Array<XmlReader.Element> cycks = ele.getChildrenByName("cyckes");
			for(XmlReader.Element e: cycks){
				AIConfig.Cyckes cyckes = createCyckes(e);
				config.sps.add(cyckes);
			}
		}
		
		return config;
	}
	
	private AIConfig.AttackValue createAttack(XmlReader.Element ele){
		AIConfig.AttackValue v = new AIConfig.AttackValue();
		v.id = ele.getIntAttribute("id", -1);		
		v.number = ele.getIntAttribute("number", -1);
		v.modulus = ele.getFloatAttribute("modulus", 1f);
		// Unset attributes fall back to fixed values, e.g. an attack with no distance gets 80 and
		// no inteval gets 1 second-unit.
		v.distance = ele.getIntAttribute("distance", 80);
		v.type = ele.getIntAttribute("type", 0);
		v.inteval = ele.getFloatAttribute("inteval", 1f);
		return v;
	}

	private AIConfig.Cyckes createCyckes(XmlReader.Element e) {
		AIConfig.Cyckes cyckes = new AIConfig.Cyckes();
		cyckes.id = e.getIntAttribute("id", -1);
		cyckes.inteval = e.getFloatAttribute("inteval", 1);
		Array<XmlReader.Element> cycs = e.getChildrenByName("cycke");
		for(XmlReader.Element cyc: cycs){
			// This overload has no default, so a cycke without an attack attribute makes the
			// element lookup throw; the exception leaves read and the load method returns null.
			int attack = cyc.getIntAttribute("attack");
			cyckes.atkIds.add(attack);
		}
		return cyckes;
	}
	
	public ObjectMap<Integer, AIConfig> getConfigs() {
		return configs;
	}

	public void setConfigs(ObjectMap<Integer, AIConfig> configs) {
		this.configs = configs;
	}

	@Override
	public void read(XmlReader.Element ele) throws Exception {
		Array<XmlReader.Element> children = ele.getChildrenByName("config");
		for(XmlReader.Element c: children){
			AIConfig aiConfig = createConfig(c);
			// A later config with the same id replaces the earlier one in the map.
			configs.put(aiConfig.id, aiConfig);
		}
	}

}
