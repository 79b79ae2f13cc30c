package com.selrelio.gameLogic.act.base;

import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;

/**
 * The animation a RoleState plays, with its loop flag. When it replaces another animation it
 * starts at the time kept for that animation in startTimes, or at defaultStartTime.
 */
public class StateAnimation {
	public Animation animation;
	public boolean loop;
	public float defaultStartTime;
	public final ObjectMap<Animation, Float> startTimes = new ObjectMap<Animation, Float>();
}
