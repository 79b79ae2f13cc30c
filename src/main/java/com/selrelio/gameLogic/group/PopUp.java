/*
 * Builds the game's gift and purchase pop-up windows as Receive groups, and applies rewards when a
 * payment reports success. Most named gift methods pass an image key and a pay id to
 * createPopWindows. That method picks a layout from GMessage.getMultiPag() and wires buy, cancel
 * and close buttons to a NoticeInterface chain that calls GMessage.send and then
 * success(buyPayId). Static fields (isRndGift, giftShowTime, changeGiftID, isUseChanggeGiftID,
 * isRMorJYorZZ) are shared by ChoiceGift, ChoiceGift2, addGiftShwoTime and createPopWindows, so
 * the order of those calls changes which gift appears next. A first cancel can open a second
 * confirmation window through cruelRefusedTo; a flag saved in GluckPreferences makes later cancels
 * skip it.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.GluckPreferences;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;

public class PopUp {
	private static final int BIG = 0;
	private static final int SMALL = 1;
	/**
	 * Set by ChoiceGift when subscription pay is open and the package is not A; initADShow clears
	 * it, so only the next createPopWindows call shows an ad instead of a gift window.
	 */
	private static boolean isRndGift = false;
	/**
	 * Counts gift displays in addGiftShwoTime while isUseChanggeGiftID is false; once it exceeds
	 * getGiftID(), ChoiceGift switches to cycling changeGiftID.
	 */
	private static int giftShowTime = 0;
	private static int changeGiftID = 2; // 改变礼包显示ID
	public static final int TO_RANK = 3;
	public static boolean drawMax = false;
	public static int changeGiftID1 = 2;
	/**
	 * Once true, nothing in this class sets it back to false, so from then on addGiftShwoTime
	 * cycles changeGiftID instead of counting giftShowTime.
	 */
	private static boolean isUseChanggeGiftID = false;
	private static boolean isRMorJYorZZ = false; // 是入门礼包或者精英礼包或者战神礼包

	/**
	 * Cycles through 0 to roleUIchoiceMax - 1 in RoleUIChoiceGift; with a max of 7 the sequence is
	 * 1, 2, ..., 6, 0, 1, ...
	 */
	public static int roleUIchoieid = 0;
	public static int roleUIchoiceMax = 7;
	/**
	 * Most recent window built by createPopWindows; the callbacks created there read this field
	 * when they run, not when they are built.
	 */
	static Receive receive = Receive.receive();

	/**
	 * Indexed by buyPayId and read only when the blur mode is 2, to draw the "仅需X元" text; the
	 * entry for pay id 3 is replaced by "0.01" under the CMCC SDK.
	 */
	static String[] price = { "29",	
			"20","10", "0.1", "8", "10", 
			"20", "29", "20", "29",
			"20", "6","20","6", "10", "14",
			"21", "28", "8","15"}; // 商品价格
	/**
	 * changeGiftNum multiplies Math.random() by this and truncates, giving 0 or 1 and then 1 or 2
	 * after adding one.
	 */
	private static double randomPayNum = 2.0;

	/**
	 * The first argument is the image key for the window background, the second is the pay id that
	 * picks price, images and reward, and 66 is added to the big image's y only in layouts 0 and
	 * 4.
	 */
	public static Receive ChaoRenDaLiBao() {
		return createPopWindows(622,2, null,66);
	}

	public static Receive ChaoZhiLiBao() {
		return createPopWindows(623,20, null,66);
	}

	
	/**
	 * Returns null when the package is E (isE also prints to stderr) or random subscription pay is
	 * off. Under the CMCC SDK it picks the RuMen, JingYing or ZhanShen gift from changeGiftNum;
	 * otherwise it shows ZhanliChongCiLiBao. If isRndGift was set here, the window call below
	 * shows an ad instead.
	 */
	public static Receive ChoiceGift() {
		Receive receiveRet = null;
		if (!isE() && ADInfo.isADSubRandomPayOpen()) {
			if (ADInfo.isADSubPayOpen()) {
				if (!isA()) {
					isRndGift = true;
				}
			}
			if (isCMCCSDK()) {
				// Marks this display as one of the three tracked gifts so the next addGiftShwoTime
				// call counts it.
				isRMorJYorZZ = true;
				// For example, with a gift id of 3 and giftShowTime 4 the difference is -1, so
				// cycling mode turns on.
				if (getGiftID() - giftShowTime < 0) {
					isUseChanggeGiftID = true;
				}
				if (isUseChanggeGiftID) {
					changeGiftID = changeGiftID;
				}
				getGiftID();
				int temp = changeGiftNum();
				System.out.println("temp  temp temp!!!!!!" + temp);
				// In random mode changeGiftNum returns only 1 or 2; for example 0.7 * 2 = 1.4
				// truncates to 1, plus one gives 2 and ZhanShenLiBao. Case 0 is reached only
				// through a gift id of 0 from GMessage.
				switch (temp) {
				case 0:
					receiveRet = RuMenLiBao(null);
					break;
				case 1:
					receiveRet = JingYingLiBao(null);
					break;
				case 2:
					receiveRet = ZhanShenLiBao(null);
					break;
				default:
					// Values outside 0 to 2 reuse the JingYing image and pay id 16, but through
					// the three-argument overload, so the big image gets no 66 offset.
					receiveRet = createPopWindows(628, 16, null);
					break;
				}
			} else {
				receiveRet = ZhanliChongCiLiBao();
			}
		}
		return receiveRet;
	}

	/**
	 * Does the same bookkeeping as the CMCC branch of ChoiceGift but returns the chosen index (0
	 * to 2 expected) and leaves building the window to the caller.
	 */
	public static int ChoiceGift2() {
		isRMorJYorZZ = true;
		int temp = 0;
		if (getGiftID() - giftShowTime < 0) {
			isUseChanggeGiftID = true;
		}
		if (isUseChanggeGiftID) {
			changeGiftID = changeGiftID;
		}
		getGiftID();
		temp = changeGiftNum();
		return temp;
	}
	
	public static Receive JinBiDaBaoXiang() {
		return createPopWindowsGif(627,9, null);
	}
	
	public static Receive JingYingLiBao(Runnable runnable) {
		return createPopWindows(628,16, runnable,66);
	}

	/**
	 * Increments before the switch, so the first call shows case 1, XianShiDaBaoXiang. The default
	 * branch is reached only if roleUIchoiceMax is raised above 7.
	 */
	public static Receive RoleUIChoiceGift() {
		roleUIchoieid++;
		if (roleUIchoieid >= roleUIchoiceMax) {
			roleUIchoieid = 0;
		}
		// Setting firstBuy to 1 makes the next success() call change it to 2 and persist it.
		GameData.firstBuy = 1;
		switch (roleUIchoieid) {
		case 0:
			return ZhanliChongCiLiBao();
		case 1:
			return XianShiDaBaoXiang();
		case 2:
			return ZhaoHuanDiJa(null);
		case 3:
			return ZhaoHuanX(null);
		case 4:
			return ShuijingBaoXiang();
		case 5:
			return JingYingLiBao(null);
		case 6:
			return ZhanShenLiBao(null);
		default:
			return ChoiceGift();
		}
	}
	public static Receive RuMenLiBao(Runnable runnable) {
		return createPopWindows(629,15, runnable,66);
	}

	public static Receive ShuijingBaoXiang() {
		return createPopWindowsGif(616,8, null);
	}

	/**
	 * Free window with no payment; the receive button closes it, unlocks alien 1 and then runs the
	 * optional callback. The local receive hides the static field of the same name.
	 */
	public static Receive TiYanDiJa(final Runnable success) {

		final Receive receive = Receive.receive();
		FreeActor main = FreeActor.createTextureActor(region(611));
		receive.addActor(main);
		receive.setSize(main.getWidth(), main.getHeight());
		TouchButton receiButton = GameAssist.getReceiveButton();
		receiButton.setPosition(415, 350);
		receive.addActor(receiButton);
		receiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener counts rapid consecutive taps, so this check ignores the second
				// and later taps of a burst and the reward is applied once.
				if (getTapCount() <= 1) {
					receive.sure();
					GameData.unlockAlien(1);
					if (success != null) {
						success.run();
					}
					Gdx.app.error("GDX", "ReceiveGroup.TiYanDiJa(...).new ClickListener() {...}.clicked()");
				}

			}
		});
		// Uses a fixed position instead of getPostion, because this window does not go through
		// createPopWindows.
		receive.setPosition(100, 45);
		receive.setOrigin(Align.center);
		return receive;
	}
	
	public static Receive XianMiGift() {
	    	return miHappyGift();
	}
	
	public static Receive XianShiDaBaoXiang() {
		return createPopWindows(612,1, null,66);
	}

	public static Receive XinShouBaoXiang(Runnable runnable) {
		return createPopWindowsGif(614,3, runnable);
	}

	public static Receive ZhanShenLiBao(Runnable runnable) {
		return createPopWindows(630,17, runnable,66);
	}

	public static Receive ZhanliChongCiLiBao() {
		return createPopWindows(624,0, null,66);
	}

	public static Receive ZhaoHuanDiJa(Runnable runnable) {
		return createPopWindows(619,6, runnable,66);
	}

	public static Receive ZhaoHuanMengBiYouSi(Runnable runnable){
		return createPopWindows(620,5, runnable,66);
	}
	
	public static Receive ZhaoHuanX(Runnable runnable) {
		return createPopWindows(618,7, runnable,66);
	}
	
	public static Receive ZuanSiDaBaoXiang() {
		return createPopWindowsGif(621,12, null);
	}
	/**
	 * Free window that grants a fixed Goods bundle when its receive button is tapped, then runs
	 * the optional callback.
	 */
	public static Receive activityGift(final Runnable success) {

		final Receive receive = Receive.receive();
		FreeActor main = FreeActor.createTextureActor(region(615));
		receive.addActor(main);
		receive.setSize(main.getWidth(), main.getHeight());
		TouchButton receiButton = GameAssist.getReceiveButton();
		receiButton.setPosition(415, 350);
		receive.addActor(receiButton);
		receiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					receive.sure();
					Goods goods = new Goods();
					goods.consumeX = 1000;
					goods.expBookA = 3;
					goods.gold = 2000;
					// Rewards are applied first and then written with writeWealth, so they are
					// stored before the callback runs.
					PayItem.executeGoods(goods);
					GameData.writeWealth();
					if (success != null) {
						success.run();
					}

				}
			}
		});

		receive.setPosition(100, 45);
		receive.setOrigin(Align.center);
		return receive;
	}

	/**
	 * Acts only after ChoiceGift or ChoiceGift2 has set isRMorJYorZZ, and clears it so each
	 * display is counted once. In cycling mode changeGiftID counts down and wraps, for example 0
	 * goes to -1 and then back to 2.
	 */
	public static void addGiftShwoTime() {
		if (isRMorJYorZZ) {// 入门或精英礼包或者战神礼包 才 处理
			if (isUseChanggeGiftID) {
				changeGiftID--;
				if (changeGiftID < 0) {
					changeGiftID = 2;
				}
			} else {
				giftShowTime++;
			}
			isRMorJYorZZ = false;
		}
	}
	/**
	 * Free window that shows the count as "x" followed by num, and grants it through
	 * GameLogic.extraGold(num) when the receive button is tapped.
	 */
	public static Receive battlefieldBox(final int num) {
		final Receive receive = Receive.receive();
		FreeActor main = FreeActor.createTextureActor(region(617));
		receive.addActor(main);
		receive.setSize(main.getWidth(), main.getHeight());

		// 数量数字
		GNumSprite gNumSprite = GNumSprite.getNumSprite(region(607), "x"
				+ num, "x", -1, (byte) 3);
		gNumSprite.setWidth(gNumSprite.getWidth());
		gNumSprite.setPosition(440, 147 + 38);
		receive.addActor(gNumSprite);

		TouchButton receiButton = GameAssist.getReceiveButton();
		receiButton.setPosition(415, 350);
		receive.addActor(receiButton);
		receiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					receive.sure();
					GameLogic.extraGold(num);
					Gdx.app.error("GDX", "ReceiveGroup.battlefieldBox(...).new ClickListener() {...}.clicked()");
				}
			}
		});

		receive.setPosition(100, 40);
		receive.setOrigin(Align.center);
		return receive;
	}

	public static Receive box() {
		return ChoiceGift();
	}

	/**
	 * When GMessage reports no random gift (0), returns a random 1 or 2; otherwise returns the
	 * gift id from GMessage unchanged.
	 */
	public static int changeGiftNum() {
		if (GMessage.getMessage().getRndGift() == 0) {
			int n = (int)(Math.random() * randomPayNum);
			return n+1;
		} else {
			return getGiftID();
		}
	}

	private static void closeTip() {
	}

	/**
	 * Full-screen black rectangle with the given alpha. At 0.05 it is almost invisible but still
	 * catches taps in layout 3.
	 */
	public static GShapeSprite createMask(float alpha) {
		GShapeSprite gShapeSprite = new GShapeSprite();
		gShapeSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		gShapeSprite.setColor(new Color(0, 0, 0, alpha));
		return gShapeSprite;
	}

	/**
	 * Defaults the image offset high and the coordinate set n to 0.
	 */
	public static Receive createPopWindows(int type, final int buyPayId, final Runnable success) {
		return createPopWindows(type, buyPayId, success, 0, 0);
	}

	public static Receive createPopWindows(int type,final int buyPayId, final Runnable success,int high) {
		return createPopWindows(type, buyPayId, success, high, 0);
	};
	/**
	 * n picks the coordinate set used by the getPrice, getLeftTop and similar helpers (0 or any
	 * other value); every caller in this class passes 0. The result is the static receive, filled
	 * in for the current package layout.
	 */
	public static Receive createPopWindows(int type,final int buyPayId, final Runnable success,final int high, int n) {

		// Reassigns the shared field, so the callbacks below act on this newest window.
		receive = Receive.receive();

		if (ADInfo.isADSubPayOpen() && isRndGift && !isA()) {

			// Returns the still empty window while an ad plays; the ad callbacks close it and run
			// success without granting the pay id's goods.
			return initADShow(receive, success);

		} else {
			FreeActor main = FreeActor.createTextureActor(region(type));
			// Shifts the background left and down so the buttons placed by the Spot helpers line
			// up with it.
			main.setX(main.getX() - 70);
			main.setY(main.getY() - 20);
			receive.addActor(main);

			float width = main.getWidth();
			float height = main.getHeight();
			receive.setSize(width, height);

			// Closes the window, applies the pay id's rewards, then runs the caller's callback and
			// finally shows the buy-success effect on the max layer, so the callback already sees
			// updated data.
			final Runnable successRunnable = new Runnable() {
				@Override
				public void run() {
					receive.sure();
					success(buyPayId);

					if (success != null) {
						success.run();
					}
					GameAssist.addBuySuccess(GameStage
							.getLayer(GameLayer.max));
				}
			};
			// Here sendSuccess means the player chose to buy: it starts the real payment with
			// GMessage.send, whose nested callbacks carry the payment result. sendCancel closes
			// the window with close() rather than sure().
			final NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter() {

				@Override
				public void sendCancel() {
					if (GameSuccess.isLuck == 1) {
						GMessage.sendCancel();
					}
					receive.close();
					closeTip();
				}

				@Override
				public void sendSuccess() {
					receive.setVisible(true);
					GMessage.send(buyPayId, new NoticeInterface.NoticeAdapter() {
						@Override
						public void sendCancel() {
							if (GameSuccess.isLuck == 1) {
								GMessage.sendCancel();
							}
							receive.sure();
							// On a cancelled payment with package 1 and CMCC sim, the payment is
							// sent a second time; only that retry's success runs the rewards.
							if (isTowMBSDK()) {
								GMessage.send(buyPayId,
										new NoticeInterface.NoticeAdapter() {

											@Override
											public void sendCancel() {
												receive.sure();
											}

											@Override
											public void sendSuccess() {
												successRunnable.run();
											}
										});
							} else {
								System.err.println("receive.sure()");
								receive.sure();
							}

						}

						@Override
						public void sendSuccess() {
							// In package D a luck value of 1 is moved to 2 before rewarding.
							if (isD() && GameSuccess.isLuck == 1) {
								GameSuccess.isLuck = 2;
							}
							successRunnable.run();
						}
					});
				}
			};

			// Shared by the buy buttons, the receive button, the mask and the sure button, so
			// tapping any of them starts a purchase.
			ClickListener payListener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount() <= 1) {
						noticeInterface.sendSuccess();
					}
				}
			};

			// In package A, or once the first-cancel flag is saved, this cancels directly.
			// Otherwise the first cancel saves the flag, hides the window and opens
			// cruelRefusedTo, whose refuse button sends cancel to the window's parent notice.
			ClickListener cancelListener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
                    if (isA() || GluckPreferences.getIsFirstCancleGif() != 0) {
                    	if (GameSuccess.isLuck == 1) {
							GMessage.sendCancel();
						}
                        noticeInterface.sendCancel();
                        return;
                    }
                    GluckPreferences.saveIsFirstCancleGif(1);
                    System.err.println("残忍拒绝");
                    receive.setVisible(false);
                    cruelRefusedTo(new Runnable() {
                        @Override
                        public void run() {
                            if (receive.getParentNotice() != null)
                                receive.getParentNotice().sendCancel();
                        }
                    }, buyPayId, success);
                
				}
			};

			// Every button gets its listener here, but only the ones the chosen layout adds to
			// receive appear on screen.
			TouchButton buyButton = GameAssist.getBuyButton();
			buyButton.addListener(payListener);
			TouchButton buyButton1 = GameAssist.getBuyButton();
			buyButton1.addListener(payListener);
			TouchButton cancel = GameAssist.getCancel();
			cancel.addListener(cancelListener);

			TouchButton receiBtn = GameAssist.getReceiveButton();
			receiBtn.addListener(payListener);

			FreeActor bigImg = FreeActor.createTextureActor(region(getBigImage(buyPayId)));
			FreeActor smallImg = FreeActor.createTextureActor(region(getMoneySmallImage(buyPayId)));
			// Default half transparency for the small price image; the blur switch below may
			// change its color and alpha.
			smallImg.getColor().a = 0.5f;
			TextureButton close = GameAssist.getCloseButton();
			close.addListener(cancelListener);

			FreeGroup mask = FreeGroup.group();
			mask.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			mask.addListener(payListener);

			TextureButton success_ = GameAssist.getSureButton();
			success_.addListener(payListener);

			Spot spot = new Spot(0, 0, 0);
			// Layout by package: 0 shows the big image with buy and cancel buttons; 1 adds a
			// tappable full-screen mask with close, sure and receive buttons; 3 adds an optional
			// faint mask and a close button that appears late; 4 and 5 show the big or small image
			// with close and buy; any other value shows the small image with close and buy.
			switch (GMessage.getMultiPag()) {
			case 0:
				spot = getPrice(n);
				bigImg.setPosition(spot.x, spot.y + high);
				receive.addActor(bigImg);

				spot = getLeftBottom(n);
				buyButton1.setPosition(spot.x, spot.y);
				receive.addActor(buyButton1);

				spot = getRightBottom(n);
				cancel.setPosition(spot.x, spot.y);
				receive.addActor(cancel);
				break;
			case 1:
				
				spot = getPostion(n);
				// receive is moved to getPostion(n) at the end, so placing the mask at the negated
				// spot puts it at the stage origin, covering the screen.
				mask.setPosition(-spot.x, -spot.y);
				receive.addActor(mask);

				spot = getLeftTop(n);
				close.setRegion(region(584));
				close.setPosition(spot.x, spot.y);
				receive.addActor(close);

				receive.addActor(smallImg);

				spot = getRightTop(n);
				success_.setPosition(spot.x, spot.y);
				receive.addActor(success_);

				spot = getRightBottom(n);
				receiBtn.setPosition(spot.x, spot.y);
				receive.addActor(receiBtn);
				break;
			case 3:

				GShapeSprite mask2 = createMask(0.05f);
				if (isAddMask()) {
					receive.addActor(mask2);
				}
				mask2.addListener(payListener);
				mask2.setWidth(800);
				mask2.setHeight(GMain.GAME_HEIGHT);
				// The -100, -40 shift moves the mask back toward the origin, since receive itself
				// is placed at getPostion(n) at the end.
				mask2.moveBy(-100, -40);

				spot = getLeftTop(n);
				close.setRegion(region(584));
				close.setPosition(spot.x, spot.y);
				close.setVisible(false);
				receive.addActor(close);
				// 延时2秒按钮关闭显示
				close.addAction(Actions.delay(2.0f, Actions.show()));

				spot = getRightTop(n);
				success_.setPosition(spot.x, spot.y);
				receive.addActor(smallImg);

				spot = getRightBottom(n);
				// With getBuy() equal to 1 the receive button is replaced by a fresh buy button
				// with the pay listener.
				if (GMessage.getBuy() == 1) {
					receiBtn = GameAssist.getBuyButton();
					receiBtn.addListener(payListener);
				}
				receive.addActor(success_);
				receiBtn.setPosition(spot.x, spot.y);
				receive.addActor(receiBtn);
				break;
			case 4:
			case 5:
				spot = getPrice(n);
				if (GMessage.getMultiPag() == 4) {
					bigImg.setPosition(spot.x, spot.y + high);
					receive.addActor(bigImg);
				} else {
					receive.addActor(smallImg);
				}		

				spot = getRightTop(n);
				// The close button sits a fixed 18 and 17 units off the right-top spot in this
				// layout and 14 and 12 in the default layout.
				close.setPosition(spot.x-18, spot.y-17);
				receive.addActor(close);

				spot = getRightBottom(n);
				buyButton.setPosition(spot.x, spot.y);
				receive.addActor(buyButton);

				break;
			default:
				spot = getRightTop(n);
				close.setPosition(spot.x-14, spot.y-12);
				receive.addActor(close);

				receive.addActor(smallImg);

				spot = getRightBottom(n);
				buyButton.setPosition(spot.x, spot.y);
				receive.addActor(buyButton);
				break;
			}

			// Skipped for packages 0 and 4. Blur mode 0 shows a faint white small image, mode 1 a
			// yellow one, and mode 2 hides it and draws a faint price text.
			if (!isAE()) {
				switch (GMessage.getBlur()) {
				case 0:
					// Resetting to white first clears any earlier tint, so only the alpha of 0.20
					// changes it.
					smallImg.setColor(Color.WHITE);
					smallImg.setColor(smallImg.getColor().r,
							smallImg.getColor().g, smallImg.getColor().b, 0.20f);
					smallImg.setPosition(receive.getWidth() / 2f,
							getSmallPostion(n).y, Align.center);
					break;
				case 1:
					smallImg.setColor(Color.YELLOW);
					smallImg.setPosition(receive.getWidth() / 2f,
							getSmallPostion(n).y, Align.center);
					break;
				case 2:
					smallImg.setVisible(false);
					BitmapFont bitmapFont1 = GameAssist.getBitmapFont1();
					GTextActor actor = new GTextActor(bitmapFont1);
					actor.setColor(Color.WHITE);
					actor.setAlignment(Align.center);
					String priceStr = price[buyPayId] + "";
					if(buyPayId == 3&&isCMCCSDK()){
						priceStr = "0.01";
					}
					actor.setText("仅需"+priceStr+"元");
					actor.setScale(0.6F);
					actor.setSize(100F, 18F);
					actor.setColor(actor.getColor().r, actor.getColor().g,
							actor.getColor().b, 0.20f);
					// The text box is 100 wide, so subtracting 50 centers it on the window's
					// middle before the fixed 230 shift; y is fixed at 90.
					actor.setPosition(receive.getWidth() / 2f - 50f+230f, 90f);
					receive.addActor(actor);
					break;
				default:
					break;
				}
			}

			// Placed last because the mask offsets above assume this final position.
			spot = getPostion(n);
			receive.setPosition(spot.x, spot.y);
			receive.setOrigin(Align.center);
			return receive;
		}

	}

	/**
	 * Same as the four-argument createPopWindows with an image offset of 66.
	 */
	public static Receive createPopWindowsGif(int type,final int buyPayId,final Runnable success) {
		return createPopWindows(type, buyPayId, success,66, 0);
	}

	/**
	 * Second-chance dialog in its own ReceiveGroup on the max layer. The first button closes and
	 * runs runnable; the second tries the payment again. Payment cancel runs runnable; payment
	 * success grants rewards, runs success, then runnable, then shows the top-layer buy effect.
	 */
	public static void cruelRefusedTo(final Runnable runnable,
			final int buyPayId, final Runnable success) {
		final Receive receive = Receive.receive();
		 ReceiveGroup ui = new ReceiveGroup(){
			 @Override
				public void act(float dt) {
					super.act(dt);
					// Resets x every frame to Tools.setOffX, so the dialog keeps that horizontal
					// offset even if something else moves it.
					setX(Tools.setOffX);
				}
		 };
		ui.initUI();
		ui.addReceive(receive);
		ui.start();
		GameStage.addToLayer(GameLayer.max, ui);
		// A dark mask (alpha 0.8) behind the dialog, 800 wide and as tall as the game.
		GShapeSprite mask2 = createMask(0.80f);
		receive.addActor(mask2);
		mask2.setWidth(800);
		mask2.setHeight(GMain.GAME_HEIGHT);

		FreeActor main = FreeActor.createTextureActor(region(80));
		receive.addActor(main);
		main.setPosition(150, 70);

		receive.setSize(main.getWidth(), main.getHeight());

		TouchButton tBtn1 = new TouchButton(region(82), null);
		tBtn1.setPosition(215, 270);
		receive.addActor(tBtn1);
		tBtn1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				if (getTapCount() <= 1) {
					receive.sure();
					runnable.run();
				}

			}
		});

		TouchButton tBtn2 = new TouchButton(region(81), null);
		tBtn2.setPosition(335, 270);
		receive.addActor(tBtn2);
		tBtn2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				if (getTapCount() <= 1) {
					receive.sure();
					GMessage.send(buyPayId, new NoticeInterface.NoticeAdapter() {

						@Override
						public void sendCancel() {
							runnable.run();
						}

						@Override
						public void sendSuccess() {
							PopUp.success(buyPayId);
							if (success != null) {
								success.run();
							}
							runnable.run();
							GameAssist.addBuySuccess(GameStage
									.getLayer(GameLayer.top));
						}
					});
				}

			}
		});

		receive.setOrigin(Align.center);
	}

	/**
	 * Maps a pay id to a big image key, with several ids sharing one image; pay id 3 depends on
	 * GMessage.getSmall(). Unmatched ids fall through to 548, for example 12 gives 565 and 11
	 * gives 548.
	 */
	private static int getBigImage(final int buyPayId) {

		switch (buyPayId) {
			case 0:
			case 7:
				return 571;
			case 1:
			case 6:
			case 8:
			case 12:
				return 565;
			case 2:
			case 5:
			case 14:
				return 559;
			case 3://读取差异化数据
				if(GMessage.getSmall() == 0){
					return 563;
				}
				return 548;
			case 4:
				return 574;
			case 9:
				return 568;
			case 10:
				return 562;
			case 15:
				return 561;
			case 16:
				return 567;
			case 17:
				return 570;
			case 20:
				return 572;
			default:
				break;
		}
		return 548;
	}

	public static int getGiftID() {
		return GMessage.getGiftID();
	}

	/**
	 * Each Spot helper returns one fixed point for n == 0 and another for any other n;
	 * createPopWindows combines them to place its buttons and images.
	 */
	private static Spot getLeftBottom(int n) {
		if(n == 0){
			return new Spot(0, 130, 360 - 10);
		}
		return new Spot(0, 10, 360-40);
	}

	private static Spot getLeftTop(int n) {
		if(n == 0){
			return new Spot(0, 94, 22);
		}
		return new Spot(0, 25, 90);
	}

	/**
	 * Picks the alternate small image when the package is C, the layout is 5, or the package is D
	 * with getBuy() equal to 1. Ids 15 to 17 ignore package C and id 3 ignores layout 5. For
	 * example, id 8 in package C gives 577.
	 */
	private static int getMoneySmallImage(int buyPayId) {
		switch (buyPayId) {
		case 0:
		case 7:
			if (isC() || GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 578;
			}
			return 555;
		case 1:
		case 6:
		case 8:
		case 12:
			if (isC() || GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 577;
			}
			return 554;
		case 2:
		case 5:
		case 14:
			if (isC() || GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 573;
			}
			return 553;
		case 3://读取差异化数据
			if(GMessage.getSmall() == 0){
				if (isC() || (isD() && GMessage.getBuy() == 1) ) {
					return 580;
				}
				return 556;
			}else {
				if (isC() || (isD() && GMessage.getBuy() == 1) ) {
					return 581;
				}
				return 557;
			}
		case 4:
			if (isC() || GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 564;
			}
			return 550;
		case 9:
			if (isC() || GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 583;
			}
			return 588;
		case 10:
			if (isC() || GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 582;
			}
			return 587;
		case 15:
			if (GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 560;
			}
			return 547;
		case 16:
			if (GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 566;
			}
			return 551;
		case 17:
			if (GMessage.getMultiPag() == 5||(isD() && GMessage.getBuy() == 1) ) {
				return 569;
			}
			return 552;
		default:
			break;
		}
		return 548;
	}

	private static Spot getPostion(int n) {
		if(n == 0){
			return new Spot(0, 100, 40);
		}
		 return new Spot(0, 180, 60);
	}

	private static Spot getPrice(int n) {
		if(n == 0){
			return new Spot(0, 415, -39);
		}
		 return new Spot(0, 250, 250);
	}

	private static Spot getRightBottom(int n) {
		if(n == 0){
			return new Spot(0, 415, 360 - 10);
		} 
		return new Spot(0, 300, 400-80);
	}

	private static Spot getRightTop(int n) {
		if(n == 0){
			return new Spot(0, 535, 47 - 8);
		}
		return new Spot(0, 430, 90);
	}

	private static Spot getSmallPostion(int n) {
		if(n == 0){
			return new Spot(0, 0, 420);
		} 
		return new Spot(0, 0, 400);
	}

	/**
	 * Clears isRndGift first, so the next createPopWindows call builds a normal window. Every ad
	 * outcome closes the window with sure(); only success runs the callback, and no pay id rewards
	 * are granted.
	 */
	private static Receive initADShow(final Receive receive,
			final Runnable success) {
		System.out.println("PopUp.initADShow()!!!!!!!!!!!!!进入随机广告");
		isRndGift = false;
		ADMessage.sendAD(6, new ADNoticeInterface() {

			@Override
			public void sendCancel() {
				receive.sure();
			}

			@Override
			public void sendFail() {
				receive.sure();
			}

			@Override
			public void sendSuccess() {
				receive.sure();
				if (success != null) {
					success.run();
				}
			}
		});

		return receive;
	}

	/**
	 * Package checks compare GMessage.getMultiPag(): A is 0, C is 2, D is 3 and E is 4; isAE
	 * accepts 0 or 4.
	 */
	public static boolean isA() {
		return GMessage.getMultiPag() == 0;
	}

	public static boolean isAE() {
		return GMessage.getMultiPag() == 0 || GMessage.getMultiPag() == 4;
	}

	public static boolean isActivity() {
		return false;
	}

	public static boolean isAddMask() {
		return isD() && GMessage.getSuperBuy() == 0;
	}

	/**
	 * Package 3 allows it from rank 1; other packages need a rank above 2 and a package above 0.
	 * For example, package 1 at rank 3 passes here but fails isPopFee, which needs a rank above 3.
	 */
	public static boolean isBoxPopFee() {
		if (GMessage.getMultiPag() == 3) {
			return GameLogic.getRank() > 0;
		} else {
			return GameLogic.getRank() > 2 && GMessage.getMultiPag() > 0;
		}
	}

	public static boolean isC() {
		return GMessage.getMultiPag() == 2;
	}

	public static boolean isCMCCSDK() {
		return GMessage.simId() == 0;
	}

	public static boolean isD() {
		return GMessage.getMultiPag() == 3;
	}

	public static boolean isE() {
		System.err.println("是E包");

		return GMessage.getMultiPag() == 4;
	}

	public static boolean isPag(int x) {
		return GMessage.getMultiPag() == x;
	}
	

	public static boolean isPopFee() {
		if (GMessage.getMultiPag() == 3) {
			return GameLogic.getRank() > 0;
		} else {
			return GameLogic.getRank() > 3 && GMessage.getMultiPag() > 0;
		}
	}

	/**
	 * True only for package 1 on the CMCC sim; createPopWindows then retries a cancelled payment
	 * once.
	 */
	public static boolean isTowMBSDK() {
		return PopUp.isPag(1) && GMessage.simId() == 0;
	}

	/**
	 * Id 0 also marks the gift as claimed; ids 1 to 6 grant the same bundle. Data and wealth are
	 * written for every id, including unmatched ones.
	 */
	public static void miActivityGift(int actId) {
		switch (actId) {
		case 0:
			PayItem.executeGoods(new Goods(3000, 50, 100, 1));
			GameData.setMi1Giftget(1);//设置领取
			break;
		case 1:
			PayItem.executeGoods(new Goods(0, 20, 100, 1));
			break;
		case 2:
			PayItem.executeGoods(new Goods(0, 20, 100, 1));
			break;
		case 3:
			PayItem.executeGoods(new Goods(0, 20, 100, 1));
			break;
		case 4:
			PayItem.executeGoods(new Goods(0, 20, 100, 1));
			break;
		case 5:
			PayItem.executeGoods(new Goods(0, 20, 100, 1));
			break;
		case 6:
			PayItem.executeGoods(new Goods(0, 20, 100, 1));
			break;
		default:
			break;
		}
		GameData.writeData();
		GameData.writeWealth();

	}

	/**
	 * The background is moved by 50, 50 inside the window, while the window size is still taken
	 * from the image size.
	 */
	public static Receive miHappyGift() {

		final Receive receive = Receive.receive();
		FreeActor main = FreeActor.createTextureActor(region(72));
		receive.addActor(main);
		main.moveBy(50, 50);
		receive.setSize(main.getWidth(), main.getHeight());

		TouchButton mi1Button = GameAssist.getMi1Button();
		mi1Button.setPosition(465, 350);
		receive.addActor(mi1Button);
		mi1Button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					receive.sure();
					miActivityGift(0);
				}
			}
		});

		receive.setPosition(100, 40);
		receive.setOrigin(Align.center);
		return receive;
	}

	/**
	 * Offers ZhaoHuanDiJa until alien 3 is unlocked, then falls back to ChoiceGift, which may
	 * return null.
	 */
	public static Receive passRank() {
		if (!GameData.getAlienData(3).isUnlock()) {
			return ZhaoHuanDiJa(null);
		}

		return ChoiceGift();
	}

	/**
	 * index picks the icon and the reward: 0 adds gold, 2 adds consumeX and 3 adds to exp book 3.
	 * Any other index shows the default icon, grants nothing and still writes wealth.
	 */
	public static Receive passRank(final int index, final int value) {
		final Receive gUI = Receive.receive();
		FreeActor main = FreeActor.createTextureActor(region(626));
		gUI.addActor(main);
		gUI.setSize(main.getWidth(), main.getHeight());

		// 装备类型
		int typeImage = 592;
		switch (index) {
		case 2:
			typeImage = 610;
			break;
		case 3:
			typeImage = 600;
			break;
		default:
			break;
		}
		FreeActor type = FreeActor
				.createTextureActor(region(typeImage));
		type.setName("typeActor");
		type.setPosition(315, 100);
		gUI.addActor(type);

		// 数量数字
		GNumSprite gNumSprite = GNumSprite.getNumSprite(region(607),
				"x" + value, "x", -1, (byte) 3);
		gNumSprite.setWidth(gNumSprite.getWidth());
		gNumSprite.setPosition(360, 163);
		gUI.addActor(gNumSprite);

		// Index 3 moves the count 20 units lower than the other indexes.
		switch (index) {
		case 3:
			gNumSprite.setPosition(360, 143);
			break;
		default:
			break;
		}

		TouchButton receiButton = GameAssist.getReceiveButton();
		receiButton.setPosition(415, 350);
		gUI.addActor(receiButton);
		receiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					gUI.sure();
					switch (index) {
					case 0:
						WealthGroup.getWealthGroup().addGoldNum(value);
						break;
					case 2:
						LockUI.getLockUI().addConsumeX(value);
						break;
					case 3:
						GameData.getExpBook(index).addNumber(value);
						break;
					default:
						break;
					}
					GameData.writeWealth();
				}
			}
		});

		gUI.setPosition(100, 40);
		gUI.setOrigin(Align.center);
		return gUI;
	}

	private static TextureRegion region(int key) {
		return Tools.getImage(key);
	}

	public static Receive reviveClose() {
		if (!GameData.getAlienData(4).isUnlock())
			return ZhaoHuanX(null);
		return XianShiDaBaoXiang();
	}

	/**
	 * Buys directly without a window. On success it grants rewards, runs success and shows the
	 * top-layer buy effect; on cancel it runs fail. Either callback may be null.
	 */
	public static void send(final int buyPayId, final Runnable success,
			final Runnable fail) {
		System.err.println("buyPayId==" + buyPayId);
		GMessage.send(buyPayId, new NoticeInterface.NoticeAdapter() {

			@Override
			public void sendSuccess() {
				PopUp.success(buyPayId);
				if (success != null) {
					success.run();
				}
				GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
			}

			@Override
			public void sendCancel() {
				if (fail != null) {
					fail.run();
				}
			}
		});
	}

	/**
	 * Maps 0, 1 and 2 to pay ids 15, 16 and 17; for any other type nothing is sent and neither
	 * callback runs.
	 */
	public static void sendLoad(int type, final Runnable success,
			final Runnable fail) {
		switch (type) {
		case 0:
			send(15, success, fail);
			break;
		case 1:
			send(16, success, fail);
			break;
		case 2:
			send(17, success, fail);
			break;
		default:
			break;
		}
	}

	public static void sendLoad29(final Runnable success,
			final Runnable fail) {
		send(0, success, fail);
	}

	/**
	 * Runs the per-id side effects first; for example, id 6 ends the tryout if getTryOut() is
	 * below 4 and then unlocks alien 3. A firstBuy of 1 then becomes 2 and is saved, and finally
	 * the goods for the id are granted.
	 */
	public static void success(int buyPayId) {
		switch (buyPayId) {
		case 3:
			Teaching.buyXS_Gif();
			break;
		case 5:
			GameData.unlockAlien(2);
			break;
		case 6:
			if (Teaching.getTryOut() < 4) {
				Teaching.TryEnd();
			}
			GameData.unlockAlien(3);
			
			break;
		case 7:
			GameData.unlockAlien(4);
			
			break;
		default:
			break;
		}
		if (GameData.firstBuy == 1) {
			GameData.firstBuy = 2;
			GameData.writeData();
		}
		PayItem.executeGoods(buyPayId);
	}
}
