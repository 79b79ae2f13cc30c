/*
 * Shows a singleton 280x44 strip of four icons, each with a number sprite beside it, and the
 * sprites show the four activity counts from GameData. init rebuilds all the children. It also
 * registers an event with id 5 whose handler calls refreshNum again, so the numbers follow later
 * changes to the counts.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.ActivityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.tools.Tools;

public class ActivityFrame extends Group {

	private static ActivityFrame activityFrame;

	public static ActivityFrame getActivityFrame() {
		if (activityFrame == null) {
			activityFrame = new ActivityFrame();
		}
		return activityFrame;
	}

	private Array<GNumSprite> nums = new Array<GNumSprite>(4);

	private ActivityFrame() {
		setSize(280, 44);
	}

	private void refreshNum() {
		ActivityData activityData = GameData.getActivityData();
		// Sprite i shows activity i. The loop runs over nums, so nothing updates before init has
		// filled the array.
		for (int i = 0; i < nums.size; i++) {
			nums.get(i).setNum(activityData.getActivity(i));
		}
	}

	public void init() {
		// Both lists are emptied so that calling init again does not stack a second set of icons
		// and sprites.
		clear();
		nums.clear();
		for (int i = 0; i < 4; i++) {
			TextureActor textureActor = new TextureActor(Tools.getImage(364 + i));
			// Slots sit 70 px apart, so four of them fill the 280 px width; each number sits 55 px
			// into its slot.
			textureActor.setPosition(70 * i, 0);
			addActor(textureActor);
			GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(493), 0, "+", -3, (byte) 3);
			numSprite.setPosition(70 * i + 55, 20);
			nums.add(numSprite);
			addActor(numSprite);
		}
		refreshNum();

		// Each init call creates and adds a new event object.
		GEvent event = GEvent.event(5);
		event.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData val) {
				refreshNum();
			}
		});
		GEvents.addEvent(event);
	}

}
