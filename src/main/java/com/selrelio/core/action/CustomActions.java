/*
 * Supplies scene2d actions and easing curves beyond the stock set. Each factory pulls a pooled
 * instance through Actions.action, fills its target fields and returns it. On its first act the
 * action captures the actor's or stage's starting state in begin(), then recomputes position,
 * rotation, scale or zoom in update() from the eased percent. Most path actions solve their
 * geometry once in begin(), such as a parabola's coefficients, an arc's centre or a spiral's
 * radius, so the target must be set before the action first runs. The two stage actions drive
 * shared view state through GameControl and GameStage instead of an actor.
 */
package com.selrelio.core.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.core.animation.Releasable;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameControl;

/**
 * 自定义Action 类
 */
public class CustomActions {
	public static final Parabola parabola = new Parabola(2);
	/**
	 * Triangle curve that peaks at the midpoint, so a tween driven by it goes out and comes back
	 * to its start: a=0.25 and a=0.75 both give 0.5, and a=0.5 gives 1.
	 */
	public static final Interpolation linear = new Interpolation() {
		public float apply(float a) {
			return (a < 0.5f) ? a * 2 : (1 - a) * 2;
		}
	};
	/**
	 * Shared shake curves; the constructor argument is the number of full sine cycles over the
	 * tween.
	 */
	public static Damp damp1 = new Damp(1f);
	public static Damp damp2 = new Damp(2f);
	public static Damp damp3 = new Damp(3f);
	public static Damp damp4 = new Damp(4f);

	public static FreeActorAction FreeActor() {
		// Actions.action obtains the instance from the library pool, so it may be a reused one;
		// only what reset() clears and what the caller sets can be relied on.
		return Actions.action(FreeActorAction.class);
	}
	
	/**
	 * 参数说明： <br>
	 * X:移动后的最终X坐标 <br>
	 * H:抛物线顶点的高度 <br>
	 * T:完成整个移动所经过的时间
	 * @param x	移动后的最终X坐标 
	 * @param h	抛物线顶点的高度
	 * @param t	完成整个移动所经过的时间
	 * @return
	 */
	public static ParabolaMoveAction PMove(float x, float h, float t,Interpolation i) {
		ParabolaMoveAction action = Actions.action(ParabolaMoveAction.class);
		action.setPosition(x);
		action.setAcme(h);
		action.setDuration(t);
		action.setInterpolation(i);
		return action;
	}

	/**
	 * 沿圆弧移动到指定坐标
	 * @param moveX 移动后的最终X坐标
	 * @param moveY 移动后的最终Y坐标
	 * @param angle 圆弧所对的角度
	 * @param t 完成整个移动所经过的时间
	 * @return
	 */
	public static ARCMoveAction arcMove(float moveX, float moveY, float angle, float t,Interpolation i) {
		ARCMoveAction action = Actions.action(ARCMoveAction.class);
		action.setPosition(moveX, moveY);
		// The arc angle has no setter, so the field is written directly; begin() reads it to place
		// the circle centre.
		action.degrees = angle;
		action.setDuration(t);
		action.setInterpolation(i);
		return action;
	}

	public static GoByAction goBy(float amountX, float amountY, float duration) {
		// A null interpolation leaves the percent unchanged, which gives constant speed.
		return goBy(amountX, amountY, duration, null);
	}

