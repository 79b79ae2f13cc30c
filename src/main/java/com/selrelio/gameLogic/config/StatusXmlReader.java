/*
 * Builds StatusConfig objects from XML. read first fills statusMap from every status element, then
 * turns each config element into a StatusConfig of roles. Each role's atk children go into atkMap
 * by id, and its skill children are grouped into lists by id. createSkill looks up run and atk1 to
 * atk3 in statusMap, so those values depend on the status elements being read first. statusMap is
 * kept across reads, so entries from one load also serve later ones.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

public class StatusXmlReader extends GXmlReader {
	

	private ObjectMap<Integer, Integer> statusMap;
	private ObjectMap<Integer, StatusConfig> configs;
	
	public StatusXmlReader(){
		configs = new ObjectMap<Integer, StatusConfig>(3);
		statusMap = new ObjectMap<Integer, Integer>(5);
	}

	private StatusConfig creatConfig(XmlReader.Element ele) {
		StatusConfig cfg = new StatusConfig();
		cfg.id = ele.getIntAttribute("id", 0);
		Array<XmlReader.Element> children = ele.getChildrenByName("role");
		for(XmlReader.Element child: children){
			StatusConfig.RoleConfig roleConfig = createRole(child);
			cfg.allConfig.put(roleConfig.roleId, roleConfig);
		}
		return cfg;
	}

	private StatusConfig.InfoConfig createSkill(XmlReader.Element ele) {
		StatusConfig.InfoConfig cfg = new StatusConfig.InfoConfig();
		cfg.skillId = ele.getIntAttribute("id", 1);
		// The index attribute gives a range: "2,4" becomes {2,4}, "3" becomes {3,3} and a missing
		// attribute gives {1,1}.
		cfg.index = strToInt(ele.getAttribute("index", "1,1").split(","));
		// With no status entries the four action fields stay 0; otherwise every run and atk value,
		// including the default 0 used when the attribute is absent, has to be a key in statusMap,
		// because a missing key gives null and unboxing it into an int field throws.
		if(statusMap.size > 0){
			cfg.run = statusMap.get(ele.getIntAttribute("run", 0));
			cfg.atk1 = statusMap.get(ele.getIntAttribute("atk1", 0));
			cfg.atk2 = statusMap.get(ele.getIntAttribute("atk2", 0));
			cfg.atk3 = statusMap.get(ele.getIntAttribute("atk3", 0));
		}
		cfg.hit = ele.getIntAttribute("hit", 0);
		cfg.unhit = ele.getIntAttribute("unhit", 0);
		return cfg;
	}
	
	private int[] strToInt(String[] split){
		// On a parse failure the values set so far are kept: "x" gives {1,1} and "3,x" gives
		// {3,3}, because re[1] was already copied from re[0].
		int[] re = new int[]{1,1};
		if(split != null){
			try {
				re[0] = Integer.parseInt(split[0]);
				re[1] = re[0];
				if(split.length >= 2)
					re[1] = Integer.parseInt(split[1]);
			} catch (Exception e) {
			
			}
		}
		return re;
	}
	
	protected StatusConfig.RoleConfig createRole(XmlReader.Element ele) {

		StatusConfig.RoleConfig role = new StatusConfig.RoleConfig();
		role.roleId = ele.getIntAttribute("id", 0);
		
		Array<XmlReader.Element> children = ele.getChildrenByName("atk");
		Array<StatusConfig.InfoConfig> atks = new Array<StatusConfig.InfoConfig>(5);
		for(XmlReader.Element c: children){
			StatusConfig.InfoConfig skill = createSkill(c);
			atks.add(skill);
		}
		// Attacks are keyed by skillId, so two atk elements with the same id leave only the later
		// one.
		for(StatusConfig.InfoConfig cfg: atks){
			role.atkMap.put(cfg.skillId, cfg);
		}
		
		
		Array<XmlReader.Element> skills = ele.getChildrenByName("skill");
		for(XmlReader.Element element: skills){
			StatusConfig.InfoConfig skill = createSkill(element);
			// Skills sharing an id are collected in document order into one list, which is the
			// order getInfoConfigFromSkill searches.
			Array<StatusConfig.InfoConfig> skillIds = role.skillMap.get(skill.skillId);
			if(skillIds == null){
				skillIds = new Array<StatusConfig.InfoConfig>(2);
				role.skillMap.put(skill.skillId, skillIds);
			}
			skillIds.add(skill);
		}
		
		return role;
	}

	public ObjectMap<Integer, StatusConfig> getConfigs() {
		return configs;
	}
	
	public void setConfigs(ObjectMap<Integer, StatusConfig> map){
		this.configs = map;
	}

	@Override
	public void read(XmlReader.Element ele) throws Exception {
		Array<XmlReader.Element> statu = ele.getChildrenByName("status");
		for(XmlReader.Element e: statu){
			int key = e.getIntAttribute("id", 0);
			int value = e.getIntAttribute("value", 0);
			// A repeated status id overwrites the earlier value.
			statusMap.put(key, value);
		}
		
		Array<XmlReader.Element> allSkills = ele.getChildrenByName("config");		
		for(XmlReader.Element e: allSkills){
			StatusConfig cfg = creatConfig(e);
			configs.put(cfg.id, cfg);
		}
	}
}
