/*
 * Draws a background bar and a foreground bar centred on a point, with the foreground clipped
 * horizontally to value / valueMax. Both bars use scaleX on both axes, so scaleY has no effect on
 * drawing.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Progress
{
	protected float scaleX = 1;
	protected float scaleY = 1;
	private int bgWidth, bgHeight;
	private int fgWidth, fgHeight;
	private TextureRegion bgRegion;
	private TextureRegion fgRegion;
	private float value;
	private float valueMax;
	private float x, y;
	protected float offX, offY;

	public Progress(TextureRegion bgRegion, TextureRegion fgRegion)
	{
		setBgAndFg(bgRegion, fgRegion);
	}

	public void draw(Batch batch, float parentAlpha)
	{
		if (bgRegion != null)
		{
			batch.draw(bgRegion, x - bgWidth * scaleX / 2, y - bgHeight * scaleX / 2, 0, 0, bgWidth, bgHeight, scaleX, scaleX, 0);
		}
		if (fgRegion != null)
		{
			float v = value / valueMax;
			// 按当前值裁剪前景宽度
			int width = (int) Math.max(0, Math.min(fgWidth, fgWidth * v));
			// The original UVs are saved so the region can be restored at full width after this
			// narrowed draw.
			float oU = fgRegion.getU();
			float oV = fgRegion.getV();
			float oV2 = fgRegion.getV2();
			float oU2 = fgRegion.getU2();
			// The flip before reading the pixel origin and the flip after resizing keep the
			// narrowed region's vertical orientation the same as the original.
			fgRegion.flip(false, true);
			int regionX = fgRegion.getRegionX();
			int regionY = fgRegion.getRegionY();
			fgRegion.setRegion(regionX, regionY, width, fgHeight);
			fgRegion.flip(false, true);
			batch.draw(fgRegion, x - fgWidth * scaleX / 2 + offX, y - fgHeight * scaleX / 2 + offY, 0, 0, width, fgRegion.getRegionHeight(), scaleX, scaleX, 0);
			fgRegion.setRegion(oU, oV, oU2, oV2);
		}
	}
	
	public float getHpMax()
	{
		return valueMax;
	}
	
	public float getValue()
	{
		return value;
	}
	
	public void reset()
	{
		
	}

	public void setBgAndFg(TextureRegion bgRegion, TextureRegion fgRegion)
	{
		setHpBg(bgRegion);
		setHpFg(fgRegion);
	}

	public void setHpBg(TextureRegion bgRegion)
	{
		this.bgRegion = bgRegion;
		if (bgRegion != null)
		{
			bgWidth = bgRegion.getRegionWidth();
			bgHeight = bgRegion.getRegionHeight();
		}
	}

	public void setHpFg(TextureRegion fgRegion)
	{
		this.fgRegion = fgRegion;
		if (fgRegion != null)
		{
			fgWidth = fgRegion.getRegionWidth();
			fgHeight = fgRegion.getRegionHeight();
		}
	}

	public void setOffX(float offX)
	{
		this.offX = offX;
	}
	
	public void setOffXY(float offX, float offY)
	{
		setOffX(offX);
		setOffY(offY);
	}
	
	public void setOffY(float offY)
	{
		this.offY = offY;
	}


	public void setPostion(float x, float y)
	{
		setX(x);
		setY(y);
	}

	public void setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
	}

	public void setScaleXY(float scaleX)
	{
		// Sets both scales to the same value.
		this.scaleX = this.scaleY = scaleX;
	}

	public void setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
	}

	public void setValue(float value)
	{
		this.value = value;
	}

	public void setValue(float value, float valueMax)
	{
		setValue(value);
		setValueMax(valueMax);
	}

	public void setValueMax(float valueMax)
	{
		this.valueMax = valueMax;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public void setY(float y)
	{
		this.y = y;
	}
}
