package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A piece of game data saved in a GRecord stream. read and write must use the same order;
 * updateData rebuilds the derived values from the saved ones.
 */
public interface Record {
	void read(DataInputStream dis) throws IOException;

	void write(DataOutputStream dos) throws IOException;

	void updateData();
}
