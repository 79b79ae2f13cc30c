// Stand-in for the channel SDK (outside code that cannot be had): answer to SGUnity.exitGame.
package com.sg.brironor.pay;

public interface UnityExitCallback {

	void cancel();

	void exit();
}
