package com.selrelio.gameLogic.act.event;

/**
 * General event payload: what says which notice it is, the other fields carry its values.
 */
public class DefaultData extends GEventData {
	public int what;
	public int intValue;
	public float floatValue;
	public Object obj;

	/** A pooled instance; free() returns it. */
	public static DefaultData obtain() {
		return eventData(DefaultData.class);
	}

	@Override
	public void reset() {
		what = 0;
		intValue = 0;
		floatValue = 0;
		obj = null;
	}

	@Override
	public String toString() {
		return "DefaultData[what=" + what + ", intValue=" + intValue + ", floatValue=" + floatValue + ", obj=" + obj + "]";
	}
}
