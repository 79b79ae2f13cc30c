/*
 * Draws a parallax background in up to three kinds of layers over this group's children. bg is
 * shifted by the full offx, each middle layer by offx times its own rate from Background.getV(),
 * and fg is not shifted. The caller drives scrolling with setOffx() and can override the width the
 * rates are measured against, which defaults to the fg width. Background holds one region with its
 * size and offset, and BackgroundGroup draws several Backgrounds at one position as a single
 * layer.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.GMain;

/**
 * @hint 背景滚动，是从一张图里面截取，所以背景的坐标系与UIGroup左上角为0作坐标原点。<br>
 *       这个背景组可以自定义背景<br> -背景——可以是一张图<br> -前景——是一张图<br>
 *       -中间——中间（可以有多层，要么是一张图，要么是一个N层组）<br> <br>
 *       <br>
 *       注：传参数使用Group时，该Group内可以混乱的显示顺序。无需有序。最好别这样。自由顺序Array
 */
public class ScrollingBg extends Group {

	private static final int SW = GMain.GAME_WIDTH, SH = GMain.GAME_HEIGHT;

	private Background bg;// 背景
	private Background fg;// 前景
	private Background[] middle;// 中景
	/**
	 * Set by the caller through setOffx() and read every frame by draw().
	 */
	private float offx;// X方向的偏移量
	/**
	 * Overwritten per middle layer in draw(), so afterwards it holds only the last layer's rate.
	 */
	private float scrollRate;// X方向的滚动速率
	/**
	 * Defaults to fg's width, or 0 with no fg. Used as the full scroll length in getV().
	 */
	private float mpaWidth;// 中间背景的长度

	/**
	 * @param bg
	 *            没有时设置为null
	 * @param fg
	 *            没有时设置为null
	 * @param middle
	 *            没有时设置为null
	 */
	public ScrollingBg(Background bg, Background fg, Background... middle) {
		if (bg != null) {
			this.bg = bg;
		}
		if (fg != null) {
			this.fg = fg;
			mpaWidth = fg.width;
		}
		// Calling with no middle arguments gives an empty array; an explicit null is allowed too,
		// and draw() checks for it.
		this.middle = middle;
	}

	public float getMpaWidth() {
		return mpaWidth;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children are drawn first, so every layer below appears over them.
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX(), y = getY();
		if (bg != null) {
			bg.draw(batch, x + offx, y, parentAlpha);
		}
		if (middle != null) {
			for (Background mid : middle) {
				scrollRate = mid.getV(mpaWidth);
				mid.draw(batch, x + offx * scrollRate, y, parentAlpha);
			}
		}
		if (fg != null) {
			fg.draw(batch, x, y, parentAlpha);
		}
	}

	public void setMpaWidth(float mpaWidth) {
		this.mpaWidth = mpaWidth;
	}

	public void setOffx(float scrollRate) {
		this.offx = scrollRate;
	}

	public static class BackgroundGroup extends Background {

		/**
		 * Ordered snapshot array, so draw() iterates a stable copy even if layers are added or
		 * cleared meanwhile.
		 */
		final SnapshotArray<Background> children = new SnapshotArray<Background>(
				true, 4, Background.class);

		public void add(Background background) {
			children.add(background);
		}

		public void add(Background... backgrounds) {
			children.addAll(backgrounds);
		}

		public void clear() {
			children.clear();
		}

		/**
		 * Draws each child at the given point in insertion order. This layer's own offx and offy
		 * are not applied.
		 */
		@Override
		public void draw(Batch batch, float x, float y, float parentAlpha) {
			SnapshotArray<Background> children = this.children;
			Background[] objs = children.begin();
			for (int i = 0, n = children.size; i < n; i++) {
				objs[i].draw(batch, x, y, parentAlpha);
			}
			children.end();
		}
	}

	/**
	 * 背景，坐标系与当前UIGroup一致。
	 */
	public static class Background {

		TextureRegion region;// 图片背景

		/**
		 * Filled from the region by setRegion(). setWidth() and setHeight() can override the drawn
		 * size.
		 */
		int width, height;// 如果有图，则此值有用
		float offx, offy;
		float rate = 1f;
		private boolean isMove = true;

		public Background() {

		}

		public Background(TextureRegion background) {
			setRegion(background);
		}

		/**
		 * @hint 叠加垂直和水平的偏移量
		 * @param x
		 * @param y
		 */
		public void addOffXY(float x, float y) {
			offx += x;
			offy += y;
		}

		public void draw(Batch batch, float x, float y, float parentAlpha) {
			if (region != null) {
				batch.draw(region, x + offx, y + offy, width, height);
			}

		}

		public int getHeight() {
			return height;
		}

		public float getOffx() {
			return offx;
		}

		public float getOffy() {
			return offy;
		}

		public TextureRegion getRegion() {
			return region;
		}

		/**
		 * @hint 滚动速率，不动时为1
		 * @param mpaWidth
		 * @return
		 */
		public float getV(float mpaWidth) {
			// For a moving layer, rate = 1 - (width - SW) / (mpaWidth - SW). For example, width
			// SW+200 against mpaWidth SW+800 gives 1 - 200/800 = 0.75. A layer exactly SW wide
			// moves fully with offx, and one as wide as mpaWidth stays put. mpaWidth must differ
			// from SW.
			return isMove ? 1f - ((width - SW) * 1f / (mpaWidth - SW * 1f))
					: 1f;
		}

		public float getWidth() {
			return width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		/**
		 * 默认会动，调用后不动
		 */
		public void setMoveStop() {
			this.isMove = false;
		}

		/**
		 * @hint 设置图片坐标的偏移量
		 * @param offx
		 * @param offy
		 */
		public void setOffset(float offx, float offy) {
			setOffx(offx);
			setOffy(offy);
		}

		public void setOffx(float offx) {
			this.offx = offx;
		}

		public void setOffy(float offy) {
			this.offy = offy;
		}

		/**
		 * @hint 设置图片<br>
		 *       会顺便设置Y轴的偏移量，这个值取决于传入的图的高度。如果想自己决定Y轴，可自行setOffY()；
		 * @param background
		 *            如果设置成空，会抛异常
		 */
		public void setRegion(TextureRegion background) {

			if (background == null) {
				throw new IllegalArgumentException(
						"Background region cannot be null");
			}

			this.region = background;
			width = background.getRegionWidth();
			height = background.getRegionHeight();
			// Top-aligns the image: with y pointing up, offy = SH - height puts its top edge at y
			// + SH. setOffy() afterwards changes this.
			setOffy(SH - height);
		}

		public void setWidth(int width) {
			this.width = width;
		}

	}

}
