package com.selrelio.core.util;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.gameLogic.group.LoadingGroup;

/**
 * The game: shows one GScreen at a time on the shared GameStage. A screen change asked for
 * during a frame takes place at the start of the next one: the old screen is disposed, every
 * layer emptied, the new screen's assets loaded (by setScreen at once, by loadToScreen behind a
 * LoadScreen) and the new screen initialised.
 */
public abstract class GDirectedGame implements ApplicationListener {
	static GDirectedGame game;

	private GScreen screen, next;
	private GTransitionFade transition, nextTransition;
	private boolean nextLoads;

	public GDirectedGame() {
		game = this;
	}

	public void setScreen(GScreen screen) {
		setScreen(screen, null);
	}

	public void setScreen(GScreen screen, GTransitionFade transition) {
		change(screen, transition, true);
	}

	public void loadToScreen(final GScreen screen, final GTransitionFade transition, LoadScreen.LoadingActor loading) {
		change(new LoadScreen(new LoadScreen.LoadTask() {
			@Override
			public void begin() {
				// LoadScreen takes a nonzero delay as "end already queued", so each load starts at 0.
				LoadingGroup.delayTime = 0;
				load();
			}

			@Override
			public void load() {
				screen.loadAssets();
			}

			@Override
			public void end() {
				change(screen, transition, false);
			}
		}, loading), null, false);
	}

	private void change(GScreen screen, GTransitionFade transition, boolean loads) {
		next = screen;
		nextTransition = transition;
		nextLoads = loads;
	}

	private void show() {
		GScreen shown = next;
		next = null;
		if (transition != null)
			transition.dispose();
		transition = nextTransition;
		if (screen != null) {
			if (transition != null)
				transition.capture();
			GameStage.getStage().removeListener(screen.input);
			screen.dispose();
		}
		GameStage.clearAllLayers();
		screen = shown;
		if (nextLoads) {
			shown.loadAssets();
			while (!GAssetsManager.isFinished())
				GAssetsManager.update();
		}
		shown.init();
		GameStage.getStage().addListener(shown.input);
	}

	@Override
	public void render() {
		if (next != null)
			show();
		float delta = Gdx.graphics.getDeltaTime();
		if (screen != null)
			screen.render(delta);
		if (transition != null && transition.render(delta))
			transition = null;
	}

	@Override
	public void resize(int width, int height) {
		GameStage.setViewport(width, height);
	}

	@Override
	public void pause() {
		if (screen != null)
			screen.pause();
	}

	@Override
	public void resume() {
		if (screen != null)
			screen.resume();
	}

	@Override
	public void dispose() {
		if (screen != null)
			screen.dispose();
	}
}
