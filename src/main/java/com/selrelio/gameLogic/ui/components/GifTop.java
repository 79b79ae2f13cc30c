/*
 * Builds a 300x80 row of gift buttons at x 0, 80, 160 and 240, held in one shared instance that is
 * rebuilt each time initUI runs. A button is added to the row only when GMessage.isNosdk() is
 * false. The fourth button also needs the channel name to be "cmcc" or "std". Each button's click
 * plays the button sound and hands a popup from PopUp to ReceiveGroup.showGif. The first button's
 * popup gets a callback that can hide that button.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class GifTop extends Group{

	private GroupButton limitedTreasureButton;//限时大宝箱
	private GroupButton newTreasureButton;//新手宝箱
	private GroupButton powerRewardButton;//战力冲刺礼包
	private GroupButton superValueGiftButton;//超值大礼包
	private static GifTop gifTop;

	/**
	 * Creates the instance on the first call and returns that same object on every later call;
	 * initUI must run before the buttons exist.
	 */
	public static GifTop getGifTop() {
		if(gifTop==null)
			{
				gifTop = new GifTop();
			}
		return gifTop;
	}

	private GifTop (){}
	
	public void initUI () {
		
		// Removes the buttons from any earlier initUI call so that repeated calls do not stack a
		// second set of buttons.
		clear();
		setSize(300, 80);
		newTreasureButton = new GroupButton(Tools.getImage(336), 1.1f, 1);
		GameAssist.addButtonParticle(20, newTreasureButton);

		// The button is built and given a listener whether or not it is added, so the field is
		// never null after initUI.
		if(!GMessage.isNosdk())
		addActor(newTreasureButton);
		
		limitedTreasureButton = new GroupButton(Tools.getImage(332), 1.1f, 1);
		limitedTreasureButton.setX(80);
		GameAssist.addButtonParticle(23, limitedTreasureButton);
		if(!GMessage.isNosdk())
		addActor(limitedTreasureButton);
		
		powerRewardButton = new GroupButton(Tools.getImage(334), 1.1f, 1);
		powerRewardButton.setX(160);
		// This particle is placed with addActorAt(0, ...), so it sits at child index 0, before the
		// button's existing children, instead of going through addButtonParticle.
		GameParticle getParticel = GameAssist.getParticel(22,
				powerRewardButton.getWidth()/2, powerRewardButton.getHeight()/2);
		powerRewardButton.addActorAt(0, getParticel);
		if(!GMessage.isNosdk())
		addActor(powerRewardButton);
		
		

		// The button shows only while Teaching.isGifBuy() is false.
		newTreasureButton.setVisible(!Teaching.isGifBuy());
		newTreasureButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// A tap count above 1 belongs to a quick repeated tap, so the popup opens once
				// rather than once per tap.
				if (getTapCount() <= 1) {
					MS.playButton();
					ReceiveGroup
							.showGif(PopUp.XinShouBaoXiang(new Runnable() {

								@Override
								public void run() {
									// The popup is handed this runnable, and the popup can run it
									// to hide the first button.
									newTreasureButton.setVisible(false);
								}
							}));
				}
			}
		});
		
		limitedTreasureButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					ReceiveGroup
							.showGif(PopUp.XianShiDaBaoXiang());
				}
			}
		});
		
		powerRewardButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					ReceiveGroup
							.showGif(PopUp.ZhanliChongCiLiBao());
				}
			}
		});
		
		superValueGiftButton = new GroupButton(Tools.getImage(195), 1.1f, 1);
		superValueGiftButton.setX(240);
		GameAssist.addButtonParticle(20, superValueGiftButton);
		// The fourth button needs both conditions: a non-nosdk build and a channel name of exactly
		// "cmcc" or "std".
		if(!GMessage.isNosdk()&&(GMessage.channalName().equals("cmcc")||GMessage.channalName().equals("std")))
			addActor(superValueGiftButton);
		
		superValueGiftButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount() <= 1) {
						MS.playButton();
						System.out.println("GifTop.initUI().new ClickListener() {...}.clicked()");
						ReceiveGroup
								.showGif(PopUp.ChaoZhiLiBao());
					}
				}
				
			});
	}
}
