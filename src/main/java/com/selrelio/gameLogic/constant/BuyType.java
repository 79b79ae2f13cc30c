package com.selrelio.gameLogic.constant;

/**
 * How a hero is obtained: given free, bought with gold, or paid for with money.
 */
public enum BuyType {
	free, gold, rmb
}
