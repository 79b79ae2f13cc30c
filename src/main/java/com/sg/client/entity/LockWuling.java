package com.sg.client.entity;

/**
 * One row of database/lock_wuling.data: spot index of summoner grid, the AttriEnum id it raises,
 * by how much, and the light-stones its charge costs.
 */
public class LockWuling {
	private int grid;
	private int index;
	private int attribute;
	private int value;
	private int consumeX;

	public int getGrid() {
		return grid;
	}

	public int getIndex() {
		return index;
	}

	public int getAttribute() {
		return attribute;
	}

	public int getValue() {
		return value;
	}

	public int getConsumeX() {
		return consumeX;
	}
}