	public static GoByAction goBy(float amountX, float amountY, float duration, Interpolation interpolation) {
		GoByAction action = Actions.action(GoByAction.class);
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static GoToAction goTo(float x, float y, float duration) {
		return goTo(x, y, duration, null);
	}

	public static GoToAction goTo(float x, float y, float duration, Interpolation interpolation) {
		GoToAction action = Actions.action(GoToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * 公转动作,围绕给定点公转以{@link Interpolation}规划给定角度
	 * @param moveX
	 * @param moveY
	 * @param angle
	 * @param t
	 * @return
	 */
	public static InvertedSpinAction invertedSpin(float moveX, float moveY, float angle, float t,Interpolation i) {
		InvertedSpinAction action = Actions.action(InvertedSpinAction.class);
		// The angle is both the total sweep and the offset begin() subtracts so that the spiral
		// ends on (moveX, moveY).
		action.setPosition(moveX, moveY, angle);
		action.setDuration(t);
		action.setInterpolation(i);
		return action;
	}

	public static LocalAction local(Actor target, float t,Interpolation i) {
		// The target actor is only stored here and is read on every frame, so it must stay
		// non-null for the whole run.
		LocalAction action = Actions.action(LocalAction.class);
		action.setPosition(target);
		action.setDuration(t);
		action.setInterpolation(i);
		return action;
	}

	/**
	 * 转至指定角度
	 * @param rotation
	 * @param t
	 * @return
	 */
	public static RotateToAction rotateTo(float rotation, float t,Interpolation i) {
		RotateToAction action = Actions.action(RotateToAction.class);
		action.setRotation(rotation);
		action.setDuration(t);
		action.setInterpolation(i);
		return action;
	}
	
	/**
	 * 转至指定大小
	 * @param endX 缩放后的X值
	 * @param endY 缩放后的Y值
	 * @param duration 时间
	 * @param interpolation {@link Interpolation}
	 * @return
	 */
	public static ScaleToAction scaleTo(float endX,float endY, float duration,
			Interpolation interpolation) {
		ScaleToAction action = Actions.action(ScaleToAction.class);
		action.setScale(endX, endY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * 以固定速度围绕给定点公转
	 * @param moveX
	 * @param moveY
	 * @param angle
	 * @param t
	 * @return
	 */
	public static SpeedSpinAction speedSpin(float moveX, float moveY, float angle, float t,Interpolation i) {
		SpeedSpinAction action = Actions.action(SpeedSpinAction.class);
		action.setPosition(moveX, moveY);
		// The t argument becomes the inward radial speed and angle becomes the angular speed in
		// degrees per unit time; no duration is set here because begin() derives it from the
		// distance to cover.
		action.speed = t;
		action.omega = angle;
		action.setInterpolation(i);
		return action;
	}
	/**
	 * 公转动作,充给定点公转以{@link Interpolation}规划给定角度
	 * @param moveX
	 * @param moveY
	 * @param angle
	 * @param t
	 * @return
	 */
	public static SpinAction spin(float moveX, float moveY, float angle, float t,Interpolation i) {
		SpinAction action = Actions.action(SpinAction.class);
		action.setPosition(moveX, moveY, angle);
		action.setDuration(t);
		action.setInterpolation(i);
		return action;
	}

	public static StageMoveByAction stageMoveBy(float amountX, float amountY) {
		// A zero duration makes the whole shift happen on the first act.
		return stageMoveBy(amountX, amountY, 0, null);
	}

	public static StageMoveByAction stageMoveBy(float amountX, float amountY, float duration) {
		return stageMoveBy(amountX, amountY, duration, null);
	}

	public static StageMoveByAction stageMoveBy(float amountX, float amountY, float duration, Interpolation interpolation) {
		StageMoveByAction action = Actions.action(StageMoveByAction.class);
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * 缩放Stage
	 * @param scaleTo
	 * @param duration
	 * @param interpolation
	 * @return
	 */
	public static StageScaleToAction stageScale(float scaleTo, float duration, Interpolation interpolation) {
		StageScaleToAction action = Actions.action(StageScaleToAction.class);
		action.setToScale(scaleTo);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
	
	/**
	 * 杀掉Actor 的动作
	 */
	public static class FreeActorAction extends Action {
		/**
		 * Cleared by reset() so a pooled instance starts fresh.
		 */
		private boolean complete;

		public FreeActorAction () {
		}

		@Override
		public boolean act (float delta) {
			if (complete) return true;
			// Releasable actors are handed to their own free(); any other actor is only detached
			// from its parent.
			if (actor instanceof Releasable) {
				((Releasable) actor).free();
			} else {
				actor.remove();
			}
			return false;
		}

		public void reset () {
			super.reset();
			complete = false;
		}

		
	}

	/**
	 * Decaying oscillation sin(2π·time·a)·(1−a)², since pow2Out gives 1−(1−a)². It starts and ends
	 * at 0 and swings on both sides of it, which suits offsets such as a shake rather than a move
	 * to a target. With time=1 and a=0.25 it gives 1·0.5625=0.5625.
	 */
	public static class Damp extends Interpolation {
		private float time;

		public Damp (float time) {
			this.time = time;
		}

		@Override
		public float apply (float alpha) {
			double v = Math.sin(Math.PI * 2 * time * alpha);
			return  (float)((1 - Interpolation.pow2Out.apply(alpha)) * v);
		}
	}

	static class Parabola extends Interpolation.PowOut {
		public Parabola (int power) {
			super(power);
		}

		@Override
		public float apply (float a) {
			// Doubling the input feeds PowOut a range of 0 to 2, where 1−(x−1)² rises from 0 to 1
			// at a=0.5 and falls back to 0 at a=1; a=0.25 gives 0.75.
			return super.apply(a * 2);
		}
	}

	/**
	 * 使用Interpolation 抛物线运动
	 */
	public static class ParabolaMoveAction extends TemporalAction {
		private float startX, startY, endX, endY;
		private float quadraticCoeff;
		private float linearCoeff;
		private float acmeH;

		@Override
		protected void update (float percent) {
			// x advances with the eased percent, and y is a quadratic in that offset with roots at
			// 0 and q, so the actor leaves from startY and lands back on it.
			float nx = percent * (endX - startX);
			float ny = quadraticCoeff * nx * nx + linearCoeff * nx;
			actor.setPosition(startX + nx, startY + ny);
		}

		public void setPosition (float x) {
			endX = x;
		}

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
			endY = startY;
			// With endY equal to startY, d is 0 and the formulas reduce to quadraticCoeff =
			// −4·acmeH/q² and linearCoeff = 4·acmeH/q, which puts the vertex at (q/2, acmeH).
			// Example: start (0,0), x=200, h=50 gives acmeH=−50 and coefficients 0.005 and −1; at
			// percent 0.5, nx=100 gives ny=50−100=−50.
			float q = endX - startX;
			float d = endY - startY;
			quadraticCoeff = (d * (q / 2f) - acmeH * (q)) / (q * q * (q / 2f) - ((q / 2f) * (q / 2f) * (q)));
			linearCoeff = (acmeH - quadraticCoeff * ((q / 2f) * (q / 2f))) / (q / 2f);
		}

		@Override
		protected void end () {
			// Snaps to the exact target so that float error in the quadratic cannot leave the
			// actor off its landing point.
			actor.setPosition(endX, endY);
		}

		public void setAcme (float y) {
			// Stored negated, so a positive height puts the midpoint of the path that far below
			// the start height in scene2d's y-up coordinates.
			this.acmeH = -y;
		}
	}

	/**
	 * Cos/sin的方式实现围绕一点公转至指定角度
	 */
	public  static class ARCMoveAction extends TemporalAction {
		private float startX, startY, endX, endY, radius, startDegrees, ox, oy, degrees;

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
			// Unit chord direction; a zero-length chord leaves it at (0,0) instead of dividing by
			// zero.
			float distX = (endX - startX);
			float distY = (endY - startY);
			float d = (float)Math.sqrt(distX * distX + distY * distY);
			distX = d != 0 ? distX / d : 0;
			distY = d != 0 ? distY / d : 0;

			// h is the distance from the chord midpoint to the centre of a circle on which the
			// chord subtends degrees, and the centre sits on the left normal (−distY, distX).
			// Example: start (0,0), end (10,0), degrees 180 gives h about 0, centre (5,0),
			// startDegrees 180 and radius 5; percent 0.5 gives angle 270 and the point (5,−5).
			float h = (float)(d / 2f / Math.tan(Math.toRadians(degrees / 2f)));
			this.ox = (startX + endX) / 2 - distY * h;
			this.oy = (startY + endY) / 2 + distX * h;

			startDegrees = MathUtils.atan2(startY - this.oy, startX - this.ox) * MathUtils.radiansToDegrees;
			radius = (float)Math.sqrt(Math.pow(startX - this.ox, 2) + Math.pow(startY - this.oy, 2));
		}

		public void setPosition (float x, float y) {
			endX = x;
			endY = y;

		}

		@Override
		protected void update (float percent) {
			// The final frame snaps to the target so that rounding on the arc cannot leave the
			// actor short of it.
			if (percent == 1f) {
				actor.setPosition(endX, endY);
				return;
			}
			float degree = startDegrees + degrees * percent;
			float x = this.ox + MathUtils.cosDeg(degree) * radius;
			float y = this.oy + MathUtils.sinDeg(degree) * radius;
			actor.setPosition(x, y);

		}

	}

	/**
	 * Spirals toward (endX, endY) at a fixed radial speed, stopping offset units from it, while
	 * turning at omega degrees per unit time.
	 */
	public static class SpeedSpinAction extends TemporalAction {
		private float startX, startY, endX, endY, radius, startDegree;
		/**
		 * 速度
		 */
		private float speed;
		/**
		 * 旋转角速度
		 */
		private float omega;
		/**
		 * 距离中心点的偏移
		 */
		private float offset = 50f;
		/**
		 * 初始半径
		 */
		private float startRadius;
		private float degree;
		/**
		 * 旋转的总角度
		 */
		private float endDegree;

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
			startDegree = MathUtils.atan2(startY - endY, startX - endX) * MathUtils.radiansToDegrees;
			startRadius = (float)Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
			// Only the distance beyond offset is covered, so an actor already within offset gets
			// zero distance and a zero duration. Example: startRadius 250, speed 100 and omega 90
			// give radiusDiff 200, duration 2 and endDegree 180.
			float radiusDiff = Math.max(0, startRadius - offset);
			// Setting the duration inside begin() takes effect on the same frame because
			// TemporalAction calls begin() before it compares elapsed time with the duration.
			setDuration(radiusDiff / speed);
			endDegree = omega * radiusDiff / speed;
		}

		public void setPosition (float x, float y) {
			endX = x;
			endY = y;
		}

		@Override
		protected void update (float percent) {
			// The radius shrinks linearly from startRadius to offset as percent goes from 0 to 1.
			radius = (1 - percent) * (startRadius - offset) + offset;
			degree = startDegree + endDegree * percent;
			float x = this.endX + MathUtils.cosDeg(degree) * radius;
			float y = this.endY + MathUtils.sinDeg(degree) * radius;
			actor.setPosition(x, y);

		}
	}

	/**
	 * Spirals outward around the actor's own starting point with a radius growing from 0, and
	 * after turning endDegree degrees ends exactly on (endX, endY).
	 */
	public static class InvertedSpinAction extends TemporalAction {

		private float startX, startY, endX, endY, radius, startDegree, endDegree;
		private float degree;
		private float startRadius;

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
			// Subtracting the sweep makes startDegree + endDegree, which is reached at percent 1,
			// equal the bearing from start to end. Example: start (0,0), end (100,0) and 90
			// degrees give startDegree −90; percent 0.5 gives angle −45 at radius 50, about (35.4,
			// −35.4), and percent 1 gives (100,0).
			startDegree = MathUtils.atan2(endY - startY, endX - startX) * MathUtils.radiansToDegrees - endDegree;
			startRadius = (float)Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
		}

		public void setPosition (float x, float y, float degrees) {
			endX = x;
			endY = y;
			this.endDegree = degrees;

		}

		@Override
		protected void update (float percent) {
			radius = startRadius * percent;
			degree = startDegree + endDegree * percent;
			float x = this.startX + MathUtils.cosDeg(degree) * radius;
			float y = this.startY + MathUtils.sinDeg(degree) * radius;
			actor.setPosition(x, y);

		}

	}

	/**
	 * Inward counterpart of the outward spin: centred on (endX, endY), the radius shrinks from the
	 * starting distance to 0 while the angle grows by endDegree, so the actor converges on the
	 * target.
	 */
	public static class SpinAction extends TemporalAction {

		private float startX, startY, endX, endY, radius, startDegree, endDegree;
		private float degree;
		private float startRadius;

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
			startDegree = MathUtils.atan2(startY - endY, startX - endX) * MathUtils.radiansToDegrees;
			startRadius = (float)Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
		}

		public void setPosition (float x, float y, float degrees) {
			endX = x;
			endY = y;
			this.endDegree = degrees;
		}

		@Override
		protected void update (float percent) {
			radius = (1 - percent) * startRadius;
			degree = startDegree + endDegree * percent;
			float x = this.endX + MathUtils.cosDeg(degree) * radius;
			float y = this.endY + MathUtils.sinDeg(degree) * radius;
			actor.setPosition(x, y);

		}

	}

	public static class StageMoveByAction extends RelativeTemporalAction {
		private float amountX, amountY;

		protected void updateRelative (float percentDelta) {
			// RelativeTemporalAction passes only this frame's gain in percent, so the shifts add
			// up to amountX by the end; going from 0.2 to 0.5 with amountX 300 translates by 90.
			GameControl.getControl().translate(amountX*percentDelta);

		}

		public float getAmountX () {
			return amountX;
		}

		public float getAmountY () {
			return amountY;
		}

		public void setAmount (float x, float y) {
			amountX = x;
			amountY = y;
		}

		public void setAmountX (float x) {
			amountX = x;
		}

		public void setAmountY (float y) {
			amountY = y;
		}

	}

	/**
	 * Zooms GameStage linearly from the zoom read in begin() to end; start 1, end 2 and percent
	 * 0.25 give 1.25.
	 */
	public static class StageScaleToAction extends TemporalAction {

		private float start;

		private float end;

		@Override
		protected void update (float percent) {
			GameStage.setZoom(start + (end - start) * percent);
		}

		public float getEnd () {
			return end;
		}

		@Override
		protected void begin () {
			start = GameStage.getZoom();
		}

		public void setToScale (float scaleTo) {
			end = scaleTo;
		}
	}

	/**
	 * 转至指定角度
	 */
	public static class RotateToAction extends TemporalAction {
		private float end, start;

		@Override
		protected void update (float percent) {
			// Plain linear blend with no wrap-around, so going from 350 to 10 turns back through
			// 340 degrees rather than forward through 20.
			actor.setRotation(start+(end-start)*percent);

		}

		public float getRotation () {
			return end;
		}

		public void setRotation (float rotation) {
			this.end = rotation;
		}

		@Override
		protected void begin () {
			start=actor.getRotation();
		}

	}

	/**
	 * Scales both axes from the actor's scale in begin() to the targets; the one-argument setScale
	 * sets both targets to the same value.
	 */
	public static class ScaleToAction extends TemporalAction {
		private float endX, endY,startX,startY;

		@Override
		protected void begin () {
			startX=actor.getScaleX();
			startY=actor.getScaleY();
		}

		@Override
		protected void update (float percent) {
			actor.setScale(startX+(endX-startX)*percent,startY+(endY-startY)*percent);
		}

		public float getX () {
			return endX;
		}

		public float getY () {
			return endY;
		}

		public void setScale (float scaleTo) {
			endX = scaleTo;
			endY = scaleTo;
		}

		public void setScale (float x, float y) {
			endX = x;
			endY = y;
		}

		public void setX (float x) {
			endX = x;
		}

		public void setY (float y) {
			endY = y;
		}

	}


	public static  class LocalAction extends TemporalAction {
		private float startX, startY;
		private Actor end;

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
		}

		@Override
		protected void update (float percent) {
			// The target's position is read on every frame, so a moving target is followed and is
			// reached exactly at percent 1.
			actor.setPosition(startX + (end.getX() - startX) * percent, startY + (end.getY() - startY) * percent);
		}

		public void setPosition (Actor e) {
			this.end = e;
		}

	}

	/**
	 * Relative move that fixes its endpoints when it starts (end = start + amount) and then sets
	 * absolute positions on each frame.
	 */
	public static  class GoByAction extends TemporalAction {
		private float amountX, amountY;
		private float startX, startY, endX, endY;

		public float getAmountX () {
			return amountX;
		}

		public float getAmountY () {
			return amountY;
		}

		public void setAmount (float x, float y) {
			amountX = x;
			amountY = y;
		}

		public void setAmountX (float x) {
			amountX = x;
		}

		public void setAmountY (float y) {
			amountY = y;
		}

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
			endX = startX + amountX;
			endY = startY + amountY;
		}

		@Override
		protected void update (float percent) {
			actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
		}
	}

	/**
	 * Absolute move from the position captured in begin() to (endX, endY).
	 */
	public static class GoToAction extends TemporalAction {
		private float startX, startY, endX, endY;

		public float getX () {
			return endX;
		}

		public float getY () {
			return endY;
		}

		public void setPosition (float x, float y) {
			endX = x;
			endY = y;
		}

		public void setX (float x) {
			endX=x;
		}

		public void setY (float y) {
			endY=y;
		}

		@Override
		protected void update (float percent) {
			actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
		}

		@Override
		protected void begin () {
			startX = actor.getX();
			startY = actor.getY();
		}

	}

}
