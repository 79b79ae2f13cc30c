/*
 * Hosts the libGDX game in an Android activity and serves as the bridge from game code to Android
 * UI, payment and system services. Game code calls putMessage, and the static handler dispatches
 * each message code to a dialog, toast, dialer, exit prompt or PayManage action. onCreate builds
 * PayManage, installs the GMessage bridge, and wraps the game view in a FrameLayout with a bottom
 * placeholder. The other lifecycle callbacks forward to PayManage. The static flags isOnRestart
 * and finished, set in onStop and onDestroy, change what the next onCreate does.
 */
package com.selrelio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.tools.Util;
import com.sg.evveza.R;

public class JKSX extends AndroidApplication {
	public static FrameLayout blank; // 底部占位视图
	protected final static String TAG = JKSX.class.getSimpleName();
	/**
	 * Set only in onCreate's normal branch. Every static helper builds its dialog or intent from
	 * it, and putMessage drops messages while it is null.
	 */
	static JKSX me;
	/**
	 * Created in onCreate. The lifecycle forwarders below dereference it without a null check, so
	 * they rely on onCreate having run its normal branch at least once.
	 */
	private static PayManage payManage;
	/**
	 * Written true by onDestroy and read by the next onCreate, which then relaunches the app
	 * instead of building the game.
	 */
	public static boolean finished = false;
	public int simId;
	public int abcde=0;
	public String versionName;// 版本号
	public String appName;
	public String packName;

