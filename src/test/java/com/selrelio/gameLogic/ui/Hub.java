package com.selrelio.gameLogic.ui;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GRecord;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.pak.PAK_ASSETS;

/** The hub as a player reaches it, and what the hub tests look at on the screen. */
final class Hub {
	private Hub() {
	}

	/** A fresh launch, BACK six times on the title (which skips the tutorial), then a tap on the title. */
	static GameHost enter() throws Exception {
		GameHost host = GameHost.launch(false);
		for (int i = 0; i < 40 && !(host.screen() instanceof StartScreen); i++) {
			host.seconds(0.5f);
		}
		for (int i = 0; i < 6; i++) {
			host.back();
		}
		host.seconds(3); // the cover animation ends and the title takes taps
		host.tap(424, 240);
		for (int i = 0; i < 20 && !(host.screen() instanceof MainScreen); i++) {
			host.seconds(0.5f);
		}
		host.seconds(1);
		assertTrue(host.describe(), host.screen() instanceof MainScreen && GMain.isTeachJump);
		GameData.writeWealth();
		GameData.writeData();
		kept = new byte[][] { record(GameData.SAVE_WEALTH), record(GameData.SAVE_DATA) };
		return host;
	}

	/** The wealth and game records as enter() found them. */
	private static byte[][] kept;

	/**
	 * The game parses its data once a process (GAssetsManager keeps it), so what a test changes outlives
	 * its launch: this puts the wealth and game records back as enter() found them and reads them in.
	 */
	static void restore() throws Exception {
		if (kept == null) {
			return;
		}
		String[] readers = { "readWealth", "readData" };
		for (int i = 0; i < 2; i++) {
			final byte[] bytes = kept[i];
			GRecord.writeRecord(i == 0 ? GameData.SAVE_WEALTH : GameData.SAVE_DATA, dos -> dos.write(bytes));
			Method read = GameData.class.getDeclaredMethod(readers[i]);
			read.setAccessible(true);
			read.invoke(null);
		}
		LockData lock = GameData.getLockData();
		lock.setIndex(lock.getIndex()); // read() leaves the grid's totals as they were: recount them
		lock.updateData();
		GameData.updateAllAlien();
		kept = null;
	}

	private static byte[] record(int id) {
		byte[][] bytes = { null };
		GRecord.readRecord(id, dis -> bytes[0] = dis.readAllBytes());
		return bytes[0];
	}

	/** Taps the middle of the actor, then waits out the double-tap time of its click listener. */
	static void tap(GameHost host, Actor actor) throws Exception {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		host.tap(p.x, p.y);
		host.seconds(0.5f);
	}

	/** The n-th (from 0) visible actor of the type under the group, depth first. */
	static <T extends Actor> T find(Group group, Class<T> type, int n) {
		int[] left = { n };
		return type.cast(find(group, type, left));
	}

	private static Actor find(Group group, Class<?> type, int[] left) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) {
				continue;
			}
			if (type.isInstance(a) && left[0]-- == 0) {
				return a;
			}
			if (a instanceof Group) {
				Actor found = find((Group) a, type, left);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The digits a number sprite shows. */
	static String num(GNumSprite sprite) throws ReflectiveOperationException {
		return (String) field(GNumSprite.class, "num").get(sprite);
	}

	/** The text a text actor shows. */
	static String text(GTextActor actor) throws ReflectiveOperationException {
		return String.valueOf(field(GTextActor.class, "text").get(actor));
	}

	/** Whether the screen shows the image of the index (its file name is in the description). */
	static boolean shows(GameHost host, int image) throws ReflectiveOperationException {
		return host.describe().contains(" " + PAK_ASSETS.imageNameStr[image]);
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
