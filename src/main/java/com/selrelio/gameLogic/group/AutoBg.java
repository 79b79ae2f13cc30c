/*
 * Draws a scrolling layered background for a map. AutoBg holds Bg layers and, on each draw, shifts
 * every layer by offx times that layer's rate plus the actor's position, draws it and then puts
 * back the layer's own coordinates. A Bg repeats its region count times side by side, and count is
 * worked out from the map width when the layer is added. BgGroup is a Bg made of child Bgs, and
 * the whole set is repeated as one tile.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

public class AutoBg extends Actor {
	private float mapWidth;
	private Array<Bg> bgChildren = new Array<Bg>(3);
	/**
	 * Horizontal scroll offset; each layer applies it scaled by its own rate.
	 */
	private float offx;

	public AutoBg() {
	}

	public AutoBg(float mapWidth, Bg... bgs) {
		setMapWidth(mapWidth);
		add(bgs);
	}

	/**
	 * count is computed here from the current mapWidth. So mapWidth and each layer's width and
	 * rate must be set before add, and later changes to them do not recompute it.
	 */
	public void add(Bg... bgs) {
		if (bgs != null) {
			for (int i = 0; i < bgs.length; i++) {
				bgs[i].setBgWidth(mapWidth);
				bgChildren.add(bgs[i]);
			}
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		float alpha = getColor().a;
		// Tints the batch with the actor colour and the parent alpha, and every layer then draws
		// with that colour.
		batch.setColor(getColor().r, getColor().g, getColor().b,
				alpha * parentAlpha);
		int len = bgChildren.size;
		for (int i = 0; i < len; i++) {
			Bg bg = bgChildren.get(i);
			if (bg.isVisible()) {
				// Keeps the layer's own position so the offset applies only to this draw and does
				// not build up from frame to frame.
				float dx = bg.x, dy = bg.y;
				// A rate of 1 moves the layer by the full offset, 0.5 by half, and 0 not at all.
				bg.x += offx * bg.rate;
				bg.x += getX();
				bg.y += getY();
				bg.draw(batch, parentAlpha);
				bg.x = dx;
				bg.y = dy;
			}
		}

	}

	public void drawDebug(ShapeRenderer shapes) {
		super.drawDebug(shapes);
	}

	public void setMapWidth(float mapWidth) {
		this.mapWidth = mapWidth;
	}

	public void setOffx(float offx) {
		this.offx = offx;
	}

	/**
	 * 地图背景
	 */
	public static class Bg {

		float height;

		float width;

		float x;

		float y;
		/**
		 * setRate keeps this in the range 0..1.
		 */
		float rate = 1f;

		/**
		 * Only cycling layers have count recomputed from the map width; other layers keep the
		 * count they have.
		 */
		boolean isCycle = true;

		/**
		 * Number of copies drawn end to end, each one width to the right of the last.
		 */
		protected int count = 1;
		private TextureRegion region;
		private boolean visible = true;

		private boolean debug;

		public Bg() {
		}

		public Bg(TextureRegion region) {
			setRegion(region);
		}

		public void debug() {
			debug = true;
		}

		public void draw(Batch batch, float parentAlpha) {
			if (region != null) {
				for (int i = 0; i < count; i++) {
					float x2 = x + width * i;
					batch.draw(region, x2, y);
				}
			}

		}

		public void drawDebug(ShapeRenderer shapes) {
			drawDebugBounds(shapes);
		}

		protected void drawDebugBounds(ShapeRenderer shapes) {
			if (!debug)
				return;
			shapes.set(ShapeType.Line);
			shapes.setColor(Color.RED);
			// The debug box spans every copy, not just the first.
			shapes.rect(x, y, width * count, height);
		}

		public boolean getDebug() {
			return debug;
		}

		public float getHeight() {
			return height;
		}

		public float getWidth() {
			return width;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public boolean isCycle() {
			return isCycle;
		}

		public boolean isVisible() {
			return visible;
		}

		protected void setBgWidth(float mapWidth) {
			if (isCycle) {
				// width must be positive, which setRegion or setWidth ensures. With mapWidth 1600,
				// width 800 and rate 0.5: 1600*0.5/800 + 1 = 2 copies; 2*800 = 1600 is not more
				// than 2400, so count stays 2.
				count = (int) Math.ceil(mapWidth * (1 - rate) / width + 1);
				if (count * width > width + mapWidth) {
					count = (int) Math.ceil(mapWidth / width + 1);
				}
			}
		}

		public void setCycle(boolean isCycle) {
			this.isCycle = isCycle;
		}

		public void setHeight(float height) {
			this.height = height;
		}

		public void setPosition(float x, float y) {
			if (this.x != x || this.y != y) {
				this.x = x;
				this.y = y;
			}
		}

		public void setRate(float rate) {
			// Out-of-range rates are clamped to 0 or 1.
			if (rate < 0)
				rate = 0;
			else if (rate > 1)
				rate = 1;
			this.rate = rate;
		}

		public void setRegion(TextureRegion region) {
			this.region = region;
			if (this.region != null) {
				// Size is taken from the region; a Bg built without a region needs setWidth before
				// it is added.
				this.width = region.getRegionWidth();
				this.height = region.getRegionHeight();
			}
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public void setWidth(float width) {
			this.width = width;
		}
	}

	/**
	 * 地图背景
	 */
	public static class BgGroup extends Bg {

		/**
		 * Kept in order; the snapshot array lets the child list change while a draw is iterating
		 * it.
		 */
		final SnapshotArray<Bg> children = new SnapshotArray<Bg>(true, 4,
				Bg.class);

		private void drawChildren(Batch batch, float parentAlpha) {
			SnapshotArray<Bg> children = this.children;
			// Every begin must be paired with the end call below.
			Bg[] items = children.begin();
			for (int i = 0, n = children.size; i < n; i++) {
				Bg bg = items[i];
				if (bg.isVisible()) {
					float dx = bg.x, dy = bg.y;
					// Children are placed relative to the group, so their positions are offsets
					// from the group's origin.
					bg.x += this.x;
					bg.y += this.y;
					bg.draw(batch, parentAlpha);
					bg.x = dx;
					bg.y = dy;
				}
			}
			children.end();
		}

		public void add(Bg bg) {
			children.add(bg);
		}

		public void add(Bg... bgs) {
			children.addAll(bgs);
		}

		public void clear() {
			children.clear();
		}

		public void draw(Batch batch, float parentAlpha) {

			// Draws the full child set once per tile, moving x by width each time, then restores
			// x.
			float dx = this.x;

			for (int i = 0; i < count; i++) {
				this.x = dx + width * i;
				drawChildren(batch, parentAlpha);

			}
			this.x = dx;

		}

		public void drawDebug(ShapeRenderer shapes) {
			super.drawDebug(shapes);

		}

		protected void drawDebugBounds(ShapeRenderer shapes) {
			super.drawDebugBounds(shapes);
		}

	}
}
