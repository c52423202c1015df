/*
 * Keeps a draggable floating button in an overlay window while this app is in the foreground, and
 * opens it into a four-item menu that starts user, gift and other activities. onStartCommand
 * copies login data from the intent, builds and adds the window, starts a foreground-package poll
 * every 500 ms on mHandler, and schedules a 3 s auto-collapse on hendler. The button click and the
 * auto-collapse share isClick, isAnimfinish and wmParams. The window is enlarged before the items
 * fly out and shrunk only when the slowest return animation ends. Every position, size or alpha
 * change is written to wmParams and then pushed with updateViewLayout.
 */
package com.sydera.sdk.floatwindow;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ViewUtils;

import java.lang.reflect.Field;
import java.util.List;

public class FloatService extends Service {
	private WindowManager manager;
	private RelativeLayout mFloatLayout;
	private WindowManager.LayoutParams wmParams;
	private ImageView mFloatView;
	private ImageView float_item1;
	private ImageView float_item2;
	private ImageView float_item3;
	private ImageView float_item4;
	private UserInfo userinfo;
	/**
	 * Raw screen coordinates of the last ACTION_DOWN, used as the origin for deciding whether a
	 * touch is a drag.
	 */
	private float X;
	private float Y;
	public FloatService context;
	/**
	 * Side length in pixels of the button, of each item and of the closed window; set in init from
	 * the screen diagonal.
	 */
	public int width = 0;
	/**
	 * Gate that blocks new clicks while an open or close animation runs; it is reset only by an
	 * animation started with canClick true.
	 */
	private static Boolean isAnimfinish = true;
	/**
	 * True while the menu is open; dragging is disabled in that state.
	 */
	private Boolean isClick = false;
	/**
	 * When false, the poll hides the window even if this app is in front.
	 */
	public static Boolean show = true;
	public String packageName;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private final int MOBILE_QUERY = 1;
	/**
	 * Handles the delayed MOBILE_QUERY message: collapses the menu if it is open and dims the
	 * button to half opacity.
	 */
	private Handler hendler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MOBILE_QUERY:
				setCancel();
				setAlpha(0.5f);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Only acts when the menu is open. Each item returns from its offset to the origin. item1 has
	 * the longest duration (400 ms) and carries isfinish, so the window shrinks back only after
	 * every item is home. It also carries canClick, which re-enables clicks.
	 */
	public void setCancel() {
		if (isClick) {
			isClick = false;
			startAnim(mFloatView, 0, 0, 0, 0, 400, false, false);
			startAnim(float_item1, 1.5f * width, 0, 0, 0, 400, true, true);
			startAnim(float_item2, 1.25f * width, 0.72f * width, 0, 0, 350,
					false, false);
			startAnim(float_item3, 0.72f * width, 1.25f * width, 0, 0, 300,
					false, false);
			startAnim(float_item4, 0 * width, 1.5f * width, 0, 0, 250, false,
					false);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		initInfo(intent);
		// context must be set before createFloatView, because init inflates the layout and
		// resolves ids through it.
		context = this;
		createFloatView();
		initialButton();
		mHandler.sendEmptyMessage(0); // 启动每隔500毫秒执行一次的查询任务

		hendler.sendEmptyMessageDelayed(MOBILE_QUERY, 3000);
		
		// START_NOT_STICKY: if the system kills the service, it is not recreated until
		// startService is called again.
		return START_NOT_STICKY;
	}

	private void initInfo(Intent intent) {
		// Reuses an existing UserInfo on repeated starts and overwrites its fields from the intent
		// extras.
		if (OtherUtils.isEmpty(userinfo)) {
			userinfo = new UserInfo();
		}
		userinfo.setUserid(intent.getStringExtra("userid"));
		userinfo.setUsername(intent.getStringExtra("username"));
		userinfo.setPassword(intent.getStringExtra("password"));
		userinfo.setDeviceinfo(intent.getStringExtra("deviceinfo"));
		userinfo.setIsBind(intent.getStringExtra("isBind"));

	}

	private void createFloatView() {
		init();
		if (OtherUtils.isEmpty(wmParams)) {
			wmParams = new WindowManager.LayoutParams();
		}
		if (OtherUtils.isEmpty(manager)) {
			manager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
		}
		// The window starts 300 px down at the top-left corner, as a width-by-width square.
		wmParams.x = 0;
		wmParams.y = 300;
		wmParams.width = width;
		wmParams.height = width;
		wmParams.format = PixelFormat.RGBA_8888;
		// The overlay type depends on the platform level: above JELLY_BEAN_MR2 it uses TYPE_TOAST,
		// otherwise TYPE_SYSTEM_ALERT.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			wmParams.type = LayoutParams.TYPE_TOAST;
		} else {
			wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		}
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		// FLAG_NOT_FOCUSABLE keeps key input going to the app underneath the overlay.
		wmParams.flags =LayoutParams.FLAG_NOT_FOCUSABLE;
		manager.addView(mFloatLayout, wmParams);
	}

	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		int all2 = screenWidth * screenWidth + screenHeight * screenHeight;
		// The size is one sixteenth of the diagonal. For example, on 1080x1920 the squares sum to
		// 4852800, the root truncates to 2202, and the width is 137.
		width = ((int) Math.sqrt(all2)) / 16;
		mFloatLayout = (RelativeLayout) View.inflate(context,ViewUtils.getIdByName(context, "layout", "float_layout"),null);
		mFloatView = (ImageView) ViewUtils.find(mFloatLayout,"id","iv_float");

