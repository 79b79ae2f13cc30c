package com.selrelio.host;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The start (host stand-in for the phone): runs the game from LaunchActivity with the real GPU and carries out a
 * script of steps separated by ';' or new lines, given as -Dscript="..." or -Dscript=@file:
 * {@code tap x y} (stage coordinates, 848x480, y down), {@code hold x y seconds},
 * {@code swipe x1 y1 x2 y2 seconds}, {@code back}, {@code wait seconds}, {@code shot name}
 * (saves target/shots/name.png and prints the screen). Run: mvn -B -q test -Dtest=Phone -Dscript="wait 4; shot title".
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class Phone {
	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "wait 4; shot start");
		if (script.startsWith("@")) {
			script = new String(Files.readAllBytes(Paths.get(script.substring(1))), StandardCharsets.UTF_8);
		}
		GameHost phone = GameHost.launch(true);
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
			case "wait":
				phone.seconds(Float.parseFloat(w[1]));
				break;
			case "shot":
				System.out.println("== shot " + w[1] + " (target/shots/" + w[1] + ".png)\n" + phone.shot(w[1]));
				break;
			case "":
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
	}
}
