/*
 * Horizontal pager over six SelectChapter pages laid side by side inside a clipping group, one
 * screen width apart. A drag moves the content group within the index bounds. On release the page
 * index steps by one if the drag exceeded an eighth of the width, the content animates to
 * -index*spacing, and the SelectListener hears of the change. goLeft, goRight and setIndex change
 * the page in code. initUI builds the pages and must run before the other calls.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.GMain;
import com.selrelio.gameLogic.data.SelectInfo;

/**
 * 滑动选关
 */
public class SlideRank extends Group { // 精灵容器类

	private GClipGroup scrollPane; //裁减容器，在容器内的在容器外不会被渲染
	private Group groupContent; //选关卡精灵图容器
	
	/**
	 * Set to GMain.GAME_WIDTH in initUI, so page n sits at x = n*spacing.
	 */
	private int spacing; //间距 = 一个页面的宽度
	private int panelWidth; //总宽度
	private boolean simple; //是否简单
	private final int CHAPTER = 6; //章节数
	
	private Array<SelectChapter> selectChapters = new Array<SelectChapter>(CHAPTER);
	
	/** 当前章节下标 */
	private int index = 0;
	private int leftIndex = -1;
	private int rightIndex = -1;
	
	/**
	 * 选关变化监听
	 */
	public interface SelectListener {
		/**
		 * 改变监听
		 * @param index 当前下标
		 * @param leftIndex 最左侧下标值
		 * @param rightIndex 最右侧下标值
		 */
		void change(boolean simple, int index, int leftIndex, int rightIndex);
	}

	private SelectListener selectListener = new SelectListener() {
		@Override
		public void change(boolean simple, int index, int leftIndex, int rightIndex) {
			System.out.println("SlideRank.selectListener.change():" + simple + " index:" + index + " leftIndex:" + leftIndex + " rightIndex:" + rightIndex);
		}
	};
	
	// 手势监听
	private ActorGestureListener gestureListener = new ActorGestureListener() {
		// Saved at touchDown so that touchUp can tell whether the gesture changed the page.
		private int beforeIndex; // 记录之前下标
		private float beforeX; // 记录拖动前位置

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			groupContent.moveBy(deltaX, 0); // 精灵图容器随拖动水平移动
			
			// The content's x ranges from -rightIndex*spacing (last page in view) to 0 (first
			// page); with rightIndex 5 and a width of 848 the lower limit is -4240.
			float min = -rightIndex*spacing;
			float max = 0;
			float panX = groupContent.getX();
			if (panX < min) {
				groupContent.setX(min);
			} else if (panX > max) {
				
				groupContent.setX(max);
			}
		}

		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
			beforeX = x; // 记录位置
			beforeIndex = index;
			checkBorder(); // 检测边界
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			float offset = x - beforeX; // 计算一次拖动偏移量

			// Uses an integer threshold, e.g. 848/8 = 106 units; a leftward swipe shows the next
			// page.
			if (offset < -(spacing / 8)) {
				moveToLeft();
			} else if (offset > (spacing / 8)) {
				moveToRight();
			}
			// Runs even when the page does not change, so a short drag animates back to the
			// current page.
			moveToPostion(); // 更新位置
			
