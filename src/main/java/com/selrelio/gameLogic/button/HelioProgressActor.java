/*
 * Vertical fill gauge that keeps ProgressCircle's interface but draws its texture cropped to a
 * height. That height is the top margin plus percent of the fillable height, which is the actor
 * height minus the top and bottom margins. setTB reads the current actor height, so it sizes hight
 * correctly only after a texture has set the size; setTexture recomputes hight from the margins
 * already stored.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HelioProgressActor extends ProgressCircle {
	private int top, botton, hight;
	private float percent;

	public HelioProgressActor(TextureRegion texture) {
		super(texture);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float u = texture.getU();
		float v = texture.getV();
		float u2 = texture.getU2();
		float v2 = texture.getV2();
		texture.flip(false, true);
		// Example: top 2, hight 100 and percent 0.5 give fgHeight 50 and a drawn region height of
		// 52.
		int fgHeight = (int) (percent * hight);
		texture.setRegion(texture.getRegionX(), texture.getRegionY(),
				texture.getRegionWidth(), top + fgHeight);
		texture.flip(false, true);
		batch.draw(texture, getX(), getY());
		// Restoring the saved UVs undoes the crop, so each frame starts from the full region.
		texture.setRegion(u, v, u2, v2);
		setColor(color);

	}

	@Override
	protected void init(TextureRegion texture, PolygonSpriteBatch batch) {
		setTexture(texture);
	}

	/**
	 * 
	 * @param percentage
	 *            取值范围为 0~100
	 * 
	 */
	@Override
	public void setPercentage(float percentage) {
		// Example: 40 becomes 0.4; the value is not clamped here.
		percent = percentage / 100;
	}

	/**
	 * 设置 top 上边多少为空, bottom 下边多少为空
	 * */
	public void setTB(int top, int bottom) {
		this.top = top;
		botton = bottom;
		hight = (int) (getHeight() - top - bottom);
	}

	@Override
	public void setTexture(TextureRegion texture) {
		this.texture = texture;
		setSize(texture.getRegionWidth(), texture.getRegionHeight());
		hight = (int) (getHeight() - top - botton);
	}
}
