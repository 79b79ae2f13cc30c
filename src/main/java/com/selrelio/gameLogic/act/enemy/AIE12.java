/*
 * Enemy AI that fires an Enemy12Bullet each time the animation raises a FIRE event, taking the
 * skill id from the event's string.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.Enemy12Bullet;
import com.esotericsoftware.spine.Event;

public class AIE12 extends AIEnemy {

	
	@Override
	protected void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
		
	}
	
	@Override
	protected void event(int trackIndex, Event event) {
		super.event(trackIndex, event);

		String name = event.getData().getName();
		int index = event.getInt();
		String skill = event.getString();
		Gdx.app.debug("GDX_DEBUG", "AIE12.event() :"+runState + ": skill="+skill+" index="+index);
		if("FIRE".equals(name)){
			int skillId = 1;
			try {
				// A missing or non-numeric string leaves the skill at 1.
				skillId = Integer.parseInt(skill);
			} catch (Exception e) {
			}
			Enemy12Bullet bullet = Bullet.createAI(Enemy12Bullet.class);
			bullet.setAttack(enemy.getAttack());
			bullet.setModulus(modulus);
			bullet.setRoleId(enemy.enemyId);
			bullet.setSkillId(skillId);
			bullet.setIndex(1);
			// Skill 1 gives the small bullet, which never turns hitting back on by itself.
			bullet.setSmal(skillId==1);
			
			float fireX = enemy.getX();
			float fireY = enemy.getY();
			Gdx.app.log("GDX", "AIE12.event() x:" + fireX + " y:" + fireY);
			// Skill 3 draws at full scale and other skills at 0.7. The bullet starts from the
			// enemy's own position and travels distance along the enemy's direction.
			bullet.create(fireX, fireY, distance, enemy.getDir(), skillId==3?1:0.7f);
		}
		
		
	}
	
	@Override
	public boolean intercept() {
		return false;
	}
}
