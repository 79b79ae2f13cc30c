/*
 * Drives the experience-book screen, pushing book stocks and the selected alien's level and
 * experience to the view. It also spends a book, or diamonds when none are left, to add
 * experience. init must run first because every method uses bookView.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Tools;

public class BookPersenter implements Contract.IBookPersenter {
	private Contract.IBookView bookView;

	@Override
	public void init(Contract.IBookView bookView) {
		this.bookView = bookView;
		this.bookView.create();
	}

	@Override
	public void remove() {
	}

	@Override
	public void initBook(int index) {
		// Expects at least three ExpBook entries and shows entries 0 to 2.
		for (int i = 0; i < 3; i++) {
			ExpBook expBook = GameData.getExpBooks().get(i);
			bookView.onShowBook(i, expBook);
		}
		AlienData alien = GameData.getAlienData(index);
		int exp = alien.getExp();
		int nextExp = alien.getNextExp();
		bookView.upLevel(alien.getLevel());
		bookView.upExp(exp, nextExp);
	}

	@Override
	public void use(int index, int bookType) {
		AlienData alien = GameData.getAlienData(index);
		if(alien.isMaxLevel()){
			GameAssist.tip(Tools.getImage(486), 424, 160);
			return;
		}
		
		ExpBook expBook = GameData.getExpBooks().get(bookType);
		
		int number = expBook.getNumber();
		int buyDiamond = expBook.getBuyDiamond();
		int exp = expBook.getExp();
		
		int diamond = GameData.getDiamond();
		
		// Proceeds if a book is owned or diamonds cover the price. E.g. 0 books, cost 20 and 15
		// diamonds is blocked. The view's buy prompt opens unless in no-SDK mode, where a text tip
		// shows.
		if (!(number > 0 || buyDiamond <= diamond)) {
			if(!GMessage.isNosdk()){
				bookView.buyDiamond(bookType);
			}else{
				GameAssist.tip("钻石不足", 424, 160);
				
			}
			return;
		}

		// Stats are snapshotted before adding experience so the level-up view can show
		// differences.
		int oldLevel = alien.getLevel();
		int oldHp = alien.getHp();
		int oldAttack = alien.getAttack();
		int oldDefence = alien.getDefence();
		int oldFighting = alien.getFighting();
		
		// Owned books are used first; diamonds are spent only when the count is zero.
		if (number > 0) {
			alien.addExp(exp);
			number--;
			expBook.setNumber(number);
			bookView.onShowBook(bookType, expBook);
		} else {
			alien.addExp(exp);
			// Spent through WealthGroup so the HUD diamond counter updates with the model.
			WealthGroup.getWealthGroup().addDiamondNum(-buyDiamond);
		}

		boolean up = alien.isUp();
		int newLevel = alien.getLevel();
		int currentExp = alien.getExp();
		int nextExp = alien.getNextExp();
		bookView.upExp(currentExp, nextExp);
		
		GSound.playSound(64);

		if (up) {
			int newHp = alien.getHp();
			int newAttack = alien.getAttack();
			int newDefence = alien.getDefence();
			int newFighting = alien.getFighting();
			// Passes deltas, e.g. hp 100 to 130 gives 30, while fighting goes as old and new
			// values.
			bookView.up(oldLevel, newLevel, newHp - oldHp, newAttack - oldAttack, newDefence - oldDefence, oldFighting,
					newFighting);
			bookView.upLevel(newLevel);
		}
		// Saves both currency and game data after every successful use.
		GameData.writeWealth();
		GameData.writeData();
	}
}