	/********************************************************************/
	/************************* Handler，调用游戏里的方法 *********************/
	/********************************************************************/
	private static Handler gameNotice = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.d("GDX", msg.toString());
			// Codes: 1 pays item arg1, 2 shows a GDialog in obj, 3 shows the String in obj, 4
			// exits, 5 opens more games, 6 toasts obj for duration arg1, 7 pauses, 8 shows the
			// error dialog, 9 dials the number in obj. Any other code is ignored, and an obj of
			// the wrong type throws ClassCastException.
			switch (msg.what) {
			case 1:

				payManage.pay(msg.arg1);

				break;
			case 2:
				GDialog dialog = (GDialog) msg.obj;
				showDialog(dialog);
				break;
			case 3:
				String s = (String) msg.obj;
				showString(s);
				break;
			case 4:
				payManage.exitGame();
				break;
			case 5:
				payManage.moreGame();
				break;
			case 6:
				toast((String) msg.obj, msg.arg1);
				break;
			case 7:
				payManage.pauseGame();
				break;
			case 8:
				error();
				break;
			case 9:
				String phone = (String) msg.obj;
				call(phone);
				break;
			}
		}
	};

	/********************************************************************/
	/******************** Dialog，用在 Android 内弹出对话框 *******************/
	/********************************************************************/

	/**
	 * 对话框
	 * 
	 * @param dialog
	 */
	protected static void showDialog(final GDialog dialog) {
		dialog.info();

		AlertDialog.Builder b = new AlertDialog.Builder(me);

		// The title and each button appear only when their getter is non-null, so a GDialog with
		// no labels shows just its message.
		if (dialog.getTitle() != null) {
			b.setTitle(dialog.getTitle());
		}

		b.setMessage(dialog.getMessage());

		if (dialog.getNegative() != null) {
			b.setNegativeButton(dialog.getNegative(),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface di, int which) {
							// Posting to Gdx.app.postRunnable runs the GDialog callback on the
							// libGDX render thread rather than the UI thread that fires onClick.
							// Dismissal happens at once on the UI thread.
							Gdx.app.postRunnable(new Runnable() {
								
								@Override
								public void run() {
									dialog.negative();									
								}
							});
							di.dismiss();
						}
					});
		}

		if (dialog.getPositive() != null) {
			b.setPositiveButton(dialog.getPositive(),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface di, int which) {
							Gdx.app.postRunnable(new Runnable() {
								
								@Override
								public void run() {
									dialog.positive();
								}
							});
							di.dismiss();
						}
					});
		}

		// When isCancel is false no listener is set, but the builder stays cancelable, so Back
		// still closes the dialog without notifying the game.
		if (dialog.isCancel()) {
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface di) {
					Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							dialog.cancel();
						}
					});
					di.dismiss();
				}
			});
		}

		b.create().show();
	}

	protected static void showString(String text) {
		AlertDialog.Builder b = new AlertDialog.Builder(me);

		b.setMessage(text);

		// Both buttons only dismiss, and nothing is reported back to the game.
		b.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		b.setNegativeButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		b.create().show();
	}

	/**
	 * Toast，用于提示玩家操作
	 * 
	 * @param s
	 *            提示内容
	 * @param num
	 *            显示时间
	 */
	protected static void toast(String s, int num) {
		// num is passed straight through as the Toast duration, so payDialog's 1 gives
		// Toast.LENGTH_LONG.
		Toast.makeText(me, s, num).show();
	}

	/**
	 * 调用电话拨打界面
	 * 
	 * @param phone
	 */
	protected static void call(final String phone) {
			
		// ACTION_DIAL only opens the dialer with the number filled in; the user must place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phone));
		me.startActivity(intent);
	}

	/**
	 * 更多游戏
	 */
	protected static void moreGame() {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("http://www.baidu.com"));
		me.startActivity(intent);
	}

	/**
	 * 错误检测
	 */
	protected static void error() {
		ErrorDialog ed = new ErrorDialog(me);
		ed.setPositiveButtonClickListener(new ErrorDialog.PositiveListener() {

			@Override
			public void positive() {
				// Exit status 1 ends the process as soon as the error dialog is confirmed.
				System.exit(1);
			}
		});
		ed.create().show();
	}

	/**
	 * 退出游戏
	 */
	public static void exitGame() {
		AlertDialog.Builder builder = new AlertDialog.Builder(me);
		// Not cancelable, so Back cannot dismiss it; only the two buttons close it.
		builder.setCancelable(false);
		builder.setTitle("退出");
		builder.setMessage("确认退出游戏");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						System.exit(0);
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/********************************************************************/
	/****************************** Unity Util **************************/
	/********************************************************************/

	public static void putMessage(Message msg) {
		if (me == null) {
			return;
		}

		if (msg == null) {
			return;
		}

		// Queued rather than run inline, so the handler acts later on its own looper thread.
		gameNotice.sendMessage(msg);
	}

	public static JKSX getMe() {
		return me;
	}

	public static PayManage getPayManage() {
		return payManage;
	}

	private static void payDialog(int id) {

		// Success is reported to the game before any dialog is built.
		GMessage.sendSuccess();

		// TODO 计费
		if (id >= 0 && id < 0) {
			AlertDialog.Builder b = new AlertDialog.Builder(me);
			b.setTitle(R.string.dialog_title);
			final BuyPayEnum payEnum = BuyPayEnum.get(id);
			// The price is getRmb() divided by 100, so an item with 600 displays as 6.0.
			b.setMessage("尊敬的用户，你即将购买：\n"
					+ "\t\t游戏名称：奥特曼之热血格斗\n\t\t道具名称：" + payEnum.getPayName()
					+ "\n\t\t本次购买将花费" + payEnum.getRmb() / 100.0f
					+ "元（不含通信费），通\n过本月话费支付。点击【确认】发送短信息确\n认购买。(模拟计费)");

			b.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirm sends success a second time and toasts. Cancel and Back both send
					// cancel.
					GMessage.sendSuccess();

					toast("购买" + payEnum.getPayName() + "成功", 1);

					dialog.dismiss();
				}
			});

			b.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					GMessage.sendCancel();

					toast("购买" + payEnum.getPayName() + "失败", 1);

					dialog.dismiss();
				}
			});

			b.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					GMessage.sendCancel();

					toast("购买" + payEnum.getPayName() + "失败", 1);

					dialog.dismiss();
				}
			});

			b.create().show();
		}
	}

	public Vibrator getVibrator() {
		return (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}

	/********************************************************************/
	/****************************** Activity *****************************/
	/********************************************************************/

	@Override
	protected void onCreate(Bundle msg) {
		// isOnRestart is left set by onStop. Here the activity clears it, finishes itself and
		// forwards onRestart to PayManage instead of rebuilding the game.
		if (isOnRestart) {// 如果用户手动调到后台
			System.out.println("=======onCreate_onRestart======");
			super.onCreate(msg);
			isOnRestart = false;
			finish();
			onRestart();
		} else {
			super.onCreate(msg);
			// Set after a previous onDestroy. The app relaunches its own launch intent and kills
			// the current process.
			if (finished == true) {
				finished = false;
				startActivity(getBaseContext()
						.getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName()));
				System.exit(0);
			} else {
				me = this;

				// getOperatorId reads me, so it must come after the assignment above.
				simId = getOperatorId();
				System.err.println("simId==========" + simId);

				versionName = Utils.getAppVersionName(this);// 获取游戏版本号
				appName = Utils.getAppName(this);// 获取游戏名称
				packName = getPackageName();// 获取包名

				// The pay implementation is set before init, which PayManage may rely on.
				payManage = new PayManage();
				payManage.setPay(new FeePay(me));
				payManage.init();

				AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
				cfg.useAccelerometer = false;
				cfg.useCompass = false;
				cfg.useWakelock = true;

				// The bridge is installed before GMain is created, so the game can send messages
				// from its first frame.
				GMessage.setMessage(new AndroidMessage());

				// 获取版本号
				String v = "1.0.0";
				// If the package lookup fails, "1.0.0" is kept.
				try {
					v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}

				// initializeForView returns the view instead of setting it, so the view can be
				// wrapped in the FrameLayout below.
				View gameView = initializeForView(new GMain(v), cfg);

				FrameLayout frameLayout = new FrameLayout(this);
				frameLayout.addView(gameView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT));

				blank = new FrameLayout(this);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, 0);
				
				// h holds the display width and w holds the height.
				int h = getWindowManager().getDefaultDisplay().getWidth();
				int w = getWindowManager().getDefaultDisplay().getHeight();
				
				// For example, on a 1080×1920 display at density 3, the margins are 270 left and
				// right, 1920−162=1758 on top and 162 on the bottom, leaving a zero-height strip
				// centred across half the width.
				params.setMargins(h / 4, w - dp2px(this, 54),
						h / 4, dp2px(this, 54));
				
				blank.setLayoutParams(params);
				
				frameLayout.addView(blank);
				
				setContentView(frameLayout);

				// Integer.valueOf throws NumberFormatException if the config value is not numeric.
				if (FeePay.getUnity().getConfig("kbz1") != null) {
					GMain.kbz1 = Integer.valueOf(FeePay.getUnity().getConfig(
							"kbz1"));
				}
			}
		}
	}

	private int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The +0.5 rounds to nearest. For example, 54dp at density 2.75 is 148.5, and adding 0.5
		// before truncation gives 149.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Set in onStop and consumed by onCreate.
	 */
	static boolean isOnRestart = false;

	@Override
	protected void onStop() {
		super.onStop();
		payManage.onStop();
		isOnRestart = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		payManage.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finished = true;
		payManage.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		payManage.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		payManage.onResume();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		payManage.onRestart();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		payManage.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		payManage.onNewIntent(intent);
	}
	
	/**
	 * 返回键实现
	 */
	@Override
	public void onBackPressed() {
		// The info check is skipped only when the payment backend's name equals the literal here.
		if(!FeePay.getUnity().getName().equals("baidu")){
			AppUtil.checkInfo(me);
		}
		
		// The exit runnable from Util runs only when it is not already exiting and a runnable is
		// registered.
		if (!Util.isExit()) {
			Runnable runnable = Util.getExit();
			if (runnable != null) {
				runnable.run();
			}
		}
	}

	/**
	 * 获得运营商
	 * 
	 * 0为移动、1为电信、2为联通、-1为未知
	 * 
	 * @return
	 */
	public int getOperatorId() {

		TelephonyManager telephonyManager = (TelephonyManager) me
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {// SIM卡状态不可用
			return -1;
		}
		String imsi = telephonyManager.getSubscriberId();// 获得IMSI，国际移动用户识别码，又称之为“电子识别卡”，用于区分不同移动用户的标志，储存在SIM卡中，可用于区别移动用户的有效信息
		if (imsi == null) {
			return -1;
		}
		/*
		 * 可以用imsi的前5位来判定移动，联通和电信的运营商，可以分别用： 46000，46002，46007，898600为移动；
		 * 46003，46005为电信； 46001，46006为联通
		 */
		String[][] imsis = { { "46000", "46002", "46007", "898600" },
				{ "46003", "46005" }, { "46001", "46006" } };
		// For example, an IMSI starting "46007" first matches imsis[0][2] and returns 0. One
		// starting "46011" matches no prefix and falls through to −1.
		for (int i = 0; i < imsis.length; i++)
			for (int j = 0; j < imsis[i].length; j++)
				if (imsi.startsWith(imsis[i][j]))// 判定是哪一个运营商i=0移动i=1电信i=2联通
					return i;
		return -1;

	}
}
