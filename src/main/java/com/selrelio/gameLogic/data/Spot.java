package com.selrelio.gameLogic.data;

/**
 * A numbered point on a panel (lock dots, map level points, pop-up positions).
 */
public class Spot {
	private final int id;
	public int x;
	public int y;

	public Spot(int id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
