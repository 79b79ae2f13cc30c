/*
 * Static registry of game tables, filled by loadData and then read through lookup methods. Rows
 * from LoadDataBase are keyed or grouped by their ids. Several XML files fill config maps through
 * readers given those maps. Spot coordinates are parsed from JSON UI data files. loadData must run
 * before any getter, or lookups find nothing: most return null, and getLockWuling and getSkillHurt
 * throw.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.database.LoadDataBase;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.AiXmlReader;
import com.selrelio.gameLogic.config.ShakeReader;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.config.StatusXmlReader;
import com.selrelio.gameLogic.config.StoryConfig;
import com.selrelio.gameLogic.config.StoryXmlReader;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.gameLogic.config.TaskXmlReader;
import com.selrelio.tools.Tools;
import com.sg.client.entity.AlienValue;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;
import com.sg.client.entity.MonsterValue;
import com.sg.client.entity.RankResult;
import com.sg.client.entity.SkillHurt;

public final class EntityData {
    private static final int SKILL_NUMBER = 5;
    /**
     * Maps are keyed by the loaded row's own id, so a duplicate id keeps the last row read.
     */
    private static final ObjectMap<Integer, MonsterValue> monsterValueData = new ObjectMap<Integer, MonsterValue>(20);
    private static final ObjectMap<Integer, RankResult> rankResultData = new ObjectMap<Integer, RankResult>(7 * 6);
    private static final ObjectMap<Integer, AlienValue> alienValueData = new ObjectMap<Integer, AlienValue>(5);
    /**＄武灵数据*/
    private static final ObjectMap<Integer, ObjectMap<Integer, LockWuling>> lockWulingData = new ObjectMap<Integer, ObjectMap<Integer, LockWuling>>(5);
    /**＄伤害数据*/
    private static final ObjectMap<Integer, ObjectMap<Integer, SkillHurt>> skillHurtData = new ObjectMap<Integer, ObjectMap<Integer, SkillHurt>>(5);
    /**＄武灵潜在属性*/
    private static final ObjectMap<Integer, Array<LockExtra>> lockExtraData = new ObjectMap<Integer, Array<LockExtra>>(5);
    /**＄武灵武技升级坐标*/
    private static final ObjectMap<Integer, Array<Spot>> lockSpots = new ObjectMap<Integer, Array<Spot>>(5);
    /**
     * Not final, but only ever filled in place by the XML readers that receive it.
     */
    private static ObjectMap<Integer, AIConfig> aiConfigs = new ObjectMap<Integer, AIConfig>(20);
    /**＄状态表*/
    private static ObjectMap<Integer, StatusConfig> statusConfigs = new ObjectMap<Integer, StatusConfig>(3);
    /**＄震动表*/
    private static ObjectMap<Integer, StatusConfig.RoleConfig> shakeRoleConfig = new ObjectMap<Integer, StatusConfig.RoleConfig>(5);
    /**＄武灵突破坐标*/
    private static final ObjectMap<Integer, Array<Spot>> mapBaseSpots = new ObjectMap<Integer, Array<Spot>>(6);
    /**＄任务数据*/
    private static final ObjectMap<Integer, TaskConfig> taskConfig = new ObjectMap<Integer, TaskConfig>(3);
    private static final ObjectMap<Integer, StoryConfig> storyConfig = new ObjectMap<Integer, StoryConfig>();

    public static AIConfig getAiConfig(int id) {
        return aiConfigs.get(id);
    }

    public static AlienValue getAlienToId(int id) {
        return alienValueData.get(id);
    }

    public static MonsterValue getEnemyToId(int id) {
        return monsterValueData.get(id);
    }

    public static Array<LockExtra> getLockExtraArray(int index) {
        return lockExtraData.get(index);
    }

    /**
     * Returns the live map, so any change to it is seen by every later lookup.
     */
    public static ObjectMap<Integer, Array<LockExtra>> getLockExtraData() {
        return lockExtraData;
    }

    public static Array<Spot> getLockSpotArray(int index) {
        return lockSpots.get(index);
    }

    /**
     * Two-level lookup (grid, then index). It throws IllegalArgumentException instead of returning
     * null, naming whichever key was missing.
     */
    public static LockWuling getLockWuling(int grid, int index) {
        ObjectMap<Integer, LockWuling> map = lockWulingData.get(grid);

        if (map == null) {
            throw new IllegalArgumentException("LockWuling grid [" + grid
                    + "] not exist");
        }

        LockWuling data = map.get(index);
        if (data == null) {
            throw new IllegalArgumentException("LockWuling index [" + index
                    + "] not exist");
        }
        return data;
    }

    public static ObjectMap<Integer, ObjectMap<Integer, LockWuling>> getLockWulingData() {
        return lockWulingData;
    }

    public static ObjectMap<Integer, LockWuling> getLockWulingMap(int grid) {
        return lockWulingData.get(grid);
    }

    public static ObjectMap<Integer, Array<Spot>> getLockspots() {
        return lockSpots;
    }

    public static ObjectMap<Integer, Array<Spot>> getMapBasePots() {
        return mapBaseSpots;
    }

    public static Array<Spot> getMapBaseSpotArray(int index) {
        return mapBaseSpots.get(index);
    }

    public static RankResult getRankToId(int id) {
        return rankResultData.get(id);
    }

    public static StatusConfig.RoleConfig getShakeConfig(int id) {
        return shakeRoleConfig.get(id);
    }

    /**
     * The index is the SkillHurt type used as the outer key in loadData. The id is the skill id
     * reduced modulo 5, not the raw skill id.
     */
    public static SkillHurt getSkillHurt(int index, int id) {
        ObjectMap<Integer, SkillHurt> skillHurtMap = getSkillHurtMap(index);

        if (skillHurtMap == null) {
            throw new IllegalArgumentException("alien id [" + index + "] not exist");
        }

        SkillHurt skillHurt = skillHurtMap.get(id);
        if (skillHurt == null) {
            throw new IllegalArgumentException("alien skill id [" + id + "] not exist");
        }
        return skillHurt;
    }

    public static ObjectMap<Integer, SkillHurt> getSkillHurtMap(int index) {
        return skillHurtData.get(index);
    }

    /**
     * Dereferences the outer lookup directly, so an id missing from the status table throws
     * NullPointerException.
     */
    public static StatusConfig.RoleConfig getStatusConfig(int id, int type) {
        return statusConfigs.get(id).getRoleConfig(type);
    }

    public static StatusConfig getStatusConfig(int type) {
        return statusConfigs.get(type);
    }

    public static StoryConfig getStoryconfig(int id) {
        return storyConfig.get(id);
    }

    public static TaskConfig getTaskconfig(int stage) {
        return taskConfig.get(stage);
    }

    /**
     * The second argument to LoadDataBase.getData selects which data set is read. Each loop trusts
     * that set to hold rows of the requested class.
     */
    public static void loadData() {
        for (AlienValue alienValue : LoadDataBase.getData(AlienValue.class, 1)) {
            alienValueData.put(alienValue.getId(), alienValue);
        }

        for (MonsterValue monsterValue : LoadDataBase.getData(MonsterValue.class, 4)) {
            monsterValueData.put(monsterValue.getId(), monsterValue);
        }

        for (RankResult rankResult : LoadDataBase.getData(RankResult.class, 5)) {
            rankResultData.put(rankResult.getId(), rankResult);
        }

        /* Load LockWuling */
        for (LockWuling lockWuling : LoadDataBase.getData(LockWuling.class, 3)) {
            int grid = lockWuling.getGrid();
            int index = lockWuling.getIndex();

            ObjectMap<Integer, LockWuling> map = lockWulingData.get(grid);
            if (map == null) {
                map = new ObjectMap<Integer, LockWuling>(7);
                lockWulingData.put(grid, map);
            }
            map.put(index, lockWuling);
        }

        /* Load LockExtra */
        for (LockExtra lockExtra : LoadDataBase.getData(LockExtra.class, 2)) {
            int grid = lockExtra.getGrid();
            Array<LockExtra> array = lockExtraData.get(grid);
            if (array == null) {
                array = new Array<LockExtra>(2);
                lockExtraData.put(grid, array);
            }
            array.add(lockExtra);
        }

        /* Load SkillHurt */
        for (SkillHurt skillHurt : LoadDataBase.getData(SkillHurt.class, 7)) {
            int mapIndex = skillHurt.getType();
            // Stores skills by position within five slots. Skill id 7 goes to slot 2, so two
            // skills of one type whose ids differ by a multiple of 5 share a slot, and the later
            // row wins.
            int skillIndex = skillHurt.getSkillId() % SKILL_NUMBER;
            ObjectMap<Integer, SkillHurt> skillHurtMap = skillHurtData.get(mapIndex);

            if (skillHurtMap == null) {
                skillHurtMap = new ObjectMap<Integer, SkillHurt>(SKILL_NUMBER);
                skillHurtData.put(mapIndex, skillHurtMap);
            }
            skillHurtMap.put(skillIndex, skillHurt);
        }

        /* Load XML configs */
        AiXmlReader aiReader = new AiXmlReader();
        // Each reader is handed the target map before load, so the parsed configs land directly in
        // the registry's static maps.
        aiReader.setConfigs(aiConfigs);
        aiReader.load("database/AIConfig.xml");

        StatusXmlReader rea = new StatusXmlReader();
        rea.setConfigs(statusConfigs);
        rea.load("database/StatusConfig.xml");

        ShakeReader shRea = new ShakeReader();
        shRea.setShakeRoleConfig(shakeRoleConfig);
        shRea.load("database/ShakeConfig.xml");

        TaskXmlReader taskRea = new TaskXmlReader();
        taskRea.setConfigs(taskConfig);
        taskRea.load("database/TaskConfig.xml");

        StoryXmlReader storyRea = new StoryXmlReader();
        storyRea.setConfigs(storyConfig);
        storyRea.load("database/StoryConfig.xml");

        /* Load Json to read LockSpots MapBaseSpots data file */
        JsonReader jsonReader = new JsonReader();
        // Lock spots are keyed 0 to 4 from UI data files 0 to 4. Map base spots, below, are keyed
        // 0 to 5 but read from files 5 to 10.
        for (int i = 0; i < 5; i++) {
            Array<Spot> lockSpotArray = parseJsonSpot(jsonReader, 0 + i);
            lockSpots.put(i, lockSpotArray);
        }

        for (int i = 0; i < 6; i++) {
            Array<Spot> mapBaseSpotArray = parseJsonSpot(jsonReader, 5 + i);
            mapBaseSpots.put(i, mapBaseSpotArray);
        }
    }

    /**
     * Expects a root object with a spots collection whose children each carry integer id, x and y.
     * If spots is missing, root.get returns null and reading its child throws. A missing field
     * makes getInt throw.
     */
    private static Array<Spot> parseJsonSpot(JsonReader reader, int index) {
        JsonValue root = reader.parse(Tools.getFileToDataUI(index));

        JsonValue spots = root.get("spots");
        Array<Spot> array = new Array<Spot>(7);

        // Walks the child nodes through their next links, so spots keep their order in the file.
        for (JsonValue node = spots.child; node != null; node = node.next) {
            int id = node.getInt("id");
            int x = node.getInt("x");
            int y = node.getInt("y");
            Spot spot = new Spot(id, x, y);
            array.add(spot);
        }

        return array;
    }
}
