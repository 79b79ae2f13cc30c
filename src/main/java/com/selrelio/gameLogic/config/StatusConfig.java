/*
 * Holds action data grouped as config id, then role id, then attack or skill. A RoleConfig keeps
 * normal attacks keyed by id in atkMap. It keeps skills in skillMap, where one skill id can map to
 * several InfoConfig entries, each covering an inclusive range in index. getInfoConfig sends
 * skillId 0 to atkMap, using the index argument as the key. Any other skill id goes to its list,
 * and the first entry whose range contains the index is chosen.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Arrays;

public class StatusConfig {

	public int id;
	public ObjectMap<Integer, RoleConfig> allConfig = new ObjectMap<Integer, RoleConfig>(5);
	
	public RoleConfig getRoleConfig(int roleId){
		return allConfig.get(roleId);
	}
	
	
	@Override
	public String toString() {
		return "StatusConfig[id=" + id + ",\n allConfig=" + allConfig + "]\n";
	}


	public static class RoleConfig{
		
		public int roleId;
		public ObjectMap<Integer, InfoConfig> atkMap = new ObjectMap<Integer, InfoConfig>(4);
		public ObjectMap<Integer, Array<InfoConfig>> skillMap = new ObjectMap<Integer, Array<InfoConfig>>(7);
		
		/* skillId 为 0 时从普通攻击中获取 */
		public InfoConfig getInfoConfig(int skillId, int index){
			if(skillId == 0)
				return getInfoConfigFromAtk(index);
			else
				return getInfoConfigFromSkill(skillId, index);
		}
		
		public InfoConfig getInfoConfigFromAtk(int skillId){
			return atkMap.get(skillId);
		}
		
		/* 由技能库获取 */
		public InfoConfig getInfoConfigFromSkill(final int skillId, int type){
			Array<InfoConfig> s = skillMap.get(skillId);
			
			// A skill with a single entry is returned without checking its range, so any type
			// value matches it.
			if(s.size == 1)
				return s.first();
			
			InfoConfig config = null;
			// Entries are tried in the order they were added, so with overlapping ranges the
			// earlier one wins.
			for(InfoConfig c: s){
				if(c.isIndex(type)){
					config = c;
					break;
				}
			}
			// No matching range is logged and null is returned to the caller.
			if(config == null){
				Gdx.app.error("GDX", "StatusConfig.RoleConfig.getInfoConfigFromSkill() config is null :" + skillId + ":" + type);
			}
			return config;
		}
		
		@Override
		public String toString() {
			return "RoleConfig\n[roleId=" + roleId + ",\n atkMap=" + atkMap
					+ ",\n skillMap=" + skillMap + "]\n";
		}
	}
	
	public static class InfoConfig{
		public int skillId;
		/**
		 * Inclusive low and high bounds; e.g. {2,4} matches 2, 3 and 4, and {3,3} matches only 3.
		 */
		public int[] index = new int[2];
		public int run;
		public int atk1, atk2, atk3;
		public int hit, unhit;
		
		public boolean isIndex(int v){
			return v >= index[0] && v <= index[1];
		}

		@Override
		public String toString() {
			return "InfoConfig \n[skillId=" + skillId + ", index="
					+ Arrays.toString(index) + ", run=" + run + ", atk1=" + atk1
					+ ", atk2=" + atk2 + ", atk3=" + atk3 + ", hit=" + hit
					+ ", unhit=" + unhit + "]\n";
		}
	}
}
