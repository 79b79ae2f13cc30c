package com.selrelio.core.action;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor along a Bezier curve that starts where the actor stands when the action begins
 * and continues through the points of the given curve: with two points, the first is the control
 * point and the second the end. The actor's position (x, y) follows the curve.
 */
public class CHBezierToAction extends TemporalAction {
	private final Bezier<Vector2> path = new Bezier<Vector2>();
	private final Vector2 start = new Vector2(), tmp = new Vector2();
	private Bezier<Vector2> bezier;

	public static CHBezierToAction obtain(Bezier<Vector2> bezier, float duration) {
		return action(bezier, duration, null);
	}

	public static CHBezierToAction action(Bezier<Vector2> bezier, float duration, Interpolation interpolation) {
		CHBezierToAction action = Actions.action(CHBezierToAction.class);
		action.bezier = bezier;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin() {
		Vector2[] points = new Vector2[bezier.points.size + 1];
		points[0] = start.set(actor.getX(), actor.getY());
		for (int i = 0; i < bezier.points.size; i++)
			points[i + 1] = bezier.points.get(i);
		path.set(points);
	}

	@Override
	protected void update(float percent) {
		path.valueAt(tmp, percent);
		actor.setPosition(tmp.x, tmp.y);
	}

	@Override
	public void reset() {
		super.reset();
		bezier = null;
	}
}
