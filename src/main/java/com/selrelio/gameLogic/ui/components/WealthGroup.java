/*
 * Shows the player's gold and diamond counts as one shared HUD group and routes every change to
 * those counts. getWealthGroup creates a single instance on first use. intiUI rebuilds its
 * children as two AddWealth buttons, each wrapping a GNumSprite counter. The add, set and trundle
 * methods first update the Wealth object taken from GameData. They then touch the counter only if
 * it exists, either setting it at once or animating it from the old value. Tapping a button passes
 * through PopUp and ADInfo checks to paths that lead to gotoShop, which opens the store and turns
 * clicks off.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class WealthGroup extends Group {
	private GNumSprite goldNum;
	private GNumSprite diamondNum;
	private Wealth wealth;
	/**
	 * Duration handed to Util.changeNumAction for every rolling-number animation in the trundle
	 * methods.
	 */
	private final float END_TIME = 0.4f;
	/**
	 * The one instance that every caller shares; BookPersenter and SkillPresenter spend currency
	 * through it so the HUD stays in step.
	 */
	private static WealthGroup wealthGroup;
	
	private WealthGroup(){
		
	}
	
	/**
	 * Lazy and unsynchronized; the group starts with no children, so the counters show nothing
	 * until intiUI has run.
	 */
	public static WealthGroup getWealthGroup(){
		if(wealthGroup == null){
			wealthGroup = new WealthGroup();
		}
		return wealthGroup;
	}
	
	/**
	 * 跳转商城
	 */
	private void gotoShop(int index){
		MS.playButton();
		StoreUI shopMainUI = StoreUI.getStoreUI();
		shopMainUI.initUI(index);
		// Blocks further taps so a second tap cannot push another store; clicks stay off until
		// something calls setCanClick(true).
		setCanClick(false);
		GameStage.addToLayer(GameLayer.sprite, shopMainUI);
	}
	
    /**
     * Frees the old counter sprites and removes all children so repeated intiUI calls don't stack
     * duplicate buttons. It also drops the cached Wealth so the next resetWealth reads it again
     * from GameData.
     */
    private void reset(){
    	if(goldNum!=null){
    		goldNum.free();
    		goldNum = null;
    	}
    	if(diamondNum!=null){
    		diamondNum.free();
    		diamondNum = null;
    	}
    	wealth = null;
    	clear();
    }
	
	/**
	 * Every mutator calls this first, so currency changes work even before intiUI has built the
	 * display.
	 */
	private void resetWealth(){
		if(wealth==null){
			wealth = GameData.getWealth();
		}
	}
	
	/**
	 * The model always changes; the display only if the counter exists. A negative num spends,
	 * e.g. BookPersenter passes -buyDiamond.
	 */
	public void addDiamondNum(int num){
		resetWealth();
		wealth.addDiamond(num);
		if(diamondNum!=null){
    		diamondNum.setNum(wealth.getDiamond());
    	}
	}
	
	public void addGoldNum(int num){
		resetWealth();
		wealth.addGold(num);
		if(goldNum!=null){
    		goldNum.setNum(wealth.getGold());
    	}
	}
	
	public void addTrundeDiamond(int num){
		resetWealth();
		// The old value is captured before adding so the animation runs old to new, e.g. 100
		// diamonds plus 20 rolls from 100 to 120.
		int oldNum = wealth.getDiamond();
		wealth.addDiamond(num);
		if(diamondNum!=null){
			Action changeNumAction = Util.changeNumAction(diamondNum, oldNum, wealth.getDiamond(), END_TIME);
			diamondNum.addAction(changeNumAction);
		}
	}
	
	public void addTrundleGold(int num){
		resetWealth();
		int oldNum = wealth.getGold();
		wealth.addGold(num);
		if(goldNum!=null){
			Action changeNumAction = Util.changeNumAction(goldNum, oldNum, wealth.getGold(), END_TIME);
			goldNum.addAction(changeNumAction);
		}
	}


