/*
 * Draws a bar from a background region and a foreground region cropped to the fraction value /
 * valueMax of its width, placed at offX, offY from the actor's position. addValue and setValue
 * clamp value to the range 0 to valueMax. The actor takes the background's size, and scale and
 * origin apply to both layers.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SProgressActor extends Actor {

	protected float offX,offY;
	/**
	 * Clamped to the range 0 to valueMax by addValue and setValue; setValueMax alone does not
	 * reclamp it.
	 */
	protected float value;
	protected float valueMax;

	private TextureRegion bgRegion;
	private int bgWidth;
	private int bgHeight;
	
	private TextureRegion fgRegion;
	private int fgWidth;
	private int fgHeight;
	
	public SProgressActor(TextureRegion bgRegion,TextureRegion fgRegion){
		
		setBgAndFg(bgRegion, fgRegion);
	}

	public void addValue(float add){
		
		value+=add;
		// e.g. with max 100, a value of 95 plus 10 gives 100.
		value=MathUtils.clamp(value, 0, valueMax);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		Color c=getColor();
		batch.setColor(c.r,c.g,c.b,c.a*parentAlpha);
		
		float x=getX();
		float y=getY();
		float originX = this.getOriginX();
		float originY = this.getOriginY();
		float scaleX = this.getScaleX();
		float scaleY = this.getScaleY();
		
		if (bgRegion!=null)
			batch.draw(bgRegion,x,y,originX,originY,bgWidth,bgHeight,scaleX,scaleY,0);
		
		if (fgRegion!=null){
			
			// e.g. value 30 of 120 with a 200-pixel foreground gives temp 0.25 and width 50; the
			// min caps the width at the full foreground.
			float temp=value/valueMax;
			int width=(int) Math.min(fgWidth, fgWidth*temp);
			// The crop edits the fgRegion object itself, since region refers to the same object,
			// so its texture coordinates are saved here and restored after the draw.
			float u=fgRegion.getU();
			float v=fgRegion.getV();
			float u2=fgRegion.getU2();
			float v2=fgRegion.getV2();
			
			fgRegion.flip(false, true);
				int regionX=fgRegion.getRegionX();
				int regionY=fgRegion.getRegionY();
				TextureRegion region=fgRegion;
				region.setRegion(regionX, regionY,width, fgHeight);
			fgRegion.flip(false, true);
			// The cropped region keeps its x, so only the width shrinks and the left part of the
			// foreground stays visible.
			batch.draw(region,x+offX,y+offY,originX,originY,width,region.getRegionHeight(),scaleX,scaleY,0);
			
			// Restoring the full region lets the next frame crop from the original size again.
			fgRegion.setRegion(u, v, u2, v2);
		}
	}

	public float getHpMax() {
		
		return valueMax;
	}

	public float getValue() {
		
		return value;
	}
	
	
	public void reset(){
		
	}
	
	public void setBgAndFg(TextureRegion bgRegion,TextureRegion fgRegion){
		
		setHpBg(bgRegion);
		setHpFg(fgRegion);
		
	}
	
	public void setHpBg(TextureRegion bgRegion){
		
		this.bgRegion=bgRegion;
		if (bgRegion!=null){
			bgWidth=bgRegion.getRegionWidth();
			bgHeight=bgRegion.getRegionHeight();
			// Only the background sets the actor's size; the foreground is drawn at its own size.
			setSize(bgWidth,bgHeight);
		}
	}
	
	public void setHpFg(TextureRegion fgRegion){
		
		this.fgRegion=fgRegion;
		if (fgRegion!=null){
			
			fgWidth=fgRegion.getRegionWidth();
			fgHeight=fgRegion.getRegionHeight();
		}
	}

	public void setOffX(float offX) {
		this.offX = offX;
	}
	
	public void setOffXY(float offX,float offY){
		setOffX(offX);
		setOffY(offY);
	}

	public void setOffY(float offY) {
		this.offY = offY;
	}

	public void setValue(float value) {
		
		this.value = MathUtils.clamp(value, 0, valueMax);
	}
	
	public void setValue(float value,float valueMax){
		
		// The maximum is set first so the value is clamped against the new maximum.
		setValueMax(valueMax);
		setValue(value);
	}
	
	public void setValueMax(float valueMax) {
		this.valueMax = valueMax;
	}
}
