/*
 * Defines six fixed scene layers, from bottom to max, each holding a name, a Touchable setting and
 * a sort flag. init binds a GameLayerGroup, applies the name and touchability, disables transform
 * and builds the comparator. The comparator orders actors by ascending Y but is null when isSort
 * is false, which is the case for all six constants.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.GameLayerGroup;

import java.util.Comparator;

public enum GameLayer implements PAK_ASSETS {
	bottom("bottom", Touchable.enabled, false), map("map",Touchable.enabled,false), sprite("sprite", Touchable.enabled, false),
	ui("ui",Touchable.enabled,false),
	top("top",Touchable.enabled,false),max("max", Touchable.enabled, false)
	;
	/**
	 * Null until init runs; after that it is either the Y comparator or null.
	 */
	private Comparator comparator;

	private GameLayerGroup group;

	//层级的层名
	private String name;
	private Touchable touchable;
	private boolean isSort; //是否需要排序
	
	private GameLayer(String n, Touchable t, boolean s) {
		name = n;
		touchable = t;
		isSort = s;
	}

	private void createComparator() {
		Comparator c = new Comparator<Actor>() {
			public int compare(Actor a1, Actor a2) {
				// For example, an actor at y 10 sorts before one at y 20, and equal Y values
				// compare as 0.
				return a1.getY() < a2.getY() ? -1 : a1.getY() > a2.getY() ? 1
						: 0;
			}
		};
		//如果不需要排序 c改为null
		switch (this) {
		case bottom:
		case map:
		case sprite:
		case ui:
		case top:
		case max:
			// Every constant is listed, so default is never reached; each has isSort false, so c
			// becomes null.
			if (!isSort) {
				c = null;
			}
			break;
		default:
			break;
		}
		comparator = c;
	}
	
	//根据序号获取游戏层
	public static GameLayer getLayer(int layer){
		GameLayer l = null;
		switch (layer) {
		case 0:
			l = bottom;
			break;
		case 1:
			l = map;
			break;
		case 2:
			l = sprite;
			break;
		case 3:
			l = ui;
			break;
		case 4:
			l = top;
			break;
		case 5:
			l = max;
			break;
		default:
			System.out.println("GameLayer getLay() 错误");
			break;
		}
		return l;
	}
	
	public Comparator getComparator() {
		return comparator;
	}

	public GameLayerGroup getGroup() {
		return group;
	}
	
	public String getName() {
		return name;
	}

	public Touchable getTouchable() {
		return touchable;
	}

	public void init(GameLayerGroup lg) {
		group = lg;
		lg.setName(name);
		lg.setTouchable(touchable);
		lg.setTransform(false);

		createComparator();
	}

}
