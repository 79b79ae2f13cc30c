/*
 * Enemy projectile flying at 500 per second whose large variant can strike more than once. Each
 * setCanHit call on a non-small bullet counts a strike in index and starts a 0.1 second timer.
 * When the timer runs out, act turns hitting back on, as long as index is at most 3.
 */
package com.selrelio.gameLogic.act.bullet;

import com.badlogic.gdx.Gdx;
import com.selrelio.Particle.GameParticle;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;

public class Enemy12Bullet extends Bullet {

	private boolean start;
	final int width =  126*1;
	final int height = (int) (200*1f);
	
	private boolean isSmal=true;
	private final float IN=0.1f;
	
	public Enemy12Bullet() {
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Replaces the position set by super.act so the 126 by 200 box is centred on x and hangs
		// below y; x 300 and y 400 give a box corner at 237, 200.
		atkRect.setPosition(x-width/2, y-  height);
		if(isSmal||isDie()||bulletActor==null)return;
		if(!start||index>3)return;
		timer+=delta;
		if(timer>=IN){
			// Calls the base setter directly so turning hitting back on does not count as another
			// strike.
			super.setCanHit(true);
			start=false;
		}
	}

	/**
	 * 
	 * @param x
	 *            坐标(中间坐标)
	 * @param y
	 * @param distance
	 *            飞行距离
	 * @param dir
	 * @param f
	 */
	@Override
	public void create(float x, float y, int distance, int dir, float f) {
		this.dir = dir;
		x = x+60*dir;
		this.y = y;
		this.x = x;
		endX = x + dir * distance;
		GameParticle particel = GameAssist.getParticel(7, x, y, 1, 5);
		particel.setTransform(true);
		particel.setScaleY(f);
		// Scales by f and mirrors the effect horizontally against dir.
		particel.setScaleX(-dir * f);
		atkRect.set(0, 0, width, height);
		bulletActor = particel;

		GameLogic.addEBullet(this);
		Gdx.app.log("GDX_LOG", "Enemy12Bullet.create()::" + endX);
	}

	@Override
	protected void init() {
		speedX = 500;
	}

	@Override
	public void reset() {
		super.reset();
		 isSmal=true;
		 start = false;
		 timer = 0;
	}

	@Override
	public void setCanHit(boolean canHit) {
		super.setCanHit(canHit);
		if(!isSmal){
			start = true;
			timer = 0;
			Gdx.app.log("GDX_LOG", "Enemy12Bullet.setCanHit()" + index);
			index++;
		}
	}

	public void setSmal(boolean isSmal) {
		this.isSmal = isSmal;
	}
	
	private float timer=0;
	
	
}
