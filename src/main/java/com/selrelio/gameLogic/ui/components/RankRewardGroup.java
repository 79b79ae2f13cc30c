/*
 * Builds a shared popup for one reward slot. It shows the stars the slot needs, the reward type
 * and amount taken from task config 2, a claim button and a close button. Claiming adds gold or
 * diamonds to WealthGroup, marks the reward in SelectInfo, switches the icon to end, closes the
 * popup and saves both data sets.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class RankRewardGroup extends UIFill {

	private static RankRewardGroup rankRewardGroup;

	private Group group;
	
	private RankRewardGroup() {
	}

	public static RankRewardGroup getRankRewardGroup() {
		if (rankRewardGroup == null) {
			rankRewardGroup = new RankRewardGroup();
		}
		return rankRewardGroup;
	}

	public void initUI(final RankReward.RewardIcon reward, final int chpater, final boolean simple) {
		super.initUI();

		group = new Group();
		group.setSize(270, 326);
		group.setPosition(424, 240, Align.center);
		addActor(group);

		// The slot index (0 to 2) selects both the star threshold and the task that is read.
		final int child = reward.getIndex();

		NinePatchActor bg = GameAssist.creatNinePatch(270, 326);
		group.addActor(bg);

		// 奖励领取
		TextureActor actor = new TextureActor(Tools.getImage(262));
		actor.setName("titleName");
		actor.setPosition(-15, 13);
		group.addActor(actor);

		// 星星
		actor = new TextureActor(Tools.getImage(263));
		actor.setName("starActor");
		actor.setPosition(85, 99);
		group.addActor(actor);
		
		// This must match the thresholds in RankReward: slot 0 needs 9 stars, slot 1 needs 15 and
		// slot 2 needs 21.
		int needStar = child * 6 + 9;

		// 所需星数
		GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(265),"x"+needStar, "x", -1, (byte) 0);
		numSprite.setWidth(numSprite.getWidth());
		numSprite.setName("numSprite");
		numSprite.setPosition(140, 106);
		group.addActor(numSprite);

		// 装饰线
		actor = new TextureActor(Tools.getImage(271));
		actor.setName("line");
		actor.setPosition(150, 154, Align.center);
		group.addActor(actor);

		// 奖励包含
		actor = new TextureActor(Tools.getImage(264));
		actor.setName("reward");
		actor.setPosition(40, 174);
		group.addActor(actor);
		
		//奖励 ：0 金币，1 钻石
		final int value,what;
		int texIndex;
		
		// Task ids are one-based, so chapter 0 slot 0 reads task (1, 1). Only the first data entry
		// is used.
		Array<DefaultData> datas = EntityData.getTaskconfig(2)
				.getTask(chpater + 1, child + 1).getData();
		DefaultData firstData  = datas.get(0);
		
		// what and value are copied into final locals before free(), and the click listener later
		// uses these copies.
		what  = firstData.what;
		value = firstData.intValue;
		
		firstData.free();
		datas.clear();
		
		// A what of 0 shows the coin texture and any other value shows the other texture. The
		// claim step pays out only when what is 0 or 1.
		if(what==0)
			{
				texIndex = 267;
			}
		else
		{
			texIndex = 268;
		}
		
		//奖励图标
		actor = new TextureActor(Tools.getImage(texIndex));
		actor.setName("icon");
		actor.setPosition(125, 179);
		group.addActor(actor);
		
		//奖励数量
		GNumSprite sprite = new GNumSprite(Tools.getImage(266), "x"+value,"x", -2, 0);
		sprite.setName("number");
		sprite.setWidth(sprite.getWidth());
		sprite.setPosition(155, 180);
		group.addActor(sprite);
		
		//領取奖励
		TouchButton button = new TouchButton(Tools.getImage(269), Tools.getImage(270));
		button.setName("getButton");
		button.setPosition(135, 249, Align.center);
		group.addActor(button);
		button.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y) {

				if (getTapCount() <= 1) {
					MS.playButton();

					switch (what) {
					case 0:// 金币
						WealthGroup.getWealthGroup().addGoldNum(value);
						break;
					case 1:// 钻石
						WealthGroup.getWealthGroup().addDiamondNum(value);
						break;
					}

					// The sequence is: pay out, record the claim in SelectInfo, show the icon as
					// claimed, close the popup, then write the wealth and free data.
					GameData.getSelectInfo().setRewardState(chpater, child, simple);
					reward.setComplete(RankReward.Complete.end);
					
					remove();
					
					GameData.writeWealth();
					GameData.writeFreeData();
				}

			}
		});
		
		
		TextureButton clsoeBtn = GameAssist.getAllClose();
		clsoeBtn.setPosition(218,15);
		group.addActor(clsoeBtn);
		clsoeBtn.addListener(new ClickListener()
		{

			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				// Closing only removes the popup, so the reward stays unclaimed and the icon keeps
				// its ok state.
				remove();
			}
			
		});
		
		addActor(group);
	}
}
