/*
 * Builds a level-pass card pick: over a dim mask and a banner image, eight face-down cards sit in
 * two rows of four, and the player may flip just one of them. The picked card flips to a fixed
 * face, and then the other seven flip to faces taken from the shuffled permutation in card. Two
 * seconds after the pick, a ReceiveGroup gift display runs inside a new child group. When that
 * display ends, the runnable field either leaves to the game at once or shows an accept button, a
 * close button and a gift image. Every exit path removes this group and its parent before calling
 * GameSuccess.gotoGame().
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Tools;

import java.util.Random;

public class PassRankGroup extends Group{
	
	private GShapeSprite shadow;
	Image guoguan001;
	/**
	 * Eight cards, where the index is also the grid slot: column i%4 and row i/4.
	 */
	Image[] guoguan;
	/**
	 * Set on the first click and never cleared in this class, so any later click on any card is
	 * ignored.
	 */
	private boolean isPressed=false;
	/**
	 * Face offsets for the seven unpicked cards; init replaces this with a shuffled 0..6, and
	 * otherCardShow reads it in order through tempcardId.
	 */
	private int[] card =new int[7];
	private int choiceID;
	/**
	 * Cursor into card; it is reset at the start of each reveal and advanced by each midpoint
	 * callback.
	 */
	int tempcardId=0;
	
	/**
	 * Returns a permutation of 0..n-1: it fills the values in order, then swaps each slot with a
	 * random slot, possibly the same one, and swapping keeps every value exactly once. An n of 0
	 * returns an empty array without calling nextInt.
	 */
	public static int[] getSequence(int n) {
		int[] seq = new int[n];
		for (int i = 0; i < n; i++)
			seq[i] = i; // 顺序整数
		Random rnd = new Random();

		// 下面用 O(n) 的过程进行 n 次交换，打乱刚才的有序整数序列
		for (int i = 0; i < n; i++) {
			int j = rnd.nextInt(n); // 从 0 至 n-1 取一整数
			int temp = seq[i];
			seq[i] = seq[j];
			seq[j] = temp;
		}
		return seq;
	}
	
	/**
	 * Grants the whole bundle in one call: two ExpBook(3) additions, two addConsumeX calls, 1500
	 * gold in two steps and 15 diamonds, then calls writeData and writeWealth.
	 */
	public void allGive(){
		GameData.getExpBook(3).addNumber(1);
		GameData.getExpBook(3).addNumber(2);
		LockUI.getLockUI().addConsumeX(200);
		LockUI.getLockUI().addConsumeX(250);
		WealthGroup.getWealthGroup().addGoldNum(500);
		WealthGroup.getWealthGroup().addGoldNum(1000);
		WealthGroup.getWealthGroup().addDiamondNum(15);
		GameData.writeData();
		GameData.writeWealth();
	}
	
	public PassRankGroup(){
		isPressed=false;
		init();
	}

	public void init(){
			shadow=Luckdraw.createMask(0.8F);
			this.addActor(shadow);
			shadow.setWidth(800);
			shadow.setHeight(GMain.GAME_HEIGHT);

			guoguan001=new Image(Tools.getImage(83));
			// Centres the banner on x 424 and places it 30 below y 240.
			guoguan001.setPosition(424-guoguan001.getWidth()/2, 240-guoguan001.getHeight()/2-30);
			this.addActor(guoguan001);
			
			guoguan=new Image[8];
			for(int i=0;i<guoguan.length;i++){
				guoguan[i]=new Image(Tools.getImage(84));
				// Column centres fall at x 211, 353, 495 and 637 (184+27+col*142), and row centres
				// at y 154 and 306, so card 5 sits at column 1, row 1, centred on (353, 306).
				guoguan[i].setPosition(184+(i%4)*142-guoguan[i].getWidth()/2+27, 184+(i/4)*152-guoguan[i].getHeight()/2-30);
				this.addActor(guoguan[i]);
				// A final copy of i, so each listener and its callbacks act on their own card.
				final int temp=i;
				guoguan[i].addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
							if(!isPressed){
								if(!isPressed){
									isPressed=true;
								}
								choiceID=temp;
								// First half of the flip. With the default bottom-left origin,
								// narrowing to 0.1 while sliding right by 0.45*width keeps the
								// card's centre still, since (1-0.1)/2 = 0.45.
								guoguan[temp].addAction(Actions.scaleTo(0.1F, 1.0f, 0.3F));
								float x0=guoguan[temp].getX();
								guoguan[temp].addAction(Actions.moveTo(x0+guoguan[temp].getWidth()*0.45F, guoguan[temp].getY(), 0.3F));
								guoguan[temp].addAction(Actions.delay(0.3F, Actions.run(new Runnable(){

									@Override
									public void run() {
										// At the midpoint the face changes to image 93, and the
										// card widens back while sliding left by the same
										// 0.45*width, measured from the x reached after the first
										// slide.
										float x=guoguan[temp].getX();
										TextureRegionDrawable drawable=new TextureRegionDrawable(new TextureRegion((Tools.getImage(93))));
										guoguan[temp].setDrawable(drawable);
										guoguan[temp].addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
										guoguan[temp].addAction(Actions.moveTo(x-guoguan[temp].getWidth()*0.45F, guoguan[temp].getY(), 0.3F));
										// The other cards start turning only after this flip has
										// finished, 0.6 s after the click.
										guoguan[temp].addAction(Actions.delay(0.3F, Actions.run(new Runnable(){

											@Override
											public void run() {
												otherCardShow();
												
											}
										})));
									}
								})));
								
								// This delay runs independently of the flip chain, 2 s after the
								// click, which is after both flip rounds have ended at about 1.2
								// s.
								guoguan[temp].addAction(Actions.delay(2F, Actions.run(new Runnable(){
									@Override
									public void run() {
										// A new child group that hosts the gift display, so the
										// display leaves together with this group.
										Group vg=new Group();
										PassRankGroup.this.addActor(vg);
										// If ChoiceGift() returns null, ReceiveGroup skips it,
										// finds its list empty and runs this end callback at once.
										ReceiveGroup.showGif(new Runnable() {
											@Override
											public void run() {
												// The end callback waits another 0.2 s before the
												// outcome step in runnable.
												PassRankGroup.this.addAction(Actions.delay(0.2F, Actions.run(new Runnable(){

													@Override
													public void run() {
														runnable.run();
														
													}
													
												})));
											}
										}, vg,PopUp.ChoiceGift());
									}
								})));
							}
					}
				});
			}
			// Seven entries, one for each card left after the pick.
			card=getSequence(7);//随机的卡片顺序
			
			qblq=new Image(Tools.getImage(43));
			// (GAME_HEIGHT-h+h)/2 reduces to GAME_HEIGHT/2, so the accept button's bottom sits 180
			// above mid-height, and the button is centred on x 683.
			qblq.setPosition(424-qblq.getWidth()/2+200+59, (GMain.GAME_HEIGHT-qblq.getHeight()+qblq.getHeight())/2+150+30);
	
			cha=new Image(Tools.getImage(584));
			// By the same reduction, the close button's bottom sits at mid-height minus 232, and
			// the button is centred on x 130.
			cha.setPosition(424-cha.getWidth()/2-200-94, (GMain.GAME_HEIGHT-cha.getHeight()+cha.getHeight())/2-150-82);
	}
	
	Image cha;
	Image gou;
	TextureActor guoguan002;
	Image qblq;
	
	/**
	 * Outcome step, run from the gift display's end callback; it branches on GameSuccess.isLuck.
	 */
	Runnable runnable=new Runnable(){

		@Override
		public void run() {
			System.err.println("runnable  GameSuccess.isLuck=="+GameSuccess.isLuck);
			// isLuck 2 leaves straight away. Removing the parent too clears the enclosing screen.
			// Otherwise (0: the gift was refused, 1: no gift was offered) the take-all offer and the close show.
			if(GameSuccess.isLuck==2){
				if(PassRankGroup.this.getParent()!=null){
					PassRankGroup.this.getParent().remove();
				}
				PassRankGroup.this.remove();
				GameSuccess.gotoGame();
			}else{
				PassRankGroup.this.addActor(qblq);
				// Accepting hides this group first and sets isLuck to 1. Both callbacks then leave
				// to the game, but only the first one calls allGive.
				qblq.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x,
							float y) {
						super.clicked(event, x, y);
						PassRankGroup.this.setVisible(false);
						GameSuccess.isLuck=1;
						// The non-CMCC path calls sendLoad29. The CMCC path sends
						// PopUp.changeGiftID1, which is assigned further down in this same run,
						// before any click can happen.
						if (!PopUp.isCMCCSDK()) {
							PopUp.sendLoad29(new Runnable(){

								@Override
								public void run() {
								PassRankGroup.this.allGive();
								if(PassRankGroup.this.getParent()!=null){
									PassRankGroup.this.getParent().remove();
								}
								PassRankGroup.this.remove();
								GameSuccess.gotoGame();
								}
								
							}, new Runnable(){

								@Override
								public void run() {
									if(PassRankGroup.this.getParent()!=null){
										PassRankGroup.this.getParent().remove();
									}
									PassRankGroup.this.remove();
									GameSuccess.gotoGame();
								}
								
							});
						} else {
							PopUp.sendLoad(PopUp.changeGiftID1, new Runnable(){

								@Override
								public void run() {
									PassRankGroup.this.allGive();
									if(PassRankGroup.this.getParent()!=null){
										PassRankGroup.this.getParent().remove();
									}
									PassRankGroup.this.remove();
									GameSuccess.gotoGame();
								}
								
							}, new Runnable(){

								@Override
								public void run() {
									if(PassRankGroup.this.getParent()!=null){
										PassRankGroup.this.getParent().remove();
									}
									PassRankGroup.this.remove();
									GameSuccess.gotoGame();
								}
								
							});
						}
					}
				});
				
				PassRankGroup.this.addActor(cha);
				// Closing leaves at once, without allGive and without any PopUp call.
				cha.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x,
							float y) {
						super.clicked(event, x, y);
						if(PassRankGroup.this.getParent()!=null){
							PassRankGroup.this.getParent().remove();
						}
						PassRankGroup.this.remove();
						GameSuccess.gotoGame();
					}
				});
				gou=new Image(Tools.getImage(589));
				gou.setPosition(424-gou.getWidth()/2+200+59+39, (GMain.GAME_HEIGHT-gou.getHeight()+gou.getHeight())/2-150-65);
				PassRankGroup.this.addActor(gou);
				// A click on either gou or qblq takes the same accept path; this depends on qblq's
				// listener from the lines above being at index 0.
				gou.addListener(qblq.getListeners().get(0));//获取qblq的侦听器，然后把gou加入一样的侦听器
				int id=0;
				// Picks the gift picture: 41 off CMCC. On CMCC, ChoiceGift2() returns 0, 1 or 2,
				// which map to images 95, 96 and 97; any other value leaves id at 0.
				if (!PopUp.isCMCCSDK()) {
					id = 41;
				} else {
					PopUp.changeGiftID1 = PopUp.ChoiceGift2();
					switch (PopUp.changeGiftID1) {
					case 0:
						id = 95;
						break;
					case 1:
						id = 96;
						break;
					case 2:
						id = 97;
						break;
					}
				}
				TextureActor guoguan002=new TextureActor(Tools.getImage(id));
				guoguan002.setPosition(224, 450);
					// The style depends on GMessage.getBlur(): 0 fades the image to half alpha, 1
					// tints it yellow, and 2 fades it to 0.2. Any other value leaves it unchanged.
					if(GMessage.getBlur()==0){
					guoguan002.addAction(Actions.alpha(0.5F));	
		    	}else if(GMessage.getBlur()==1){
		    		guoguan002.setColor(Color.YELLOW);
		    	}else if(GMessage.getBlur()==2){
		    		guoguan002.addAction(Actions.alpha(0.2F));
		    	}
				PassRankGroup.this.addActor(guoguan002);
			}
		}
	};
	
	/**
	 * Flips the seven unpicked cards in the same two halves used for the pick. Each midpoint
	 * callback assigns face 86+card[tempcardId] and then advances tempcardId, so the seven
	 * callbacks use card[0..6] in the order they fire. Because card is a permutation of 0..6,
	 * faces 86 to 92 each appear once, and none of them is the picked card's 93.
	 */
	public void otherCardShow(){
		tempcardId=0;
		for(int i=0;i<guoguan.length;i++){
			if(i!=choiceID){
				final int temp=i;
				guoguan[temp].addAction(Actions.scaleTo(0.1F, 1.0f, 0.3F));
				float x=guoguan[temp].getX();
				guoguan[temp].addAction(Actions.moveTo(x+guoguan[temp].getWidth()*0.45F, guoguan[temp].getY(), 0.3F));
				guoguan[temp].addAction(Actions.delay(0.3F, Actions.run(new Runnable(){

					@Override
					public void run() {
						float x=guoguan[temp].getX();
						TextureRegionDrawable drawable=new TextureRegionDrawable(new TextureRegion((Tools.getImage(86+card[tempcardId]))));
						guoguan[temp].setDrawable(drawable);
						guoguan[temp].addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
						guoguan[temp].addAction(Actions.moveTo(x-guoguan[temp].getWidth()*0.45F, guoguan[temp].getY(), 0.3F));
						tempcardId++;
					}
				})));
			}
		}
	}
	
}
