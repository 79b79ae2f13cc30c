package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.core.util.GShapeTools;

/**
 * An actor drawn as one plain shape in its color. A rectangle fills (or outlines) the actor's own
 * bounds, so resizing or moving the actor resizes or moves it, and touches hit it there. A line
 * or circle is placed relative to the actor's position.
 */
public class GShapeSprite extends Actor {
	private static final int RECTANGLE = 0, LINE = 1, CIRCLE = 2;

	private int shape = RECTANGLE;
	private boolean filled;
	private float x1, y1, x2, y2, radius;

	public void createRectangle(boolean filled, float x, float y, float width, float height) {
		shape = RECTANGLE;
		this.filled = filled;
		setBounds(x, y, width, height);
	}

	public void createLine(float x1, float y1, float x2, float y2) {
		shape = LINE;
		filled = false;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void createCircle(boolean filled, float x, float y, float radius) {
		shape = CIRCLE;
		this.filled = filled;
		x1 = x;
		y1 = y;
		this.radius = radius;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		ShapeRenderer renderer = GShapeTools.begin(batch, filled, color, color.a * parentAlpha);
		if (shape == RECTANGLE)
			renderer.rect(getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		else if (shape == LINE)
			renderer.line(getX() + x1, getY() + y1, getX() + x2, getY() + y2);
		else
			renderer.circle(getX() + x1, getY() + y1, radius);
		GShapeTools.end(batch);
	}
}
