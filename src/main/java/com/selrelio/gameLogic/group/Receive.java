package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.message.NoticeInterface;

/**
 * One reward or offer window. A ReceiveGroup shows its windows one at a time and registers itself
 * as each window's parent notice; sure() (taken) and close() (refused) tell it once, and it moves
 * on to the next window.
 */
public class Receive extends Group {
	private NoticeInterface parentNotice;

	public static Receive receive() {
		return new Receive();
	}

	public NoticeInterface getParentNotice() {
		return parentNotice;
	}

	public void setParentNotice(NoticeInterface parentNotice) {
		this.parentNotice = parentNotice;
	}

	/** Reports success to the parent notice, which is then dropped, so later calls do nothing. */
	public void sure() {
		NoticeInterface notice = parentNotice;
		parentNotice = null;
		if (notice != null) notice.sendSuccess();
	}

	/** Reports cancel to the parent notice, which is then dropped, so later calls do nothing. */
	public void close() {
		NoticeInterface notice = parentNotice;
		parentNotice = null;
		if (notice != null) notice.sendCancel();
	}
}
