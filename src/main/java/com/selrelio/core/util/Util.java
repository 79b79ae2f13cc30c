package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class Util {
	/** Packaged archive of files to unpack, and the local file naming the version last unpacked. */
	public static final String ZIP = "res.zip", UNZIPPED_VERSION = "res.version";

	/**
	 * Unpacks the packaged archive ZIP into local storage, keeping its paths, once per app
	 * version: a later start of the same version finds UNZIPPED_VERSION and does nothing. Without
	 * the archive there is nothing to do.
	 */
	public static void unzipToLocal(String version) {
		FileHandle zip = Gdx.files.internal(ZIP), done = Gdx.files.local(UNZIPPED_VERSION);
		if (!zip.exists() || done.exists() && done.readString("UTF-8").equals(version))
			return;
		ZipInputStream in = new ZipInputStream(zip.read());
		try {
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
				if (entry.isDirectory())
					continue;
				OutputStream out = Gdx.files.local(entry.getName()).write(false);
				try {
					StreamUtils.copyStream(in, out);
				} finally {
					out.close();
				}
			}
			done.writeString(version, false, "UTF-8");
		} catch (IOException e) {
			Gdx.app.error("GDX", "Util.unzipToLocal(" + version + ")", e);
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}
}
