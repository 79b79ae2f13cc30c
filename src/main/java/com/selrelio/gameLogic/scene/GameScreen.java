/*
 * Runs the in-play scene. loadAssets queues the chosen alien's animation plus the shared spine,
 * music, sound, texture-pack, particle and act-map assets, and records the alien id that
 * unloadAssets later reuses. init builds GameLogic and GameControl, puts GameUI over the control
 * layer and starts the music. run advances the logic every frame and may show one banner. Key
 * events reach gameControl only once Teaching.getGroudId() is at least 5 and the pause button is
 * off. dispose clears the static game state before unloading assets.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.ManageBg;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.my.MyLog;
import com.selrelio.tools.DebugTools;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

public class GameScreen extends GScreen {
	public static  String act = "act.xml";// 指定要加载的地图
	public static  String music = "bgm_zhandou1.mp3";// 游戏背景音乐
	public static void playGameMusic(){
		GSound.initMusic(music);
		GSound.playMusic();
	}
	/**
	 * Static slow-motion switch: while true, render passes half of each frame's delta, so 0.016 s
	 * becomes 0.008 s for everything driven by super.render.
	 */
	public static  boolean decelerate = false;
	private long timer;
	/**
	 * timer starts the current double-tap window, count holds the presses within it, and dir holds
	 * the last direction key code pressed.
	 */
	private int  dir, count;
	private  int selectRoleId;
	GameLogic gameLogic;
	Rule rule;
	GameControl gameControl;
	GameUI gameUI;

	@Override
	public void dispose() {
		GameAssist.clearObject();
		Tools.setOffXY(0, 0);
		GameLogic.clear();
		ManageBg.unloadBg();
		unloadAssets();
		Gdx.app.error("GDX", "GameScreen.dispose()");
	}

	@Override
	public boolean gKeyDown(int keyCode) {
		if(Teaching.getGroudId()>=5&&!GameControl.isButtonPause()){
			switch (keyCode) {
			case Keys.LEFT:
			case Keys.RIGHT:
			case Keys.A:
			case Keys.D:
				// 200 毫秒内连按两次同一方向则快速移动
				if (TimeUtils.millis() - timer > 200 || count >= 2) {
					timer = TimeUtils.millis();
					count = 0;
				}
				count++;
				boolean dirc = keyCode == Keys.RIGHT
						|| keyCode == Keys.D;
				// For example, RIGHT at 0 ms resets the window, sets count to 1 and moves slowly;
				// RIGHT again at 150 ms makes count 2 with dir equal, so it moves fast. A third
				// press resets the window because count is at least 2. RIGHT followed by D is not
				// a double tap, because dir compares key codes, not directions.
				if (count == 2 && dir == keyCode) {
					
					gameControl.moveFast( dirc ? 1 : -1);
											
				}
				else{
					gameControl.moveSlow(dirc ? 1 : -1);
				
				}
				
				dir = keyCode;
				
				
				break;
			case Keys.NUMPAD_1:
			case Keys.NUMPAD_2:
			case Keys.NUMPAD_3:
			case Keys.NUMPAD_4:
				if (!gameControl.isControl()) {
							// libGDX numbers NUMPAD_0 through NUMPAD_9 consecutively, so NUMPAD_1
							// to NUMPAD_4 map to skills 1 to 4.
							gameControl.skill(keyCode
									- (Keys.NUMPAD_0));
				}
				break;
			}
			return super.gKeyDown(keyCode);
		}
		// During the tutorial or while paused, the key is reported as unhandled and nothing moves.
		return false;
	}
	@Override
	public boolean gKeyUp(int keyCode) {
		if(Teaching.getGroudId()>=5&&!GameControl.isButtonPause()){
			switch (keyCode) {
			case Keys.LEFT:
			case Keys.RIGHT:
			case Keys.A:
			case Keys.D:
				// Releasing any direction key stops movement, even if another direction key is
				// still held.
				gameControl.stopMove();
				break;
			case Keys.SPACE:// 攻击
				// The attack fires on the release of SPACE, not on the press, and only when
				// isControl() is false.
				if (!gameControl.isControl()) {
						gameControl.attack();
				}
				
			}
			return super.gKeyUp(keyCode);
		}
		return false;
	}
	@Override
	public void init() {
		if (ADInfo.isADSubPayOpen() && !PopUp.isA()) {
			GMessage.setGDT(1);
		}
		DebugTools.timeEnd();
		gameLogic = new GameLogic();
		gameControl = new GameControl(act);
		gameUI = new GameUI(gameControl);
		// The control group needs its UI link before both groups go onto the stage layers.
		gameControl.setUIGroup(gameUI);
		GameStage.addToLayer(GameLayer.bottom, gameControl);
		GameStage.addToLayer(GameLayer.top, gameUI);

		playGameMusic();//播放游戏背景音乐

		GameAssist.iniContinuous();
		
		
		GTextActor text = new GTextActor() {
			
			@Override
			public void act(float delta) {
				super.act(delta);
				setX(Tools.setOffX + 300);
			}
			
		};
		
		text.setSize(200, 20);
		text.setText("this is game screen\ntest game");
		text.setColor(Color.RED);
		text.setPosition(300, 50);
	
		MyLog.Log_StackTrace("====初始化游戏====");
		// Restarts the banner clock for every new game.
		isBanner = 0;
	}
	/**
	 * 加载游戏中用到的动画、音乐、音效、图片、粒子效果和地图资源
	 */
	@Override
	public void loadAssets() {
	      DebugTools.timeBegin();
		// Kept in a field so unloadAssets releases the same alien animation even if the current
		// alien changes during play.
		selectRoleId= GameData.getCurrentAlienId();
		//加载主角动作文件
		
		GAssetsManager.loadSpine(A.alienAnimationName(selectRoleId));
		
		GAssetsManager.loadSpine(25);
		GAssetsManager.loadSpine(0);
		GAssetsManager.loadSpine(3);
		GAssetsManager.loadSpine(2);
		
		// Loads spine ids 11 through 23; unloadAssets mirrors this range.
		for(int i=0;i<13;i++){
			GAssetsManager.loadSpine(i+11);
		}
		
		GAssetsManager.loadMusic(7);
		GAssetsManager.loadMusic(0);
		

		// 游戏中的音效
		
		for (int i = 0; i < MS.soundGames.length; i++) {
			GAssetsManager.loadSound(MS.soundGames[i]);
		}
		
		// 敌人的音效
		for (int i = 0; i < MS.soundGameEnemys.length; i++) {
			GAssetsManager.loadSound(MS.soundGameEnemys[i]);
		}
		int[] sound=MS.getRoleSound(selectRoleId);//根据角色加载相应配音
		for (int i = 0; i < sound.length; i++) {
			GAssetsManager.loadSound(sound[i]);
		}
		GAssetsManager.loadSound(MS.getChuSound(selectRoleId));//出场人声
		
		
		
		// 读取打包图片
		Tools.loadPackTextureRegion(7);
		Tools.loadPackTextureRegion(3);
		Tools.loadPackTextureRegion(4);

		// 读取粒子效果
		Tools.loadParticleEffect(35);
		Tools.loadParticleEffect(2);
		Tools.loadParticleEffect(14);
		Tools.loadParticleEffect(15);
		Tools.loadParticleEffect(17);
		Tools.loadParticleEffect(16);
		Tools.loadParticleEffect(0);
		Tools.loadParticleEffect(1);
		Tools.loadParticleEffect(3);
		Tools.loadParticleEffect(12);
		Tools.loadParticleEffect(13);
		Tools.loadParticleEffect(8);
		Tools.loadParticleEffect(9);
		Tools.loadParticleEffect(10);
		Tools.loadParticleEffect(11);
		Tools.loadParticleEffect(7);
		Tools.loadParticleEffect(4);
		Tools.loadParticleEffect(5);
		Tools.loadParticleEffect(6);

		GAssetsManager.loadActMap(act);

	}

	/**
	 * 卸载游戏资源
	 */
	public void unloadAssets() {
		
		GAssetsManager.unloadSpine(A.alienAnimationName(selectRoleId));
		GAssetsManager.unloadSpine(25);
		GAssetsManager.unloadSpine(0);
		GAssetsManager.unloadSpine(3);
		GAssetsManager.unloadSpine(2);
		for(int i=0;i<13;i++){
			GAssetsManager.unloadSpine(i+11);
		}
		
		GSound.clear();
		Tools.unloadPackTextureRegion(7);

		GAssetsManager.unloadActMap(act);// 地图

	}

	@Override
	public void pause() {
		Gdx.app.error("GDX", "GameScreen.pause()");
	}

	@Override
	public void render(float delta) {
		// Only the delta passed on is halved; the frame rate stays the same.
		super.render(decelerate ? delta / 2 : delta);
	}

	@Override
	public void resume() {
		Gdx.app.error("GDX", "GameScreen.resume()");
	}

	@Override
	public void run(float delta) {
		super.run(delta);
		gameLogic.run(delta);
		
		if (GMain.kbz1.intValue() == 1) {
			// isBanner adds up seconds: for example, 2.996 + 0.016 = 3.012 lies in (3, 4), so
			// banner 0 shows once. Setting the value to 99 keeps the test false from then on. This
			// runs only when GMain.kbz1 is 1.
			if ((isBanner = isBanner + delta) > 3 && isBanner < 4) {// 弹出banner
			GMessage.showBanner(0);
			isBanner = 99;

			}
		} 
		
	}
	/**
	 * Seconds since init, used for the banner delay, with 99 marking that the banner was already
	 * shown.
	 */
	float isBanner = 0;
}
