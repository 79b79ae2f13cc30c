/*
 * Builds the store overlay: a panel with three side tabs, each showing a page of goods, plus a
 * close button. initUI rebuilds every actor from scratch and then calls select to size the tabs
 * and show one page, and each tab click calls select again. Tapping a GoodsItem starts a payment
 * through GMessage, going first through the TowSure confirmation dialog when PopUp.isA() is true.
 * Util.pageAdd in initUI is paired with Util.pageRemove in close(), which also runs the caller's
 * close callback once and then drops it.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class StoreUI extends Group {

	public static final int G_0 = 0;
	public static final int G_1 = 1;
	public static final int G_2 = 2;
	public static final int G_3 = 3;
	public static final int G_4 = 4;
	public static final int G_5 = 5;
	public static final int G_6 = 6;
	public final static int S_GIF = 0;
	public final static int S_GOLD = 1;// 金币
	public final static int S_DIAMOND = 2;// 宝石
	/**
	 * Shared instance; initUI clears and rebuilds it on every use, so it must be called before
	 * each showing.
	 */
	private static StoreUI storeUI; // 对话框单例模式
	/**
	 * Callback set by setClose and run, then cleared, by close().
	 */
	private Runnable close;
	private Group panel;

	private StoreUI() {

	}

	private void close() {
		if (close != null) {
			close.run();
		}
		close = null;
		Util.pageRemove();
	}

	public static StoreUI getStoreUI() {
		if (storeUI == null) {
			storeUI = new StoreUI();
		}
		return storeUI;
	}

	/**
	 * One row per goods item, read by initUI as image index, pay id, count, and the x and y
	 * offsets of the buy button. The row order fixes the tab each item lands on: rows 0-1 go to
	 * the first page, 2-4 to the second and 5-6 to the third.
	 */
	private final int[][] info = { { 537, G_0, 29, 0, 20 },
			{ 536, G_1, 20, 0, 20 }, { 540, 11, 5, 0, 30 },
			{ 542, 9, 25, 0, 10 }, { 541, 10, 15, 0, 30 },
			{ 538, 13, 6, 0, 20 }, { 539, 12, 20, 0, 20 }, };

	/**
	 * Index i holds the tab button whose id is i, and gifContents index i holds that tab's page;
	 * select relies on this match between ids and indices.
	 */
	private Array<TouchButton> topButtons = new Array<TouchButton>(3);
	private Array<Group> gifContents = new Array<Group>(3);

	/**
	 * Only the tab with this id is enlarged to 142 high, checked and made untouchable; the others
	 * are 107 high and clickable, and only the page at index id stays visible. The y offsets
	 * differ per tab, e.g. select(1) puts tab 0 at y 60, tab 1 at 154 and tab 2 at 283.
	 */
	private void select(int id) {
		for (int i = 0; i < 3; i++) {
			TouchButton b = topButtons.get(i);
			int buttonId = b.getId();
			b.setChecked(buttonId == id);
			if (buttonId == id) {
				b.setSize(74, 142);
				switch (buttonId) {
				case S_GIF:
					b.setPosition(-37.5f, i * 104 + 55);
					break;
				case S_GOLD:
					b.setPosition(-37.5f, i * 104 + 50);
					break;
				case S_DIAMOND:
					b.setPosition(-37.5f, i * 104 + 43);
					break;
				}
			} else {
				b.setSize(74, 107);
				switch (buttonId) {
				case S_GIF:
					b.setPosition(-37.5f, i * 104 + 60);
					break;
				case S_GOLD:
					// The gold tab sits lower (offset 80 instead of 53) only while the gift tab is
					// the selected one.
					if (id == S_GIF) {
						b.setPosition(-37.5f, i * 104 + 80);
					} else {
						b.setPosition(-37.5f, i * 104 + 53);
					}
					break;
				case S_DIAMOND:
					b.setPosition(-37.5f, i * 104 + 75);
					break;
				}
			}
			b.setTouchable(buttonId == id ? Touchable.disabled : Touchable.enabled);
			gifContents.get(i).setVisible(i == id);
		}
	}

	/**
	 * selectedId picks the starting tab and must be 0, 1 or 2, since select only reveals the page
	 * with that index.
	 */
	public void initUI(int selectedId) {
		WealthGroup.getWealthGroup().setCanClick(false);
		ExpUp.getExpUp().close();
		// Removes the actors from any earlier call; the two lists are emptied as well so their
		// indices line up with the newly created tabs.
		clear();
		Util.pageAdd();
		topButtons.clear();
		gifContents.clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

		Image back = new Image(Tools.getImage(1));
		addActor(back);

		panel = new Group();
		panel.setSize(740, 430);
		panel.setPosition(60, 40);
		addActor(panel);

		// 用九宫格
		NinePatchActor panelBack = GameAssist.creatNinePatch(
				770, 430);
		panel.addActor(panelBack);

		// 商店标题
		TextureActor storeTitle = new TextureActor(Tools.getImage(528));
		storeTitle.setPosition(panel.getWidth() / 2f, 33, Align.center);
		panel.addActor(storeTitle);

		for (int i = 0; i < 3; i++) {
			TouchButton b;
			// Tab i uses image 532 + i for its first two regions and the image three indices lower
			// for its third.
			int new_i = i + 532;
			b = new TouchButton(Tools.getImage(new_i), //
					Tools.getImage(new_i), //
					Tools.getImage(new_i - 3));
			b.setId(i);
			b.setName("touchButton" + i);
			b.setPosition(-37.5f, i * 104 + 60);
			topButtons.add(b);
			panel.addActor(b);
			b.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Ignores the second tap of a double tap so one press switches tabs only once.
					if (getTapCount() > 1)
						return;
					
					MS.playButton();
					TouchButton listenerActor = (TouchButton) event
							.getListenerActor();
					select(listenerActor.getId());
				}
			});
		}

		for (int i = 0; i < 3; i++) {
			Group gif = new Group();
			gif.setSize(695, 239);
			gif.setPosition(37.5f, 107);
			panel.addActor(gif);
			gifContents.add(gif);
		}

		GoodsItem[] g = new GoodsItem[info.length];
		for (int i = 0, len = g.length; i < len; i++) {
			int[] t = info[i];
			g[i] = new GoodsItem(Tools.getImage(t[0]), //
					t[1], t[2], t[3], t[4]);
			// When ads are allowed, the second gift slot is replaced by a free item with pay id
			// and count -1, which GoodsItem turns into an ad button instead of a buy button.
			if (isADOpen()&&i == 1) {
				g[i] = new GoodsItem(Tools.getImage(30), -1, -1, 0, 0);
			}

		}

		Group tmp0 = gifContents.get(0);
		g[0].setPosition(75, -40);
		g[1].setPosition(375, -40);
		tmp0.addActor(g[0]);
		tmp0.addActor(g[1]);

		Group tmp1 = gifContents.get(1);
		g[2].setPosition(20, -10);
		g[3].setPosition(225, -30);
		g[4].setPosition(471, -10);
		tmp1.addActor(g[2]);
		tmp1.addActor(g[3]);
		tmp1.addActor(g[4]);

		Group tmp2 = gifContents.get(2);
		g[5].setPosition(75, -40);
		g[6].setPosition(375, -40);
		tmp2.addActor(g[5]);
		tmp2.addActor(g[6]);

		TextureButton closeButton = GameAssist.getAllClose();
		closeButton.setPosition(720, 15);
		panel.addActor(closeButton);
		closeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Re-enables the wealth bar clicks that were disabled at the start of initUI.
				WealthGroup.getWealthGroup().setCanClick(true);
				close();
				StoreUI.this.remove();
			}
		});

		select(selectedId);
	}

	public class GoodsItem extends Group {
		/**
		 * The listener reads payId at tap time, so it sees the value the constructor stores even
		 * though this field is initialized first.
		 */
		private ClickListener clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playBuyButton();
				final Runnable successRunnable = new Runnable() {
					@Override
					public void run() {
						PayItem.executeGoods(payId);
						GameAssist.addBuySuccess(GameStage
								.getLayer(GameLayer.top));
					}
				};
				NoticeInterface.NoticeAdapter ico = new NoticeInterface.NoticeAdapter() {

					@Override
					public void sendSuccess() {
						successRunnable.run();
					}

					@Override
					public void sendCancel() {
						// On cancel, when PopUp.isTowMBSDK() holds, the same pay id is sent a
						// second time; only that second send's success grants the goods, and its
						// cancel does nothing.
						if (PopUp.isTowMBSDK()) {
							System.err.println("GMessage.send6666666");
							GMessage.send(payId, new NoticeInterface.NoticeAdapter() {
								public void sendCancel() {
								}

								public void sendSuccess() {
									successRunnable.run();
								}
							});
						}
					}
				};

				// 是否进行二次确认
				if (PopUp.isA()) {
					// With confirmation on, TowSure shows the price, and only its confirm button
					// sends the payment with ico.
					TowSure towSure = TowSure.getTowSure();
					towSure.initUI(payId, ico);
					GameStage.addToLayer(GameLayer.top, towSure);
				} else {
					System.err.println("GMessage.send5555555");
					GMessage.send(payId, ico);
				}

			}
		};

		private int payId;

		public GoodsItem(TextureRegion tr, int payId, int num, float xF, float yF) {
			super();
			this.payId = payId;
			TextureActor t1 = new TextureActor(tr);
			setSize(t1.getWidth(), t1.getHeight());
			addActor(t1);
			GroupButton b = new GroupButton(Tools.getImage(543), 1.0f, false);
			TextureActor bL = new TextureActor(Tools.getImage(545));
			bL.setPosition(37, 10);
			GNumSprite g = GNumSprite
					.getNumSprite(Tools.getImage(546), num, -1, (byte) 0);
			g.setPosition(15, 12);
			b.addActor(bL);
			b.addActor(g);
			// The buy button is centered at the item's height plus 20 plus yF; for example, row 2
			// with yF 30 places it 50 above the image's height.
			b.setPosition(getWidth() / 2f + xF, getHeight() + 20 + yF,
					Align.center);
			b.addListener(clickListener);
			// 看广告，抢免费礼包
			if (payId < 0 && num < 0 && isADOpen()) {
				// The ad button uses a fixed extra 20 in place of yF, and the buy button b is not
				// added in this case.
				ADMessage.initADButton4Time(getWidth() / 2f + xF, getHeight()
						+ 20 + 20, Align.center, this);
			} else {
				addActor(b);
			}
		}

	}

	/**
	 * Called both by initUI and by the GoodsItem constructor, and the ad slot appears only when
	 * both calls return true.
	 */
	public boolean isADOpen() {
		// 广告开关打开，不需要二次确认，且按钮开关打开
		return ADInfo.isADSubPayOpen() && !PopUp.isA() && GMessage.isBestirAd();
	}

	public void setClose(Runnable close) {
		this.close = close;
	}
}
