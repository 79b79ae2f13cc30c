/*
 * Maps small game indices and monster ids to integer resource ids and animation names, using fixed
 * tables plus fixed offsets. Boss lookups all start from one head-id table and add a constant.
 * Skill and attack icons are offsets inside blocks of five ids. Everything is static and is set up
 * when the class loads.
 */
package com.selrelio.gameLogic.constant;

import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.pak.PAK_ASSETS;

public final class A implements PAK_ASSETS {
    /**
     * Boss head ids keyed by monster id. A monster id with no entry makes get return null, so the
     * three boss getters throw when they unbox it.
     */
    private static ObjectMap<Integer, Integer> enemyHeadMap = new ObjectMap<Integer, Integer>(9);
    private static String[] reloAnimationNames = {"wangsha", "dishi", "tianfu", "huangfeng", "buwang" };
    private static String[] alienAnimationNames = {"ginga", "sailuo", "mebius", "dijia", "aikesi" };
    private static int[] skillIcons = {496, 501, 506, 511, 516 };
    public static int[] attackIcons = {462, 463, 464, 465, 466, 521};

    static {
        enemyHeadMap.put(1, 423);
        enemyHeadMap.put(3, 424);
        enemyHeadMap.put(5, 425);
        enemyHeadMap.put(8, 426);
        enemyHeadMap.put(9, 427);
        enemyHeadMap.put(10, 428);
        enemyHeadMap.put(11, 429);
        enemyHeadMap.put(12, 430);
        enemyHeadMap.put(13, 431);
    }

    public static int getAlienNameResId(int index) {
        return index + 522;
    }

    public static int getAlienBodyResId(int index) {
        return attackIcons[index];
    }

    public static int getBossNameResId(int monsterId) {
        // Name ids sit 9 above head ids. For example, monster 1 has head 423, so its name is 432
        // and, in the next getter, its body is 441.
        return enemyHeadMap.get(monsterId) + 9;
    }

    public static int getBossBodyResId(int monsterId) {
        return enemyHeadMap.get(monsterId) + 18;
    }

    public static int getBossHeadResId(int monsterId) {
        return enemyHeadMap.get(monsterId);
    }

    public static String alienAnimationName(int index) {
        return alienAnimationNames[index];
    }

    public static String reloAnimationName(int index) {
        return reloAnimationNames[index];
    }

    public static int getAttackIconResId(int index) {
        // The skillIcons entries are five apart, so index 0 covers 496 to 500. The attack icon is
        // the last id of that block, 500, the same value as getSkillResId(0, 4).
        return skillIcons[index] + 4;
    }



    public static int getSkillResId(int index, int type) {
        return skillIcons[index] + type;
    }

    /**
     * Each row sums to 100, e.g. 15+15+20+20+30. getActivity returns the row array itself, not a
     * copy.
     */
    private static final int[][] activityProbability = { { 0, 0, 30, 30, 40 },
                                                   { 0, 0, 30, 30, 40 },
                                                   { 15, 15, 20, 20, 30 },
                                                   { 20, 20, 20, 20, 20 },
                                                   { 25, 25, 20, 20, 10 } ,
                                                   { 30, 30, 20, 20, 0 }  };

    public static int[] getActivity(int index) {
        return activityProbability[index];
    }
}
