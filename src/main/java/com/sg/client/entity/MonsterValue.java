package com.sg.client.entity;

/**
 * One row of database/monster_value.data. type is the EnemyType id (0 small, 1 medium, 2 boss),
 * ai the AIConfig id, and a stat at rank r is A * r + B.
 */
public class MonsterValue {
	private int id;
	private int monsterId;
	private String name;
	private String animation;
	private int type;
	private int ai;
	private float scale;
	private int hpHeight;
	private int speed;
	private int hpA, hpB, attackA, attackB, defenceA, defenceB;

	public int getId() {
		return id;
	}

	public int getMonsterId() {
		return monsterId;
	}

	public String getName() {
		return name;
	}

	public String getAnimation() {
		return animation;
	}

	public int getType() {
		return type;
	}

	public int getAi() {
		return ai;
	}

	public float getScale() {
		return scale;
	}

	public int getHpHeight() {
		return hpHeight;
	}

	public int getSpeed() {
		return speed;
	}

	public int getHpA() {
		return hpA;
	}

	public int getHpB() {
		return hpB;
	}

	public int getAttackA() {
		return attackA;
	}

	public int getAttackB() {
		return attackB;
	}

	public int getDefenceA() {
		return defenceA;
	}

	public int getDefenceB() {
		return defenceB;
	}
}
