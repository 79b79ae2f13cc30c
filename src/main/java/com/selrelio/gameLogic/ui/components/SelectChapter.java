/*
 * Builds one chapter page of the level map for the chapter given to initUI. It draws a rotated
 * path piece between each pair of consecutive map spots, then places one RankIcon on each spot.
 * Level numbers are the chapter times 7 plus a 1-based position, and they are compared with the
 * saved selection index from SelectInfo. Clicking an icon opens the role screen for that level.
 * initUI must run before update.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.tools.Tools;

public class SelectChapter extends Group { // 关卡精灵容器类
	private SelectInfo selectInfo;
	/** 排行图标数组 */
	private Array<RankIcon> rankIcons = new Array<RankIcon>(7);
	private int currentIndex = -1; // 当前章节
	private Array<Spot> spots; // 地图关卡点的坐标数组
	private boolean simple;
	private final int offsetX = 50;
	private final int offsetY = 50;

	public SelectChapter() {}

	/**
	 * Returns the midpoint of the two points, e.g. (0,0) and (100,40) give (50,20); each path
	 * piece is centered there.
	 */
	public static Vector2 calculate(float x1, float y1, float x2, float y2) {
		return new Vector2((x1 + x2) / 2, (y2 + y1) / 2);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void initUI(boolean simple, int currentIndex) {
		setSize(GMain.GAME_WIDTH, 336); // 注意： 这里的大小需要设对

		this.currentIndex = currentIndex;
		this.simple = simple;

		// Drops the actors and icons from an earlier call so that repeated initUI calls do not
		// stack them, and keeps rankIcons aligned with spots.
		clear();
		rankIcons.clear();
		resetSelectInof();

		spots = EntityData.getMapBaseSpotArray(currentIndex);
		int[] star = selectInfo.getStar(currentIndex, this.simple);

		int selectIndex = SelectInfo.getSelectIndex(this.simple);
		
		// Starts at 1 so each step joins spot i-1 to spot i; n spots give n-1 pieces, and there
		// are none with fewer than two spots.
		for (int i = 1; i < spots.size; i++) {
			
			Spot spot = spots.get(i - 1);
			Spot nextSpot = spots.get(i);

			float x = spot.x + offsetX;
			float y = spot.y + offsetY;
			float nextX = nextSpot.x + offsetX;
			float nextY = nextSpot.y + offsetY;

			// Converts the segment's angle to degrees so the centered piece lies along the line; a
			// step of (0,+30) gives 90.
			float rot = MathUtils.atan2(nextY - y, nextX - x);
			rot = rot * MathUtils.radiansToDegrees;

			// 已通过的路段与未通过的路段使用不同图片
			int imageIndex = currentIndex * 7 + i < selectIndex ? 207 : 214;
			TextureActor bone = new TextureActor(Tools.getImage(imageIndex));
			Vector2 vec = calculate(x, y, nextX, nextY);
			bone.setPosition(vec.x, vec.y, Align.center);
			bone.setOrigin(Align.center);
			bone.setRotation(rot);

			if (currentIndex == -1) {
				Gdx.app.error("GDX", "SelectChapter.initUI():" + rot);
				
				GShapeSprite line = new GShapeSprite();
				line.createLine(x, y, nextX, nextY);
				addActor(line);
				
				GShapeSprite circle = new GShapeSprite();
				circle.createCircle(true, vec.x, vec.y, 5);
				addActor(circle);
				
				Gdx.app.error("GDX", "SelectChapter.initUI():" + spot.getId() + " : " + (i-1) + " x:" + spot.x + " y:" + spot.y);
			}


			
			addActor(bone);
		}

		// Gives every spot an icon, so star needs at least spots.size entries; chapter 0, i=3 with
		// a selectIndex of 3 is both unlocked and current.
		for (int i = 1; i <= spots.size; i++) {
			RankIcon icon = new RankIcon();

			int pos = currentIndex * 7 + i;
			icon.initIcon(this.simple, pos <= selectIndex, pos == selectIndex, star[i - 1], i);

			// Icons sit at the raw spot coordinates, while the path pieces above use the spots
			// shifted by offsetX and offsetY.
			icon.setPosition(spots.get(i - 1).getX(), spots.get(i - 1).getY());
			addActor(icon);
			rankIcons.add(icon);

			icon.addClickCallListener(new ClickCallListener<RankIcon>() {

				@Override
				public void clicked(RankIcon actor) {
					MS.playButton();
					// Reads the field at click time, so a later setCurrentIndex changes which
					// level a click opens; the mode passed is 1 for simple and 2 otherwise.
					int newIndex = SelectChapter.this.currentIndex * 7 + actor.getChildIndex();
					RoleUI ui = RoleUI.getRoleUI();
					ui.setClose(null);
					ui.showGoBattle(newIndex, SelectChapter.this.simple ? 1 : 2);
					ui.initUI();
					GameStage.addActor(ui, GameLayer.sprite);
				}
			});
		}
	}

	public void resetSelectInof() {
		// Fetches only once; later calls keep the first instance.
		if (selectInfo == null) {
			selectInfo = GameData.getSelectInfo();
		}
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void update() {
		int selectChapterChild = SelectInfo.getSelectChapterChild(simple);
		// Uses the child number from SelectInfo directly as a 0-based position in rankIcons, so it
		// must be below this chapter's spot count.
		rankIcons.get(selectChapterChild).updateCurrent();
	}
}
