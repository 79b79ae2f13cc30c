/*
 * Enemy AI that retreats at -1.5 unless it is already retreating or alienRun reports true. When
 * ready during either attack state, it advances at 3.0.
 */
package com.selrelio.gameLogic.act.enemy;

public class AIE13 extends AIEnemy {

	@Override
	protected void back() {
		if (runState != RunState.back && !enemy.alienRun()) {
			runState = RunState.back;
			moveDir = -1.5f;
			idle();
		}
	}
	
	@Override
	public boolean intercept() {
		return isState(RunState.attack2) || isState(RunState.attack1);
	}

	@Override
	protected void ready() {
		super.ready();
		if(intercept()){
			moveDir = 3.0f;
		}
	}
	
}
