package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.RoleType;

/**
 * Pool types of the heroes' skill objects, in hero id order.
 */
public enum AttackEnum implements RoleType<Attack> {
	ginga(GingaAttack.class),
	sailuo(SailuoAttack.class),
	mebius(MebiusAttack.class),
	dijia(DijiaAttack.class),
	aikesi(AikesiAttack.class);

	private final Class<? extends Attack> classType;

	AttackEnum(Class<? extends Attack> classType) {
		this.classType = classType;
	}

	/** The type of hero alienId's skill object. */
	public static AttackEnum getEnum(int alienId) {
		return values()[alienId];
	}

	@Override
	public Class<? extends Attack> getClassType() {
		return classType;
	}

	@Override
	public int getPoolMaxSize() {
		return 2;
	}
}
