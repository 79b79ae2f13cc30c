package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Saved records, one local file per id, so they outlive the app. writeRecord replaces the whole
 * record with what the writer writes; readRecord hands the reader those bytes and does nothing
 * when the record has never been written, so the reader's defaults stay.
 */
public final class GRecord {

	public interface RecordReader {
		public void read(DataInputStream dis) throws IOException;
	}

	public interface RecordWriter {
		public void write(DataOutputStream dos) throws IOException;
	}

	private static FileHandle file(int id) {
		return Gdx.files.local("record/" + id + ".dat");
	}

	public static void readRecord(int id, RecordReader reader) {
		FileHandle file = file(id);
		if (!file.exists())
			return;
		try {
			reader.read(new DataInputStream(new ByteArrayInputStream(file.readBytes())));
		} catch (IOException e) {
			Gdx.app.error("GDX", "GRecord.readRecord(" + id + ")", e);
		}
	}

	public static void writeRecord(int id, RecordWriter writer) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			writer.write(new DataOutputStream(bytes));
			file(id).writeBytes(bytes.toByteArray(), false);
		} catch (IOException e) {
			Gdx.app.error("GDX", "GRecord.writeRecord(" + id + ")", e);
		}
	}

	/**
	 * Whole text of a packaged (internal) file, read as UTF-8.
	 */
	public static String loadTxt(String path) {
		return Gdx.files.internal(path).readString("UTF-8");
	}
}
