/*
 * Shows one character card: its looping spine animation, an unlock button, and either a gold price
 * tag or a watch-ad caption, depending on the card's buy type and whether ads are enabled.
 * initUI(id) builds the card from the per-id tables and must run before refresh, unlock or
 * toString. refresh derives all visibility from the saved unlock state, so the click paths only
 * record the unlock and then call it. Character 1 is bought with 30000 gold or an ad; other ids go
 * through MainUI.ZhaoHuan.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.BuyType;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.tools.Tools;

public class AlienItem extends Group {
	private GNumSprite goldNum;

	private TouchButton unlockButton;

	private Group goldGroup;

	private BuyType buyType = BuyType.gold;

	/**
	 * Indexed by id 0 to 4, in step with buyTypes; any other id throws
	 * ArrayIndexOutOfBoundsException in initUI.
	 */
	private final int[] goldNumber = { 0, 30000, 10, 20, 29 };

	private final BuyType[] buyTypes = { BuyType.free, BuyType.gold, BuyType.rmb, BuyType.rmb, BuyType.rmb };

	/** 人物的id */
	private int id;

	/**
	 * Built during field initialization, before any size is set, so its centre x is 0/2+150 = 150.
	 */
	GTextActor watchAdUnlockText= watchADUlock();

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Hits count only inside the card's own box (300 by 340 after initUI), even where children
		// overhang it.
		if (touchable && this.getTouchable() != Touchable.enabled)
			return null;
		return x >= 0 && x < this.getWidth() && y >= 0 && y < this.getHeight() ? super.hit(x, y, touchable) : null;
	}

	private SpineActor relo;
	private ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() > 1) {
				return;
			}
			MS.playButton();
			// The ad unlock applies only to character 1; success records the unlock and refreshes,
			// while fail and cancel leave the card unchanged.
			if(isADOpen()&&id==1){
				ADMessage.sendAD(5, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						GameData.unlockAlien(id);
						unlock();
					}
					
					@Override
					public void sendFail() {
						
					}
					
					@Override
					public void sendCancel() {
						
					}
				});
			}else{
				// The 30000 here must stay equal to goldNumber[1], the price drawn on the card.
				if (id == 1 && GameData.getGold() >= 30000) {
					GameData.unlockAlien(id);
					WealthGroup.getWealthGroup().addGoldNum(-30000);
					unlock();
				} else if (id == 1){
					toast("金币不足!");
					
				}else {
					MainUI.ZhaoHuan(id, new Runnable() {

						@Override
						public void run() {
							unlock();
						}
					});
				}
			}

			Gdx.app.log("GDX_LOG", "AlienItem.clickListener().clicked unlockButton" + id);

		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Cancelling stops the touch from reaching ancestors, such as a scrolling list, while
			// the button still tracks the press.
			event.cancel();
			return super.touchDown(event, x, y, pointer, button);
		}
	};
	public static boolean isADOpen(){
		// When isBestirAd holds, the sub-pay ad flag alone decides; otherwise PopUp.isD must also
		// be true.
		return GMessage.isBestirAd()?ADInfo.isADSubPayOpen():(ADInfo.isADSubPayOpen()&&PopUp.isD());
	}

	public int getId() {
		return id;
	}

	public void initUI(int id) {
		clear();
		setSize(300, 340);
		this.id = id;
		// Per the tables, id 0 is free, id 1 costs gold and ids 2 to 4 are rmb.
		buyType = buyTypes[id];// 购买方式

		relo = new SpineActor(A.reloAnimationName(id));
		relo.setAnimation(0, "animation", true);

		relo.setScale(0.9f);

		relo.setSize(100, 100);
		relo.setPosition(175, 170);
		// Ids 2 to 4 raise the animation from y 170 to 190, 190 and 180.
		if (id == 2) {
			relo.setPosition(175, 190);
		}
		if (id == 3) {
			relo.setPosition(175, 190);
		}
		if (id == 4) {
			relo.setPosition(175, 180);
		}

		addActor(relo);

		unlockButton = new TouchButton(Tools.getImage(346), Tools.getImage(347));
		unlockButton.setVisible(true);
		unlockButton.addListener(clickListener);
		unlockButton.setPosition(getWidth() / 2, 214, Align.center);

		addActor(unlockButton);
		goldGroup = new Group();
		goldGroup.setSize(116, 32);
		TextureActor textureActor2 = new TextureActor(Tools.getImage(345));
		goldGroup.addActor(textureActor2);
		goldNum = new GNumSprite(Tools.getImage(361), goldNumber[id], -1, (byte) 3);
		goldNum.setWidth(100);
		goldNum.setPosition(65, 7);
		goldGroup.addActor(goldNum);
		goldGroup.setPosition(getWidth() / 2 + 5, 280, Align.center);
		goldGroup.setOrigin(Align.center);
		goldGroup.setScale(0.7f);
		addActor(goldGroup);
		refresh();
	}

	public void refresh() {
		AlienData alienData = GameData.getAlienData(id);
		
		unlockButton.setVisible(!alienData.isUnlock());
		// Only gold-priced cards get the ad caption, which replaces the price tag; addActor
		// re-adds the caption after initUI's clear, and adding an existing child only moves it to
		// the top.
		if(isADOpen()&&buyType==BuyType.gold){//广告点开放才显示
			watchAdUnlockText.setVisible(!alienData.isUnlock());		
			addActor(watchAdUnlockText);			
			goldGroup.setVisible(false);	
		}else{		
			// Free and rmb cards never show the price tag.
			goldGroup.setVisible(!alienData.isUnlock()&&buyType==BuyType.gold);
		}
	}

	@Override
	public String toString() {
		return id + "[" + relo.getName() + "]";
	}

	void toast(String msg) {
		GMessage.toast(msg, 0);
	}

	public void unlock() {
		// refresh first hides the button and price, then particles burst at the card centre, (150,
		// 170).
		refresh();

		// 粒子特效
		GameAssist.getParticleSystem(37).create(this, this.getWidth() / 2, this.getHeight() / 2);
	}
	public GTextActor watchADUlock(){
		BitmapFont font = GameAssist.getBitmapFont1();
		GTextActor infoText = new GTextActor(font);
		 infoText.setColor(Color.WHITE);
		 infoText.setAlignment(Align.center);
		 infoText.setText("观看广告解锁角色");
		 infoText.setScale(0.8f);
		 infoText.setSize(120, 18);
		 infoText.setColor(infoText.getColor().r, infoText.getColor().g, infoText.getColor().b, 1);
		 infoText.setPosition(getWidth()/2+150, 284, Align.center);
		 return infoText;
	}

}