		float_item1 = (ImageView) ViewUtils.find(mFloatLayout,"id","float_item1");
		float_item2 = (ImageView) ViewUtils.find(mFloatLayout,"id","float_item2");
		float_item3 = (ImageView) ViewUtils.find(mFloatLayout,"id","float_item3");
		float_item4 = (ImageView) ViewUtils.find(mFloatLayout,"id","float_item4");
		float_item1.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		float_item2.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		float_item3.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		float_item4.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		mFloatView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

		mFloatView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!isClick) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						X = event.getRawX();
						Y = event.getRawY();
					}

					float all = (event.getRawX() - X) * (event.getRawX() - X)
							+ (event.getRawY() - Y) * (event.getRawY() - Y);
					if (all > (mFloatView.getMeasuredWidth() / 2)
							* (mFloatView.getMeasuredWidth() / 2)) {
						wmParams.x = (int) event.getRawX()
								- mFloatView.getMeasuredWidth() / 2;
						wmParams.y = (int) event.getRawY()
								- mFloatView.getMeasuredWidth();
						setAlpha(1);
					}
					manager.updateViewLayout(mFloatLayout, wmParams);
				}
				return false;
			}
		});
		float_item1.setOnClickListener(onclick);
		float_item2.setOnClickListener(onclick);
		float_item3.setOnClickListener(onclick);
		float_item4.setOnClickListener(onclick);
	}
	
	/**
	 * Restarts the 3 s auto-collapse timer, so the menu stays open and opaque for 3 s after the
	 * latest click.
	 */
	private void resetTime() {
		hendler.removeMessages(MOBILE_QUERY);
		Message msg = hendler.obtainMessage(MOBILE_QUERY);
		hendler.sendMessageDelayed(msg, 3000);
	}

	private void initialButton() {
		// When the menu is closed, the window grows to 2.5 widths (342 px for 137) and setAlpha
		// pushes that size before the items fly out. Durations run from 250 to 400 ms. Items 3 and
		// 4 carry canClick, so clicks are re-enabled once those two animations end. When the menu
		// is open, the collapse message is sent at once.
		mFloatView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetTime();
				if (isAnimfinish) {
					isAnimfinish = false;
					if (!isClick) {
						isClick = true;
						wmParams.width = 5 * width / 2;
						wmParams.height = 5 * width / 2;
						setAlpha(1);
						startAnim(mFloatView, 0, 0, 0, 0, 400, false, false);
						startAnim(float_item1, 0, 0, 1.5f * width, 0, 250, false,
								false);
						startAnim(float_item2, 0, 0, 1.25f * width,
								0.72f * width, 300, false, false);
						startAnim(float_item3, 0, 0, 0.72f * width, 1.25f * width,
								350, false, true);
						startAnim(float_item4, 0, 0, 0, 1.5f * width, 400, false,
								true);
					} else {
						hendler.sendEmptyMessage(MOBILE_QUERY);
					}
				}
			}
		});
	}

	@SuppressLint("NewApi")
	public void startAnim(final View v, float startX, float startY, float endX,
			float endY, long duit, final boolean isfinish,
			final boolean canClick) {
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "translationX",
				new float[] { startX, endX });
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "translationY",
				new float[] { startY, endY });

		ObjectAnimator animatorR = ObjectAnimator.ofFloat(v, "rotation",
				new float[] { 0, 720 });
		AnimatorSet setAnim = new AnimatorSet();
		setAnim.playTogether(animatorX, animatorY, animatorR);
		setAnim.setDuration(duit);
		setAnim.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				v.clearAnimation();
				if (isfinish) {
					Log.e("LLLLLLLLLL", "hendler");
					wmParams.width = width;
					wmParams.height = width;

					manager.updateViewLayout(mFloatLayout, wmParams);

				}
				if (canClick) {
					isAnimfinish = true;
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

		});
		setAnim.start();
	}

	// 销毁时移除悬浮窗口，并将相关对象置空
	@Override
	public void onDestroy() {
		// Pending messages are removed before the handlers and layout are nulled, so no queued
		// message runs against a removed window.
		hendler.removeMessages(MOBILE_QUERY);
		hendler = null;
		mHandler.removeMessages(0);
		mHandler.removeMessages(1);
		mHandler.removeMessages(2);
		manager.removeView(mFloatLayout);
		mFloatLayout=null;
		manager=null;
		mHandler=null;
		stopSelf();
		super.onDestroy();
	}
	/**
	 * Returns true for null, for any object whose string form is "null" or empty, and when
	 * converting to a string throws.
	 */
	public static boolean isEmpty(Object obj) {
        try {

            if (obj == null) {
                return true;
            } else {

            	String str = String.valueOf(obj);
				if(str.equals("null")||str.equals("")){
					return true;
				}else{
					return false;
				}}
        } catch (Exception e) {
            return true;
        }
    }
	/**
	 * 系统版本低于5.0使用，获得栈顶app包名
	 */
	public String getActivePackagesCompat() {
		// Reads the package of the top activity in the most recent task; the list is assumed to
		// hold at least one entry.
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final List<RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
		final ComponentName componentName = taskList.get(0).topActivity;
		final String currentPackageName = componentName.getPackageName();

		return currentPackageName;
	}

	/**
	 * 系统版本高于5.0使用，获得栈顶app包名
	 */
	public String getLollipopRecentTask() {

		// Reads each process's processState field by reflection, since the code reads it that way.
		// The scan keeps only foreground processes with an unknown reason code and returns the
		// first package of the one whose state equals PROCESS_STATE_TOP. If none matches, it
		// returns "launcher". Reflection errors are rethrown unchecked.
		try {
			final int PROCESS_STATE_TOP = 2;
			Field processStateField;
			processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
			List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
			for (RunningAppProcessInfo app : processes) {
				if (app.importance <= RunningAppProcessInfo.IMPORTANCE_FOREGROUND && app.importanceReasonCode == RunningAppProcessInfo.REASON_UNKNOWN) {
					int state = (Integer) processStateField.get(app);
					if (state == PROCESS_STATE_TOP) {
						return app.pkgList[0];
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "launcher";
	}
	/**
	 * Message 0 is the poll. It picks the lookup by SDK level and schedules the next poll before
	 * deciding visibility, then posts 1 to hide the window when another package is in front or
	 * show is false, and 2 to show it otherwise.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					packageName = getLollipopRecentTask();
				} else {
					packageName = getActivePackagesCompat();

				}
				mHandler.sendEmptyMessageDelayed(0, 500); // 每隔500毫秒执行一次查询任务

				if (!packageName.equals(getBaseContext().getPackageName()) || !show) {
					mHandler.sendEmptyMessage(1);

				} else {
					mHandler.sendEmptyMessage(2);

				}
				break;
			case 1:
				mFloatLayout.setVisibility(View.GONE);
				break;
			case 2:
				mFloatLayout.setVisibility(View.VISIBLE);
				break;
			}
		};
	};
	/**
	 * Matches this class name and this app's package, so a service of the same class in another
	 * app does not count. A null or empty list returns false.
	 */
	public static boolean isServiceRunning(Context ctx) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> runServices = manager.getRunningServices(Integer.MAX_VALUE);

		if (runServices == null || runServices.size() == 0) {
			return false;
		}

		for (int i = 0; i < runServices.size(); i++) {
			if (runServices.get(i).service.getClassName().equals(FloatService.class.getName())) {
				// 判断服务的包名是不是当前项目的包名，是的话返回true
				if (runServices.get(i).service.getPackageName().equals(ctx.getPackageName())) {
					return true;
				}
			}

		}

		return false;
	}
	/**
	 * Skips starting a second instance when one is already running.
	 */
	public static void startService(Context ctx, Intent intent) {
		if (!isServiceRunning(ctx)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startService(intent);
		}
	}

	// 点击事件
	private OnClickListener onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == float_item1.getId()) {
				startUserActivity(1);
			} else if (v.getId() == float_item2.getId()) {
				startUserActivity(2);
			} else if (v.getId() == float_item3.getId()) {
				Intent intent = new Intent(context, KefuActivity.class);
				intent.putExtra("isshow", "ture");
				intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (v.getId() == float_item4.getId()) {
				Intent intent = new Intent(context, ZixunActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

			}
		}
	};

	/**
	 * id 2 opens GiftActivity with the user id, password and device info only. Any other id opens
	 * UserActivity, passing the id as "type" along with all stored login fields.
	 */
	private void startUserActivity(int id) {
		if (id == 2) {
			Intent intent = new Intent(context, GiftActivity.class);
			intent.putExtra("userid", userinfo.userid);
			intent.putExtra("password", userinfo.getPassword());
			intent.putExtra("deviceinfo", userinfo.deviceinfo);
			intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} else {
			Intent intent = new Intent(context, UserActivity.class);
			intent.putExtra("type", id);
			intent.putExtra("username", userinfo.getUsername());
			intent.putExtra("password", userinfo.getPassword());
			intent.putExtra("deviceinfo", userinfo.getDeviceinfo());
			intent.putExtra("isBind", userinfo.getIsBind());
			intent.putExtra("userid", userinfo.getUserid());
			intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Pushes all of wmParams, not just alpha, so any pending size or position change is applied at
	 * the same time.
	 */
	private void setAlpha(float alpha) {
		wmParams.alpha = alpha;
		manager.updateViewLayout(mFloatLayout, wmParams);
	}
}
