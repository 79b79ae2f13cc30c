package com.sg.client.entity;

/**
 * One row of database/alien_value.data: a hero's base stats. A stat at level L is A + (L - 1) * D.
 */
public class AlienValue {
	private int id;
	private String name;
	private String animation;
	private int hpA, hpD, attackA, attackD, defenceA, defenceD;
	private int crit;
	private int speed;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAnimation() {
		return animation;
	}

	public int getHpA() {
		return hpA;
	}

	public int getHpD() {
		return hpD;
	}

	public int getAttackA() {
		return attackA;
	}

	public int getAttackD() {
		return attackD;
	}

	public int getDefenceA() {
		return defenceA;
	}

	public int getDefenceD() {
		return defenceD;
	}

	public int getCrit() {
		return crit;
	}

	public int getSpeed() {
		return speed;
	}
}
