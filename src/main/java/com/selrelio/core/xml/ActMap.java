package com.selrelio.core.xml;

import com.badlogic.gdx.utils.IntMap;

/**
 * A battle level read from tmx/act*.xml: map size, ground (background set and music 1..3), the
 * star goals (hp percent left, seconds), exp, gold and light-stones per small, medium and boss
 * kill, and the waves keyed by id (the first is 0).
 */
public class ActMap {
	public int width, height, ground;
	public int endHp, endTime;
	public int smallExp, mediumExp, bossExp;
	public int smallGold, mediumGold, bossGold;
	public int smallX, mediumX, bossX;
	public IntMap<OutEnemy> outEnemys = new IntMap<OutEnemy>();
}
