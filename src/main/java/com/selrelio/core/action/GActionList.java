/*
 * Turns one parsed script command into a stock scene2d move or resize action. parseAction splits
 * the comma-separated argument string into the static curOrder array, and the index getters then
 * read and convert its entries. The getters are only meaningful after parseAction has set
 * curOrder, and they all see whichever command was parsed last.
 */
package com.selrelio.core.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.core.util.GTools;

/**
 * 执行解析行动
 *
 */
public class GActionList {

	private static String[] curOrder;


	/**
	 * 功能插值
	 */
	public static Interpolation[] list = { 
		null,															// 0
		Interpolation.linear,											// 1
		Interpolation.fade,												// 2
		Interpolation.pow2, Interpolation.pow2In, Interpolation.pow2Out,// 3-5
		Interpolation.pow3, Interpolation.pow3In, Interpolation.pow3Out,	// 6-8
		Interpolation.pow4, Interpolation.pow4In, Interpolation.pow4Out,	// 9-11
		Interpolation.pow5, Interpolation.pow5In, Interpolation.pow5Out,	// 12-14
		Interpolation.sine, Interpolation.sineIn, Interpolation.sineOut,// 15-17
		Interpolation.exp10, Interpolation.exp10In, Interpolation.exp10Out,	// 18-20
		Interpolation.exp5, Interpolation.exp5In, Interpolation.exp5Out,	// 21-23
		Interpolation.circle, Interpolation.circleIn,Interpolation.circleOut,// 24-26
		Interpolation.elastic, Interpolation.elasticIn, Interpolation.elasticOut,// 27-29
		Interpolation.swing, Interpolation.swingIn, Interpolation.swingOut,// 30-32
		Interpolation.bounce, Interpolation.bounceIn, Interpolation.bounceOut// 33-35
	};

	public static boolean getBool(int index) {
		// "0" maps to true and "1" to false; any other text goes to Boolean.parseBoolean, so
		// "true" gives true and anything else gives false.
		return curOrder[index].equals("0") ? true : curOrder[index].equals("1") ? false : Boolean.parseBoolean(curOrder[index]);
	}

	/**
	 * 取颜色 <0 白色，否则红色
	 * return ---> Color
	 */
	public static Color getColor(int index) {
		Color color;
		// Any negative number gives white and zero or above gives red; non-numeric text throws
		// NumberFormatException.
		if (Integer.parseInt(curOrder[index]) < 0) {
			color = Color.WHITE;
		} else {
			color = Color.RED;
		}
		return color;
	}

	private static float getFloat(int index) {
		return Float.parseFloat(curOrder[index]);
	}

	public static int getInt(int index) {
		return Integer.parseInt(curOrder[index]);
	}
	
	/**
	 * 功能插值
	 * return ---> Interpolation
	 */
	private static Interpolation getInterpolation(int index) {
		int value = Integer.parseInt(curOrder[index]);
		// A negative index means no easing (null, that is, linear progress), and table slot 0 is
		// also null; any other value indexes the table directly, so 5 gives pow2Out.
		if (value < 0) {
			return null;
		}
		return list[value];
	}

	public static String getString(int index) {
		return curOrder[index];
	}

	/**
	 * 通过指数获取触摸类型
	 * return ---> Touchable
	 */
	public static Touchable getTouchable(int index) {
		Touchable touch;
		Touchable[] array = { Touchable.enabled, Touchable.disabled, Touchable.childrenOnly };
		int value = Integer.parseInt(curOrder[index]);
		// Negative values give disabled, and 0, 1 and 2 map to enabled, disabled and childrenOnly.
		if (value < 0) {
			touch = Touchable.disabled;
		} else {
			touch = array[value];
		}
		return touch;
	}

	/**
	 * 解析指令及其参数，生成尺寸或移动的Action
	 * return ---> Action
	 */
	public static Action parseAction(String[] p) {
		TemporalAction action = null;
		String temp = p[0];
		// p[0] is the command word and p[1] holds its comma-separated x, y, duration and easing
		// index; for example moveTo with "100,50,0.5,5" gives moveTo(100, 50, 0.5, pow2Out).
		curOrder = GTools.splitString(p[1], ",");
		if (temp.equals("sizeTo")) {
			action = Actions.sizeTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		} else if (temp.equals("sizeBy")) {
			action = Actions.sizeBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		} else if (temp.equals("moveTo")) {
			action = Actions.moveTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		} else if (temp.equals("moveBy")) {
			action = Actions.moveBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
		}
		// An unrecognised command yields null, which GActionScript skips.
		return action;
	}
}
