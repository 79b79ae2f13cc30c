/*
 * Horizontal progress bar made of a background plus a set of equal foreground images, all drawn at
 * the same offset (fgx, fgy). setMax must run before setProgress: it fills the bar and splits the
 * maximum evenly across the segments. setProgress clamps the value and works out which segment is
 * partly filled. Earlier segments are drawn whole, and the current one is cropped to its share
 * from its left edge, or from its right edge when left is true. The ProgressChange listener is
 * told of each index change, and end() is called when the index drops to -1.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * 进度Actor 横向/纵向 <br>
 * 拼成框<br>
 * 暂只实现横向
 * 
 */
public class GProgressActor extends Actor {
	protected float progressMax; // 进度最大多少
	protected float progress; // 进度 0~progressMax
	private float childProgressMax;

	protected int currentFgIndex; // 当前前景图片标签
	protected boolean left; // false 从左到右
	protected TextureRegion regionBg;
	protected float fgx;
	protected float fgy;
	protected Array<TextureRegion> regionFgs;

	protected boolean cancel;

	protected ProgressChange changeListener;

	private int fgW, fgH, fgX;

	/**
	 * @param regionBg
	 * @param regionFgs
	 *            图片前景
	 */
	public GProgressActor(TextureRegion regionBg, TextureRegion... regionFgs) {
		this.left = false;
		this.regionFgs = new Array<TextureRegion>(5);
		this.currentFgIndex = 0;

		this.regionBg = regionBg;
		if (regionBg != null)
			setSize(regionBg.getRegionWidth(), regionBg.getRegionHeight());
		this.regionFgs.addAll(regionFgs);

		// The crop size is first taken from the last segment, the one setMax starts on; with no
		// foregrounds the index is -1 and get throws.
		changeFgWH(getFgIndexMax());
	}

	private void changeFgWH(int index) {

		TextureRegion t = regionFgs.get(index);
		if (t != null) {
			this.fgW = t.getRegionWidth();
			this.fgH = t.getRegionHeight();
			this.fgX = t.getRegionX();// 剪切的区域位置
		}
		Gdx.app.debug("GDX", "GProgressActor.changeFgWH() " + this.fgW + " " + this.fgH);
	}

	private void changeIndex() {
		int old = currentFgIndex;
		float diffProgress = progressMax - progress;
		// Example: 4 segments with max 100 give childProgressMax 25. Progress 60 gives diff 40,
		// 40/25 truncates to 1, so the index is 3-1 = 2; progress 0 gives diff 100 and index 3-4 =
		// -1.
		currentFgIndex = getFgIndexMax() - (int) (diffProgress / childProgressMax);
		if (currentFgIndex != old) {
			// At -1 the crop size keeps its last values because there is no segment to read.
			if (currentFgIndex >= 0)
				changeFgWH(currentFgIndex);
		}
		if (currentFgIndex != old && changeListener != null) {
			if (currentFgIndex == -1) {
				changeListener.end();
			} else {
				changeListener.change(currentFgIndex);
			}
		}
	}

	private int getChildWidth() {
		float childPercent = getChildPercent();
		return (int) Math.min(fgW, childPercent * fgW);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		if (regionBg != null) {
			batch.draw(regionBg, x, y);
		}

		if (currentFgIndex >= 0) {
			// for循环，画满的前景图片
			for (int i = 0; i < currentFgIndex; i++) {
				batch.draw(regionFgs.get(i), x + fgx, y + fgy);
			}

			// 画当前的前景图片(半画)
			TextureRegion fg = regionFgs.get(currentFgIndex);
			float fgPercent = getChildPercent();

			// Example: childProgressMax 25, progress 60 and index 2 leave child progress 10, so
			// the percent is 0.4 and fgW 100 gives fgWidth 40.
			int fgWidth = (int) Math.min(fgW, fgPercent * fgW);
			// The saved UVs are written back after drawing, so cropping the shared region does not
			// carry into the next frame.
			float u = fg.getU();
			float v = fg.getV();
			float u2 = fg.getU2();
			float v2 = fg.getV2();
			fg.flip(false, true);
			int fgx0 = fg.getRegionX();
			int fgy0 = fg.getRegionY();
			int fgw0;
			if (left) {
				fgw0 = fgW - fgWidth;
				fg.setRegion(fgX + fgw0, fgy0, fgWidth, fgH);
			} else {
				fgw0 = 0;
				fg.setRegion(fgx0, fgy0, fgWidth, fgH);
			}
			fg.flip(false, true);
			batch.draw(fg, fgw0 + x + fgx, y + fgy);
			fg.setRegion(u, v, u2, v2);
		}

	}

	public float getChildPercent() {
		return getChildProgress() / childProgressMax;
	}

	/**
	 * 子进度 i的子进度 单位和progress一致
	 * 
	 * @return
	 */
	public float getChildProgress() {
		if (currentFgIndex < 0)
			return 0;
		return progress - childProgressMax * currentFgIndex;
	}

	public float getChildProgressMax() {
		return childProgressMax;
	}

	public int getCurrentFgIndex() {
		return currentFgIndex;
	}

	/**
	 * 最右边下标
	 * 
	 * @return
	 */
	public int getFgIndexMax() {
		return regionFgs.size - 1;
	}

	public float getPercent() {
		return progress / progressMax;
	}

	/**
	 * 当前进度末端的x坐标
	 * 
	 * @return
	 */
	public float getPercentX() {
		float px = getX() + fgx;
		// At index -1 the bar is empty, so the end sits at the edge the fill shrinks toward: px +
		// fgW when left is true, px otherwise.
		if (currentFgIndex < 0)
			return left ? px + fgW : px;
		// 取子进度 然后乘以fgw
		if (left) {
			return px + (fgW - getChildWidth());
		} else {
			return px + getChildWidth();
		}
	}

	public boolean isCancel() {
		return cancel;
	}

	public boolean isLeft() {
		return left;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void setChangeListener(ProgressChange changeListener) {
		this.changeListener = changeListener;
	}

	public void setFgXY(float fgx, float fgy) {
		setFgx(fgx);
		setFgy(fgy);
	}

	public void setFgx(float fgx) {
		this.fgx = fgx;
	}

	public void setFgy(float fgy) {
		this.fgy = fgy;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public void setMax(float value) {
		progress = value;
		progressMax = value;
		currentFgIndex = getFgIndexMax();// 一开始在最后一个标签
		// Example: max 90 with 3 segments gives childProgressMax 30, with the index starting at 2
		// and progress at max.
		childProgressMax = progressMax / regionFgs.size;
	}

	public void setProgress(float progress) {
		// While cancel is set, updates are dropped and the index and listener state stay as they
		// were.
		if (cancel)
			return;
		this.progress = MathUtils.clamp(progress, 0, progressMax);// 限制在0~max
		changeIndex();
	}

	public interface ProgressChange {
		/**
		 * 
		 * @param index
		 *            新的前景下标；下标变为 -1 时改为调用 end()
		 * 
		 */
		public void change(int index);

		public void end();
	}
}
