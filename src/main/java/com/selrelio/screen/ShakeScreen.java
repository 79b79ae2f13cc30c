/*
 * Demo for a screen shake: two sliders set the amplitude in pixels and the repeat count, and a
 * markup-colored text actor shows both. Pressing SPACE runs that shake on the stage, while A
 * spawns particle effect 13. init also shows a background image, a SlideProgress bar and a colored
 * label. loadAssets queues the font, textures, particle effect and spine assets these use.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.SlideProgress;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class ShakeScreen extends GScreen {
    /**
     * Template whose ZF and CS placeholders showText replaces. The bracket tags are font markup,
     * and they render only because init enables markupEnabled on the font.
     */
    private final String context = "振幅:[RED]ZF[]像素\n" +
            "次数:[RED]CS[]次";
	/**
	 * Shake amplitude in pixels, kept in step with zfSlider, while cs is the repeat count kept in
	 * step with csSlider.
	 */
	private int zf = 5;
	BitmapFont font;
	private String showText(int zf, int cs) {
		return context.replace("ZF", zf + "").replace("CS", cs + "");
	}

	private int cs = 3;


	@Override
	public void dispose() {
	}
    @Override
    public boolean gKeyDown(int keycode) {
        switch (keycode)
        {
        case Keys.SPACE:
            // Each cycle moves the stage on the y axis by +zf, -zf, -zf, +zf in 0.015 s steps, so
            // it ends where it began. With zf=5 and cs=3, the stage swings 5 px each way three
            // times over 0.18 s. A second press during a shake stacks another action, which still
            // nets zero.
            GameStage.getStage().addAction(
                    Actions.repeat(cs, Actions.sequence(
                             Actions.moveBy(0, zf, 0.015f, Interpolation.bounceOut),
                             Actions.moveBy(0, -zf, 0.015f, Interpolation.bounceOut),
                             Actions.moveBy(0, -zf, 0.015f, Interpolation.bounceOut),
                             Actions.moveBy(0,  zf, 0.015f, Interpolation.bounceOut)
                            ))
                         );
        	break;
        case Keys.A:
            GameAssist.addParticle(13, GameLayer.sprite.getGroup(), 400, 200, true);
        }
        return super.gKeyDown(keycode);
    }
	@Override
	public void init() {
		new GParticleSystem(13);
		
		Image bg = new Image(Tools.getImage(4));	
		GameStage.addActor(bg, GameLayer.bottom);
		
		font =	GAssetsManager.getBitmapFont("font/font1.fnt");
		// Enabling markup on this shared font also affects the label below, which uses the same
		// font.
		font.getData().markupEnabled = true;
		final GTextActor actor = new GTextActor(font);
		actor.setText(showText(zf,cs));
		actor.setPosition(200, 200);
		
		TextureRegionDrawable drawable = MenuScreen.getRegionDrawable(2, 10, Color.RED);
		TextureRegionDrawable drawable2 = MenuScreen.getRegionDrawable(10, 12, Color.WHITE); 
		// Both sliders share this style. getRegionDrawable gives each drawable a top height of 20
		// and a left width of 5.
		Slider.SliderStyle s = new Slider.SliderStyle(drawable, drawable2);
		
		final Slider zfSlider = new Slider(1, 50, 1, false, s);
		zfSlider.setValue(zf);
		zfSlider.setPosition(200, 300);
		
		final Slider csSlider = new Slider(1, 10, 1, false, s);
		// The values are set before the listeners are attached, so these calls do not fire
		// changed.
		csSlider.setValue(cs);
		csSlider.setPosition(200, 320);
		csSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor2) {
				// The slider step is 1, so the int cast keeps the whole value.
				cs = (int) csSlider.getValue();
				actor.setText(showText(zf,cs));
			}

		});
		
		zfSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor2) {
				zf = (int) zfSlider.getValue();
				actor.setText(showText(zf,cs));
			}
		});
		
		GameStage.addToLayer(GameLayer.top, zfSlider,csSlider,actor);
		
		SlideProgress slideBar = new SlideProgress(Tools.getImage(483), Tools.getImage(475), Tools.getImage(476));
		slideBar.setMax(0, 1, 0.01f);
		slideBar .debugAll();
		slideBar.setPosition(250, 100);
		slideBar.setValue(0.5f);

        Label.LabelStyle ls = new Label.LabelStyle(font, Color.WHITE);
        Label label = new Label("雷古曼，把太古教授之前做好的[RED]爆裂飞镖[][WHITE]\n拿出来！" ,ls);
	    label.setPosition(400, 100);
	    label.setWrap(false);
	    label.debug();
	    GameStage.addToLayer(GameLayer.top,label);
	}

	@Override
	public void loadAssets() {
		// The font that init fetches with getBitmapFont is queued here, along with texture 4 for
		// the background and particle 13 for the A key.
		GAssetsManager.loadSpine(8);
		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");
		GAssetsManager.loadSpine("Skill");
		Tools.loadTextureRegion(4);
		Tools.loadParticleEffect(13);
		Tools.loadPackTextureRegion(7);
	    GAssetsManager.loadBitmapFont("font/font1.fnt");
	}

}
