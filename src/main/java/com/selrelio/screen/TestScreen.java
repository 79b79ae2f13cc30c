/*
 * Builds a test scene: loadAssets queues spine, texture-pack and game-data loads, then init stacks
 * a scrolling background on the bottom layer and places a Rule and a RuleGroup on the max layer.
 * Key presses go to the Rule before the base handling, so gKeyDown depends on init having created
 * it.
 */
package com.selrelio.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

public class TestScreen extends GScreen
{

	AutoBg	auto;
	Rule	rule;
	private Array<SpineActor>	spines;
	/**
	 * RX and RY are the point at which init asks the Rule to show itself.
	 */
	private final int			RX	= 200;
	private final int			RY	= 200;

	public TestScreen()
	{
		spines = new Array<>(4);

	}

	@Override
	public void dispose()
	{
	}

	@Override
	public boolean gKeyDown(int keycode)
	{
		// rule is first assigned in init, so init must run before any key press reaches this
		// method.
		rule.setKeyDown(keycode);
		return super.gKeyDown(keycode);
	}

	@Override
	public void init()
	{
		AutoBg.Bg b1 = new AutoBg.Bg(Tools.getImage(5));
		b1.setRate(0.5f);
		AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();
		// The backdrop b1 is given rate 0.5 and the group of b2, b3 and b4 rate 0; AutoBg receives
		// both along with 900.
		bgGroup.setRate(0);
		AutoBg.Bg b2 = new AutoBg.Bg(Tools.getImage(4));
		AutoBg.Bg b3 = new AutoBg.Bg(Tools.getImage(2));
		b3.setPosition(95, 380);
		AutoBg.Bg b4 = new AutoBg.Bg(Tools.getImage(3));
		// The group's width is copied from b2 alone, not from the placed b3 and b4.
		bgGroup.setWidth(b2.getWidth());
		b4.setPosition(745, 384);
		bgGroup.add(b2, b3, b4);
		AutoBg autoBg = new AutoBg(900, b1, bgGroup);
		GameStage.addToLayer(GameLayer.bottom, autoBg);

		rule = new Rule();
		rule.setShowPostion(RX, RY);
		GameStage.addToLayer(GameLayer.max, rule);
		RuleGroup r = new RuleGroup();
		r.setPosition(100, 100);
		GameStage.addToLayer(GameLayer.max, r);
	}

	@Override
	public void loadAssets()
	{
		GAssetsManager.loadSpine(8);
		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");
		Tools.loadPackTextureRegion(7);
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad()
		{

			@Override
			public Object load(String fileName, FileHandle file)
			{
				// The loader only runs GameData.initGameData and returns true as its result.
				GameData.initGameData();
				return true;
			}
		});

	}

}
