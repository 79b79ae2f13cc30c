/*
 * Drives the skill panel. show draws a skill at the alien's level. up requires an unlocked alien,
 * a skill that isUp allows at that level and enough gold. It then spends the gold through
 * WealthGroup, levels the skill, recomputes the alien, refreshes the panel and saves. A shortage
 * gets a text tip, or a gift popup when not in PopUp.isA and not in no-SDK mode.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Tools;

public class SkillPresenter implements Contract.ISkillPresenter{
	private Contract.ISkillView skillView;

	@Override
	public void init(Contract.ISkillView skillView) {
		this.skillView = skillView;
		this.skillView.create();
	}

	@Override
	public void remove() {
		
	}

	@Override
	public void show(int index, int skillType) {
		AlienData alien = GameData.getAlienData(index);
		SkillData skill = alien.getSkill(skillType);
		skillView.onShowSkill(skillType, skill, alien.getLevel());
	}

	@Override
	public void up(int index, int skillType) {
		AlienData alien = GameData.getAlienData(index);
		
		if(!alien.isUnlock()){
			GameAssist.tip(Tools.getImage(491), 424, 160);
			return;
		}
		
		SkillData skill = alien.getSkill(skillType);
		// The skill's own isUp check against the alien level can refuse the upgrade.
		if(!skill.isUp(alien.getLevel())){
			GameAssist.tip(Tools.getImage(487), 424, 160);
			return;
		}
		
		int gold = GameData.getGold();
		int nextLevelGold = skill.getNextLevelGold();
		// E.g. 300 gold against a 500 cost is refused.
		if(gold < nextLevelGold){
			if(PopUp.isA()){
				GameAssist.tip("金币不足", 424, 160);
			}else{
				MS.playMoneyBuzhu();
				if(!GMessage.isNosdk()){
					ReceiveGroup.showGif(PopUp.JinBiDaBaoXiang());
				}else{
					GameAssist.tip("金币不足", 424, 160);
				}
			}

			return;
		}
		GSound.playSound(64);
		// Spent through WealthGroup so the HUD gold counter updates with the model.
		WealthGroup.getWealthGroup().addGoldNum(-nextLevelGold);
		int oldFighting = alien.getFighting();
		skill.upLevel();
		// Recomputes the alien after the skill levels; fighting was read before so the tip shows
		// the change.
		alien.updateData();
		int currentFighting = alien.getFighting();
		skillView.onShowSkill(skillType, skill, alien.getLevel());
		skillView.upSuccess();
		GameAssist.tip(oldFighting, currentFighting, 424, 160);
		GameData.writeWealth();
		GameData.writeData();
	}

	@Override
	public void transform(int index) {
		AlienData alien = GameData.getAlienData(index);
		skillView.onShowView(alien);
	}
	
}
