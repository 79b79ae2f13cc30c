/*
 * Layout editor screen with a seven-entry palette strip above a full-screen panel. Pressing a
 * palette entry creates, or reuses, that entry's copy in the panel and makes it tag, the item
 * being dragged. tag follows absolute mouse moves and pan deltas through the shared x,y fields.
 * Releasing the right button on the panel drops tag and gives it a listener so a later touch picks
 * it up again.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.tools.Tools;

public class EditRankScreen extends GScreen
{
	/** 道具 **/
	private ObjectMap<String, Image> items = new ObjectMap<String, Image>(7);

	private Group panl;
	private Group top;

	/**
	 * Pan deltas accumulate onto the same x,y that gMouseMoved overwrites with absolute pointer
	 * positions.
	 */
	public void addXY(float addX, float addY)
	{
		x += addX;
		y += addY;
	}

	/**
	 * Last known pointer position, read through getPX and getPY to place tag.
	 */
	float x,y;
	@Override
	public void dispose()
	{

	}

	public float getPX()
	{
		return x;
	}

	public float getPY()
	{
		return y;
	}

	@Override
	public boolean gKeyDown(int keycode)
	{
		if(keycode == Keys.FORWARD_DEL)
		{
			if(tag != null)
			{

			}
		}
		return super.gKeyDown(keycode);
	}

	@Override
	public boolean gMouseMoved(InputEvent event, float x, float y)
	{
		// Stored even when nothing is dragged, so a newly picked item appears at the current
		// pointer.
		this.x = x;
		this.y = y;

		if(tag == null)
		{

			return super.gMouseMoved(event, x, y);
		}

		tag.setPosition(x, y);


		return super.gMouseMoved(event, x, y);
	}

	@Override
	public void init()
	{
		panl = new Group();
		panl.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

		top = new Group();
		top.setSize(GMain.GAME_WIDTH, 60);
		top.debug();


		for (int i = 0; i < 7; i++)
		{
			// Every palette entry uses image 0. Its x position is i*50+200, e.g. 350 for i = 3, at
			// y 15 inside the strip.
			final Image iu = new Image(Tools.getImage(0));
			iu.setPosition(i * 50 + 200, 15);
			// The final copy fixes each listener's key to its own index.
			final int key = i;
			iu.addCaptureListener(new ActorGestureListener()
			{

				@Override
				public void pan(InputEvent arg1, float arg2, float arg3, float addX, float addY)
				{
					// touchDown on the same gesture sets tag first, so dragging out of the palette
					// moves the copy by the pan deltas.
					EditRankScreen.this.addXY(addX, addY);
					tag.setPosition(getPX(), getPY());
					Gdx.app.debug("GDX", "EditRankScreen.init().new ActorGestureListener() {...}.pan()");
				}
				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					String s = String.valueOf(key);
					// A second press on the same index reuses the existing copy and moves it to
					// the pointer instead of adding another.
					if(items.containsKey(s))
					{
						tag = items.get(s);
					}else {

						 // The copy shares the touched palette image's drawable.
						 Image target = (Image) event.getTarget();
						tag = new Image(target.getDrawable());

						// The name equals the map key so the pickup listener can find the item by
						// name.
						tag.setName(s);
						items.put(s, tag);
						panl.addActor(tag);


					}

					// With touch disabled the dragged item does not catch clicks meant for the
					// panel. Clearing listeners removes a pickup listener left from an earlier
					// drop.
					tag.setTouchable(Touchable.disabled);
					tag.clearListeners();
					tag.setPosition(getPX(), getPY());
				}
			});

			top.addActor(iu);
		}



		GameStage.addToLayer(GameLayer.ui, panl, top);
		panl.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchDown()" + button);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				switch (button)
				{
				// Only a right-button release drops the item. Other buttons leave it following the
				// pointer.
				case Buttons.RIGHT:

					if(tag != null)
					{
						tag.setTouchable(Touchable.enabled);
						// Touching a placed item later makes it tag again by looking up its name
						// in items.
						tag.addCaptureListener(new ActorGestureListener(){
							@Override
							public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
								String key = event.getTarget().getName();
								tag = items.get(key);
							};
						});

						// Clearing tag stops gMouseMoved from moving the dropped item.
						tag = null;

					}
				break;

				default:
					break;
				}
				Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchUp()");
			}
		});

	}

	private Image tag;
	@Override
	public void loadAssets()
	{

	}

}
