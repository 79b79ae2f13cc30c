/*
 * Runs one side-scrolling battle: the constructor loads the map's size, ground value and chain of
 * enemy waves, picks the background and music from the ground value, then creates the hidden
 * player character and plays its entrance. On each act call, a held direction is applied, the
 * character moves by the camera speed times delta, and moveSrceen checks whether to spawn a wave
 * before scrolling the stage so the character sits near SCREEN_POS. Waves follow each other
 * through nextOut, and each one sets the leftX, startX and rightX bounds that limit movement and
 * scrolling. The static isButtonPause flag stops movement and scrolling during the entrance and
 * the treasure-box popup, and is cleared when each ends.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GShapeTools;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.ActMap;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.group.ManageBg;
import com.selrelio.gameLogic.group.OutShow;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.tools.Tools;

public class GameControl extends Group {

	/** 摄像机跟随位置 */
	public final static int SCREEN_POS = 424;

	/**
	 * Set by the constructor, so getControl returns the most recently built instance.
	 */
	private static GameControl control;

	/** 摄像机每帧的平移量 */
	private float cameraSpeed;

	/**
	 * Target stage offset computed in moveSrceen and clamped to the scrollable range.
	 */
	private int tempX;

	/**
	 * X the character must reach before the pending wave spawns.
	 */
	private float startX;

	public static boolean isCardScreenBoss = false;

	/**
	 * Static and shared; while true, moveRole and scrolling stop, and isButtonPause() also reports
	 * the game-wide pause.
	 */
	private static boolean isButtonPause;

	/**
	 * True while no direction is held; runDir only pushes a direction while this is false.
	 */
	private static boolean isUP = true;

	private float mapWidth;
	private float mapHeight;
	/**
	 * Ground value from the map; its truncated int also selects the background and music.
	 */
	private float groound;

	/**
	 * Drop flag of the last spawned wave, consumed once that wave's enemies are gone.
	 */
	private boolean drop;

	/**
	 * Overwritten by alien.getCameraSpeed() at the start of every run, so 363 applies only before
	 * the first frame.
	 */
	private int CAMERA_SPEED = 363;

	private Alien alien;
	private ActMap actMap;

	/** 主角前进的方向 */
	private int dirKey = 1;

	private float leftX;

	/**
	 * Starts at the map width and is then replaced by each wave's right bound.
	 */
	private float rightX;

	private boolean isGo = false;

	// ui层
	private GameUI gameUI;

	/**
	 * Index into actMap.outEnemys of the next wave; -1 once the last wave has spawned, which stops
	 * all further checks.
	 */
	private int nextOut = 0;

	private int currentOut = 0;

	/**
	 * Set when a wave spawns so the next check may scroll the stage to catch up with the
	 * character.
	 */
	private boolean checkLocation;

	/**
	 * Enemy type codes read by getEnemyExp, getEnemyGold and getEnemyX.
	 */
	private final int small = 0, medium = 1, boss = 2;

	private AutoBg autoBg;

	private GParticleSystem showAlienParticle;

	private GParticleSystem outShowAlienParticle;

	public GameControl(String mapResId) {
		control = this;

		// load must run first, because ground and mapWidth are read on the next lines.
		load(mapResId);
		int temp = (int) groound;
		autoBg = ManageBg.getBg(temp, mapWidth);
		// The truncated ground picks the track, e.g. ground 2.7 gives "bgm_zhandou2.mp3".
		GameScreen.music = "bgm_zhandou" + temp + ".mp3";
		addActor(autoBg);

		showAlienParticle = GameAssist.getParticleSystem(0);
		outShowAlienParticle = GameAssist.getParticleSystem(1);
		init();
	}

	/**
	 * Builds the reward list from task config 1 for the current rank; with no task or no data it
	 * logs and spawns no chest.
	 */
	private void box() {
		TaskConfig taskconfig = EntityData.getTaskconfig(1);
		final TaskConfig.Task task = taskconfig.getTask(GameLogic.getRank());
		if (task == null) {
			Gdx.app.error("GDX", "GameControl.box()::::::::::: task is null " + taskconfig.toString());
			return;
		}
		Array<DefaultData> data = task.getData();
		final int size = data.size;
		if (size == 0) {
			Gdx.app.error("GDX", "GameControl.box():::::::::::task.getData().size is 0 " + task.toString());
			return;
		}

		// Chest appears 100 px ahead in the facing direction, e.g. x 500 with dir -1 gives 400.
		float x = alien.getX() + 100 * alien.getDir();
		float y = alien.getY();
		final SpineActor actor = new SpineActor("baoxiang");
		final ReceiveGroup group = ReceiveGroup.receiveGroup();
		group.initUI();
		group.setPosition(0, 0);

		// Runs when the reward group finishes: unpauses, fades the chest out and re-enables
		// movement.
		group.setEndRunnable(new Runnable() {
			@Override
			public void run() {
				GameLogic.setPause(false);
				gameUI.pauseButton(false);
				actor.addAction(Actions.sequence(Actions.alpha(0.1f, 0.1f), Actions.removeActor()));
				buttonResume();
			}
		});

		if (ADInfo.isADSubPayOpen() && !PopUp.isA() && GMessage.isBestirAd()) {
			group.addReceive(ADMessage.initActivityGiftAD(7, new ADNoticeInterface() {
				@Override
                public void sendSuccess() {
				}

				@Override
                public void sendFail() {
				}

				@Override
                public void sendCancel() {
				}
			}));
		}else{
			// Each reward key is read before its entry is freed, and the list is cleared
			// afterwards, so the task's data is used up.
			for (int i = 0; i < size; i++) {
				int key = data.get(i).intValue;
				data.get(i).free();
				group.addReceive(PopUp.battlefieldBox(key));
			}
			data.clear();
		}

		if (PopUp.isBoxPopFee() && !ADInfo.isADSubPayOpen()) {
			group.addReceive(PopUp.box());
		}

		actor.setAnimation(0, "Close", true);
		actor.setPosition(x, y);
		// Only after the chest's arrival action does it open, pause the game and show the rewards.
		actor.addAction(Actions.sequence(GameAssist.getBoxAction(x, y), Actions.run(new Runnable() {

			@Override
			public void run() {
				actor.setAnimation(0, "open", false);
				GameLogic.setPause(true);
				gameUI.pauseButton(true);
				buttonPause();
				gameUI.addActor(group);
				group.start();
			}
		})));
		GameStage.addToLayer(GameLayer.ui, actor);

	}

	public static void buttonPause() {
		isButtonPause = true;
	}

	public static void buttonResume() {
		isButtonPause = false;
	}

	/**
	 * E.g. clamp(-30, 0, 800) returns 0 and clamp(900, 0, 800) returns 800.
	 */
	public static int clamp(int x, int min, int max) {
		if (x < min) {
			return min;
		}
		if (x > max) {
			return max;
		}
		return x;
	}

	public static GameControl getControl() {
		return control;
	}

	private void init() {
		alien = GameLogic.createAlien(GameData.getCurrentAlienId());
		alien.setPosition(SCREEN_POS, 340);
		alien.setVisible(false);
		GameLogic.addlien(alien);

		outAlien();

	}

	public static boolean isButtonPause() {
		return isButtonPause || GameLogic.isGamePause();
	}

	/**
	 * True means the camera holds still: e.g. leftX 0, moving left at x 400 gives 400 - 424 = -24
	 * <= 0; rightX 2000, moving right at x 1700 gives 2124 >= 2000.
	 */
	private boolean isCanMove(float alienX, int screenPos, boolean isRight) {
		if (!isRight && alienX - screenPos <= leftX) {
			return true;

		} else if (isRight && (screenPos + alienX >= rightX)) {
			return true;

		}
		return false;

	}

	public static boolean isKeyUp() {
		return isUP;
	}

	private void load(String mapResId) {
		actMap = GAssetsManager.getActMap(mapResId);
		mapWidth = actMap.width;
		mapHeight = actMap.height;

		groound = actMap.ground;

		rightX = mapWidth;
		sizeBy(mapWidth, mapHeight);

	}

	private void moveRole(float dt) {
		// 玩家操作暂停时
		if (isButtonPause) {
			return;
		}

		// Signed step for this frame, e.g. 363 * 0.016 * 1 ≈ 5.8 px.
		float x = CAMERA_SPEED * dt * alien.getDir();

		if (alien.isBack() || alien.isAtkMover()) {
			x = alien.getX() + alien.getMoveDir() * x;
		} else if (alien.isMoveing()) {
			x = alien.getX() + x;
		} else {
			// In any other state the character does not move this frame.
			return;
		}

		// Kept between the current scroll offset and the wave's right bound, and then inside the
		// map.
		if (x > rightX) {
			x = rightX;
		} else if (x < Tools.setOffX) {
			x = Tools.setOffX;

		}

		// 当主角移动出地图边界时
		if (x < 0) {
			x = 0;
		} else if (x > mapWidth) {
			x = mapWidth;
		}

		alien.setX(x);

	}

	private void outAlien() {
		// Input stays paused until outParticle's story or runnable finishes.
		buttonPause();
		final OutShow killShow = new OutShow();
		killShow.setRunnable(new Runnable() {

			@Override
			public void run() {
				outParticle();
			}
		});
		final int id = GameData.getCurrentAlienId();
		killShow.initUI(id);
		killShow.setPosition(getX(), getY());
		addAction(Actions.delay(0.05f, Actions.run(new Runnable() {

			@Override
			public void run() {
				GSound.playSound(MS.getChuSound(id));
				GameStage.addToLayer(GameLayer.sprite, killShow);
			}
		})));
	}

	/**
	 * 出怪检测
	 * */
	private void outEnemyCheck(float alienX) {
		// Nothing happens while enemies remain or after the last wave.
		if (GameLogic.getEnemys().size > 0 || nextOut == -1) {
			return;
		}
		OutEnemy outEnemy = actMap.outEnemys.get(nextOut);
		if (outEnemy == null) {
			return;
		}

		// Bounds of the pending wave apply before it spawns, so the character cannot pass its
		// rightX.
		startX = outEnemy.startX;
		rightX = outEnemy.rightX;
		if (checkLocation) {
			checkLocation = false;
			float x = alien.getX();
			// E.g. offset 0 and x 600: a = 424, b = 1024; if rightX > 1024 the stage moves 176 so
			// the character is back at SCREEN_POS.
			float a = Tools.setOffX + SCREEN_POS;
			if (x > a) {
				float b = x + SCREEN_POS;
				if (b < rightX) {
					float abs = x - a;
					getControl().translate(abs);
				}
			}

		}

		// Checked before the new wave's flag is read, so the chest belongs to the wave just
		// cleared.
		if (drop) {
			Gdx.app.error("GDX", "GameControl.outEnemyCheck() 此处是宝箱掉落噻");
			drop = false;
			box();
		}

		// The wave spawns once the character reaches startX; until then isGo stays true.
		if (alienX < startX) {
			isGo = true;
		} else {
			isGo = false;
			currentOut = outEnemy.id;
			nextOut = outEnemy.nextId;
			leftX = outEnemy.leftX;
			drop = outEnemy.drop;
			checkLocation = true;
			GameLogic.outEnemy(outEnemy);

			if (nextOut == -1) {
				GameLogic.lastWave = true;

			}

		}

	}

	/** 主角出场特效 */
	private void outParticle() {

		// Entry effect, then after 0.65 s the character and UI appear and the rank's "start" story
		// runs if there is one.
		outShowAlienParticle.create(GameLogic.getpEffectFS(), SCREEN_POS, 300);

		GSound.playSound(6);
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				buttonResume();
				Teaching.getTeaching().checkTeach(1, 4);
			}
		};
		final StoryGroup group = StoryGroup.getStoryGroup();
		// The last argument is true only for rank type 1.
		final boolean have = group.have(GameLogic.getRank(), "start", GameLogic.getRankType() == 1);

		addAction(Actions.delay(0.65f, Actions.run(new Runnable() {

			@Override
			public void run() {
				alien.setVisible(true);
				gameUI.setVisible(true);
				if (have) {
					group.initUI();
					group.setEndRunnable(runnable);
					GameStage.addToLayer(GameLayer.top, group);
				} else {
					runnable.run();
				}
			}
		})));

	}

	private void run(float dt) {
		// Refreshed first so movement and scrolling use the same speed this frame.
		CAMERA_SPEED = alien.getCameraSpeed();

		moveRole(dt);
		moveSrceen(alien.getX(), alien.getY(), dirKey == 1, dt);

	}

	private void runDir() {
		if (!isUP) {
			alien.runDir(dirKey);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Held direction is applied before moving so the step uses the new facing.
		runDir();
		run(delta);

	}

	/** 主角攻击 */
	public void attack() {
		alien.attack();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Debug lines: blue at leftX, red at startX, yellow ending at rightX.
		if (getDebug()) {

			GShapeTools.drawRectangle(batch, Color.BLUE, leftX, 0, 4, GMain.GAME_HEIGHT, true);
			GShapeTools.drawRectangle(batch, Color.RED, startX, 0, 2, GMain.GAME_HEIGHT, true);
			GShapeTools.drawRectangle(batch, Color.YELLOW, rightX - 4, 0, 4, GMain.GAME_HEIGHT, true);

		}
	}

	public ActMap getActMap() {
		return actMap;
	}

	public int getCurrentOut() {
		return currentOut;
	}

	public int getEndHp() {
		return actMap.endHp;
	}

	public int getEndTime() {
		return actMap.endTime;
	}

	/** 得到敌人经验 */
	public int getEnemyExp(int type) {
		// Unknown types give 0; gold and x offset follow the same mapping.
		int exp = 0;
		switch (type) {
		case small:
			exp = actMap.smallExp;
			break;
		case medium:
			exp = actMap.mediumExp;
			break;
		case boss:
			exp = actMap.bossExp;
			break;

		default:
			break;
		}

		return exp;
	}

	/** 得到敌人金币 */
	public int getEnemyGold(int type) {
		int gold = 0;
		switch (type) {
		case small:
			gold = actMap.smallGold;
			break;
		case medium:
			gold = actMap.mediumGold;
			break;
		case boss:
			gold = actMap.bossGold;
			break;

		default:
			break;
		}
		return gold;
	}

	/** 得到敌人x平移 */
	public int getEnemyX(int type) {
		int x = 0;
		switch (type) {
		case small:
			x = actMap.smallX;
			break;
		case medium:
			x = actMap.mediumX;
			break;
		case boss:
			x = actMap.bossX;
			break;

		default:
			break;
		}
		return x;
	}

	public float getGroound() {
		return groound;
	}

	public float getMapHeight() {
		return mapHeight;
	}

	public float getMapWidth() {
		return mapWidth;
	}

	public float getMaxHp() {
		return alien.getMaxHp();
	}

	/**
	 * 下一波出怪的编号
	 * */
	public int getNextOut() {
		return nextOut;
	}

	public void hideBg() {
		autoBg.setVisible(false);
	}

	public boolean isControl() {
		// True if any listed character state or either pause holds.
		if (alien.isControl() || alien.isAtkOrSkill() || alien.isFast() || !alien.isAlive() || isButtonPause()) {
			return true;
		}
		return false;
	}

	public boolean isGo() {
		return isGo;
	}

	public void moveFast(int downType) {
		// Ignored once the character is dead or the boss has died.
		if (!alien.isAlive()) {
			return;
		} else if (GameLogic.isBossDeath()) {
			return;
		}
		isUP = false;
		dirKey = downType;
		Gdx.app.log("GDX", "GameControl.moveFast():" + dirKey + ": :" + alien.getDir());
		runDir();
		alien.moveFast();

	}

	public void moveSlow(int downType) {
		if (!alien.isAlive()) {
			return;
		} else if (GameLogic.isBossDeath()) {
			return;
		}
		isUP = false;
		dirKey = downType;
		alien.moveSlow();
	}

	/**
	 * 传入主角X，Y 及方向 摄像机移动，
	 * 
	 */
	public void moveSrceen(float alienX, float alienY, boolean isRight, float dt) {
		// Runs before the pause check, so waves and chests are still handled while movement is
		// paused.
		outEnemyCheck(alienX);
		if (isButtonPause) {
			return;
		}

		// 得到翻页 的位置值
		if (!isCanMove(alienX, SCREEN_POS, isRight)) {

			// Target keeps the character at SCREEN_POS, clamped to 0..mapWidth - GAME_WIDTH.
			tempX = (int) (alienX - SCREEN_POS);
			tempX = clamp(tempX, 0, (int) (getMapWidth() - GMain.GAME_WIDTH));
			float dis = CAMERA_SPEED * dt;

			// Scrolls only in the travel direction, at most dis per frame.
			if (!isRight) {
				if ((Tools.setOffX > tempX)) {
					if (Tools.setOffX - dis < tempX) {
						cameraSpeed = tempX - Tools.setOffX;
					} else {
						cameraSpeed = -dis;
					}

					translate(cameraSpeed);
				}
			} else if (Tools.setOffX < tempX) {
				// Final step lands exactly: offset 100, target 103, dis 5.8 gives a step of 3.
				if (Tools.setOffX + dis > tempX) {
					cameraSpeed = tempX - Tools.setOffX;
				} else {
					cameraSpeed = dis;
				}

				translate(cameraSpeed);
			}

		}
	}

	public void reset() {

	}

	/** 主角复活 */
	public void revive() {
		alien.revive();
	}

	public void setMapHeight(float mapHeight) {
		this.mapHeight = mapHeight;
	}

	public void setMapWidth(float mapWidth) {
		this.mapWidth = mapWidth;
	}

	public void setUIGroup(GameUI gameUI) {
		this.gameUI = gameUI;

	}

	public void showAlienChange() {
		alien.particleA(showAlienParticle);
	}

	public void showBg() {
		autoBg.setVisible(true);
	}

	public void skill(int index) {
		alien.sendSkill(index);
	}

	public void stopMove() {
		// Stops runDir from pushing a direction on later frames.
		isUP = true;
		alien.stopMove();
	}

	public void translate(float cameraSpeed) {
		GameStage.translate(cameraSpeed, 0);
		// The background gets Tools.setOffX after the stage moves, so it follows the scroll.
		autoBg.setOffx(Tools.setOffX);
	}

}
