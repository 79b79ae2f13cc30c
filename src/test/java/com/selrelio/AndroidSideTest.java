package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.sg.evveza.R;

/** What the host (JKSX) does with BACK and with the requests the game posts to it. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class AndroidSideTest {

	@After
	public void restore() {
		System.clearProperty("sgdebug");
		GMain.isTeachJump = false;
	}

	private static GameHost title() throws Exception {
		GameHost host = GameHost.launch(false);
		host.seconds(8);
		assertTrue(host.screen() instanceof StartScreen);
		return host;
	}

	/** BACK on the title: the sixth press skips the tutorial, the tenth within 1.5 s shows the developer info (property sgdebug). */
	@Test
	public void backTenTimesOnTheTitleShowsTheDeveloperInfo() throws Exception {
		System.setProperty("sgdebug", "build 42");
		GameHost host = title();
		for (int i = 1; i <= 9; i++) {
			host.back();
			assertEquals(i >= 6, GMain.isTeachJump);
		}
		Dialog before = ShadowDialog.getLatestDialog();
		assertTrue(before == null || !before.isShowing());
		host.back();
		AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertEquals("build 42", shadowOf(info).getMessage().toString());
		info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.frame();
		assertFalse(info.isShowing());
		assertTrue(host.screen() instanceof StartScreen);
	}

	/** Code 2 shows a GDialog whose button reaches the game on its render thread (the next frame); code 3 a plain text dialog. */
	@Test
	public void hostDialogsAnswerOnTheGameThread() throws Exception {
		GameHost host = title();
		final int[] positives = { 0 };
		JKSX.putMessage(Message.obtain(null, 2, new GDialog() {
			public void info() {
			}

			public String getTitle() {
				return "标题";
			}

			public String getMessage() {
				return "内容";
			}

			public String getPositive() {
				return "确定";
			}

			public String getNegative() {
				return null;
			}

			public boolean isCancel() {
				return false;
			}

			public void positive() {
				positives[0]++;
			}

			public void negative() {
			}

			public void cancel() {
			}
		}));
		host.frame();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("标题", shadowOf(dialog).getTitle().toString());
		assertEquals("内容", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.frame(); // the click is handled on Android's main thread, which posts it to the game
		assertFalse(dialog.isShowing());
		assertEquals(0, positives[0]);
		host.frame();
		assertEquals(1, positives[0]);

		JKSX.putMessage(Message.obtain(null, 3, "纯文本"));
		host.frame();
		AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(text.isShowing());
		assertEquals("纯文本", shadowOf(text).getMessage().toString());
	}

	/** Code 8: a full-screen error picture over imageOther/bg.jpg with one button, which would end the process (not pressed here). */
	@Test
	public void errorShowsTheErrorPictureWithItsButton() throws Exception {
		GameHost host = title();
		JKSX.putMessage(Message.obtain(null, 8));
		host.frame();
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		ViewGroup content = error.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		assertNotNull(((BitmapDrawable) layout.getBackground()).getBitmap());
		ImageView picture = (ImageView) layout.getChildAt(0);
		assertEquals(R.drawable.chucuo001, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertTrue(((Button) layout.getChildAt(1)).hasOnClickListeners());
	}

	/** GMessage.call (the customer-service panel's call button) opens the phone's dialer on the service number. */
	@Test
	public void callOpensTheDialer() throws Exception {
		GameHost host = title();
		GMessage.call();
		host.frame();
		Intent dial = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}
}
