// Stand-in for the channel SDK (outside code that cannot be had): answer to SGUnity.showAd.
package com.sg.brironor.pay;

public interface UnityAdCallback {

	void failed(String message);

	void click();

	void close();

	void completed();
}
