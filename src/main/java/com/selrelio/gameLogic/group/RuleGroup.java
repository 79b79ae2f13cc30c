/*
 * Layout aid for placing actors by hand. setTarget() moves actors into this group and makes them
 * untouchable, so only the stage-level listener reacts. A left click picks the topmost listed
 * actor under the pointer and mouse movement drags it. Arrow keys nudge it by 1, a right click
 * ends the drag, and P prints every position. draw() labels the selected actor with its integer x
 * and y.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.GMain;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameAssist;

import java.util.ArrayList;

/**
 * @hint 辅助工具
 */
public class RuleGroup extends Group {

	/**
	 * Kept in the order added; hit tests scan from the end, so the most recently added actor under
	 * the pointer wins.
	 */
	private ArrayList<Actor> childrens = new ArrayList<Actor>(10);

	/**
	 * Where inside the target the pointer grabbed it, so dragging does not snap the actor's corner
	 * to the pointer.
	 */
	private float offsetX;
	private float offsetY;

	private Actor target;// 目标

	/**
	 * True while nothing is being dragged. A left click can select only in that state, and a right
	 * click returns to it.
	 */
	private boolean cancle = true;// 是否取消选择

	private BitmapFont bitmapFont = GameAssist.getBitmapFont1();

	private InputListener listener = new InputListener() {

		// Inclusive bounds test in this group's local coordinates, using the actor's unrotated,
		// unscaled box.
		private boolean contains(float screenX, float screenY, Actor target) {

			return (target.getX() <= screenX)
					&& (target.getX() + target.getWidth() >= screenX)
					&& (target.getY() <= screenY)
					&& (target.getY() + target.getHeight() >= screenY);
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			boolean result = true;

			// Stage coordinates become local by subtracting this group's position only.
			float screenX = x - getX();
			float screenY = y - getY();

			// touchDown returns true on every path, so this listener keeps receiving the rest of
			// each touch.
			if (cancle && button == Buttons.LEFT) {

				Actor temp;
				for (int i = childrens.size() - 1; i >= 0; i--) {
					temp = childrens.get(i);

					if (contains(screenX, screenY, temp)) {
						target = temp;
						offsetX = screenX - temp.getX();
						offsetY = screenY - temp.getY();
						cancle = false;
						return result;
					}
				}

			} else {

				// 取消选择
				cancle = Buttons.RIGHT == button ? true : cancle;

			}

			return result;
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {

			if (target == null || cancle) {
				return super.mouseMoved(event, x, y);
			}

			// Example: group at (100, 100) and child at (30, 10), clicked at stage (150, 120),
			// gives a local point of (50, 20) and an offset of (20, 10). Moving to (160, 130)
			// places the child at (40, 20).
			float screenX = x - getX() - offsetX;
			float screenY = y - getY() - offsetY;

			target.setPosition(screenX, screenY);

			return super.mouseMoved(event, x, y);
		}

		@Override
		public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
			return super.scrolled(event, x, y, amountX, amountY);
		}

		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			// 查看坐标
			if (keycode == Keys.P) {
				System.out.println("开始输出坐标信息：");

				Actor temp;
				for (int i = childrens.size() - 1; i >= 0; i--) {
					temp = childrens.get(i);
					System.out.println("x:" + temp.getX() + "  y:"
							+ temp.getY() + " " + temp.toString());
				}
				System.out.println("结束输出坐标信息。");
			}

			// Checks only for a target, not cancle, so arrows still move the last selected actor
			// after a right click.
			if (target == null) {
				return false;
			}

			float offsetX = 0;
			float offsetY = 0;
			final int step = 1;

			// UP subtracts 1 from y and DOWN adds 1. Other keys move by zero but are still
			// reported as handled.
			switch (keycode) {
			case Keys.UP:
				offsetY -= step;
				break;

			case Keys.DOWN:
				offsetY += step;
				break;

			case Keys.LEFT:
				offsetX -= step;
				break;

			case Keys.RIGHT:
				offsetX += step;
				break;

			default:
				break;
			}

			target.moveBy(offsetX, offsetY);

			return true;
		};

	};

	public RuleGroup() {

		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		GameStage.getStage().addListener(listener);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);

		if (target != null) {

			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

			int x = (int) target.getX();
			int y = (int) target.getY();

			// Drawn at batch origin (0, 0), not at this group's position.
			bitmapFont.draw(batch, "x:" + x + " y:" + y, 0, 0);

		}

	}

	/**
	 * @hint 设置
	 * @param targets
	 */
	public void setTarget(Actor... targets) {

		// A null or empty call throws. Individual null entries are only logged and skipped.
		if (targets == null || targets.length == 0) {
			throw new IllegalArgumentException(
					"parameter targets is null or actors length is 0");
		}

		setVisible(true);

		Actor actor;
		for (int i = 0; i < targets.length; i++) {
			actor = targets[i];
			if (actor == null) {
				System.err.println("RuleGroup.setTarget() targets index i="
						+ i + " is null");
				continue;
			}

			actor.setVisible(true);
			actor.setTouchable(Touchable.disabled);

			// addActor takes the actor from its previous parent, so it is drawn and positioned
			// within this group from now on.
			childrens.add(actor);
			addActor(actor);

		}

		// Turns on scene2d debug outlines for this group and everything in it.
		debugAll();

	}

	/**
	 * @hint 把这个Group的所有孩子添加进来</br> 注：只能添加有坐标的，如果是UIGroup里面的孩子需要先取出来
	 * @param group
	 */
	public void setTargetGroup(Group group) {

		if (group == null) {
			throw new IllegalArgumentException("parameter group is null");
		}

		// Copying the source group's size and position keeps each moved child at the same
		// on-screen spot.
		setSize(group.getWidth(), group.getHeight());
		setPosition(group.getX(), group.getY());

		SnapshotArray<Actor> children = group.getChildren();
		// The snapshot array may be longer than children.size; its unused null slots are skipped
		// by setTarget's null check. begin() keeps iteration stable while addActor pulls children
		// out of the group.
		Actor[] actors = children.begin();

		if (children.size == 0) {
			System.err.println("Group no children");
			// The snapshot is released before the early return as well.
			children.end();
			return;
		}

		setTarget(actors);

		children.end();
	}

}
