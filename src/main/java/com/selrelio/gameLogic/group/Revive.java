/*
 * Shows the revive popup and settles it one of two ways: success() or close(). success() reports
 * to the caller's notice, adds 5000 gold, saves wealth and removes the popup. close() reports a
 * cancel and removes it. Revive taps go through reviveListener. It plays an ad when isADRevive()
 * holds; otherwise it runs noticeInterface, which either grants the first revive directly or sends
 * message 4 and waits for its callback. initUI() picks the layout from GMessage.getMultiPag(),
 * GMessage.getBlur() and GameData.firstRelive. setNotice() has to be called before the player
 * taps, or the outcome reaches no caller.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Tools;

public class Revive extends UIFill {
	Group group;
	private NoticeInterface notice;
	FreeActor smallImage;

	/**
	 * Shared by the non-ad revive paths. It decides whether this revive is granted directly or
	 * goes through message 4.
	 */
	private NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter() {
		@Override
		public void sendSuccess() {
			// The message route is used for the A variant or any revive after the first. On a
			// first cancel, the TowMBSDK variant sends message 4 once more before giving up with
			// close().
			if (PopUp.isA() || GameData.firstRelive != 0) {
				GMessage.send(4, new NoticeInterface.NoticeAdapter() {
					@Override
					public void sendSuccess() {
						success();
					}

					@Override
					public void sendCancel() {
						if (PopUp.isTowMBSDK()) {
							GMessage.send(4, new NoticeInterface.NoticeAdapter() {
								@Override
								public void sendSuccess() {
									success();
								}

								@Override
								public void sendCancel() {
									close();
								}

							});
						} else {
							close();
						}
					}

				});
			} else {
				// First revive outside the A variant: it is granted at once, and firstRelive is
				// set to 1 and saved, so the next revive takes the message route above.
				success();
				GameData.firstRelive = 1;
				GameData.writeData();
			}
		}

		@Override
		public void sendCancel() {
			close();
		}
	};

	private void cancel() {
		if (notice != null) {
			notice.sendCancel();
		}
		MS.playBlack();
		remove();

	}

	/**
	 * The runnable runs at once, so the caller's sendCancel fires before the popup is removed. A
	 * null notice only skips that callback.
	 */
	private void close() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				if (notice != null) {
					notice.sendCancel();
				}
				
			}
		};
		MS.playBlack();
		r.run();
		remove();

	}

	/**
	 * All four conditions must hold. Because GameData.isFirstRelive is cleared after a watched ad,
	 * the ad option is offered only until one ad revive succeeds.
	 */
	private boolean isADRevive() {
		return ADInfo.isADSubPayOpen() && !PopUp.isA()
				&& GameData.isFirstRelive
				&& GMessage.isBestirAd();
	}

	private void sendPay() {
		MS.playBuyButton();
		noticeInterface.sendSuccess();
	}

	/**
	 * The caller is notified before gold is added and the popup removed. With no notice set, the
	 * player still gets the 5000 gold.
	 */
	private void success() {
		if (notice != null) {
			notice.sendSuccess();
		}
		WealthGroup.getWealthGroup().addGoldNum(5000);
		GameData.writeWealth();
		remove();
	}

	@Override
	public void initUI() {
		super.initUI();
		group = this;
		GSound.playSound(13);

		TextureActor bg = new TextureActor(Tools.getImage(625));
		bg.setPosition(424, 235, Align.center);
		addActor(bg);

		// The small hint image has two candidates, chosen by PopUp.isC() or layout 5. The D
		// variant replaces this choice using GMessage.getBuy().
		smallImage = FreeActor.createTextureActor(Tools.getImage((PopUp.isC() || GMessage
				.getMultiPag() == 5) ? 564 : 550));

		if (PopUp.isD()) {
			smallImage = null;
			if (GMessage.getBuy() == 1) {
				smallImage = FreeActor.createTextureActor(Tools.getImage(564));
			} else {
				smallImage = FreeActor.createTextureActor(Tools.getImage(550));
			}
		}

		ClickListener reviveListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the first tap of a multi-tap counts, so a quick double tap cannot start two
				// revive requests.
				if (getTapCount() <= 1) {
					MS.playBuyButton();
					if (isADRevive()) {
						// Ad path: success grants the revive, then clears isFirstRelive and saves,
						// which makes isADRevive() false from then on.
						ADMessage.sendAD(4, new ADNoticeInterface() {

							@Override
							public void sendSuccess() {
								success();
								GameData.isFirstRelive = false;
								GameData.writeWealth();
							}

							@Override
							public void sendFail() {

							}

							@Override
							public void sendCancel() {
								// A cancelled ad sets ADMessage.isOnceGet and shows the
								// double-gold tip at (424, 240) inside this popup, which stays
								// open.
								ADMessage.isOnceGet = true;
								ADMessage.tipsDoubleGold(
										424,
										240,
										group);
							}
						});
					} else {
						noticeInterface.sendSuccess();
						
					}
				}
			}

		};

		ClickListener closeListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					close();
				}
			}
		};
		// Before the first revive, both button states use the same image; afterwards the button
		// gets distinct up and down images.
		TouchButton lifesass = new TouchButton(
				GameData.firstRelive == 0 ? Tools.getImage(601) : Tools
						.getImage(590), GameData.firstRelive == 0 ? Tools
						.getImage(601) : Tools.getImage(591));
		lifesass.setPosition(555 - 40, 400);
		lifesass.addListener(reviveListener);
		GameAssist.addButtonParticle(lifesass);
		TouchButton btn2 = GameAssist.getBuyButton();
		btn2.addListener(reviveListener);
		GameAssist.addButtonParticle(btn2);
		TouchButton cancel = GameAssist.getCancel();
		cancel.addListener(closeListener);
		TextureButton commit = GameAssist.getSureButton();
		commit.addListener(reviveListener);

		// pay covers the whole game area and carries reviveListener, so in layout 1 a tap anywhere
		// on it counts as a revive tap.
		FreeActor messge = FreeActor.createTextureActor(Tools.getImage(574));
		FreeGroup pay = FreeGroup.group();
		pay.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		pay.addListener(reviveListener);

		// Despite its name, price carries closeListener, so tapping it closes the popup.
		TextureButton price = new TextureButton(Tools.getImage(584), 1.1f);
		price.addListener(closeListener);
		price.setPosition(640, 8 + 127);
		// Layout code 0 uses message, buy and cancel buttons. 1 adds the full-screen pay area. 3
		// uses a near-invisible tap mask. 4 and 5 add a message or small image after the first
		// revive. Any other code shows only price and lifesass.
		switch (GMessage.getMultiPag()) {
		case 0:
			messge.setPosition(269, 86);
			addActor(messge);
			btn2.setPosition(555 - 295, 400);
			addActor(btn2);
			cancel.setPosition(555, 400);
			addActor(cancel);
			break;
		case 1:
			addActor(pay);
			price.setRegion(Tools.getImage(584));
			price.setPosition(216, 84);
			addActor(price);
			commit.setPosition(654, 96);
			addActor(commit);
			lifesass = new TouchButton(
					Tools.getImage(605),
					Tools.getImage(606));
			lifesass.setPosition(555 - 40, 400);
			lifesass.addListener(reviveListener);
			addActor(lifesass);
			break;
		case 3:
			// The mask, at alpha 0.05 and 1800 wide, is shifted by (-200, -50) so it reaches past
			// the screen edges and catches stray taps as revives. price starts hidden and appears
			// after a 2 second delay action.
			GShapeSprite mask = PopUp.createMask(0.05f);
			mask.addListener(reviveListener);
			if (GMessage.getMultiPag() == 3) {
				addActor(mask);
			}
			mask.setWidth(1800);
			mask.setHeight(GMain.GAME_HEIGHT);
			mask.moveBy(-200, -50);
			price.setRegion(Tools.getImage(584));
			price.setPosition(220, 85);
			 if (GMessage.getMultiPag() == 5 ) {
			 price.setPosition(635, 85);
			 }else{
			  price.setPosition(220, 85);
			 }
			price.setVisible(false);
			commit.setPosition(654, 99);
			 //复活
			 lifesass = new TouchButton(
			 Tools.getImage(605),
			 Tools.getImage(606));
			 lifesass.setPosition(555 - 40, 400);
			lifesass.addListener(reviveListener);
			// After the first revive, the revive button is swapped for the buy button when
			// getBuy() is 1 or the receive button when it is 0. Each gets reviveListener again,
			// since it is a new actor.
			if (GameData.firstRelive != 0) {
				if (GMessage.getBuy() == 1) {
					lifesass = GameAssist.getBuyButton();
					lifesass.addListener(reviveListener);// 添加
					lifesass.setPosition(555 - 40, 400);
				} else if (GMessage.getBuy() == 0) {
					lifesass = GameAssist.getReceiveButton();
					lifesass.addListener(reviveListener);// 添加

					lifesass.setPosition(555 - 40, 400);
				}
			}
			addActor(commit);
			addActor(lifesass);
			addActor(price);

			price.addAction(Actions.delay(2f, Actions.show()));
			break;
		case 4:
		case 5:
			messge.setPosition(277, 85);
			if (GameData.firstRelive != 0) {
				if (GMessage.getMultiPag() == 4) {
					addActor(messge);
				} else {
					addActor(smallImage);
				}
			}
			// price keeps the x of 640 set above and drops from y 135 to 85 here, or to 87 in the
			// default branch.
			price.setPosition(price.getX(), price.getY() - 50);
			addActor(price);
			addActor(lifesass);// 复活
			break;
		default:
			price.setPosition(price.getX(), price.getY() - 48);
			addActor(price);
			addActor(lifesass);// 复活
			break;
		}
		// Skipped for the AE variant. Blur 0 shows the small image white at alpha 0.2, 1 shows it
		// yellow, and 2 hides it and shows a faint price line instead. For a 100-wide text, x is
		// 424 - 50 + 210 = 584 at y 360.
		if (!PopUp.isAE()) {
			switch (GMessage.getBlur()) {
			case 0:
				System.err.println("000000000000000000000");
				smallImage.setColor(Color.WHITE);
				smallImage.setColor(smallImage.getColor().r,
						smallImage.getColor().g, smallImage.getColor().b, 0.2F);
				smallImage.setPosition(424 - (smallImage.getWidth() / 2)
						+ (15 * 2), 460);
				addActor(smallImage);
				break;
			case 1:
				System.err.println("111111111111111111111");
				smallImage.setColor(Color.YELLOW);
				smallImage.setPosition(424 - (smallImage.getWidth() / 2)
						+ (15 * 2), 460);
				addActor(smallImage);
				break;
			case 2:
			 smallImage.setVisible(false);
				BitmapFont mFont = GameAssist.getBitmapFont1();
				GTextActor priceText = new GTextActor(mFont);
				priceText.setColor(Color.WHITE);
				priceText.setAlignment(Align.center);
				priceText.setText("仅需" + PopUp.price[4] + "元");
				 priceText.setScale(0.6F);
				priceText.setSize(100, 18);
				priceText.setColor(priceText.getColor().r, priceText.getColor().g, priceText.getColor().b, 0.2F);
				priceText.setPosition(
						424 - (priceText.getWidth() / 2)
								+ (15 * 14), 360);
				addActor(priceText);
				if (GameData.firstRelive == 0) {
					priceText.setVisible(false);
				}
				break;

			default:
				break;
			}
		}
		// The hint image is hidden before the first revive.
		if (GameData.firstRelive == 0) {
			smallImage.setVisible(false);
		}
		// Ad layout: the normal background and buy button are removed, and the ad background and
		// ad button (x 520, 70 below the top) take over. price, the close control, moves to (117,
		// 60) and shows at once. The other controls are hidden rather than removed.
		if (isADRevive()) {
			System.out.println("Revive.initUI() isADRevive() = true ------");
			removeActor(bg);
			removeActor(btn2);
			TextureActor adbg = new TextureActor(Tools.getImage(26));
			adbg.setPosition(424, 235,
					Align.center);
			TouchButton adButton = ADMessage.initADButton(555 - 35,
					GMain.GAME_HEIGHT - 70, null, -1);
			adButton.addListener(reviveListener);

			price.setPosition(100 + 17, 50 + 10);
			price.setVisible(true);

			addActor(adbg);
			addActor(adButton);
			addActor(price);
			lifesass.setVisible(false);
			cancel.setVisible(false);
			commit.setVisible(false);
			messge.setVisible(false);
			smallImage.setVisible(false);

		}
	}

	/**
	 * Stores the caller's callback that success() and close() report to.
	 */
	public void setNotice(NoticeInterface n) {
		notice = n;
	}
}
