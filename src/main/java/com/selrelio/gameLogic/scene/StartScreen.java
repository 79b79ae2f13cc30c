/*
 * Title screen that finishes loading and waits for a tap to enter the main menu. render steps a
 * small state machine: one idle frame, then initAessets queues first-stage assets, then the asset
 * manager is updated each frame until done. init plays the cover spine intro; when it completes,
 * the logo, touch tip and a full-screen tap catcher appear, and a tap switches to MainScreen.
 * Static fields such as loginNum, count and the lucky-draw timers outlive the instance and are
 * shared with other screens.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.tools.GluckPreferences;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;

public class StartScreen extends GScreen {
	
	public static Luckdraw luckdraw;
	
	private SpineActor spineActor;
	private TextureActor logoName;
	private TextureActor touchTip;
	private Group allScreen;
	
	/**
	 * render step: 0 idle, 1 queue assets, 2 update loading, 3 done.
	 */
	private int index=0;
	
	private static final int TOUCH_TEACH_COUNT = 6;
	
	
	public static boolean luckdrawing =false;	//是否开启抽奖
	/**
	 * time and needTime are reset to 0 on the first initGame call.
	 */
	public static float time = 0;
	public static float needTime;

	public static boolean isStartGame = false;
	/**
	 * Static, so the body of initGame runs once per process, not once per StartScreen.
	 */
	public static int loginNum=0;//是否第一次载入登陆
	/**
	 * Never reset, so BACK presses add up across StartScreen instances.
	 */
	private static int count = 0; 
	
	private Runnable run=new Runnable() {
		
		@Override
		public void run() {
			GameStage.addToLayer(GameLayer.ui, spineActor,logoName,touchTip,allScreen);
			GMessage.loginJinli();
		}
	};
	//第一阶段资源
	public static void initAessets(){
		Tools.loadPackTextureRegion(5);
		//加载游戏数据
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {
			
			@Override
			public Object load(String fileName, FileHandle file) {
				GameData.initGameData();
				return true;
			}
		});
		//加载字体
		GAssetsManager.loadBitmapFont("font/font1.fnt");
		GAssetsManager.loadBitmapFont("font/info.fnt");
		Tools.loadTextureRegion(1);
		Tools.loadTextureRegion(0);
		Tools.loadTextureRegion(44);
		Tools.loadPackTextureRegion(8);
		Tools.loadPackTextureRegion(10);
		Tools.loadPackTextureRegion(11);
		Tools.loadPackTextureRegion(3);
		Tools.loadPackTextureRegion(4);
	}
	@Override
	public void dispose() {
		// Releases the same ids that loadAssets queues.
		Tools.unloadTextureRegion(39);
		Tools.unloadTextureRegion(45);
		Tools.unloadTextureRegion(40);
		GSound.clear();
		GAssetsManager.unloadSpine(7);
	}

	@Override
	public boolean gKeyDown(int keycode) {
		// Each BACK press raises count; from the sixth on, e.g. presses 6, 7…, isTeachJump is set.
		// Returning false leaves the key event unconsumed.
		if (keycode == Keys.BACK) {
			count++;
			if(count >= 6){
				GMain.isTeachJump = true;
			}
		}
		return false;
	}
	
	//第二阶段资源
	@Override
	public void init(){
			touchTip=new TextureActor(Tools.getImage(45));
			touchTip.setPosition(424, 400, Align.center);
			touchTip.setVisible(false);
			logoName=new TextureActor(Tools.getImage(40));
			// Centering at half its size plus 10 puts the logo's lower-left corner at (10, 10).
			logoName.setPosition(logoName.getWidth()/2+10, logoName.getHeight()/2+10,Align.center);
			logoName.setScale(0.8f);
			logoName.setVisible(false);
			allScreen=new Group();
			allScreen.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			// Hidden until the intro ends; an invisible group takes no hits, so earlier taps
			// cannot leave the screen.
			allScreen.setVisible(false);
			allScreen.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Each tap builds a new MainScreen, whose panel is chosen by its static main
					// and pop flags.
					setScreen(new MainScreen());
					return true;
				}
			});
			spineActor=new SpineActor("fengmian");
			spineActor.setPosition(424,240);
			// The intro plays once on track 0; the listener queues the looping "putong" animation,
			// reveals the UI and removes itself, so later loop completions do not run it again.
			spineActor.setAnimation(0, "chuxian", false);
			spineActor.addStateListener(new AnimationState.AnimationStateAdapter(){
				@Override
				public void complete(AnimationState.TrackEntry entry) {
					spineActor.addAnimation(0, "putong", true, 0);
					touchTip.setVisible(true);
					logoName.setVisible(true);
					allScreen.setVisible(true);
					spineActor.removeStateListener(this);
				}
			});
			// allScreen is added last, so it sits on top and receives taps over the other actors.
			GameStage.addToLayer(GameLayer.ui, spineActor,logoName,touchTip,allScreen);
			GMessage.loginJinli();
			GameData.readMSData();
			Teaching.readTeach();
			GSound.initMusic(6);
			GSound.playMusic();
			// initGame runs 4 seconds after init through a stage action.
			GameStage.getStage().addAction(Actions.delay(4, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					initGame();
				}
			})));
			//首次登陆判断选择付费
			if(!PopUp.isA()&&GMessage.getIntoSelectGift()==0&&GameData.delayTime<=0&&ADInfo.isADSubPayOpen()){
				GMessage.setGDT(1);
				ADMessage.sendAD(6, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						GMessage.setGDT(0);
					}
					
					@Override
					public void sendFail() {
						GMessage.setGDT(0);
					}
					
					@Override
					public void sendCancel() {
						GMessage.setGDT(0);
					}
				});
			}
	}
	
	public void initGame(){
		//每日首次登陆
		if(loginNum == 0){
			loginNum = 1;
			// The login time is saved only on the first-login path.
			if(GluckPreferences.getFirstLogin()){
				System.err.println("今天第一次登陆");
				//更新登入时间
				GluckPreferences.saveloginTime();
			}else{
				System.err.println("今天第N次登陆");
			}
			needTime=0;
			time =0;
			System.err.println("残忍拒绝:"+GluckPreferences.getIsFirstCancleGif());
		}
	}
	
	@Override
	public void loadAssets() {
		Tools.loadTextureRegion(39);
		Tools.loadTextureRegion(45);
		Tools.loadTextureRegion(40);
		GAssetsManager.loadMusic(6);
		GAssetsManager.loadSpine(7);
	}

	@Override
	public void render(float delta) {
		// The stage renders first, then the load step advances.
		super.render(delta);
		switch(index){
			case 0:
				index++;
				break;
			case 1:
				index++;
				initAessets();
				break;
			// Repeats every frame until loading finishes; index then becomes 3, no case matches,
			// and updates stop.
			case 2:
				GAssetsManager.update();
				if(GAssetsManager.isFinished()){
					index++;
				}
				break;
		}
	}
}
