/*
 * Drives the charging screen for LockData. charged refuses once the last grid's last index is
 * done. It then checks GameData.getConsumeX against the cost and deducts it through LockUI. Next
 * it advances the data and unlocks the next grid when a non-last grid fills, then refreshes the
 * view. Finally it recomputes every alien, shows the fighting change and saves.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.LockUI;

public class LockPresenter implements Contract.ILockPersenter{
	private Contract.ILockView view;

	@Override
	public void init(Contract.ILockView view) {
		this.view = view;
		view.create();
	}

	@Override
	public void remove() {
		
	}

	@Override
	public void charged(int charundleIndex) {
		boolean changeBg = true;
		LockData data = GameData.getLockData();
		if(data.isLastGrid() && data.isLastIndex()){
			GameAssist.tip("已经全部充能完成", 424, 160);
			return;
		}
		int needX = data.getNeedX();
		// On shortage PopUp.isA gets a text tip. Otherwise a sound plays and a gift popup shows,
		// or a text tip in no-SDK mode.
		if(GameData.getConsumeX()< needX){
			if(PopUp.isA()){
				GameAssist.tip("光影石不足", 424, 160);
			}else{
				MS.playMoneyBuzhu();
				if(!GMessage.isNosdk()){
					ReceiveGroup.showGif(PopUp.ShuijingBaoXiang());
				}else{
					GameAssist.tip("光影石不足", 424, 160);
				}
			}
			return;
		}
		// Deducting through LockUI keeps its on-screen count in step; this happens before
		// data.charged.
		LockUI.getLockUI().addConsumeX(-needX);
		data.charged();
		// Read after charging, so these name the spot just charged.
		int currentGrid = data.getGrid();
		int currentIndex = data.getIndex();
		
		boolean overIndex;
		// Finishing the last index of a grid that is not the last unlocks the next grid and
		// restarts its index.
		if(data.isLastIndex() && !data.isLastGrid()){
			overIndex = true;
		}else{
			overIndex = false;
		}
		if(overIndex){
			data.unLock();
			data.setStart();
			changeBg = true;
			view.unLock(data.getGrid(), data);
		}else if(currentGrid != charundleIndex){
			changeBg = true;
		}else{
			changeBg = false;
		}
		
		
		data.updateData();
		view.onCurrentSpot(currentGrid, currentIndex, data, changeBg);
		view.onUpdateView(data);
		
		AlienData atlien = GameData.getCurrentAlien();
		// Read before updateAllAlien so the tip can show old versus new fighting.
		int oldFighting = atlien.getFighting();
		
		GameData.updateAllAlien();
		
		GameAssist.tip(oldFighting, atlien.getFighting(), 424, 160);
		GameData.writeWealth();
		GameData.writeData();
	}

	@Override
	public void updateView() {
		// Builds the view from LockData, then applies current state.
		LockData data = GameData.getLockData();
		view.onCreateView(data);
		view.onUpdateView(data);
	}
	
}
