package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.bullet.Enemy04Bullet;

/**
 * AIE04 firing the type 10 bullet.
 */
public class AIE10 extends AIE04 {

	public AIE10() {
		bulletType = Enemy04Bullet.TYPE_10;
	}
}
