package com.selrelio.gameLogic.act.alien;

/**
 * Cross-fade times in seconds between hero animations; every other pair uses the default mix.
 */
public enum AlienMixState {
	idle_run(AlienState.idle, AlienState.run, 0.1f),
	run_idle(AlienState.run, AlienState.idle, 0.1f),
	GetUp_idle(AlienState.GetUp, AlienState.idle, 0.2f);

	private final AlienState from, to;
	private final float mix;

	AlienMixState(AlienState from, AlienState to, float mix) {
		this.from = from;
		this.to = to;
		this.mix = mix;
	}

	public AlienState getFrom() {
		return from;
	}

	public AlienState getTo() {
		return to;
	}

	public float getMix() {
		return mix;
	}
}
