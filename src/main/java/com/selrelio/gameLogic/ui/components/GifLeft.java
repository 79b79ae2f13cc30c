/*
 * Shared left-side column holding the Activitys entry at its origin, a crystal-box gift button at
 * y 83 and a super-gift button at y 168. initUI registers this group as the Activitys host, so the
 * entry returns here after each close. The two gift buttons open offers through
 * ReceiveGroup.showGif and are left out in no-SDK mode. setMain then shows or hides the column's
 * parts and requires initUI to have run.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class GifLeft extends Group{
	
	private static GifLeft gifLeft;
	private Activitys activitys;
	
	private GroupButton crystalBoxButton;
	private GroupButton superGiftButton;
	private GroupButton newActivityButton;
	
	
	private GifLeft() {

	}
	
	public static  GifLeft getGifLeft() {
		if (gifLeft==null) {
			gifLeft = new GifLeft();
		}
		return gifLeft;
	}
	
	public void initUI() {
		clear();
		 
		// Activitys is a singleton, so init resets it and setButtonParent makes this group its
		// home at offset (0,0).
		activitys = Activitys.getActivitys();
		activitys.init();
		activitys.setButtonParent(this, 0, 0);
		addActor(activitys);
		
		// Hidden unless activities are enabled; setMain reapplies the same rule.
		activitys.setVisible(PopUp.isActivity());

		newActivityButton = new GroupButton(Tools.getImage(331),1.1f,1.0f);
		
		GameAssist.addButtonParticle(20, newActivityButton);
		
		DelayAction delayRotateRight = Actions.delay(1);
		// Turns the button to 6 over 0.2 s and then waits 1 s; the sequence runs once.
		newActivityButton.addAction(Actions.sequence(CustomActions.rotateTo(6,0.2f,CustomActions.linear), delayRotateRight));
		
		//超V水晶箱
		
		crystalBoxButton = new GroupButton(Tools.getImage(335),1.1f,1.0f);
		crystalBoxButton.setY(83);	
		if(!GMessage.isNosdk())addActor(crystalBoxButton);
		GameAssist.addButtonParticle(20, crystalBoxButton);
		
		
		//超人大礼包
		
		
		superGiftButton = new GroupButton(Tools.getImage(333), 1.1f, 1.0f);
		superGiftButton.setY(168);
		if(!GMessage.isNosdk())addActor(superGiftButton);
		GameAssist.addButtonParticle(20, superGiftButton);
		superGiftButton.addAction(GameAssist.shakeAction());
		
		
		
		// 超人大礼包
		
		superGiftButton.addListener(new ClickListener() {
			 @Override 
			 public void clicked(InputEvent event, float x, float y) {
			 	if (getTapCount()>1) {
			 		return;
			 	}
				 MS.playButton(); 
					 ReceiveGroup.showGif(PopUp.ChaoRenDaLiBao()); 
			 }
			});
		// 超V水晶箱
		
		crystalBoxButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
			 		return;
				}
			MS.playButton();
				ReceiveGroup.showGif(PopUp.ShuijingBaoXiang());
			}
		});

		// 最新活动

		newActivityButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
			 	return;
				}
				MS.playButton();
				Gdx.app.error("GDX", "GifLeft.initUI().clicked() " + "最新活动");
			}
		});
	}
	

	public void setMain(boolean isMain) {
		boolean visble = isMain;
		
		// superGiftButton keeps its state; only the crystal-box and newest-activity buttons follow
		// isMain.
		crystalBoxButton.setVisible(visble);
		newActivityButton.setVisible(visble);

		// Activitys shows only on the main screen and only when PopUp.isActivity holds.
		if(visble && PopUp.isActivity())
			activitys.setVisible(true);
		else
			activitys.setVisible(false);
	}
}
