/*
 * Builds a lucky-draw overlay with a dimmed backdrop, a wheel image (choujiang_1) that spins
 * around a fixed pivot, a draw button with a bobbing hand pointer and a close button. A draw click
 * first checks that the free first draw is unused or a draw count remains. It then blocks further
 * clicks through canPress and starts a wheel rotation, plus a group-level delay of the same length
 * so the outcome runs as the spin ends. With the static isLoadingin flag set, the spin is fixed
 * and ends in a gift popup and runTask; otherwise one of five angles is picked at random and its
 * index decides the reward. addPressMask and addCLose add the tap-anywhere mask and the close
 * button with the draw counter after construction.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.GluckPreferences;
import com.selrelio.tools.Tools;

import java.util.Random;

public class Luckdraw extends Group {
	Image choujiang_1;
	private Image choujiang_2,choujiang_3;
	Image choujiang_5;
	private GShapeSprite shadow;
	TextureButton close;
	public static boolean isLoadingin = true;
	/**
	 * Cleared when a spin starts and set again only when that spin's delayed callback finishes, so
	 * clicks in between only show a toast.
	 */
	private boolean canPress = true;
	Actor shadow2;
	public static boolean isLuckDraw = false;
	public static Runnable runnable;
	Image hand;
	/**
	 * Index into the rota array chosen for the current spin; the delayed reward switch reads it,
	 * so it must stay unchanged until the spin ends.
	 */
	int ramNum = 0;
	GNumSprite gSpriteTime;
	/**
	 * Spin length in seconds; init adds the dial time on top of this base of 3.
	 */
	float delayTime = 3;
	private static Luckdraw luckdraw;
	
	/**
	 * Lazily creates one shared instance; the constructor is public, so code that calls new
	 * Luckdraw() directly gets a separate overlay.
	 */
	public static Luckdraw getLuckdraw() {
		if (luckdraw == null) {
			luckdraw = new Luckdraw();
		}

		return luckdraw;
	}

	/**
	 * Covers the whole game area in black at the given alpha: 0.8 dims the screen behind the
	 * wheel, and 0 gives an invisible layer that addPressMask uses as a full-screen tap target.
	 */
	public static GShapeSprite createMask(float darkness) {
		GShapeSprite shape = new GShapeSprite();
		shape.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		shape.setColor(new Color(0, 0, 0, darkness));
		return shape;
	}
	
	public Luckdraw() {
		init();
	}
	
	public void init() {
		Random r = new Random();
		float ran = GMessage.getDialTime();
		// The dial time is taken as milliseconds, so a value of 500 gives a spin of 3 + 0.5 = 3.5
		// s; each call to init adds to delayTime again.
		delayTime += ran / 1000f;

		shadow = Luckdraw.createMask(0.8f);
		addActor(shadow);
		shadow.setWidth(800);
		shadow.setHeight(GMain.GAME_HEIGHT);
		
		shadow2 = Luckdraw.createMask(0);
		choujiang_1 = new Image(Tools.getImage(46));
		choujiang_2 = new Image(Tools.getImage(47));
		choujiang_3 = new Image(Tools.getImage(48));
		// The draw button shows image 50 while the free first draw is still available and image 49
		// otherwise; the spin handlers later swap it to 49.
		choujiang_5 = new Image(GluckPreferences.getFirstChoujiang() ? Tools.getImage(50) : Tools.getImage(49));
		close = GameAssist.getAllClose();
		hand = new Image(Tools.getImage(57));
		System.err.println("GluckPreferences.getBuyCount()===" + GluckPreferences.getBuyCount());
		gSpriteTime = new GNumSprite(Tools.getImage(51), GluckPreferences.getBuyCount(), -3);
		choujiang_2.setPosition((GMain.GAME_WIDTH - choujiang_2.getWidth()) / 2, (GMain.GAME_HEIGHT - choujiang_2.getHeight()) / 2);
		choujiang_3.setPosition((GMain.GAME_WIDTH - choujiang_3.getWidth()) / 2, (GMain.GAME_HEIGHT - choujiang_3.getHeight()) / 2 - 200);
		// Child order sets drawing order: the wheel frame, then the wheel, then the button, the
		// top image and the hand, so the hand is drawn over the button.
		addActor(choujiang_2);
		addActor(choujiang_1);
		addActor(choujiang_5);
		addActor(choujiang_3);
		addActor(hand);
		choujiang_1.setPosition(GMain.GAME_WIDTH / 2 - choujiang_1.getWidth() / 2, (GMain.GAME_HEIGHT - choujiang_1.getHeight()) / 2 - 25);
		choujiang_5.setPosition(GMain.GAME_WIDTH / 2 - choujiang_5.getWidth() / 2 , (GMain.GAME_HEIGHT - choujiang_5.getHeight() + choujiang_1.getHeight()) / 2 + 150);
		hand.setPosition((choujiang_5.getX() + choujiang_5.getWidth() / 2 - hand.getWidth() / 2), choujiang_5.getY() - 50);
		// moveTo targets are captured from the hand's current position, so the loop bobs 50 px
		// down and back every second around the spot set just above.
		hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(hand.getX(), hand.getY() -50, 0.5f), Actions.moveTo(hand.getX(), hand.getY(),0.5f))));
		close.setPosition(GMain.GAME_WIDTH - close.getWidth(), 10);
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!canPress) {
					GMessage.toast("您的点击速度太快!", 1);
				} else {
					StartScreen.luckdrawing = false;
					GluckPreferences.saveFirstChoujiang(false);
					remove();
				}
			}
		});
		choujiang_5.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!canPress) {
					GMessage.toast("您的点击速度太快!", 1);
				} else {
					// A draw is allowed if the first-draw flag is still set, or if at least one
					// bought draw remains; e.g. flag false and count 0 is refused.
					if (!GluckPreferences.getFirstChoujiang() && GluckPreferences.getBuyCount() < 1) {
						GMessage.toast("抽奖次数已用完!", 1);
					} else {
						canPress = false;
						// The first-draw flag is cleared before either branch runs, so the free
						// draw is used up even if the spin is interrupted.
						GluckPreferences.saveFirstChoujiang(false);
						RotateByAction action;
						if (isLoadingin) {
							// 2850 degrees is seven full turns plus 330, so the wheel always lands
							// on the same spot during loading.
							action = Actions.rotateBy(2850, delayTime, Interpolation.circleOut);
							Luckdraw.this.addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
								@Override
								public void run() {
									canPress = true;
									StartScreen.luckdrawing = false;
									isLuckDraw = true;
									remove();
									//첫번째 뽑기, 랜덤 선물 구매창 노출
									if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
										ReceiveGroup.showGif(new Runnable() {
											@Override
											public void run() {
												runTask();
											}
										}, new Receive[] { PopUp.ChoiceGift() });
									} else {
										runTask();
									}
								}
							})));
						} else {
							// Each angle is 2520 (seven turns) plus 30, 90, 150, 210 or 270
							// degrees, so with the rotation reset to 0 below, index i lands 60
							// degrees past index i-1 and matches case i of the reward switch.
							int[] rota = { 2550, 2610, 2670, 2730, 2790 };
							Random random = new Random();
							ramNum = random.nextInt(rota.length);
							if (GluckPreferences.getFirstChoujiang()) {
								gSpriteTime.setNum(GluckPreferences.getBuyCount());
							} else {
								// -1 is passed to saveBuyCount and the counter is then redrawn
								// from the stored value, so gSpriteTime shows whatever count the
								// preferences now hold.
								GluckPreferences.saveBuyCount(-1);
								gSpriteTime.setNum(GluckPreferences.getBuyCount());
							}
							// Resetting to 0 makes the final angle depend only on rota[ramNum] and
							// not on earlier spins.
							choujiang_1.setRotation(0);
							action = Actions.rotateBy(rota[ramNum], delayTime, Interpolation.circleOut);
							if (GluckPreferences.getFirstChoujiang()) {
								GluckPreferences.saveFirstChoujiang(false);
								TextureRegionDrawable d = new TextureRegionDrawable(new TextureRegion(Tools.getImage(49)));
								choujiang_5.setDrawable(d);
							}

							Luckdraw.this.addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
								public void run() {
									String string = "";
									switch (ramNum) {
									case 0:
										string = "钻石X15!";
										WealthGroup.getWealthGroup().addDiamondNum(15);
										break;
									case 1:
										string = "光影石X250!";
										LockUI.getLockUI().addConsumeX(250);
										break;
									case 2:
										string = "金币X500!";
										WealthGroup.getWealthGroup().addGoldNum(500);
										break;
									case 3:
										string = "初级经验书!";
										GameData.getExpBook(3).addNumber(1);
										break;
									case 4:
										string = "金币X1000!";
										WealthGroup.getWealthGroup().addGoldNum(1000);
										break;
									}
									GMessage.toast(string, 1);
									// The overlay stays for 2 more seconds so the player sees the
									// stopped wheel before it is removed and clicks are allowed
									// again.
									Luckdraw.this.addAction(Actions.delay(2, Actions.run(new Runnable() {

										@Override
										public void run() {
											remove();
											canPress = true;
										}
									})));

								};
							})));
						}
						
						// The rotation and the group delay above both last delayTime, so the
						// reward or hand-off runs as the wheel stops.
						choujiang_1.addAction(action);
					}
				}
			}
		});
		// Pivot for the wheel's rotation in its local coordinates; it is set during init, before
		// any click can start a spin.
		choujiang_1.setOrigin(41, 79);
	}
	
	/**
	 * Only during loading: it adds an invisible full-screen layer after all other children, so it
	 * is hit first and a tap anywhere starts the fixed spin. Unlike the button's handler, this one
	 * always shows the gift popup before runTask.
	 */
	public void addPressMask() {
		if (isLoadingin) {
			addActor(shadow2);
			shadow2.setWidth(800);
			shadow2.setHeight(GMain.GAME_HEIGHT);
			shadow2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!canPress) {
						GMessage.toast("您的点击速度太快!", 1);
					} else {
						if (!GluckPreferences.getFirstChoujiang() && GluckPreferences.getBuyCount() < 1) {
							GMessage.toast("抽奖次数已用完!", 1);
						} else {
							canPress = false;
							GluckPreferences.saveFirstChoujiang(false);
							RotateByAction action;
							if (isLoadingin) {
								action = Actions.rotateBy(2850, delayTime, Interpolation.circleOut);
								Luckdraw.this.addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
									@Override
									public void run() {
										canPress = true;
										StartScreen.luckdrawing = false;
										isLuckDraw = true;
										remove();
										//첫번째 뽑기, 랜덤 선물 구매창 노출
										ReceiveGroup.showGif(new Runnable() {
											@Override
											public void run() {
												runTask();
											}
										}, new Receive[] { PopUp.ChoiceGift() });
									}
								})));
							} else {
								int[] rota = { 2550, 2610, 2670, 2730, 2790 };
								Random random = new Random();
								ramNum = random.nextInt(rota.length);
								choujiang_1.setRotation(0);
								action = Actions.rotateBy(rota[ramNum], delayTime, Interpolation.circleOut);
								if (GluckPreferences.getFirstChoujiang()) {
									GluckPreferences.saveFirstChoujiang(false);
									TextureRegionDrawable d = new TextureRegionDrawable(new TextureRegion(Tools.getImage(49)));
									choujiang_5.setDrawable(d);
								}

								Luckdraw.this.addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
									public void run() {
										String string = "";
										switch (ramNum) {
										case 0:
											string = "钻石X15!";
											WealthGroup.getWealthGroup().addDiamondNum(15);
											break;
										case 1:
											string = "宇宙水晶X250!";
											LockUI.getLockUI().addConsumeX(250);
											break;
										case 2:
											string = "金币X500!";
											WealthGroup.getWealthGroup().addGoldNum(500);
											break;
										case 3:
											string = "初级经验书!";
											GameData.getExpBook(3).addNumber(1);
											break;
										case 4:
											string = "金币X1000!";
											WealthGroup.getWealthGroup().addGoldNum(1000);
											break;
										}
										GMessage.toast(string, 1);
										Luckdraw.this.addAction(Actions.delay(2, Actions.run(new Runnable() {

											@Override
											public void run() {
												remove();
												canPress = true;
											}
										})));

									};
								})));
							}
							
							choujiang_1.addAction(action);
						}
					}
				}
			});
		}
	}
	/**
	 * Called once the loading-time spin has finished and the overlay has been removed, either
	 * directly or after the gift popup.
	 */
	public void runTask() {
		
	}
	
	/**
	 * Must run after init, because it places the counter relative to choujiang_5.
	 */
	public void addCLose() {
		System.err.println("isLoadingin==" + isLoadingin);
			addActor(close);
				addActor(gSpriteTime);
				System.err.println("gSpriteTi===" + gSpriteTime);
			// Two-digit counts move 10 px left to stay centered on the button: count 3 sits at
			// x+105, count 12 at x+95.
			gSpriteTime.setPosition(choujiang_5.getX() + 105 + (GluckPreferences.getBuyCount() < 10 ? 0 : -10), choujiang_5.getY() + 12);
	}
}
