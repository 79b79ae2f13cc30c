/*
 * Shows a queue of Receive actors one at a time, using a single shared instance. Each showGif
 * variant resets the instance, queues the non-null items, attaches it to a given group or to the
 * stage's max layer, and starts it. Each item reports back through NoticeInterface, and success,
 * failure and cancel all advance to the next item. After the last item, the group removes itself
 * and runs the optional end callback. The Util.pageAdd call in start is paired with the
 * Util.pageRemove call in end.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.tools.Util;

public class ReceiveGroup extends UIFill implements NoticeInterface {
	private static ReceiveGroup receiveGroup;

	/**
	 * Creates the single instance on first use and clears its end callback on every call, so
	 * variants without a runnable never inherit an earlier one. A second show while one is still
	 * running reuses and resets the same object.
	 */
	public static ReceiveGroup receiveGroup() {
		if (receiveGroup == null)
			receiveGroup = new ReceiveGroup();
		receiveGroup.runnable=null;
		return receiveGroup;
	}

	public static void showGif(Runnable runnable, Group group, Receive... receives) {
		ReceiveGroup receiveGroup = receiveGroup();
		receiveGroup.initUI();
		receiveGroup.setEndRunnable(runnable);
		receiveGroup.addReceive(receives);
		group.addActor(receiveGroup);
		receiveGroup.start();
	}

	public static void showGif(Runnable runnable, Receive... receives) {
		ReceiveGroup receiveGroup = receiveGroup();
		receiveGroup.initUI();
		receiveGroup.setEndRunnable(runnable);
		receiveGroup.addReceive(receives);
		GameStage.addToLayer(GameLayer.max, receiveGroup);
		receiveGroup.start();
	}

	public static void showGif(Receive... receives) {
		ReceiveGroup receiveGroup = receiveGroup();
		receiveGroup.initUI();
		receiveGroup.addReceive(receives);
		GameStage.addToLayer(GameLayer.max, receiveGroup);
		receiveGroup.start();
	}

	public static void showGifMax(Receive... receives) {
		ReceiveGroup receiveGroup = receiveGroup();
		receiveGroup.initUI();
		receiveGroup.addReceive(receives);
		// Added before start, so an empty list (no gift on offer) removes the group again.
		GameStage.addToLayer(GameLayer.max, receiveGroup);
		receiveGroup.start();
	}

	public static void showGifToGroup(Group group, Receive... receives) {
		if (group != null) {
			ReceiveGroup receiveGroup = receiveGroup();
			receiveGroup.initUI();
			receiveGroup.addReceive(receives);
			group.addActor(receiveGroup);
			receiveGroup.start();
		}
	}

	/**
	 * Position of the next item in receiveArray.
	 */
	private int index;
	/**
	 * The item currently on screen; the next execute call shrinks it and hands it to FreeActor.
	 */
	private Receive receive;
	private Array<Receive> receiveArray = new Array<Receive>(3);
	private Runnable runnable;

	/**
	 * The callback runs before Util.pageRemove.
	 */
	private void end() {
		if (runnable != null){
			System.err.println("runnable2222");
			runnable.run();
		}
		Util.pageRemove();
	}

	/**
	 * Each call retires the current item and shows the next one, growing it from 0.4 to 1 in 0.1 s
	 * and then to 1.2 in 0.06 s. With two items, three calls show item 0, then item 1, and then
	 * finish.
	 */
	private void execute() {
		if (receive != null) {
			receive.addAction(Actions.sequence(Actions.scaleTo(0.4F, 0.4F, 0.02F), CustomActions.FreeActor()));
		}
		if (index < receiveArray.size) {
			receive = receiveArray.get(index);
			receive.setScale(0.4F);
			receive.addAction(Actions.sequence(Actions.scaleTo(1F, 1f, 0.1F),
					CustomActions.scaleTo(1.2F, 1.2F, 0.06F, CustomActions.linear)));
			addActor(receive);
			index++;
		} else {
			remove();
			end();
		}
	}

	/**
	 * A null list is logged and ignored, and null entries are skipped. Each kept item gets this
	 * group as its notice target, so its callbacks drive execute.
	 */
	public void addReceive(Array<Receive> receiveArray) {
		if (receiveArray == null) {
			Gdx.app.error("GDX", "ReceiveGroup.addReceive() receivers is null");
		} else {
			for (Receive receive : receiveArray) {
				if (receive != null) {
					receive.setParentNotice(this);
					this.receiveArray.add(receive);
				}
			}
		}
	}

	/**
	 * Varargs twin. A single null argument arrives as a one-element array, so it is skipped rather
	 * than logged.
	 */
	public void addReceive(Receive... receiveArray) {
		if (receiveArray == null) {
			Gdx.app.error("GDX", "ReceiveGroup.addReceive() receivers is null");
		} else {
			for (Receive receive : receiveArray) {
				if (receive != null) {
					receive.setParentNotice(this);
					this.receiveArray.add(receive);
				}
			}
		}
	}

	@Override
	public void initUI() {
		// Clearing first drops any items left from an earlier show before the new ones are queued.
		receiveArray.clear();
		super.initUI();
	}

	@Override
	public void sendCancel() {
		execute();
	}

	@Override
	public void sendFail() {
		execute();
	}

	@Override
	public void sendSuccess() {
		execute();
	}

	public void setEndRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	/**
	 * Resets the cursor and the current item, so execute shows item 0 instead of retiring an item
	 * left from an earlier show.
	 */
	public void start() {
		index = 0;
		receive = null;
		Util.pageAdd();
		execute();
	}
}
