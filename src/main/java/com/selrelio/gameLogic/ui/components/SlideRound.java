/*
 * Shows a looping row of items in a clipped strip, with one item in the centre slot and smaller
 * neighbours beside it, and lets the user drag or tap to spin the row. Items go in through add,
 * which keeps the full list in array and rebuilds showMap, the slot-to-item table. initUI then
 * lays out the slots and needs at least four items. Drags and taps drive roll, which moves every
 * placed item a few units per step; through leftmove or rightmove it shifts showMap by one slot
 * once an item scrolls far enough. While an animation runs, click is true and both listeners
 * ignore input; endAction clears it and reports the centre item to callListener.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.gameLogic.listener.ClickCallListener;

/**
 * 轮显 Actor
 */
public class SlideRound<T extends Actor> extends GClipGroup {
	/**
	 * Every item in add order; the row wraps, so the item after the last one is the first.
	 */
	private Array<T> array;
	/**
	 * Maps a slot offset to the item there: 0 is the centre and gridLeft to gridRight are the
	 * laid-out slots. One extra key past each end holds an item parked off-screen while rolling.
	 */
	private ObjectMap<Integer, T> showMap;

	/**
	 * Spacing between slot centres; with width 240, slots -1, 0 and 1 sit at x 40, 120 and 200.
	 */
	private int gridWidth;
	/**
	 * Scale lost per grid of distance from the centre, so the default 0.2 draws neighbours at 0.8.
	 */
	private float scaleWidth;
	/**
	 * Minimum item count for dragging and tapping to react.
	 */
	private int showGrid;
	private int gridLeft;
	private int gridRight;

	private int width;
	private int height;
	/**
	 * Units subtracted from the remaining distance on each animation step; roll moves items by the
	 * same 3 units per call.
	 */
	private final float speed = 3;

	/**
	 * Remaining travel of the running animation, counted down by speed.
	 */
	private float distance;
	/**
	 * True while a snap, click or goIndex animation runs; both listeners check it to block new
	 * input.
	 */
	private boolean click;

	private ClickCallListener<T> callListener;
	private ActorGestureListener gestureListener;
	private ClickListener clickListener;
	/**
	 * Scratch x value written by both roll and actionUp.
	 */
	private float tempX;

