package com.selrelio.gameLogic.data;

/**
 * A reward bundle, granted by PayItem.executeGoods. Empty by default.
 */
public class Goods {
	public int gold;
	public int diamond;
	public int consumeX;
	/** primary, middle and advanced exp books */
	public int expBookA, expBookB, expBookC;

	public Goods() {
	}

	public Goods(int gold, int diamond, int consumeX) {
		this.gold = gold;
		this.diamond = diamond;
		this.consumeX = consumeX;
	}

	public Goods(int gold, int diamond, int consumeX, int expBookC) {
		this(gold, diamond, consumeX);
		this.expBookC = expBookC;
	}
}
