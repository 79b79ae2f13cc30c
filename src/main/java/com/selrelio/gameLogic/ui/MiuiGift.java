/*
 * Shows a scrollable popup of six one-time rewards, each unlocked by
 * SelectInfo.getSelectSimpleIndex() reaching a threshold from tactics. Each Item row shows "未完成"
 * text before its threshold, a claim button once reached and unclaimed, and neither after
 * claiming, with claims kept in GameData.miGiftIsGet. Claiming grants the gift, saves wealth, then
 * refreshAll reloads activity data, refreshes every row and writes activity data back. initUI
 * builds the rows and scrolling, pairing Util.pageAdd with Util.pageRemove on close.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class MiuiGift extends UIFill {

	
	
	/**
	 * Per-row unlock thresholds: row id needs an index of at least tactics[id] + 1, e.g. row 2
	 * needs 9.
	 */
	private final int[] tactics = {1, 3, 8, 15, 22, 30};
	/**
	 * Background image for each row, indexed by the same row id as tactics.
	 */
	private final int[] IMGID = {75, 76, 77, 78, 70, 71};
	
	private Group content;
	private Group panel;
	
	private static MiuiGift miuiGift;
	public static MiuiGift getMiuiGift() {
		if (miuiGift == null) {
			miuiGift =  new MiuiGift();
		}
		return miuiGift;
	}
	
	
	private MiuiGift() {
		System.out.println("gift  gift gift gift!!!!!!!!!");
	}

	private Array<Item> items = new Array<Item>(7);


	
	private void refreshAll() {
		
		GameData.getActivityData();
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
		panel.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2, 1);
		addActor(panel);
		
		//background
		TextureActor dialogBG = new TextureActor(Tools.getImage(74));
		panel.addActor(dialogBG);
		
		// Rows are rebuilt on every initUI, so the old list is cleared first to keep refreshAll
		// from touching rows that are no longer shown.
		items.clear();
		content = new Group();
		content.setSize(575, 488);
		
		GClipGroup listScoll = new GClipGroup();
		listScoll.setSize(380, 210);
		listScoll.setClip(0, 0, 380, 210);
		listScoll.setPosition(panel.getWidth() / 2 + 20, 206, 1);
		panel.addActor(listScoll);
		
		
		// Rows are spaced 70 px apart from y = 0 to 350 inside a 488-high content group that the
		// 210-high clip window scrolls over.
		for (int i = 0; i < 6; i++) {
			Item item = new Item(i);
			item.setY(i * 70);
			item.setX(40);
			item.refresh();
			items.add(item);
			content.addActor(item);
		}
		
		listScoll.addActor(content);
		
		listScoll.addListener(new ActorGestureListener() {
			private float cY;
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				
				cY = content.getY() + deltaY;
				

				// Clamps scrolling: y stays between 0 and -(488 - 210) = -278, so the content
				// never slides past either end of the window.
				if (cY > 0) {
					cY = 0;
				}
				
				if (cY < -(content.getHeight() - listScoll.getHeight())) {
					cY = -(content.getHeight() - listScoll.getHeight());
				}
				
				content.setY(cY);
			}
			
		});
		
		TextureButton allClose = GameAssist.getAllClose();
		allClose.setPosition(515, 25);
		allClose.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// A second tap of a double-tap is ignored, so the popup is not closed twice.
				if (getTapCount() > 1) {
					return ;
				}
				MS.playBlack();
				// Balances the Util.pageAdd call in initUI.
				Util.pageRemove();
				remove();
			};
		});
		
		panel.addActor(allClose);
	}
	
	
	public class Item extends Group {

		private int id;
		
		
		
		private TouchButton receive;
		GTextActor noReceive;
		
		public Item (int id) {
			this.id = id;
			this.setSize(340, 68);
			
			addActor(new TextureActor(Tools.getImage(IMGID[id])));
			
			
			//미완료
			noReceive = Recharge.creatText("未完成");
			noReceive.setPosition(285, 40, 1);
			addActor(noReceive);
			
			// Computed once at construction, so the text hides only if the threshold was reached
			// before the row was built, or when a claim hides it explicitly.
			boolean visible = SelectInfo.getSelectSimpleIndex() < tactics[id] + 1;
			
			noReceive.setVisible(visible);
			
			
			receive = new TouchButton(Tools.getImage(73), Tools.getImage(67));
			receive.setPosition(285, 35, 1);
			// Hidden until refresh decides its state from the threshold and the claim flag.
			receive.setVisible(false);
			addActor(receive);
			
			receive.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount() > 1) {
						return ;
					}
					MS.playBuyButton();
					execute();
					
					PopUp.miActivityGift(1);
					
					GameData.writeWealth();
					
					GameAssist.tip("领取成功");
					
					noReceive.setVisible(false);
					// Marks and saves this row first, so the refresh that follows hides its
					// button.
					refreshAll();
				};
			});
			
			
		}
		
		private void execute() {
			GameData.miGiftIsGet[id] = 1;
		}

		public int getId() {
			return id;
		}

		public void refresh() {
			// The local name shadows the field, hence the MiuiGift.this qualifier; the button
			// shows only when the threshold is reached and miGiftIsGet[id] is not 1.
			boolean tactics = SelectInfo.getSelectSimpleIndex() >= MiuiGift.this.tactics[id] + 1;
			boolean visible = GameData.miGiftIsGet[id] == 1 ? false : tactics;
			receive.setVisible(visible);
		}
		
	}
}
