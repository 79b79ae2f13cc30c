package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The four activity counters (collected by beating bosses, spent in the word exchange). Saved
 * in the SAVE_ACTIVITY record as four ints.
 */
public class ActivityData {
	private final int[] activity = new int[4];

	public int getActivity(int index) {
		return activity[index];
	}

	public void addActivity(int index, int value) {
		activity[index] += value;
	}

	public void read(DataInputStream dis) throws IOException {
		for (int i = 0; i < activity.length; i++) {
			activity[i] = dis.readInt();
		}
	}

	public void write(DataOutputStream dos) throws IOException {
		for (int i = 0; i < activity.length; i++) {
			dos.writeInt(activity[i]);
		}
	}
}
