/*
 * Sets up the libGDX game on a fixed 848x480 virtual stage and holds static flags that other
 * classes read and set. The constructor stores the instance for getGMain and stamps the loading
 * start time; create then unpacks assets, initialises the stage and tools, picks the first screen
 * from OS, and registers a per-frame key watcher.
 */
package com.selrelio;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.util.GDirectedGame;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.Util;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.ShowScreen;
import com.selrelio.screen.MenuScreen;
import com.selrelio.tools.Tools;

public class GMain extends GDirectedGame {
	public static final int GAME_WIDTH = 848, GAME_HEIGHT = 480;
	public static final float GW2 = GAME_WIDTH/2f, GH2 = GAME_HEIGHT/2f;

	private static GMain me;
	public static String version;
	public static float sceenWidth, sceenHeight;

	public static boolean isTeachJump = false;//是否在教底跳
	public static boolean index = false;
	public static boolean isStartGameGift = false;//单独购买礼包
	public static boolean OS = false;//是否有开始场景
	public static boolean isHuaWei = false;//是否是华为
	public static Integer kbz1 = 1;

	public GMain(String version)
	{
		// Each new GMain overwrites the static me, so getGMain returns the most recently
		// constructed one.
		this.me = this;
		this.version = version;
		LoadingGroup.startCountTime = System.currentTimeMillis();
	}


	public static GMain getGMain(){
		return me;
	}

	@Override
	public void create() {
		ADCountdown.initADCountdown();
		// Assets for this version are unpacked before the stage, tools and first screen are built.
		Util.unzipToLocal(version);
		
		sceenWidth = Gdx.graphics.getWidth();
		sceenHeight = Gdx.graphics.getHeight();
		
		Gdx.app.setLogLevel(0);
		GameStage.init(GAME_WIDTH, GAME_HEIGHT);
		Tools.initTools(false);
		com.selrelio.tools.Util.pauseExit();
		GameAssist.initColos();
		// With OS true the game opens straight on MenuScreen; otherwise ShowScreen comes first.
		if (OS) {
			setScreen(new MenuScreen());
		} else {
			setScreen(new ShowScreen());
		}

		GameStage.registerUpdateService("deviceKeyUpdate", new GameStage.GUpdateService()
		{
			private boolean isKeyPressed = false;
			public boolean update(float delta)
			{
				// isKeyPressed latches until key code 67 is released, so holding the key runs the
				// exit Runnable only once, and only while no exit is already under way.
				if ((!isKeyPressed) && (GScreen.isKeyPressed(67))) {
					isKeyPressed = true;

					if (!com.selrelio.tools.Util.isExit()) {
						System.out.println("GUpdateService().update():Key");
						Runnable run = com.selrelio.tools.Util.getExit();
						if (run != null)
							run.run();
						return false;
					}
				} else if (!GScreen.isKeyPressed(67)) {
					isKeyPressed = false;
				}

				// The service returns false on every path.
				return false;
			}
		});
	}

}
