/*
 * Keeps stage-selection progress for two modes, simple and elite. The selected index and chapter
 * of each mode sit in static fields, while per-chapter star counts and reward states sit on one
 * shared instance returned by info(). Stages are numbered by 1-based rank and split into CHAPTER
 * chapters of CHAPTER_CHILD stages, and the helpers convert a rank to its chapter and child. read
 * and write move the static selections and all four tables as one flat run of ints, in the same
 * order.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.math.MathUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SelectInfo implements Record {
	public static final int CHAPTER = 6;
	public static final int CHAPTER_CHILD = 7;
	
	/**
	 * Selection indices are 1-based and are split with the same (index - 1) / 7 rule as ranks.
	 */
	public static int selectSimpleIndex = 1;
	public static int selectEliteIndex = 1;
	public static int selectSimpleChapter = 0;
	public static int selectEliteChapter = 0;
	 
	/**
	 * Star tables are indexed [chapter][child], CHAPTER rows of CHAPTER_CHILD entries.
	 */
	public int[][] starsSimple;
	public int[][] starsElite;
	/**
	 * Reward tables have CHAPTER rows of only 3 slots each, so child values 0 to 2 are valid here.
	 */
	public int[][] rewardSimple;
	public int[][] rewardElite;
	
	private static SelectInfo selectInfo;
	/**
	 * Private, so instances come only from info(), which creates one on first call and returns it
	 * on every later call.
	 */
	private SelectInfo() {
		starsSimple = new int[CHAPTER][CHAPTER_CHILD];
		starsElite = new int[CHAPTER][CHAPTER_CHILD];
		rewardSimple = new int[CHAPTER][3];
		rewardElite = new int[CHAPTER][3];
	}
	
	public static int getSelectChapter(boolean isSimple)
	{
		// Index 9 gives 8 / 7 = 1; index 43 gives 6, which the clamp turns into 5, the last
		// chapter. The literal 7 and the bound 5 equal CHAPTER_CHILD and CHAPTER - 1.
		return MathUtils.clamp((getSelectIndex(isSimple)-1)/7, 0,5);
	}
	
	public static int getSelectChapterChild(boolean isSimple)
	{
		// Index 9 gives 8 % 7 = 1, so together with the chapter above it selects chapter 1, child
		// 1.
		return (getSelectIndex(isSimple)-1) % 7;
	}

	public static int getSelectEliteChapter() {
		return selectEliteChapter;
	}

	public static int getSelectEliteIndex() {
		return selectEliteIndex;
	}
	
	public static int getSelectIndex(boolean isSimple) {
		return isSimple ? selectSimpleIndex : selectEliteIndex;
	}

	public static int getSelectSimpleChapter() {
		return selectSimpleChapter;
	}

	public static int getSelectSimpleIndex() {
		return selectSimpleIndex;
	}

	public static void go(boolean isSimple)
	{
		// Moves the selection of the chosen mode to the next rank, with no upper bound.
		if (isSimple) {
			selectSimpleIndex++;
		}else{
			selectEliteIndex++;
		}
	}

	public static SelectInfo info() {
		if (selectInfo == null) {
			selectInfo = new SelectInfo();
		}
		return selectInfo;
	}
	public static int rankToChapter(int rank)
	{
		// Meaningful for ranks 1 to CHAPTER * CHAPTER_CHILD (42); rank 8 gives chapter 1 and,
		// through rankToChild, child 0.
		return (rank - 1) / CHAPTER_CHILD;
	}
	
	public static int rankToChild(int rank)
	{
		return (rank - 1) % CHAPTER_CHILD;
	}
	
	public static void setSelectEliteChapter(int selectEliteChapter) {
		SelectInfo.selectEliteChapter = selectEliteChapter;
	}

	public static void setSelectEliteIndex(int selectEliteIndex) {
		SelectInfo.selectEliteIndex = selectEliteIndex;
	}

	public static void setSelectSimpleChapter(int selectSimpleChapter) {
		SelectInfo.selectSimpleChapter = selectSimpleChapter;
	}

	public static void setSelectSimpleIndex(int selectSimpleIndex) {
		SelectInfo.selectSimpleIndex = selectSimpleIndex;
	}

	public int[] getReward(int chapter, boolean simple) {
		// Returns the row itself, not a copy, so callers can change it in place.
		return simple ? rewardSimple[chapter] : rewardElite[chapter];
	}
	
	public int getRewardState(int chapter,int child,boolean simple){
		return getReward(chapter, simple)[child];
	}
	
	public int[] getStar(int chapter, boolean simple) {
		return simple ? starsSimple[chapter] : starsElite[chapter];
	}

	public int getStarNum(int rank, boolean simple) {
		int chapter = rankToChapter(rank);
		int child = rankToChild(rank);
		return getStar(chapter, simple)[child];
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		// Reads exactly what write emits: four selection ints, then 42 simple stars, 42 elite
		// stars, 18 simple rewards and 18 elite rewards, 124 ints in all, each table row by row.
		selectSimpleIndex=dis.readInt();
		selectEliteIndex=dis.readInt();
		selectSimpleChapter=dis.readInt();
		selectEliteChapter=dis.readInt();
		
		for (int i = 0; i < starsSimple.length; i++) {
			int[] md=starsSimple[i];
			for (int j = 0; j < md.length; j++) {
				md[j]=dis.readInt();
			}
		}
		
		for (int i = 0; i < starsElite.length; i++) {
			int[] md=starsElite[i];
			for (int j = 0; j < md.length; j++) {
				md[j]=dis.readInt();
			}
		}
		
	
		for (int i = 0; i < rewardSimple.length; i++) {
			int[] md=rewardSimple[i];
			for (int j = 0; j < md.length; j++) {
				md[j] = dis.readInt();
			}
		}
		
		for (int i = 0; i < rewardElite.length; i++) {
			int[] md=rewardElite[i];
			for (int j = 0; j < md.length; j++) {
				md[j] = dis.readInt();
			}
		}
	
		
	}
	
	public void setRewardState(int chapter, int child, boolean simple) {
		// Sets the slot to 1; slots start at 0, and nothing here sets them back.
		if (simple) {
			rewardSimple[chapter][child] = 1;
		}else {
			rewardElite[chapter][child] = 1;
		}
	}

	public void setStarNum(int rank, boolean simple, int num) {
		int chapter = rankToChapter(rank);
		int child = rankToChild(rank);
		// Keeps the best result: with 2 stored, num 1 leaves 2 while num 3 stores 3.
		if (num > getStar(chapter, simple)[child]) {
			getStar(chapter, simple)[child] = num;
		}
	}
	
	public int starNum(int chapter, boolean simple) {
		// Sums all CHAPTER_CHILD star entries of one chapter in the chosen mode.
		int starNum = 0;
		int[] stars = getStar(chapter, simple);
		for (int i = 0; i < stars.length; i++) {
			starNum+=stars[i];
		}
		return starNum;
	}

	@Override
	public void updateData() {

	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		// The static selection fields are saved alongside the instance tables, so one record
		// restores both.
		dos.writeInt(selectSimpleIndex);
		dos.writeInt(selectEliteIndex);
		dos.writeInt(selectSimpleChapter);
		dos.writeInt(selectEliteChapter);
		
		for (int[] md : starsSimple) {
			for (int p : md) {
				dos.writeInt(p);
			}
		}
		for (int[] md : starsElite) {
			for (int p : md) {
				dos.writeInt(p);
			}
		}
		
		for (int[] md : rewardSimple) {
			for (int p : md) {
				dos.writeInt(p);
			}
		}
		
		for (int[] md : rewardElite) {
			for (int p : md) {
				dos.writeInt(p);
			}
		}

	}

}
