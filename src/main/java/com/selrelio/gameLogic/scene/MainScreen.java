/*
 * Builds the main menu scene, showing either the main panel or the rank-select panel depending on
 * static flags set before the screen is created. loadAssets queues music, UI sounds, texture packs
 * and particle effects, and init then places the background, wealth bar and three gift widgets and
 * wires the two panels to each other. When the player returns from settings to the rank view, init
 * may send an ad request or show a gift. It also registers a back-exit handler, starts music and
 * resends stored Huawei payments. dispose resets the shared rank selector and stops music.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.GifTop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

import java.util.Iterator;
import java.util.Map;

public class MainScreen extends GScreen{
	/**
	 * Values for main; init shows the main panel for TYPE_MAIN and the rank panel for TYPE_RANK,
	 * and any other value hides both.
	 */
	public static final int TYPE_MAIN=0;
	public static final int TYPE_RANK=1;
	public static final int POP_DEF=-1;
	public static final int POP_ROLEUP=0;
	public static final int POP_SKILLUP=1;
	/**
	 * Static, so the choice carries over to later MainScreen instances; init never resets it, so
	 * it keeps its value until setMain is called again.
	 */
	private static int main=0;
	/**
	 * One-shot request to open a sub-panel; init always puts it back to POP_DEF after reading it.
	 */
	private static int pop=POP_DEF;
	public static void setMain(int m){
		main=m;
	}
	public static void setPop(int p){
		pop=p;
	}
	@Override
	public void dispose() {
		// The rank selector comes from a shared getter and outlives this screen, so it is reset
		// here before the next MainScreen reuses it.
		SelectRankUI.getSelectRankUI().reset();
		GSound.stopMusic();
	}
	// 在华为sharePreference里面查询所有保存的支付信息，逐条重新发送后删除
	public void  huaweiBudan() {
		if (GMain.isHuaWei) {
			Map<String, String> keyVal = GMessage.getSharedPreferences();
			// The payment id is rewritten on each pass, so after the loop GMessage.payId holds the
			// last value that parsed.
			Iterator<String> it = keyVal.keySet().iterator();
			String keyVar;

			while (it.hasNext()) {
				keyVar = it.next();
				System.out.println("key====="+keyVar);
				try {
					// Integer.valueOf throws on a non-numeric or null value; that is swallowed,
					// and the key is still deleted below, so such an entry is dropped and not
					// retried.
					GMessage.payId = Integer.valueOf(keyVal.get(keyVar));// 计费点
					GMessage.sendSuccesshuawei();
				} catch (Exception e) {
				}
				GMessage.delete(keyVar);
			}
		}
	}
	@Override
	public void init() {
		
		// Added first, on the bottom layer, so it stays behind everything else; texture 1 is not
		// queued in loadAssets but in StartScreen.initAessets.
		Image bottom=new Image(Tools.getImage(1));
		GameStage.addActor(bottom, GameLayer.bottom);
		
		WealthGroup wealBuy=WealthGroup.getWealthGroup();
		wealBuy.intiUI();
		wealBuy.setPosition(50, 8);
		
		GameStage.addActor(wealBuy, GameLayer.ui);
		
		GifLeft gifErro= GifLeft.getGifLeft();
		gifErro.setPosition(0, 148);
		gifErro.initUI();
		
		GifTop gifTop=GifTop.getGifTop();
		gifTop.setPosition(480,-5);
		gifTop.initUI();
		
		GifBottom gifBottom=GifBottom.getGifBottom();
		gifBottom.setPosition(5,380);
		gifBottom.initUI();
		
		MainUI mainUI=MainUI.getMainUI();
		SelectRankUI selectRankUI=SelectRankUI.getSelectRankUI();
		// Each panel's initUI receives the other one, so both must exist before either is
		// initialized.
		mainUI.initUI(selectRankUI);
		selectRankUI.initUI(mainUI);
		
		mainUI.setVisible(main==MainScreen.TYPE_MAIN);
		selectRankUI.setVisible(main==MainScreen.TYPE_RANK);
		//是否从设置界面返回并是否开启多次计费
		if(SetUp.cameFromSetup&&main==TYPE_RANK&&GMessage.getMultiPag()!=0&&GameData.delayTime==0){
			SetUp.cameFromSetup=false;
			PopUp.drawMax=true;
			// With PopUp.isE() true and sub-pay ads open, ad 6 is requested; otherwise the gift
			// chosen by PopUp.ChoiceGift is shown directly.
			if(PopUp.isE()&&ADInfo.isADSubPayOpen()){
				ADMessage.sendAD(6, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
					}
					
					@Override
					public void sendFail() {
					}
					
					@Override
					public void sendCancel() {
					}
				});
			}else{
				ReceiveGroup.showGifMax(PopUp.ChoiceGift());
			}
		}
		GameStage.addToLayer(GameLayer.sprite, mainUI,selectRankUI,gifErro,gifTop,gifBottom);
		if(main==MainScreen.TYPE_MAIN){
			// The requested sub-panel opens only when the main panel is the visible one.
			switch(pop){
				case POP_ROLEUP: 
					mainUI.goExpUpUI();
					break;
				case POP_SKILLUP:	
					mainUI.goSkillUpUI();
					break;
				default:
					break;
			}
		}
		pop=POP_DEF;
		Gdx.app.error("GDX", "MainScreen.init()");
		Util.addExit(new Runnable() {
			
			@Override
			public void run() {
				// Back-exit does nothing while Util.isHaveTow() is true or the teaching child id
				// is 25 or lower; e.g. id 26 with isHaveTow false calls SetUp.exitGame.
				if(Util.isHaveTow()||Teaching.getChildId()<=25){
				}else{
					SetUp.exitGame();
				}
			}
		});
		// Music 2 is the track queued in loadAssets.
		GSound.initMusic(2);
		GSound.playMusic();
		huaweiBudan();
		Luckdraw.isLoadingin=false;

		// The banner is cleared only when kbz1 equals 1.
		if(GMain.kbz1==1){
			GMessage.clearBanner();
		}
		MyLog.Log_StackTrace("===主菜单 ===");
	}
	
	@Override
	public void loadAssets() {
		GAssetsManager.loadMusic(2);
		Gdx.app.error("GDX", "MainScreen.loadAssets()");
		//载入主要音效
		for(int i=0;i<MS.soundUis.length;i++){
			GAssetsManager.loadSound(MS.soundUis[i]);
		}
		Tools.loadPackTextureRegion(6);
		Tools.loadPackTextureRegion(9);
		Tools.loadPackTextureRegion(3);
		Tools.loadPackTextureRegion(4);
		Tools.loadParticleEffect(20);
		Tools.loadParticleEffect(22);
		Tools.loadParticleEffect(23);
		Tools.loadParticleEffect(24);
		Tools.loadParticleEffect(25);
		Tools.loadParticleEffect(26);
		Tools.loadParticleEffect(27);
		Tools.loadParticleEffect(28);
		Tools.loadParticleEffect(29);
		Tools.loadParticleEffect(30);
		Tools.loadParticleEffect(31);
		Tools.loadParticleEffect(21);
		Tools.loadParticleEffect(32);
		Tools.loadParticleEffect(33);
		Tools.loadParticleEffect(36);
		Tools.loadParticleEffect(37);
		Tools.loadParticleEffect(34);
		Tools.loadParticleEffect(38);
	}
}
