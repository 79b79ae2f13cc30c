package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.base.RoleState;

/**
 * Enemy states and their animation names in the monster skeletons. AIEnemy tells an attack by
 * "ATK" and a fall by "Fall" in the current animation name, so those names must hold them.
 */
public enum EnemyState implements RoleState {
	idle("Stand", true),
	run("Run", true),
	attack1("ATK1", false),
	attack2("ATK2", false),
	attack3("ATK3", false),
	/** 受击 */
	hurt("Hit", false),
	/** 倒地 */
	fall2("Fall2", false),
	/** 起身 */
	up("GetUp", false);

	private final String animationName;
	private final boolean loop;

	EnemyState(String animationName, boolean loop) {
		this.animationName = animationName;
		this.loop = loop;
	}

	@Override
	public int getId() {
		return ordinal();
	}

	@Override
	public String getAnimationName() {
		return animationName;
	}

	@Override
	public boolean getLoop() {
		return loop;
	}
}
