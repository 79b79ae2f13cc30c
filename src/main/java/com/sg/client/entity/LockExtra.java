package com.sg.client.entity;

/**
 * One row of database/lock_extra.data: a bonus granted once every spot of grid is charged.
 */
public class LockExtra {
	private int grid;
	private int attribute;
	private int value;

	public int getGrid() {
		return grid;
	}

	public int getAttribute() {
		return attribute;
	}

	public int getValue() {
		return value;
	}
}
