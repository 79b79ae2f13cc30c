package com.selrelio.gameLogic.act.enemy;

/**
 * Cross-fade times in seconds between enemy animations; every other pair uses the default mix.
 */
public enum EnemyMixState {
	idle_run(EnemyState.idle, EnemyState.run, 0.1f),
	run_idle(EnemyState.run, EnemyState.idle, 0.1f),
	up_idle(EnemyState.up, EnemyState.idle, 0.2f);

	private final EnemyState from, to;
	private final float mix;

	EnemyMixState(EnemyState from, EnemyState to, float mix) {
		this.from = from;
		this.to = to;
		this.mix = mix;
	}

	public EnemyState getFrom() {
		return from;
	}

	public EnemyState getTo() {
		return to;
	}

	public float getMix() {
		return mix;
	}
}
