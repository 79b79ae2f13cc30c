package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * An enemy AI from database/AIConfig.xml. model picks the AI class, status the StatusConfig of
 * its hit reactions; attacks are walked cycle by cycle through sps.
 */
public class AIConfig {
	public int id;
	public String name;
	public int model;
	public int status;
	public ObjectMap<Integer, AttackValue> valueMap = new ObjectMap<Integer, AttackValue>(4);
	public Array<Cyckes> sps = new Array<Cyckes>(2);

	/**
	 * number is the attack animation 1..3; type 1 backs off while the attack is not yet due.
	 */
	public static class AttackValue {
		public int id;
		public int number;
		public float modulus;
		public int distance;
		public int type;
		public float inteval;
	}

	/**
	 * One cycle: the attack ids played in order, the first after inteval seconds.
	 */
	public static class Cyckes {
		public int id;
		public float inteval;
		public IntArray atkIds = new IntArray(3);
	}
}
