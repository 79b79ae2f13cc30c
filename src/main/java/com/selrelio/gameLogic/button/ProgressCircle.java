/*
 * Draws a texture region clipped to a pie wedge whose angle follows a percentage, growing
 * counterclockwise from the top center. setPercentage casts a ray from the center at that angle
 * and finds where it leaves the region's rectangle. It stores a polygon of the center, the top
 * center, the corners passed and that exit point. draw triangulates this polygon each frame and
 * renders it with a PolygonSpriteBatch while the stage batch is paused. The corner vectors set by
 * init are in local coordinates and are used by both steps.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ShortArray;
import com.selrelio.tools.Tools;

/**
 * <pre>
 * ProgressCircle.java
 * method:
 *     1.setPercentage     填充百分比
 *     2.setTexture        关联显示的TextureRegion
 *     3.getPolygonSpriteBatch 获取在内部声名管理的PolygonSpriteBatch
 *     
 * 自定义显示的Progress比例的Actor,
 * 在创建完毕之后,在需要填充的地方调用setPercentage即可对其填充百分比进行设定,
 * setPercentage填充参数为100时整个区域被填满.
 * 
 * circle.setPercentage(percentage);
 * 
 * </pre>
 * 
 * */

public class ProgressCircle extends Actor {

	public enum IntersectAt {
		NONE, TOP, BOTTOM, LEFT, RIGHT
	}

	/**
	 * Created lazily by getPolygonSpriteBatch and shared by every circle built without its own
	 * batch.
	 */
	public static PolygonSpriteBatch defaultPSB;

	TextureRegion texture;

	/** <p>多边形PolygonRegion对象的顶点坐标，x1,y1,x2,y2..</p> */
	float[] vertices;

	/** 视图左上角 */
	Vector2 leftTop;

	/** 视图顶部 中点 position */
	Vector2 centerTop;
	/** 视图右上角 */
	Vector2 rightTop;

	/** 视图中点 */
	Vector2 center;
	/** 视图左下角 */
	Vector2 leftBottom;
	/** 视图右下角 */
	Vector2 rightBottom;
	/** 进度结束点 */
	Vector2 progressPoint;

	EarClippingTriangulator triangulator = new EarClippingTriangulator();

	private PolygonSpriteBatch polyBatch;
	/**
	 * Written by IntersectPoint as a side result and read right after it by setPercentage to
	 * choose the polygon shape.
	 */
	IntersectAt intersectAt;

	/** Value given to the latest setPercentage call. */
	private float lastPercentage;

	/**
	 * <p>
	 * 构造方法 参数为TextureRegion或者与TextureRegion密切相关的参数类型
	 * </p>
	 * 
	 * */
	public ProgressCircle(int stri) {
		init(Tools.getImage(stri), getPolygonSpriteBatch());
	}

	public ProgressCircle(TextureRegion textureRegion) {
		init(textureRegion, getPolygonSpriteBatch());
	}

	public ProgressCircle(TextureRegion textureRegion, PolygonSpriteBatch polyBatch) {
		init(textureRegion, polyBatch);
	}

	/** 获取 直线相交点: 与四边形 【通过四个变量来实现】 */
	private Vector2 IntersectPoint(Vector2 progressPoint) {
		Vector2 target = new Vector2();
		// Edges are tried top, bottom, left, right; a ray through a corner touches two edges, and
		// the first match in this order wins.
		if (Intersector.intersectSegments(leftTop, rightTop, center, progressPoint, target))
			intersectAt = IntersectAt.TOP;
		else if (Intersector.intersectSegments(leftBottom, rightBottom, center, progressPoint, target))
			intersectAt = IntersectAt.BOTTOM;
		else if (Intersector.intersectSegments(leftTop, leftBottom, center, progressPoint, target))
			intersectAt = IntersectAt.LEFT;
		else if (Intersector.intersectSegments(rightTop, rightBottom, center, progressPoint, target))
			intersectAt = IntersectAt.RIGHT;
		else {
			intersectAt = IntersectAt.NONE;
			// With no edge hit there is no exit point, and setPercentage then stores no vertices,
			// so nothing is drawn.
			target = null;
		}
		return target;
	}

	private float convertToRadians(float degree) {
		// The factor is pi/180.
		return degree * 0.017453292f;// 1 Radian = 57.2958 degree
	}

	private void drawMe(Batch batch, float parentAlpha) {
		// The polygon is triangulated anew on each draw because the vertices can change between
		// frames; draw only calls this when vertices is not null.
		ShortArray shortArray = triangulator.computeTriangles(vertices);

		/* region */
		PolygonRegion region = new PolygonRegion(texture, vertices, shortArray.toArray());

		/* sprite */

		PolygonSprite polySprite = new PolygonSprite(region);

		final float x = getX();
		final float y = getY();

		polySprite.setScale(getScaleX(), getScaleY());
		polySprite.setOrigin(getOriginX(), getOriginY());
		polySprite.setPosition(x, y);
		polySprite.setRotation(getRotation());
		polySprite.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

		polyBatch.begin();
		// Copying the stage batch's matrices makes the polygon use the same camera and parent
		// transform as the actors around it.
		polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polyBatch.setTransformMatrix(batch.getTransformMatrix());

		polySprite.draw(polyBatch);
		polyBatch.end();
	}

	public static PolygonSpriteBatch getPolygonSpriteBatch() {
		if (defaultPSB == null) defaultPSB = new PolygonSpriteBatch();
		return defaultPSB;
	}

