package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.core.transitions.GTransitionFade;

/**
 * One screen of the game, driven by GDirectedGame: loadAssets queues what the screen needs, init
 * builds it on the GameStage layers once that is loaded, render runs every frame and dispose
 * runs when the next screen takes over (the director then empties the layers). While the screen
 * is shown, key presses and mouse moves that reach the stage root come to gKeyDown, gKeyUp and
 * gMouseMoved.
 */
public abstract class GScreen {

	final InputListener input = new InputListener() {
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			return gKeyDown(keycode);
		}

		@Override
		public boolean keyUp(InputEvent event, int keycode) {
			return gKeyUp(keycode);
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {
			return gMouseMoved(event, x, y);
		}
	};

	public static boolean isKeyPressed(int key) {
		return Gdx.input.isKeyPressed(key);
	}

	/**
	 * Screen x of the last touch or pointer position, in window pixels.
	 */
	public static int getX() {
		return Gdx.input.getX();
	}

	public static int getY() {
		return Gdx.input.getY();
	}

	public abstract void init();

	public void loadAssets() {
	}

	public void dispose() {
	}

	/**
	 * Game logic step of one frame, run before the stage acts.
	 */
	public void run(float delta) {
	}

	/**
	 * One frame: run, then the stage acts and is drawn.
	 */
	public void render(float delta) {
		run(delta);
		GameStage.act(delta);
		GameStage.render();
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * Returning true marks the key as handled.
	 */
	public boolean gKeyDown(int keycode) {
		return false;
	}

	public boolean gKeyUp(int keycode) {
		return false;
	}

	/**
	 * x and y are stage coordinates.
	 */
	public boolean gMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	public void setScreen(GScreen screen) {
		GDirectedGame.game.setScreen(screen);
	}

	/**
	 * Shows a LoadScreen with the loading actor until the screen's assets are loaded, then the
	 * screen.
	 */
	public void loadScreen(GScreen screen, GTransitionFade transition, LoadScreen.LoadingActor loading) {
		GDirectedGame.game.loadToScreen(screen, transition, loading);
	}
}
