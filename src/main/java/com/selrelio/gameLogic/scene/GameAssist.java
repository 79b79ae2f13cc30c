/*
 * Builds short-lived visual feedback for the game scene: floating damage, crit and experience
 * numbers, coin and activity pickups that fly along Bezier paths, pop-up tips, shared button
 * factories and particle effects. Most effects are added to GameLogic.numberUi or to the top
 * GameLayer and carry an action sequence that ends in CustomActions.FreeActor(). Particle effects
 * go through getParticleSystem, which reuses the system registered under an index or builds one.
 * The combo counter keeps state in the static continuous field, which an event handler shows once
 * it reaches three and resets on request. Both fonts are loaded once and cached in static fields.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.action.CHBezierToAction;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GTools;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.FreeGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class GameAssist {
	/**
	 * Cached on the first getBitmapFont1 call; the skill font has its own field, although it loads
	 * the same file.
	 */
	private static BitmapFont bitmapFont;
	private static BitmapFont bitmapFontSkill;
	/**
	 * Combo count read by the event handler that iniContinuous registers; it is reset to zero by
	 * clearObject and by that event's what == 1 case.
	 */
	public static int continuous;

	/**
	 * Does nothing unless PopUp.isActivity() is true, and also returns when the weighted draw
	 * gives -1 or an index above 3. The index selects both the game activity and region 364 + ai.
	 * The pickup uses the same two-leg flight as addGold, with a particle under the icon.
	 */
	public static void addActivitys(float x, float y, int pos) {
		if (PopUp.isActivity()) {
			int ai = getActivtiy();
			if (ai < 0 || ai > 3) {
				return;
			}
			GameLogic.setActivity(ai);
			// Jitter is asymmetric (-30 to 40) so pickups scatter around the hit point rather than
			// stacking on it.
			float ox = x + MathUtils.random(-30, 40);
			float oy = y + MathUtils.random(-30, 40);
			FreeGroup group = FreeGroup.group();
			FreeActor gold = FreeActor.createTextureActor(region(364 + ai));
			GameParticle icon = getParticel(34, 1, 2);
			icon.scaleEffect(0.3f, 0.3f);
			icon.setPosition(20, 22);
			group.addActor(icon);
			group.addActor(gold);
			group.setPosition(ox, oy);

			{
				// pos mirrors the path horizontally; with pos = 1 the first leg ends 100 units
				// left of ox and the second 135 units left, and pos = -1 sends it to the right.
				Vector2 vector2 = new Vector2(ox - pos * 55, oy - 120);
				Vector2 vector3 = new Vector2(ox - pos * 100, oy);
				Vector2 vector23 = new Vector2(ox - pos * 110, oy - 80);
				Vector2 vector24 = new Vector2(ox - pos * 135, oy);
				Bezier<Vector2> bezier = new Bezier<Vector2>(vector2, vector3);
				Bezier<Vector2> bezier2 = new Bezier<Vector2>(vector23, vector24);
				// The second leg takes half the random duration, so the full flight lasts 0.75 to
				// 1.2 seconds.
				float duration = MathUtils.random(0.5f, 0.8f);
				group.addAction(Actions.sequence(CHBezierToAction.action(
						bezier, duration, Interpolation.linear),
						CHBezierToAction.action(bezier2, duration / 2,
								Interpolation.linear), CustomActions.FreeActor()));
			}

			GameLogic.numberUi.addActor(group);
		}
	}

	public static void addButtonParticle(int i, Group ba) {
		addParticle(i, ba, ba.getWidth() / 2, ba.getHeight() / 2, 1, 10);
	}

	public static void addButtonParticle(Group ba) {
		addParticle(31, ba, ba.getWidth() / 2, ba.getHeight() / 2, 1, 10);
	}

	public static void addBuySuccess(Group screen) {

	}

	/**
	 * Origin is centred before scaling, so the pop to 1.4 and back happens in place; the whole
	 * effect lasts 0.9 seconds before the group is freed.
	 */
	public static void addCritNumber(int i, float x, float y) {
		FreeActor icon = FreeActor.createTextureActor(region(408));
		GNumSprite num = GNumSprite.getNumSprite(region(410), i, 0, (byte) 0);
		FreeGroup group = buildNumber(icon, num);
		group.setOrigin(Align.center);
		group.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.3f),
				Actions.scaleTo(1f, 1f, 0.3f), Actions.moveBy(0f, -40, 0.3f),
				CustomActions.FreeActor()));

		group.setPosition(x, y);
		GameLogic.numberUi.addActor(group);
	}

	public static void addExpNumber(int i, float x, float y) {
		FreeActor icon = FreeActor.createTextureActor(region(380));
		GNumSprite num = GNumSprite.getNumSprite(region(379), "+" + i, "+",
				0, (byte) 0);
		FreeGroup group = buildNumber(icon, num);
		// buildNumber has already sized the group, so subtracting half its width centres the icon
		// and number on x.
		group.setPosition(x - group.getWidth() / 2, y);
		group.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveBy(0f, -50, 0.3f), CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(group);
	}

	/**
	 * Spawns g separate coins, each with its own jitter and random duration; g of zero or less
	 * adds nothing.
	 */
	public static void addGold(int g, float x, float y, int pos) {
		for (int i = 0; i < g; i++) {
			float ox = x + MathUtils.random(-30, 30);
			float oy = y + MathUtils.random(-30, 30);

			FreeActor gold = FreeActor.createTextureActor(region(450));
			gold.setPosition(ox, oy);
			Vector2 vector2 = new Vector2(ox - pos * 55, oy - 120);
			Vector2 vector3 = new Vector2(ox - pos * 100, oy);

			Vector2 vector23 = new Vector2(ox - pos * 110, oy - 80);
			Vector2 vector24 = new Vector2(ox - pos * 135, oy);

			Bezier<Vector2> bezier = new Bezier<Vector2>(vector2, vector3);
			Bezier<Vector2> bezier2 = new Bezier<Vector2>(vector23, vector24);
			float duration = MathUtils.random(0.5f, 0.8f);
			gold.addAction(Actions.sequence(CHBezierToAction.action(bezier,
					duration, Interpolation.linear),
					CHBezierToAction.action(bezier2, duration / 2,
							Interpolation.linear), CustomActions.FreeActor()));
			GameLogic.numberUi.addActor(gold);
		}
	}

	/**
	 * Crit hits only swap the digit image from region 381 to 382; the text and animation stay the
	 * same.
	 */
	public static void addHitNumber(int i, float x, float y, boolean crit) {
		int index = 381;
		if (crit) {
			index = 382;
		}
		GNumSprite num = GNumSprite.getNumSprite(region(index), i + "", "-",
				0, (byte) 4);
		num.setPosition(x, y);
		num.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveBy(0f, -50, 0.3f), CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(num);
	}

	public static GameParticle addParticle(int index, Group p, float x, float y) {
		return getParticleSystem(index, 1, 1).create(p, x, y);
	}

	/**
	 * i and j are used only if no particle system is registered under index yet.
	 */
	public static GameParticle addParticle(int index, Group p, float x,
			float y, int i, int j) {
		return getParticleSystem(index, i, j).create(p, x, y);
	}

	public static GameParticle addParticle(int index, Group group, float x,
			float y, boolean loop) {
		return addParticle(GParticleSystem.getGParticleSystem(index), group, x,
				y, loop);
	}

	/**
	 * The loop flag is set on the system before create. A null group creates the effect without a
	 * parent; a null system logs an error and returns null, so callers must check the result.
	 */
	public static GameParticle addParticle(GParticleSystem gs, Group group,
			float x, float y, boolean loop) {
		GameParticle gp = null;
		if (gs != null) {
			gs.setLoop(loop);
			if (group == null) {
				gp = gs.create(x, y);
			} else {
				gp = gs.create(group, x, y);
			}
		} else {
			Gdx.app.error("GDX", "GameLogic.addParticle() gs==null");
		}

		return gp;
	}

	/**
	 * Places the icon at the left and the number right after it; the group width is their sum and
	 * its height is the taller of the two. When the number is taller the icon is lifted so their
	 * top edges line up, e.g. icon height 30 and number height 40 give icon y = 10 and group
	 * height 40.
	 */
	private static FreeGroup buildNumber(TextureActor microImage,
			GNumSprite numSprite) {
		float h = microImage.getHeight();
		float w = microImage.getWidth();
		numSprite.setPosition(w, 0);
		w += numSprite.getWidth();

		float h2 = numSprite.getHeight();
		if (h < h2) {
			microImage.setY(h2 - h);
			h = h2;
		}

		FreeGroup group = FreeGroup.group();
		group.setSize(w, h);
		group.addActor(microImage);
		group.addActor(numSprite);
		return group;
	}

	public static void clearObject() {
		continuous = 0;
	}

	/**
	 * The 60-pixel borders of region 468 keep their size while the middle stretches to width by
	 * height; each call wraps the region in a new TextureRegion.
	 */
	public static NinePatchActor creatNinePatch(float width, float height) {
		NinePatchActor ba;
		NinePatch ninePatch = NinePatchActor.creatNinePatch(new TextureRegion(
				region(468)), 60, 60, 60, 60);
		ba = new NinePatchActor(ninePatch, 0f, 0f, width, height);
		return ba;
	}

	/**
	 * Same as creatNinePatch, but with region 469 and 30-pixel borders.
	 */
	public static NinePatchActor creatNinePatchSmal(float width, float height) {
		NinePatchActor ba;
		NinePatch ninePatch = NinePatchActor.creatNinePatch(new TextureRegion(
				region(469)), 30, 30, 30, 30);
		ba = new NinePatchActor(ninePatch, 0f, 0f, width, height);
		return ba;
	}

	/**
	 * Weighted random pick over the activity weights for the chapter of the current rank. With
	 * weights {2, 0, 3} the total is 5; a draw of 1 or 2 returns 0, and 3 to 5 returns 2, because
	 * a zero weight never raises the running sum. Returns -1 when every weight is zero.
	 */
	private static int getActivtiy() {
		int total = 0;
		int[] activitys = A.getActivity(SelectInfo
				.rankToChapter(GameLogic.getRank()));
		for (int i = 0; i < activitys.length; i++) {
			total += activitys[i];
		}
		if (total == 0) {
			return -1;
		}
		int randomInt = MathUtils.random(1, total);
		int rangeTotal = 0;
		for (int i = 0; i < activitys.length; i++) {
			rangeTotal += activitys[i];
			if (rangeTotal >= randomInt) {
				return i;
			}
		}
		return -1;
	}

	public static TextureButton getAllClose() {
		TextureButton button = new TextureButton(region(467), true, 1.1f);
		button.setName("close");
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playBlack();
			};
		});
		return button;
	}

	public static BitmapFont getBitmapFont1() {
		if (bitmapFont == null) {
			bitmapFont = GAssetsManager.getBitmapFont("font/font1.fnt");
		}
		return bitmapFont;
	}

	public static BitmapFont getBitmapFontSkill() {
		if (bitmapFontSkill == null) {
			bitmapFontSkill = GAssetsManager.getBitmapFont("font/font1.fnt");
		}
		return bitmapFontSkill;
	}

	/**
	 * Three control points form a quadratic curve that dips 220 units and lands 180 units right of
	 * the start; the full -360 rotation runs in parallel for the same 0.5 seconds, so the spin
	 * ends as the path does.
	 */
	public static Action getBoxAction(float x, float y) {
		Vector2 vector20 = new Vector2(x + 60, y - 220);
		Vector2 vector21 = new Vector2(x + 120, y - 220);
		Vector2 vector22 = new Vector2(x + 180, y);
		Bezier<Vector2> bezier = new Bezier<Vector2>(vector20, vector21,
				vector22);
		return Actions.parallel(CHBezierToAction.action(bezier, 0.5f,
				Interpolation.linear), Actions.rotateBy(-360, 0.5f));
	}

	/**
	 * Adds two particle effects, the default button particle and index 38, both centred on the
	 * button, before attaching the click sound.
	 */
	public static TouchButton getBuyButton() {
		TouchButton button = new TouchButton(region(590), region(591));
		button.setName("buy");
		addButtonParticle(button);
		addParticle(38, button, button.getWidth() * 2 / 4,
				button.getHeight() / 2, 1, 10);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playBuyButton();
			};
		});
		return button;
	}

	public static TouchButton getCancel() {
		TouchButton button = new TouchButton(region(608), region(609));
		button.setName("cancel");
		addButtonParticle(button);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playButton();
			};
		});
		return button;
	}

	public static TextureButton getCloseButton() {
		TextureButton button = new TextureButton(region(584), true, 1.1f);
		button.setName("close");
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playBlack();
			};
		});
		return button;
	}

	/**
	 * Unpacks an RGBA8888 int with one byte per channel, red in the top byte; 0xFF0000FF gives red
	 * 1, green 0, blue 0 and alpha 1. Unsigned shifts keep the top byte from sign-extending.
	 */
	public static Color getColor(int color) {
		return new Color(((color & 0xff000000) >>> 24) / 255f,
				((color & 0x00ff0000) >>> 16) / 255f,
				((color & 0x0000ff00) >>> 8) / 255f,
				(color & 0x000000ff) / 255f);
	}

	public static TouchButton getImmediatelyBuyButton() {
		TouchButton button = new TouchButton(region(603), region(604));
		button.setName("immediately buy");
		addButtonParticle(button);
		addParticle(38, button, button.getWidth() * 2 / 4,
				button.getHeight() / 2, 1, 10);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playBuyButton();
			};
		});
		return button;
	}

	public static TouchButton getMi1Button() {

		TouchButton button = new TouchButton(region(69), region(69));
		button.setName("IMG_MI1");
		addButtonParticle(button);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playButton();
			};
		});
		return button;
	}

	public static GameParticle getParticel(int index, float x, float y) {
		return getParticleSystem(index, 1, 1).create(x, y);
	}

	public static GameParticle getParticel(int index, float x, float y, int i,
			int j) {
		return getParticleSystem(index, i, j).create(x, y);
	}

	public static GameParticle getParticel(int index, int i, int j) {
		return getParticleSystem(index, i, j).create();
	}

	public static GParticleSystem getParticleSystem(int index) {
		return getParticleSystem(index, 1, 1);
	}

	/**
	 * Returns the registered system when there is one; otherwise it builds a new one with i and j.
	 */
	public static GParticleSystem getParticleSystem(int index, int i, int j) {
		GParticleSystem gp = GParticleSystem.getGParticleSystem(index);
		if (gp == null) {
			gp = new GParticleSystem(index, i, j);
		}
		return gp;
	}

	public static TouchButton getReceiveButton() {
		TouchButton button = new TouchButton(region(605), region(606));
		button.setName("receive");
		addButtonParticle(button);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playButton();
			};
		});
		return button;
	}

	public static TextureButton getSureButton() {
		TextureButton button = new TextureButton(region(589), true, 1.1f);
		button.setName("sure");
		button.addListener(new ClickListener() {
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				MS.playBlack();
			};
		});
		return button;
	}

	/**
	 * Creates the combo counter once, hidden, and registers an event that drives it, so this must
	 * run after GameLogic.numberUi exists.
	 */
	public static void iniContinuous() {
		final Group groups = new Group() {
			@Override
			public void act(float delta) {
				super.act(delta);
				// X is reapplied every frame so the counter follows changes to Tools.setOffX.
				this.setX(723 + Tools.setOffX);
			}
		};
		TextureActor texture = new TextureActor(region(407));

		texture.setPosition(44, 30);
		groups.addActor(texture);
		final GNumSprite num = GNumSprite.getNumSprite(region(409), 47, -3,
				(byte) 6);
		num.setPosition(33, 29);
		groups.addActor(num);
		groups.setY(105);
		groups.setSize(120, 70);
		groups.setOrigin(Align.center);
		groups.setVisible(false);
		GameLogic.numberUi.addActor(groups);
		GEvent event = GEvent.event(3);
		event.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData t) {
				switch (t.what) {
				case 0:
					// The counter only appears from three hits on; clearActions stops an
					// unfinished pop so each new hit restarts the scale animation from the start.
					if (continuous >= 3) {
						groups.setVisible(true);
						num.setNum(continuous);
						groups.clearActions();
						groups.addAction(Actions.sequence(Actions.scaleTo(1.4f,
								1.4f, 0.2f), Actions.scaleTo(1f, 1f, 0.1f)));
					}
					break;
				case 1:
					// Resets the count and hides the counter; clearObject resets the count but
					// leaves visibility as it is.
					continuous = 0;
					groups.setVisible(false);
					break;
				}

			}
		});
		GEvents.addEvent(event);
	}

	public static void initColos() {
		Colors.put("SN", GTools.getColor(-33597441));
		Colors.put("CD", GTools.getColor(-357892097));
		Colors.put("GD", GTools.getColor(-1));
		Colors.put("NL", GTools.getColor(-637577217));
		Colors.put("JC", GTools.getColor(1761213439));
	}

	public static TextureRegion region(int index) {
		return Tools.getImage(index);
	}

	/**
	 * A repeat count of -1 loops forever: every cycle waits 2.5 seconds, then rotates to 22
	 * degrees and moves down 12 units at the same time with damped easing.
	 */
	public static Action shakeAction() {
		return Actions.repeat(
				-1,
				Actions.delay(
						2.5f,
						Actions.parallel(CustomActions.rotateTo(22, 0.4f,
								CustomActions.damp3), CustomActions.goBy(0,
								-12, 0.4f, CustomActions.damp3))));
	}

	public static Action shakeAction2() {
		return Actions.repeat(-1, Actions.delay(2f,
				CustomActions.rotateTo(22, 0.4f, CustomActions.damp3)));
	}

	/**
	 * Shows a panel whose number starts at old and is animated by Util.changeNumAction with plus
	 * over 0.5 seconds, while the panel runs the shared rise-and-fade action.
	 */
	public static void tip(int old, int plus, float x, float y) {
		FreeGroup group = FreeGroup.group();
		FreeActor tip = FreeActor.createTextureActor(region(488));
		group.addActor(tip);
		group.setSize(tip.getWidth(), tip.getHeight());
		group.setPosition(x, y, Align.center);
		GNumSprite sprite = GNumSprite.getNumSprite(region(490), old, -4,
				(byte) 0);
		sprite.setWidth(60);
		sprite.setPosition(147, 11);
		sprite.addAction(Util.changeNumAction(sprite, old, plus, 0.5f));
		group.addActor(sprite);
		group.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, group);
	}

	public static void tip(TextureRegion region) {
		// Default position used by the single-argument tip overloads.
		tip(region, 424, 160);
	}

	public static void tip(TextureRegion region, float x, float y) {
		FreeActor tip = FreeActor.createTextureActor(region);
		tip.setPosition(x, y, Align.center);
		tip.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, tip);
	}

	public static void tip(String t) {
		tip(t, 424, 160);
	}

	/**
	 * The text fills the lower half of the panel's height, lifted 15 units and centred
	 * horizontally.
	 */
	public static void tip(String t, float x, float y) {
		FreeGroup group = FreeGroup.group();
		FreeActor tip = FreeActor.createTextureActor(region(492));
		group.addActor(tip);
		group.setSize(tip.getWidth(), tip.getHeight());
		group.setPosition(x, y, Align.center);
		GTextActor textActor = new GTextActor(getBitmapFont1());
		textActor.setSize(tip.getWidth(), tip.getHeight() / 2);
		textActor.setAlignment(Align.center);
		textActor.setY(15);
		textActor.setText(t);
		group.addActor(textActor);
		group.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, group);
	}

	/**
	 * Moves the tip 80 units over 0.5 seconds, fades it out over 0.4 seconds, then frees it; every
	 * tip overload uses this same sequence.
	 */
	private static Action upaAction() {
		return Actions.sequence(
				Actions.moveBy(0, -80, 0.5f, Interpolation.linear),
				Actions.alpha(0, 0.4f), CustomActions.FreeActor());
	}
}
