/*
 * Attack behaviour for hero 5, which plays that hero's attack and skill sounds. A Spine "move"
 * event moves the owning alien forward, at a speed factor chosen by the current attack type. A
 * "PZ" event on this skeleton hits either the whole screen or the boxes of this skill skeleton.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.GMain;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;

public class AikesiAttack extends Attack {

	@Override
	public boolean atk(int type, int index) {
		// Indices 1 to 3 use the first attack sound, and 4 or above use the other.
		if (index < 4)
			GSound.playSound("hero_5_attack_1.ogg");
		else
			GSound.playSound("hero_5_attack_4.ogg");
		return super.atk(type, index);
	}

	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		String eventName = event.getData().getName();
		Gdx.app.log("GDX_LOG", "AikesiAttack.event():::" + eventName);
		if ("move".equals(eventName)) {
			String value = event.getString();
			if ("move".equals(value)) {
				alien.setAtkMover(true);
				// skill stores the skill number plus 4, so case 5 is skill 1 and case 6 is skill
				// 2. Normal attack types 1 to 4 fall to the default factor of 0.65.
				switch (type) {
				case 5:
					alien.setMoveDir(0.9f);
					break;
				case 6:
					alien.setMoveDir(2f);
					break;
				default:
					alien.setMoveDir(0.65f);
					break;
				}
			} else {
				// Any other event value stops the forward push and resets the move factor to 1.
				alien.setAtkMover(false);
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
		Gdx.app.debug("GDX_LOG", "DijiaAttack.selfEvent():::" + eventName + " skillID:" + value + " index:" + index);
		if ("PZ".equals(eventName)) {
			int skillID = 0;
			try {
				skillID = Integer.parseInt(value);
			} catch (Exception e) {
				Gdx.app.error("GDX", "DijiaAttack.selfEvent()--errorerrorerrorerrorerror--::::" + value + "::::::");
			}
			// Skill 4 at hit index 5 strikes the full game area, offset by Tools.setOffX. Every
			// other pair uses the skill skeleton's boxes.
			if (skillID == 4 && index == 5) {
				GameLogic.att(alien, Tools.setOffX, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT, skillID, index, -1);
			} else {
				updateSkillBound();
				GameLogic.attBounds(alien, bounds, skillID, index, -1);
			}
		}
	}

	@Override
	public void setupState() {
		AikesiState[] states = AikesiState.values();
		for (AikesiState s : states) {
			setupState(s);
		}
		super.setupState();
	}

	@Override
	public boolean skill(int type) {
		this.type = type + 4;
		skilling = true;
		// Skills 1 to 3 only play their sound and clear skilling at once. Only skill 4 changes the
		// animation; it also makes the alien unhittable and hides the background until resetBg.
		switch (type) {
		case 1:
			skilling = false;
			break;
		case 2:
			skilling = false;
			break;
		case 3:
			skilling = false;
			break;
		case 4:
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
			setState(getSkill4(), true);
			break;
		default:
			break;
		}
		GSound.playSound("hero_5_skill_" + type + ".ogg");
		return true;
	}

}
