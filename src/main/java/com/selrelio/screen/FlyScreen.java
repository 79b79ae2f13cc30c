/*
 * Test screen that assembles two AutoBg backgrounds, a Rule overlay, attack and move buttons, a
 * spine actor, an enemy and a back button, then posts one custom GEvent. The D key or an
 * attack-button release calls fly. R, or a double direction on the move button, puts the actor
 * back at (100, 340) in the looping Stand animation. LEFT and RIGHT shift the stage by 15.
 * loadAssets queues the spine data, texture pack 7 and a "gameData" loader whose work is calling
 * GameData.initGameData.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.enemy.EnemyState;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

public class FlyScreen extends GScreen
{

	@Override
	public void dispose()
	{
	}

	SpineActor actor;
	Rule rule;

	/**
	 * Holds the second AutoBg. init declares a local with the same name for the first one,
	 * shadowing this field.
	 */
	AutoBg auto;

	/**
	 * Passed to rule.setShowPostion.
	 */
	private final int RX = 440;
	private final int RY = 300;

	@Override
	public boolean gKeyDown(int keycode)
	{

		// Every key goes to rule before the switch, including keys the switch ignores.
		rule.setKeyDown(keycode);

		switch (keycode)
		{
		case Keys.D:
			fly();
			break;

		case Keys.LEFT:
			// Each press shifts the whole stage 15 units.
			GameStage.translate(-15, 0);
			break;

		case Keys.RIGHT:
			GameStage.translate(15, 0);
			break;

		case Keys.R:
			// Same position and looping animation that init and doubleDirection use.
			actor.setPosition(100, 340);
			actor.setAnimation(0, "Stand", true);
			break;
		}
		return super.gKeyDown(keycode);
	}
	public FlyScreen()
	{
	}

	@Override
	public void init()
	{
		AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(5));
		bg.setRate(0.5f);

		AutoBg.BgGroup group = new AutoBg.BgGroup();
		group.setRate(0);

		AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(4));
		AutoBg.Bg bg3 = new AutoBg.Bg(Tools.getImage(2));
		bg3.setPosition(95, 380);
		AutoBg.Bg bg4 = new AutoBg.Bg(Tools.getImage(3));
		// The group width comes from bg2, with bg3 and bg4 placed at fixed offsets inside it.
		group.setWidth(bg2.getWidth());
		bg4.setPosition(745, 384);
		group.add(bg2, bg3, bg4);

		AutoBg auto = new AutoBg(900,bg,group);
		GameStage.addToLayer(GameLayer.bottom, auto);

		rule = new Rule();
		rule.setShowPostion(RX, RY);
		GameStage.addToLayer(GameLayer.max,rule);

		AttackButton attack = new AttackButton(Tools.getImage(500));
		attack.setPosition(750, 400);
		// Releasing the attack button runs the same fly as the D key.
		attack.setCheckuplistener(new CheckUpListener.CheckUpAdapter()
		{
			public void up(InputEvent event, float x, float y, int pointer, int button)
			{
				fly();
			}
		});

		MoveButton mb = new MoveButton(Tools.getImage(412),Tools.getImage(413),Tools.getImage(411));
		mb.setPosition(10, 360);
		mb.setButtonListener(new DirButtonListener() {


			@Override
			public void stop(InputEvent event, float x, float y) {

			}

			@Override
			public void direction(InputEvent event, float x, float y, int diretion) {

			}

			@Override
			public void doubleDirection(InputEvent event, float x, float y, int diretion) {
				// Same reset as the R key.
				actor.setPosition(100, 340);
				actor.setAnimation(0, "Stand", true);
			}
		});

		GameStage.addToLayer(GameLayer.ui, attack,mb);

		// The spine name matches the one queued by name in loadAssets.
		actor = new SpineActor("moster_01");
		actor.setName("actor");
		actor.setFlipX(true);
		actor.setScale(0.7f);
		actor.setPosition(100, 340);

		TextureButton fh = new TextureButton(Tools.getImage(404));

		GameLogic.addlien(GameLogic.createAlien(0));

		Enemy enemy = GameLogic.creatEnemy(new EnemyData(0, 1, 2, 1));
		enemy.setAnimation(EnemyState.attack1, true);
		enemy.setPosition(400, 400);
		GameStage.addToLayer(GameLayer.ui, enemy);

		fh.setPosition(760, 10);
		fh.addListener(new InputListener()
		{
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// The switch happens on press, not release. The new MenuScreen fades in over the
				// value passed to GTransitionFade.init.
				GMain. getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));

				return true;
			}
		});

		GameStage.addToLayer(GameLayer.ui, actor, fh);

		AutoBg.Bg bg5 = new AutoBg.Bg(Tools.getImage(405));
		AutoBg.Bg bg6 = new AutoBg.Bg(Tools.getImage(406));
		bg6.setPosition(0, 10);
		// Only bg6 is set to cycle.
		bg6.setCycle(true);


		AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();
		bgGroup.setWidth(500);
		bgGroup.setHeight(30);
		bgGroup.add(bg5,bg6);

		bgGroup.setRate(1);
		bg5.setRate(0.7f);
		bg6.setRate(1);

		// The field gets this second background, placed at (150, 200) on the bottom layer.
		this.auto = new AutoBg(900, bg5,bg6);
		this.auto.setPosition(150, 200);
		GameStage.addToLayer(GameLayer.bottom, this.auto);



		// The callback logs the data's toString at debug level. notice is then called on the same
		// event with data whose toString is the custom label.
		GEvent event = GEvent.event(1);
		event.setExecute(new GEvent.Execute<GEventData>() {
			@Override
			public void execute(GEventData data) {
				Gdx.app.debug("GDX", "FlyScreen.init().new Execute() {...}.execute() "+data.toString());
			}
		});

		event.notice(1, new GEventData() {

			@Override
			public String toString() {

				return "自定义事件";
			}


			@Override
			public void reset()
			{

			}
		});
	}

	public void fly()
	{

		actor.setAnimation(0, "Fall2", false);
		// setAnimation must come first so track 0 holds Fall2. Dividing its end time by the time
		// scale gives real seconds, e.g. 1.2 at scale 0.5 gives 2.4.
		float duration = actor.getAnimationState().getCurrent(0).getAnimationEnd() / actor.getTimeScale();
		float x = actor.getX();
		float y = actor.getY();
		Vector2 start = new Vector2(100 + x, y - 100);
		Vector2 control1 = new Vector2(250 + x, y - 100);
		Vector2 control2 = new Vector2(300 + x, y);
		Bezier<Vector2> bez = new Bezier<Vector2>(start,control1,control2);

		Actions.moveBy(25,0,0.3f);
		// The 300-unit move with fade easing takes the same duration, so it ends with Fall2, e.g.
		// from x 100 to 400.
		actor.addAction(Actions.moveBy(300, 0, duration, Interpolation.fade));

	}



	@Override
	public void loadAssets()
	{
		// Spine data is queued both by index 8 and by the name the actor uses.
		GAssetsManager.loadSpine(8);
		GAssetsManager.loadSpine("moster_01");

		Tools.loadPackTextureRegion(7);
		// The returned true is a placeholder value. What matters is the call to
		// GameData.initGameData.
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String fileName, FileHandle file) {
				GameData.initGameData();
				return true;
			}
		});
	}

}
