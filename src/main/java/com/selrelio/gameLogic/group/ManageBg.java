/*
 * Builds one of three layered backgrounds by id, and unknown ids fall back to the first set. Each
 * set pairs a far layer at rate 0.5 with a BgGroup at rate 0 that is made from child images. The
 * id last passed to getBg is remembered, so unloadBg frees that set's texture regions. Before any
 * getBg call the id is 0, so unloadBg unloads the default set.
 */
package com.selrelio.gameLogic.group;

import com.selrelio.gameLogic.group.AutoBg.Bg;
import com.selrelio.gameLogic.group.AutoBg.BgGroup;
import com.selrelio.tools.Tools;

public final class ManageBg {

	private static int bgId;
	
	private static AutoBg bg1(float mapWidth) {
		Bg bg1 = new Bg(Tools.getImage(5));
	
		// Moves by half the scroll offset.
		bg1.setRate(0.5f);
		BgGroup group1 = new BgGroup();
		// Rate 0 means the group does not move with the offset, and its count becomes
		// ceil(mapWidth/width + 1).
		group1.setRate(0f);
		Bg group11 = new Bg(Tools.getImage(4));
		Bg group12 = new Bg(Tools.getImage(2));
		// Child positions are relative to the group's origin.
		group12.setPosition(25, 361);
		Bg group13 = new Bg(Tools.getImage(3));
		group13.setPosition(650, 361);
		// The group has no region of its own, so its tile width must be set from its widest base
		// image before AutoBg computes count.
		group1.setWidth(group11.getWidth());
		group1.add(group11, group12, group13);
		
		return new AutoBg(mapWidth, bg1, group1);
	}

	private static AutoBg bg2(float mapWidth) {
		Bg bg2 = new Bg(Tools.getImage(8));
		bg2.setRate(0.5f);
		BgGroup group2 = new BgGroup();
		group2.setRate(0f);
		Bg group21 = new Bg(Tools.getImage(7));
		Bg group22 = new Bg(Tools.getImage(6));
		group22.setPosition(0, 380);
		group2.setWidth(group21.getWidth());
		group2.add(group21, group22);
		return new AutoBg(mapWidth, bg2, group2);
	}
	private static AutoBg bg3(float mapWidth) {
		Bg bg2 = new Bg(Tools.getImage(12));
		bg2.setRate(0.5f);
		BgGroup group2 = new BgGroup();
		group2.setRate(0f);
		Bg group21 = new Bg(Tools.getImage(11));
		group2.setWidth(group21.getWidth());
		group2.add(group21);
		return new AutoBg(mapWidth, bg2, group2);
	}

	public static AutoBg getBg(int bgId,float mapWidth) {
		AutoBg loop;
		switch (bgId) {
		case 2:
			loop = bg2(mapWidth);
			break;
		case 3:
			loop = bg3(mapWidth);
			break;
		default:
			loop = bg1(mapWidth);
			break;
		}
		// Recorded so that unloadBg knows which images belong to the current background.
		ManageBg.bgId = bgId;
		return loop;
	}

	public static void unloadBg() {
		// The image ids in each case must match those used by the builder for that id.
		switch (bgId) {
		case 2:
			Tools.unloadTextureRegion(6);
			Tools.unloadTextureRegion(7);
			Tools.unloadTextureRegion(8);
			break;
		case 3:
			Tools.unloadTextureRegion(11);
			Tools.unloadTextureRegion(12);
			break;
		default:
			Tools.unloadTextureRegion(5);
			Tools.unloadTextureRegion(4);
			Tools.unloadTextureRegion(3);
			Tools.unloadTextureRegion(2);
			break;
		}
	}
}
