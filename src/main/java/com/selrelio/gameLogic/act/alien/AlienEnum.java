/*
 * GPool creates Alien objects for this single type and keeps at most two freed ones.
 */
package com.selrelio.gameLogic.act.alien;

import com.selrelio.gameLogic.act.base.RoleType;

/**
 * Pool type of the hero.
 */
public enum AlienEnum implements RoleType<Alien> {
	alien;

	@Override
	public Class<Alien> getClassType() {
		return Alien.class;
	}

	@Override
	public int getPoolMaxSize() {
		return 2;
	}
}
