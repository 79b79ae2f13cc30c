/*
 * A timed swipe overlay. About half a second after it starts acting, it reports start(true) and
 * registers a gesture listener on the stage root. For the next five seconds, throttled pan events
 * spawn rotated particles and record whether GameLogic.slidng accepted any swipe. end() then
 * detaches the listener, reports that result through the GRunnable and removes the group. Both
 * phases share the one timer, which act resets at each hand-over.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;

public class SlidingGroup extends UIFill {

	private GParticleSystem showAlienParticle;
	private GParticleSystem allScreen;
	private float prevX, prevY,timer=0;
	private final int TIME_END = 5;
	private boolean end;
	private boolean start;
	private GRunnable<Boolean> gRunnable;
	TextureActor textureActor;
	private final float interval = 0.08f;
	private float slidingTimer = 0;
	private boolean sliding = false;

	public SlidingGroup() {
		end = false;
		start = true;
	}

	ActorGestureListener actorGestureListener = new ActorGestureListener() {
		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			// slidingTimer only grows in act while end is true, so pans before start() are ignored
			// and later ones are sampled at most once per 0.08 s.
			if (slidingTimer >= interval) {
				if (GameLogic.slidng(prevX, prevY, x, y)) {
					sliding = true;
				}

				// The angle points from the new touch back toward the previous sample; e.g. moving
				// right gives atan2(0, negative) = 180 degrees.
				float angle = MathUtils.atan2(prevY - y, prevX - x) * MathUtils.radiansToDegrees;
				showAlienParticle.create(GameLogic.getEffectFS(), x, y).setRotation(angle);
				prevX = x;
				prevY = y;
				slidingTimer = 0;
			}
		}

		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Seeds the previous point so the first sampled pan is measured from where the finger
			// landed.
			prevX = x;
			prevY = y;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		}
	};

	private void end() {
		actorGestureListener.getGestureDetector().cancel();
		GameStage.getRoot().removeListener(actorGestureListener);
		if (gRunnable != null) {
			gRunnable.end(sliding);
		}
		remove();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		this.setX(Tools.setOffX);
		timer+=delta;
		if (end) {
			slidingTimer += delta;
			if (timer >= 5) {
				timer = 0;
				end();
			}
		}

		if (start && timer >= 0.5f) {
			timer = 0;
			start = false;
			start();
		}
	}

	@Override
	public void initUI() {
		clear();
		super.initUI();
		end = false;
		start = true;

		// Lowers the background set by UIFill.initUI from 0.7 to 0.5 opacity.
		bgActor.getColor().a = 0.5f;

		textureActor = new TextureActor(Tools.getImage(489));
		textureActor.setPosition(424 - textureActor.getWidth() / 2, 40);
		textureActor.setOrigin(Align.center);
		addActor(textureActor);

		showAlienParticle = GameAssist.getParticleSystem(15, 1, 10);
		allScreen = GameAssist.getParticleSystem(17);
	}
	
	public void setRun(GRunnable<Boolean> gRunnable) {
		this.gRunnable = gRunnable;
	}

	public void start() {
		if (gRunnable != null) {
			gRunnable.start(true);
		}
		Gdx.app.error("GDX", "SlidingGroup.start()");
		GameStage.getRoot().addListener(actorGestureListener);
		end = true;
		allScreen.create(this, 424, 240);

		Teaching.getTeaching().checkTeach(4, 18);
	}

}
