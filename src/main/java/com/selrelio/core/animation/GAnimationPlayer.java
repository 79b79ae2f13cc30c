/*
 * Builds a list of 1-based keyframe numbers from per-frame repeat counts and, from elapsed time,
 * picks the entry to show under one of six play modes. getKeyFrameIndex is the time-driven path:
 * it stores the chosen sequence position in frameSequenceIndex, which isFinished and updateFrame
 * then read. updateFrame copies that position into lastFrameSequenceIndex, so isFinished must run
 * before updateFrame in a tick for the ping-pong end check to see the previous position.
 * getFrameIndex with next() is a separate, manual stepping path.
 */
package com.selrelio.core.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Simple animation Player 
 *
 */
public class GAnimationPlayer {
	/** 播放停止类型 **/
	/** 正常播放一遍 **/
	public static final byte NORMAL = 0;
	/** 反向播放一遍 **/
	public static final byte REVERSED = 1;
	/** 正向循环播放 **/
	public static final byte LOOP = 2;
	/** 反向循环播放 **/
	public static final byte LOOP_REVERSED = 3;
	/** 正反向正播放 **/
	public static final byte LOOP_PINGPONG = 4;
	/** 随机播放 **/
	public static final byte LOOP_RANDOM = 5;
	
	
	/** 动作时间长度 **/
	private float animationDuration;
	/** 每帧播放时间 **/
	private float frameDuration;
	/** 动画播放数组,数组中的值根据帧的顺序来确定 **/
	private short[] frameSequence;
	/** 动作播放方式 **/
	private byte playMode = NORMAL;
	/** 动画已播放的时间 **/
	private float runTimeCount;
	/** 动画播放索引 **/
	private short frameSequenceIndex;
	/** 上一次播放的动画帧索引 **/
	private short lastFrameSequenceIndex = -1;
	/**
	 * Set by next() and cleared by the first getFrameIndex call after it, so each next() advances
	 * at most one step.
	 */
	private boolean isNext = false;

	/**
	 * 
	 * @param frameDuration 每帧播放时间
	 * @param frameCounts 动作关键帧,正为正向播放,负为反向播放
	 */
	public GAnimationPlayer(float frameDuration, int[] frameCounts) {
		this(frameDuration, frameCounts, NORMAL);
	}

	/**
	 * 
	 * @param frameDuration 每帧播放时间
	 * @param frameCounts 动作关键帧,正为正向播放,负为反向播放
	 * @param playMode 动画播放模式
	 */
	public GAnimationPlayer(float frameDuration, int[] frameCounts, byte playMode) {
		this.frameDuration = frameDuration;
		this.playMode = playMode;
		this.frameSequence = initFrameSequence(frameCounts);
		// The sequence length counts repeats, so counts {2,-1} give 3 entries and a duration of 3
		// * frameDuration.
		this.animationDuration = this.frameSequence.length * frameDuration;
	}
	
	/**
	 * 
	 * @param frameDuration 每帧播放时间
	 * @param regions 动作关键帧索引
	 * @param repeat 每帧重复次数
	 */
	public GAnimationPlayer(float frameDuration, TextureRegion[] regions, int repeat) {
		this(frameDuration, regions, repeat, NORMAL);
	}
	
	/**
	 * 
	 * @param frameDuration 每帧播放时间
	 * @param regions 动作关键帧
	 * @param repeat 每帧重复次数
	 * @param playMode 动画播放模式
	 */
	public GAnimationPlayer(float frameDuration, TextureRegion[] regions, int repeat, byte playMode) {
		this.frameDuration = frameDuration;
		this.playMode = playMode;
		this.frameSequence = initFrameSequence(regions, repeat);
		this.animationDuration = this.frameSequence.length * frameDuration;
	}
	
	/**
	 * 
	 * @param frameDuration 每帧播放时间
	 * @param datas 关键帧参数
	 */
	public GAnimationPlayer(float frameDuration, GAnimationManager.GFrameData[] datas) {
		this(frameDuration, datas, NORMAL);
	}
	
	/**
	 * 
	 * @param frameDuration 每帧播放时间
	 * @param datas 关键帧参数
	 * @param playMode 动画播放模式
	 */
	public GAnimationPlayer(float frameDuration, GAnimationManager.GFrameData[] datas, byte playMode) {
		this.frameDuration = frameDuration;
		this.playMode = playMode;
		this.frameSequence = initFrameSequence(datas);
		this.animationDuration = this.frameSequence.length * frameDuration;
	}
	
	/**
	 * 根据固定的帧序列生成播放动画序列
	 * @param frameCounts 动作关键帧,正为正向播放,负为反向播放
	 * @return
	 */
	private short[] initFrameSequence(int[] frameCounts) {
		ShortArray keyframes = new ShortArray();
		// Frame i is added |counts| times as i+1, negated when counts is negative; {2,-1} gives
		// [1,1,-2]. A zero count leaves that frame out.
		for (int i = 0; i < frameCounts.length; i++) {
			int counts = frameCounts[i];
			for (int j = 0; j < Math.abs(counts); j++) {
				keyframes.add((counts > 0) ? (i + 1) : -(i + 1));
			}
		}
		return keyframes.toArray();
	}

