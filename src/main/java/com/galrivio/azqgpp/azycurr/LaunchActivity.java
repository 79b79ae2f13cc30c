/*
 * Control flows from onCreate through a worker thread and always ends in next(). The worker either
 * checks permissions or calls next() directly. The system's permission callback also calls next().
 * next() posts to the main-thread handler, so the activity switch, the dialog dismissal and
 * finish() all run on the UI thread. onCreate creates the handler and dialog before starting the
 * thread, because both are needed once next() runs.
 */
package com.galrivio.azqgpp.azycurr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen: shows an asset image and a progress dialog, asks for runtime permissions on API
 * 23 and later, then starts com.selrelio.JKSX and finishes itself.
 */
public class LaunchActivity extends Activity {

    /**
     * Created in onCreate on the main thread; next() posts through it so that work begun on the
     * worker thread reaches the UI thread.
     */
    Handler handler;
    /**
     * Kept so that next() can dismiss it once the next activity has been started.
     */
    ProgressDialog dialog;
    private ReflectionHelper reflectionHelper = new ReflectionHelper();
    /**
     * Tag passed with the permission request; the result callback does not read it.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled by checkAndRequestPermissions with only the permissions not yet granted. For example,
     * if only location is missing, it holds one entry and a one-element array is requested.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setLayoutParams(lp);

        // Try-with-resources closes the asset stream after decoding. If the asset cannot be
        // opened, the error is logged and the empty layout is still set as content.
        try (InputStream inputStream = this.getResources().getAssets()
                .open("firstloading.jpg")) {
            Drawable backgroundDrawable = new BitmapDrawable(null, inputStream);
            ImageView background = new ImageView(this);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            background.setLayoutParams(lp2);
            background.setBackground(backgroundDrawable);
            mainLayout.addView(background);
        } catch (IOException e) {
            e.printStackTrace();
        }
        setContentView(mainLayout);

        // Indeterminate and not cancelable, so the user cannot close it with Back; it stays until
        // next() dismisses it.
        dialog = ProgressDialog.show(this, null, "程序正在加载，请稍候...", true, false);
        handler = new Handler();
        Thread thread = new Thread() {
            @Override
            public void run() {
                // SDK_INT > 22 means API 23 (Android 6.0) and later, where dangerous permissions
                // are granted at run time. Earlier versions grant them at install, so the code
                // goes straight on.
                if (Build.VERSION.SDK_INT > 22) {
                    // android 6.0及以上版本请求运行时权限
                    checkAndRequestPermissions();
                } else {
                    next();
                }
            }
        };
        thread.start();
    }

    /**
     * The system calls this after the dialog from requestPermissions closes. requestCode and the
     * grant arrays are not read; the permissions are checked again instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 无论权限是否授予都继续
        if (hasNecessaryPMSGranted()) {
            next();
        } else {
            next();
        }
    }

    /**
     * 请求运行时权限
     */
    private void checkAndRequestPermissions() {
        // Each of the three permissions is checked on its own, so only the missing ones are put in
        // the request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // If all three are already granted, no dialog is shown and onRequestPermissionsResult
        // never fires. next() must be called here, or the splash screen would stay up.
        if (mNeedRequestPMSList.size() == 0) {
            next();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 权限是否已经 OK
     *
     * @return 所需权限是否全部已授予
     */
    private boolean hasNecessaryPMSGranted() {
        // True only if all three are granted. For example, with phone state and storage granted
        // but location denied, the chain fails at the third check and returns false.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Can run on the worker thread (through checkAndRequestPermissions) or on the main thread
     * (from the permission callback). Posting keeps the UI work on the main thread in both cases.
     */
    private void next() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The target is named by a string and resolved at run time within this app. If no
                // such activity is declared, startActivity throws ActivityNotFoundException.
                intent.setClassName(LaunchActivity.this, "com.selrelio.JKSX");
                startActivity(intent);
                // Dismissed before finish() so the dialog's window does not outlive the activity.
                dialog.dismiss();
                LaunchActivity.this.finish();
            }
        });
    }
}
