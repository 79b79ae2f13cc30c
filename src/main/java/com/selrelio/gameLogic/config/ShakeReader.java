package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Reads database/ShakeConfig.xml: one <role id="hero id"> per hero with the <atk>/<skill> entries
 * of StatusConfig, of which only hit and unhit (screen shake level when the attack hits or
 * misses) are used.
 */
public class ShakeReader extends StatusXmlReader {

	private ObjectMap<Integer, StatusConfig.RoleConfig> shakeRoleConfig;

	public void setShakeRoleConfig(ObjectMap<Integer, StatusConfig.RoleConfig> shakeRoleConfig) {
		this.shakeRoleConfig = shakeRoleConfig;
	}

	@Override
	public void read(XmlReader.Element ele) throws Exception {
		for (XmlReader.Element e : ele.getChildrenByName("role")) {
			StatusConfig.RoleConfig role = createRole(e);
			shakeRoleConfig.put(role.roleId, role);
		}
	}
}
