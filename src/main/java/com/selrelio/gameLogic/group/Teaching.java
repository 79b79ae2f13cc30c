/*
 * Runs a step-by-step tutorial over the game's libGDX stage. A singleton tracks a group id and a
 * step id (childId). executeTeaching shows a highlight shape for the current step, with an
 * optional tip bubble. checkTeach is the gate that callers use to start a group: it may jump or
 * rewind the step, then calls executeTeaching. A tap on a highlight calls next(), which bumps
 * childId (and groudId at some steps) and persists progress. touchDU then re-sends the tap at the
 * highlighted point to the stage and fires teachRun, so some steps chain straight into the next.
 * The same persisted record also holds a trial counter, purchase bit flags and a bulletin latch.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.GMain;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.listener.TouchListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameUI;
import com.selrelio.gameLogic.ui.Bulletin;
import com.selrelio.tools.Tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Singleton holder of tutorial progress; progress itself lives in static fields so readTeach and
 * writeTeach can load and save it without an instance.
 */
public class Teaching {
	public static final int T_OFF = 0;
	public static final int T_BENG = 1;
	public static final int T_ING = 2;
	public static final int T_SWITCH = 3;
	public static final int T_EDN = 4;

	/** 选择关卡 */
	public static final int C_GO_RANK = 1;
	public static final int C_SELECT_RANK = 2;
	/** 进入关卡 */
	public static final int C_GO_GAME = 3;
	/** 移动角色 */
	public static final int C_ROLE_MOVE = 4;
	/** 角色双击 */
	public static final int C_ROLE_DOUBLE = 6;
	/** 普通攻击 */
	public static final int C_ATTACK = 5;
	/** 技能指南 */
	public static final int C_SKILL = 7;
	/** 第一个关卡 */
	public static final int C_RANK_ONE = 8;
	/** 成功 */
	public static final int C_SUCCESS = 9;
	/** 通过 */
	public static final int C_PASS = 10;
	/** 强化英雄 */
	public static final int C_GO_ROLE = 11;
	/** 角色升级 */
	public static final int C_GO_UP = 12;
	/** 使用经验书 */
	public static final int C_USE_EXPBOOK = 13;
	/** 选择关卡二 */
	public static final int C_GO_RANK_TOW = 14;
	/** 选择关卡二 */
	public static final int C_SELECT_RANK_TOW = 15;
	/** 进入关卡二 */
	public static final int C_GO_GAME_TOW = 16;
	/**
	 * Second-round battle steps: C_KILL shows the rage-skill tip, C_SLIDE the swipe tip, and
	 * C_RANK_TOW only advances without showing anything.
	 */
	public static final int C_KILL = 17;
	public static final int C_SLIDE = 18;
	public static final int C_RANK_TOW = 19;
	public static final int C_SUCCESS_TOW = 20;
	public static final int C_PASS_TOW = 21;
	/**解锁召唤仪式*/
	public static final int C_GO_LOCK = 22;
	/**充能*/
	public static final int C_CHARGED = 23;
	/**充能成功*/
	public static final int C_CHARGED_SUCCESS = 24;
	/**强化技能*/
	public static final int C_GO_SKILL = 25;
	/**技能升级*/
	public static final int C_SKILL_UP = 26;
	/**技能升级成功*/
	public static final int C_SKILL_UP_SUCCESS = 27;
	
	/**
	 * childId holds this value once the tutorial is finished; checkTeach sets it when group 9 is
	 * left, and popActivityGif waits for it.
	 */
	public static final int C_END = 28;

