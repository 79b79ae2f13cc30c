/*
 * Holds one alien's saved progress (level, experience, lock flag) and derives its combat stats
 * from it. updateData is the single recompute path: it zeroes the stats, sums skill damage,
 * applies level-ups from stored experience, recomputes base stats for the resulting level, adds
 * lock bonuses, then scores fighting power. addExp, upLevel and upLevel20 change progress and then
 * call updateData. read and write persist only level, exp and unlock, so derived values stay stale
 * after read until updateData runs.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.sg.client.entity.AlienValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class AlienData implements Record {
    public static final int LEVE_MAX = 60;

    /**＄攻击力*/
    static final float X_ATTACT = 1.65f;
    /**＄暴击率*/
    static final int X_CRIT = 1216;
    /**＄技能加成*/
    static final float X_DAMAGE = 0.1f;
    /**＄防御力*/
    static final float X_DEFENCE = 1.0f;
    /**＄生命值*/
    static final float X_HP = 0.1f;
    /**＄减伤害*/
    static final int X_HURTREDUCE = 10000;
    /**＄移动速度*/
    static final float X_SPEED = 0.2f;

    /**
     * Both alienValue and lockData are dereferenced in updateData, so they must be set before it
     * is called.
     */
    AlienValue alienValue;
    /**＄攻击力*/
    int attack;
    /**＄暴击率*/
    int crit;
    /**＄防御力*/
    int defence;
    /**＄当前经验*/
    int exp;
    /**＄战力*/
    int fighting;
    /**＄生命值*/
    int hp;
    /**＄减伤害*/
    int hurtReduce;
    int id;
    LockData lockData;
    /**＄下升经验*/
    int nextExp;
    /**＄移动速度*/
    int speed;

    /**＄表示是否解锁*/
    public int unlock;
    /**＄技能伤害总和*/
    int skillDamageAll;
    int level = 1;
    /**
     * Captured at the start of updateData, so isUp reports whether that one recompute raised the
     * level.
     */
    int oldLevel = 1;
    ObjectMap<Integer, SkillData> skills = new ObjectMap<Integer, SkillData>(5);

    private static final int BASE_EXP = 30;
    private static final int BASE_LEVEL = 2;

    /**
     * Zeroing skillDamageAll matters because updateSkill adds to it; without this, each recompute
     * would stack skill damage again. hurtReduce likewise gets only the lock bonus.
     */
    private void clear() {
        hp = 0;
        attack = 0;
        defence = 0;
        crit = 0;
        speed = 0;
        hurtReduce = 0;
        skillDamageAll = 0;
    }

    /**
     * Takes the current level. For level 2, n - 2 = 1 gives 0.6 + 0.2 + 40 = 40.8, which rounds to
     * 41. For level 10, 48.6 + 1.8 + 40 = 90.4, which rounds to 90.
     */
    private int nextExp(int curLevel) {
        int n = curLevel + 1;
        //升级需要的经验=0.6*（curLevel-1）^2+0.2*（curLevel-1）+40
        return (int) Math.round(0.6 * Math.pow(n - BASE_LEVEL, 2) + 0.2 * (n - BASE_LEVEL) + 40);
    }

    private void updataLock() {
        lockData.updateData();
        hp += lockData.getHp();
        attack += lockData.getAttack();
        defence += lockData.getDefence();
        crit += lockData.getCrit();
        speed += lockData.getSpeed();
        hurtReduce += lockData.getHurtReduce();
    }

    private void updateExpAndLevel() {
        updateNextExp();
        updateLevel();
    }

    private void updateFighting() {
        fighting = Math.round(skillDamageAll * X_DAMAGE + defence * X_DEFENCE + hp * X_HP + attack * X_ATTACT + crit
                / 100f * X_CRIT + hurtReduce / 100f * X_HURTREDUCE + speed * X_SPEED);
    }

    /**
     * Recurses through updateExpAndLevel, so one call can grant several levels. For example, level
     * 1 with exp 75 spends 30 to reach level 2 (exp 45), then 41 to reach level 3 (exp 4), and
     * stops below 43. Reaching 60 discards leftover exp.
     */
    private void updateLevel() {
        if (level >= LEVE_MAX) {
            exp = 0;
        }
        else if (exp >= nextExp) {
            level += 1;
            exp -= nextExp;
            updateExpAndLevel();
        }
    }

    private void updateNextExp() {
        if (level < BASE_LEVEL) {
            nextExp = BASE_EXP;
        }
        else if (level >= LEVE_MAX) {
            nextExp = 0;
        }
        else {
            nextExp = nextExp(level);
        }
    }

    private void updateSkill() {
        Iterator<ObjectMap.Entry<Integer, SkillData>> iterator = skills.iterator();
        while (iterator.hasNext()) {
            SkillData skillData = iterator.next().value;
            skillData.updateData();
            skillDamageAll += skillData.damage;
        }
    }

    /**
     * Assigns rather than adds, so it must run before updataLock, or the lock bonuses would be
     * overwritten.
     */
    private void updateValue() {
        hp = SkillData.getFun1(alienValue.getHpA(), alienValue.getHpD(), level);
        attack = SkillData.getFun1(alienValue.getAttackA(), alienValue.getAttackD(), level);
        defence = SkillData.getFun1(alienValue.getDefenceA(), alienValue.getDefenceD(), level);
        crit = alienValue.getCrit();
        speed = alienValue.getSpeed();
    }

    public void addExp(int exp) {
        this.exp += exp;
        updateData();
    }

    public String getAnimation() {
        return alienValue.getAnimation();
    }

    public int getAttack() {
        return attack;
    }

    public int getCrit() {
        return crit;
    }

    public int getDefence() {
        return defence;
    }

    public int getExp() {
        return exp;
    }

    public int getFighting() {
        return fighting;
    }

    public int getHp() {
        return hp;
    }

    public int getHurtReduce() {
        return hurtReduce;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return alienValue.getName();
    }

    public int getNextExp() {
        return nextExp;
    }

    public SkillData getSkill(int id) {
        return skills.get(id);
    }

    public ObjectMap<Integer, SkillData> getSkills() {
        return skills;
    }

    public int getSpeed() {
        return speed;
    }

    public int getUnlock() {
        return unlock;
    }

    public boolean isMaxLevel() {
        return level >= LEVE_MAX;
    }

    public boolean isUnlock() {
        return unlock == 0;
    }

    public boolean isUp() {
        return level > oldLevel;
    }

    public void lock() {
        this.unlock = 1;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        level = in.readInt();
        exp = in.readInt();
        unlock = in.readInt();
    }

    public void unlock() {
        this.unlock = 0;
    }

    /**
     * Replaces exp instead of adding to it, using the formula value. At level 1 that is 40 against
     * a 30 threshold, so the alien reaches level 2 with 10 exp left over.
     */
    public void upLevel() {
        this.exp = nextExp(level);
        updateData();
    }

    public void upLevel20() {
        // Clamped to 60, the same value as LEVE_MAX.
        level = Math.min(level + 20, 60);
        updateData();
    }

    @Override
    public void updateData() {
        // The order matters: updateValue needs the final level, and updateFighting needs every
        // stat and the skill total in place.
        oldLevel = level;
        clear();
        updateSkill();
        updateExpAndLevel();
        updateValue();
        updataLock();
        updateFighting();
    }

    @Override
    public void write(final DataOutputStream out) throws IOException {
        out.writeInt(level);
        out.writeInt(exp);
        out.writeInt(unlock);
    }

}
