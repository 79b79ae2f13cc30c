package com.selrelio.core.message;

/**
 * Hook for an analytics backend set through GMessage.setStatistic. The game reports nothing
 * through it, and defStatistic, the default, records nothing.
 */
public interface IStatistic {

	IStatistic defStatistic = new IStatistic() {
	};
}
