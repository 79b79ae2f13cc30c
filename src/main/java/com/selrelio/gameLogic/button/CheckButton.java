/*
 * Group that works as a toggle. A click flips isChecked, adds or removes the selector actor and
 * notifies a CheckCallBack, whose run() can refuse turning it on. Hovering starts Util.shake and
 * sets the state to move; act waits until no actions remain, applies Util.autoScale2 once and then
 * stays in wait. The initial stop state takes the same path on the first idle frame. The delayed
 * constructor attaches the click listener only once the delay has elapsed, so clicks before that
 * are ignored.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.tools.Util;

/**
 * 勾选按钮
 */
public class CheckButton extends Group {

	private Actor select;
	private CheckCallBack callBack;
	private boolean isChecked;
	private State state = State.stop;

	private enum State {
		stop, wait, move
	}

	public CheckButton() {
		addClickListener();
	}

	public CheckButton(float delay) {
		addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
			@Override
			public void run() {
				addClickListener();
			}
		})));
	}

	private void flip() {
		state = State.move;
		Util.shake(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		switch (state) {
		case move:
		case stop:
			if (getActions().size == 0) {
				Util.autoScale2(this);
				state = State.wait;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @param actor
	 * @param x
	 *            按钮里actor.x
	 * @param y
	 *            按钮里actor.y
	 * 
	 */
	public void addActor(Actor actor, float x, float y) {
		addActor(actor);
		actor.setPosition(x, y);
	}

	/**
	 * 添加默认的按钮的事件监听
	 * 
	 * @return
	 */
	public boolean addClickListener() {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only single taps toggle; a quick second tap raises the tap count above 1 and is
				// ignored.
				if (getTapCount() <= 1) {
					if (isChecked()) {
						check(false);
					} else {
						// Unchecking never consults run(); only checking can be refused.
						if (callBack == null || callBack.run())
							check(true);
					}
				}
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				super.enter(event, x, y, pointer, fromActor);
				flip();
			}
		});
		return true;
	}

	/**
	 * 设置当前勾选状态
	 * 
	 * @param isChooseState
	 */
	public void check(boolean isChooseState) {
		isChecked = isChooseState;
		// With no selector set, only the flag changes and no callback fires.
		if (select != null) {
			if (isChecked) {
				addActor(select);
				if (callBack != null)
					callBack.select();
			} else {
				select.remove();
				if (callBack != null)
					callBack.cancel();
			}
		}
	}

	/**
	 * 设置选中的回调
	 */
	public void checkCallBack(CheckCallBack callBack) {
		this.callBack = callBack;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setSelecetor(Actor select) {
		this.select = select;
	}

	public interface CheckCallBack {
		public boolean run();

		public void select();

		public void cancel();
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		setOrigin(getWidth() / 2, getHeight() / 2);
	}
}
