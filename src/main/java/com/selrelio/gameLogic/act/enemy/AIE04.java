package com.selrelio.gameLogic.act.enemy;

import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.Enemy04Bullet;
import com.esotericsoftware.spine.Event;

/**
 * Ranged AI: each FIRE event shoots an Enemy04Bullet of bulletType from bone X over the attack's
 * distance. The event string is the skill id of the hit, 1 when missing or not a number.
 */
public class AIE04 extends AIEnemy {
	protected int bulletType = Enemy04Bullet.TYPE_4;

	@Override
	protected void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		if ("FIRE".equals(event.getData().getName())) {
			int skillId = 1;
			try {
				skillId = Integer.parseInt(event.getString());
			} catch (Exception e) {
			}
			Enemy04Bullet bullet = Bullet.createAI(Enemy04Bullet.class);
			bullet.type = bulletType;
			bullet.setAttack(enemy.getAttack());
			bullet.setModulus(modulus);
			bullet.setRoleId(enemy.enemyId);
			bullet.setSkillId(skillId);
			enemy.updateWorldTransform();
			float fireX = enemy.getBone().getWorldX();
			float fireY = enemy.getBone().getWorldY();
			bullet.create(fireX, fireY, distance, enemy.getDir(), 1);
		}
	}

	@Override
	public boolean intercept() {
		return false;
	}
}
