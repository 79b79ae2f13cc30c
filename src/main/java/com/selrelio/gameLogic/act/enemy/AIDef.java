package com.selrelio.gameLogic.act.enemy;

/**
 * Plain melee AI: AIEnemy's walk, wait and attack cycle, never held back from steering.
 */
public class AIDef extends AIEnemy {

	@Override
	public boolean intercept() {
		return false;
	}
}
