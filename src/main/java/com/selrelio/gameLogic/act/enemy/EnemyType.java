package com.selrelio.gameLogic.act.enemy;

/**
 * 怪物类型: MonsterValue.type 0 normal, 1 elite, 2 boss.
 */
public enum EnemyType {
	normal(0), elite(1), boss(2);

	private final int typeId;

	EnemyType(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}

	/** Any other type id counts as normal. */
	public static EnemyType get(int typeId) {
		for (EnemyType type : values()) {
			if (type.typeId == typeId) {
				return type;
			}
		}
		return normal;
	}
}
