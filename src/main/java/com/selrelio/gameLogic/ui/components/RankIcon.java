/*
 * Draws one 110x110 level tile with a background, a level number, a star row and a marker particle
 * shared by every tile. initIcon stores the state and rebuilds all children. update then changes
 * only the parts whose inputs changed. A press on an open tile scales it to 1.1. A horizontal drag
 * of more than 5 px cancels the press, and a click reports the tile to the listener set through
 * addClickCallListener.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class RankIcon extends Group {

	private GNumSprite numSprite;
	
	/**
	 * Detaches the shared marker from whichever tile holds it and frees it. The next
	 * setCurrentShow call then creates a new marker.
	 */
	public static void clearParticle()
	{
		if(currentIcon!=null)
			{
				currentIcon.remove();
				currentIcon.free();
				currentIcon = null;
			}
	}
	
	/**
	 * A single marker is shared by all tiles. Adding it to the current tile moves it there,
	 * because a scene2d actor has only one parent.
	 */
	private static GameParticle currentIcon ;
	
	private int childIndex;
	private int star;
	private boolean open;
	private boolean simple;
	private boolean current;
	private ClickCallListener<RankIcon> selectListener;
	private TextureActor bgActor;
	
	/**
	 * These are the x positions of the three star slots, indexed by star number minus one, so star
	 * numbers run from 1 to 3.
	 */
	private final int[] starPostion ={5,37,69};
	
	private ClickListener clickListener = new ClickListener() {
		private float beforeX;
		private boolean isDown;

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() <= 1 && selectListener != null) {
				selectListener.clicked(RankIcon.this);
				
			}
		}

		@Override
		public void enter(InputEvent event, float x, float y, int pointer,
				Actor fromActor) {
			super.enter(event, x, y, pointer, fromActor);
			// The scale changes only while a press is held. Sliding off the tile shrinks it back
			// to 1.0, and sliding back on enlarges it again.
			if (isDown) {
				setScale(1.1f);
			}
		}

		@Override
		public void exit(InputEvent event, float x, float y, int pointer,
				Actor toActor) {
			super.exit(event, x, y, pointer, toActor);
			if (isDown) {
				setScale(1.0f);
			}
		}

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Returning false on a locked tile means the listener never tracks the touch, so there
			// is no scaling and no click.
			if (!open) {
				return false;
			}
			beforeX = x;
			isDown = true;
			setScale(1.1f);
			return super.touchDown(event, x, y, pointer, button);
		};

		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			super.touchDragged(event, x, y, pointer);
			// The press is measured from the x where it started. For example, a press at x=40 that
			// is dragged to x=46 moves 6 px, which is more than 5, so the click is cancelled.
			if (Math.abs(beforeX - x) > 5) {
				cancel();
			}
		};

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			isDown = false;
			setScale(1.0f);
		}
	};

	private void intiIcon() {
		clear();
		setSize(110, 110);
		setOrigin(Align.center);

		bgActor = new TextureActor();
		bgActor.setName("bgActor");
		if (open) {
			setBg();
		} else {
			bgActor.setRegion(Tools.getImage(209));
		}
		addActor(bgActor);

		// The tile number is the childIndex. The simple flag picks the number font. The sprite is
		// still added for locked tiles but stays hidden by showNum.
		numSprite = GNumSprite.getNumSprite(Tools.getImage(simple ? 212
				: 213), childIndex, 0, (byte) 3);
		numSprite.setWidth(numSprite.getWidth());
		numSprite.setPosition(55, 0);
		numSprite.setName("numSprite");
		showNum();
		addActor(numSprite);
		setCurrentShow();
		setStart();

		addListener(clickListener);
	}

	private void setBg() {
		int texIndex = simple ? 211 : 210;
		bgActor.setRegion(Tools.getImage(texIndex));
	}
	
	private void setCurrentShow() {
	
			if(currentIcon==null)
				{
				// The marker is created once, at (50, 90) in tile coordinates, because the height
				// was already set to 110. It is created even when this tile is not current.
				currentIcon = GameAssist.getParticleSystem(26).create(50, getHeight()-20);
				}
			if(current)
			{
				addActor(currentIcon);
			}
	}

	private void setStart() {
		// Star slots appear only on open tiles that are not current. The current tile shows the
		// marker instead.
		if (open && !current) {
			for (int i = 1; i <= 3; i++) {
				TextureActor starBg = new TextureActor(Tools.getImage(215));
				starBg.setName("starBg" + i);
				starBg.setPosition(starPostion[i - 1], 79);
				addActor(starBg);
			}
			updateStar(1, star);
		}
	}

	private void showNum() {
		numSprite.setVisible(open);
	}

	/**
	 * Adds filled stars on top of the slots for star numbers start through end. When start is
	 * greater than end nothing is added, for example updateStar(1, 0).
	 */
	private void updateStar(int start, int end) {
		for (int i = start; i <= end; i++) {
			TextureActor bStar = new TextureActor(Tools.getImage(208));
			bStar.setName("starAf" + i);
			bStar.setPosition(starPostion[i - 1], 79);
			addActor(bStar);
		}
	}

	public void addClickCallListener(ClickCallListener<RankIcon> callListener) {
		selectListener = callListener;
	}

	public void cancel() {
		clickListener.cancel();
	}

	public int getChildIndex() {
		return childIndex;
	}

	/**
	 * Only an inset area accepts touches. On a 110x110 tile that is x from 16 to 90 and y from 20
	 * to 90. The y bound uses the width, which gives the same limit because the tile is square.
	 */
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		if (x >= 16
				&& x < getWidth() - 20
				&& y >= 20
				&& y < getWidth() - 20) {
			return this;
		}
		return null;
	}

	public void initIcon(boolean simple, boolean open, boolean current,
			int star, int childIndex) {
		this.open = open;
		this.simple = simple;
		this.current = current;
		this.star = star;
		this.childIndex = childIndex;
		intiIcon();
	}

	public void update(boolean open, boolean current, int star) {
		if (this.open != open) {
			this.open = open;
			setBg();
			showNum();
		}
		if (this.current != current) {
			this.current = current;
			setCurrentShow();
			setStart();
		}
		// The star count only grows here. For example, going from 1 star to 3 adds stars 2 and 3,
		// and a lower count is ignored.
		if (this.star < star) {
			updateStar(this.star + 1, star);
			this.star = star;
		}
	}

	/**
	 * Re-adds the shared marker if this tile is current, for example after clearParticle has
	 * dropped the old marker.
	 */
	public void updateCurrent() {
		setCurrentShow();
	}
}
