/*
 * Holds the three balances as plain ints: set methods overwrite one, and add methods change it by
 * the amount given, so a negative amount spends.
 */
package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's currencies: gold, diamonds and light-stones (consumeX). Saved in the
 * SAVE_WEALTH record in that order.
 */
public class Wealth {
	private int gold;
	private int diamond;
	private int consumeX;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void addGold(int gold) {
		this.gold += gold;
	}

	public int getDiamond() {
		return diamond;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public void addDiamond(int diamond) {
		this.diamond += diamond;
	}

	public int getConsumeX() {
		return consumeX;
	}

	public void setConsumeX(int consumeX) {
		this.consumeX = consumeX;
	}

	public void addConsumeX(int consumeX) {
		this.consumeX += consumeX;
	}

	/**
	 * Reads the three ints in the order write puts them, so a change to one method's order must be
	 * made in the other, or saved balances land in the wrong fields.
	 */
	public void read(DataInputStream dis) throws IOException {
		gold = dis.readInt();
		diamond = dis.readInt();
		consumeX = dis.readInt();
	}

	public void write(DataOutputStream dos) throws IOException {
		dos.writeInt(gold);
		dos.writeInt(diamond);
		dos.writeInt(consumeX);
	}
}
