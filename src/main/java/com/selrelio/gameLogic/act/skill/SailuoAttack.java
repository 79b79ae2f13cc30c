/*
 * Runs a ranged hero's attacks from Spine events. "PZ" events deal area damage, and "FIRE" events
 * spawn an arrow from bone "210" whose speed, animation and hit data depend on whether a skill is
 * active. Shots fired during a skill, and the fourth shot of a normal combo, also start a short
 * recoil. getAtkMoveAction turns on attack movement with a negative factor and returns a delayed
 * action that turns it off again. timerAtk is shared between event and getAtkMoveAction, so it
 * must be set before that action is built.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.selrelio.GMain;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.BulletEnum;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;

public class SailuoAttack extends Attack {

	/**
	 * Delay for the next recoil action; event overwrites it before each use.
	 */
	private float timerAtk=0.1f;

	@Override
	public void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
		Gdx.app.log("GDX_LOG", "SailuoAttack.complete()");
	}

	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		skilling = false;
		if (!alien.isSkilling()) {
			alien.completeChangeState();
		}
		// Only skill 4 changed the background, so only its completion restores it.
		if (currentState == getSkill4()) {
			resetBg();
		}
	}

	@Override
	protected void selfEvent(int trackIndex, Event event) {
		String eventName = event.getData().getName();
		String iD = event.getString();
		int index = event.getInt();
		Gdx.app.log("GDX", "SailuoAttack.selfEvent():" + eventName + " skillId:" + iD + " index:" + index);
		if ("PZ".equals(eventName)) {
			int skillId = 0;
			try {
				skillId = Integer.parseInt(iD);
			} catch (Exception e) {
				Gdx.app.error("GDX", "SailuoAttack.selfEvent()--errorerrorerrorerrorerror--::::" + iD + "::::::");
			}
			// Skill 4's fifth hit covers the full screen from the horizontal offset; other hits
			// use freshly updated skill bounds.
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
		String eventName = event.getData().getName();
		String ID = event.getString();
		int index = event.getInt();
		if ("FIRE".equals(eventName)) {
			int skillID = 0;
			try {
				skillID = Integer.parseInt(ID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "SailuoAttack.event()--errorerrorerrorerrorerror--::::" + ID + "::::::");
			}
			// The bound is refreshed before the bone's world position is read, so the arrow spawns
			// where the bone currently is.
			updateAlienBound();
			float ex = bone.getWorldX();
			float ey = bone.getWorldY();

			SpineBullet b = (SpineBullet) Role.createRole(BulletEnum.arrow, "Skill", 1);
			// Skill shots fly at 800 with extra hit value 5 and a 0.25 second recoil. Normal shots
			// stop at end x 400 and pass the skill id as the third hit value, plus an extra 3 when
			// type is 4.
			if (skilling || alien.isSkilling()) {
				b.setSpeedX(800);
				b.setAnimation(0, "sailuoArrow2", true);
				b.setInof(alien.getId(), skillID, index, 5);
				timerAtk=0.25f;
				alien.addAction(getAtkMoveAction());
			} else {
				b.setEndX(400);
				b.setAnimation(0, "sailuoArrow", true);
				if (type==4) {
					b.setInof(alien.getId(), 0, skillID, -1,3);
				} else {
					b.setInof(alien.getId(), 0, skillID, -1);
				}
				// Only the fourth normal shot, by the hero's attack count, recoils, for 0.1
				// seconds.
				if (alien.getAtkCount() == 4) {
					timerAtk=0.1f;
					alien.addAction(getAtkMoveAction());
				}
			}
			b.create(ex, ey, alien.getDir());
			GameLogic.addABullet(b);
			GSound.playSound("hero_2_attack_1.ogg");
			Gdx.app.log("GDX", "SailuoAttack.event():: is skilling:" + (skilling || alien.isSkilling()) + " skillid:" + ID + " " + skillID + " index:" + index + " : "
					+ b.hashCode());

		}
	}

	@Override
	public void setupState() {
		for (SailuoState state : SailuoState.values()) {
			setupState(state);
		}
		super.setupState();
	}

	@Override
	public void setAlien(Alien alien) {
		super.setAlien(alien);
		// Its world position is the spawn point for every arrow.
		bone = alien.getSkeleton().findBone("210");
	}

	@Override
	public boolean skill(int id) {
		GSound.playSound("hero_2_skill_" + id + ".ogg");
		return super.skill(id);
	}

	/**
	 * Movement starts as soon as this is called, but the reset runs only once the caller adds the
	 * returned action to the hero. Example: a skill shot sets timerAtk to 0.25, so factor -0.9
	 * lasts a quarter second before factor 1 and attack movement off.
	 */
	private Action getAtkMoveAction(){
		alien.setAtkMover(true);
		alien.setMoveDir(-0.9f);
		RunnableAction r=Actions.run(new Runnable() {
			
			@Override
			public void run() {
				alien.setAtkMover(false);
				alien.setMoveDir(1f);

			}
		});
		return Actions.delay(timerAtk, r);
		
	}
}