	/**
	 * Group ids run upward from G_1. next bumps groudId at eight step boundaries, and checkTeach
	 * treats 10 or more as finished.
	 */
	public static final int G_1 = 1;
	public static final int G_2 = 2;
	public static final int G_3 = 3;
	public static final int G_4 = 4;
	public static final int G_5 = 5;
	public static final int G_6 = 6;
	public static final int G_7 = 7;
	public static final int G_8 = 8;
	public static final int G_9 = 9;
	public static final int G_10 = 10;
	/** 试用次数 */
	public static final int TRY = 1;
	/**
	 * Persisted through writeTeach; childId advances by numeric value, so the move step (4) is
	 * followed by attack (5) and then double-tap (6).
	 */
	public static int groudId = G_1;
	public static int childId = C_GO_RANK;
	/**
	 * Trial counter: TryEnd resets it to 4, nextTryOut adds one, and checkTeach sets it to 1 when
	 * it jumps into group 6.
	 */
	private static int tryOut = 4;
	/** gif购买 */
	private static int gifBuy = 0;
	/** bulletin*/
	private static int bulletinTime = 0;
	/** addBuy*/
	private static final int ONE_XS = 1, ONE_GIFS = 2, ONE_ACTIVITY = 4;
	private static Teaching teaching;
	/**
	 * Invisible carrier for delayed actions. Steps clear it and re-add it to the ui layer so it
	 * acts again.
	 */
	private Actor actor = new Actor();
	/**
	 * checkTeach sets this false when it starts a step, and next sets it true again. A second
	 * checkTeach before the player finishes the shown step therefore returns false.
	 */
	private boolean canNext = true;
	private TeachShape shape;
	/**
	 * Handles a tap on the highlight: stops the event, disables and frees the shape, then
	 * advances. next runs before touchDU, so when teachRun fires, childId already names the
	 * following step.
	 */
	private ClickListener touchListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			if (shape != null) {
				event.cancel();
				shape.setTouchable(Touchable.disabled);
				shape.addAction(CustomActions.FreeActor());
				next();
				Gdx.app.log("GDX_LOG", "Teaching.touchListene.clicked() x"
						+ x + " y" + y + " tx" + shape.getTx() + " ty"
						+ shape.getTy() + " ix" + Gdx.input.getX() + " iy"
						+ Gdx.input.getY());
				touchDU((int) shape.getTx(), (int) shape.getTy());
			}
		}
	};
	/** 点击后同时解除游戏暂停 */
	private ClickListener touchListenerTow = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			if (shape != null) {
				GameLogic.setPause(false);
				event.cancel();
				shape.setTouchable(Touchable.disabled);
				shape.addAction(CustomActions.FreeActor());
				next();
				Gdx.app.log("GDX_LOG", "Teaching.touchListene.clicked() x"
						+ x + " y" + y + " tx" + shape.getTx() + " ty"
						+ shape.getTy() + " ix" + Gdx.input.getX() + " iy"
						+ Gdx.input.getY());
				touchDU((int) shape.getTx(), (int) shape.getTy());
			}
		}
	};
	/**
	 * Callback that touchDU fires once after replaying a tap, then clears. A getRun instance here
	 * makes the next step appear without another checkTeach.
	 */
	private GRunnable<Object> teachRun;

	private Teaching() {

	}

	/**
	 * Resets the trial counter to 4 and persists it.
	 */
	public static void TryEnd() {
		tryOut = 4;
		writeTeach();
	}
	
	/**
	 * Polls each frame through the carrier actor until the enemy list is empty, then shows
	 * whatever step is current. Returning true ends the polling action.
	 */
	private void addCheckSkillAction() {
		actor.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			public boolean run(float delta, Actor actor) {
				if (GameLogic.getEnemys().size == 0) {
					executeTeaching();
					return true;
				}
				return false;
			}
		}));
	}

	/**
	 * ORs in the activity bit, keeping any other flags, and persists.
	 */
	public static void buyOneActivity() {
		gifBuy |= ONE_ACTIVITY;
		writeTeach();
	}

	/**
	 * Assigns exactly ONE_XS, so any other bit set earlier is cleared, then persists.
	 */
	public static void buyXS_Gif() {
		gifBuy = ONE_XS;
		writeTeach();
	}

	/**
	 * Removes the previous highlight from its parent and builds a new one around (tx, ty). It adds
	 * the tip at (50, 60) and a particle effect at the target. The result is returned, not stored,
	 * so each caller assigns it to shape.
	 */
	private TeachShape creatShape(float tx, float ty, float w, float h,
			String str) {
		if (shape != null) {
			shape.remove();
		}
		TeachShape shape = TeachShape.teachShape(tx, ty, w, h);

		Group tip = tip(str);
		tip.setPosition(50, 60);
		shape.addActor(tip);
		GameAssist.addParticle(38, shape, shape.getTx(), shape.getTy());
		return shape;
	}

	/**
	 * Same as above with the default 130 x 130 highlight.
	 */
	private TeachShape creatShape(float tx, float ty, String str) {
		return creatShape(tx, ty, 130, 130, str);
	}

	private TeachShape creatShapeNoTip(float tx, float ty) {
		return creatShapeNoTip(tx, ty, 130, 130);
	}

	/**
	 * Highlight without a tip bubble, for steps whose target needs no explanation.
	 */
	private TeachShape creatShapeNoTip(float tx, float ty, float w, float h) {
		if (shape != null) {
			shape.remove();
		}
		TeachShape shape = TeachShape.teachShape(tx, ty, w, h);
		GameAssist.addParticle(38, shape, shape.getTx(), shape.getTy());
		return shape;
	}

	/**
	 * Full-panel shape for the swipe step. The finger image starts at (550, 260), and repeat(-1)
	 * loops its move toward (320, 260) forever. The finger is not touchable, so touches land on
	 * the panel.
	 */
	private TeachShape creatShapeSlide(String str) {
		if (shape != null) {
			shape.remove();
		}
		TeachShape shape = TeachShape.teachShapePanel();

		Group tip = tip(str);
		tip.setPosition(40, 50);
		shape.addActor(tip);

		FreeActor finger = FreeActor.createTextureActor(Tools
				.getImage(190));
		finger.setPosition(550, 260);
		finger.setTouchable(Touchable.disabled);
		finger.addAction(Actions.repeat(-1,
				CustomActions.goTo(320, 260, 1, CustomActions.linear)));
		shape.addActor(finger);
		return shape;
	}

	/**
	 * Builds the UI for the current childId. Most cases create a highlight, narrow its hit area,
	 * attach a listener and add it to the top layer. childId values with no case, such as C_END,
	 * show nothing.
	 */
	private void executeTeaching() {
		Gdx.app.log("GDX_LOG", "Teaching.executeTeaching() groud " + groudId
				+ " child " + childId);
		switch (childId) {
		/** 选择关卡 */
		case C_GO_RANK:
			shape = creatShape(685, 424, "点击“进入关卡”，开启铠甲勇士的冒险之旅吧!");
			shape.setHitBounds(0, 40, 130, 100);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SELECT_RANK:
			shape = creatShapeNoTip(88, 170);
			shape.setHitBounds(30, 20, 110, 110);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_GAME:
			shape = creatShapeNoTip(670, 436);
			shape.setHitBounds(0, 40, 130, 100);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		// Not touchable: this step advances only through the event handler that gameTeachingEvent
		// registers.
		case C_ROLE_MOVE:
			shape = creatShape(180, 404 + ADMessage.ADButtonYSet, 130, 130,
					"点击左右箭头可以控制角色移动哦~");
			shape.setTouchable(Touchable.disabled);
			GameStage.addToLayer(GameLayer.top, shape);
			gameTeachingEvent();
			break;
		// The 0.3 s delay runs on the carrier actor, which must be on the stage to act, so it is
		// re-added first.
		case C_ATTACK:
			actor.clear();
			GameStage.addToLayer(GameLayer.ui, actor);
			actor.addAction(Actions.delay(0.3f,
					Actions.run(new Runnable() {
						@Override
						public void run() {
							gameTeachingAattack();
						}
					})));
			break;
		// Reacts only to the second tap of a double tap. It injects touchDown, touchUp, touchDown
		// at the target in screen coordinates, offset by Tools.setOffX as in touchDU, and then
		// advances.
		case C_ROLE_DOUBLE:
			shape = creatShape(180, 404 + ADMessage.ADButtonYSet, 130, 130,
					"快速双击按钮，可以向前冲刺一大段距离");
			shape.setHitBounds(20, 30, 100, 100);
			shape.setTouchable(Touchable.enabled);
			shape.setCircleListener(new TouchListener() {
				@Override
				public void tap(InputEvent event, float x, float y, int count,
						int button, int pointer) {
					if (count == 2) {
						Vector2 v = new Vector2(Tools.setOffX + shape.getTx(),
								shape.getTy());
						GameStage.getStage().stageToScreenCoordinates(v);
						final int ix = (int) v.x;
						final int iy = (int) v.y;
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								GameStage.getStage().touchDown(ix, iy, 0, 0);
								GameStage.getStage().touchUp(ix, iy, 0, 0);
								GameStage.getStage().touchDown(ix, iy, 0, 0);
							}
						});
						event.cancel();
						shape.setTouchable(Touchable.disabled);
						shape.addAction(CustomActions.FreeActor());
						next();
					}
				}
			});
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SKILL:
			actor.clear();
			GameStage.addToLayer(GameLayer.ui, actor);
			actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
				public void run() {
					GameUI g = GameUI.getGameUI();
					if (g != null)
						g.setSkillShow(true);
					gameTeachingSkill();
				}
			})));
			break;
		// Advances without UI. next does not call executeTeaching, so step 9 waits for a
		// checkTeach on group 2, since next has already bumped groudId.
		case C_RANK_ONE:
			next();
			break;
		// teachRun is set here. After the replayed tap it posts executeTeaching, so step 9 leads
		// straight into step 10, and step 20 into step 21.
		case C_SUCCESS:
		case C_SUCCESS_TOW:
			shape = creatShapeNoTip(520, 400);
			shape.setHitBounds(0, 40, 130, 90);
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_PASS:
			shape = creatShapeNoTip(580, 424);
			shape.setHitBounds(0, 40, 130, 90);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_PASS_TOW:
			shape = creatShapeNoTip(580, 424);
			shape.setHitBounds(0, 40, 130, 90);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		// After this tap, next moves to C_GO_UP while teachRun shows it on the next frame.
		case C_GO_ROLE:
			shape = creatShape(107, 435, "提升角色等级能带来大幅的战力提升哦~快来看看吧~");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_UP:
			shape = creatShape(715, 188, "点击【升级】，让王鲨将变得更加强力吧");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			// Tops the primary exp book count up to 1 before the C_USE_EXPBOOK step that follows.
			ExpBook eb = GameData.getExpBook(ExpBook.BookType.primary.getId());
			if (eb.getNumber() < 1) {
				eb.setNumber(1);
			}
			break;
		case C_USE_EXPBOOK:
			shape = creatShape(670, 185, "使用经验书可以快速提升角色等级哦~");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_RANK_TOW:
			shape = creatShapeNoTip(645, 424);
			shape.setHitBounds(0, 40, 130, 100);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SELECT_RANK_TOW:
			shape = creatShapeNoTip(200, 235);
			shape.setHitBounds(30, 20, 110, 110);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_GAME_TOW:
			shape = creatShapeNoTip(670, 436);
			shape.setHitBounds(0, 40, 130, 100);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		// Sends event 3 with what 0 and intValue 50 and pauses the buttons. After 0.3 s it resumes
		// them, shows the rage-skill UI and opens the tip.
		case C_KILL:
			DefaultData dd = GEventData.eventData(DefaultData.class);
			dd.what = 0;
			dd.intValue = 50;
			GEvents.notice(3, dd);
			actor.clear();
			GameStage.addToLayer(GameLayer.ui, actor);
			GameControl.buttonPause();
			actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
				public void run() {
					GameControl.buttonResume();
					GameUI g = GameUI.getGameUI();
					if (g != null)
						g.setKillSow(true);
					gameTeachingKill();
				}
			})));
			break;
		// Forwards the press point itself, not the shape target, to the stage. Returning false
		// means this listener gets no further events for that touch.
		case C_SLIDE:
			shape = creatShapeSlide("手指快速滑动屏幕，对怪兽造成连续伤害！");
			shape.setTouchable(Touchable.enabled);
			shape.setCircleListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					Vector2 v = new Vector2(Tools.setOffX + x, y);
					GameStage.getStage().stageToScreenCoordinates(v);
					final int ix = (int) v.x;
					final int iy = (int) v.y;
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							GameStage.getStage().touchDown(ix, iy, 0, 0);
						}
					});
					event.cancel();
					shape.setTouchable(Touchable.disabled);
					shape.addAction(CustomActions.FreeActor());
					next();
					return false;
				}
			});
			// Auto-advances after 5 s. The childId check stops a second next when the player
			// already touched; afterward the shape frees itself.
			shape.addAction(Actions.delay(5, Actions.sequence(Actions
					.run(new Runnable() {
						public void run() {
							if (childId == C_SLIDE) {
								next();
							}
						}
					}), CustomActions.FreeActor())));
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_RANK_TOW:
			next();
			break;
		case C_GO_LOCK:
			shape = creatShape(289, 435, "铠甲召唤器是铠甲勇士们力量的源泉，为铠甲召唤器充能能大幅提升角色战力");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			// Raises the wealth value to at least 221 for the steps that follow.
			Wealth w = GameData.getWealth();
			if(w.getConsumeX()<221){
				w.setConsumeX(221);
			}
			break;
		case C_CHARGED:
			shape = creatShape(474, 420, "战斗中收集到的光影石可以用来给铠甲召唤器充能~");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_CHARGED_SUCCESS:
			shape = creatShape(775, 83, "太棒了！你完成了铠甲召唤器第一步的充能，铠甲勇士们变得更加强大了！快去关卡中收集更多的光影石吧！");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_SKILL:
			shape = creatShape(200, 435, "提升技能等级能大幅增加技能的威力，快去试试吧~");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			// teachRun is assigned on a later frame here, through postRunnable, instead of
			// immediately.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {teachRun = getRun();}
			});
			break;
		case C_SKILL_UP:
			shape = creatShape(715, 145, "消耗金币提升技能等级，让技能威力无穷！");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SKILL_UP_SUCCESS:
			shape = creatShape(779 , 90, "太棒了！恭喜你完成了技能的升级，铠甲勇士的技能拥有了更大的威力，快去关卡中一展身手吧！");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		}
	}

	/**
	 * Pauses the game; touchListenerTow resumes it. The enemy check is armed so the next step
	 * appears once the field is clear. On Android only, enter() is called with null arguments on
	 * each InputListener of the actor named AttackButton.
	 */
	private void gameTeachingAattack() {
		GameLogic.setPause(true);
		shape = creatShape(770, 403, 130, 130, "使用普通攻击打倒怪兽！");
		shape.setHitBounds(20, 10, 120, 120);
		shape.setCircleListener(touchListenerTow);
		addCheckSkillAction();
		GameStage.addToLayer(GameLayer.top, shape);
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Actor ac = GameStage.getActorAtLayer(GameLayer.top, "AttackButton");
			if (ac != null) {
				Array<EventListener> listeners = ac.getListeners();
				for (int i = 0; i < listeners.size; i++) {
					EventListener e = listeners.get(i);
					if (e instanceof InputListener) {
						((InputListener)e).enter(null, 0, 0, 0, null);
					}
				}
			}
		}
	}

	/**
	 * Registers a handler for event 4, used only in rank 1. Index 0 frees the move highlight,
	 * advances to C_ATTACK and shows it. Index 1 shows the current step again without advancing.
	 */
	private void gameTeachingEvent() {
		GEvent event = GEvent.event(4);
		event.setExecute(new GEvent.Execute<DefaultData>() {

			@Override
			public void execute(DefaultData message) {
				switch (message.what) {
				case 0:
					int index = message.intValue;
					if (GameLogic.getRank() != 1) {
						return;
					}
					if (index == 0) {
						shape.addAction(CustomActions.FreeActor());
						next();
						executeTeaching();
					} else if (index == 1) {
						executeTeaching();
					}
					break;
				}
			}
		});
		GEvents.addEvent(event);
	}

	/**
	 * Pauses the game and shows the rage-skill tip; with no setHitBounds call, the shape keeps its
	 * default hit area.
	 */
	private void gameTeachingKill() {
		GameLogic.setPause(true);
		shape = creatShape(590, 405 + ADMessage.ADButtonYSet,
				"在战斗中通过攻击怪兽可以积攒怒气，怒气值满便可释放绝技，对敌人造成连续伤害！");
		shape.setCircleListener(touchListenerTow);
		GameStage.addToLayer(GameLayer.top, shape);
	}

	/**
	 * Like gameTeachingAattack, but for the actor named SkillButton1, and it does not arm the
	 * enemy check.
	 */
	private void gameTeachingSkill() {
		GameLogic.setPause(true);
		shape = creatShape(670, 430 + ADMessage.ADButtonYSet, "释放技能，可以击倒一大片敌人哟~");
		shape.setHitBounds(50, 40, 90, 100);
		shape.setCircleListener(touchListenerTow);
		GameStage.addToLayer(GameLayer.top, shape);
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Actor ac = GameStage.getActorAtLayer(GameLayer.top, "SkillButton1");
			if (ac != null) {
				Array<EventListener> listeners = ac.getListeners();
				for (int i = 0; i < listeners.size; i++) {
					EventListener listener = listeners.get(i);
					if (listener instanceof InputListener) {
						((InputListener)listener).enter(null, 0, 0, 0, null);
					}
				}
			}
		}
	}

	public static int getChildId() {
		return childId;
	}

	/**
	 * Compares the whole flag value with ONE_XS, so it is true only when that is the sole bit set;
	 * multType is not consulted.
	 */
	public static boolean getGifBuy(int multType) {
		return gifBuy == ONE_XS;
	}

	public static int getGroudId() {
		return groudId;
	}

	/**
	 * Callback whose end posts executeTeaching to the next frame; start does nothing.
	 */
	private GRunnable<Object> getRun() {
		return new GRunnable<Object>() {
			@Override
			public void end(Object endArgs) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						executeTeaching();
					}
				});
			}

			@Override
			public void start(Object startArgs) {
			}
		};
	}

	/**
	 * Lazily created singleton.
	 */
	public static Teaching getTeaching() {
		if (teaching == null)
			teaching = new Teaching();
		return teaching;
	}

	public static int getTryOut() {
		return tryOut;
	}

	public static boolean isActivity() {
		return (gifBuy & ONE_ACTIVITY) == ONE_ACTIVITY;
	}

	public static boolean isGifBuy() {
		return (gifBuy & ONE_XS) == ONE_XS;
	}

	public static boolean isOneGif() {
		return (gifBuy & ONE_GIFS) == ONE_GIFS;
	}

	/**
	 * Advances one step and persists. Example: from C_RANK_ONE (8), childId becomes 9 = C_SUCCESS,
	 * which is in the bump list, so groudId goes from 1 to 2. The bumps happen at steps 9, 11, 14,
	 * 20, 22, 24, 25 and 27.
	 */
	private void next() {
		childId++;
		canNext = true;
		switch (childId) {
		case C_SUCCESS:
		case C_GO_ROLE:
		case C_GO_RANK_TOW:
		case C_SUCCESS_TOW:
		case C_GO_LOCK:
		case C_CHARGED_SUCCESS:
		case C_GO_SKILL:
		case C_SKILL_UP_SUCCESS:
			groudId++;
			break;
		default:
			break;
		}
		writeTeach();
	}

	public static void nextTryOut() {
		tryOut++;
		writeTeach();
	}
	
	/**双活动弹窗礼包*/
	public static void popActivityGif() {
		// The bulletin part runs at most once because of bulletinTime. It needs the tutorial
		// finished, the activity on and PopUp.isA false. The latch is set even when
		// GMessage.isNosdk keeps the bulletin off the stage.
		if(!PopUp.isA()) {
			if (bulletinTime == 0 && childId == Teaching.C_END && PopUp.isActivity()) {
				bulletinTime = 1;
				Bulletin bulletin = Bulletin.getBulletin();
				bulletin.init();
				if(!GMessage.isNosdk()) 
					GameStage.addToLayer(GameLayer.ui, bulletin);
			}
		}
		System.err.println("PopUp.isActivity()=="+PopUp.isActivity());
		System.err.println("!isActivity()=="+!isActivity());
		System.err.println("childId == C_END==="+(childId == C_END));
		// Offers the activity gift only while its bit is unset; buying it calls buyOneActivity,
		// which sets the bit, so later calls skip the offer.
		if(PopUp.isActivity()&&!isActivity()&&childId == C_END) {
			/**双活动开启，无活动礼包，且完成新手引导*/
			if (!ADInfo.isADSubPayOpen()) {
				ReceiveGroup.showGif(PopUp.activityGift(new Runnable() {
					@Override
					public void run() {
						Teaching.buyOneActivity();
					}}
				));
			}
		}
	}

	/**
	 * Reads the five ints in the same order writeTeach writes them; both must change together.
	 */
	public static void readTeach() {
		GRecord.readRecord(4, new GRecord.RecordReader() {
			public void read(DataInputStream dis) throws IOException {
				groudId = dis.readInt();
				childId = dis.readInt();
				tryOut = dis.readInt();
				gifBuy = dis.readInt();
				bulletinTime = dis.readInt();
			}
		});
	}

	/**
	 * Converts the stage point, shifted by Tools.setOffX, to screen coordinates. It then posts a
	 * synthetic touchDown and touchUp there. teachRun fires only after that tap, and its own
	 * executeTeaching is posted again, so the tapped button reacts before the next step is built.
	 */
	private void touchDU(int x, int y) {
		Vector2 v = new Vector2(Tools.setOffX + x, y);
		GameStage.getStage().stageToScreenCoordinates(v);
		final int ix = (int) v.x;
		final int iy = (int) v.y;
		Gdx.app.log("GDX_LOG", "Teaching.touchDU(...)" + x + " " + y + " "
				+ Gdx.input.getX() + " " + Gdx.input.getY() + " [" + ix + ":"
				+ iy + "]" + (shape != null ? shape.hashCode() : null));
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				GameStage.getStage().touchDown(ix, iy, 0, 0);
				GameStage.getStage().touchUp(ix, iy, 0, 0);
				if (teachRun != null) {
					teachRun.end(null);
				}
				teachRun = null;
			}
		});
	}

	/**
	 * Saves progress, trial count, purchase flags and the bulletin latch as five ints under record
	 * 4.
	 */
	private static void writeTeach() {
		GRecord.writeRecord(4, new GRecord.RecordWriter() {
			public void write(DataOutputStream dos) throws IOException {
				dos.writeInt(groudId);
				dos.writeInt(childId);
				dos.writeInt(tryOut);
				dos.writeInt(gifBuy);
				dos.writeInt(bulletinTime);
			}
		});
	}

	/**
	 * Returns true only when it starts a step. excuteId may equal groudId or exceed it by one; a
	 * one-ahead call can skip a finished group. Example: groudId 2, childId 10, excuteId 3 moves
	 * to group 3 at C_GO_ROLE; case 3 caps childId at 11 and executeTeaching shows that step.
	 */
	public boolean checkTeach(int excuteId, int indexId) {
		if (GMain.isTeachJump)
			return false;
		Gdx.app.log("GDX_LOG", "Teaching.checkTeach() excuteId=" + excuteId
				+ " indexId=" + indexId + " groudId=" + groudId + " childId="
				+ childId);
		if (!canNext) {
			return false;
		}
		if (groudId >= 10) {
			return false;
		}
		if (excuteId < groudId || excuteId > groudId + 1) {
			return false;
		}
		switch (groudId) {
		case 2:
			if (excuteId != 2) {
				if (childId >= C_SUCCESS) {
					groudId = 3;
					childId = C_GO_ROLE;
				}
			}
			break;
		case 5:
			if (excuteId != 5) {
				if (childId >= C_SUCCESS_TOW) {
					groudId = 6;
					childId = C_GO_LOCK;
					tryOut = 1;
				}
			}
			break;
		case 7:
			if (excuteId != 7) {
				if (childId >= C_CHARGED_SUCCESS) {
					groudId = 8;
					childId = C_GO_SKILL;
				}
			}
			break;
		case 9:
			// Here excuteId can only be 10. It ends the tutorial and persists, and the default
			// branch below then returns false.
			if (excuteId != 9) {
				groudId = 10;
				childId = C_END;
				writeTeach();
			}
		}
		if (groudId != excuteId) {
			return false;
		}
		switch (excuteId) {
		case 1:
			// Rewinds to the step the caller names when progress is already past it; for example
			// childId 3 with indexId 1 becomes 1. indexId 4 also hides the skill and rage UI.
			if (childId > indexId && indexId == 1) {
				childId = 1;
			} else if (childId > indexId && indexId == 2) {
				childId = 2;
			}
			if (indexId == 4) {
				GameUI gi = GameUI.getGameUI();
				if (gi != null) {
					gi.setSkillShow(false);
					gi.setKillSow(false);
				}
			}
			break;
		case 2:
			break;
		case 3:
			if (childId > 11) {
				childId = 11;
			}
			break;
		case 4:
			if (childId > indexId && indexId == 14) {
				childId = 14;
			} else if (childId > indexId && indexId == 15) {
				childId = 15;
			}
			break;
		case 5:
			break;
		case 6:
			if (childId > 22) {
				childId = 22;
			}
			break;
		case 7:
			break;
		case 8:
			if (childId > 25) {
				childId = 25;
			}
			break;
		case 9:
			break;
		default:
			return false;

		}
		canNext = false;
		executeTeaching();
		return true;
	}

	/**
	 * Lets other code drop or replace the callback that touchDU fires.
	 */
	public void clearRun() {
		teachRun = null;
	}

	public void setRun(GRunnable<Object> run) {
		teachRun = run;
	}

	/**
	 * Builds a tip bubble: a 304 x 160 nine-patch background, a mirrored image at 0.7 scale, a
	 * second image at 0.75 scale, and the text in a 220 x 70 white box at size 19.
	 */
	public Group tip(String in) {
		FreeGroup group = FreeGroup.group();

		NinePatchActor dialogBack = GameAssist.creatNinePatch(304, 160);
		dialogBack.setPosition(30, 52);

		FreeActor leftActor = FreeActor.createTextureActor(Tools.getImage(521));
		leftActor.setScale(0.7f);
		leftActor.getRegion().flip(true, false);

		FreeActor rightActor = FreeActor.createTextureActor(Tools
				.getImage(A.getAlienNameResId(5)));
		rightActor.setScale(0.75f);
		rightActor.setPosition(54, 55 + 16);

		GTextActor context = new GTextActor(GameAssist.getBitmapFont1());
		context.setSize(220, 70);
		context.setText(in);
		context.setAlignment(12);
		context.setColor(Color.WHITE);
		context.setFontSzie(19);
		context.setPosition(80, 107);

		group.addActor(dialogBack);
		group.addActor(leftActor);
		group.addActor(rightActor);
		group.addActor(context);
		return group;
	}
}
