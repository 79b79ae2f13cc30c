/*
 * Robolectric checks of LaunchActivity's start-up. With the three permissions granted, it shows
 * the splash picture and its dialog, then starts com.selrelio.JKSX, closes the dialog and
 * finishes. With them refused, it requests them with code 100, and a refusing answer still leads
 * to the game. settle runs between steps so the activity's background work and posted callbacks
 * complete first.
 */
package com.galrivio.azqgpp.azycurr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Runs the splash's worker thread to its end and the main looper's posted work after it. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 20 ms give the worker about two seconds. Idling the looper after each
        // sleep runs what it posted.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void grantedPermissionsStartTheGameAndFinish() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();

        // The content frame's first child is the activity's layout, and the layout's first child
        // is the splash image.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ImageView background = (ImageView) layout.getChildAt(0);
        assertNotNull("firstloading.jpg is shown", background.getBackground());
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.dialog));

        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selrelio.JKSX", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The dialog must be dismissed by the time the activity finishes.
        assertTrue(!activity.dialog.isShowing());
    }

    @Test
    public void refusedPermissionsStillGoOnToTheGame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        // Denied permissions make the activity ask for them. 100 is the request code it passed.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric does not answer the request itself, so the test delivers the result. Each -1
        // is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {-1, -1, -1});
        // The game is started only after the result arrives, so the activity settles again.
        settle();
        assertEquals("com.selrelio.JKSX",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
