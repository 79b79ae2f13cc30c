/*
 * Plays a full-screen transition: a background image and one Spine animation chosen by index. When
 * the animation completes, it runs the optional runnable and then removes itself. initUI can be
 * called again because it clears the previous children.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GMain;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;

public class OutShow extends Group {

	private SpineActor spineActor;
	private Runnable runnable;
	/**
	 * Chosen by the index passed to initUI, which must be 0..4 or the lookup throws.
	 */
	private String[] animationName = { "ACTyh", "ACTsl", "ACTmbys", "ACTdj",
			"ACTaks" };
	protected TextureActor bgActor;
	private AnimationStateAdapter listener = new AnimationStateAdapter() {

		@Override
		public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
			// The callback runs before removal, so setRunnable has to be called before the
			// animation ends.
			if (runnable != null) {
				runnable.run();
			}
			remove();
		}

	};

	public void initUI(int index) {
		clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

		bgActor = new TextureActor(Tools.getImage(0));
		addActor(bgActor);

		spineActor = new SpineActor("ACTChuChang");
		spineActor.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		spineActor.addStateListener(listener);
		spineActor.setAnimation(0, animationName[index], false);
		addActor(spineActor);

	}

	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}
}
