package com.selrelio.tools;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameStage;

public class Util {

	/** Popup pages open now: each panel adds one when it opens and removes it when it closes. */
	private static int pageCount;

	/** Back-key handlers; the last one added is the one BACK runs. */
	private static final Array<Runnable> exits = new Array<Runnable>();

	/** While set (the hub is hidden), BACK runs no handler. */
	private static boolean exitPaused;

	public static void pageAdd() {
		pageCount++;
	}

	public static void pageRemove() {
		pageCount = Math.max(0, pageCount - 1);
	}

	/** True while at least one popup page is open over the current screen. */
	public static boolean isHaveTow() {
		return pageCount > 0;
	}

	/** A new screen starts with no page open and back-key handling not paused. */
	public static void clearShowAndHide() {
		pageCount = 0;
		exitPaused = false;
	}

	public static void addExit(Runnable exit) {
		exits.add(exit);
	}

	/** The handler BACK runs, or null when none is registered. */
	public static Runnable getExit() {
		return exits.size == 0 ? null : exits.peek();
	}

	/** True while back-key handling is paused. */
	public static boolean isExit() {
		return exitPaused;
	}

	public static void pauseExit() {
		exitPaused = true;
	}

	public static void resumeExit() {
		exitPaused = false;
	}

	public static void clearExitArray() {
		exits.clear();
	}

	/**
	 * Shakes the whole stage up and down by amplitude, count times (0.06 s each); the moves are
	 * relative, so the stage ends where it was. ShakeScreen is the tuner for these two values.
	 */
	public static void shakeScreen(int amplitude, int count) {
		GameStage.getStage().addAction(Actions.repeat(count, Actions.sequence(
				Actions.moveBy(0, amplitude, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(0, -amplitude, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(0, -amplitude, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(0, amplitude, 0.015f, Interpolation.bounceOut))));
	}

	/** A short squash-and-stretch wobble around the origin; it stops any earlier scaling. */
	public static void shake(Actor actor) {
		actor.clearActions();
		actor.setScale(1);
		actor.addAction(Actions.sequence(
				Actions.scaleTo(1.2f, 0.85f, 0.08f),
				Actions.scaleTo(0.9f, 1.1f, 0.08f),
				Actions.scaleTo(1.05f, 0.95f, 0.08f),
				Actions.scaleTo(1, 1, 0.08f)));
	}

	/** Keeps the actor gently growing and shrinking around its origin until its actions are cleared. */
	public static void autoScale2(Actor actor) {
		actor.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.08f, 1.08f, 0.6f, Interpolation.sine),
				Actions.scaleTo(1, 1, 0.6f, Interpolation.sine))));
	}

	/** Counts the sprite's number from from to to over duration seconds. */
	public static Action changeNumAction(GNumSprite sprite, int from, int to, float duration) {
		return changeNumAction(sprite, from, to, duration, null);
	}

	/** As above, with head written before the number ("+" shows "+0" ... "+to"). */
	public static Action changeNumAction(final GNumSprite sprite, final int from, final int to, float duration,
			final String head) {
		return new TemporalAction(duration) {
			@Override
			protected void update(float percent) {
				int num = Math.round(from + (to - from) * percent);
				if (head == null) {
					sprite.setNum(num);
				} else {
					sprite.setNum(head + num);
				}
			}
		};
	}
}
