package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.RoleState;

/**
 * States of the hero 4 skill object in the Skill skeleton: idle (id 0) and skill 4, the only skill
 * that plays a state.
 */
public enum AikesiState implements RoleState {
	idle(0, "stand"),
	skill4(4, "aikesiSkill4");

	private final int id;
	private final String animationName;

	AikesiState(int id, String animationName) {
		this.id = id;
		this.animationName = animationName;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getAnimationName() {
		return animationName;
	}

	/** Skill states loop; Attack's listener ends a skill after one pass. */
	@Override
	public boolean getLoop() {
		return true;
	}
}
