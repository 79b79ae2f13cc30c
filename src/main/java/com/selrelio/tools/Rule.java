package com.selrelio.tools;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.GMain;
import com.selrelio.gameLogic.scene.GameAssist;

/**
 * Layout ruler for test screens: two lines across the view cross at a mark, with the mark's view
 * coordinates written beside it. The arrow keys move the mark one unit; it follows the camera.
 */
public class Rule extends Actor {
	private final Texture dot;
	private int showX, showY;

	public Rule() {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		dot = new Texture(pixmap);
		pixmap.dispose();
		setColor(Color.GREEN);
		setTouchable(Touchable.disabled);
	}

	public void setShowPostion(int x, int y) {
		showX = x;
		showY = y;
	}

	public void setKeyDown(int keycode) {
		switch (keycode) {
		case Keys.UP:
			showY--;
			break;
		case Keys.DOWN:
			showY++;
			break;
		case Keys.LEFT:
			showX--;
			break;
		case Keys.RIGHT:
			showX++;
			break;
		default:
			break;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float x = Tools.setOffX, y = Tools.setOffY;
		batch.draw(dot, x, y + showY, GMain.GAME_WIDTH, 1);
		batch.draw(dot, x + showX, y, 1, GMain.GAME_HEIGHT);
		batch.setColor(Color.WHITE);
		GameAssist.getBitmapFont1().draw(batch, "x:" + showX + " y:" + showY, x + showX + 4, y + showY + 4);
	}
}
