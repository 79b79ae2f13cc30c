package com.selrelio.gameLogic.act.skill;

import com.selrelio.gameLogic.act.base.RoleState;

/**
 * States of the hero 3 skill object in the Skill skeleton: idle (id 0) and skills 2 to 4. Skill 1 is
 * the dijiaSkill1 bullet and has no state.
 */
public enum DijiaState implements RoleState {
	idle(0, "stand"),
	skill2(2, "dijiaSkill2"),
	skill3(3, "dijiaSkill3"),
	skill4(4, "dijiaSkill4");

	private final int id;
	private final String animationName;

	DijiaState(int id, String animationName) {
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
