/*
 * Shows the level-up panel for the current alien. A caller first stores the old and new level, the
 * stat gains and the fighting values through setInfo, then calls initUI, which builds number
 * sprites that count up from zero for the stats and from the old fighting value to the new one.
 * getGameAlienUp returns one shared instance and turns the level-up sound back on each time, so a
 * caller that wants silence must call setPlay(false) after getting the instance and before initUI.
 * initUI registers the page with Util.pageAdd, and the confirm button detaches the panel and calls
 * close, which balances that with Util.pageRemove.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class GameAlienUp extends UIFill
{
	/**
	 * These values are shown by initUI and keep whatever the last setInfo call stored, because the
	 * instance is shared.
	 */
	private int oldLevel;
	private int level;
	private int addHp;
	private int addAttack;
	private int addDefence;
	private int oldFighting;
	private int newFighting;
	private static GameAlienUp gameAlienUp;
	/**
	 * Every getGameAlienUp call resets this to true; it is read once at the end of initUI to
	 * decide whether sound 59 plays.
	 */
	private boolean play;

	private GameAlienUp()
	{
	}

	private void close()
	{
		Util.pageRemove();
		// In tutorial group 4, step 14, closing the panel also closes the experience and role
		// pages and makes the main UI visible again.
		if (Teaching.getGroudId() == 4 && Teaching.getChildId() == 14)
		{
			ExpUp.getExpUp().close();
			RoleUI.getRoleUI().close();
			MainUI.getMainUI().setVisible(true);
		}
	}

	public static GameAlienUp getGameAlienUp()
	{
		// Creates the single shared instance lazily on the first call and reuses it afterwards.
		if (gameAlienUp == null)
		{
			gameAlienUp = new GameAlienUp();
		}
		gameAlienUp.play = true;
		return gameAlienUp;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// Reapplies the horizontal offset every frame, so the x given in initUI is overridden and
		// the panel follows Tools.setOffX whenever it changes.
		setX(Tools.setOffX);
	}

	@Override
	public void initUI()
	{
		super.initUI();
		setPosition(0, 50);
		bgActor.getColor().a = 1;
		// The group sits at y 50, so lowering the background by 50 keeps it at its original screen
		// position while the content moves up.
		bgActor.setY(bgActor.getY()-50);
		Util.pageAdd();
		// 粒子
		addActor(GameAssist.getParticleSystem(34, 1, 10).create(480, 90));
		// 设置平台背景
		TextureActor bgPlank = new TextureActor(Tools.getImage(470));
		bgPlank.setName("bgPlank");
		bgPlank.setPosition(354 + 70 - bgPlank.getWidth() / 2, 20);
		addActor(bgPlank);
		// 设置原始等级
		GNumSprite oldLeveleN = GNumSprite.getNumSprite(Tools.getImage(473), oldLevel, -3, (byte) 0);
		oldLeveleN.setName("oldLevel");
		oldLeveleN.setPosition(426, 133);
		addActor(oldLeveleN);
		// 设置升级后等级
		GNumSprite newLevelN = GNumSprite.getNumSprite(Tools.getImage(473), level, -3, (byte) 0);
		newLevelN.setName("newLevel");
		newLevelN.setPosition(570, 133);
		addActor(newLevelN);
		// 设置升级后的：生命 攻击 防御
		int[] attArr = new int[]
		{ addHp, addAttack, addDefence };
		for (int i = 0; i < 3; i++)
		{
			// Each stat row starts as "+0" and is animated to its gain over 0.6 seconds, one row
			// every 20 pixels from y 173, in the order hp, attack, defence.
			GNumSprite add = GNumSprite.getNumSprite(Tools.getImage(493), "+"+0, "+", -3, (byte) 0);
			add.setPosition(475, 173 + i * 20);
			Gdx.app.error("GDX", "GameAlienUp.initUI():::"+attArr[i]);
			addActor(add);
			add.addAction(Util.changeNumAction(add, 0, attArr[i], 0.6f,"+"));
		}
		// 设置战斗力，从原来的数值变到新数值
		GNumSprite oldF = GNumSprite.getNumSprite(Tools.getImage(473), newFighting, -3, (byte) 0);
		// oldF is built with the new fighting value first, so sx holds the width of the final
		// number; the text is then reset to the old value and counted up over 0.8 seconds.
		float sx = oldF.getWidth();
		oldF.setNum(oldFighting);
		oldF.setPosition(512, 246);
		addActor(oldF);
		oldF.addAction(Util.changeNumAction(oldF, oldFighting, newFighting, 0.8f));
		// 设置战斗力后面的箭头
		TextureActor arrow = new TextureActor(Tools.getImage(471));
		arrow.setName("arrow");
		// Placing the arrow by the final width keeps it clear of the number once the count-up
		// ends.
		arrow.setPosition(517 + sx, 247);
		addActor(arrow);
		// repeat(-1) loops forever, and each pass moves the arrow 6 pixels down over 0.8 seconds.
		arrow.addAction(Actions.repeat(-1, CustomActions.goTo(arrow.getX(), arrow.getY() - 6, 0.8f, CustomActions.linear)));
		// 设置确定按钮
		TouchButton sureButton = new TouchButton(Tools.getImage(494), Tools.getImage(495));
		sureButton.setName("sure");
		sureButton.setPosition(517 + 5, 341);
		addActor(sureButton);
		sureButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				MS.playButton();
				// remove() detaches the panel before close() runs pageRemove and the tutorial
				// cleanup.
				remove();
				close();
				// When both flags hold, the banner is cleared and shown again with argument 1.
				if(PopUp.isD() && ADInfo.isADSubPayOpen()){
					GMessage.clearBanner();
					GMessage.showBanner(1);
				}
			};
		});
		if (play)
		{
			GSound.playSound(59);
		}
	}

	// =========属性设置====================================

	public void setInfo(int oldLevel, int level, int addHp, int addAttack, int addDefence, int oldFighting, int newFighting)
	{
		this.oldLevel = oldLevel;
		this.level = level;
		this.addHp = addHp;
		this.addAttack = addAttack;
		this.addDefence = addDefence;
		this.oldFighting = oldFighting;
		this.newFighting = newFighting;
	}

	public void setPlay(boolean play)
	{
		this.play = play;
	}
}
