package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.data.SelectInfo;

/**
 * Holds the reward tasks of one config. Each Task lists the chapters and indexes it applies to and
 * the rewards it gives. getTask returns the first task, in list order, whose chapter list holds
 * the chapter and whose index list holds the index, or null if none does. getData turns a task's
 * positive rewards into DefaultData items tagged 0 for gold, 1 for diamond, 2 for consumeX and 3
 * for expBook.
 */
public class TaskConfig {
	
	/* 任务配置id */
	public int id;
	/* 任务名称 */
	public String name;
	/* 提示 */
	public String tip;
	
	public Array<Task> tasks = new Array<Task>();

	
	public Task getTask(int rank){
		int chapter = SelectInfo.rankToChapter(rank);
		int index = SelectInfo.rankToChild(rank);
		// The two values from SelectInfo are each raised by one before matching, so the chapters
		// and indexs lists must hold these raised numbers.
		return getTask(chapter + 1, index + 1);
	}
	
	public Task getTask(int c, int i){
		Task t = null;
		for(int j = 0; j < tasks.size; j++){
			Task t2 = tasks.get(j);
			if(t2.contains(c, i)){
				t = t2;
				break;
			}
		}
		return t;
	}
	
	@Override
	public String toString() {
		return "TaskConfig [id=" + id + ", name=" + name + ", tip=" + tip + ", tasks=" + tasks + "]";
	}

	public static class Task {
		
		/** 章节 */
		public Array<Integer> chapters = new Array<Integer>(7);
		/** 关卡 */
		public Array<Integer> indexs = new Array<Integer>(7);
		
		/** 金币数 */
		public Array<Integer> golds = new Array<Integer>(2);
		/** 钻石数 */
		public int diamond;
		/** 红晶体 */
		public int consumeX;
		/** 经验书 */
		public int expBook;
		
		public boolean contains(int c, int i){
			// Chapter and index are checked separately, so a task with chapters {1,2} and indexs
			// {3,4} matches all four pairs, e.g. (2,3) and (1,4).
			return chapters.contains(c, true) && indexs.contains(i, true);
		}
		
		public Array<DefaultData> getData(){
			Array<DefaultData> array = new Array<DefaultData>(2);
			if(golds.size > 0){
				// Each positive gold entry becomes its own item, e.g. golds [100, null, 50] gives
				// two items; null entries come from values the reader could not parse.
				for(int i = 0; i < golds.size; i++){
					Integer gold = golds.get(i);
					if(gold != null && gold > 0){
						DefaultData obtain = DefaultData.obtain();
						obtain.what = 0;
						obtain.intValue = gold;
						array.add(obtain);
					}
				}
			}
			// Diamond, consumeX and expBook each add at most one item, and only when above zero,
			// so a task with no rewards returns an empty array.
			if(diamond > 0){
				DefaultData obtain = DefaultData.obtain();
				obtain.what = 1;
				obtain.intValue = diamond;
				array.add(obtain);
			}
			if(consumeX > 0) {
				DefaultData obtain = DefaultData.obtain();
				obtain.what = 2;
				obtain.intValue = consumeX;
				array.add(obtain);
			}
			if(expBook > 0) {
				DefaultData obtain = DefaultData.obtain();
				obtain.what = 3;
				obtain.intValue = expBook;
				array.add(obtain);
			}
			return array;
		}

		@Override
		public String toString() {
			return "Task [chapters=" + chapters + ", indexs=" + indexs
					+ ", gold=" + golds + ", diamond=" + diamond
					+ ", consumeX=" + consumeX + ", expBook=" + expBook + "]\n";
		}
	}
}
