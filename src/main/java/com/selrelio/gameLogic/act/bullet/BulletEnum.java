package com.selrelio.gameLogic.act.bullet;

import com.selrelio.gameLogic.act.base.RoleType;

/**
 * Pool types of the heroes' Spine bullets.
 */
public enum BulletEnum implements RoleType<SpineBullet> {
	arrow;

	@Override
	public Class<SpineBullet> getClassType() {
		return SpineBullet.class;
	}

	@Override
	public int getPoolMaxSize() {
		return 10;
	}
}
