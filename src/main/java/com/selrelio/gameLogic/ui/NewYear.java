/*
 * A single shared popup lists seven reward rows, each tied to some of four activity counters read
 * from ActivityData. A row can be claimed only when every counter it lists is above zero. Claiming
 * takes one from each of those counters, grants the row's Goods and saves wealth. refreshAll then
 * redraws the four number sprites, re-checks every row and saves the activity data. initUI builds
 * the panel, the counter sprites, a clipped list that scrolls with a vertical pan, and a close
 * button.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.ActivityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class NewYear extends UIFill {

	/**
	 * Created on the first getNewYear call and reused after that.
	 */
	private static NewYear newYear;

	private Group panel;
	private Group content;

	/**
	 * Row id maps to the counter indices it needs and consumes; row 2 needs counters 0, 1, 2 and 3
	 * all above zero and lowers each by one.
	 */
	private final int[][] tactics = {
			// 0 1 2 3 4 5 6
			{ 0, 1 }, { 2, 3 }, { 0, 1, 2, 3 }, { 0 }, { 1 }, { 2 }, { 3 } };

	private Array<Item> items = new Array<Item>(7);
	/**
	 * Index i holds the sprite for counter i, which lets refreshAll match sprites to counters by
	 * position.
	 */
	private Array<GNumSprite> nums = new Array<GNumSprite>(4);

	private NewYear() {
	}

	/**
	 * Ids outside 0 to 6 fall through the switch and return an empty Goods; for example, id 2
	 * yields 5000 gold and 3 expBookB.
	 */
	private static Goods getGoods(int id) {
		Goods g = new Goods();
		switch (id) {
		case 0:
			g.gold = 5000;
			break;
		case 1:
			g.consumeX = 2500;
			break;
		case 2:
			g.gold = 5000;
			g.expBookB = 3;
			break;
		case 3:
			g.gold = 2000;
			break;
		case 4:
			g.gold = 1000;
			g.expBookA = 1;
			break;
		case 5:
			g.expBookB = 1;
			break;
		case 6:
			g.consumeX = 1000;
			break;
		}
		return g;
	}

	public static NewYear getNewYear() {
		if (newYear == null) {
			newYear = new NewYear();
		}
		return newYear;
	}

	/**
	 * Runs after each claim, so the lowered counters are shown, every row's button is re-checked
	 * and the activity data is saved.
	 */
	private void refreshAll() {
		ActivityData ad = GameData.getActivityData();
		for (int i = 0; i < nums.size; i++) {
			nums.get(i).setNum(ad.getActivity(i));
		}
		for (Item item : items) {
			item.refresh();
		}
		GameData.writeActivity();
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();

		panel = new Group();
		panel.setSize(644, 389);
		panel.setPosition(424, 240, Align.center);
		this.addActor(panel);

		TextureActor bg = new TextureActor(Tools.getImage(58));
		panel.addActor(bg);

		// Clearing means a repeated initUI on the shared instance starts fresh instead of
		// appending to rows from an earlier panel.
		items.clear();
		nums.clear();

		ActivityData ad = GameData.getActivityData();
		for (int i = 0; i < 4; i++) {
			GNumSprite gns = GNumSprite.getNumSprite(Tools.getImage(302),
					ad.getActivity(i), -4, (byte) 3);
			gns.setName("numSprite" + i);
			gns.setSize(22, 20);
			// Sprites sit 46 px apart from x 270, so counter 3 lands at x 408.
			gns.setPosition(270 + i * 46, 65);
			panel.addActor(gns);
			nums.add(gns);
		}

		content = new Group();
		// The seven rows are spaced 70 px apart, so the content is taller than the 230 px clip
		// window and has to scroll.
		content.setSize(575, 488);

		final GClipGroup clipGroup = new GClipGroup();
		clipGroup.setSize(575, 230);
		clipGroup.setClip(0, 0, 575, 230);
		clipGroup.setPosition(panel.getWidth() / 2, 226, Align.center);
		panel.addActor(clipGroup);

		for (int i = 0; i < 7; i++) {
			Item item = new Item(i);
			// Scene2d y grows upward, so row 0 is at the bottom of the content and row 6 is at y
			// 420.
			item.setY(i * 70);
			item.refresh();
			items.add(item);
			content.addActor(item);
		}

		clipGroup.addActor(content);

		clipGroup.addListener(new ActorGestureListener() {

			private float cY;

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// The offset is clamped between -(488 - 230) = -258 and 0; from y -100, a pan of
				// +150 gives 50, which is clamped to 0.
				cY = content.getY() + deltaY;
				if (cY > 0)
					cY = 0;
				if (cY < -(content.getHeight() - clipGroup.getHeight()))
					cY = -(content.getHeight() - clipGroup.getHeight());
				content.setY(cY);
			}

		});

		TextureButton tb = GameAssist.getAllClose();
		tb.setPosition(605, 0);
		tb.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				// A second tap in the same series is ignored, so a quick double tap does not close
				// the panel twice.
				if (getTapCount() > 1)
					return;
				MS.playBlack();
				Util.pageRemove();
				remove();
			}
		});
		panel.addActor(tb);
	}

	/**
	 * One reward row whose status slot shows either the not-done label or the claim button,
	 * depending on refresh.
	 */
	public class Item extends Group {
		private int id;
		private GTextActor noReceive;
		private TouchButton receive;

		public Item(int id) {
			this.id = id;
			setSize(575, 68);
			this.addActor(new TextureActor(Tools.getImage(60 + id)));

			noReceive = Recharge.creatText("未完成");
			noReceive.setPosition(525, 40, Align.center);
			this.addActor(noReceive);

			receive = new TouchButton(Tools.getImage(59), Tools.getImage(67));
			receive.setPosition(520, 35, Align.center);
			receive.setVisible(false);
			this.addActor(receive);

			receive.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount() > 1)
						return;
					MS.playBuyButton();
					// execute lowers the counters before refreshAll runs, so the row hides its
					// button once any needed counter reaches zero.
					execute();
					PayItem.executeGoods(getGoods(getId()));
					GameData.writeWealth();
					GameAssist.tip("领取成功");
					refreshAll();
				}
			});
		}

		/**
		 * Subtracts one from each counter in this row's tactics entry; the button is visible only
		 * after refresh found them all above zero.
		 */
		private void execute() {
			int[] tac = tactics[id];
			ActivityData ad = GameData.getActivityData();
			for (int j = 0; j < tac.length; j++) {
				ad.addActivity(tac[j], -1);
			}
		}

		public int getId() {
			return id;
		}

		/**
		 * If row 0's counters are 1 and 0, the loop stops at counter 1 and shows the not-done
		 * label.
		 */
		public void refresh() {
			int[] tac = tactics[id];
			ActivityData ad = GameData.getActivityData();
			boolean flg = true;
			for (int j = 0; j < tac.length; j++) {
				if (ad.getActivity(tac[j]) <= 0) {
					flg = false;
					break;
				}
			}
			receive.setVisible(flg);
			noReceive.setVisible(!flg);
		}
	}

}