public void intiUI(){
	// Clears the previous children and sprites before anything is rebuilt.
	reset();
//	---设置界面宽高---
	setSize(450, 52);
	resetWealth();
	int goldN = wealth.getGold();
	int diamondN = wealth.getDiamond();
	TextureRegion addTexture = Tools.getImage(326);
	//		--------------金币位置------------
	goldNum = GNumSprite.getNumSprite(addTexture, goldN, -2, (byte) 3);
	goldNum.setName("goldNum");
	goldNum.setWidth(goldNum.getWidth());
	// AddWealth re-parents the counter into itself at (100, 15); the third argument selects its
	// particle effect.
	final AddWealth addGold = new AddWealth(Tools.getImage(323), goldNum, 32);
	addActor(addGold);
	addGold.setCheckUpListener(new CheckUpListener.CheckUpAdapter(){
		@Override
		public boolean check(InputEvent event, float x, float y, int pointer, int button) {
			// In no-SDK mode this switches canClick off for the whole group, so both buttons
			// reject presses until setCanClick(true).
			if(GMessage.isNosdk()){
				canClick = false;
			}
			return canClick;
		};
		@Override
		public void up(InputEvent event, float x, float y, int pointer, int button) {
			
			// Gold path order: PopUp.isA or a nonzero delayTime opens the shop directly.
			// Otherwise, when isE holds and sub-pay ads are open, ad 6 is sent and every outcome
			// opens the shop. When isE is false and random-pay is open, a gift popup is shown. Any
			// other case opens the shop.
			if(PopUp.isA() || GameData.delayTime != 0){
				gotoShop(1);
			}else if(PopUp.isE() && ADInfo.isADSubPayOpen()){
				
				ADMessage.sendAD(6, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						gotoShop(1);
					}
					
					@Override
					public void sendFail() {
						gotoShop(1);
					}
					
					@Override
					public void sendCancel() {
						gotoShop(1);
					}
				});
				
			}else if(PopUp.isE()== false && ADInfo.isADSubRandomPayOpen()){
				
				// A fresh group on the ui layer hosts the gift popup; the shop opens only through
				// the success runnable.
				Group group = new Group();
				GameStage.addToLayer(GameLayer.ui, group);
				
				Runnable success = new Runnable() {
					@Override
					public void run() {
						gotoShop(1);
					}
				};
				
				ReceiveGroup.showGif(success, group, PopUp.ChoiceGift());
				
			}else{
				gotoShop(1);
			}
			
		}
		});
	
	// Shifts the gold button relative to its default spot; the diamond button is instead placed
	// absolutely at (172, -7).
	addGold.moveBy(-43, -7);
	
	//		--------------钻石位置------------
	diamondNum = GNumSprite.getNumSprite(addTexture, diamondN, -2, (byte) 3);
	diamondNum.setName("diamondNum");
	diamondNum.setWidth(diamondNum.getWidth());
	AddWealth addDiameond = new AddWealth(Tools.getImage(324), diamondNum, 33);
	addDiameond.setPosition(172, -7);
	addActor(addDiameond);
	addDiameond.setCheckUpListener(new CheckUpListener.CheckUpAdapter(){
		@Override
		public boolean check(InputEvent event, float x, float y, int pointer, int button) {
			if(GMessage.isNosdk()){
				canClick = false;
			}
			return canClick;
		};
		@Override
		public void up(InputEvent event, float x, float y, int pointer, int button) {
			// The diamond path differs from gold: the random-pay branch opens the shop directly,
			// and the final else shows the gift popup.
			if(PopUp.isA() || GameData.delayTime != 0){
				gotoShop(2);
			}else if(PopUp.isE() && ADInfo.isADSubPayOpen()){
				
				ADMessage.sendAD(6, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						gotoShop(2);
					}
					
					@Override
					public void sendFail() {
						gotoShop(2);
					}
					
					@Override
					public void sendCancel() {
						gotoShop(2);
					}
				});
				
			}else if(PopUp.isE()== false && ADInfo.isADSubRandomPayOpen()){
				
				gotoShop(2);
				
			}else{
				
				Group group = new Group();
				GameStage.addToLayer(GameLayer.ui, group);
				
				Runnable success = new Runnable() {
					@Override
					public void run() {
						gotoShop(2);
					}
				};
				
				ReceiveGroup.showGif(success, group, PopUp.ChoiceGift());
				
			}
		}});
}
	public boolean isCanClick() {
		return canClick;
	}
	/**
	 * Read by both check callbacks; false makes touchDown refuse the press.
	 */
	private boolean canClick = true;
	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
	}
	
	/**
	 * Overwrites instead of adding, and sets the counter straight to num without animation.
	 */
	public void setDiamondNum(int num){
		resetWealth();
		wealth.setDiamond(num);
		if(diamondNum!=null){
			diamondNum.setNum(num);
		}
	}
	
	public void setGoldNum(int num){
		resetWealth();
		wealth.setGold(num);
		if(goldNum!=null){
			goldNum.setNum(num);
		}
	}

	/**
	 * Animates from the stored value to the target, e.g. from 50 to 80 over END_TIME.
	 */
	public void trundleDiamondToNum(int num) {
		resetWealth();
		int oldNum = wealth.getDiamond();
		wealth.setDiamond(num);
		if(diamondNum!=null){
			Action changeNumAction = Util.changeNumAction(diamondNum, oldNum, num, END_TIME);
			diamondNum.addAction(changeNumAction);
		}
	}

	public void trundleGoldToNum(int num) {
		resetWealth();
		int oldNum = wealth.getGold();
		wealth.setGold(num);
		if(goldNum!=null){
			Action changeNumAction = Util.changeNumAction(goldNum, oldNum, num, END_TIME);
			goldNum.addAction(changeNumAction);
		}
	}
	
	 /**
	  * Inner non-static class, so setScale inside its clickListener resolves to this AddWealth.
	  */
	 public class AddWealth extends Group{
		private CheckUpListener checkUpListener;
		
		public AddWealth(TextureRegion bgR,GNumSprite num,int partNum){
			// Sized to its background, with the origin centred so the 1.1 press scale grows around
			// the middle.
			setSize(bgR.getRegionWidth(), bgR.getRegionHeight());
			setOrigin(Align.center);
			
			TextureActor bg = new TextureActor(bgR);
			bg.setName("bgActor");
			addActor(bg);
			
			num.setPosition(100, 15);
			addActor(num);
			
			GameParticle particle = GameAssist.getParticleSystem(partNum, 1, 1).create(50, 20);
			particle.setPosition(98, 26);
			addActor(particle);
			
			TextureRegion addR = Tools.getImage(325);
			
			// In no-SDK mode there is no plus icon and no click listener, so the button only
			// displays the count.
			if(!GMessage.isNosdk()){
				TextureActor add = new TextureActor(addR);
    			add.setName("addActor");
    			add.setPosition(150, 11);
				addActor(add);
				addListener(clickListener);
			}
		}
		
	 /**
	  * Field initializers run before the constructor body, so this listener already exists when
	  * the constructor calls addListener.
	  */
	 private ClickListener clickListener = new ClickListener(){
	    	private boolean isDown;
			@Override
	    	public void clicked(InputEvent event, float x, float y) {
	    		// Ignores the second and later taps of a quick multi-tap so one burst opens the
	    		// shop once.
	    		if(getTapCount() > 1){
	    			return;
	    		}
	    		checkUpListener.up(event,x,y, 0, 0);
	    	}
	    	@Override
	    	public void enter(InputEvent event, float x, float y, int pointer,
	    			Actor fromActor) {
	    		super.enter(event, x, y, pointer, fromActor);
	    		// Scales up again on re-entry only while the press is held, giving pressed
	    		// feedback.
	    		if(isDown){
	    			setScale(1.1f);
	    		}
	    	}
	    	@Override
	    	public void exit(InputEvent event, float x, float y, int pointer,
	    			Actor toActor) {
	    		super.exit(event, x, y, pointer, toActor);
	    		if(isDown){	    			
	    			setScale(1f);
	    		}
	    	}
	    	@Override
	    	public boolean touchDown(InputEvent event, float x, float y,
	    			int pointer, int button) {
	    		// Returning false stops ClickListener tracking the touch, so no clicked follows; a
	    		// missing checkUpListener also ignores the press.
	    		if(checkUpListener == null || !checkUpListener.check(event, x, y, 0, 0)){
	    			return false;
	    		}
	    		isDown = true;
	    		setScale(1.1f);
	    		return super.touchDown(event, x, y, pointer, button);
	    	}
	    	@Override
	    	public void touchUp(InputEvent event, float x, float y, int pointer,
	    			int button) {
	    		// Release always clears the pressed state and restores normal scale.
	    		super.touchUp(event, x, y, pointer, button);
	    		isDown = false;
	    		setScale(1f);
	    	}
	    };
		public void setCheckUpListener(CheckUpListener checkUpListener) {
			this.checkUpListener = checkUpListener;
		}
	}
}
