/*
 * A skill button that starts a cooldown when it is released over itself and a CheckUpListener
 * approves; the cooldown is shown as a shrinking pie and a countdown text. The input listener sets
 * isDown and over, and act uses them to show the pressed mask. act also advances the cooldown
 * timer each frame, while isAvailable refuses new touches until the timer reaches endTimer. With
 * the three-region constructor the children stack as background, pressed mask, pie and then text
 * on top.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.listener.CheckUpListener;

import java.text.DecimalFormat;

public class SkillButton extends Group {

	/**
	 * One decimal place, e.g. 12.4 seconds remaining.
	 */
	public static DecimalFormat df1 = new DecimalFormat("#0.0");

	private TextureActor bgActor;
	private boolean isDown;
	private boolean over;

	private boolean isAvailable = true;

	private CheckUpListener checkuplistener;

	/**
	 * Cooldown length in the units of act's delta; it is read every frame, so changing it
	 * mid-cooldown takes effect at once.
	 */
	private float endTimer = 15.5f;
	private ProgressCircle circle;// cooldown progress circle
	private float timer;

	private TextureActor downActor;// pressed mask
	private GTextActor progressText;// cooldown counting text
	
	private boolean pause;

	@Override
	public void act(float delta) {
		
		super.act(delta);
		
		if (downActor!=null) {
			// The mask shows only while the button is pressed and the pointer is still over it.
			downActor.setVisible(isGray());	
		}
		
		if (!(isAvailable)) { // if cd counting
			
			// While paused, the timer, the pie and the text all stay as they are.
			if (pause) return;

			timer += delta;
			// e.g. endTimer 15.5 and timer 3.1 give 80, so the pie shows 80 percent and the text
			// 12.4.
			float p = 100 - (timer * 100) / endTimer;
			circle.setPercentage(p);
			progressText.setText(df1.format(endTimer - timer));
			// Once the timer reaches the end, the pie and text are hidden and touches are accepted
			// again.
			if (timer >= endTimer) endCount();
		}
	}

	public SkillButton(TextureRegion bg, TextureRegion down, TextureRegion progress) {
		// The no-argument constructor runs first so the text child exists before setBgActor sizes
		// it.
		this();
		setBgActor(bg);
		setDownActor(down);
		setCircle(progress);
	}

	public SkillButton() {
		
		progressText = new GTextActor();
		progressText.setText("10.0");
		progressText.setAlignment(Align.center);
		progressText.setPosition(0, 30);
		progressText.setVisible(false);
		addActor(progressText);

		addListener(handleListener);
	}

	private void createCircle(TextureRegion texture){
		// The Helio extension uses a HelioProgressActor; otherwise a plain ProgressCircle is used.
		if("Helio".equals(GMessage.getMessage().extend())){
			HelioProgressActor hpA = new HelioProgressActor(texture);
			hpA.setTB(3, 7);
			circle=hpA;
		}
		else{
			circle=new ProgressCircle(texture);
			// The top-left alignment lowers the circle by its height and puts its origin on the
			// top edge; the scale of -1 then mirrors it about that edge back over the button,
			// flipping the wedge vertically, and moveBy shifts it up one pixel.
			circle.setOrigin(Align.topLeft);
			circle.setScaleY(-1);
			circle.moveBy(0, 1);
		}
		circle.setVisible(false);
		circle.getColor().a = 0.7f;
		// Prepared full and hidden; startCount shows it.
		circle.setPercentage(100);
		// Index 2 puts the pie above the background and the mask.
		addActorAt(2, circle);
	}

	private void endCount() {
		Gdx.app.debug("GDX", "SkillButton.endCount()");
		isAvailable = true;
		circle.setVisible(false);
		progressText.setVisible(false);
	}

	private boolean isGray() {
		return isDown && over;
	}

	private InputListener handleListener = new InputListener() {

		@Override
		public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
			over = true;
		}

		@Override
		public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
			over = false;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Returning false during cooldown leaves this touch untracked, so its touch-up never
			// reaches this listener and cannot start another cooldown.
			if (!isAvailable) return false;
			isDown = true;
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			isDown = false;
			// The skill fires only if the pointer is still over the button and the check accepts;
			// the cooldown starts before up is notified.
			if (over && checkuplistener != null && checkuplistener.check(event, x, y, pointer, button)) {
				startCount();
				checkuplistener.up(event, x, y, pointer, button);
			}
		}
		
	};

	public void cancel() {
		// Clearing over makes the next touch-up skip the skill.
		over = false;
	}
	
	public boolean isPause() {

		return pause;
	}
	
	private void startCount() {
		Gdx.app.debug("GDX", "SkillButton.startCount()");
		circle.setVisible(true);
		circle.setPercentage(100);
		// The next act replaces this text with the actual remaining time based on endTimer.
		progressText.setText("10.0");
		progressText.setVisible(true);
		isAvailable = false;
		// The timer restarts at zero, and isAvailable false makes act count down and touchDown
		// refuse touches.
		timer = 0;
	}
	
	public void setBgActor(TextureRegion bgRegion){
		
		if (bgActor==null){
			bgActor = new TextureActor(bgRegion);
			addActorAt(0, bgActor);
		}
		else bgActor.setRegion(bgRegion);
	
		// The group size and the text width follow the background; the text strip is 20 pixels
		// high.
		setSize(bgRegion.getRegionWidth(), bgRegion.getRegionHeight());
		progressText.setSize(bgRegion.getRegionWidth(), 20);
	}

	public void setCheckuplistener(CheckUpListener checkuplistener) {
		this.checkuplistener = checkuplistener;
	}

	/** sets the texture of the cooldown progress circle */
	public void setCircle(TextureRegion texture) {
		if(circle==null){
			createCircle(texture);
		}else{
			circle.setTexture(texture);
		}
	}
	
	public void setDownActor(TextureRegion down){
		
		if (downActor==null){
			
			downActor = new TextureActor(down);
			downActor.setVisible(false);
			downActor.getColor().a = 0.5f;
			addActorAt(1, downActor);
		}
		else{
			
			downActor.setRegion(down);
		}
	}
	
	public void setEndTimer(float endTimer) {
		this.endTimer = endTimer;
	}
	
	public void setPause(boolean pause) {

		this.pause = pause;
	}

}
