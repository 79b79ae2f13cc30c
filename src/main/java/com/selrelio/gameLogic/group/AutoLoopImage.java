package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 自动循环滚动图片
 * 
 */
public class AutoLoopImage extends ManageGroup {

	private TextureRegion region;
	private Image bg;
	protected float speed = 60f;

	public AutoLoopImage(TextureRegion region) {
		this.region = region;
		initImg();
	}

	private void initImg() {
		bg = new Image(this.region) {
			// Draws a second copy one width beside it, on the uncovered side, so the strip shows
			// no seam while scrolling.
			public void draw(Batch batch, float parentAlpha) {
				float x = getX();
				float bgW = getWidth();
				super.draw(batch, parentAlpha);
				setX(x > 0 ? x - bgW : x + bgW);
				super.draw(batch, parentAlpha);
				setX(x);
			}
		};
		addActor(bg);
	}

	public void act(float delta) {
		bg.setX(bg.getX() + speed * delta);
        // Wraps x within one width. Java % keeps the sign, so a negative speed keeps x in (-width,
        // 0].
        bg.setX (bg.getX () % bg.getWidth ());
		super.act(delta);
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
