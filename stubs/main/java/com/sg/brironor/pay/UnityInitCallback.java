// Stand-in for the channel SDK (outside code that cannot be had): answer to SGUnity's start-up.
package com.sg.brironor.pay;

public interface UnityInitCallback {

	void success();

	void fail(String message);
}
