/*
 * Shared singleton strip of three gift buttons at x 0, 110 and 200, each opening a summon gift
 * offer through ReceiveGroup.showGif. A button is hidden once its matching character (4, 3 or 2)
 * is unlocked, both when the strip is built and later through unlock. In no-SDK mode the buttons
 * are created and wired but not added, so the strip stays empty.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class GifBottom extends Group {
	
	private static GifBottom gifBottom;
	
	private GroupButton xButton,djButton,mbysButton;
	
	private GifBottom() {
		
	}
	
	public static GifBottom getGifBottom() {
		if (gifBottom==null) {
			gifBottom = new GifBottom();
		}
		
		return gifBottom;
	}
	
	public void initUI() {
		// Delegates to initUIOld, which does all the building.
		initUIOld();
	}
	
	/**
	 * 初始化UI
	 */
	public void initUIOld() {
		// Removes the buttons of a previous call, so repeated init leaves a single set.
		clear();
		
		setSize(300, 94);
		
		xButton = new GroupButton(Tools.getImage(197), 1.1f, 1.0f);
		if(!GMessage.isNosdk())addActor(xButton);
		GameAssist.addButtonParticle(20, xButton);
		xButton.addAction(GameAssist.shakeAction());
		
		djButton = new GroupButton(Tools.getImage(199), 1.1f, 1.0f);
		djButton.setX(110);
		if(!GMessage.isNosdk())addActor(djButton);
		GameAssist.addButtonParticle(20, djButton);
		djButton.addAction(GameAssist.shakeAction());
		
		mbysButton = new GroupButton(Tools.getImage(198), 1.1f, 1.0f);
		mbysButton.setX(200);
		if(!GMessage.isNosdk())addActor(mbysButton);
		GameAssist.addButtonParticle(20, mbysButton);
		mbysButton.addAction(GameAssist.shakeAction());

		xButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(PopUp.ZhaoHuanX(null));
			}
		});
		djButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(PopUp.ZhaoHuanDiJa(null));
			}
		});
		mbysButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(PopUp.ZhaoHuanMengBiYouSi(null));
			}
		});
		// Hides the buttons for characters already unlocked in saved data.
		initLock(4);
		initLock(3);
		initLock(2);
	}

	private void initLock(int i) {
		
		AlienData alienData = GameData.getAlienData(i);
		
		if (alienData.isUnlock()) {
			unlock(i);
		}
	}
	
	/**
	 * Maps characters to buttons: 2 hides mbysButton, 3 hides djButton, 4 hides xButton, and other
	 * ids do nothing; the null checks make a call before initUI harmless.
	 */
	public void unlock(int alienId) {
		switch (alienId) {
		case 2:
			if (mbysButton!=null)	mbysButton.setVisible(false);
			break;

		case 3:
			if (djButton!=null)	djButton.setVisible(false);
			break;
		case 4:
			if (xButton!=null)		xButton.setVisible(false);
			break;
		default:
			break;
		}
	}
	
}
