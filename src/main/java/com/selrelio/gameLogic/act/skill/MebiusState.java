package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.RoleState;

/**
 * States of the hero 2 skill object in the Skill skeleton: idle (id 0) and skills 2 to 4. Skill 1 is
 * the mebiusSkill1 bullet and has no state.
 */
public enum MebiusState implements RoleState {
	idle(0, "stand"),
	skill2(2, "mebiusSkill2"),
	skill3(3, "mebiusSkill3"),
	skill4(4, "mebiusSkill4");

	private final int id;
	private final String animationName;

	MebiusState(int id, String animationName) {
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
