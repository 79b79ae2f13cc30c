package com.sg.client.entity;

/**
 * One row of database/skill_hurt.data. type is the hero id and skillId % 5 the slot (0 normal
 * attack, 1..4 skills). Damage at level L is addHurtA + (L - 1) * addHurtD; coefficient is the
 * percentage of attack; specific2 replaces specific1 on the hit the skill marks as particular.
 */
public class SkillHurt {
	private int type;
	private int skillId;
	private String name;
	private String info;
	private int coefficient;
	private int cd;
	private int addHurtA, addHurtD;
	private int goldA, goldD;
	private int hurtCount;
	private float specific1, specific2;

	public int getType() {
		return type;
	}

	public int getSkillId() {
		return skillId;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public int getCoefficient() {
		return coefficient;
	}

	public int getCd() {
		return cd;
	}

	public int getAddHurtA() {
		return addHurtA;
	}

	public int getAddHurtD() {
		return addHurtD;
	}

	public int getGoldA() {
		return goldA;
	}

	public int getGoldD() {
		return goldD;
	}

	public int getHurtCount() {
		return hurtCount;
	}

	public float getSpecific1() {
		return specific1;
	}

	public float getSpecific2() {
		return specific2;
	}
}
