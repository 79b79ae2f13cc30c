/*
 * Drives one hero's attacks and skills by reacting to Spine animation events. "PZ" events deal
 * damage, either across the whole game area or inside freshly updated skill bounds. An "effects"
 * event spawns a one-shot particle whose timed action ends skill 4. "move" events toggle attack
 * movement. For skill 4, the particle's delayed callback clears the skilling flag and restores the
 * background, not selfComplete, so death and outBoss free that particle if the hero leaves early.
 * init must run before any "effects" event, since it fetches the particle system.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;

public class GingaAttack extends Attack {

	private GParticleSystem skill4System;
	private GameParticle gameParticle;

	@Override
	protected void selfEvent(int trackIndex, Event event) {
		String eventName = event.getData().getName();
		String iD = event.getString();
		int index = event.getInt();
		if ("PZ".equals(eventName)) {
			int skillId = 0;
			try {
				// A null or non-numeric string throws here and leaves skillId at 0, so the hit
				// still resolves through attBounds with id 0.
				skillId = Integer.parseInt(iD);
			} catch (Exception e) {
			}
			Gdx.app.debug("GDX", "GingaAttack.selfEvent() name:" + eventName + " skillId:" + iD + " index:" + index);
			// Only skill 4's fifth hit covers the full screen, from the horizontal offset across
			// GAME_WIDTH by GAME_HEIGHT; every other hit uses bounds refreshed just before the
			// call.
			if (skillId == 4 && index == 5) {
				GameLogic.att(alien, Tools.setOffX, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT, skillId, index, -1);
			} else {
				updateSkillBound();
				GameLogic.attBounds(alien, bounds, skillId, index, -1);
			}
		} else if ("effects".equals(eventName)) {
			gameParticle = skill4System.create(Tools.setOffX + 440, 280);
			gameParticle.setLoop(false);
			// After 2 seconds the callback ends the skill and the actor frees itself;
			// clearParticle removes these actions first if the hero dies or leaves during the
			// wait.
			SequenceAction s = Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
				@Override
				public void run() {
					resetBg();
					skilling = false;
					alien.completeChangeState();
				}
			}), CustomActions.FreeActor());
			gameParticle.addAction(s);

			GameLogic.getEffectFS().addActor(gameParticle);
		}
	}

	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		String eventName = event.getData().getName();
		Gdx.app.log("GDX_LOG", "GingaAttack.event():::" + eventName);
		if ("move".equals(eventName)) {
			// The event string picks the mode: "move" turns attack movement on with factor 0.5,
			// and any other string turns it off and sets factor 1.
			if ("move".equals(event.getString())) {
				alien.setAtkMover(true);
				alien.setMoveDir(0.5f);
			} else {
				alien.setAtkMover(false);
				alien.setMoveDir(1f);
			}
		}
	}

	@Override
	public void death() {
		if (currentState == getSkill4()) {
			clearParticle();
		}
		super.death();
	}

	@Override
	public void outBoss() {
		if (currentState == getSkill4()) {
			clearParticle();
		}
		super.outBoss();
	}

	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		// Skill 4 is finished by the particle's delayed callback instead, so the end of its
		// animation leaves skilling untouched.
		if (currentState != getSkill4()) {
			skilling = false;
			if (!alien.isSkilling()) {
				alien.completeChangeState();
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		if (skill4System != null) {
			skill4System.clear();
		}
		skill4System = null;
		gameParticle = null;
	}

	private void clearParticle() {
		if (gameParticle != null) {
			gameParticle.clearActions();
			gameParticle.free();
			gameParticle.remove();
			gameParticle = null;
		}
	}

	@Override
	public void init() {
		super.init();
		skill4System = GameAssist.getParticleSystem(3);
	}

	@Override
	public void setupState() {
		for (GingaState state : GingaState.values()) {
			setupState(state);
		}
		super.setupState();
	}

	@Override
	public boolean skill(int id) {
		super.skill(id);
		switch (id) {
		case 4:
			// Drops the reference to any particle from an earlier cast; the next "effects" event
			// assigns the new one.
			gameParticle = null;
			break;
		}
		GSound.playSound("hero_1_skill_" + id + ".ogg");

		return true;
	}

	@Override
	public boolean atk(int skillId, int comboId) {
		GSound.playSound("hero_1_attack_" + comboId + ".ogg");
		return super.atk(skillId, comboId);
	}
}
