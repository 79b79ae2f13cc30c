package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.SkillData;

/**
 * The views (UIGroup panels) and presenters of the hub panels: role, exp books, skills and the
 * summoner lock grid. A presenter's init hands it its view and builds the view through create.
 */
public interface Contract {

	interface IView {
		void create();

		void show();

		void visible(boolean visible);
	}

	interface IPresenter<V extends IView> {
		void init(V view);

		/** the panel is closing */
		void remove();
	}

	interface IRoleView extends IView {
		void onShowView(AlienData alien);
	}

	interface IRolePresenter extends IPresenter<IRoleView> {
		/** pays to raise the alien 20 levels */
		void oneKeyUp(int index);

		/** opens the exp book panel */
		void up(int index);

		/** shows alien index */
		void transform(int index);

		/** opens the skill panel */
		void skillUp(int index);
	}

	interface IBookView extends IView {
		void onShowBook(int index, ExpBook book);

		void upExp(int exp, int nextExp);

		void upLevel(int level);

		/** not enough diamonds to buy book type index */
		void buyDiamond(int index);

		/** a level-up: old and new level, hp/attack/defence gained, old and new fighting */
		void up(int oldLevel, int newLevel, int hp, int attack, int defence, int oldFighting, int newFighting);
	}

	interface IBookPersenter extends IPresenter<IBookView> {
		void initBook(int index);

		/** alien index uses (or buys) one book of type bookType */
		void use(int index, int bookType);
	}

	interface ISkillView extends IView {
		void onShowSkill(int skillId, SkillData skillData, int limit);

		void onShowView(AlienData alien);

		void upSuccess();
	}

	interface ISkillPresenter extends IPresenter<ISkillView> {
		void show(int index, int skillType);

		void up(int index, int skillType);

		void transform(int index);
	}

	interface ILockView extends IView {
		void onCreateView(LockData data);

		void onUpdateView(LockData data);

		void onCurrentSpot(int grid, int index, LockData data, boolean isAction);

		/** grid has just been unlocked */
		void unLock(int grid, LockData data);
	}

	interface ILockPersenter extends IPresenter<ILockView> {
		void charged(int grid);

		void updateView();
	}
}
