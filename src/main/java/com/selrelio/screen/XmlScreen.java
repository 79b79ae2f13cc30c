/*
 * Reads the map file named by GameScreen.act under the TMX path and shows its name above its whole
 * parsed element tree in one label at (20, 20). A back button at (760, 10) fades to a new
 * MenuScreen.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.XmlReader;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.Tools;

/**
 * XML test screen: parses the act map GameScreen would load and shows the parsed document, with
 * a return button to MenuScreen.
 */
public class XmlScreen extends GScreen {

	@Override
	public void dispose() {
	}

	@Override
	public void init() {
		// A missing or malformed file makes parse throw, so nothing is added to the stage.
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(PAK_ASSETS.TMX_PATH + GameScreen.act));
		// Element.toString writes the element and its children back out as indented XML text.
		Label text = MenuScreen.creatLable(GameScreen.act + "\n" + root);
		text.setPosition(20, 20);

		TextureButton back = new TextureButton(Tools.getImage(404));
		back.setPosition(760, 10);
		back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
				// Returning true claims the touch, so the screen switches on press, not on
				// release.
				return true;
			}
		});
		GameStage.addToLayer(GameLayer.ui, text, back);
	}

	@Override
	public void loadAssets() {
		Tools.loadPackTextureRegion(7);
	}
}
