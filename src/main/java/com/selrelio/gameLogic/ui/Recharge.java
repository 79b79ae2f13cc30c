/*
 * A single shared popup shows four cumulative payment tiers. Each tier compares
 * PayItem.getPayMoney() with its target times 100 and shows one of three things: a not-done label,
 * a received label, or a claim button. Clicking grants the tier's Goods, records the claim through
 * PayItem.receive, saves the data and swaps the button for a received label. creatText also builds
 * the status labels for NewYear.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class Recharge extends UIFill {

	/**
	 * Each target is multiplied by 100 before it is compared with the pay money; a pay money of
	 * 4000 reaches tier 0 (3000) but not tier 1 (5000).
	 */
	private final int[] targetMoneys = { 30, 50, 80, 120 };

	private static Recharge recharge;

	private Group panel;
	/**
	 * Slot i holds the actor currently shown as tier i's status, which lets click find and remove
	 * it.
	 */
	private Array<Actor> buttons = new Array<Actor>(4);

	private Recharge() {
	}

	private void click(int index) {
		Goods g = new Goods();
		switch (index) {
		case 0:
			g.gold = 15000;
			break;
		case 1:
			g.gold = 35000;
			break;
		case 2:
			g.gold = 60000;

			break;
		case 3:
			g.gold = 60000;
			g.diamond = 400;

			// If alien 4 is already unlocked, tier 3 adds 40000 gold and 100 diamonds instead;
			// otherwise it unlocks the alien and refreshes the main UI.
			if (GameData.getAlienData(4).isUnlock()) {
				g.gold += 40000;
				g.diamond += 100;
			} else {
				GameData.unlockAlien(4);
				// A failure while refreshing the main UI is only logged at debug level, so the
				// goods are still granted.
				try {
					MainUI.getMainUI().refresh();
				} catch (Exception e) {
					Gdx.app.debug("GDX", "Recharge.click():" + e.toString());
				}
			}
			break;
		}
		PayItem.executeGoods(g);
		// The tier is marked as received, so a rebuilt panel shows the received label for it.
		PayItem.receive(index);
		GameAssist.tip("领取成功");
		GameData.writeWealth();
		GameData.writeData();

		GTextActor text = creatText("已领取");
		// Matches the received-label position used in initUI.
		text.setPosition(544 + 1, index * 70 + 95, Align.center);

		Actor rb = buttons.get(index);
		rb.remove();
		panel.addActor(text);
		// Replacing the entry in place keeps the buttons index lined up with the tier index.
		buttons.set(index, text);
	}

	private ClickListener clickListener(final int index) {
		return new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playBuyButton();
				click(index);
			}
		};
	}

	/**
	 * Builds a 93x20 centered label in the panel's fixed gold colour.
	 */
	public static GTextActor creatText(String s) {
		GTextActor ta = new GTextActor(GameAssist.getBitmapFont1());
		ta.setSize(93, 20);
		ta.setColor(GameAssist.getColor(0xF5D872FF));
		ta.setText(s);
		ta.setAlignment(Align.center);
		return ta;
	}

	public static Recharge getRecharge() {
		if (recharge == null) {
			recharge = new Recharge();
		}
		return recharge;
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();

		panel = new Group();
		panel.setSize(644, 389);
		panel.setPosition(424, 240, Align.center);
		this.addActor(panel);

		TextureActor bg = new TextureActor(Tools.getImage(68));
		panel.addActor(bg);

		// Resets the list so indices 0 to 3 match the tiers built below.
		buttons.clear();

		for (int i = 0; i < 4; i++) {
			int tm = targetMoneys[i];
			int pmc = PayItem.getPayMoney();

			Actor b;
			// The target check runs first, so a tier that was received is only labelled received
			// if the target is still met.
			if (pmc < tm * 100) {
				b = creatText("未完成");
				b.setPosition(545, i * 70 + 95, Align.center);
			} else if (PayItem.isReceive(i)) {
				b = creatText("已领取");
				b.setPosition(544 + 1, i * 70 + 95, Align.center);
			} else {
				b = new TouchButton(Tools.getImage(59), Tools.getImage(67));
				// The button's centre is 7 px lower than the labels' (y 88 against 95).
				b.setPosition(545, i * 70 + 88, Align.center);
				b.addListener(clickListener(i));
			}

			buttons.add(b);
			panel.addActor(b);

			GTextActor gt = new GTextActor(GameAssist.getBitmapFont1());
			gt.setSize(90, 17);
			gt.setColor(Color.WHITE);
			gt.setAlignment(Align.center);
			// Integer division truncates, so a pay money of 4999 shows as (49/50).
			gt.setText("(" + pmc / 100 + "/" + tm + ")");
			// The alignment value 5 combines Align's center and bottom bits.
			gt.setPosition(545, i * 70 + 110, 5);

			panel.addActor(gt);
		}
		TextureButton tb = GameAssist.getAllClose();
		tb.setPosition(605, 0);
		tb.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				// A repeated tap in the same series is ignored.
				if (getTapCount() > 1)
					return;
				MS.playBlack();
				Util.pageRemove();
				remove();
			}
		});
		panel.addActor(tb);
	}
}
