/*
 * Keeps one skill's stats, which are worked out from its SkillHurt definition and its current
 * level. Only the level is saved and loaded, so after read, or once skillHurt is set, updateData
 * must run to rebuild damage, cooldown, the damage gain to the next level and that level's gold
 * cost. upLevel raises the level and recomputes straight away. Every getter that forwards to
 * skillHurt needs it to be non-null.
 */
package com.selrelio.gameLogic.data;

import com.sg.client.entity.SkillHurt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SkillData implements Record {

	int id;
	String name;// 名称
	int damage;
	int baseAttack;
	int nextDamage;
	int level = 1;
	int oldLevel = 1;
	int cd;// 冷却时间

	SkillHurt skillHurt;

	int nextLevelGold;

	/**
	 * Linear in level, where level 1 returns coefficient itself: coefficient 10, hightCoefficient
	 * 3, level 4 gives 10 + 3*3 = 19.
	 */
	public static int getFun1(int coefficient, int hightCoefficient, int level) {
		return coefficient + (level - 1) * hightCoefficient;
	}

	/**
	 * Shifted one level later than getFun1, so level 2 returns coefficient. With level + 1 passed
	 * in, a level-1 skill costs goldA to reach level 2.
	 */
	public static int getFun2(int coefficient, int hightCoefficient, int level) {
		return coefficient + (level - 2) * hightCoefficient;
	}

	public int getBaseAttack() {
		return baseAttack;
	}

	public int getCd() {
		return cd;
	}

	public int getDamage() {
		return damage;
	}

	public int getHurtCount() {
		return skillHurt.getHurtCount();
	}

	public int getId() {
		return id;
	}

	public String getInfo() {
		return skillHurt.getInfo();
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public int getNextDamage() {
		return nextDamage;
	}

	public int getNextLevelGold() {
		return nextLevelGold;
	}

	public SkillHurt getSkillHurt() {
		return skillHurt;
	}

	public float getSpecific1() {
		return skillHurt.getSpecific1();
	}

	public float getSpecific2() {
		return skillHurt.getSpecific2();
	}

	/**
	 * A skill can be raised only while its level is below the player's level.
	 */
	public boolean isUp(int playerLevel) {
		return level < playerLevel;
	}

	/**
	 * Restores only the level; the other fields stay stale until updateData runs.
	 */
	public void read(DataInputStream is) throws IOException {
		level = is.readInt();
	}

	public void upLevel() {
		level++;
		updateData();
	}

	public void updateData() {
		baseAttack = skillHurt.getCoefficient();
		cd = skillHurt.getCd();
		damage = getFun1(skillHurt.getAddHurtA(), skillHurt.getAddHurtD(),
				level);
		// At level 60 or above, the next-level gain is zero and nextLevelGold keeps whatever it
		// was last set to.
		if (level >= 60) {
			nextDamage = 0;
		} else {
			// With addHurtA 100, addHurtD 20 and level 3: damage is 140, level 4 gives 160, so
			// nextDamage is 20.
			nextDamage = getFun1(skillHurt.getAddHurtA(),
					skillHurt.getAddHurtD(), level + 1) - damage;
			nextLevelGold = getFun2(skillHurt.getGoldA(), skillHurt.getGoldD(),
					level + 1);
		}
	}

	public void write(DataOutputStream os) throws IOException {
		os.writeInt(level);
	}
}
