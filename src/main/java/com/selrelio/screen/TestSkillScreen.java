/*
 * Demonstrates skill animations: after loadAssets queues spines, a particle effect, a texture pack
 * and game data, init builds a scrolling background, an alien, a "Skill" spine overlay at the same
 * point, a button back to the menu and a counting-down progress bar. Keys A, S, D and F start
 * skill1 to skill4 on the alien together with gingaSkill1 to gingaSkill4 on the overlay. Spine
 * listeners then take over: an alien animation other than idle returns to idle when it completes,
 * and an "effects" event from the overlay replaces the particle and, a second later, shows the
 * background that skill 4 hid.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

public class TestSkillScreen extends GScreen
{

	private Alien				alien;
	AutoBg						autoBg;
	Rule						rule;
	/**
	 * Overlay whose "effects" events drive the particles and the return of the background.
	 */
	private SpineActor			skill;
	GParticleSystem				system;
	/**
	 * Latest particle created from system; the previous one is taken off the ui layer each time a
	 * new one is made.
	 */
	GameParticle				gameParticle;

	@Override
	public void dispose()
	{

	}

	@Override
	public boolean gKeyDown(int keycode)
	{
		rule.setKeyDown(keycode);
		// Keys other than A, S, D and F leave index at 0, which the range check below sends
		// straight to the base handler.
		int index = 0;
		AlienState state = AlienState.skill1;
		switch (keycode)
		{
		case Keys.A:
			index = 1;
			break;
		case Keys.S:
			index = 2;
			state = AlienState.skill2;
			break;
		case Keys.D:
			index = 3;
			state = AlienState.skill3;
			break;
		case Keys.F:
			index = 4;
			state = AlienState.skill4;
			break;
		default:
			break;
		}

		// Only indices 1 to 4 go further; for example G leaves index 0 and just falls through to
		// super.
		if (index <= 0 || index >= 5)
			return super.gKeyDown(keycode);
		// A skill still playing blocks a new one; a finished skill, or any animation without
		// "skill" in its name such as idle, lets it start.
		if (alien.getCurrentName().contains("skill") && !alien.isEnd())
			return super.gKeyDown(keycode);
		if (index == 4)
		{
			// Skill 4 hides the background; the delayed action attached to the particle from the
			// effects event shows it again.
			autoBg.setVisible(false);
		}
		alien.setAnimation(state, true);
		// Track 0 of the overlay plays the clip numbered like the key, for example D gives
		// gingaSkill3, without looping.
		skill.setAnimation(0, "gingaSkill" + index, false);

		return super.gKeyDown(keycode);
	}

	@Override
	public void init()
	{
		AutoBg.Bg b1 = new AutoBg.Bg(Tools.getImage(5));
		b1.setRate(0.5f);
		AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();
		bgGroup.setRate(0);
		AutoBg.Bg b2 = new AutoBg.Bg(Tools.getImage(4));
		AutoBg.Bg b3 = new AutoBg.Bg(Tools.getImage(2));
		b3.setPosition(95, 380);
		AutoBg.Bg b4 = new AutoBg.Bg(Tools.getImage(3));
		bgGroup.setWidth(b2.getWidth());
		b4.setPosition(745, 384);
		bgGroup.add(b2, b3, b4);
		autoBg = new AutoBg(900, b1, bgGroup);
		GameStage.addToLayer(GameLayer.bottom, autoBg);

		rule = new Rule();
		rule.setShowPostion(440, 400);
		GameStage.addToLayer(GameLayer.max, rule);
		AttackButton b = new AttackButton(Tools.getImage(500));
		b.setPosition(300, 300);
		b.setCheckuplistener(new CheckUpListener.CheckUpAdapter()
		{
			@Override
			public void up(InputEvent event, float x, float y, int pointer, int button)
			{
			}
		});
		MoveButton m1 = new MoveButton(Tools.getImage(412), Tools.getImage(413), Tools.getImage(411));
		m1.setPosition(10, 360);
		system = new GParticleSystem(3, 1, 10);
		alien = GameLogic.createAlien(0);
		alien.setAnimation(AlienState.idle, true);
		alien.setPosition(424, 340);
		alien.addStateListener(new AnimationState.AnimationStateAdapter()
		{
			@Override
			public void complete(AnimationState.TrackEntry entry)
			{
				// Once a skill completes the alien falls back to idle, set without looping.
				if (!alien.isState(AlienState.idle))
				{
					alien.setAnimation(AlienState.idle, false);
				}
			}
		});

		// The world transform is updated first so the bone's world coordinates logged below come
		// from the posed skeleton.
		alien.getSkeleton().updateWorldTransform();
		Bone bone = alien.getSkeleton().findBone("X");
		Gdx.app.debug("GDX", "TestSkillScreen.init() " + (bone == null));
		Gdx.app.debug("GDX", "TestSkillScreen.init() " + bone.getWorldX() + " " + bone.getWorldY());
		skill = new SpineActor("Skill");
		// Same point as the alien, so the overlay lines up with it.
		skill.setPosition(424, 340);
		skill.setAnimation(0, "stand", false);
		skill.addStateListener(new AnimationState.AnimationStateAdapter()
		{
			@Override
			public void event(AnimationState.TrackEntry entry, Event event)
			{

				// Only events named effects react; any other spine event on the overlay is
				// ignored.
				if ("effects".equals(event.getData().getName()))
				{
					// Removing the previous particle first keeps only the newest particle from
					// this listener on the ui layer.
					GameStage.removeActor(GameLayer.ui, gameParticle);
					gameParticle = system.create(440, 280);
					gameParticle.setLoop(false);
					System.out.println("TestSkillScreen.init().new AnimationStateAdapter() {...}.event()" + System.currentTimeMillis());
					// Once the 1-second delay ends, the simple action makes the background visible
					// again and returns true.
					gameParticle.addAction(Actions.delay(1.0f, (GSimpleAction.simpleAction(new GSimpleAction.GActInterface()
					{
						@Override
						public boolean run(float delta, Actor actor)
						{
							autoBg.setVisible(true);
							return true;
						}
					}))));
					GameStage.addToLayer(GameLayer.ui, gameParticle);
				}
			}
		});
		GameStage.addToLayer(GameLayer.ui, alien, skill);
		TextureButton t2 = new TextureButton(Tools.getImage(404));
		t2.setPosition(760, 10);
		t2.addListener(new InputListener()
		{
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{

				// Touching the button switches to MenuScreen with a one-unit fade; returning true
				// claims the touch.
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
				return true;
			}
		});
		GameStage.addToLayer(GameLayer.ui, t2);

		AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(405));
		AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(406));
		bg1.setPosition(0, 10);
		// bg1 sits 10 units above bg2 and is set to cycle; the 500 by 30 group uses rate 1, with
		// bg2 at 0.7 and bg1 at 1.
		bg1.setCycle(true);
		AutoBg.BgGroup group = new AutoBg.BgGroup();
		group.setWidth(500);
		group.setHeight(30);
		group.add(bg2, bg1);
		group.setRate(1);
		bg2.setRate(0.7f);
		bg1.setRate(1);
		GProgressActor pro = new GProgressActor(Tools.getImage(402), Tools.getImage(415), Tools.getImage(416), Tools.getImage(417), Tools.getImage(418), Tools.getImage(419));
		pro.setFgXY(8, 20);
		pro.setLeft(true);
		// With max 100 the countdown below starts the bar full.
		pro.setMax(100);
		pro.setPosition(300, 200);
		pro.setChangeListener(new GProgressActor.ProgressChange()
		{

			@Override
			public void change(int progress)
			{
				Gdx.app.debug("GDX", "TestSkillScreen.init().new ProgressChange() {...}.change() " + progress);
			}

			@Override
			public void end()
			{
				Gdx.app.debug("GDX", "TestSkillScreen.init().new ProgressChange() {...}.end()");
			}
		});
		pro.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface()
		{
			// timer accumulates frame time between steps; count is the next progress value to set.
			float	timer	= 0;
			int		count	= 100;

			@Override
			public boolean run(float delta, Actor actor)
			{
				timer += delta;
				// Each step waits until more than 0.5 s has built up; resetting timer to 0 drops
				// the overshoot, so a step takes slightly over half a second.
				if (timer > 0.5)
				{
					timer = 0;
					pro.setProgress(count);
					count--;
					Gdx.app.debug("GDX", "TestSkillScreen.init().new GActInterface() {...}.run()" + pro.getPercentX());
				}
				// Values 100 down to -5 are set, 106 steps in all; after -5 count becomes -6 and
				// run returns true, about 53 seconds after start.
				return count < -5 ? true : false;
			}
		}));
		GameStage.addToLayer(GameLayer.ui, pro);
	}

	@Override
	public void loadAssets()
	{
		GAssetsManager.loadSpine(8);
		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");
		// The Skill spine and particle effect 3 are queued here because init builds the Skill
		// actor and a particle system.
		GAssetsManager.loadSpine("Skill");
		Tools.loadParticleEffect(3);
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
