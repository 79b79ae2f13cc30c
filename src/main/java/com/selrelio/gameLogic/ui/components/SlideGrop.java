/*
 * Shows one child out of a list at a time and switches between them by horizontal swipes or by
 * goLeft, goRight and setSelectedIndex. Children come in only through add, which calls changed to
 * reset the index bounds and show the selected child, since every addActor variant throws. Each
 * switch passes the shown child to the click callback. Call initUI first to reset the state and
 * attach the gesture listener.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.listener.ClickCallListener;

public class SlideGrop<T extends Actor> extends Group { //指可简单判断左右滑行，并只显示一个子节点的容器

	private Array<T> array = new Array<T>(5); //显示对象数组
	private T current; //当前子节点
	private int index; //指向当前子节点的下标
	private int oldIndex; //上一子节点的下标
	private int leftIndex; //子节点数组最左边的子节点下标(起始下标)
	private int rightIndex; //子节点数组最右边的子节点下标(结束下标)
	
	private int spacing = 80; //拖动判定误差
	private float offX; //子节点初始化坐标
	private float offY; //子节点初始化坐标
	
	private ClickCallListener<T> callListener = new ClickCallListener<T>() { //点击回调
		@Override
		public void clicked(T actor) {}
	};
	
	private ActorGestureListener gestureListener = new ActorGestureListener() { //拖动/点击监听
		private float beforeX; //记录拖动前位置
		
		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			if(current != null) {
				// The child follows the finger horizontally but is held within -spacing..spacing
				// of the group origin.
				current.moveBy(deltaX, 0);
				float tempX = current.getX();
				if(tempX < -spacing) {
					current.setX(-spacing);
				} else if(tempX > spacing) {
					current.setX(spacing);
				}
			}
		}
		
		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
			beforeX = x; //记录位置
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// With the default spacing of 80 the threshold is 80/8 = 10 under integer division, so
			// releasing 12 units left of the press shows the next child.
			float offset = x - beforeX; //计算一次拖动偏移量
			oldIndex = index; //记录旧下标
			
			//左右切换
			if(offset < -(spacing/8)) {
				moveToLeft();
			} else if(offset > (spacing/8)) {
				moveToRight();
			}
			
			// Notifies the callback only when the index actually changed.
			moveToPostion(oldIndex != index); //更新位置
		}
	};
	
	/**更新操作*/
	private void changed() {
		leftIndex = 0;
		rightIndex = array.size-1;
		// Keeps index inside the new range after a removal; at least one child must remain,
		// because an empty list leaves index at -1 for array.get.
		if(index > rightIndex) {
			index = rightIndex;
		}
		
		updateActor(index);
		
		// Sizes the group from the shown child only while no size has been set.
		if(getWidth() <= 0 || getHeight() <= 0) {
			setSize(current.getWidth(), current.getHeight());
		}
	}
	
	/**将切换的显示对象在数组索引指向的下一个子节点*/
	private void moveToLeft() {
		// Wraps around, so with 3 children index 2 goes back to 0.
		index = (index >= rightIndex) ? leftIndex : ++index;
	}
	
	/**将切换的显示对象在数组索引在上一个子节点*/
	private void moveToRight() {
		// Wraps the other way, so from 0 it jumps to the last child.
		index = (index <= leftIndex) ? rightIndex : --index;
	}
	
	/**更新切换显示对象*/
	private void updateActor(int index) {
		T temp = array.get(index);
		if(current != temp) {
			removeActor(current);
			current = temp;
			current.setPosition(offX, offY);
			// Goes through super.addActor because this class's own addActor throws.
			super.addActor(current);
		}
	}
	
	/**切换操作，并给子接口调用*/
	private void moveToPostion() {
		moveToPostion(true); //强制调用
	}
	
	/**切换操作，并给子接口调用*/
	private void moveToPostion(boolean needListenner) {
		updateActor(index);
		if(needListenner && callListener != null) {
			callListener.clicked(current);
		}
	}
	
	/*初始化数据，供外面管理使用*/
	public void initUI() {
		// Group.clear also removes listeners, so the gesture listener is added back below; without
		// that the group would stop reacting to swipes.
		clear(); //清除
		array.clear();
		current = null;
		index = 0;
		addListener(gestureListener); //监听拖动事件
	}
	
	/**
	 * 设置下标，并执行切换操作
	 * @param index 
	 */
	public void setSelectedIndex(int index) {
		setSelectedIndex(index, true);
	}
	
	/**
	 * 设置下标，并执行切换操作
	 * @param index
	 * @param needListenner 是否需要监听器
	 */
	public void setSelectedIndex(int index, boolean needListenner) {
		// The bounds come from the last changed call, so the valid indexes are 0..size-1 of the
		// list.
		if(index<leftIndex || index>rightIndex) {
			throw new IllegalArgumentException("index is "+index);
		}
		this.index = index;
		moveToPostion(needListenner);
	}
	
	/**添加多个显示对象*/
	public void add(Array<T> array) {
		if(array != null && array.size != 0) {
			this.array.addAll(array); //添加集合
			changed(); //更新界面
		}
	}
	
	/**添加显示对象*/
	public void add(T actor) {
		array.add(actor); //添加显示对象
		changed(); //更新界面
	}
	
	/**删除显示对象，并重新更新界面*/
	public void removeChild(T actor) {
		array.removeValue(actor, true);
		changed();
	}
	
	@Override
	public void addActor(Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}

	@Override
	public void addActorAt(int index, Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}

	@Override
	public void addActorBefore(Actor actorBefore, Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}

	@Override
	public void addActorAfter(Actor actorAfter, Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}
	
	/**切换左移，并执行切换操作*/
	public void goLeft() {
		// goLeft and goRight always notify the callback, even when wrapping lands on the same
		// child, as with a single child.
		moveToLeft();
		moveToPostion();
	}
	
	/**切换右移，并执行切换操作*/
	public void goRight() {
		moveToRight();
		moveToPostion();
	}
	
	/**设置点击回调*/
	public void setCallListener(ClickCallListener<T> callListener) {
		this.callListener = callListener;
	}
	
	/**设置间距误差，手指误差*/
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}
}
