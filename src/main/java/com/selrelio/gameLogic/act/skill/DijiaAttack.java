/*
 * Attack behaviour for hero 4, which fights with projectiles. A "FIRE" frame spawns a bullet at
 * the alien's handL1 bone. Plain attacks get a short-range wave, and a faster skill bullet is used
 * while a skill runs. "move" frames switch skill movement on or off. "PZ" frames on this skeleton
 * hit the whole screen or the skill boxes. skill changes the animation only for skills 2 to 4.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.GMain;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.BulletEnum;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public class DijiaAttack extends Attack {

	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData data = event.getData();
		String eventName = data.getName();
		String value = event.getString();
		int index = event.getInt();
		Gdx.app.debug("GDX_DEBUG", "DijiaAttack.event():::" + data.getName() + " skillID:" + value + " index:" + index);
		if ("FIRE".equals(eventName)) {
			// 发射子弹
			int arrowID = 0;
			try {
				arrowID = Integer.parseInt(value);
			} catch (Exception e) {
			}
			// The alien's world transform is refreshed before the bone's world position is read as
			// the spawn point.
			updateAlienBound();
			float numX = bone.getWorldX();
			float numY = bone.getWorldY();
			Gdx.app.debug("GDX_DEBUG", "DijiaAttack.event():" + alien.getX() + numX + " " + getY() + numY);
			SpineBullet aBullet = (SpineBullet) Role.createRole(BulletEnum.arrow, "Skill", 1);
			// The bullet is the plain wave only when neither this skeleton nor the alien is in a
			// skill. It then stops at x 400 and carries skill id 0. Otherwise it flies at speed
			// 800 with the parsed id.
			if (skilling == false && alien.isSkilling() == false) {
				aBullet.setEndX(400);
				aBullet.setName("dijiachongjibo");
				aBullet.setAnimation(0, "dijiachongjibo", true);
				aBullet.setInof(alien.getId(), 0, index, -1);
			} else {
				aBullet.setSpeedX(800);
				aBullet.setName("dijiaSkill1");
				aBullet.setAnimation(0, "dijiaSkill1", true);
				aBullet.setInof(alien.getId(), arrowID, index, -1);
			}
			aBullet.create(numX, numY, alien.getDir());
			GameLogic.addABullet(aBullet);
			// Indices below 4 play the first attack sound, and 4 or above the other.
			if (index < 4)
				GSound.playSound("hero_4_attack_1.ogg");
			else
				GSound.playSound("hero_4_attack_4.ogg");
		} else if ("move".equals(eventName)) {
			String value2 = event.getString();
			if ("move".equals(value2)) {
				alien.setSkillMover(true);
				alien.setMoveDir(1.6f);
			} else {
				alien.setSkillMover(false);
				alien.setMoveDir(1f);
			}
		}
	}

	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		skilling = false;
		if (!alien.isSkilling()) {
			alien.completeChangeState();
		}
		if (currentState == getSkill4())
			resetBg();
	}

	@Override
	protected void selfEvent(int trackIndex, Event event) {
		String eventName = event.getData().getName();
		String value = event.getString();
		int index = event.getInt();
		Gdx.app.debug("GDX_DEBUG", "DijiaAttack.selfEvent():::" + eventName + " skillID:" + value + " index:" + index);
		if ("PZ".equals(eventName)) {
			int skillID = 0;
			try {
				skillID = Integer.parseInt(value);
			} catch (Exception e) {
				Gdx.app.error("GDX", "DijiaAttack.selfEvent()--errorerrorerrorerrorerror--::::" + value + "::::::");
			}
			// Skill 4 at index 5 covers the whole game area. Any other pair uses this skeleton's
			// boxes.
			if (skillID == 4 && index == 5) {
				GameLogic.att(alien, Tools.setOffX, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT, skillID, index, -1);
			} else {
				updateSkillBound();
				GameLogic.attBounds(alien, bounds, skillID, index, -1);
			}
		}
	}

	@Override
	public void setAlien(Alien alien) {
		super.setAlien(alien);
		// The bone comes from the alien's skeleton, so the super call, which rejects a null alien,
		// must come first.
		bone = alien.getSkeleton().findBone("handL1");
	}

	@Override
	public void setupState() {
		DijiaState[] states = DijiaState.values();
		for (DijiaState s : states) {
			setupState(s);
		}
		super.setupState();
	}

	@Override
	public boolean skill(int type) {
		// Unlike the base skill, this leaves type unchanged. Skill 1 only plays its sound and
		// clears skilling at once.
		skilling = true;
		switch (type) {
		case 1:
			skilling = false;
			break;
		case 2:
			setState(getSkill2(), true);
			break;
		case 3:
			setState(getSkill3(), true);
			break;
		case 4:
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
			setState(getSkill4(), true);
			break;
		default:
			break;
		}
		GSound.playSound("hero_4_skill_" + type + ".ogg");
		return true;
	}
}
