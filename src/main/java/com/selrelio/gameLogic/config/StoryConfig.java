/*
 * Story data for one section of a chapter: stories are kept by string key, and each story holds
 * dialogue items by id that link on through nextId.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.ObjectMap;

public class StoryConfig {
	
	/* 第几章 */
	int chapter;
	/* 第几节 */
	int index;
	/* 总排名 */
	int rank;

	ObjectMap<String, Story> stroy = new ObjectMap<String, Story>(3);
	
	public Story getStory(String key){
		return stroy.get(key);
	};
	
	void setRank() {
		// Counts seven sections per chapter, e.g. chapter 2, index 3 gives (2-1)*7+3 = 10.
		rank = (chapter-1)*7 + index;
	}

	public static class Story {
		/* 节前or节后 */
		String type;
		ObjectMap<Integer, StoryItem> items = new ObjectMap<Integer, StoryItem>(4);
		
		public StoryItem getItem(int id){
			return items.get(id);
		};
	}
	
	public static class StoryItem{
		public int id;
		public int nextId;
		public int image;
		/* 左or右 */
		public String location;
		public String text;
		
		@Override
		public String toString() {
			return "StoryItem [id=" + id + ", nextId=" + nextId + ", image="
					+ image + ", location=" + location + ", text=" + text + "]";
		}
	}
}
