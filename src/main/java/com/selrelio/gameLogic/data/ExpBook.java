package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A stack of exp books of one type: how many are owned, the exp one gives and the diamonds one
 * costs when none is owned. Only the count is saved.
 */
public class ExpBook {
	/**
	 * Ids run on from primary in declaration order, as GameData.getExpBook requires.
	 */
	public enum BookType {
		primary(3, 100, 10), middle(4, 500, 40), advanced(5, 2000, 120);

		public final int id;
		/** exp given by one book */
		public final int exp;
		/** diamond price of one book */
		public final int value;

		BookType(int id, int exp, int value) {
			this.id = id;
			this.exp = exp;
			this.value = value;
		}

		public int getId() {
			return id;
		}
	}

	public BookType bookType;
	public int exp;
	public int buyDiamond;
	private int number;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void addNumber(int number) {
		this.number += number;
	}

	public int getExp() {
		return exp;
	}

	public int getBuyDiamond() {
		return buyDiamond;
	}

	public void read(DataInputStream dis) throws IOException {
		number = dis.readInt();
	}

	public void write(DataOutputStream dos) throws IOException {
		dos.writeInt(number);
	}
}
