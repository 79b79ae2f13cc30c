package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.RoleState;

/**
 * States of the hero 1 skill object in the Skill skeleton: idle (id 0) and skills 1 to 4.
 */
public enum SailuoState implements RoleState {
	idle(0, "stand"),
	skill1(1, "sailuoSkill1"),
	skill2(2, "sailuoSkill2"),
	skill3(3, "sailuoSkill3"),
	skill4(4, "sailuoSkill4");

	private final int id;
	private final String animationName;

	SailuoState(int id, String animationName) {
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
