/*
 * Enumerates character attributes, each with an integer id and a display name, and looks them up
 * by that id.
 */
package com.selrelio.gameLogic.constant;

import com.badlogic.gdx.utils.ObjectMap;

public enum AttriEnum {
    lv(-1, "等级"),
    hp(0, "生命值"),
    attack(1, "攻击力"),
    defence(2, "防御力"),
    crit(3, "暴击率"),
    speed(4, "移动速度"),
    hurtReduce(5, "伤害减免");

    private static ObjectMap<Integer, AttriEnum> attriMap = new ObjectMap<Integer, AttriEnum>(6);

    private int id;
    private String attriName;

    AttriEnum(int id, String attriName) {
        this.id = id;
        this.attriName = attriName;
    }

    /**
     * The map is filled from values() only on the first call, when it is still empty. lv uses id
     * -1, and an id that no constant has returns null.
     */
    public static AttriEnum get(int id) {
        if (attriMap.size == 0) {
            for (AttriEnum ae : AttriEnum.values()) {
                attriMap.put(ae.id, ae);
            }
        }
        return attriMap.get(id);
    }

    public boolean compare(int id) {
        return this.id == id;
    }

    public String getAttriName() {
        return attriName;
    }

    public int getId() {
        return id;
    }

}
