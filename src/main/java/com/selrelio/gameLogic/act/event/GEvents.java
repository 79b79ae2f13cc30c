/*
 * Static registry that maps event type numbers to lists of listeners. addEvent files a GEvent
 * under its current type. notice sends a payload to the listeners of that type and then frees the
 * payload. clear releases every registered listener.
 */
package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;

/**
 * 事件管理
 * 
 */
public class GEvents {
	private static ObjectMap<Integer, Array<GEvent>> event = new ObjectMap<>();

	/**
	 * 功能： 添加事件监听
	 */
	public static void addEvent(GEvent event) {
		if (event == null)
			return;
		int eventType = event.getType();
		Array<GEvent> array = GEvents.event.get(eventType);
		if (array == null) {
			array = new Array<GEvent>(2);
			GEvents.event.put(eventType, array);
		}
		array.add(event);
	}

	/**
	 * 功能： 清空事件
	 */
	public static void clear() {
		// A listener added twice appears twice in one list. Freeing it only at the index of its
		// first occurrence keeps it from going back to the pool twice.
		for (ObjectMap.Entry<Integer, Array<GEvent>> e : event) {
			for (int i = 0; i < e.value.size; i++)
				if (e.value.indexOf(e.value.get(i), true) == i)
					Pools.free(e.value.get(i));
			e.value.clear();
		}
		event.clear();
	}

	/**
	 * 功能： 事件通知
	 */
	public static void notice(int eventType, GEventData eventData) {
		if (eventData == null)
			return;
		Array<GEvent> array = event.get(eventType);
		if (array == null) {
			eventData.free();
			return;
		}
		for (GEvent s : array)
			if (eventType == s.getType())
				s.notice(eventType, eventData);// 通知
		// The payload is freed after every dispatch, so a caller must not touch it after notice
		// returns.
		eventData.free(); // 释放数据
	}

	/**
	 * 功能： 事件通知
	 */
	public static void notice(ObjectMap<Integer, GEventData> eventData) {
		if (eventData == null || eventData.size == 0)
			return;
		for (ObjectMap.Entry<Integer, GEventData> e : eventData)
			notice(e.key, e.value);
		eventData.clear();
	}
}
