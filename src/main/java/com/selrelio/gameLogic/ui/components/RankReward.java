/*
 * Draws a 334x60 strip with a star progress bar capped at 21 and three reward icons. update reads
 * the star count and the claim states from SelectInfo and sets each icon to wait, ok or end.
 * Clicking an icon in the ok state opens the shared RankRewardGroup popup on the ui layer. After a
 * claim, that popup moves the icon to end.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class RankReward extends Group {
	private GProgressActor starProgress;
	/**
	 * Reward i needs NUM_MIN + NUM_I * i stars, which gives 9, 15 and 21. The last threshold
	 * equals the bar maximum. RankRewardGroup computes child * 6 + 9 separately, so both places
	 * must change together.
	 */
	private final int NUM_MAX = 21;
	private final int NUM_MIN = 9;
	private final int NUM_I = 6;
	private Array<RewardIcon> rewards = new Array<RewardIcon>(3);

	private SelectInfo info;
	private int chapterIndex;
	private boolean simple;

	public void initUI() {
		clear();
		setSize(334, 60);

		// 进度条
		TextureRegion barRegion = Tools.getImage(201);
		TextureRegion barBgRegion = Tools.getImage(202);
		starProgress = new GProgressActor(barRegion, barBgRegion);
		starProgress.setY(23);
		starProgress.setMax(NUM_MAX);
		addActor(starProgress);

		// 奖励
		RewardIcon reward;
		for (int i = 0; i < 3; i++) {
			reward = new RewardIcon();
			reward.initUI(i);
			// Each icon is bottom-centred at x 132, 221 and 310.
			reward.setPosition(i * 89 + 132, 0, Align.center | Align.bottom);
			reward.setOrigin(Align.center);
			reward.addClickCallListener(new ClickCallListener<RewardIcon>() {
				@Override
				public void clicked(RewardIcon t) {
					MS.playButton();
					RankRewardGroup rankRewardGroup = RankRewardGroup
							.getRankRewardGroup();
					
					rankRewardGroup
							.initUI(t,
									chapterIndex,simple);
					
					// The same popup instance is rebuilt for the clicked icon, the chapter and the
					// mode on every click.
					GameStage.addToLayer(GameLayer.ui,rankRewardGroup);
					
					Gdx.app.error("GDX", "RankReward.initUI().new ClickCallListener() {...}.clicked()");
				}
			});

			addActor(reward);
			rewards.add(reward);
		}
	}

	/**
	 * Fetches SelectInfo once and keeps it for later updates.
	 */
	void resetSelectInof() {
		if (info == null) {
			info = GameData.getSelectInfo();
		}
	}

	public void update(int chapterIndex, boolean simple) {
		this.simple = simple;
		this.chapterIndex = chapterIndex;
		resetSelectInof();
		// 更新星星数
		int num = info.starNum(chapterIndex, simple);
		starProgress.setMax(NUM_MAX);
		starProgress.setProgress(num);

		for (int i = 0; i < rewards.size; i++) {
			Complete complete = Complete.wait;
			// For example, with 16 stars, icons 0 and 1 (which need 9 and 15) reach ok and icon 2
			// (which needs 21) stays wait. A reached icon becomes end when its reward state is 1.
			if (num >= NUM_MIN + NUM_I * i) {
				complete = Complete.ok;
				int state = info.getRewardState(chapterIndex, i, simple);
				if (state == 1)
					complete = Complete.end;
			}
			rewards.get(i).update(complete);
		}
	}

	/**
	 * wait means not enough stars, ok means the reward can be claimed, and end means it has been
	 * claimed.
	 */
	enum Complete {
		wait, ok, end
	}

	public class RewardIcon extends Group {
		private int index;
		private GameParticle shine;
		private TextureActor giftActor;
		

		private Complete complete = Complete.wait;

		private ClickCallListener<RewardIcon> callListener;
		private ClickListener clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					if (callListener != null) {
						callListener.clicked(RewardIcon.this);
					}
				}
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only an icon in the ok state takes the touch. Icons in wait or end return false,
				// so they get no scaling and no click.
				if (complete != Complete.ok) {
					return false;
				}
				setScale(1.1f);

				return super.touchDown(event, x, y, pointer, button);
			};

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				setScale(1.0f);

			};
		};

		public void initUI(int index) {
			clear();
			this.index = index;

			TextureRegion region = Tools.getImage(index + 216);
			setSize(region.getRegionWidth(), region.getRegionHeight());

			// The shine particle is shown only in the ok state.
			shine = GameAssist.getParticleSystem(34, 1, 10).create(24, 25);
			shine.scaleEffect(0.22f,0.22f);
			shine.setVisible(false);
			addActor(shine);

			giftActor = new TextureActor(region);
			addActor(giftActor);

			TextureActor splitActor = new TextureActor(Tools.getImage(index
					+ 220));
			splitActor.setY(38);
			addActor(splitActor);

			addListener(clickListener);
		}

		public int getIndex() {
			return index;
		}

		public void addClickCallListener(ClickCallListener<RewardIcon> callListener) {
			this.callListener = callListener;
		}

		/**
		 * Called by RankRewardGroup after a claim to switch the icon's picture to the claimed one.
		 */
		public void setComplete(Complete complete) {
			this.complete = complete;
			update(complete);
		}

		/**
		 * Each call first resets the icon to its own gift picture with the shine hidden, and then
		 * applies the state. In the wait state that base look is kept unchanged.
		 */
		private void update(Complete complete) {
			this.complete = complete;

			shine.setVisible(false);
			TextureRegion region = Tools.getImage(index + 216);
			giftActor.setRegion(region);
			switch (complete) {
			case ok:
				shine.setVisible(true);
				break;
			case end:
				giftActor.setRegion(Tools.getImage(200));
				break;
			}
		}
	}
}
