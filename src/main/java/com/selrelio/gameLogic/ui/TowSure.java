/*
 * Modal purchase confirmation built on UIFill. initUI lays out a panel showing the pay point's
 * name, price and description from BuyPayEnum, with confirm and cancel buttons. Confirm closes the
 * dialog and sends the payment with the caller's notice listener. Cancel closes it and runs the
 * optional close callback without notifying that listener.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class TowSure extends UIFill {
	/**
	 * Shared instance; initUI must be called before each showing, as StoreUI does.
	 */
	private static TowSure towSure; // 对话框单例模式
	private Runnable closeRunnable;

	private TowSure() {
	}

	public static TowSure getTowSure() {
		if (towSure == null) {
			towSure = new TowSure();
		}
		return towSure;
	}

	/**
	 * Kept as a field, so every initUI call attaches the same listener to the new cancel button;
	 * the callback runs once and is then cleared.
	 */
	private ClickListener closeListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() > 1)
				return;
			MS.playButton();
			Util.pageRemove();
			if (closeRunnable != null) {
				closeRunnable.run();
			}
			closeRunnable = null;
			remove();
		}

	};

	/**
	 * Each call raises the page count through Util.pageAdd, which is balanced by the pageRemove in
	 * whichever button is pressed.
	 */
	public void initUI(final int payId, final NoticeInterface noticeInterface) {
		super.initUI();
		Util.pageAdd();
		// ----- 九宫格背景 -----
		NinePatch action = NinePatchActor.creatNinePatch(new TextureRegion(
				Tools.getImage(468)), 60, 60, 60, 60);
		NinePatchActor button = new NinePatchActor(action, 0, 0, 480, 300);
		button.setPosition(424, 240, Align.center);
		addActor(button);

		FreeActor shandian = FreeActor.createTextureActor(Tools.getImage(521));
		shandian.setPosition(145, 95);
		addActor(shandian);

		BuyPayEnum bpe = BuyPayEnum.get(payId);
		// The price shown is getRmb() divided by 100, followed by the unit.
		String info = "您正在购买计费点" + bpe.getPayName() + ",金额" + bpe.getRmb() / 100
				+ "元\n将" + bpe.getInfo() + "\n是否购买";
		BitmapFont bf = GameAssist.getBitmapFont1();
		GTextActor buyInfo = new GTextActor(bf);
		buyInfo.setColor(Color.WHITE);
		buyInfo.setSize(360, 20);
		buyInfo.setAlignment(Align.center);
		buyInfo.setPosition(424, 165, Align.center);
		buyInfo.setText(info);
		addActor(buyInfo);
		// 确定
		TouchButton buyButton = GameAssist.getBuyButton();
		buyButton.setName("sure");
		buyButton.setPosition(284, 280);
		addActor(buyButton);
		buyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				// The page count and the dialog are released before sending, and closeRunnable is
				// not run on this path.
				Util.pageRemove();
				remove();
				System.err.println("GMessage.send7777777");
				GMessage.send(payId, noticeInterface);
			}
		});

		TouchButton cancel = GameAssist.getCancel();
		cancel.setPosition(457, 280);
		addActor(cancel);
		cancel.addListener(closeListener);

	}

	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}

}
