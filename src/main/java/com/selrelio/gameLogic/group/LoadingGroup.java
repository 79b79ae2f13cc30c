/*
 * Draws the loading screen: a background, a label, and a progress bar whose fill is clipped to the
 * progress inherited from LoadingActor. When PopUp.isA() is true, progress 0..100 maps straight
 * onto the bar. Otherwise loading fills only 80% of the bar, and the last 20% fills over delayTime
 * seconds once jixu is set from outside.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.GMain;
import com.selrelio.core.util.LoadScreen;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class LoadingGroup extends LoadScreen.LoadingActor {

	public static int isLoginIn = 0;
	public static float startCountTime = 0f;
	
	/**
	 * Set from outside to start the final timed fill; draw clears it once it has been seen.
	 */
	public static boolean jixu = false;
	public static float delayTime = 0;
	
	
	TextureRegion bgRegion;
	TextureRegion gameLoadRegion;
	TextureRegion loadingRegion;
	TextureRegion bgLoadRegion;

	public LoadingGroup() {
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		initAssert();
		start();
	}

	/**
	 * Full pixel width of the fill image, which is the bar's length at 100%.
	 */
	float width;

	private void initAssert() {
		bgRegion = Tools.getImage(191);
		loadingRegion = Tools.getImage(192);
		bgLoadRegion = Tools.getImage(193);
		gameLoadRegion = Tools.getImage(194);
		width = gameLoadRegion.getRegionWidth();
	}

	private void start() {
		clear();

		Gdx.app.debug("GDX", "LoadingGroup.start()");

	}
	float lastTime = 0;
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		float alpha = getColor().a;
		batch.setColor(getColor().r, getColor().g, getColor().b,
				alpha * parentAlpha);
		float dp = 0;
		if (PopUp.isA()) {
			dp = Math.min(width, width * progress / (float) 100);
		} else {
			// Progress 100 fills only 80% of the width until the timed phase runs.
			dp = Math.min(width, width * progress * 0.8f / (float) 100);
			if(jixu){
				jixu = false;
				lastTime  = delayTime;
			}
			// If delayTime is 0, lastTime stays 0 and the timed phase never starts.
			if(lastTime != 0){
				lastTime -= Gdx.graphics.getDeltaTime();
				// With progress 100, delayTime 2 and 1 s left: 80 + 100*0.5*0.2 = 90%. Once time
				// runs out, lastTime goes to -1, and on later frames it keeps counting down and
				// stays at or below 0, so the bar stays full.
				float pro = progress*0.8f+(progress)*(delayTime-lastTime)/delayTime*0.2f;
				if(lastTime <= 0){
					pro = 100;
					lastTime = -1;
				}
				dp = Math.min(width, width * pro / (float) 100);

			}
		}
		float u = gameLoadRegion.getU();
		float v = gameLoadRegion.getV();
		float u2 = gameLoadRegion.getU2();
		float v2 = gameLoadRegion.getV2();
		gameLoadRegion.flip(false, true);
		int x = gameLoadRegion.getRegionX();
		int y = gameLoadRegion.getRegionY();
		int height = gameLoadRegion.getRegionHeight();
		// Narrows the shared fill region to its first dp pixels for this draw; its original UVs
		// are put back after drawing.
		gameLoadRegion.setRegion(x, y, (int) dp, height);
		gameLoadRegion.flip(false, true);
		batch.draw(bgRegion, 0, -1);
		batch.draw(loadingRegion, 400, 400);
		batch.draw(bgLoadRegion, 201, 426);
		// The fill is drawn at the same origin as the bar background, so it grows from the bar's
		// left edge.
		batch.draw(gameLoadRegion, 201, 426);
		gameLoadRegion.setRegion(u, v, u2, v2);

	}

	/**
	 * Also clears the exit list and the show/hide list in Util when the loading screen starts.
	 */
	public void init() {
		super.init();
		Util.clearExitArray();
		Util.clearShowAndHide();
	}

}
