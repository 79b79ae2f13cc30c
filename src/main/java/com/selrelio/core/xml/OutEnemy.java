package com.selrelio.core.xml;

import com.badlogic.gdx.utils.Array;

/**
 * One wave: it starts when the hero reaches startX with the field clear; leftX and rightX bound the
 * camera and hero meanwhile. nextId -1 marks the last wave; drop leaves a chest once the wave is
 * cleared; both makes enemies enter from alternate sides.
 */
public class OutEnemy {
	public int id;
	public int nextId;
	public float startX, leftX, rightX;
	public boolean drop, both;
	public Array<EnemyData> enemyDatas = new Array<EnemyData>(3);
}
