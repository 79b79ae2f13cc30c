package com.selrelio.core.xml;

/**
 * number enemies of MonsterValue id, each with the extra hp, attack and defence added to its
 * table stats.
 */
public class EnemyData {
	public int id;
	public int number = 1;
	public int addHp, addAttack, addDefence;

	public EnemyData(int id, int addHp, int addAttack, int addDefence) {
		this.id = id;
		this.addHp = addHp;
		this.addAttack = addAttack;
		this.addDefence = addDefence;
	}
}
