/*
 * Test scene for a monster: init builds a two-layer scrolling background and a menu button that
 * swaps back to MenuScreen. It also creates one alien, one enemy frozen on its attack1 animation,
 * and a particle effect that follows the mouse through gMouseMoved. After updating the enemy
 * skeleton, init logs the local and world transform of its mouthB bone. loadAssets queues eight
 * spine assets, a texture pack, three particle effects and a custom loader that initialises
 * GameData.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.enemy.EnemyState;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Bone;

public class MonsterScreen extends GScreen {
	/**
	 * Both fields are created in init. gMouseMoved moves gameParticle, so it depends on init
	 * having run first.
	 */
	GParticleSystem system;
	GameParticle gameParticle;

	@Override
	public void dispose() {
	}

	@Override
	public boolean gMouseMoved(InputEvent event, float x, float y) {
		gameParticle.setPosition(x, y);
		return super.gMouseMoved(event, x, y);
	}

	@Override
	public void init() {

		
		// bg5 scrolls at rate 0.5. bg4 groups three images at rate 0 and takes bg3's width. Both
		// go into an AutoBg of width 900.
		AutoBg.Bg bg5 = new AutoBg.Bg(Tools.getImage(5));
		bg5.setRate(0.5f);
		AutoBg.BgGroup bg4 = new AutoBg.BgGroup();
		bg4.setRate(0);

		AutoBg.Bg bg3 = new AutoBg.Bg(Tools.getImage(4));
		AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(2));
		bg2.setPosition(95, 380);
		AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(3));
		bg4.setWidth(bg3.getWidth());
		bg1.setPosition(745, 384);
		bg4.add(bg3, bg2, bg1);
		AutoBg bg = new AutoBg(900, bg5, bg4);
		GameStage.addToLayer(GameLayer.bottom, bg);

		TextureButton menuButton = new TextureButton(Tools.getImage(404));
		menuButton.setPosition(760, 10);

		menuButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Switches screen on touchDown rather than on release, building a new MenuScreen
				// each time.
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
				return true;
			}

		});

		// Game logic is initialised before the alien and enemy are created from it.
		GameLogic.initGameLogic();

		Alien alien = GameLogic.createAlien(0);
		alien.setPosition(700, 340);
		GameLogic.addlien(alien);

		Enemy enemy = GameLogic.creatEnemy(new EnemyData(2, 1, 1, 1));
		enemy.setPosition(300, 340);
		// attack1 is set to loop, and stop() then halts it in place.
		enemy.setAnimation(EnemyState.attack1,true);
		enemy.stop();
		GameStage.addToLayer(GameLayer.ui, enemy, menuButton);
		// The world transform is updated first so the bone world values logged below are current.
		// findBone needs the skeleton to contain a bone named mouthB.
		enemy.getSkeleton().updateWorldTransform();
		Bone b = enemy.getSkeleton().findBone("mouthB");
		Gdx.app.debug("GDX", "MonsterScreen.init() A:" + b.getA() + " B:" + b.getB() + " C:" + b.getC() + " D:" + b.getD());
		Gdx.app.debug("GDX", "MonsterScreen.init() R:" + b.getRotation() + " SX:" + b.getScaleX() + " SY:" + b.getScaleY() + " X:" + b.getX()
              +" Y:" + b.getY() );
		Gdx.app.debug("GDX", "MonsterScreen.init() WRX:" + b.getWorldRotationX() +" WRY:" + b.getWorldRotationY()
         +" WSX:" + b.getWorldScaleX() +" WSY:" + b.getWorldScaleY() +" WSX:" + Math.signum(b.getWorldScaleX()) +" WSY:" + Math.signum(b.getWorldScaleY())
         +" WX:" + b.getWorldX() +" WY:" + b.getWorldY() );
	
		
	    system = new GParticleSystem(8, 1, 2);
		gameParticle = system.create(GameLayer.top.getGroup(), 400, 200);
		gameParticle.setTransform(false);
		gameParticle.setSize(50, 50);
		gameParticle.setOrigin(25, 25);
		// The effect point matches the origin, the centre of the 50 by 50 particle actor.
		gameParticle.setEffectXY(25, 25);
		gameParticle.debug();

		Array<Integer> a = new Array<>();
		a.contains(1, true);
	}

	/**
	 * Returns a new 100 by 20 solid red texture for the caller to dispose.
	 */
	public static Texture getPixmap(float number) {
		Pixmap pixmap = new Pixmap(100, 20, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.RED);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}

	@Override
	public void loadAssets() {
		// Queues spine assets 11 through 18.
		for (int i = 0; i < 8; i++) {
			GAssetsManager.loadSpine(i + 11);
		}

		
		Tools.loadPackTextureRegion(7);
		Tools.loadParticleEffect(3);
		Tools.loadParticleEffect(8);
		Tools.loadParticleEffect(9);

		// The custom loader runs GameData.initGameData and returns true as the loaded object for
		// the key gameData.
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String fileName, FileHandle handle) {
				GameData.initGameData();
				return true;
			}

		});

	}

}
