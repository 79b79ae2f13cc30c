/*
 * Enemy projectile whose particle effect depends on type, which must be set before create. It
 * flies at 500 per second with a 25 by 25 attack box and adds itself to GameLogic's enemy bullet
 * list.
 */
package com.selrelio.gameLogic.act.bullet;

import com.selrelio.Particle.GameParticle;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;

public class Enemy04Bullet extends Bullet {
	public static final int TYPE_10 = 10, TYPE_4 = 4, TYPE_9 = 9;
	public int type = TYPE_4;

	@Override
	public void create(float x, float y, int distance, int dir, float scale) {
		this.y = y;
		this.dir = dir;
		if(dir == -1)
			x = x-50;
		this.x = x;
		// Example: x 200, dir -1 and distance 300 make x 150 and endX -150.
		endX = x + dir * distance;
		GameParticle particel = null;
		switch (type) {
		case TYPE_4:
			particel = GameAssist.getParticel(8, x, y, 1, 5);
			break;
		case TYPE_9:
			particel = GameAssist.getParticel(10, x, y, 1, 5);
			break;
		case TYPE_10:
			particel = GameAssist.getParticel(11, x, y, 1, 5);
			break;
		}
		
		particel.setTransform(false);
		particel.setSize(50, 50);
		particel.setOrigin(25,25);
		// The effect's y offset is -25 for TYPE_4 and 25 for the other types.
		int py=type==TYPE_4 ? -50:0;
		py += 25;
		particel.setEffectXY(25, py);
		particel.setScale(0.6f);
		atkRect.set(0, 0, 25, 25);
		bulletActor = particel;

		GameLogic.addEBullet(this);
	}
	
	@Override
	protected void init() {
		speedX = 500;
	}
}
