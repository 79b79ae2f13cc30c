/*
 * Static helpers built on ActivityManager's list of running processes. getAppProcessInfo supplies
 * an iterator over that list, and the other methods filter it by process name or pid. checkInfo
 * keeps a tap counter in static fields shared by every caller. getPPid reaches a non-public
 * Process method through reflection.
 */
package com.selrelio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtil {
	
	/**
	 * lastTime is the start of the current tap window, and count is the number of taps seen in it.
	 */
	private static long lastTime = 0;
	private static int count = 0;
	private static final int TOUCH_TIME = 1500;
	private static final int TOUCH_COUNT = 10;
	
	public static void checkInfo(final Context context){
		long currentTime = System.currentTimeMillis();
		// lastTime moves only when a window resets, so a window is measured from its first tap.
		// For example, eight taps from 0 to 1400 ms followed by one at 1600 ms reset the count.
		// Ten taps must land within 1500 ms of the first.
		if(currentTime - lastTime > TOUCH_TIME){
			count = 0;
			lastTime = System.currentTimeMillis();
		}
		count++;
		if(count >= TOUCH_COUNT){
			new AlertDialog.Builder(context).setCancelable(false).setPositiveButton("确认", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setMessage(System.getProperty("sgdebug")).create().show();
			// Reset after the dialog is shown, so ten more taps are needed to show it again.
			count = 0;
			lastTime = currentTime;
		}
	}

	//结束本包名下的所有进程并退出
	public static void exitGameProcess(final Activity activity){
		try{
			List<Integer> killIDList = new ArrayList<Integer>();
			Iterator<RunningAppProcessInfo> appIterator = getAppProcessInfo(activity);
			if(appIterator != null){
				String packName = activity.getPackageName();
				while(appIterator.hasNext()){
					RunningAppProcessInfo appProcessInfo = appIterator.next();
					// Only the process whose name equals the package name exactly is collected;
					// sub-processes named package plus a suffix are not.
					if(appProcessInfo.processName.equals(packName)){
						killIDList.add(appProcessInfo.pid);
					}
				}
			}
			// The activity is finished before any process is killed.
			if(!activity.isFinishing()){
				activity.finish();
			}
			for (Integer id : killIDList) {
				// A pid of 0 is skipped, never passed to killProcess.
				if(id != 0){
					Process.killProcess(id);
				}
			}
			
			// Any exception in this sequence is swallowed without logging.
			System.exit(0);
		}catch(Exception e){
		}
	}
	
	//直接杀sdk后台进程
	public static void exitSdkPluginProcess(final Context context){
		try{
			int pluginId = 0;
			Iterator<RunningAppProcessInfo> appIterator = getAppProcessInfo(context);
			if(appIterator != null){
				String packName = context.getPackageName();
				while(appIterator.hasNext()){
					RunningAppProcessInfo appProcessInfo = appIterator.next();
					// Stops at the first process named package plus ":gcsdk"; pluginId stays 0
					// when none is found.
					if(appProcessInfo.processName.equals(packName + ":gcsdk")){
						pluginId = appProcessInfo.pid;
						break;
					}
				}
			}
			if(pluginId != 0){
				Process.killProcess(pluginId);
			}
		}catch(Exception e){
		}
	}
	
	public static Iterator<RunningAppProcessInfo> getAppProcessInfo(Context context){
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
		// Null is returned for an empty list as well as a null one, so callers only need a null
		// check.
		if(appList != null && !appList.isEmpty()){
			return appList.iterator();
		}
		return null;
	}
	
	public static String getCurrentProcessName(Context context){
		String procName = null;
		Iterator<RunningAppProcessInfo> appList = getAppProcessInfo(context);
		if(appList != null){
			RunningAppProcessInfo info = null;
			while(appList.hasNext()){
				info = appList.next();
				// The current process is found by matching Process.myPid(); the method returns
				// null if it is not listed.
				if(info.pid == Process.myPid()){
					procName = info.processName;
					break;
				}
			}
		}
		return procName;
	}

	public static int getPPid(int cpid) {
		try {
			// getParentPid is not public API, so it is looked up by reflection. Any Throwable,
			// including a missing method, yields -1.
			Method method = Process.class.getDeclaredMethod("getParentPid", new Class[] { int.class });
			return ((Integer) method.invoke(null, new Object[] { Integer.valueOf(cpid) }))
					.intValue();
		} catch (Throwable e) {
			e.printStackTrace();
			return -1;
		}
	}
}
