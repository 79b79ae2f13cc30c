// Stand-in for the channel SDK (outside code that cannot be had): answer to SGUnity.pay.
package com.sg.brironor.pay;

public interface UnityPayCallback {

	void paySuccess(int id);

	void payFail(int id, String message);

	void payCancel(int id);
}
