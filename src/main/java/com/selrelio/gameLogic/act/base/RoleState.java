package com.selrelio.gameLogic.act.base;

/**
 * One state of a Role, bound to a Spine animation by name.
 */
public interface RoleState {
	/** Key of the state; Attack keeps its idle state under 0 and skills 1 to 4 under their number. */
	int getId();

	String getAnimationName();

	/** Whether the track loops the animation. */
	boolean getLoop();

	/** True when name is exactly this state's animation, so "Fall" does not match "Fall2". */
	default boolean isCurrentName(String name) {
		return getAnimationName().equals(name);
	}
}
