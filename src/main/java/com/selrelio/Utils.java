/*
 * Static helpers that read the app's version name and label from PackageManager, and check whether
 * any network is connected. Lookup failures are logged and produce a fallback value instead of an
 * exception.
 */
package com.selrelio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Utils {

	public static final String TAG = "FictionFactory:"
			+ Utils.class.getSimpleName();

	/**
	 * 获取当前 App 的版本号
	 * 
	 * @param context
	 *            要获取 app 信息的上下文
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();

			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);

			versionName = pinfo.versionName;

			// A null or empty versionName becomes "", so callers never receive null.
			if (null == versionName || versionName.length() <= 0) {
				versionName = "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return versionName;
	}

	public static String getAppName(Context context) {
		// Default label returned when the application info lookup fails.
		String appName = "铠甲勇士4之捕将";
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), 0);
			appName = pm.getApplicationLabel(appInfo).toString();
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return appName;
	}

	public static boolean isConnectingToInternet(Context context) {
		boolean connected = false;

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			// Returns true on the first interface in CONNECTED state. A null manager or array
			// gives false.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						connected = true;
						break;
					}
				}
			}
		}

		return connected;
	}
}
