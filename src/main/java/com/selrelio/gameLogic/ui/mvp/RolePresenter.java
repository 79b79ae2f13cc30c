/*
 * Routes role-screen actions for the alien at an index. These are a one-key level-up, opening the
 * experience and skill screens, and refreshing the role view. The level-up and experience actions
 * tip instead when the alien is locked or at max level; skillUp checks only the lock. The
 * sub-screens get close runnables that refresh this view when they close.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.SkillUpUI;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.tools.Tools;

public class RolePresenter implements Contract.IRolePresenter{
	private Contract.IRoleView reloView;

	@Override
	public void init(Contract.IRoleView reloView) {
		this.reloView = reloView;
		this.reloView.create();
	}

	@Override
	public void remove() {
		
	}

	@Override
	public void oneKeyUp(final int index) {
		final AlienData alienData = GameData.getAlienData(index);
		
		if(!alienData.isUnlock()){
			GameAssist.tip(Tools.getImage(491), 424, 160);
			return;
		}
		
		if(alienData.isMaxLevel()){
			GameAssist.tip(Tools.getImage(486), 424, 160);
			return;
		}
		
		// Acts only on success; cancel does nothing. Stats are snapshotted before upLevel20 so
		// GameAlienUp can show deltas on the top layer.
		NoticeInterface.NoticeAdapter run =  new NoticeInterface.NoticeAdapter(){
			
			@Override
			public void sendCancel() {
				
			}
			
			@Override
			public void sendSuccess() {
				int oldLevel = alienData.getLevel();
				int oldHp = alienData.getHp();
				int oldAttack = alienData.getAttack();
				int oldDefence = alienData.getDefence();
				int oldFighting = alienData.getFighting();
				alienData.upLevel20();
				reloView.onShowView(alienData);
				int newLevel = alienData.getLevel();
				int newHp = alienData.getHp();
				int newAttack = alienData.getAttack();
				int newDefence = alienData.getDefence();
				int newFighting = alienData.getFighting();
				GameAlienUp gameAlienUp = GameAlienUp.getGameAlienUp();
				gameAlienUp.setInfo(oldLevel, newLevel, newHp-oldHp, newAttack - oldAttack, newDefence - oldDefence, oldFighting, newFighting);
				gameAlienUp.initUI();
				GameStage.addToLayer(GameLayer.top, gameAlienUp);
				GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
			}
		};
		
		// With PopUp.isA a TowSure confirmation on the top layer gets message 14 and the callback;
		// otherwise GMessage.send carries them.
		if(PopUp.isA()){
			TowSure towSure = TowSure.getTowSure();
			towSure.initUI(14, run);
			GameStage.addToLayer(GameLayer.top, towSure);
		}else{
			System.err.println("GMessage.send888888");
			GMessage.send(14, run);
		}
		
	}

	@Override
	public void up(int index) {
		final AlienData alienData = GameData.getAlienData(index);
		
		if(!alienData.isUnlock()){
			GameAssist.tip(Tools.getImage(491), 424, 160);
			return;
		}
		
		if(alienData.isMaxLevel()){
			GameAssist.tip(Tools.getImage(486), 424, 160);
			return;
		}
		
		ExpUp expUp = ExpUp.getExpUp();
		// The close runnable refreshes the role view with this alien's new data after experience
		// is added.
		expUp.setClose(new Runnable() {
			@Override
			public void run() {
				reloView.onShowView(alienData);
			}
		});
		expUp.initUI(index);
		GameStage.addToLayer(GameLayer.sprite, expUp);
	}

	@Override
	public void transform(int index) {
		AlienData alienData = GameData.getAlienData(index);
		
		reloView.onShowView(alienData);
	}

	@Override
	public void skillUp(int index) {
		// Only the lock is checked here; the max-level check used by up and oneKeyUp is not
		// applied.
		AlienData alienData = GameData.getAlienData(index);
		if(!alienData.isUnlock()){
			GameAssist.tip(Tools.getImage(491), 424, 160);
			return;
		}
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.initUI(index);
		// On close the whole role view is shown again.
		skillUpUI.setClose(new Runnable() {
			
			@Override
			public void run() {
				reloView.show();
			}
		});
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}

}
