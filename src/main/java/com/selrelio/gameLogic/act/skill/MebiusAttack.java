/*
 * Handles another hero's attacks and skills from Spine animation events. "PZ" events apply damage
 * by area. "FIRE" events launch a projectile from the effect bone. "move" events switch skill
 * movement, with a factor chosen by the current skill state. skill(id) enters the matching state;
 * for skill 4 it also disables hits on the hero and hides the background, and selfComplete
 * restores the background when that animation completes. setAlien must run before any "FIRE"
 * event, since it resolves the bone used as the spawn point.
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

public class MebiusAttack extends Attack {
	@Override
	protected void selfEvent(int trackIndex, Event event) {
		String eventName = event.getData().getName();
		String iD = event.getString();
		int index = event.getInt();
		Gdx.app.debug("GDX_LOG", "MebiusAttack.selfEvent():::" + eventName + " skillID:" + iD + " index:" + index);
		if ("PZ".equals(eventName)) {

			int skillId = 0;
			try {
				skillId = Integer.parseInt(iD);
			} catch (Exception e) {
				Gdx.app.error("GDX", "MebiusAttack.selfEvent()--errorerrorerrorerrorerror--::::" + iD + "::::::");
			}

			// Skill 4's fifth hit spans the whole screen; all other hits use the skill bounds
			// updated right before.
			if (skillId == 4 && index == 5) {
				GameLogic.att(alien, Tools.setOffX, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT, skillId, index, -1);
			} else {
				updateSkillBound();
				GameLogic.attBounds(alien, bounds, skillId, index, -1);
			}
		}
	}

	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData data = event.getData();
		String eventName = data.getName();
		String ID = event.getString();
		int index = event.getInt();
		Gdx.app.log("GDX_EVENT", "MebiusAttack.event():::" + data.getName() + " skillID:" + ID + " index:" + index);
		if ("FIRE".equals(eventName)) {
			// A bad or missing string leaves the id at 0 instead of aborting the shot.
			int skillID = 0;
			try {
				skillID = Integer.parseInt(ID);
			} catch (Exception e) {
			}
			// The alien bound is refreshed before the bone's world position is read. The bullet
			// spawns at that position.
			updateAlienBound();
			float ex = bone.getWorldX();
			float ey = bone.getWorldY();
			Gdx.app.error("GDX", "MebiusAttack.event():" + alien.getX() + ex + " " + getY() + ey);
			// The bullet comes from the arrow type but gets its own name and looping animation,
			// moves at speed 800, and starts in the hero's facing direction.
			SpineBullet b = (SpineBullet) Role.createRole(BulletEnum.arrow, "Skill", 1);
			b.setName("mebiusSkill1");
			b.setAnimation(0, "mebiusSkill1", true);
			b.setSpeedX(800);
			b.setInof(alien.getId(), skillID, index, -1);
			b.create(ex, ey, alien.getDir());

			GameLogic.addABullet(b);
		} else if ("move".equals(eventName)) {
			if ("move".equals(ID)) {
				Gdx.app.error("GDX", "MebiusAttack.event()" + ID);
				alien.setSkillMover(true);
				alien.setMoveDir(0.4f);
				// Factor 1.6 applies to skill 2's move event with int 2 and to every skill 4 move,
				// 0.6 to skill 3, and the base 0.4 to anything else.
				if ((currentState == getSkill2() && index == 2) || currentState == getSkill4()) {
					alien.setMoveDir(1.6f);
				} else if (currentState == getSkill3()) {
					alien.setMoveDir(0.6f);
				}
			} else {
				alien.setSkillMover(false);
				alien.setMoveDir(1f);
			}
		}
	}

	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		// Every state, including skill 4, ends here when its animation completes; skill 4 also
		// gets the background back.
		skilling = false;
		if (!alien.isSkilling()) {
			alien.completeChangeState();
		}
		if (currentState == getSkill4()) {
			resetBg();
		}
	}

	@Override
	public void setupState() {
		for (MebiusState state : MebiusState.values()) {
			setupState(state);
		}
		super.setupState();
	}

	@Override
	public void setAlien(Alien alien) {
		super.setAlien(alien);
		bone = alien.getSkeleton().findBone("effect_3");
		alien.addOffsetX(-35f);
	}

	@Override
	public boolean skill(int id) {
		// Skills 2 to 4 stay skilling until selfComplete clears the flag; skill 1 resets it at
		// once and enters no state, and any other id only plays a sound.
		skilling = true;
		switch (id) {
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
		}
		GSound.playSound("hero_3_skill_" + id + ".ogg");
		return true;
	}

	@Override
	public boolean atk(int skillId, int comboId) {
		// Combo ids below 4 share the first attack sound; 4 and above use the fourth.
		if (comboId < 4) {
			GSound.playSound("hero_3_attack_1.ogg");
		} else {
			GSound.playSound("hero_3_attack_4.ogg");
		}
		return super.atk(skillId, comboId);
	}

}
