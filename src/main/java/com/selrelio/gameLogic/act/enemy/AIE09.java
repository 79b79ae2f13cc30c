package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.bullet.Enemy04Bullet;

/**
 * AIE04 firing the type 9 bullet.
 */
public class AIE09 extends AIE04 {

	public AIE09() {
		bulletType = Enemy04Bullet.TYPE_9;
	}
}
