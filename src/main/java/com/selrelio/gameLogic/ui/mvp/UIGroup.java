package com.selrelio.gameLogic.ui.mvp;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/**
 * Base of the hub panels. A panel registers its presenters with addPresenters; close() tells them
 * the panel is closing and runs the callback given to setClose.
 */
public abstract class UIGroup extends Group {
	private final Array<Contract.IPresenter<?>> presenters = new Array<Contract.IPresenter<?>>(1);
	private Runnable close;

	/** Redraws the panel from the current game data. */
	protected abstract void refresh();

	/** Runs after the next close(), once; null runs nothing. */
	public void setClose(Runnable close) {
		this.close = close;
	}

	public void addPresenters(Contract.IPresenter<?> presenter) {
		presenters.add(presenter);
	}

	/**
	 * Removes the presenters and runs the close callback once. It does not take the panel off the
	 * stage; subclasses call remove() for that.
	 */
	protected void close() {
		for (Contract.IPresenter<?> presenter : presenters) {
			presenter.remove();
		}
		presenters.clear();
		Runnable run = close;
		close = null;
		if (run != null) run.run();
	}
}
