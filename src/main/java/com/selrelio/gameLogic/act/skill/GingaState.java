package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.RoleState;

/**
 * States of the hero 0 skill object in the Skill skeleton: idle (id 0) and skills 1 to 4.
 */
public enum GingaState implements RoleState {
	idle(0, "stand"),
	skill1(1, "gingaSkill1"),
	skill2(2, "gingaSkill2"),
	skill3(3, "gingaSkill3"),
	skill4(4, "gingaSkill4");

	private final int id;
	private final String animationName;

	GingaState(int id, String animationName) {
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
