/*
 * Draws a string with a BitmapFont inside the actor's own width, using its color times the parent
 * alpha, an alignment and optional wrapping. Each draw applies a stored scale factor to the font,
 * fills a GlyphLayout with the same settings for callers to measure, draws, and then resets the
 * font scale to 1. The nested Group holds one such actor and passes its setters through to it.
 */
package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.scene.GameAssist;

/**
 * 支持在Stage上使用
 */
public class GTextActor extends Actor {
	private CharSequence text = "";
	/**
	 * draw sets this font's color and scale on every call. Scale goes back to 1 afterwards, but
	 * the color stays as last set.
	 */
	private BitmapFont font = GameAssist.getBitmapFont1();
	private boolean wrap = true;
	private int alignment = Align.bottomLeft;
	
    /**
     * Reference size for setFontSzie: a request of 36 with the default 24 gives a scale of 1.5.
     */
    private int fontSize = 24;
    /**
     * Refilled on every draw, so it reports the size of the text as it was last drawn.
     */
    private GlyphLayout layout = new GlyphLayout();
    
    public static class TextFont extends Group {
    	private GTextActor textActor;
    	
    	public TextFont() {
    		textActor = new GTextActor();
    		addActor(textActor);
    	}
    	
    	public TextFont(BitmapFont font, CharSequence text,
    			boolean wrap) {
    		textActor = new GTextActor(font, text, wrap);
    		addActor(textActor);
    	}
    	
    	public TextFont(BitmapFont font, CharSequence text,
    			boolean wrap, int alignment) {
    		textActor = new GTextActor(font, text, wrap, alignment);
    		addActor(textActor);
    	}
    	
    	public TextFont(GTextActor textActor) {
    		this.textActor = textActor;
    		addActor(this.textActor);
    	}
    	
    	public void addText(String s) {
    		textActor.addText(s);
    	}
    	
    	public BitmapFont getFont() {
    		return textActor.getFont();
    	}
    	
    	public GlyphLayout getLayout(){
    		return textActor.getLayout();
    	}
    	
    	public GTextActor getTextActor() {
    		return textActor;
    	}

		public void setAlignment(int alignment){
			textActor.setAlignment(alignment);
		}
    	
		public void setFont(BitmapFont font) {
			textActor.setFont(font);
		}
    	
    	public void setText(CharSequence text) {
    		textActor.setText(text);
    	}
    	
    	public void setTextActor(GTextActor textActor) {
    		if (textActor == null)
    			return;
    		// Removes the previous actor first, so the group keeps a single child.
    		clearChildren();
    		this.textActor = textActor;
    		addActor(this.textActor);
    	}
    	
    	public void setWarap(boolean wrap) {
    		textActor.setWrap(wrap);
    	}
    }
	
	public GTextActor() {
	}
	
	public GTextActor(BitmapFont font) {
		this();
		if (font != null)
			this.font = font;
	}
	
	public GTextActor(BitmapFont font, CharSequence text,
			boolean wrap) {
		this(font, text, wrap, Align.bottomLeft);
	}
	
	public GTextActor(BitmapFont font, CharSequence text,
			boolean wrap, int alignment) {
		this();
		// Unlike the one-argument constructor, a null font is stored as given.
		this.font = font;
		this.text = text;
		this.wrap = wrap;
		this.alignment = alignment;
	}
	
	/**
	 * Compares character by character because CharSequence does not promise equals between types
	 * such as String and StringBuilder. A null argument throws at other.length().
	 */
	private boolean textEquals (CharSequence other) {
		int length = this.text.length();
		if (length != other.length()) return false;
		for (int i = 0; i < length; i++)
			if (this.text.charAt(i) != other.charAt(i)) return false;
		return true;
	}
	
	public void addText(String s) {
		text += s;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
    	font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		font.getData().setScale(scale);
    	// Uses the same width, alignment and wrap as the draw below, so the layout's size matches
    	// the drawn text.
    	layout.setText(font, text, Color.WHITE, getWidth(), alignment , wrap); 
    	font.draw(batch, text, getX(), getY(), getWidth(), alignment, wrap);
    	// Returns the font to unscaled, overwriting any scale it had before this draw.
    	font.getData().setScale(1);
	}

	public int getAlignment() {
		return alignment;
	}

	public BitmapFont getFont() {
		return font;
	}
	
	public GlyphLayout getLayout(){
		return layout;
	}
	
	public int getTypefaceSize() {
		return fontSize;
	}

	public boolean isWrap() {
		return wrap;
	}
	
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
	
	public void setFont(BitmapFont font) {
		if (font != null)
			this.font = font;
	}

	public void setFontSzie(float szie){
		float s = szie / fontSize;
		scale = s;
	}

	/**
	 * Only draw reads this. setScale updates both it and the actor scale, while setFontSzie
	 * changes only this.
	 */
	private float scale = 1;

	@Override
	public void setScale(float scaleXY) {
		scale = scaleXY;
		super.setScale(scaleXY);
	}

	public void setText(CharSequence text) {
		// Leaves the current instance in place when the characters are the same.
		if (!textEquals(text))
			this.text = text;
	}
	
	public void setTypefaceSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}
}
