/*
 * Builds the defeat overlay: a 70% opaque fill, the failure music and three buttons, each of which
 * switches to a fresh MainScreen with a fade. The skill and role upgrade buttons call
 * MainScreen.setMain(0) together with setPop 1 or setPop 0. The confirm button calls setMain(1)
 * through the shared listener field. All three buttons first call GMessage.setGDT(0) when the ad
 * subscription is open and PopUp.isA() is false.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.tools.Tools;

/**
 * 游戏失败
 * @Package com.selrelio.gameLogic.ui
 */
public class GameFailure extends Group{
	
	
	public void initUI()
	{
		if(ADInfo.isADSubPayOpen())
		{
			GMessage.clearBanner();
		}
		
		// clear() empties the group, so calling initUI again rebuilds the overlay instead of
		// stacking a second copy on top.
		clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		// 背景填充
		TextureActor fillImg;
		fillImg = new TextureActor(Tools.getImage(0));
		fillImg.getColor().a = 0.7f;
		addActor(fillImg);
		
		GSound.initMusic(7);
		GSound.playMusic();
		
		TextureActor fail = new TextureActor(Tools.getImage(399));
		fail.setName("failure");
		fail.setPosition(302, 40);
		addActor(fail);
		// 技能升级
		TextureButton skillUp = new TextureButton(Tools.getImage(392));
		skillUp.setName("skillUp");
		skillUp.setPosition(330, 264);
		addActor(skillUp);
		skillUp.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				if(ADInfo.isADSubPayOpen() && !PopUp.isA()) {
					GMessage.setGDT(0);
				}
				MS.playButton();
				MainScreen.setMain(0);
				MainScreen.setPop(1);
				// Returning true claims the touch, and the screen switch happens on press rather
				// than on release.
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
				return true;
			};
		});
		// 角色升级
		TextureButton reloUpgrade = new TextureButton(Tools.getImage(394));
		reloUpgrade.setName("reloUp");
		reloUpgrade.setPosition(474, 264);
		addActor(reloUpgrade);
		reloUpgrade.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				if(ADInfo.isADSubPayOpen() && !PopUp.isA()) {
					GMessage.setGDT(0);
				}
				MS.playButton();
				MainScreen.setMain(0);
				MainScreen.setPop(0);
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
				return true;
			};
		});
		TextureButton sure = new TextureButton(Tools.getImage(494));
		sure.setName("sure");
		sure.setPosition(403, 343);
		addActor(sure);
		// The listener field is assigned during construction, before any initUI call, so it is not
		// null here even though it is declared below this method.
		sure.addListener(listener);
	}
	
	private InputListener listener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			if(ADInfo.isADSubPayOpen() && !PopUp.isA()) {
				GMessage.setGDT(0);
			}
			MS.playButton();
			MainScreen.setMain(1);
			GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
			return true;
		}
	};
}
