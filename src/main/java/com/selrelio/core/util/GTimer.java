/*
 * Counts down a set duration and runs a Runnable once when it ends. begin records the start,
 * duration and trigger. A per-frame update service adds elapsed milliseconds to count, and once
 * startTime + count reaches endTime it deactivates the timer and runs the trigger. As a
 * LifecycleListener, it recomputes count from the wall clock on resume so time spent in the
 * background is counted; dispose unregisters both hooks.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;

import java.util.Calendar;

public class GTimer implements LifecycleListener {

	private long startTime;//记录从1970到现在有多少毫秒 开始时间
	private long endTime;//结束时间 开始时间 + time
	private long time;//从开始到结束的时间长度
	private long count;//从开始计时 到时间暂停的 时间长度
	private long start;//记录手动传入开始时间
	private String timerName;
	private boolean actived;//是否激活
	private Runnable trigger;//执行动作
	
	/**
	 * For example, 125000 ms becomes 125 s and then "02:05"; minutes are not wrapped at 60.
	 */
	public static String formatTime(long time) {
		int seconds = (int) (time / 1000);
		int minutes = seconds / 60;
		int remainderSeconds = seconds % 60;
		return (minutes < 10 ? "0" : "") + minutes + ":" + (remainderSeconds < 10 ? "0" : "") + remainderSeconds;
	}
	public GTimer(String name) {
		timerName = name;
		Gdx.app.addLifecycleListener(this);
		GameStage.registerUpdateService(timerName, new GameStage.GUpdateService() {
			
			//更新时间
			@Override
			public boolean update(float deltaTime) {
				if (actived) {
					// deltaTime is in seconds; the compound assignment casts the sum back to long,
					// so fractional milliseconds are dropped.
					count += deltaTime * 1000;
					if (startTime + count >= endTime) {
						actived = false;
						if (trigger != null) {
							trigger.run();
						}
					}
				}
				return false;
			}
		});
	}
	
	// 计时器，已经计时的时间
	// 时间到达就处理trigger
	/**
	 * 开始计时时间
	 * @param start 开始时间
	 * @param time 计时时间长度
	 * @param trigger 时间到达时执行的动作
	 */
	public void begin(long start, long time, Runnable trigger) {
		// A start of 0 means "now"; a nonzero start counts time already elapsed. For example, a
		// start 10 s in the past with a time of 30000 gives count 10000, leaving 20000 ms.
		actived = true;
		this.time = time;
		this.trigger = trigger;
		resetTime(start);
	}
	
	@Override
	public void dispose() {
		// Replaces this name's service with null.
		GameStage.registerUpdateService(timerName, null);
		Gdx.app.removeLifecycleListener(this);
	}
	
	//手动结束计时
	public void end() {
		// Makes getRemainTime return 0 without running the trigger.
		count = time;//记录计时为 从开始到结束的时间
		actived = false;
	}
	//获取剩余时间
	public long getRemainTime() {
		return Math.max(0, time - count);
	}

	//获取开始时间
	public long getStartTime() {
		return actived ? startTime : 0;
	}

	//是否激活
	public boolean isActived() {
		return actived;
	}

	//is Complete
	public boolean isComplete() {
		return startTime + count >= endTime;
	}

	@Override
	public void pause() {}

	//重置时间 添加参数start 传入 当前活动的时间
	public void resetTime(long start) {
		//记录系统日期当前的日期时间保证为ms
		long current = Calendar.getInstance().getTimeInMillis();
		this.start = start;//记录传入的时间
		if (start == 0) {
			startTime = current;
			count = 0;//进行时间
		} else {
			startTime = start;
			count = Math.max(0, current - startTime);//如果暂停 进行时间则至少要为0
		}
		endTime = startTime + time;
	}

	@Override
	public void resume() {
		if (actived) {
			// Rebuilds count from the wall clock since startTime, because no frames arrived while
			// the app was paused.
			resetTime(startTime);
		}
	}

	//设置活动状态
	public void setActive(boolean active) {
		this.actived = active;
	}
	
	//直接结束时间的计算
	public void skipTime() {
		// Pushes count past the end, so the next update fires the trigger if the timer is active.
		count += time;
	}
}
