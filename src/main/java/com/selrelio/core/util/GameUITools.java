/*
 * Builds a scene2d listener that drags a group along one axis and keeps its position between
 * -(width - offWidth) and 0. When the finger lifts, it flings the group with an eased half-second
 * move. The drag state lives in static fields, so every listener made here shares it; isDragged
 * turns true once the group has moved more than 15 units from where the touch began.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class GameUITools {
	/**
	 * mapX is the touch coordinate at touch-down, mapChoiceX is the group position at touch-down,
	 * and mapOX is the current touch offset from mapX.
	 */
	private static float mapChoiceX, mapX, mapOX;
	public static boolean isDragged;

	/**
	 * 地图单方向滑动
	 * 
	 * @param group
	 * @param width
	 * @param offWidth
	 * @param power
	 * @param isX
	 * @return
	 */
	public static InputListener getMoveListener(final Group group, final float width, final float offWidth,
			final float power, final boolean isX) {
		return new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// When the content is narrower than the view, the touch is not claimed, so no drag
				// or up events follow.
				if (width < offWidth) {
					return false;
				}

				mapX = isX ? x : y;

				mapChoiceX = isX ? group.getX() : group.getY();
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if ((isX ? group.getX() : group.getY()) - mapChoiceX > 15 || (isX ? group.getX() : group.getY()) - mapChoiceX < -15) {
					isDragged = true;
				}
				mapOX = (isX ? x : y) - mapX;
				if ((isX ? group.getX() : group.getY()) == -(width - offWidth) && mapOX < 0) {
					return;
				}

				if ((isX ? group.getX() : group.getY()) == 0 && mapOX > 0) {
					return;
				}

				// Clamps to the range ends; on the axis that is not dragged, the coordinate is
				// always forced to 0.
				if ((isX ? group.getX() : group.getY()) + mapOX < -(width - offWidth)) {

					if (isX) {
						group.setPosition(-(width - offWidth), 0);
					} else {
						group.setPosition(0, -(width - offWidth));
					}
				} else if ((isX ? group.getX() : group.getY()) + mapOX > 0) {

					group.setPosition(0, 0);
				} else {

					if (isX) {
						group.setPosition(group.getX() + mapOX, 0);
					} else {
						group.setPosition(0,group.getY() + mapOX);
					}
				}

			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isDragged = false;

				if ((isX ? group.getX() : group.getY()) == -(width - offWidth) && mapOX < 0) {
					return;
				}

				if ((isX ? group.getX() : group.getY()) == 0 && mapOX > 0) {
					return;
				}

				if ((isX ? group.getX() : group.getY()) < -(width - offWidth)) {

					if (isX) {
						group.setPosition(-(width - offWidth), 0);
					} else {
						group.setPosition(0, -(width - offWidth));
					}
				} else if ((isX ? group.getX() : group.getY()) > 0) {

					group.setPosition(0, 0);
				} else {

					if (isX) {
						group.setPosition(group.getX() + mapOX, 0);

					} else {
						group.setPosition(0,group.getY() + mapOX);
					}

					TemporalAction temporal;
					// The fling target is the position plus mapOX plus mapOX * power. For example,
					// with width 1000 and offWidth 400 the range is -600 to 0; at -150 with mapOX
					// -50 and power 3 the target is -350, which lies inside, so the group moves by
					// -150 to -300. A target outside the range eases to the nearer end instead.
					if ((isX ? group.getX() : group.getY()) + mapOX + mapOX * power < 0
							&& (isX ? group.getX() : group.getY()) + mapOX + mapOX * power > -(width - offWidth)) {
						if (isX) {
							temporal = Actions.moveBy(mapOX * power, 0, 0.5f, Interpolation.pow5Out);
						} else {
							temporal = Actions.moveBy(0,mapOX * power, 0.5f, Interpolation.pow5Out);
						}

					} else {
						if ((isX ? group.getX() : group.getY()) + mapOX + mapOX * power >= 0) {
							temporal = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
						} else {
							if (isX) {
								temporal = Actions.moveTo(-(width - offWidth), 0, 0.5f, Interpolation.pow5Out);
							} else {
								temporal = Actions.moveTo(0, -(width - offWidth), 0.5f, Interpolation.pow5Out);
							}

						}
					}
					group.addAction(temporal);
				}
				// Resets the shared offsets so the next touch starts clean.
				mapX = 0;
				mapOX = 0;

			}
		};
	}

}
