package com.selrelio.gameLogic.act.enemy;

/**
 * What an AIEnemy is doing. AIEnemy.run(float) steers by distance only the states whose id is at
 * most back's: the attacks (ids 1 to 3 = attack numbers) and plain moving. Hurt states sit 100
 * above the AIEnemy.STOP_* reaction code.
 */
public enum RunState {
	defalut(0), attack1(1), attack2(2), attack3(3), run(4), idle(5), back(6),
	up(7), die(8), out(9), move(10), show(11), sliding(12), roleAlive(13),
	/** 浮空 */
	floating(100 + AIEnemy.STOP_FLOATING),
	/** 抛 */
	fly(100 + AIEnemy.STOP_FLY),
	/** 倒地 */
	down(100 + AIEnemy.STOP_DOWN),
	/** 击退 */
	recede(100 + AIEnemy.STOP_RECEDE);

	public final int id;

	RunState(int id) {
		this.id = id;
	}

	/** The state with this id; an id no state has (e.g. 100 for reaction 0) gives defalut. */
	public static RunState getState(int id) {
		for (RunState state : values()) {
			if (state.id == id) {
				return state;
			}
		}
		return defalut;
	}
}
