package com.selrelio.gameLogic.act.alien;

import com.selrelio.gameLogic.act.base.RoleState;

/**
 * Hero states. Each constant's name is its animation name in the hero skeleton.
 */
public enum AlienState implements RoleState {
	idle(true), run(true), ghosting(true),
	attack1(false), attack2(false), attack3(false), attack4(false),
	skill1(false), skill2(false), skill3(false), skill4(false),
	/** 受击 */
	Hit(false),
	/** 浮空: loops, the listener counts two loops before Fall */
	Flight(true),
	Fall(false),
	/** 坠落, also the death fall */
	Fall2(false),
	GetUp(false);

	private final boolean loop;

	AlienState(boolean loop) {
		this.loop = loop;
	}

	@Override
	public int getId() {
		return ordinal();
	}

	@Override
	public String getAnimationName() {
		return name();
	}

	@Override
	public boolean getLoop() {
		return loop;
	}
}
