/*
 * Shows a splash logo on the top layer and uses the wait to prepare the start screen. After 0.1 s
 * it queues StartScreen's textures, music and spine and reads game data. After 3 s it queues
 * StartScreen's first-stage assets, loads StartScreen behind a LoadingGroup and removes the logo;
 * dispose unloads the logo texture.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.tools.Tools;

public class ShowScreen extends GScreen {

	@Override
	public void dispose() {
		Tools.unloadTextureRegion(39);
	}

	@Override
	public void init() {
		TextureActor logo=new TextureActor(Tools.getImage(39));
		GameStage.addToLayer(GameLayer.top, logo);
		// The custom Action returns true on its first act call, so it runs once and the sequence
		// moves straight on to removing the logo.
		logo.addAction(Actions.delay(3, Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) {
				// First-stage assets are queued before StartScreen is handed to loadScreen, so
				// they are already pending when it loads.
				StartScreen.initAessets();
				System.out.println("baidudenglu");
				loadScreen(new StartScreen(),null,new LoadingGroup());
				
				return true;
			}
		},Actions.removeActor())));
		// Fires long before the 3 s transition; the ids match StartScreen.loadAssets, so those
		// assets can already be queued when StartScreen starts.
		logo.addAction(Actions.delay(0.1f,Actions.run(new Runnable() {
			
			@Override
			public void run() {
				Tools.loadTextureRegion(39);
				Tools.loadTextureRegion(45);
				Tools.loadTextureRegion(40);
				GAssetsManager.loadMusic(6);
				GAssetsManager.loadSpine(7);
				GameData.readMSData();
				Teaching.readTeach();
			}
		})));
	}
	
}