	/**弧度转角度**/
	float convertToDegrees(float radian) {
		// The factor is 180/pi.
		return radian * 57.29578f;
	}

	/** draw progress circle on screen */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (vertices != null) {
			// The stage batch is ended first so its queued sprites are flushed before the polygon
			// and the two batches never draw at once; it is begun again for the actors drawn after
			// this one.
			batch.end();
			drawMe(batch, parentAlpha);
			batch.begin();
		}
	}

	protected void init(TextureRegion textureRegion, PolygonSpriteBatch polySpriteBatch) {
		texture = textureRegion;
		polyBatch = polySpriteBatch;

		// The actor takes the region's pixel size, and the points below use local coordinates with
		// (0,0) at the bottom left.
		setSize(texture.getRegionWidth(), texture.getRegionHeight());

		centerTop = new Vector2(getWidth() / 2, getHeight());
		center = new Vector2(getWidth() / 2, getHeight() / 2);
		leftTop = new Vector2(0, getHeight());
		leftBottom = new Vector2(0, 0);
		rightBottom = new Vector2(getWidth(), 0);
		rightTop = new Vector2(getWidth(), getHeight());

		progressPoint = new Vector2(getWidth() / 2, getHeight() / 2);

		// Starts with nothing drawn; this also resets lastPercentage to 0.
		setPercentage(0);
	}

	@Override
	public void setOrigin(int alignment) {
		// Instead of only setting the origin, the actor is moved so the aligned point sits at its
		// current position, and the overridden setPosition then puts the origin on that point;
		// e.g. topLeft lowers y by the height and sets the origin to (0, height).
		setPosition(getX(), getY(), alignment);
	}

	/**
	 * set this circle progress
	 * @param percentage
	 */
	public void setPercentage(float percentage) {
		lastPercentage = percentage;
		if (percentage >= 100) vertices = new float[] { center.x, center.y, leftTop.x, leftTop.y, rightTop.x, rightTop.y, rightBottom.x,
				rightBottom.y, leftBottom.x, leftBottom.y, leftTop.x, leftTop.y };
		else if (percentage <= 0) vertices = null; // no pie is drawn
		else {
			// Adding 90 degrees makes the sweep start at the top; e.g. 25 percent gives 180
			// degrees, pointing left.
			float radianValue = convertToRadians(90) + convertToRadians(360 * percentage / 100);
			// Using the longer side as the ray length always reaches past the rectangle, since the
			// distance from the center to a corner is at most about 0.71 of it.
			float length = getWidth() > getHeight() ? getWidth() : getHeight();
			float y = (float) (Math.sin(radianValue) * length);
			float x = (float) (Math.cos(radianValue) * length);

			// e.g. a 100x100 region at 25 percent aims at (-50, 50), which exits the left edge at
			// (0, 50), giving center, top center, top left and (0, 50): one quarter.
			Vector2 targetPoint = IntersectPoint(new Vector2(center.x + x, center.y + y));

			if (intersectAt == IntersectAt.TOP) { // targetPoint is on top or right square
				// On the top edge, the exit point's x tells a small wedge still left of the top
				// center from an almost full one that has wrapped round to the right; e.g. 10
				// percent on a 100x100 region exits near (13.7, 100), a single triangle.
				if (targetPoint.x >= getWidth() / 2)
					vertices = new float[] { center.x, center.y, centerTop.x, centerTop.y, leftTop.x, leftTop.y, leftBottom.x, leftBottom.y, rightBottom.x, rightBottom.y, rightTop.x, rightTop.y, targetPoint.x,
							targetPoint.y };// from top to right
				else vertices = new float[] { center.x, center.y, centerTop.x, centerTop.y, targetPoint.x, targetPoint.y }; // from top to center
			} else if (intersectAt == IntersectAt.BOTTOM) {
				// Each later edge adds the corners passed on the way: left keeps only top left,
				// bottom adds bottom left, and right adds bottom right as well.
				vertices = new float[] { center.x, center.y, centerTop.x, centerTop.y, leftTop.x, leftTop.y, leftBottom.x, leftBottom.y, targetPoint.x, targetPoint.y };// from top to bottom
			} else if (intersectAt == IntersectAt.LEFT) {
				vertices = new float[] { center.x, center.y, centerTop.x, centerTop.y, leftTop.x, leftTop.y, targetPoint.x, targetPoint.y }; // from top to left
			} else if (intersectAt == IntersectAt.RIGHT) {
				vertices = new float[] { center.x, center.y, centerTop.x, centerTop.y, leftTop.x, leftTop.y, leftBottom.x, leftBottom.y, rightBottom.x, rightBottom.y, targetPoint.x, targetPoint.y };// from top to right
			} else vertices = null;
		}
	}

	@Override
	public void setPosition(float x, float y, int alignment) {
		// Setting the origin to the same alignment keeps scaling and rotation about the point used
		// for positioning.
		super.setPosition(x, y, alignment);
		super.setOrigin(alignment);
	}

	public void setTexture(TextureRegion textureRegion) {
		// The corner points and current vertices are rebuilt for the new size, at the same
		// percentage.
		float percentage = lastPercentage;
		// init resets lastPercentage to 0 through setPercentage(0), which is why the value is read
		// before this call.
		init(textureRegion, polyBatch);
		setPercentage(percentage);
	}

}
