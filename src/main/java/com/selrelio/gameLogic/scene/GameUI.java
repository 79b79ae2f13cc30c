/*
 * Builds and drives the in-game HUD (heads-up display): the player and boss health bars, the
 * attack, skill, kill and direction buttons, the pause button and a blinking "go" marker. Game
 * code talks to it through three registered GEvent channels (0 for boss, 1 for the player's alien,
 * 3 for kill points), whose handlers update the bars or start end-of-level and boss-entry
 * sequences. Timed camera sequences are queued on one hidden child actor so they advance on each
 * act pass. Hiding the group pauses the skill timers and cancels button input; showing it resumes
 * them. The newest instance is kept in a static field until clear() runs.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.GMain;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GImage;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.SkillButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.ActivityFrame;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.sg.client.entity.RankResult;

public class GameUI extends Group {
	/** 控制区：暂停; 底层： 血条，怒气条，Boss血条 */
	private static GameUI gameUI;
	/**
	 * Host actor for stage-level action sequences (zoom, camera move, then a Runnable). It is a
	 * child of this group, so its actions advance even while the HUD is hidden.
	 */
	private Actor actions = new Actor();
	/** 底层：主角血条 */
	private Group alienHpGroup;
	private GProgressActor alienHp;
	/** 底层：Boss血条 */
	private Group enemyHpGroup;
	private GProgressActor enemyHp;
	private TextureActor head;
	private GameParticle alienHpRed;
	/** 底层：是否小于30%血量 */
	private boolean low30 = false;
	private int alienId;
	private Array<SkillButton> skillButtons = new Array<SkillButton>(4);
	private KillButton killButton;
	private MoveButton moveButton;
	/** 控制区：大招按钮 位置 */
	private int[][] skillPostion = { { 646, 402 }, { 653, 329 },
			{ 711, 278 }, { 781, 279 } };

	/**
	 * Returns the most recently constructed instance, or null after clear().
	 */
	public static GameUI getGameUI() {
		return gameUI;
	}

	private GameControl gameControl;

	/**
	 * The build order matters: setVisible(false) at the end calls pauseButton(true), which uses
	 * skillButtons and moveButton, so they must exist by then. The ad offset is reset before any
	 * button reads it.
	 */
	public GameUI(GameControl ctrl) {
		if (ADInfo.isADSubPayOpen() && !PopUp.isA()) {
			ADMessage.ADButtonYSet = 0;
		}
		low30 = false;
		alienId = GameData.getCurrentAlienId();
		setTransform(false);
		gameControl = ctrl;
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

		/** 底层 **/
		addActor(actions);// 改变Actor
		leftHp();// 主角血条
		rightHp();// Boss 血条

		/** 控制区 **/
		addButtonAttack();// 普通攻击
		addSkillButton();// 分身大招
		addButtonMove();// 方向
		addPause();// 暂停
		addGo();
		addEvents();
		setVisible(false);
		this.gameUI = this;
	}

	/**
	 * Stops looping sound 73 and frees the low-health particle if one is set. It runs before both
	 * the victory and the defeat sequences.
	 */
	private void stopLow30() {
		GSound.stopSound(73);
		if (alienHpRed != null) {
			alienHpRed.free();
		}
	}

	/** 底层：主角血条 */
	private void leftHp() {
		// Player bar: its maximum comes from gameControl.getMaxHp(). The portrait image id is the
		// alien id plus 451, so alien 2 uses image 453.
		alienHpGroup = new Group();
		alienHp = new GProgressActor(Tools.getImage(401), Tools.getImage(403));
		alienHp.setFgXY(82, 10);
		alienHp.setMax(gameControl.getMaxHp());
		alienHp.setPosition(0, 0);
		TextureActor alienHead = new TextureActor(Tools.getImage(GameData
				.getCurrentAlienId() + 451));
		alienHead.setPosition(17, 7);
		alienHpGroup.setSize(alienHp.getWidth(), alienHp.getHeight());
		alienHpGroup.addActor(alienHp);
		alienHpGroup.addActor(alienHead);
		addActor(alienHpGroup);

		// During an activity, the shared ActivityFrame is re-initialised and attached under the
		// health bar at 70% scale.
		if (PopUp.isActivity()) {
			ActivityFrame collActivityFrame = ActivityFrame
					.getActivityFrame();
			collActivityFrame.init();
			collActivityFrame.setPosition(98, 47);
			collActivityFrame.setScale(0.7f);
			addActor(collActivityFrame);
		}
	}

	/** 底层：Boss 血条 */
	private void rightHp() {
		// Boss bar: it starts hidden with a placeholder maximum of 100. Boss event 1 later sets
		// the real maximum and the portrait, then shows the bar.
		enemyHpGroup = new Group();
		final GNumSprite bossHpCount = GNumSprite.getNumSprite(
				Tools.getImage(378), "x5", "x", -5, (byte) 0);
		bossHpCount.setPosition(-37, 4);
		enemyHp = new GProgressActor(Tools.getImage(402), Tools.getImage(415),
				Tools.getImage(416), Tools.getImage(417), Tools.getImage(418),
				Tools.getImage(419));
		enemyHp.setFgXY(31, 8);
		enemyHp.setLeft(true);
		enemyHp.setPosition(0, 0);
		enemyHp.setMax(100);
		enemyHpGroup.setSize(enemyHp.getWidth(), enemyHp.getHeight());
		enemyHpGroup.setPosition(480.0F, 0);
		enemyHpGroup.setVisible(false);
		enemyHpGroup.addActor(bossHpCount);
		enemyHpGroup.addActor(enemyHp);
		head = new TextureActor();
		head.setPosition(207, 7);
		enemyHpGroup.addActor(head);
		addActor(enemyHpGroup);
		// The listener's change value drives the remaining-bar counter text as change + 1, so a
		// change of 2 shows "x3".
		enemyHp.setChangeListener(new GProgressActor.ProgressChange() {
			@Override
			public void end() {
				Gdx.app.debug("GDX", "GameUI.rightHp().new ProgressChange() {...}.end()");
			}

			@Override
			public void change(int change) {
				bossHpCount.setNum("x" + (change + 1));
			}
		});
	}

	/** 控制区：普通攻击 */
	private void addButtonAttack() {
		// The attack button is refused while gameControl.isControl() is true; releasing it calls
		// gameControl.attack().
		int attackId = A.getAttackIconResId(alienId);
		AttackButton attack = new AttackButton(Tools.getImage(attackId));
		attack.setName("AttackButton");

		attack.setPosition(717, 345 + ADMessage.ADButtonYSet);
		attack.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public boolean check(InputEvent event, float x, float y,
					int pointer, int button) {
				return !gameControl.isControl();
			}

			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				gameControl.attack();
			}
		});
		addActor(attack);
	}

	/**
	 * Single taps move slowly whenever the game is not paused. Double-direction dashes also
	 * require the tutorial step to be past 5. stop() is not gated, so releasing always halts
	 * movement, even while paused.
	 */
	private void addButtonMove() {
		moveButton = new MoveButton(Tools.getImage(412), Tools.getImage(413),
				Tools.getImage(411));
		moveButton.setPosition(33, 360 + ADMessage.ADButtonYSet);
		moveButton.setButtonListener(new DirButtonListener() {
			@Override
			public void direction(InputEvent event, float x, float y, int dir) {
				if (!GameLogic.isGamePause())
					gameControl.moveSlow(dir);
			}

			@Override
			public void doubleDirection(InputEvent event, float x, float y,
					int dir) {
				if (!GameLogic.isGamePause() && Teaching.getChildId() > 5) {
					gameControl.moveFast(dir);
				}
			}

			@Override
			public void stop(InputEvent event, float x, float y) {
				gameControl.stopMove();
			}
		});
		addActor(moveButton);

	}

	/**
	 * 控制区：第几个大招 (1,2,3,4)-->(0,1,2,3)
	 */
	private void addSkillButton() {
		// The skill map must hold entries for ids 1 to 4, because each button reads its cooldown
		// from skill.get(id).
		ObjectMap<Integer, SkillData> skill = GameData.getCurrentAlien()
				.getSkills();
		for (int i = 0; i < 4; i++) {
			int skillId = A.getSkillResId(alienId, i);
			// The loop index i (0 to 3) is mapped to skill id i + 1. The final copy is captured by
			// the listener so each button fires its own skill.
			final int id = i + 1;
			SkillButton skillButton = new SkillButton(Tools.getImage(skillId),
					Tools.getImage(414), Tools.getImage(414));
			skillButton.setName("SkillButton" + id);
			skillButton.setPosition(skillPostion[i][0], skillPostion[i][1] + ADMessage.ADButtonYSet);
			skillButton.setEndTimer(skill.get(id).getCd());
			skillButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
				@Override
				public boolean check(InputEvent event, float x, float y,
						int pointer, int button) {
					return !gameControl.isControl();
				}

				@Override
				public void up(InputEvent event, float x, float y, int pointer,
						int button) {
					gameControl.skill(id);
				}
			});
			skillButtons.add(skillButton);
			addActor(skillButton);
		}

		// The kill button image is 457 plus the alien id. The button is hidden until the tutorial
		// step passes 17. It can only be pressed while no control lock is active and GameLogic
		// reports that sliding is available.
		killButton = new KillButton(Tools.getImage(457 + alienId),
				Tools.getImage(456));
		killButton.setPosition(533, 368 + ADMessage.ADButtonYSet);
		killButton.setVisible(Teaching.getChildId() > 17);
		addActor(killButton);
		killButton.setUplistener(new CheckUpListener() {

			@Override
			public boolean check(InputEvent event, float x, float y,
					int pointer, int button) {
				return !gameControl.isControl() && GameLogic.isSliding();
			}

			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				GSound.playSound(10);
				// Resets the kill gauge before sliding() starts the sequence; the gauge is
				// refilled by kill events and the +5 bonus in gRunnable.end.
				killButton.reset();

				sliding();
			}
		});

	}

	public void setSkillShow(boolean show) {
		for (int i = 0; i < skillButtons.size; i++) {
			skillButtons.get(i).setVisible(show);
		}
	}

	public void setKillSow(boolean show) {
		killButton.setVisible(show);
	}

	/** 存过关档 **/
	private void failureGive() {
		// Adds the rewards earned so far in the level, including extra gold, and the X consumed.
		// Wealth is saved before the general data.
		int exp = GameLogic.getGameExp();
		int gold = GameLogic.getGameGold() + GameLogic.getExtraGold();
		int x = GameLogic.getGameX();
		GameData.getWealth().addGold(gold);
		GameData.getWealth().addConsumeX(x);
		GameData.getCurrentAlien().addExp(exp);
		GameData.writeWealth();
		GameData.writeData();
	}

	/** 游戏结束（失败结算） **/

	private void gameOverFailure() {
		// Shows the revive offer unless GMessage.isNosdk() is true. Accepting restores the bar
		// maximum, revives the alien and clears the low-health flag. Cancelling, or having no SDK,
		// pays out failureGive() and shows the failure screen.
		GameScreen.decelerate = false;
		setVisible(true);
		Revive reviveUI = new Revive();
		reviveUI.initUI();
		reviveUI.setNotice(new NoticeInterface.NoticeAdapter() {
			@Override
			public void sendSuccess() {
				alienHp.setMax(gameControl.getMaxHp());
				gameControl.revive();
				low30 = false;
				GameAssist.addBuySuccess(gameUI);
			}

			@Override
			public void sendCancel() {
				failureGive();
				GameFailure failure = new GameFailure();
				failure.initUI();
				GameUI.this.addActor(failure);
			}
		});
		if (!GMessage.isNosdk()) {
			addActor(reviveUI);
		} else {
			failureGive();
			GameFailure failure = new GameFailure();
			failure.initUI();
			GameUI.this.addActor(failure);
		}
	}

	private void gameShow(final Runnable runnable) {
		stopLow30();
		// The particle is placed at the screen's horizontal centre offset, Tools.setOffX + 424.
		// Its per-frame action keeps re-pinning x there as the offset changes.
		GSound.playSound(78);
		GameAssist
				.addParticle(2, GameLogic.getpEffectFS(), Tools.setOffX + 424.0f, 240.0f)
				.addAction(
						GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
							@Override
							public boolean run(float personTime, Actor ac) {
								ac.setX(Tools.setOffX + 424);
								return false;
							}
						})
				);
		// Hides the HUD, zooms the stage to 0.85 and turns on slow motion. A 3-second fade scales
		// the stage back to 1.0, and only then is the runnable run.
		setVisible(false);
		GameStage.setZoom(0.85f);
		GameScreen.decelerate = true;
		final CustomActions.StageScaleToAction to = CustomActions.stageScale(1.0f, 3.0f,
				Interpolation.fade);
		final RunnableAction runnableAction = Actions.run(runnable);

		actions.addAction(Actions.sequence(to, runnableAction));
	}

	/** 游戏结束（胜利结算）） **/

	private void success() {
		// Checks for an "end" story for this rank, passing whether the rank type is 1. After the
		// zoom-out, it plays that story first, with the result screen as its end callback, or goes
		// straight to the result screen.
		stopLow30();
		GSound.playSound(69);
		final StoryGroup endStory = StoryGroup.getStoryGroup();
		final boolean have = endStory.have(GameLogic.getRank(), "end",
				(GameLogic.getRankType() == 1) ? true : false);
		final Runnable endRunnable = new Runnable() {

			@Override
			public void run() {
				gameOverSuccess();
			}
		};
		gameShow(new Runnable() {

			@Override
			public void run() {
				GameScreen.decelerate = false;
				setVisible(true);
				if (have) {
					endStory.initUI();
					endStory.setEndRunnable(endRunnable);
					GameStage.addToLayer(GameLayer.top, endStory);
				} else {
					endRunnable.run();
				}
			}
		});
	}

	/**
	 * Rewards come from the rank table. Rank type 2 scales them with ceiling rounding: exp times
	 * 2, gold times 1.8, crystals times 1.6, so 7 crystals become 12. The hp star is met when the
	 * remaining hp percent is at least the target, for example 45 against 40. The time star is met
	 * when the game time does not exceed the limit.
	 */
	private void gameOverSuccess() {
		GameSuccess success = new GameSuccess();
		RankResult result = EntityData.getRankToId(GameLogic.getRank());
		int exp = result.getExp();
		int gold = result.getGold();
		int x = result.getXCrystal();
		boolean conditionExp = true, conditionTime = true;
		if (GameLogic.getRankType() == 2) {
			exp = (int) Math.ceil(result.getExp() * 2);
			gold = (int) Math.ceil(result.getGold() * 1.8f);
			x = (int) Math.ceil(result.getXCrystal() * 1.6f);
		}
		success.setInfo(exp, gold, x);
		int hp = GameControl.getControl().getEndHp();
		int time = GameControl.getControl().getEndTime();
		success.setNumber(hp, time);

		float gameTime = GameLogic.getGameTime();
		conditionExp = alienHp.getPercent() * 100 >= hp;
		conditionTime = gameTime <= time;
		success.setComplete(conditionExp, conditionTime);
		success.initUI();
		addActor(success);
	}

	/**
	 * Stores the intro in the boss field, which boss event 4 uses later. Event 3, which leads
	 * here, must therefore come before event 4.
	 */
	private void showBoss() {
		GameLogic.alienVisible(false);
		GameStage.setZoom(0.9f);
		boss = new ComeBoss();
		boss.initUI(GameLogic.getEnemyBoss().getMonsterId());
		GameStage.addToLayer(GameLayer.top, boss);
	}

	/**
	 * oldX is the camera centre when sliding starts; newX is the slide target from
	 * GameLogic.slidingBegin().
	 */
	private float oldX = 0.0F;
	private float newX = 0.0F;
	private GRunnable<Boolean> gRunnable = new GRunnable<Boolean>() {

		@Override
		public void start(Boolean t) {
			GameLogic.alienVisible(false);
			if (newX < 424) {
				newX = oldX;
			} else if (newX > (gameControl.getMapWidth() - 424)) {
				newX = gameControl.getMapWidth() - 424;
			}
			GameControl.getControl().translate(newX - oldX);
		}

		@Override
		public void end(Boolean t) {
			if (t) {
				killButton.addValue(5);
			}
			GameUI.this.setVisible(true);
			GameLogic.alienVisible(true);
			GameControl.getControl().translate(oldX - newX);
			GameLogic.slidingEnd();
			GameLogic.setStart(true);
			GameControl.buttonResume();
		}
	};

	/**
	 * Freezes game logic and buttons, hides the HUD and makes the alien unhittable before the
	 * SlidingGroup takes over. Control returns through gRunnable.
	 */
	private void sliding() {
		GameLogic.setStart(false);
		GameControl.buttonPause();
		setVisible(false);
		GameLogic.getAlien().setCanHit(false);
		oldX = Tools.setOffX + 424;
		newX = GameLogic.slidingBegin();
		gameControl.showAlienChange();
		SlidingGroup slidingGroup = new SlidingGroup();
		slidingGroup.setRun(gRunnable);
		slidingGroup.initUI();
		GameStage.addToLayer(GameLayer.bottom, slidingGroup);
	}

	@Override
	public void act(float delta) {
		// Re-anchors the HUD to the current horizontal view offset before the children act, so the
		// controls stay fixed on screen.
		setX(Tools.setOffX);
		super.act(delta);
	}

	// 冲刺动画
	private void moveScreen() {
		// Pans the stage 160 units to the right over 2 seconds. It then plays the rank's "out"
		// story, if there is one, and shows the boss intro when the story ends, or right away if
		// there is none.
		final CustomActions.StageMoveByAction move = CustomActions.stageMoveBy(160f, 0f, 2);

		final Runnable endRunnable = new Runnable() {

			@Override
			public void run() {
				showBoss();
			}
		};
		final StoryGroup outStory = StoryGroup.getStoryGroup();
		final boolean have = outStory.have(GameLogic.getRank(), "out",
				(GameLogic.getRankType() == 1) ? true : false);

		SequenceAction action = Actions.sequence(move, Actions.run(new Runnable() {
			@Override
			public void run() {
				if (have) {
					outStory.initUI();
					outStory.setEndRunnable(endRunnable);
					GameStage.addToLayer(GameLayer.top, outStory);
				} else {
					endRunnable.run();
				}
				Gdx.app.error("GDX", "GameUI.addEvents():::::::::move");
			}
		}));
		actions.addAction(action);
	}

	private ComeBoss boss;

	/**
	 * Handlers are registered once, from the constructor. In each channel, a "what" code that
	 * matches no case is ignored.
	 */
	private void addEvents() {
		GEvent event = GEvent.event(1);
		event.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData data) {
				int what = data.what;
				Gdx.app.debug("GDX",
						"GameUI.addEvents().new Execute() {...}.E_ALIEN:" + what);

				switch (what) {
				case 0:
					alienHp.setProgress(data.floatValue);
					// low30 latches the first drop below 30% and is cleared only on revive, so the
					// check fires once per life.
					if (!low30 && alienHp.getPercent() < 0.3f) {
						low30 = true;
						float x = alienHpGroup.getWidth() / 2;
						float y = alienHpGroup.getHeight() / 2;
						Gdx.app.error("GDX",
								"GameUI.addEvents().new Execute() {...}.execute() 血量不足");
					}
					break;

				// Code 6 is defeat: the zoom-out sequence runs before the revive or failure
				// screens.
				case 6:
					gameShow(new Runnable() {
						@Override
						public void run() {
							gameOverFailure();
						}
					});
					break;
				}
			}
		});

		GEvents.addEvent(event);

		GEvent killevent = GEvent.event(3);
		killevent.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData data) {
				Gdx.app.debug("GDX", "GameUI.addEvents().execute():" + data.toString());
				switch (data.what) {
				case 0:
					int count = data.intValue;
					killButton.addValue(count);
					break;
				}
			}
		});
		GEvents.addEvent(killevent);

		GEvent bossevent = GEvent.event(0);
		bossevent.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData data) {
				int what = data.what;
				Gdx.app.error("GDX",
						"GameUI.addEvents().new Execute() {...}.E_BOSS:" + what);

				switch (what) {
				case 0:
					enemyHp.setProgress(data.floatValue);
					break;
				case 1:
					// Code 1 is the boss arrival: it sets the real bar maximum and portrait, then
					// hides and pauses the HUD and switches to the boss music. Code 4 undoes the
					// hiding and pausing once the intro ends.
					enemyHp.setMax(data.floatValue);
					head.setRegion(Tools.getImage(A
							.getBossHeadResId(GameLogic.getEnemyBoss().getMonsterId())));
					enemyHpGroup.setVisible(true);
					setVisible(false);
					GameControl.buttonPause();// 暂停
					GameScreen.music = "bgm_boss.mp3";
					GameScreen.playGameMusic();
					break;
				case 2:
					enemyHpGroup.setVisible(false);
					success();
					break;
				case 3:// 进入BOSS场景
					moveScreen();
					break;
				case 4:// BOSS 出场消失 游戏初始化
					// boss is non-null only after showBoss() has run through event 3.
					boss.setPause();
					GameStage.setZoom(1.0f);
					GameControl.buttonResume();
					setVisible(true);
					GameLogic.alienVisible(true);
					GameLogic.setStart(true);// 进入战斗
					Teaching.getTeaching().checkTeach(4, 17);
					break;
				}
			}
		});
		GEvents.addEvent(bossevent);
	};

	// 添加按钮暂停
	public void addPause() {
		// Opens the settings panel as a pause menu. getTapCount() <= 1 ignores repeat taps in the
		// same tap sequence. The banner is shown here and cleared on close only when GMain.kbz1 is
		// 0.
		MyLog.Log_StackTrace("====addPause====");
		TextureButton TextureButton = new TextureButton(Tools.getImage(404));
		TextureButton.setPosition(790, 10);
		addActor(TextureButton);
		TextureButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					if (ADInfo.isADSubPayOpen()) {
						if (GMain.kbz1 == 0) {
							GMessage.showBanner(0);
						}
						ADMessage.sendAD(6,
								new ADNoticeInterface() {
									@Override
									public void sendSuccess() {
									}

									@Override
									public void sendCancel() {
									}

									@Override
									public void sendFail() {
									}

								});

					}

					MS.playButton();
					// Pauses the buttons, the game logic and the platform layer before the menu
					// opens. The close runnable resumes only the buttons.
					pauseButton(true);
					GameLogic.setPause(true);
					GMessage.pauseGame();
					SetUp setUp = new SetUp();
					setUp.initUI(true);
					setUp.setCloseRunnable(new Runnable() {
						@Override
						public void run() {
							if (ADInfo.isADSubPayOpen()) {
								if (GMain.kbz1 == 0) {
									GMessage.clearBanner();
								}
							}
							pauseButton(false);
						}
					});
					addActor(setUp);
					// Offers a gift popup when PopUp.isA() is false, GameData.delayTime is 0 and
					// the ad sub-pay mode is off.
					if (!PopUp.isA() && GameData.delayTime == 0
							&& !ADInfo.isADSubPayOpen()) {
						ReceiveGroup.showGifToGroup(GameUI.this, PopUp.ChoiceGift());
					}

				}

			}

		});

	}

	public void addGo() {
		// Skips acting while the game is paused, which freezes both the blink and the visibility
		// sync with gameControl.isGo().
		GImage go = new GImage(Tools.getImage(420)) {
			@Override
			public void act(float deltaTime) {
				if (!GameLogic.isGamePause()) {
					super.act(deltaTime);
					setVisible(gameControl.isGo());
				}
			}
		};
		go.setPosition(700, 195);
		// Blink loop: fade to 40% alpha over 0.6 s, snap back to full alpha, then hold for 1 s.
		go.addAction(Actions.repeat(
				RepeatAction.FOREVER,
				Actions.sequence(Actions.alpha(0.4f, 0.6f, Interpolation.linear),
						Actions.alpha(1.0f, 0.0f, Interpolation.linear),
						Actions.delay(1.0f))));
		addActor(go);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		this.pauseButton(visible == false);
	}

	/**
	 * When pausing, the skill presses and the joystick drag are cancelled so no press stays stuck
	 * while input is away. Resuming only clears the timer pause.
	 */
	public void pauseButton(boolean pause) {
		for (int i = 0; i < skillButtons.size; i++) {
			SkillButton skillButton = skillButtons.get(i);
			skillButton.setPause(pause);
			if (pause)
				skillButton.cancel();// 取消按钮事件
		}
		if (pause)
			moveButton.cancel();
	}

	@Override
	public void clear() {
		// Drops the static reference so getGameUI() no longer returns this detached HUD.
		super.clear();
		gameUI = null;
	}
}