	public SlideRound(int width, int height) {
		this.array = new Array<T>(5);
		this.showMap = new ObjectMap<Integer, T>(3);

		this.gridWidth = 80;
		this.scaleWidth = 0.2f;
		this.showGrid = 3;
		this.gridLeft = -1;
		this.gridRight = 1;

		// Layout uses these fixed values, while setClip below reads the constructor arguments,
		// which shadow the fields inside the constructor.
		this.width = 240;
		this.height = 80;

		// The default callback only logs; setCallListener replaces it.
		this.callListener = new ClickCallListener<T>() {
			@Override
			public void clicked(T object) {
				Gdx.app.log("GDX_LOG", "SlideRound.clicked()" + object);
			}
		};
		this.gestureListener = new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Resets per-gesture state; allX keeps the start x so touchUp can measure the
				// whole drag when the last pan delta was zero.
				beforeX = 0;
				allX = x;
				pan = false;
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// Each pan event moves the row by a fixed 3 units in the drag direction, not by
				// deltaX.
				if (showGrid <= array.size && !click) {
					pan = true;
					roll(dir(deltaX));
					beforeX = deltaX;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Only a gesture that actually panned snaps into place; the sign of the last
				// delta, or else of the total drag, picks which way to finish.
				if (pan && showGrid <= array.size && !click) {
					if (beforeX == 0) {
						beforeX = x - allX;
					}
					addAction(actionUp(dir(beforeX)));
				}
			}

			float beforeX;
			float allX;
			private boolean pan;
		};
		this.clickListener = new ClickListener() {
			private float after = 0;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false stops ClickListener from tracking this touch, so no click
				// follows.
				if (showGrid > array.size || click) {
					return false;
				}
				after = x;
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Cancels the pending click once the finger drifts more than 2 units, so a drag is
				// not also taken as a tap.
				if (Math.abs(this.after - x) > 2) {
					this.cancel();
				}
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1 && !click) {
					Actor actor = event.getListenerActor();
					// The key is the slot the tapped item holds, e.g. 1 for the right neighbour.
					int key = showMap.findKey((T) actor, true);
					Gdx.app.error("GDX", "SlideRound.clickListener.clicked()" + key);
					// A tap on the centre item does nothing; tapping slot 1 gives dir(-1) = -1,
					// which rolls left one grid so that item reaches the centre.
					if (key == 0) {
						event.cancel();
					} else {
						addAction(actionClick(dir(-key)));
					}
				}
			}
		};
		setClip(0, 0, width, height);
	}

	/**
	 * Finishes a drag by rolling on until an item sits exactly in the centre, then reports it; dir
	 * 0 reports at once.
	 */
	private Action actionUp(final int dir) {
		if (dir == 0) {
			return endAction();
		}
		click = true;
		// tempX becomes the centre item's offset from the middle of the strip.
		tempX = showMap.get(0).getX(Align.center);
		tempX -= width / 2;
		// Rolling left with offset -30: the old centre has not been shifted out yet, so it rolls
		// 80-30 = 50 more and the right neighbour lands in the middle. Offset 20 means the shift
		// already happened, so only 20 remain.
		if (dir < 0) {
			distance = tempX < 0 ? gridWidth + tempX : tempX;
		} else {
			// Rolling right mirrors this: offset -30 rolls 30 back to the centre, and offset 30
			// rolls 80-30 = 50 on.
			distance = (tempX < 0) ? (-tempX) : (gridWidth - tempX);
		}
		return Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float time, Actor actor) {
				roll(dir);
				distance -= speed;
				if (distance <= 0) {
					click = false;
					return true;
				}
				return false;
			}
		}), endAction());
	}

	/**
	 * Rolls exactly one grid toward the tapped side; click stays true until endAction clears it.
	 */
	private Action actionClick(final int dir) {
		if (dir == 0) {
			return Actions.run(emptyRunnable);
		}
		distance = gridWidth;
		click = true;
		return Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float time, Actor actor) {
				roll(dir);
				distance -= speed;
				return distance <= 0;
			}
		}), endAction());
	}

	/**
	 * Rolls grid slots in one direction for goIndex; unlike the other two animations, it ends
	 * without calling callListener.
	 */
	private Action goActon(final int dir, int grid) {
		distance = gridWidth * grid;
		click = true;
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float time, Actor actor) {
				roll(dir);
				distance -= speed;
				if (distance <= 0) {
					click = false;
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Clears click and hands the item now in slot 0 to callListener.
	 */
	private Action endAction() {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				click = false;
				if (callListener != null) {
					Actor actor = showMap.get(0);
					@SuppressWarnings("unchecked")
					T t = (T) actor;
					callListener.clicked(t);
				}
			}
		});
	}

	/**
	 * Rebuilds showMap from the list. Negative slots take items from the end, e.g. slot -1 gets
	 * the last item, and slots 0 to gridRight take items from the start.
	 */
	private void changed() {
		showMap.clear();
		if (array.size > 0) {
			for (int i = gridLeft; i < 0; i++) {
				showMap.put(i, array.get(array.size + i));
			}
			for (int i = 0; i <= gridRight; i++) {
				showMap.put(i, array.get(i));
			}
		}
	}

	private Runnable emptyRunnable = new Runnable() {
		@Override
		public void run() {
		}
	};

	@Override
	public void addActor(Actor actor) {
		// Items must go through add so they join array and get the click listener; internal code
		// calls super.addActor instead.
		throw new UnsupportedOperationException("Use SlideRound#add.");
	}

	@Override
	public void addActorAfter(Actor actorAfter, Actor actor) {
		throw new UnsupportedOperationException("Use SlideRound#add.");
	}

	@Override
	public void addActorAt(int index, Actor actor) {
		throw new UnsupportedOperationException("Use SlideRound#add.");
	}

	@Override
	public void addActorBefore(Actor actorBefore, Actor actor) {
		throw new UnsupportedOperationException("Use SlideRound#add.");
	}

	public void add(T actor) {
		array.add(actor);
		changed();
		actor.addListener(this.clickListener);
	}

	public void add(Array<T> array) {
		this.array.addAll(array);
		changed();
		// Attaches clickListener to every item in the list, including ones added earlier.
		for (int i = 0; i < this.array.size; i++) {
			this.array.get(i).addListener(this.clickListener);
		}
	}

	public void setCallListener(ClickCallListener<T> callListener) {
		this.callListener = callListener;
	}

	/**
	 * Rolls from the current centre item to the item at index, going the shorter way round the
	 * loop.
	 */
	public void goIndex(int index) {
		Actor actor = showMap.get(0);
		int old = this.array.indexOf((T) actor, true);
		if (index == old) {
			return;
		}
		int center = (this.array.size / 2);
		int dif = old - index;
		// Picks the way round, e.g. size 6, old 0, index 2: dif -2 is not below -3, so dir is -1,
		// and grid is (2+6)%6 = 2.
		int dir = dif > 0 && dif < center || dif < -center ? 1 : -1;
		// Wrap example: size 6, old 5, index 0 gives dif 5, which is neither below 3 nor below -3.
		// So dir is -1 and grid is (-5+6)%6 = 1, a single step left.
		int grid = ((dir > 0 ? dif : -dif) + this.array.size) % this.array.size;
		Gdx.app.log("GDX_LOG", "SlideRound.goIndex():" + grid + " " + dir);
		this.addAction(goActon(dir, grid));
	}

	/**
	 * Puts the item at index in the centre and its wrapped neighbours in slots gridLeft and
	 * gridRight, replacing all children; with fewer than four items it does nothing.
	 */
	public void setIndex(int index) {
		if (this.array.size < 4) {
			return;
		}
		this.clearChildren();
		this.showMap.clear();
		int left = index + gridLeft;
		int right = index + gridRight;
		// Index 0 takes its left neighbour from the end of the list.
		if (index == 0) {
			left = array.size + gridLeft;
		}
		if (index == array.size - 1) {
			// wrap around to the start of the list
			right = gridRight - 1;
		}
		this.showMap.put(gridLeft, array.get(left));
		this.showMap.put(0, array.get(index));
		this.showMap.put(gridRight, array.get(right));

		for (int i = gridLeft; i <= gridRight; i++) {
			// Slot -1 or 1 with scaleWidth 0.2 gets scale 0.8 at x 40 or 200.
			float scale = 1 - Math.abs(i * scaleWidth);
			Actor actor = showMap.get(i);
			actor.setPosition(width / 2 + gridWidth * i, height / 2, Align.center);
			Gdx.app.error("GDX", "SlideRound.initUI()" + actor.getX());
			actor.setOrigin(Align.center);
			actor.setScale(scale);
			super.addActor(actor);
		}
	}

	public SlideRound<T> initUI() {
		// clear also drops listeners, so the gesture listener is added back after layout; returns
		// this for chaining.
		clear();
		if (array.size == 0 || showMap.size == 0) {
			throw new IllegalArgumentException("Use SlideRound#add add item");
		}
		if (array.size < 4) {
			throw new IllegalArgumentException("Use SlideRound item size must >3");
		}
		setIndex(0);
		addListener(gestureListener);
		return this;
	}

	/** 0 不变 -1向左 1向右 */
	private int dir(float z) {
		return (z < 0 ? -1 : (z > 0 ? 1 : 0));
	}

	/**
	 * Only stores the values; they take effect at the next add, setIndex or roll.
	 */
	public void setGridWidth(float scaleWidth, int gridWidth, int min, int max) {
		this.gridWidth = gridWidth;
		this.scaleWidth = scaleWidth;
		this.gridLeft = min;
		this.gridRight = max;
	}

	private void leftmove() {
		Actor leftAct = showMap.get(gridLeft);
		float leftX = leftAct.getX(Align.center);
		int nextRight = gridRight + 1;
		Actor rightAct = showMap.get(nextRight);
		float gridLeftX = width / 2 + gridLeft * gridWidth + 0;
		// Once the leftmost item has moved left of its home x and nothing waits past the right
		// edge, the item after the rightmost one is parked one grid past gridRight at reduced
		// scale; the last item wraps to the first. If that same item is parked past the left edge,
		// as can happen with four items, that slot is emptied so no item holds two slots.
		if (leftX < gridLeftX && rightAct == null) {
			leftAct = showMap.get(gridRight);
			int index = this.array.indexOf((T) leftAct, true);
			if (index == this.array.size - 1) {
				index = 0;
			} else {
				index++;
			}
			leftAct = this.array.get(index);
			if (showMap.get(gridLeft - 1) == leftAct) {
				showMap.put(gridLeft - 1, null);
			}

			leftAct.setPosition(width / 2 + gridWidth * nextRight, height / 2, Align.center);
			leftAct.setOrigin(Align.center);
			leftAct.setScale(1 - (scaleWidth * nextRight));
			showMap.put(nextRight, (T) leftAct);
			super.addActor(leftAct);
		}
		// Once the leftmost item is a full grid beyond its home, the item past the left edge and
		// the leftmost item leave the group, and every other slot moves down one key. With items A
		// B C D, slots -1 D, 0 A, 1 B, 2 C become -1 A, 0 B, 1 C.
		if (leftX < gridLeftX - gridWidth) {
			int index = gridLeft - 1;
			rightAct = showMap.get(index);
			if (rightAct != null) {
				rightAct.remove();
				showMap.put(index, null);
			}
			for (int i = gridLeft; i <= gridRight + 1; i++) {
				leftAct = showMap.get(i);
				if (leftAct == null) {
					break;
				}
				if (i == gridLeft) {
					leftAct.remove();
					showMap.put(i, null);
				} else {
					showMap.put(i - 1, (T) leftAct);
				}
				if (i == gridRight + 1) {
					showMap.put(i, null);
				}
			}
		}
	}

	/**
	 * Mirror of leftmove for rightward steps: parks the item before the leftmost one past
	 * gridLeft, then shifts slots up one key once the rightmost item is a full grid beyond its
	 * home.
	 */
	private void rightmove() {
		Actor rightAct = showMap.get(gridRight);
		float rightX = rightAct.getX(Align.center);
		int nextLeft = gridLeft - 1;
		Actor leftAct = showMap.get(nextLeft);
		float gridRightX = width / 2 + gridRight * gridWidth - 0;
		if (rightX > gridRightX && leftAct == null) {
			rightAct = showMap.get(gridLeft);
			int index = this.array.indexOf((T) rightAct, true);
			if (index == 0) {
				index = this.array.size - 1;
			} else {
				index--;
			}
			rightAct = this.array.get(index);
			if (showMap.get(gridRight + 1) == rightAct) {
				showMap.put(gridRight + 1, null);
			}

			rightAct.setOrigin(Align.center);
			rightAct.setPosition(width / 2 + gridWidth * nextLeft, height / 2, Align.center);
			rightAct.setScale(1 - Math.abs(scaleWidth * nextLeft));
			showMap.put(nextLeft, (T) rightAct);
			super.addActor(rightAct);
		}

		if (rightX > gridRightX + gridWidth) {
			int index = gridRight + 1;
			rightAct = showMap.get(index);
			if (rightAct != null) {
				rightAct.remove();
				showMap.put(index, null);
			}
			for (int i = gridRight; i >= gridLeft - 1; i--) {
				rightAct = showMap.get(i);
				if (rightAct == null) {
					break;
				}
				if (i == gridRight) { // 在显示中最后一个
					rightAct.remove();
					showMap.put(i, null);
				} else {
					showMap.put(i + 1, (T) rightAct);
				}
				if (i == gridLeft - 1) { // 在显示中第一个
					showMap.put(i, null);
				}
			}
		}
	}

	private void roll(int dir) {
		// Moves each placed item, parked ones included, 3 units and rescales it by its distance
		// from the middle, e.g. 40 units off gives 1 - 0.2*40/80 = 0.9.
		for (int i = gridLeft - 1; i <= gridRight + 1; i++) {
			Actor actor = showMap.get(i);
			if (actor == null) {
				continue;
			}
			tempX = actor.getX(Align.center);
			tempX += (3 * dir);
			actor.setScale(1 - Math.abs(scaleWidth * (tempX - width / 2) / gridWidth));
			actor.setPosition(tempX, height / 2, Align.center);
		}
		if (dir < 0) {
			leftmove();
		} else if (dir > 0) {
			rightmove();
		}
		// gridWidth exceeds the few children here, so the centre item moves to the end of the
		// child list and draws over its neighbours.
		showMap.get(0).setZIndex(gridWidth);
	}

	/**
	 * True while an animation is running.
	 */
	public boolean isClick() {
		return click;
	}
}
