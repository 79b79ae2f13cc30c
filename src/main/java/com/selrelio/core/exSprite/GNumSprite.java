package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.core.animation.Releasable;

/**
 * A number drawn from a digit strip: an image cut into equal cells holding "0" to "9" and then,
 * in order, each character of the symbols string (so "/%" makes a strip of 12 cells). Characters
 * are laid left to right, spacing pixels apart (negative values overlap them), and the actor's
 * size is the size of the text. anchor picks which point of the text sits at the actor's
 * position, row by row with y growing downward: 0 top-left, 1 top-centre, 2 top-right,
 * 3 middle-left, 4 centre, 5 middle-right, 6 bottom-left, 7 bottom-centre, 8 bottom-right.
 * Sprites from getNumSprite come from a pool that free() returns them to.
 */
public class GNumSprite extends Actor implements Pool.Poolable, Releasable {
	private static final String DIGITS = "0123456789";
	private static final Pool<GNumSprite> pool = new Pool<GNumSprite>() {
		@Override
		protected GNumSprite newObject() {
			return new GNumSprite();
		}
	};

	private final TextureRegion cell = new TextureRegion();
	private TextureRegion strip;
	private String chars = DIGITS, num = "";
	private int spacing, anchor;
	private boolean pooled;

	private GNumSprite() {
	}

	public GNumSprite(TextureRegion strip, int num, int spacing) {
		this(strip, num, spacing, 0);
	}

	public GNumSprite(TextureRegion strip, int num, int spacing, int anchor) {
		this(strip, String.valueOf(num), "", spacing, anchor);
	}

	public GNumSprite(TextureRegion strip, String num, String symbols, int spacing, int anchor) {
		set(strip, num, symbols, spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion strip, int num, int spacing, int anchor) {
		return getNumSprite(strip, String.valueOf(num), "", spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion strip, int num, String symbols, int spacing, int anchor) {
		return getNumSprite(strip, String.valueOf(num), symbols, spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion strip, String num, String symbols, int spacing, int anchor) {
		GNumSprite sprite = pool.obtain();
		sprite.pooled = true;
		sprite.set(strip, num, symbols, spacing, anchor);
		return sprite;
	}

	private void set(TextureRegion strip, String num, String symbols, int spacing, int anchor) {
		this.strip = strip;
		this.chars = DIGITS + symbols;
		this.spacing = spacing;
		this.anchor = anchor;
		cell.setTexture(strip.getTexture());
		setNum(num);
	}

	public void setNum(int num) {
		setNum(String.valueOf(num));
	}

	public void setNum(String num) {
		this.num = num;
		setSize(textWidth(), strip.getRegionHeight());
	}

	private float cellWidth() {
		return strip.getRegionWidth() / (float) chars.length();
	}

	private float textWidth() {
		int n = num.length();
		return n == 0 ? 0 : n * cellWidth() + (n - 1) * spacing;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float old = batch.getPackedColor();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float w = cellWidth(), h = strip.getRegionHeight();
		// Offset of each character from the anchor point.
		float x = -textWidth() * (anchor % 3) / 2f, y = -h * (anchor / 3) / 2f;
		// Cells are cut along u only, so a strip flipped for the y-down stage stays flipped.
		float du = (strip.getU2() - strip.getU()) / chars.length();
		for (int i = 0; i < num.length(); i++) {
			int index = chars.indexOf(num.charAt(i));
			if (index >= 0) {
				float u = strip.getU() + du * index;
				cell.setRegion(u, strip.getV(), u + du, strip.getV2());
				batch.draw(cell, getX() + x, getY() + y, getOriginX() - x, getOriginY() - y, w, h, getScaleX(),
						getScaleY(), getRotation());
			}
			x += w + spacing;
		}
		batch.setPackedColor(old);
	}

	@Override
	public void free() {
		clear();
		remove();
		if (pooled) {
			pooled = false;
			pool.free(this);
		} else {
			reset();
		}
	}

	@Override
	public void reset() {
		chars = DIGITS;
		num = "";
		spacing = anchor = 0;
		setName(null);
		setBounds(0, 0, 0, 0);
		setScale(1);
		setOrigin(0, 0);
		setRotation(0);
		setColor(1, 1, 1, 1);
		setVisible(true);
	}
}
