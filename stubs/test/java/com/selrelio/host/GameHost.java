package com.selrelio.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrivio.azqgpp.azycurr.LaunchActivity;
import com.selrelio.GMain;
import com.selrelio.JKSX;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GDirectedGame;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.Tools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Host stand-in for the phone: launches LaunchActivity with its permissions granted, follows the Intent it sends
 * to JKSX, and plays the render thread (GLSurfaceView's part) on the calling thread, about 60 frames a second.
 * The display is 848x480 landscape (tests give @Config(qualifiers = GameHost.DISPLAY)), so stage and screen
 * coordinates match (the stage is y-down).
 */
public final class GameHost {
	public static final String DISPLAY = "w848dp-h480dp-land-mdpi";
	public final JKSX activity;
	private final AndroidGraphics graphics;
	private final javax.microedition.khronos.opengles.GL10 gl10 = HostGL.gl10();
	private final boolean realGpu;
	private final Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");

	private GameHost(JKSX activity, boolean realGpu) throws Exception {
		this.activity = activity;
		this.realGpu = realGpu;
		graphics = (AndroidGraphics) activity.getGraphics();
		lastFrameTime.setAccessible(true);
		graphics.setGL20(realGpu ? HostGL.mesa(GMain.GAME_WIDTH, GMain.GAME_HEIGHT) : (GL20) gl10);
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
	}

	/** A fresh launch: LaunchActivity → JKSX → GMain.create(); realGpu draws with Mesa (for pictures). */
	public static GameHost launch(boolean realGpu) throws Exception {
		// The phone's media player plays every file the game opens (silent placeholders, 0.1 s).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
			next = shadowOf(splash).getNextStartedActivity();
		}
		return new GameHost(Robolectric.buildActivity(JKSX.class, next).setup().get(), realGpu);
	}

	/**
	 * One frame of 1/60 s (libGDX takes the delta from the clock since the last frame time, set here): posted
	 * runnables, input, act and draw; then the Android main thread's queue.
	 */
	public void frame() {
		try {
			lastFrameTime.setLong(graphics, System.nanoTime() - 1_000_000_000L / 60);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl10);
		ShadowLooper.idleMainLooper();
	}

	/** round(60 * seconds) frames, no faster than 60 a second of clock time. */
	public void seconds(float seconds) throws InterruptedException {
		long start = System.nanoTime();
		for (int i = 1, frames = Math.round(seconds * 60); i <= frames; i++) {
			frame();
			long early = start + i * 1_000_000_000L / 60 - System.nanoTime();
			if (early > 0) {
				Thread.sleep(early / 1_000_000, (int) (early % 1_000_000));
			}
		}
	}

	/** A finger down and up at stage coordinates; each reaches the stage on the next frame. */
	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		seconds(0.1f);
		touch(MotionEvent.ACTION_UP, x, y);
		seconds(0.1f);
	}

	/** A finger held down at stage coordinates for the given seconds, then lifted. */
	public void hold(float x, float y, float seconds) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		seconds(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
		seconds(0.1f);
	}

	/** A finger drawn from (x1, y1) to (x2, y2) over the given seconds, a move every frame, then lifted. */
	public void swipe(float x1, float y1, float x2, float y2, float seconds) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		int steps = Math.max(1, (int) (seconds * 60));
		for (int i = 1; i <= steps; i++) {
			seconds(1 / 60f);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		seconds(0.1f);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	/** BACK as the phone sends it: the key reaches the game's input first, then the activity (onBackPressed). */
	public void back() throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		seconds(0.1f);
	}

	/** Android's KeyEvent.KEYCODE_name as the phone sends it: down, held for the given seconds, up. */
	public void key(String name, float seconds) throws Exception {
		int code = KeyEvent.class.getField("KEYCODE_" + name).getInt(null);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		seconds(seconds);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		seconds(0.1f);
	}

	/** Types the text into the text box of the dialog shown (the view the dialog was given). */
	public void type(String text) throws InterruptedException {
		((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(text);
		seconds(0.1f);
	}

	/** Presses the dialog's button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	public void press(int button) throws InterruptedException {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		seconds(0.1f);
	}

	public Object screen() throws ReflectiveOperationException {
		Field f = GDirectedGame.class.getDeclaredField("screen");
		f.setAccessible(true);
		return f.get(GMain.getGMain());
	}

	/** The current screen, the visible actors of each layer with stage bounds and image or text, Android's toast and dialog, whether the activity finishes. */
	public String describe() throws ReflectiveOperationException {
		Object screen = screen();
		StringBuilder sb = new StringBuilder("screen: ").append(screen == null ? "-" : screen.getClass().getSimpleName()).append('\n');
		for (GameLayer layer : GameLayer.values()) {
			sb.append("layer ").append(layer).append('\n');
			for (Actor a : GameStage.getLayer(layer).getChildren()) {
				describe(a, sb, "  ");
			}
		}
		if (activity.isFinishing()) {
			sb.append("activity: finishing\n");
		}
		if (ShadowToast.getLatestToast() != null) {
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof AlertDialog && d.isShowing()) {
			ShadowAlertDialog a = shadowOf((AlertDialog) d);
			sb.append("dialog: ").append(a.getTitle()).append(" | ").append(a.getMessage())
					.append(a.getView() instanceof EditText ? " | text box: " + ((EditText) a.getView()).getText() : "")
					.append('\n');
		} else if (d != null && d.isShowing()) {
			TextView message = d.findViewById(android.R.id.message);
			sb.append("dialog: ").append(message == null ? d.getClass().getSimpleName() : message.getText()).append('\n');
		}
		return sb.toString();
	}

	private void describe(Actor a, StringBuilder sb, String indent) throws ReflectiveOperationException {
		if (!a.isVisible()) {
			return;
		}
		Vector2 p = a.localToStageCoordinates(new Vector2());
		sb.append(indent).append(a.getClass().getSimpleName().isEmpty() ? a.getClass().getName() : a.getClass().getSimpleName())
				.append(String.format(Locale.ROOT, " [%.0f,%.0f %.0fx%.0f]", p.x, p.y, a.getWidth(), a.getHeight()));
		String what = what(a);
		if (what != null) {
			sb.append(' ').append(what);
		}
		sb.append('\n');
		if (a instanceof Group) {
			for (Actor c : ((Group) a).getChildren()) {
				describe(c, sb, indent + "  ");
			}
		}
	}

	private static String what(Actor a) throws ReflectiveOperationException {
		if (a instanceof Label) {
			return "\"" + ((Label) a).getText() + "\"";
		}
		if (a instanceof GNumSprite) {
			Field num = GNumSprite.class.getDeclaredField("num");
			num.setAccessible(true);
			return "\"" + num.get(a) + "\"";
		}
		TextureRegion r = a instanceof TextureActor ? ((TextureActor) a).getRegion()
				: a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
						? ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() : null;
		if (r == null) {
			return null;
		}
		Field f = Tools.class.getDeclaredField("regions");
		f.setAccessible(true);
		TextureRegion[] regions = (TextureRegion[]) f.get(null);
		for (int i = 0; i < regions.length; i++) {
			TextureRegion t = regions[i];
			if (t != null && t.getTexture() == r.getTexture() && t.getRegionX() == r.getRegionX()
					&& t.getRegionY() == r.getRegionY()) {
				return PAK_ASSETS.imageNameStr[i];
			}
		}
		return "image";
	}

	/** Saves target/shots/name.png (real GPU only) and returns the screen's description. */
	public String shot(String name) throws ReflectiveOperationException {
		if (realGpu) {
			Pixmap pm = Pixmap.createFromFrameBuffer(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			File png = new File("target/shots/" + name + ".png");
			png.getParentFile().mkdirs();
			PixmapIO.writePNG(new FileHandle(png.getAbsoluteFile()), pm, 6, true);
			pm.dispose();
		}
		return describe();
	}
}
