/*
 * Plays the boss entrance: a full-screen Spine animation, with the boss's name image fading in and
 * sliding across. When the animation fires an event, it pauses and calls GameLogic.showBoss, and
 * it stays paused until setPause is called. When the animation completes, the group removes
 * itself. initUI must run before setPause, because it creates the Spine actor.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.Event;

public class ComeBoss extends Group {

	/**
	 * Maps a boss id to the image index of its name banner; only these nine ids are present.
	 */
	private ObjectMap<Integer, Integer> id2Name = new ObjectMap<Integer, Integer>(9);
	private SpineActor spineActor;
	private AnimationStateAdapter listener = new AnimationStateAdapter() {

		@Override
		public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
			remove();
		}

		@Override
		public void event(com.esotericsoftware.spine.AnimationState.TrackEntry entry, Event event) {
			// The animation is held at this event until setPause resumes it.
			spineActor.setPause(true);
			GameLogic.showBoss();
		}
	};

	public ComeBoss() {
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

		id2Name.put(1, 368);
		id2Name.put(9, 369);
		id2Name.put(10, 370);
		id2Name.put(5, 371);
		id2Name.put(8, 372);
		id2Name.put(3, 373);
		id2Name.put(11, 374);
		id2Name.put(12, 375);
		id2Name.put(13, 376);
	}

	public void act(float delta) {
		super.act(delta);
		// Follows the shared horizontal screen offset on every frame.
		setX(Tools.setOffX);
	}

	public void initUI(int id) {
		clear();

		spineActor = new SpineActor("BossChuchang");
		spineActor.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		spineActor.setAnimation(0, "animation", false);
		spineActor.addStateListener(listener);
		spineActor.setScale(1.5f);
		addActor(spineActor);

		// An id missing from the map returns null, and unboxing it throws a NullPointerException.
		int regionId = id2Name.get(id);
		// The animation's length in real seconds: an end of 2 s at time scale 1 gives 2, so the
		// fade takes 0.5 s and the slide about 0.67 s.
		float stateTime = spineActor.getAnimationState().getCurrent(0).getAnimationEnd() / spineActor.getTimeScale();
		TextureActor imageActor = new TextureActor(Tools.getImage(regionId));
		// Puts the banner's bottom at five thirds of its height below the top of the screen.
		imageActor.setPosition(0, GMain.GAME_HEIGHT - imageActor.getHeight() * 5 / 3);
		imageActor.setRotation(-8f);
		imageActor.getColor().a = 0.3f;
		imageActor.addAction(Actions.parallel(Actions.alpha(1, stateTime / 4),
				Actions.moveBy(150f, -30f, stateTime / 3)));
		addActor(imageActor);
	}

	/**
	 * Resumes the animation that was paused by the event.
	 */
	public void setPause() {
		spineActor.setPause(false);
	}
}
