/*
 * The single enemy type: GPool creates Enemy objects for it and keeps up to ten freed ones.
 */
package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.base.RoleType;

/**
 * Pool type of the enemies.
 */
public enum EnemyEnum implements RoleType<Enemy> {
	enemy;

	@Override
	public Class<Enemy> getClassType() {
		return Enemy.class;
	}

	@Override
	public int getPoolMaxSize() {
		return 10;
	}
}
