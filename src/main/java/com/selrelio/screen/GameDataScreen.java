/*
 * Screen that shows the shared RoleUI panel and a back button to MenuScreen. loadAssets queues a
 * bitmap font, texture pack 7 and a "gameData" loader that runs GameData.initGameData, the same
 * loader FlyScreen queues.
 */
package com.selrelio.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.tools.Tools;

public class GameDataScreen extends GScreen
{

	@Override
	public void dispose() {

	}

	@Override
	public void init() {
		// getRoleUI supplies a shared instance. initUI runs again each time this screen
		// initializes, before it is added to the ui layer.
		RoleUI roleUI = RoleUI.getRoleUI();
		roleUI.initUI();
		GameStage.addActor(roleUI, GameLayer.ui);

		TextureButton fh = new TextureButton(Tools.getImage(404));
		fh.setPosition(760, 10);
		fh.addListener(new InputListener()
		{
			// The switch to MenuScreen with a fade happens on press. Returning true marks the
			// touch as handled.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));

				return true;
			}
		});

		GameStage.addToLayer(GameLayer.ui,fh);
	}

	@Override
	public void loadAssets() {

		GAssetsManager.loadBitmapFont("font/font1.fnt");

		Tools.loadPackTextureRegion(7);

		// The loader's return value is only a marker. The data comes from the initGameData call.
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String fileName, FileHandle file) {
				GameData.initGameData();
				return true;
			}
		});
	}


}