			if(beforeIndex != index && selectListener != null) {
				selectListener.change(simple, index, leftIndex, rightIndex);
			}
		}
	};

	public SlideRank() {
	}
	
	private void checkBorder() {
		// Replaces negative bounds with the full range of built pages and leaves bounds set by
		// setBorder unchanged.
		if(rightIndex < 0) {
			rightIndex = selectChapters.size-1;
		}
		if(leftIndex < 0) {
			leftIndex = 0;
		}
	}
	
	/**
	 * 下标加一，不超过右边界
	 */
	private void moveToLeft() {
		// Unlike SlideGrop, this stops at the border instead of wrapping.
		index = (index >= rightIndex) ? rightIndex : ++index;
	}

	/**
	 * 切换操作，并给子接口调用：跳动到 index所指的地方。滑动到关左边边界和右边边界时回弹
	 */
	private void moveToPostion() {
		// Animates over 0.2 s to a target computed from index at call time.
		groupContent.addAction(Actions.moveTo(-index * spacing, 0, 0.2f, Interpolation.linear));
	}

	/**
	 * 下标减一，不低于左边界
	 */
	private void moveToRight() {
		index = (index <= leftIndex) ? leftIndex : --index;
	}
	
	
	public void addSelectListener(SelectListener selectListener) {
		// Replaces the current listener rather than adding another; null silences notifications.
		this.selectListener = selectListener;
	}
	
	/**
	 * 切换左移，并执行切换操作
	 */
	public void goLeft() {
		checkBorder();
		int tempIndex = index;
		moveToLeft();
		// Moves and notifies only if the index changed, so at a border the call does nothing.
		if(tempIndex != index) {
			moveToPostion();
        	if(selectListener != null) {
        		selectListener.change(simple, index, leftIndex, rightIndex);
        	}
		}
	}

	/**
	 * 切换右移，并执行切换操作
	 */
	public void goRight() {
		checkBorder();
		int tempIndex = index;
		moveToRight();
		
		if(tempIndex != index) {
			moveToPostion();
        	if(selectListener != null) {
        		selectListener.change(simple, index, leftIndex, rightIndex);
        	}
		}

	}
	
	/**
	 * 初始化数据
	 */
	public void initUI(boolean simple) {
		this.simple = simple;
		clear();
		selectChapters.clear();
		// Allows pages 0..5; the saved chapter below falls back to leftIndex when it is past
		// rightIndex.
		setBorder(0, 5);
		
		setSize(GMain.GAME_WIDTH, 420); // 设置本身大小
		spacing = GMain.GAME_WIDTH;
		scrollPane = new GClipGroup();
		scrollPane.setSize(getWidth(), getHeight()); // 设置大小和本身一样
		addActor(scrollPane); // 渲染到订制容器中

		index = SelectInfo.getSelectChapter(simple); // 当前选中的章节
		if (index > rightIndex) {
			index = leftIndex;
		}
		groupContent = new Group();
		groupContent.setHeight(getHeight()); // 设置精灵图容器大小
		for(int index=0; index<CHAPTER; index++) {
			SelectChapter selectChapter = new SelectChapter();
			selectChapter.initUI(simple, index); // 初始化各个章节
			// Offsets each page by one screen width so that index n lines up with x = -n*spacing.
			selectChapter.setX(spacing * index);
			groupContent.addActor(selectChapter);
			selectChapters.add(selectChapter);
		}
		
		panelWidth = selectChapters.size * GMain.GAME_WIDTH;
		groupContent.setWidth(panelWidth); // 总宽度 = 章节数 * 848
		groupContent.setX(index * -spacing);  // 定位到当前章节
		scrollPane.addActor(groupContent); // 将精灵图容器加入裁减容器
		scrollPane.addListener(gestureListener); // 设置手势监听
	}
	
	public void setBorder(int leftIndex, int rightIndex) {
		this.leftIndex = leftIndex;
		this.rightIndex = rightIndex;
	}
	
	public void setIndex(int index) {
		// Clamps to the built pages, not to leftIndex and rightIndex.
		index = MathUtils.clamp(index, 0, selectChapters.size-1);
		if(index != this.index) {
			this.index = index;
			moveToPostion();
        	if(selectListener != null) {
        		selectListener.change(simple, this.index, leftIndex, rightIndex);
        	}
		}
	}
	
	public void uptateIcons() {
		
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Showing the pager refreshes the current-level icon of the chapter SelectInfo holds as
		// selected. It also notifies the listener even when the index is unchanged. selectChapters
		// must already be built.
		if(visible) {
			// 更新
			int selectChapter = SelectInfo.getSelectChapter(simple);
			selectChapters.get(selectChapter).update();
			
        	if(selectListener != null) {
        		selectListener.change(simple, index, leftIndex, rightIndex);
        	}
		}
	}
}