	/**
	 * 根据固定的帧序列生成播放动画序列
	 * @param regions 关键帧
	 * @param repeat 每帧重复次数
	 * @return
	 */
	private short[] initFrameSequence(TextureRegion[] regions, int repeat) {
		ShortArray keyframes = new ShortArray();
		for (int i = 0; i < regions.length; i++) {
			for (int j = 0; j < repeat; j++) {
				// Each region is added repeat times with the same 1-based number, so 2 regions
				// with repeat 2 give [1,1,2,2].
				keyframes.add(i + 1);
			}
		}
		return keyframes.toArray();
	}
	
	/**
	 * 根据帧序列生成播放动画序列
	 * @param datas 关键帧参数
	 * @return
	 */
	private short[] initFrameSequence(GAnimationManager.GFrameData[] datas) {
		ShortArray keyframes = new ShortArray();
		for (int i = 0; i < datas.length; i++) {
			// The delay of each data entry acts as its repeat count, with the same sign rule as
			// the int[] version.
			int counts = datas[i].delay;
			for (int j = 0; j < Math.abs(counts); j++) {
				keyframes.add((counts > 0) ? (i + 1) : -(i + 1));
			}
		}
		return keyframes.toArray();
	}
	
	/** 
	 * 获取动画播放序列长度
	 * @return
	 */
	public int frameSequenceLen() {
		return frameSequence.length;
	}
	
	/**
	 * 获取当前需要播放的动画帧
	 * @return
	 */
	public int getFrameIndex(int frameIndex) {
		if(isNext){
			isNext = false;
			frameIndex++;
			// The index is 1-based, so only values past length need handling; modes other than
			// NORMAL and LOOP keep the overflowed value.
			if (frameIndex > frameSequence.length) {
				switch (this.playMode) {
				case GAnimationPlayer.NORMAL:
					frameIndex = frameSequence.length;
					break;
				case GAnimationPlayer.LOOP:
					frameIndex = 1;
					break;
				}
			}
		}		
		return frameIndex;
	}

	/**
	 * 获取当前更新的帧动画索引
	 * @param deltaTime
	 * @return
	 */
	public short getKeyFrameIndex(float deltaTime) {
		short keyFrameIndex = 1;
		short length = (short) frameSequence.length;
		// 根据播放时间计算出当前应该播放的动画帧索引
		this.frameSequenceIndex = (short) (this.runTimeCount / frameDuration);
		this.runTimeCount += deltaTime;
		// A one-entry sequence always returns 1, which also avoids the zero period ping-pong would
		// get from 2*1-2.
		if (length == 1 || this.frameSequenceIndex < 0) {
			return keyFrameIndex;
		}
		switch (this.playMode) {
		case LOOP:
			this.frameSequenceIndex %= length;
			break;
		case NORMAL:
			this.frameSequenceIndex = (short) Math.min(length - 1, this.frameSequenceIndex);
			break;
		case REVERSED:
			// With length 3, positions 0,1,2,3 map to 2,1,0,0, holding on the first entry.
			this.frameSequenceIndex = (short) Math.max(length-this.frameSequenceIndex-1, 0);
			break;
		case LOOP_RANDOM:
			this.frameSequenceIndex = (short)MathUtils.random(length - 1);
			break;
		case LOOP_PINGPONG:
			// The period is 2*length-2 so the end entries are not shown twice: with length 4,
			// positions 0 to 5 map to 0,1,2,3,2,1.
			this.frameSequenceIndex %= ((length * 2) - 2);
			if (this.frameSequenceIndex >= length) {
				this.frameSequenceIndex = (short)(length - 2 - (this.frameSequenceIndex - length));
			}
			break;
		case LOOP_REVERSED:
			this.frameSequenceIndex %= length;
			this.frameSequenceIndex = (short)(length - this.frameSequenceIndex - 1);
			break;
		default:
			this.frameSequenceIndex = (short) Math.min(length - 1, this.frameSequenceIndex);
			break;
		}
		// The result is the stored keyframe number, which is 1-based and can be negative.
		keyFrameIndex = frameSequence[this.frameSequenceIndex];
		return keyFrameIndex;
	}
	
	/**
	 * 是否播放结束
	 * @return
	 */
	public boolean isFinished(){
		boolean isok = true;
			switch (this.playMode) {
			case GAnimationPlayer.REVERSED:
			case GAnimationPlayer.LOOP_REVERSED:
				// Both reversed modes end on position 0, so a reversed loop reports finished on
				// each pass through its first entry.
				if(frameSequenceIndex != 0){
					isok = false;
				}
				break;
			case GAnimationPlayer.LOOP_PINGPONG:
				// 反向回到第二帧时视为一轮结束
				if(!(frameSequenceIndex == 1 && lastFrameSequenceIndex > frameSequenceIndex)){
					isok = false;
				}
				break;
			case GAnimationPlayer.LOOP_RANDOM:
				isok = false;
				break;
			default:
				// NORMAL, LOOP and unknown modes are finished on the last entry, so LOOP reports
				// it once per cycle.
				if(frameSequence.length - 1 != frameSequenceIndex){
					isok = false;
				}			
				break;
			}
		return isok;
	}
	
	public void next(){
		isNext = true;
	}
	
	/**
	 * 动画复位
	 */
	public void reset(){
			// frameSequenceIndex and isNext are kept, so isFinished can still report on the old
			// position until the next getKeyFrameIndex call.
			runTimeCount = 0;
			lastFrameSequenceIndex = -1;
	}
	
	public boolean updateFrame() {
		// Reports a change once per new position; after reset the -1 marker makes the next call
		// return true.
		if (lastFrameSequenceIndex != frameSequenceIndex) {
			lastFrameSequenceIndex = frameSequenceIndex;
			return true;
		}
		return false;
	}

}
