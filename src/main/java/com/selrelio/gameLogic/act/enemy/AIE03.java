package com.selrelio.gameLogic.act.enemy;

/**
 * Melee AI whose third attack is a charge: while attack3 plays it is not steered and rushes
 * forward at three times its speed.
 */
public class AIE03 extends AIEnemy {

	@Override
	public boolean intercept() {
		return isState(RunState.attack3);
	}

	@Override
	protected void ready() {
		super.ready();
		// super.ready starts the attack, so the charge speed replaces the 0 it set.
		if (intercept()) {
			moveDir = 3.0f;
		}
	}
}
