package com.sg.client.entity;

/**
 * One row of database/rank_result.data: the clear reward of rank id.
 */
public class RankResult {
	private int id;
	private int exp;
	private int gold;
	private int xCrystal;

	public int getId() {
		return id;
	}

	public int getExp() {
		return exp;
	}

	public int getGold() {
		return gold;
	}

	public int getXCrystal() {
		return xCrystal;
	}
}
