package com.selrelio.host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.stream.Stream;

import android.app.QueuedWork;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start (host stand-in for the phone): runs the game from LaunchActivity with the real GPU and carries out a
 * script of steps separated by ';' or new lines, given as -Dscript="..." or -Dscript=@file:
 * {@code tap x y} (stage coordinates, 848x480, y down), {@code hold x y seconds},
 * {@code swipe x1 y1 x2 y2 seconds}, {@code back}, {@code key NAME [seconds]} (KeyEvent.KEYCODE_NAME),
 * {@code type text}, {@code ok}, {@code cancel} (the dialog shown), {@code wait seconds}, {@code shot name}
 * (saves target/shots/name.png and prints the screen) and {@code @file} (the steps of that file). Run: mvn -B -q test -Dtest=Phone -Dscript="wait 4; shot title".
 * With -Dsave=folder the app's storage starts as that folder's files and is copied back into it at the end.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class Phone {
	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "wait 4; shot start");
		String save = System.getProperty("save");
		Path storage = RuntimeEnvironment.getApplication().getDataDir().toPath();
		if (save != null) {
			copy(Paths.get(save), storage);
		}
		GameHost phone = GameHost.launch(true);
		// The phone ends the app's process when it calls System.exit; here the script stops there instead.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ProcessEnd(status);
			}
		});
		try {
			play(phone, script);
		} catch (RuntimeException e) {
			Throwable exit = e;
			while (!(exit instanceof ProcessEnd) && exit.getCause() != null) {
				exit = exit.getCause();
			}
			if (!(exit instanceof ProcessEnd)) {
				throw e;
			}
			System.out.println("== the app ended its process: " + exit.getMessage() + "\n" + phone.describe());
		} finally {
			System.setSecurityManager(null);
		}
		if (save != null) {
			QueuedWork.waitToFinish(); // the preferences' pending writes
			copy(storage, Paths.get(save));
		}
	}

	private static void play(GameHost phone, String script) throws Exception {
		for (String step : script.split("[;\n]")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "hold":
				phone.hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]));
				break;
			case "swipe":
				phone.swipe(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]),
						Float.parseFloat(w[5]));
				break;
			case "back":
				phone.back();
				break;
			case "key":
				phone.key(w[1], w.length > 2 ? Float.parseFloat(w[2]) : 1 / 60f);
				break;
			case "type":
				phone.type(step.trim().substring(4).trim());
				break;
			case "ok":
				phone.press(DialogInterface.BUTTON_POSITIVE);
				break;
			case "cancel":
				phone.press(DialogInterface.BUTTON_NEGATIVE);
				break;
			case "wait":
				phone.seconds(Float.parseFloat(w[1]));
				break;
			case "shot":
				System.out.println("== shot " + w[1] + " (target/shots/" + w[1] + ".png)\n" + phone.shot(w[1]));
				break;
			case "":
				break;
			default:
				if (!w[0].startsWith("@")) {
					throw new IllegalArgumentException("unknown step: " + step);
				}
				play(phone, new String(Files.readAllBytes(Paths.get(w[0].substring(1))), StandardCharsets.UTF_8));
			}
		}
	}

	/** The app's System.exit, refused so that the script stops instead of the JVM. */
	private static final class ProcessEnd extends SecurityException {
		ProcessEnd(int status) {
			super("System.exit(" + status + ")");
		}
	}

	/** Copies the files under from into to, keeping their paths. */
	private static void copy(Path from, Path to) throws IOException {
		if (!Files.isDirectory(from)) {
			return;
		}
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path t = to.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(t);
				} else {
					Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
