/*
 * Maps each bundled asset to a small integer index, a folder prefix and a filename table. The
 * groups are database configs, particle effects, text, UI layouts, fonts, map XMLs, music, sound
 * effects, Spine skeletons, packs and images. In each group an index constant selects the matching
 * slot of that group's name array, so array order and constant values have to change together.
 * packNameStr further splits the image indices into contiguous ranges, one per pack, and image
 * indices below the first range belong to no pack. The int and boolean members are compile-time
 * constants that Java inlines into every class that reads them.
 */
package com.selrelio.pak;

/**
 * Holds no methods or instance state; any implementing class can use these names unqualified, and
 * any class can read them as PAK_ASSETS.NAME. Interface fields are implicitly public, static and
 * final, so the written modifiers add nothing. The int constants are copied into readers at
 * compile time while the arrays are read at run time, so editing a value or reordering an array
 * without recompiling every reader leaves a stale reader indexing the new array with an old
 * position.
 */
public interface PAK_ASSETS  
{
	/**
	 * As a constant boolean, an if on this value is decided at compile time: with false the
	 * guarded block is unreachable and may be left out of the bytecode entirely, and changing it
	 * only takes effect in classes recompiled afterwards.
	 */
	static final boolean isDebugMode=false;//是否是调试模式
//ini========================Data=========================	
	static final String DATABASE_PATH="database/";
	/**
	 * Indexes DATABASE_NAME, whose entries already include their extensions; DATABASE_PATH ends in
	 * a slash so a name can be appended as is, e.g. DATABASE_AICONFIG (0) gives "AIConfig.xml" and
	 * with the prefix "database/AIConfig.xml".
	 */
	static final int DATABASE_AICONFIG=0;
	/**
	 * Value 1 selects "alien_value.data"; the table mixes XML and .data entries, so the extension
	 * in the name, not the index, tells a reader which format the slot holds.
	 */
	static final int DATABASE_ALIEN_VALUE=1;
	static final int DATABASE_LOCK_EXTRA=2;
	static final int DATABASE_LOCK_WULING=3;
	static final int DATABASE_MONSTER_VALUE=4;
	static final int DATABASE_RANK_RESULT=5;
	/**
	 * Value 6 is the seventh slot, "ShakeConfig.xml"; the name keeps its capitals, so the exact
	 * spelling lives only in the array and matters wherever file lookup is case sensitive.
	 */
	static final int DATABASE_SHAKECONFIG=6;
	/**
	 * Value 7 selects "skill_hurt.data", so the prefixed path is "database/skill_hurt.data".
	 */
	static final int DATABASE_SKILL_HURT=7;
	static final int DATABASE_STATUSCONFIG=8;
	static final int DATABASE_STORYCONFIG=9;
	/**
	 * Value 10 is the last slot, so DATABASE_NAME holds eleven entries and valid indices run 0 to
	 * 10; anything outside that range makes an array access throw ArrayIndexOutOfBoundsException.
	 */
	static final int DATABASE_TASKCONFIG=10;

	/** 库文件名  */ 
	static final String[] DATABASE_NAME={
		"AIConfig.xml",
		"alien_value.data",
		"lock_extra.data",
		"lock_wuling.data",
		"monster_value.data",
		"rank_result.data",
		"ShakeConfig.xml",
		"skill_hurt.data",
		"StatusConfig.xml",
		"StoryConfig.xml",
		"TaskConfig.xml",
	};
	/**
	 * Particle indices start at 0 and rise by one through DATAPARTICAL_NAME, whose names carry the
	 * .px extension and are read from the "dataPartical/" prefix declared after this block.
	 */
	static final int DATAPARTICAL_GAME_BIANSHENG=0;
	static final int DATAPARTICAL_GAME_CHUCHANG=1;
	static final int DATAPARTICAL_GAME_SHENGLI_LINE=2;
	static final int DATAPARTICAL_GINGA_SKILL4=3;
	/**
	 * MON_HURT1 to MON_HURT3 are 4, 5 and 6, so monster hurt effect n sits at 3 + n; for n = 2
	 * that is 5, "mon_hurt2.px".
	 */
	static final int DATAPARTICAL_MON_HURT1=4;
	static final int DATAPARTICAL_MON_HURT2=5;
	static final int DATAPARTICAL_MON_HURT3=6;
	/**
	 * The monster skill effects follow the listed name order, so "mon_skill_a23" (7) comes before
	 * "mon_skill_a3" (8) because '2' precedes '3', and the shorter "a3" precedes "a3a" (9).
	 */
	static final int DATAPARTICAL_MON_SKILL_A23=7;
	static final int DATAPARTICAL_MON_SKILL_A3=8;
	static final int DATAPARTICAL_MON_SKILL_A3A=9;
	static final int DATAPARTICAL_MON_SKILL_A5=10;
	static final int DATAPARTICAL_MON_SKILL_A7=11;
	/**
	 * ROLE_HURT1 and ROLE_HURT2 are 12 and 13, so role hurt effect n sits at 11 + n.
	 */
	static final int DATAPARTICAL_ROLE_HURT1=12;
	static final int DATAPARTICAL_ROLE_HURT2=13;
	/**
	 * Value 14 selects "ui_battle_Appear.px" with a capital A, while the constant is all upper
	 * case; the same holds for "ui_battle_Hpflash.px" at 19, so only the array records the real
	 * spelling.
	 */
	static final int DATAPARTICAL_UI_BATTLE_APPEAR=14;
	static final int DATAPARTICAL_UI_BATTLE_BISHA=15;
	static final int DATAPARTICAL_UI_BATTLE_BISHAMAN=16;
	static final int DATAPARTICAL_UI_BATTLE_FIRE=17;
	static final int DATAPARTICAL_UI_BATTLE_GO=18;
	static final int DATAPARTICAL_UI_BATTLE_HPFLASH=19;
	/**
	 * BTN1 is 20 and BTN10 is 21 because the names are ordered character by character:
	 * "ui_effect_btn10" sorts before "ui_effect_btn1a" (22), and BTN9 ends up last at 31 rather
	 * than following BTN8.
	 */
	static final int DATAPARTICAL_UI_EFFECT_BTN1=20;
	static final int DATAPARTICAL_UI_EFFECT_BTN10=21;
	static final int DATAPARTICAL_UI_EFFECT_BTN1A=22;
	static final int DATAPARTICAL_UI_EFFECT_BTN1B=23;
	static final int DATAPARTICAL_UI_EFFECT_BTN1C=24;
	static final int DATAPARTICAL_UI_EFFECT_BTN4=25;
	static final int DATAPARTICAL_UI_EFFECT_BTN6=26;
	static final int DATAPARTICAL_UI_EFFECT_BTN7=27;
	static final int DATAPARTICAL_UI_EFFECT_BTN7A=28;
	static final int DATAPARTICAL_UI_EFFECT_BTN8=29;
	static final int DATAPARTICAL_UI_EFFECT_BTN8A=30;
	static final int DATAPARTICAL_UI_EFFECT_BTN9=31;
	static final int DATAPARTICAL_UI_EFFECT_ICON1=32;
	static final int DATAPARTICAL_UI_EFFECT_ICON2=33;
	static final int DATAPARTICAL_UI_EFFECT_LIGHT=34;
	static final int DATAPARTICAL_UI_EFFECT_STAR=35;
	/**
	 * Value 36 selects "ui_effect_upLV.px", mixed case again, while UI_JUESE_JIESUO at 37 selects
	 * "UI_juese_jiesuo.px" with an upper-case prefix.
	 */
	static final int DATAPARTICAL_UI_EFFECT_UPLV=36;
	static final int DATAPARTICAL_UI_JUESE_JIESUO=37;
	/**
	 * Value 38 is the highest particle index, so DATAPARTICAL_NAME holds 39 names and valid
	 * indices run 0 to 38.
	 */
	static final int DATAPARTICAL_UI_TEACH_FINGER=38;
	/** 库粒子名  */ 
	static final String DATAPARTICAL_PATH="dataPartical/";
	/**
	 * Inserting a name here shifts every later slot by one, so each DATAPARTICAL_ constant after
	 * the insertion point has to rise by one as well, or it will select its neighbour's effect.
	 */
	static final String[] DATAPARTICAL_NAME={
		"game_biansheng.px",
		"game_chuchang.px",
		"game_shengli_line.px",
		"ginga_skill4.px",
		"mon_hurt1.px",
		"mon_hurt2.px",
		"mon_hurt3.px",
		"mon_skill_a23.px",
		"mon_skill_a3.px",
		"mon_skill_a3a.px",
		"mon_skill_a5.px",
		"mon_skill_a7.px",
		"role_hurt1.px",
		"role_hurt2.px",
		"ui_battle_Appear.px",
		"ui_battle_bisha.px",
		"ui_battle_bishaman.px",
		"ui_battle_fire.px",
		"ui_battle_go.px",
		"ui_battle_Hpflash.px",
		"ui_effect_btn1.px",
		"ui_effect_btn10.px",
		"ui_effect_btn1a.px",
		"ui_effect_btn1b.px",
		"ui_effect_btn1c.px",
		"ui_effect_btn4.px",
		"ui_effect_btn6.px",
		"ui_effect_btn7.px",
		"ui_effect_btn7a.px",
		"ui_effect_btn8.px",
		"ui_effect_btn8a.px",
		"ui_effect_btn9.px",
		"ui_effect_icon1.px",
		"ui_effect_icon2.px",
		"ui_effect_light.px",
		"ui_effect_star.px",
		"ui_effect_upLV.px",
		"UI_juese_jiesuo.px",
		"ui_teach_finger.px",
	};
	/**
	 * The only text entry: value 0 selects "tmxdir.txt", read from the "dataTxt/" prefix.
	 */
	static final int DATATXT_TMXDIR=0;
	/** 库文本名  */ 
	static final String DATATXT_PATH="dataTxt/";
	/**
	 * Holds a single element, so 0 is the only index that does not throw.
	 */
	static final String[] DATATXT_NAME={
		"tmxdir.txt",
	};
	/**
	 * Lock layouts take indices 0 to 4 and select "lock0.json" to "lock4.json", so lock layout n
	 * is simply index n.
	 */
	static final int DATAUI_LOCK0=0;
	static final int DATAUI_LOCK1=1;
	static final int DATAUI_LOCK2=2;
	static final int DATAUI_LOCK3=3;
	static final int DATAUI_LOCK4=4;
	/**
	 * Map layouts follow the five lock layouts, so map n sits at DATAUI_MAP0 + n; e.g. 5 + 3 = 8 =
	 * DATAUI_MAP3, which selects "map3.json".
	 */
	static final int DATAUI_MAP0=5;
	static final int DATAUI_MAP1=6;
	static final int DATAUI_MAP2=7;
	static final int DATAUI_MAP3=8;
	static final int DATAUI_MAP4=9;
	/**
	 * Value 10 is the last layout index, so DATAUI_NAME holds eleven JSON names; adding a lock
	 * layout before the maps would move every DATAUI_MAP constant up by one.
	 */
	static final int DATAUI_MAP5=10;
	/** 库界面名  */ 
	static final String DATAUI_PATH="dataUI/";
	/**
	 * Names include the ".json" extension and are read from the "dataUI/" prefix; the order is all
	 * lock layouts and then all map layouts, matching the constants above.
	 */
	static final String[] DATAUI_NAME={
		"lock0.json",
		"lock1.json",
		"lock2.json",
		"lock3.json",
		"lock4.json",
		"map0.json",
		"map1.json",
		"map2.json",
		"map3.json",
		"map4.json",
		"map5.json",
	};
// end========================Data=========================
//ini========================Font=========================
	static final String FONT_PATH="font/";
	/**
	 * Each font takes two slots: a .fnt descriptor at an even index followed by a png with the
	 * same stem plus "_0", so FONT_FONT1 (0) pairs with FONT_FONT1_0 (1) and FONT_INFO (2) with
	 * FONT_INFO_0 (3).
	 */
	static final int FONT_FONT1=0;
	static final int FONT_FONT1_0=1;
	/**
	 * Descriptor index k has its image at k + 1, e.g. 2 gives "info.fnt" and 3 gives "info_0.png".
	 */
	static final int FONT_INFO=2;
	static final int FONT_INFO_0=3;
	/** 字体名  */ 
	static final String[] FONT_NAME={
		"font1.fnt",
		"font1_0.png",
		"info.fnt",
		"info_0.png",
	};
// end========================Font=========================	
//ini========================Map==========================
	static final String MAPTILES_PATH="maptiles/";
	/** 地图名  */ 
	static final String[] MAPTILES_NAME={};
	// end========================Map==========================	
//ini========================Tmx==========================
	static final String TMX_PATH="tmx/";
	/**
	 * TMX_ACT (0) selects "act.xml"; every other entry is a chapter-and-stage map "act_c_s.xml"
	 * with six chapters of seven stages each.
	 */
	static final int TMX_ACT=0;
	/**
	 * Chapter c, stage s sits at 1 + (c - 1) * 7 + (s - 1); e.g. chapter 4, stage 3 gives 1 + 21 +
	 * 2 = 24 = TMX_ACT_4_3, and chapter 6, stage 7 gives 42, the last index.
	 */
	static final int TMX_ACT_1_1=1;
	static final int TMX_ACT_1_2=2;
	static final int TMX_ACT_1_3=3;
	static final int TMX_ACT_1_4=4;
	static final int TMX_ACT_1_5=5;
	static final int TMX_ACT_1_6=6;
	static final int TMX_ACT_1_7=7;
	/**
	 * Chapter 2 starts at 8, exactly one stride of seven after chapter 1's first stage at 1.
	 */
	static final int TMX_ACT_2_1=8;
	static final int TMX_ACT_2_2=9;
	static final int TMX_ACT_2_3=10;
	static final int TMX_ACT_2_4=11;
	static final int TMX_ACT_2_5=12;
	static final int TMX_ACT_2_6=13;
	static final int TMX_ACT_2_7=14;
	/**
	 * Chapter starts run 1, 8, 15, 22, 29, 36, seven apart; giving any chapter an eighth stage
	 * would break the stride and renumber every later constant.
	 */
	static final int TMX_ACT_3_1=15;
	static final int TMX_ACT_3_2=16;
	static final int TMX_ACT_3_3=17;
	static final int TMX_ACT_3_4=18;
	static final int TMX_ACT_3_5=19;
	static final int TMX_ACT_3_6=20;
	static final int TMX_ACT_3_7=21;
	static final int TMX_ACT_4_1=22;
	static final int TMX_ACT_4_2=23;
	static final int TMX_ACT_4_3=24;
	static final int TMX_ACT_4_4=25;
	static final int TMX_ACT_4_5=26;
	static final int TMX_ACT_4_6=27;
	static final int TMX_ACT_4_7=28;
	static final int TMX_ACT_5_1=29;
	static final int TMX_ACT_5_2=30;
	static final int TMX_ACT_5_3=31;
	static final int TMX_ACT_5_4=32;
	static final int TMX_ACT_5_5=33;
	static final int TMX_ACT_5_6=34;
	static final int TMX_ACT_5_7=35;
	/**
	 * The last chapter spans 36 to 42, so TMX_NAME holds 43 names including the "act.xml" entry at
	 * 0.
	 */
	static final int TMX_ACT_6_1=36;
	static final int TMX_ACT_6_2=37;
	static final int TMX_ACT_6_3=38;
	static final int TMX_ACT_6_4=39;
	static final int TMX_ACT_6_5=40;
	static final int TMX_ACT_6_6=41;
	/**
	 * Value 42 is the highest map index; TMX_NAME entries are read from the "tmx/" prefix.
	 */
	static final int TMX_ACT_6_7=42;
	/** 地图名  */ 
	static final String[] TMX_NAME={
		"act.xml",
		"act_1_1.xml",
		"act_1_2.xml",
		"act_1_3.xml",
		"act_1_4.xml",
		"act_1_5.xml",
		"act_1_6.xml",
		"act_1_7.xml",
		"act_2_1.xml",
		"act_2_2.xml",
		"act_2_3.xml",
		"act_2_4.xml",
		"act_2_5.xml",
		"act_2_6.xml",
		"act_2_7.xml",
		"act_3_1.xml",
		"act_3_2.xml",
		"act_3_3.xml",
		"act_3_4.xml",
		"act_3_5.xml",
		"act_3_6.xml",
		"act_3_7.xml",
		"act_4_1.xml",
		"act_4_2.xml",
		"act_4_3.xml",
		"act_4_4.xml",
		"act_4_5.xml",
		"act_4_6.xml",
		"act_4_7.xml",
		"act_5_1.xml",
		"act_5_2.xml",
		"act_5_3.xml",
		"act_5_4.xml",
		"act_5_5.xml",
		"act_5_6.xml",
		"act_5_7.xml",
		"act_6_1.xml",
		"act_6_2.xml",
		"act_6_3.xml",
		"act_6_4.xml",
		"act_6_5.xml",
		"act_6_6.xml",
		"act_6_7.xml",
	};
// end========================Tmx==========================		
//ini========================Music========================
	static final String MUSIC_PATH="music/";
	/**
	 * Music indices select MUSIC_NAME entries read from "music/"; the names include their
	 * extensions, which differ: MUSIC_BGM_CUT (1) is "bgm_cut.ogg" while its neighbours are .mp3,
	 * so a caller cannot assume one format.
	 */
	static final int MUSIC_BGM_BOSS=0;
	static final int MUSIC_BGM_CUT=1;
	static final int MUSIC_BGM_UI=2;
	/**
	 * Battle tracks ZHANDOU1 to ZHANDOU3 are 3, 4 and 5, so battle track n sits at 2 + n, e.g. 2 +
	 * 2 = 4 selects "bgm_zhandou2.mp3".
	 */
	static final int MUSIC_BGM_ZHANDOU1=3;
	static final int MUSIC_BGM_ZHANDOU2=4;
	static final int MUSIC_BGM_ZHANDOU3=5;
	static final int MUSIC_KAIJI=6;
	/**
	 * Value 7 is the last music index, so MUSIC_NAME holds eight names.
	 */
	static final int MUSIC_LOSE=7;
	/** 音乐名  */ 
	static final String[] MUSIC_NAME={
		"bgm_boss.mp3",
		"bgm_cut.ogg",
		"bgm_UI.mp3",
		"bgm_zhandou1.mp3",
		"bgm_zhandou2.mp3",
		"bgm_zhandou3.mp3",
		"kaiji.mp3",
		"lose.mp3",
	};
// end========================Music=========================
//ini========================Sound========================
	/** 音效位置  */ 
	static final String SOUND_PATH="sound/";
	/**
	 * Sound indices select SOUND_NAME entries read from "sound/", and every name in that list ends
	 * in ".ogg"; values rise by one in the listed name order.
	 */
	static final int SOUND_AIKESICHICHU = 0;
	static final int SOUND_ANNIUDIANJI = 1;
	static final int SOUND_BACKBUTTON = 2;
	static final int SOUND_BAOZHA3 = 3;
	static final int SOUND_BUZU = 4;
	static final int SOUND_CHONGJI = 5;
	static final int SOUND_CHUCHANG = 6;
	static final int SOUND_DAOPI = 7;
	static final int SOUND_DAOPI2 = 8;
	static final int SOUND_DAOPI3 = 9;
	static final int SOUND_DAZHAO = 10;
	static final int SOUND_DIANQIU = 11;
	static final int SOUND_DIJIACHU = 12;
	static final int SOUND_FUHUO = 13;
	static final int SOUND_GOUMAIQIAN = 14;
	static final int SOUND_GUAIWUCHUXIAN = 15;
	/**
	 * Hero 1 attacks 1 to 4 sit at 15 + k (16 to 19), and its skills 1 to 4 at 19 + k (20 to 23).
	 */
	static final int SOUND_HERO_1_ATTACK_1 = 16;
	static final int SOUND_HERO_1_ATTACK_2 = 17;
	static final int SOUND_HERO_1_ATTACK_3 = 18;
	static final int SOUND_HERO_1_ATTACK_4 = 19;
	static final int SOUND_HERO_1_SKILL_1 = 20;
	static final int SOUND_HERO_1_SKILL_2 = 21;
	static final int SOUND_HERO_1_SKILL_3 = 22;
	static final int SOUND_HERO_1_SKILL_4 = 23;
	/**
	 * Hero 2 has a single attack sound, so its skills begin at 25 right after it; the per-hero
	 * blocks hold 8, 5, 8, 6 and 6 sounds, so no single stride turns a hero and slot number into
	 * an index.
	 */
	static final int SOUND_HERO_2_ATTACK_1 = 24;
	static final int SOUND_HERO_2_SKILL_1 = 25;
	static final int SOUND_HERO_2_SKILL_2 = 26;
	static final int SOUND_HERO_2_SKILL_3 = 27;
	static final int SOUND_HERO_2_SKILL_4 = 28;
	/**
	 * Hero 3 repeats hero 1's layout: attacks at 28 + k (29 to 32) and skills at 32 + k (33 to
	 * 36).
	 */
	static final int SOUND_HERO_3_ATTACK_1 = 29;
	static final int SOUND_HERO_3_ATTACK_2 = 30;
	static final int SOUND_HERO_3_ATTACK_3 = 31;
	static final int SOUND_HERO_3_ATTACK_4 = 32;
	static final int SOUND_HERO_3_SKILL_1 = 33;
	static final int SOUND_HERO_3_SKILL_2 = 34;
	static final int SOUND_HERO_3_SKILL_3 = 35;
	static final int SOUND_HERO_3_SKILL_4 = 36;
	/**
	 * Hero 4's attack numbers 1 and 4 sit at consecutive indices 37 and 38; the number in the name
	 * is part of the filename, not an offset, so attack 4 is not 37 + 3.
	 */
	static final int SOUND_HERO_4_ATTACK_1 = 37;
	static final int SOUND_HERO_4_ATTACK_4 = 38;
	static final int SOUND_HERO_4_SKILL_1 = 39;
	static final int SOUND_HERO_4_SKILL_2 = 40;
	static final int SOUND_HERO_4_SKILL_3 = 41;
	static final int SOUND_HERO_4_SKILL_4 = 42;
	/**
	 * Hero 5 matches hero 4: attacks 1 and 4 at 43 and 44, skills 1 to 4 at 44 + k (45 to 48).
	 */
	static final int SOUND_HERO_5_ATTACK_1 = 43;
	static final int SOUND_HERO_5_ATTACK_4 = 44;
	static final int SOUND_HERO_5_SKILL_1 = 45;
	static final int SOUND_HERO_5_SKILL_2 = 46;
	static final int SOUND_HERO_5_SKILL_3 = 47;
	static final int SOUND_HERO_5_SKILL_4 = 48;
	/**
	 * Hit sounds 1 to 5 sit at 48 + n, e.g. hit 3 is 51, "hit3.ogg".
	 */
	static final int SOUND_HIT1 = 49;
	static final int SOUND_HIT2 = 50;
	static final int SOUND_HIT3 = 51;
	static final int SOUND_HIT4 = 52;
	static final int SOUND_HIT5 = 53;
	static final int SOUND_HOUJIAO = 54;
	static final int SOUND_HUIQUAN = 55;
	static final int SOUND_HUXIAO = 56;
	static final int SOUND_JIGUANG = 57;
	static final int SOUND_LEIDIAN = 58;
	static final int SOUND_LEVELUP = 59;
	static final int SOUND_LIGHT_LOCK = 60;
	static final int SOUND_MENGBIYOUSICHU = 61;
	static final int SOUND_QILIU = 62;
	static final int SOUND_SAILUOCHU = 63;
	static final int SOUND_SHENGJI = 64;
	static final int SOUND_SHENGLIYIN = 65;
	/**
	 * Death sounds 1 to 3 sit at 65 + n (66 to 68).
	 */
	static final int SOUND_SIWANG1 = 66;
	static final int SOUND_SIWANG2 = 67;
	static final int SOUND_SIWANG3 = 68;
	static final int SOUND_WIN = 69;
	/**
	 * Star sounds sit at 69 + n, so a two-star result maps to 71, "win_star_2.ogg".
	 */
	static final int SOUND_WIN_STAR_1 = 70;
	static final int SOUND_WIN_STAR_2 = 71;
	static final int SOUND_WIN_STAR_3 = 72;
	static final int SOUND_XUELIANGBUZU = 73;
	static final int SOUND_YINHECHU = 74;
	static final int SOUND_ZHUAJI = 75;
	static final int SOUND_ZHUAJI2 = 76;
	static final int SOUND_ZHUAJI3 = 77;
	/**
	 * Value 78 is the highest sound index, so SOUND_NAME holds 79 names.
	 */
	static final int SOUND_ZHUJUESIWANG = 78;
	/** 音效名  */ 
	static final String[] SOUND_NAME={
		"aikesichichu.ogg",
		"anniudianji.ogg",
		"backbutton.ogg",
		"baozha3.ogg",
		"buzu.ogg",
		"chongji.ogg",
		"chuchang.ogg",
		"daopi.ogg",
		"daopi2.ogg",
		"daopi3.ogg",
		"dazhao.ogg",
		"dianqiu.ogg",
		"dijiachu.ogg",
		"fuhuo.ogg",
		"goumaiqian.ogg",
		"guaiwuchuxian.ogg",
		"hero_1_attack_1.ogg",
		"hero_1_attack_2.ogg",
		"hero_1_attack_3.ogg",
		"hero_1_attack_4.ogg",
		"hero_1_skill_1.ogg",
		"hero_1_skill_2.ogg",
		"hero_1_skill_3.ogg",
		"hero_1_skill_4.ogg",
		"hero_2_attack_1.ogg",
		"hero_2_skill_1.ogg",
		"hero_2_skill_2.ogg",
		"hero_2_skill_3.ogg",
		"hero_2_skill_4.ogg",
		"hero_3_attack_1.ogg",
		"hero_3_attack_2.ogg",
		"hero_3_attack_3.ogg",
		"hero_3_attack_4.ogg",
		"hero_3_skill_1.ogg",
		"hero_3_skill_2.ogg",
		"hero_3_skill_3.ogg",
		"hero_3_skill_4.ogg",
		"hero_4_attack_1.ogg",
		"hero_4_attack_4.ogg",
		"hero_4_skill_1.ogg",
		"hero_4_skill_2.ogg",
		"hero_4_skill_3.ogg",
		"hero_4_skill_4.ogg",
		"hero_5_attack_1.ogg",
		"hero_5_attack_4.ogg",
		"hero_5_skill_1.ogg",
		"hero_5_skill_2.ogg",
		"hero_5_skill_3.ogg",
		"hero_5_skill_4.ogg",
		"hit1.ogg",
		"hit2.ogg",
		"hit3.ogg",
		"hit4.ogg",
		"hit5.ogg",
		"houjiao.ogg",
		"huiquan.ogg",
		"huxiao.ogg",
		"jiguang.ogg",
		"leidian.ogg",
		"levelup.ogg",
		"light_lock.ogg",
		"mengbiyousichu.ogg",
		"qiliu.ogg",
		"sailuochu.ogg",
		"shengji.ogg",
		"shengliyin.ogg",
		"siwang1.ogg",
		"siwang2.ogg",
		"siwang3.ogg",
		"win.ogg",
		"win_star_1.ogg",
		"win_star_2.ogg",
		"win_star_3.ogg",
		"xueliangbuzu.ogg",
		"yinhechu.ogg",
		"zhuaji.ogg",
		"zhuaji2.ogg",
		"zhuaji3.ogg",
		"zhujuesiwang.ogg",
	};
// end========================Sound=========================
//ini========================Spine=========================
	/** 皮肤位置  */ 
	static final String SPINE_PATH="spine/";
	/**
	 * Spine indices select SPINE_NAME entries read from "spine/"; unlike the other tables these
	 * names carry no extension, so whatever loads them has to add the file suffixes itself, and
	 * their case varies ("ACTChuChang", "BossChuchang", "Skill").
	 */
	static final int SPINE_ACTCHUCHANG = 0;
	static final int SPINE_AIKESI = 1;
	static final int SPINE_BAOXIANG = 2;
	static final int SPINE_BOSSCHUCHANG = 3;
	static final int SPINE_BUWANG = 4;
	static final int SPINE_DIJIA = 5;
	static final int SPINE_DISHI = 6;
	static final int SPINE_FENGMIAN = 7;
	static final int SPINE_GINGA = 8;
	static final int SPINE_HUANGFENG = 9;
	static final int SPINE_MEBIUS = 10;
	/**
	 * Monster skeletons 01 to 13 sit at 10 + n, e.g. 07 gives 17 ("moster_07") and 13 gives 23;
	 * the "moster" spelling is the real filename and has to be kept as is.
	 */
	static final int SPINE_MOSTER_01 = 11;
	static final int SPINE_MOSTER_02 = 12;
	static final int SPINE_MOSTER_03 = 13;
	static final int SPINE_MOSTER_04 = 14;
	static final int SPINE_MOSTER_05 = 15;
	static final int SPINE_MOSTER_06 = 16;
	static final int SPINE_MOSTER_07 = 17;
	static final int SPINE_MOSTER_08 = 18;
	static final int SPINE_MOSTER_09 = 19;
	static final int SPINE_MOSTER_10 = 20;
	static final int SPINE_MOSTER_11 = 21;
	static final int SPINE_MOSTER_12 = 22;
	static final int SPINE_MOSTER_13 = 23;
	/**
	 * The entries after the monsters continue in name order from 24; SPINE_WANGSHA (27) is the
	 * last, so SPINE_NAME holds 28 names.
	 */
	static final int SPINE_SAILUO = 24;
	static final int SPINE_SKILL = 25;
	static final int SPINE_TIANFU = 26;
	static final int SPINE_WANGSHA = 27;
	/** 皮肤名  */ 
	static final String[] SPINE_NAME={
		"ACTChuChang",
		"aikesi",
		"baoxiang",
		"BossChuchang",
		"buwang",
		"dijia",
		"dishi",
		"fengmian",
		"ginga",
		"huangfeng",
		"mebius",
		"moster_01",
		"moster_02",
		"moster_03",
		"moster_04",
		"moster_05",
		"moster_06",
		"moster_07",
		"moster_08",
		"moster_09",
		"moster_10",
		"moster_11",
		"moster_12",
		"moster_13",
		"sailuo",
		"Skill",
		"tianfu",
		"wangsha",
	};
// end========================Spine=========================
	
//ini=========================Pack=========================	
	/** 打包位置  */
	static final int PACK_ACTIVITY = 0;
	/**
	 * Pack indices select a row of packNameStr, each row being {first image index, bound, pack
	 * name} stored as strings. PACK_CANREN is 1, row {"80","83","canren"}, which covers
	 * IMG_CANREN01 to IMG_CANREN03 (80, 81, 82), so the bound is one past the pack's last image
	 * and equals the next row's first index.
	 */
	static final int PACK_CANREN = 1;
	/**
	 * The guoguan row spans 83 to 97: eleven GUOGUAN images, then IMG_QBLQ and three TIAO images;
	 * pack membership comes from the index range, not from the image name prefix.
	 */
	static final int PACK_GUOGUAN = 2;
	/**
	 * imageAParticle spans 98 to 155 and imageParticle 156 to 190; the two rows meet at 156, the
	 * bound of one and the start of the other.
	 */
	static final int PACK_IMAGEAPARTICLE = 3;
	static final int PACK_IMAGEPARTICLE = 4;
	/**
	 * The load row spans 191 to 194, the four images IMG_JIAZAI01 to IMG_JIAZAI04; IMG_JIAZAI05
	 * sits at 39, below the first pack start of 46, so no row covers it.
	 */
	static final int PACK_LOAD = 5;
	/**
	 * mainUi spans 195 to 363, 364 - 195 = 169 images, the largest range.
	 */
	static final int PACK_MAINUI = 6;
	/**
	 * playUi (364 to 466) and public (467 to 527) each hold part of the ZHANDOU and TONGJI images,
	 * e.g. IMG_ZHANDOU001 at 401 is in playUi but IMG_ZHANDOU012 at 496 is in public.
	 */
	static final int PACK_PLAYUI = 7;
	static final int PACK_PUBLIC = 8;
	static final int PACK_SHOP = 9;
	static final int PACK_TIAO = 10;
	/**
	 * tiao2 is the last row, spanning 622 to 630; its bound 631 equals IMG_LEN, so the rows cover
	 * every index from 46 to 630 with no gap or overlap.
	 */
	static final int PACK_TIAO2 = 11;
	/** 打包名  */
	static final String[][] packNameStr={
		{"46","80","activity"},
		{"80","83","canren"},
		{"83","98","guoguan"},
		{"98","156","imageAParticle"},
		{"156","191","imageParticle"},
		{"191","195","load"},
		{"195","364","mainUi"},
		{"364","467","playUi"},
		{"467","528","public"},
		{"528","547","shop"},
		{"547","622","tiao"},
		{"622","631","tiao2"},
	};
// end========================Pack=========================		
//ini========================Image========================	
	/** 图片-start  */ 
	static final int IMG_BACK=0;
	/**
	 * Images 0 to 45, IMG_BACK through IMG_TOUCH_SCREEN, come before the first pack start of 46,
	 * so no pack row covers them.
	 */
	static final int IMG_BG=1;
	static final int IMG_BG1_0=2;
	static final int IMG_BG1_1=3;
	static final int IMG_BG1_3=4;
	static final int IMG_BG1_4=5;
	static final int IMG_BG2_1=6;
	static final int IMG_BG2_3=7;
	static final int IMG_BG2_4=8;
	static final int IMG_BG3_1=9;
	static final int IMG_BG3_2=10;
	static final int IMG_BG3_3=11;
	static final int IMG_BG3_4=12;
	static final int IMG_GGBUTTON_0=13;
	static final int IMG_GGBUTTON_1=14;
	static final int IMG_GGBUTTON_2=15;
	static final int IMG_GGBUTTON_3=16;
	static final int IMG_GGBUTTON_3A=17;
	static final int IMG_GGBUTTON_4=18;
	static final int IMG_GGBUTTON_4A=19;
	static final int IMG_GGBUTTON_5=20;
	static final int IMG_GGBUTTON_5A=21;
	static final int IMG_GGBUTTON_6=22;
	static final int IMG_GGBUTTON_6A=23;
	static final int IMG_GGDOUBLE=24;
	static final int IMG_GGFREE=25;
	static final int IMG_GGFUHUO=26;
	static final int IMG_GGMEIRILIBAO=27;
	static final int IMG_GGMIANFEILIBAO=28;
	static final int IMG_GGONCE=29;
	static final int IMG_GGSHANGCHEN001=30;
	static final int IMG_GGSHANGCHEN019=31;
	static final int IMG_GG_BUTTON_CLOSE=32;
	static final int IMG_GG_DLQ=33;
	static final int IMG_GG_SLQ=34;
	static final int IMG_GG_TILPS=35;
	static final int IMG_GG_TILPS1=36;
	static final int IMG_GG_TILPS2=37;
	static final int IMG_GG_TILPS3=38;
	/**
	 * Value 39 lies in the unpacked range even though IMG_JIAZAI01 to IMG_JIAZAI04 belong to the
	 * load pack at 191 to 194.
	 */
	static final int IMG_JIAZAI05=39;
	static final int IMG_LOGO=40;
	static final int IMG_PRICE29=41;
	static final int IMG_QUAN=42;
	static final int IMG_QUANBU=43;
	static final int IMG_RANKBG=44;
	static final int IMG_TOUCH_SCREEN=45;
	/**
	 * Value 46 is the first index of the activity pack, which runs to IMG_MIBUTTON at 79.
	 */
	static final int IMG_CHOUJIANG01=46;
	static final int IMG_CHOUJIANG02=47;
	static final int IMG_CHOUJIANG03=48;
	static final int IMG_CHOUJIANG04=49;
	static final int IMG_CHOUJIANG05=50;
	static final int IMG_CHOUJIANG06=51;
	static final int IMG_GONGGAO003=52;
	static final int IMG_GONGGAO004=53;
	static final int IMG_GONGGAO005=54;
	static final int IMG_GONGGAONEIRONG001=55;
	static final int IMG_GONGGAONEIRONG002=56;
	static final int IMG_HAND=57;
	static final int IMG_JIZI001=58;
	static final int IMG_JIZI002=59;
	static final int IMG_JIZI003=60;
	static final int IMG_JIZI004=61;
	static final int IMG_JIZI005=62;
	static final int IMG_JIZI006=63;
	static final int IMG_JIZI007=64;
	static final int IMG_JIZI008=65;
	static final int IMG_JIZI009=66;
	static final int IMG_JIZI010=67;
	static final int IMG_LEIJICHONGZHI=68;
	/**
	 * The MI images follow name order character by character, so "mi10" (70) and "mi11" (71) come
	 * before "mi2" (72), and there is no "mi3" entry, so "mi4" follows at 73.
	 */
	static final int IMG_MI1=69;
	static final int IMG_MI10=70;
	static final int IMG_MI11=71;
	static final int IMG_MI2=72;
	static final int IMG_MI4=73;
	static final int IMG_MI5=74;
	static final int IMG_MI6=75;
	static final int IMG_MI7=76;
	static final int IMG_MI8=77;
	static final int IMG_MI9=78;
	static final int IMG_MIBUTTON=79;
	/**
	 * Value 80 starts the canren pack and closes the activity range, whose bound is also 80.
	 */
	static final int IMG_CANREN01=80;
	static final int IMG_CANREN02=81;
	static final int IMG_CANREN03=82;
	static final int IMG_GUOGUAN001=83;
	static final int IMG_GUOGUAN002=84;
	static final int IMG_GUOGUAN003=85;
	static final int IMG_GUOGUAN004=86;
	static final int IMG_GUOGUAN005=87;
	static final int IMG_GUOGUAN006=88;
	static final int IMG_GUOGUAN007=89;
	static final int IMG_GUOGUAN008=90;
	static final int IMG_GUOGUAN009=91;
	static final int IMG_GUOGUAN010=92;
	static final int IMG_GUOGUAN011=93;
	static final int IMG_QBLQ=94;
	static final int IMG_TIAO214=95;
	static final int IMG_TIAO221=96;
	static final int IMG_TIAO228=97;
	/**
	 * Value 98 starts imageAParticle; within this block names beginning with digits come first,
	 * then upper-case names, then lower-case ones, so IMG_BS01 (129) follows IMG_YJ20 (128).
	 */
	static final int IMG_005=98;
	static final int IMG_010=99;
	static final int IMG_014=100;
	static final int IMG_016DJ=101;
	static final int IMG_025=102;
	static final int IMG_1003A=103;
	static final int IMG_210=104;
	static final int IMG_BOSS_DEATHA=105;
	static final int IMG_JSCCA2=106;
	static final int IMG_JSCCA3=107;
	static final int IMG_JUMPFOG01B=108;
	static final int IMG_LV20A=109;
	static final int IMG_POINTY01A=110;
	static final int IMG_UI_A208=111;
	static final int IMG_UI_A29=112;
	static final int IMG_UI_GUANKASHENGLI03=113;
	static final int IMG_UI_HUOHUATADJ=114;
	static final int IMG_UI_JINBI01=115;
	static final int IMG_UI_JINBI02=116;
	static final int IMG_UI_JINBI03=117;
	static final int IMG_UI_JINBI04=118;
	static final int IMG_UI_LIGHT_PURPLE=119;
	static final int IMG_UI_LS020=120;
	static final int IMG_UI_MAPFK=121;
	static final int IMG_UI_PAOKU013=122;
	static final int IMG_UI_ZUANSHI01=123;
	static final int IMG_UI_ZUANSHI02=124;
	static final int IMG_UI_ZUANSHI03=125;
	static final int IMG_UI_ZUANSHI04=126;
	static final int IMG_UIWSPARTICLE37_Y=127;
	static final int IMG_YJ20=128;
	static final int IMG_BS01=129;
	static final int IMG_BS02=130;
	static final int IMG_BTN1A=131;
	static final int IMG_BTN1B=132;
	static final int IMG_BTN4=133;
	static final int IMG_BTN6A=134;
	static final int IMG_BTN9=135;
	static final int IMG_CLONE01=136;
	static final int IMG_GAME_SHENGLI=137;
	static final int IMG_GLOW01=138;
	static final int IMG_HUOHUATA012B=139;
	static final int IMG_HUOHUATA013B=140;
	static final int IMG_LIGHT_YELLOW02=141;
	static final int IMG_LIGHT_YELLOW03=142;
	static final int IMG_LS016=143;
	static final int IMG_LS020=144;
	static final int IMG_RING=145;
	static final int IMG_SAOGUANG01=146;
	static final int IMG_SDDILIE=147;
	static final int IMG_SMOKEN01A=148;
	static final int IMG_STAR=149;
	static final int IMG_STAR25=150;
	static final int IMG_UI_DADITU_SMOKE01=151;
	static final int IMG_UI_XUANGUAN_JIHUO_BOSS2=152;
	static final int IMG_VIPBOSSHUOQIU=153;
	static final int IMG_XIANGOM02=154;
	static final int IMG_YXZ_KONGZHONGZHIYUAN_GUANGSHU=155;
	/**
	 * Value 156 starts imageParticle, again with digit-led names first, then upper-case, then
	 * lower-case names.
	 */
	static final int IMG_033=156;
	static final int IMG_1003B=157;
	static final int IMG_BS014=158;
	static final int IMG_BSCLONE01=159;
	static final int IMG_BSCLONE02=160;
	static final int IMG_HPREDFRAME01=161;
	static final int IMG_LJF01=162;
	static final int IMG_LJF02=163;
	static final int IMG_LJF03=164;
	static final int IMG_POINTY01=165;
	static final int IMG_UI_TEACH_TIPS01=166;
	static final int IMG_BOOMP=167;
	static final int IMG_GAME_DAJI01=168;
	static final int IMG_GAME_DAJI02=169;
	static final int IMG_GAME_DAJI03=170;
	static final int IMG_GAME_DAJI04=171;
	static final int IMG_HIT14=172;
	static final int IMG_HIT15=173;
	static final int IMG_HIT16=174;
	static final int IMG_HIT18C=175;
	static final int IMG_HIT20=176;
	static final int IMG_HIT20A=177;
	static final int IMG_HIT21=178;
	static final int IMG_MONAPPEAR01=179;
	static final int IMG_MONAPPEAR02=180;
	static final int IMG_MONAPPEAR03=181;
	static final int IMG_MONAPPEAR04=182;
	static final int IMG_MONAPPEAR05=183;
	static final int IMG_MONSTERGX01=184;
	static final int IMG_MONSTERGX02=185;
	static final int IMG_MONSTERGX03=186;
	static final int IMG_MONSTERGX04=187;
	static final int IMG_MOVE01=188;
	static final int IMG_STARLIGHT=189;
	static final int IMG_TEACH01=190;
	/**
	 * Value 191 starts the four-image load pack.
	 */
	static final int IMG_JIAZAI01=191;
	static final int IMG_JIAZAI02=192;
	static final int IMG_JIAZAI03=193;
	static final int IMG_JIAZAI04=194;
	/**
	 * Value 195 starts mainUi, the bound of the load row.
	 */
	static final int IMG_CHAOZHITUBIAO=195;
	static final int IMG_CHONGZHI=196;
	/**
	 * CHUANGGUAN n sits at 196 + n, e.g. 001 is 197 and 032 is 228.
	 */
	static final int IMG_CHUANGGUAN001=197;
	static final int IMG_CHUANGGUAN002=198;
	static final int IMG_CHUANGGUAN003=199;
	static final int IMG_CHUANGGUAN004=200;
	static final int IMG_CHUANGGUAN005=201;
	static final int IMG_CHUANGGUAN006=202;
	static final int IMG_CHUANGGUAN007=203;
	static final int IMG_CHUANGGUAN008=204;
	static final int IMG_CHUANGGUAN009=205;
	static final int IMG_CHUANGGUAN010=206;
	static final int IMG_CHUANGGUAN011=207;
	static final int IMG_CHUANGGUAN012=208;
	static final int IMG_CHUANGGUAN013=209;
	static final int IMG_CHUANGGUAN014=210;
	static final int IMG_CHUANGGUAN015=211;
	static final int IMG_CHUANGGUAN016=212;
	static final int IMG_CHUANGGUAN017=213;
	static final int IMG_CHUANGGUAN018=214;
	static final int IMG_CHUANGGUAN019=215;
	static final int IMG_CHUANGGUAN020=216;
	static final int IMG_CHUANGGUAN021=217;
	static final int IMG_CHUANGGUAN022=218;
	static final int IMG_CHUANGGUAN023=219;
	static final int IMG_CHUANGGUAN024=220;
	static final int IMG_CHUANGGUAN025=221;
	static final int IMG_CHUANGGUAN026=222;
	static final int IMG_CHUANGGUAN027=223;
	static final int IMG_CHUANGGUAN028=224;
	static final int IMG_CHUANGGUAN029=225;
	static final int IMG_CHUANGGUAN030=226;
	static final int IMG_CHUANGGUAN031=227;
	static final int IMG_CHUANGGUAN032=228;
	static final int IMG_DUIHUANMA=229;
	static final int IMG_GONGGAO=230;
	static final int IMG_HENGTIAO=231;
	static final int IMG_HUOHUATA001=232;
	static final int IMG_HUOHUATA002=233;
	static final int IMG_HUOHUATA003=234;
	static final int IMG_HUOHUATA004=235;
	static final int IMG_HUOHUATA005=236;
	static final int IMG_HUOHUATA006=237;
	static final int IMG_HUOHUATA007=238;
	static final int IMG_HUOHUATA008=239;
	static final int IMG_HUOHUATA009=240;
	static final int IMG_HUOHUATA010=241;
	static final int IMG_HUOHUATA011=242;
	static final int IMG_HUOHUATA012=243;
	static final int IMG_HUOHUATA013=244;
	static final int IMG_HUOHUATA014=245;
	static final int IMG_HUOHUATA015=246;
	static final int IMG_HUOHUATA016=247;
	static final int IMG_HUOHUATA017=248;
	/**
	 * The names skip 018, so HUOHUATA 001 to 017 sit at 231 + n while 019 to 030 sit at 230 + n:
	 * 019 is 249, directly after 017 at 248.
	 */
	static final int IMG_HUOHUATA019=249;
	static final int IMG_HUOHUATA020=250;
	static final int IMG_HUOHUATA021=251;
	static final int IMG_HUOHUATA022=252;
	static final int IMG_HUOHUATA023=253;
	static final int IMG_HUOHUATA024=254;
	static final int IMG_HUOHUATA025=255;
	static final int IMG_HUOHUATA026=256;
	static final int IMG_HUOHUATA027=257;
	static final int IMG_HUOHUATA028=258;
	static final int IMG_HUOHUATA029=259;
	static final int IMG_HUOHUATA030=260;
	static final int IMG_JIANGLI001=261;
	static final int IMG_JIANGLI002=262;
	static final int IMG_JIANGLI003=263;
	static final int IMG_JIANGLI004=264;
	static final int IMG_JIANGLI005=265;
	static final int IMG_JIANGLI006=266;
	static final int IMG_JIANGLI007=267;
	static final int IMG_JIANGLI008=268;
	static final int IMG_JIANGLI009=269;
	static final int IMG_JIANGLI010=270;
	static final int IMG_JIANGLI011=271;
	static final int IMG_JINENG001=272;
	static final int IMG_JINENG002=273;
	static final int IMG_JINENG003=274;
	static final int IMG_JINENG004=275;
	static final int IMG_JINENG005=276;
	static final int IMG_JINENG006=277;
	static final int IMG_JINENG007=278;
	static final int IMG_JINGYAN001=279;
	static final int IMG_JINGYAN002=280;
	static final int IMG_JINGYAN003=281;
	static final int IMG_JINGYAN004=282;
	static final int IMG_JINGYAN005=283;
	static final int IMG_JINGYAN006=284;
	static final int IMG_JINGYAN007=285;
	static final int IMG_JINGYAN008=286;
	static final int IMG_JINGYAN009=287;
	static final int IMG_JINGYAN010=288;
	static final int IMG_JINGYAN011=289;
	static final int IMG_JINGYINGTUBIAO=290;
	static final int IMG_JIZI=291;
	static final int IMG_KEFU001=292;
	static final int IMG_KEFU002=293;
	static final int IMG_KEFU003=294;
	static final int IMG_KEFU004=295;
	static final int IMG_MIANFEICHOUJIANG=296;
	static final int IMG_RUMENTUBIAO=297;
	static final int IMG_SHENGJI008=298;
	static final int IMG_SHENGJI009=299;
	static final int IMG_SHENGJI010=300;
	static final int IMG_SHENGJI011=301;
	static final int IMG_SHENGJI012=302;
	static final int IMG_SHENGJI013=303;
	static final int IMG_SHENGJI014=304;
	static final int IMG_SHENGJI015=305;
	static final int IMG_SHENGJI016=306;
	static final int IMG_SHENGJI017=307;
	static final int IMG_SHENGJI018=308;
	static final int IMG_SHENGJI019=309;
	static final int IMG_SHENGJI020=310;
	static final int IMG_SHENGJI021=311;
	static final int IMG_SHENGJI022=312;
	static final int IMG_SHENGJI023=313;
	static final int IMG_SHENGJI024=314;
	static final int IMG_SHENGJI025=315;
	static final int IMG_SHENGJI026=316;
	static final int IMG_SHENGJI027=317;
	static final int IMG_SHENGJI033=318;
	static final int IMG_SHEZHI013=319;
	static final int IMG_SHEZHI014=320;
	static final int IMG_XIAOSANJIAO=321;
	static final int IMG_ZHANSHENTUBIAO=322;
	static final int IMG_ZHU001=323;
	static final int IMG_ZHU002=324;
	static final int IMG_ZHU003=325;
	static final int IMG_ZHU004=326;
	/**
	 * The names skip 005, so ZHU 001 to 004 sit at 322 + n and 006 to 042 at 321 + n, e.g. 006 is
	 * 327 and 042 is 363, the last mainUi image.
	 */
	static final int IMG_ZHU006=327;
	static final int IMG_ZHU007=328;
	static final int IMG_ZHU008=329;
	static final int IMG_ZHU009=330;
	static final int IMG_ZHU010=331;
	static final int IMG_ZHU011=332;
	static final int IMG_ZHU012=333;
	static final int IMG_ZHU013=334;
	static final int IMG_ZHU014=335;
	static final int IMG_ZHU015=336;
	static final int IMG_ZHU016=337;
	static final int IMG_ZHU017=338;
	static final int IMG_ZHU018=339;
	static final int IMG_ZHU019=340;
	static final int IMG_ZHU020=341;
	static final int IMG_ZHU021=342;
	static final int IMG_ZHU022=343;
	static final int IMG_ZHU023=344;
	static final int IMG_ZHU024=345;
	static final int IMG_ZHU025=346;
	static final int IMG_ZHU026=347;
	static final int IMG_ZHU027=348;
	static final int IMG_ZHU028=349;
	static final int IMG_ZHU029=350;
	static final int IMG_ZHU030=351;
	static final int IMG_ZHU031=352;
	static final int IMG_ZHU032=353;
	static final int IMG_ZHU033=354;
	static final int IMG_ZHU034=355;
	static final int IMG_ZHU035=356;
	static final int IMG_ZHU036=357;
	static final int IMG_ZHU037=358;
	static final int IMG_ZHU038=359;
	static final int IMG_ZHU039=360;
	static final int IMG_ZHU040=361;
	static final int IMG_ZHU041=362;
	static final int IMG_ZHU042=363;
	/**
	 * Value 364 starts the playUi pack; despite their name, the ACTIVITY images are not in the
	 * activity pack, which covers 46 to 79.
	 */
	static final int IMG_ACTIVITY001=364;
	static final int IMG_ACTIVITY002=365;
	static final int IMG_ACTIVITY003=366;
	static final int IMG_ACTIVITY004=367;
	static final int IMG_BOSSNAME01=368;
	static final int IMG_BOSSNAME02=369;
	static final int IMG_BOSSNAME03=370;
	static final int IMG_BOSSNAME04=371;
	static final int IMG_BOSSNAME05=372;
	static final int IMG_BOSSNAME06=373;
	static final int IMG_BOSSNAME07=374;
	static final int IMG_BOSSNAME08=375;
	static final int IMG_BOSSNAME09=376;
	static final int IMG_NUMBER_BAOJI=377;
	static final int IMG_NUMBER_BOSS=378;
	static final int IMG_NUMBER_EXP=379;
	static final int IMG_NUMBER_EXP01=380;
	static final int IMG_NUMBER_SHANGHAI=381;
	static final int IMG_NUMBER_SHANGHAI01=382;
	static final int IMG_SHADOW=383;
	static final int IMG_TONGJI001=384;
	static final int IMG_TONGJI002=385;
	static final int IMG_TONGJI003=386;
	static final int IMG_TONGJI004=387;
	static final int IMG_TONGJI007=388;
	static final int IMG_TONGJI008=389;
	static final int IMG_TONGJI009=390;
	static final int IMG_TONGJI011=391;
	static final int IMG_TONGJI015=392;
	static final int IMG_TONGJI016=393;
	static final int IMG_TONGJI017=394;
	static final int IMG_TONGJI018=395;
	static final int IMG_TONGJI019=396;
	static final int IMG_TONGJI020=397;
	static final int IMG_TONGJI021=398;
	static final int IMG_TONGJI022=399;
	static final int IMG_TONGJI023=400;
	/**
	 * ZHANDOU numbers are not contiguous here: 001 to 003 sit at 401 to 403 and 005 follows at
	 * 404, with the rest of the series placed in the public pack.
	 */
	static final int IMG_ZHANDOU001=401;
	static final int IMG_ZHANDOU002=402;
	static final int IMG_ZHANDOU003=403;
	static final int IMG_ZHANDOU005=404;
	static final int IMG_ZHANDOU006=405;
	static final int IMG_ZHANDOU007=406;
	static final int IMG_ZHANDOU008=407;
	static final int IMG_ZHANDOU009=408;
	static final int IMG_ZHANDOU010=409;
	static final int IMG_ZHANDOU011=410;
	static final int IMG_ZHANDOU017=411;
	static final int IMG_ZHANDOU018=412;
	static final int IMG_ZHANDOU019=413;
	static final int IMG_ZHANDOU020=414;
	static final int IMG_ZHANDOU021=415;
	static final int IMG_ZHANDOU022=416;
	static final int IMG_ZHANDOU023=417;
	static final int IMG_ZHANDOU024=418;
	static final int IMG_ZHANDOU025=419;
	static final int IMG_ZHANDOU036=420;
	static final int IMG_ZHANDOU037=421;
	static final int IMG_ZHANDOU038=422;
	static final int IMG_ZHANDOU039=423;
	static final int IMG_ZHANDOU040=424;
	static final int IMG_ZHANDOU041=425;
	static final int IMG_ZHANDOU042=426;
	static final int IMG_ZHANDOU043=427;
	static final int IMG_ZHANDOU044=428;
	static final int IMG_ZHANDOU045=429;
	static final int IMG_ZHANDOU046=430;
	static final int IMG_ZHANDOU047=431;
	static final int IMG_ZHANDOU048=432;
	static final int IMG_ZHANDOU049=433;
	static final int IMG_ZHANDOU050=434;
	static final int IMG_ZHANDOU051=435;
	static final int IMG_ZHANDOU052=436;
	static final int IMG_ZHANDOU053=437;
	static final int IMG_ZHANDOU054=438;
	static final int IMG_ZHANDOU055=439;
	static final int IMG_ZHANDOU056=440;
	static final int IMG_ZHANDOU057=441;
	static final int IMG_ZHANDOU058=442;
	static final int IMG_ZHANDOU059=443;
	static final int IMG_ZHANDOU060=444;
	static final int IMG_ZHANDOU061=445;
	static final int IMG_ZHANDOU062=446;
	static final int IMG_ZHANDOU063=447;
	static final int IMG_ZHANDOU064=448;
	static final int IMG_ZHANDOU065=449;
	static final int IMG_ZHANDOU066=450;
	static final int IMG_ZHANDOU067=451;
	static final int IMG_ZHANDOU068=452;
	static final int IMG_ZHANDOU069=453;
	static final int IMG_ZHANDOU070=454;
	static final int IMG_ZHANDOU071=455;
	static final int IMG_ZHANDOU072=456;
	static final int IMG_ZHANDOU073=457;
	static final int IMG_ZHANDOU074=458;
	static final int IMG_ZHANDOU075=459;
	static final int IMG_ZHANDOU076=460;
	static final int IMG_ZHANDOU077=461;
	static final int IMG_ZHANDOU089=462;
	static final int IMG_ZHANDOU090=463;
	static final int IMG_ZHANDOU091=464;
	static final int IMG_ZHANDOU092=465;
	static final int IMG_ZHANDOU093=466;
	/**
	 * Value 467 starts the public pack, right after IMG_ZHANDOU093 at 466 closes playUi.
	 */
	static final int IMG_CLOSE=467;
	static final int IMG_NINE_FRAME=468;
	static final int IMG_NINE_INNER=469;
	static final int IMG_SHENGJITISHI001=470;
	static final int IMG_SHENGJITISHI002=471;
	static final int IMG_SHENGJITISHI003=472;
	static final int IMG_SHENGJITISHI004=473;
	static final int IMG_SHEZHI001=474;
	static final int IMG_SHEZHI002=475;
	static final int IMG_SHEZHI003=476;
	static final int IMG_SHEZHI004=477;
	static final int IMG_SHEZHI005=478;
	static final int IMG_SHEZHI006=479;
	static final int IMG_SHEZHI007=480;
	static final int IMG_SHEZHI008=481;
	static final int IMG_SHEZHI009=482;
	static final int IMG_SHEZHI010=483;
	static final int IMG_SHEZHI011=484;
	static final int IMG_SHEZHI012=485;
	static final int IMG_TIP01=486;
	static final int IMG_TIP02=487;
	static final int IMG_TIP03=488;
	static final int IMG_TIP04=489;
	static final int IMG_TIP05=490;
	static final int IMG_TIP06=491;
	static final int IMG_TIP07=492;
	/**
	 * Value 493 places TONGJI010 in public, while the other TONGJI images sit in playUi at 384 to
	 * 400.
	 */
	static final int IMG_TONGJI010=493;
	static final int IMG_TONGJI012=494;
	static final int IMG_TONGJI013=495;
	static final int IMG_ZHANDOU012=496;
	static final int IMG_ZHANDOU013=497;
	static final int IMG_ZHANDOU014=498;
	static final int IMG_ZHANDOU015=499;
	static final int IMG_ZHANDOU016=500;
	static final int IMG_ZHANDOU026=501;
	static final int IMG_ZHANDOU027=502;
	static final int IMG_ZHANDOU028=503;
	static final int IMG_ZHANDOU029=504;
	static final int IMG_ZHANDOU030=505;
	static final int IMG_ZHANDOU031=506;
	static final int IMG_ZHANDOU032=507;
	static final int IMG_ZHANDOU033=508;
	static final int IMG_ZHANDOU034=509;
	static final int IMG_ZHANDOU035=510;
	static final int IMG_ZHANDOU078=511;
	static final int IMG_ZHANDOU079=512;
	static final int IMG_ZHANDOU080=513;
	static final int IMG_ZHANDOU081=514;
	static final int IMG_ZHANDOU082=515;
	static final int IMG_ZHANDOU084=516;
	static final int IMG_ZHANDOU085=517;
	static final int IMG_ZHANDOU086=518;
	static final int IMG_ZHANDOU087=519;
	static final int IMG_ZHANDOU088=520;
	static final int IMG_ZHANDOU094=521;
	static final int IMG_ZHANDOU095=522;
	static final int IMG_ZHANDOU096=523;
	static final int IMG_ZHANDOU097=524;
	static final int IMG_ZHANDOU098=525;
	static final int IMG_ZHANDOU099=526;
	static final int IMG_ZHANDOU100=527;
	/**
	 * Value 528 starts the shop pack, with SHANGCHEN n at 527 + n; IMG_GGSHANGCHEN001 (30) and
	 * IMG_GGSHANGCHEN019 (31) are separate images in the unpacked range.
	 */
	static final int IMG_SHANGCHEN001=528;
	static final int IMG_SHANGCHEN002=529;
	static final int IMG_SHANGCHEN003=530;
	static final int IMG_SHANGCHEN004=531;
	static final int IMG_SHANGCHEN005=532;
	static final int IMG_SHANGCHEN006=533;
	static final int IMG_SHANGCHEN007=534;
	static final int IMG_SHANGCHEN008=535;
	static final int IMG_SHANGCHEN009=536;
	static final int IMG_SHANGCHEN010=537;
	static final int IMG_SHANGCHEN011=538;
	static final int IMG_SHANGCHEN012=539;
	static final int IMG_SHANGCHEN013=540;
	static final int IMG_SHANGCHEN014=541;
	static final int IMG_SHANGCHEN015=542;
	static final int IMG_SHANGCHEN016=543;
	static final int IMG_SHANGCHEN017=544;
	static final int IMG_SHANGCHEN018=545;
	static final int IMG_SHANGCHEN019=546;
	/**
	 * Value 547 starts the tiao pack; its names are ordered character by character, so "0014"
	 * comes before "001yuan" and "1" before "10yuan".
	 */
	static final int IMG_0014=547;
	static final int IMG_001YUAN=548;
	static final int IMG_01=549;
	static final int IMG_02=550;
	static final int IMG_021=551;
	static final int IMG_028=552;
	static final int IMG_03=553;
	static final int IMG_04=554;
	static final int IMG_05=555;
	static final int IMG_06=556;
	static final int IMG_07=557;
	static final int IMG_1=558;
	static final int IMG_10YUAN=559;
	static final int IMG_14=560;
	static final int IMG_14YUAN=561;
	static final int IMG_15YUAN=562;
	static final int IMG_1JIAO=563;
	static final int IMG_2=564;
	static final int IMG_20YUAN=565;
	static final int IMG_21=566;
	static final int IMG_21YUAN=567;
	static final int IMG_25YUAN=568;
	static final int IMG_28=569;
	static final int IMG_28YUAN=570;
	static final int IMG_29YUAN=571;
	static final int IMG_2YUAN=572;
	static final int IMG_3=573;
	static final int IMG_3YUAN=574;
	static final int IMG_3YUANGM=575;
	static final int IMG_3YUANLQ=576;
	static final int IMG_4=577;
	static final int IMG_5=578;
	static final int IMG_5YUAN=579;
	static final int IMG_6=580;
	static final int IMG_7=581;
	static final int IMG_BUY15=582;
	static final int IMG_BUY25=583;
	static final int IMG_CHA=584;
	static final int IMG_CLOSE1=585;
	static final int IMG_CLOSE2=586;
	static final int IMG_GET15=587;
	static final int IMG_GET25=588;
	static final int IMG_GOU=589;
	static final int IMG_GOUMAI1=590;
	static final int IMG_GOUMAI2=591;
	static final int IMG_JINBI=592;
	static final int IMG_JINXU001=593;
	static final int IMG_JINXU03=594;
	static final int IMG_JINXU10=595;
	static final int IMG_JINXU1JIAO=596;
	static final int IMG_JINXU20=597;
	static final int IMG_JINXU29=598;
	static final int IMG_JINXU3=599;
	static final int IMG_JINYANSHU=600;
	static final int IMG_LIJIFUHUO1=601;
	static final int IMG_LIJIFUHUO2=602;
	static final int IMG_LIJIGOUMAI1=603;
	static final int IMG_LIJIGOUMAI2=604;
	static final int IMG_LIJILINGQU1=605;
	static final int IMG_LINQU2=606;
	static final int IMG_NUM1=607;
	static final int IMG_QUXIAO1=608;
	static final int IMG_QUXIAO2=609;
	static final int IMG_SHUIJIN=610;
	static final int IMG_TIYANDIJIA=611;
	static final int IMG_XIANSHIBAOXIANG=612;
	static final int IMG_XIANSHIBAOXIANG20=613;
	static final int IMG_XINSHOU=614;
	static final int IMG_YUANDANLIBAO=615;
	static final int IMG_YUZHOUSHUIJING=616;
	static final int IMG_ZHANCHANGBAOXIANG=617;
	static final int IMG_ZHAOHUANX=618;
	static final int IMG_ZHAOHUANDIJIA=619;
	static final int IMG_ZHAOHUANMENGBIYOUSI=620;
	static final int IMG_ZUANSHIBAOXIANG=621;
	/**
	 * Value 622 starts tiao2, the last pack, which ends with IMG_ZHANSHEN at 630.
	 */
	static final int IMG_CHAORENLIBAO=622;
	static final int IMG_CHAOZHILIBAO=623;
	static final int IMG_CHONGCULIBAO=624;
	static final int IMG_FUHUO=625;
	static final int IMG_GUOGUANJIANGLI=626;
	static final int IMG_JINBIBAOXIANG=627;
	static final int IMG_JINGYING=628;
	static final int IMG_RUMEN=629;
	static final int IMG_ZHANSHEN=630;
 
	/**
	 * One past the highest image index, IMG_ZHANSHEN (630), and equal to the last pack bound, so
	 * it can size per-image storage or bound a loop over all images. An image appended after
	 * IMG_ZHANSHEN lies outside both unless this value and the tiao2 bound are raised to match.
	 */
	static final int IMG_LEN=631;
	
	/** 图片名  */ 
	static final String[] imageNameStr={
		"back.jpg",
		"bg.jpg",
		"bg1_0.png",
		"bg1_1.png",
		"bg1_3.png",
		"bg1_4.png",
		"bg2_1.png",
		"bg2_3.png",
		"bg2_4.png",
		"bg3_1.png",
		"bg3_2.png",
		"bg3_3.png",
		"bg3_4.png",
		"ggbutton_0.png",
		"ggbutton_1.png",
		"ggbutton_2.png",
		"ggbutton_3.png",
		"ggbutton_3a.png",
		"ggbutton_4.png",
		"ggbutton_4a.png",
		"ggbutton_5.png",
		"ggbutton_5a.png",
		"ggbutton_6.png",
		"ggbutton_6a.png",
		"ggdouble.png",
		"ggfree.png",
		"ggfuhuo.png",
		"ggmeirilibao.png",
		"ggmianfeilibao.png",
		"ggonce.png",
		"ggshangchen001.png",
		"ggshangchen019.png",
		"gg_button_close.png",
		"gg_dlq.png",
		"gg_slq.png",
		"gg_tilps.png",
		"gg_tilps1.png",
		"gg_tilps2.png",
		"gg_tilps3.png",
		"jiazai05.jpg",
		"logo.png",
		"price29.png",
		"quan.png",
		"quanbu.png",
		"rankbg.jpg",
		"touch_screen.png",
		"choujiang01.png",
		"choujiang02.png",
		"choujiang03.png",
		"choujiang04.png",
		"choujiang05.png",
		"choujiang06.png",
		"gonggao003.png",
		"gonggao004.png",
		"gonggao005.png",
		"gonggaoneirong001.png",
		"gonggaoneirong002.png",
		"hand.png",
		"jizi001.png",
		"jizi002.png",
		"jizi003.png",
		"jizi004.png",
		"jizi005.png",
		"jizi006.png",
		"jizi007.png",
		"jizi008.png",
		"jizi009.png",
		"jizi010.png",
		"leijichongzhi.png",
		"mi1.png",
		"mi10.png",
		"mi11.png",
		"mi2.png",
		"mi4.png",
		"mi5.png",
		"mi6.png",
		"mi7.png",
		"mi8.png",
		"mi9.png",
		"mibutton.png",
		"canren01.png",
		"canren02.png",
		"canren03.png",
		"guoguan001.png",
		"guoguan002.png",
		"guoguan003.png",
		"guoguan004.png",
		"guoguan005.png",
		"guoguan006.png",
		"guoguan007.png",
		"guoguan008.png",
		"guoguan009.png",
		"guoguan010.png",
		"guoguan011.png",
		"qblq.png",
		"tiao214.png",
		"tiao221.png",
		"tiao228.png",
		"005.png",
		"010.png",
		"014.png",
		"016dj.png",
		"025.png",
		"1003a.png",
		"210.png",
		"BOSS_deathA.png",
		"JSCCa2.png",
		"JSCCa3.png",
		"JumpFog01b.png",
		"LV20A.png",
		"PointY01a.png",
		"UI_a208.png",
		"UI_a29.png",
		"UI_guankashengli03.png",
		"UI_huohuataDJ.png",
		"UI_jinbi01.png",
		"UI_jinbi02.png",
		"UI_jinbi03.png",
		"UI_jinbi04.png",
		"UI_light_purple.png",
		"UI_ls020.png",
		"UI_mapfk.png",
		"UI_paoku013.png",
		"UI_zuanshi01.png",
		"UI_zuanshi02.png",
		"UI_zuanshi03.png",
		"UI_zuanshi04.png",
		"UIwsparticle37_Y.png",
		"YJ20.png",
		"bs01.png",
		"bs02.png",
		"btn1a.png",
		"btn1b.png",
		"btn4.png",
		"btn6a.png",
		"btn9.png",
		"clone01.png",
		"game_shengli.png",
		"glow01.png",
		"huohuata012b.png",
		"huohuata013b.png",
		"light_yellow02.png",
		"light_yellow03.png",
		"ls016.png",
		"ls020.png",
		"ring.png",
		"saoguang01.png",
		"sddilie.png",
		"smoken01a.png",
		"star.png",
		"star25.png",
		"ui_daditu_smoke01.png",
		"ui_xuanguan_JiHuo_BOSS2.png",
		"vipbosshuoqiu.png",
		"xiangom02.png",
		"yxz_kongzhongzhiyuan_guangshu.png",
		"033.png",
		"1003b.png",
		"BS014.png",
		"BSclone01.png",
		"BSclone02.png",
		"HPredframe01.png",
		"LJF01.png",
		"LJF02.png",
		"LJF03.png",
		"PointY01.png",
		"UI_teach_tips01.png",
		"boomp.png",
		"game_daji01.png",
		"game_daji02.png",
		"game_daji03.png",
		"game_daji04.png",
		"hit14.png",
		"hit15.png",
		"hit16.png",
		"hit18c.png",
		"hit20.png",
		"hit20a.png",
		"hit21.png",
		"monAppear01.png",
		"monAppear02.png",
		"monAppear03.png",
		"monAppear04.png",
		"monAppear05.png",
		"monsterGX01.png",
		"monsterGX02.png",
		"monsterGX03.png",
		"monsterGX04.png",
		"move01.png",
		"starlight.png",
		"teach01.png",
		"jiazai01.png",
		"jiazai02.png",
		"jiazai03.png",
		"jiazai04.png",
		"chaozhitubiao.png",
		"chongzhi.png",
		"chuangguan001.png",
		"chuangguan002.png",
		"chuangguan003.png",
		"chuangguan004.png",
		"chuangguan005.png",
		"chuangguan006.png",
		"chuangguan007.png",
		"chuangguan008.png",
		"chuangguan009.png",
		"chuangguan010.png",
		"chuangguan011.png",
		"chuangguan012.png",
		"chuangguan013.png",
		"chuangguan014.png",
		"chuangguan015.png",
		"chuangguan016.png",
		"chuangguan017.png",
		"chuangguan018.png",
		"chuangguan019.png",
		"chuangguan020.png",
		"chuangguan021.png",
		"chuangguan022.png",
		"chuangguan023.png",
		"chuangguan024.png",
		"chuangguan025.png",
		"chuangguan026.png",
		"chuangguan027.png",
		"chuangguan028.png",
		"chuangguan029.png",
		"chuangguan030.png",
		"chuangguan031.png",
		"chuangguan032.png",
		"duihuanma.png",
		"gonggao.png",
		"hengtiao.png",
		"huohuata001.png",
		"huohuata002.png",
		"huohuata003.png",
		"huohuata004.png",
		"huohuata005.png",
		"huohuata006.png",
		"huohuata007.png",
		"huohuata008.png",
		"huohuata009.png",
		"huohuata010.png",
		"huohuata011.png",
		"huohuata012.png",
		"huohuata013.png",
		"huohuata014.png",
		"huohuata015.png",
		"huohuata016.png",
		"huohuata017.png",
		"huohuata019.png",
		"huohuata020.png",
		"huohuata021.png",
		"huohuata022.png",
		"huohuata023.png",
		"huohuata024.png",
		"huohuata025.png",
		"huohuata026.png",
		"huohuata027.png",
		"huohuata028.png",
		"huohuata029.png",
		"huohuata030.png",
		"jiangli001.png",
		"jiangli002.png",
		"jiangli003.png",
		"jiangli004.png",
		"jiangli005.png",
		"jiangli006.png",
		"jiangli007.png",
		"jiangli008.png",
		"jiangli009.png",
		"jiangli010.png",
		"jiangli011.png",
		"jineng001.png",
		"jineng002.png",
		"jineng003.png",
		"jineng004.png",
		"jineng005.png",
		"jineng006.png",
		"jineng007.png",
		"jingyan001.png",
		"jingyan002.png",
		"jingyan003.png",
		"jingyan004.png",
		"jingyan005.png",
		"jingyan006.png",
		"jingyan007.png",
		"jingyan008.png",
		"jingyan009.png",
		"jingyan010.png",
		"jingyan011.png",
		"jingyingtubiao.png",
		"jizi.png",
		"kefu001.png",
		"kefu002.png",
		"kefu003.png",
		"kefu004.png",
		"mianfeichoujiang.png",
		"rumentubiao.png",
		"shengji008.png",
		"shengji009.png",
		"shengji010.png",
		"shengji011.png",
		"shengji012.png",
		"shengji013.png",
		"shengji014.png",
		"shengji015.png",
		"shengji016.png",
		"shengji017.png",
		"shengji018.png",
		"shengji019.png",
		"shengji020.png",
		"shengji021.png",
		"shengji022.png",
		"shengji023.png",
		"shengji024.png",
		"shengji025.png",
		"shengji026.png",
		"shengji027.png",
		"shengji033.png",
		"shezhi013.png",
		"shezhi014.png",
		"xiaosanjiao.png",
		"zhanshentubiao.png",
		"zhu001.png",
		"zhu002.png",
		"zhu003.png",
		"zhu004.png",
		"zhu006.png",
		"zhu007.png",
		"zhu008.png",
		"zhu009.png",
		"zhu010.png",
		"zhu011.png",
		"zhu012.png",
		"zhu013.png",
		"zhu014.png",
		"zhu015.png",
		"zhu016.png",
		"zhu017.png",
		"zhu018.png",
		"zhu019.png",
		"zhu020.png",
		"zhu021.png",
		"zhu022.png",
		"zhu023.png",
		"zhu024.png",
		"zhu025.png",
		"zhu026.png",
		"zhu027.png",
		"zhu028.png",
		"zhu029.png",
		"zhu030.png",
		"zhu031.png",
		"zhu032.png",
		"zhu033.png",
		"zhu034.png",
		"zhu035.png",
		"zhu036.png",
		"zhu037.png",
		"zhu038.png",
		"zhu039.png",
		"zhu040.png",
		"zhu041.png",
		"zhu042.png",
		"activity001.png",
		"activity002.png",
		"activity003.png",
		"activity004.png",
		"bossname01.png",
		"bossname02.png",
		"bossname03.png",
		"bossname04.png",
		"bossname05.png",
		"bossname06.png",
		"bossname07.png",
		"bossname08.png",
		"bossname09.png",
		"number_baoji.png",
		"number_boss.png",
		"number_exp.png",
		"number_exp01.png",
		"number_shanghai.png",
		"number_shanghai01.png",
		"shadow.png",
		"tongji001.png",
		"tongji002.png",
		"tongji003.png",
		"tongji004.png",
		"tongji007.png",
		"tongji008.png",
		"tongji009.png",
		"tongji011.png",
		"tongji015.png",
		"tongji016.png",
		"tongji017.png",
		"tongji018.png",
		"tongji019.png",
		"tongji020.png",
		"tongji021.png",
		"tongji022.png",
		"tongji023.png",
		"zhandou001.png",
		"zhandou002.png",
		"zhandou003.png",
		"zhandou005.png",
		"zhandou006.png",
		"zhandou007.png",
		"zhandou008.png",
		"zhandou009.png",
		"zhandou010.png",
		"zhandou011.png",
		"zhandou017.png",
		"zhandou018.png",
		"zhandou019.png",
		"zhandou020.png",
		"zhandou021.png",
		"zhandou022.png",
		"zhandou023.png",
		"zhandou024.png",
		"zhandou025.png",
		"zhandou036.png",
		"zhandou037.png",
		"zhandou038.png",
		"zhandou039.png",
		"zhandou040.png",
		"zhandou041.png",
		"zhandou042.png",
		"zhandou043.png",
		"zhandou044.png",
		"zhandou045.png",
		"zhandou046.png",
		"zhandou047.png",
		"zhandou048.png",
		"zhandou049.png",
		"zhandou050.png",
		"zhandou051.png",
		"zhandou052.png",
		"zhandou053.png",
		"zhandou054.png",
		"zhandou055.png",
		"zhandou056.png",
		"zhandou057.png",
		"zhandou058.png",
		"zhandou059.png",
		"zhandou060.png",
		"zhandou061.png",
		"zhandou062.png",
		"zhandou063.png",
		"zhandou064.png",
		"zhandou065.png",
		"zhandou066.png",
		"zhandou067.png",
		"zhandou068.png",
		"zhandou069.png",
		"zhandou070.png",
		"zhandou071.png",
		"zhandou072.png",
		"zhandou073.png",
		"zhandou074.png",
		"zhandou075.png",
		"zhandou076.png",
		"zhandou077.png",
		"zhandou089.png",
		"zhandou090.png",
		"zhandou091.png",
		"zhandou092.png",
		"zhandou093.png",
		"close.png",
		"nine_frame.png",
		"nine_inner.png",
		"shengjitishi001.png",
		"shengjitishi002.png",
		"shengjitishi003.png",
		"shengjitishi004.png",
		"shezhi001.png",
		"shezhi002.png",
		"shezhi003.png",
		"shezhi004.png",
		"shezhi005.png",
		"shezhi006.png",
		"shezhi007.png",
		"shezhi008.png",
		"shezhi009.png",
		"shezhi010.png",
		"shezhi011.png",
		"shezhi012.png",
		"tip01.png",
		"tip02.png",
		"tip03.png",
		"tip04.png",
		"tip05.png",
		"tip06.png",
		"tip07.png",
		"tongji010.png",
		"tongji012.png",
		"tongji013.png",
		"zhandou012.png",
		"zhandou013.png",
		"zhandou014.png",
		"zhandou015.png",
		"zhandou016.png",
		"zhandou026.png",
		"zhandou027.png",
		"zhandou028.png",
		"zhandou029.png",
		"zhandou030.png",
		"zhandou031.png",
		"zhandou032.png",
		"zhandou033.png",
		"zhandou034.png",
		"zhandou035.png",
		"zhandou078.png",
		"zhandou079.png",
		"zhandou080.png",
		"zhandou081.png",
		"zhandou082.png",
		"zhandou084.png",
		"zhandou085.png",
		"zhandou086.png",
		"zhandou087.png",
		"zhandou088.png",
		"zhandou094.png",
		"zhandou095.png",
		"zhandou096.png",
		"zhandou097.png",
		"zhandou098.png",
		"zhandou099.png",
		"zhandou100.png",
		"shangchen001.png",
		"shangchen002.png",
		"shangchen003.png",
		"shangchen004.png",
		"shangchen005.png",
		"shangchen006.png",
		"shangchen007.png",
		"shangchen008.png",
		"shangchen009.png",
		"shangchen010.png",
		"shangchen011.png",
		"shangchen012.png",
		"shangchen013.png",
		"shangchen014.png",
		"shangchen015.png",
		"shangchen016.png",
		"shangchen017.png",
		"shangchen018.png",
		"shangchen019.png",
		"0014.png",
		"001yuan.png",
		"01.png",
		"02.png",
		"021.png",
		"028.png",
		"03.png",
		"04.png",
		"05.png",
		"06.png",
		"07.png",
		"1.png",
		"10yuan.png",
		"14.png",
		"14yuan.png",
		"15yuan.png",
		"1jiao.png",
		"2.png",
		"20yuan.png",
		"21.png",
		"21yuan.png",
		"25yuan.png",
		"28.png",
		"28yuan.png",
		"29yuan.png",
		"2yuan.png",
		"3.png",
		"3yuan.png",
		"3yuangm.png",
		"3yuanlq.png",
		"4.png",
		"5.png",
		"5yuan.png",
		"6.png",
		"7.png",
		"buy15.png",
		"buy25.png",
		"cha.png",
		"close1.png",
		"close2.png",
		"get15.png",
		"get25.png",
		"gou.png",
		"goumai1.png",
		"goumai2.png",
		"jinbi.png",
		"jinxu001.png",
		"jinxu03.png",
		"jinxu10.png",
		"jinxu1jiao.png",
		"jinxu20.png",
		"jinxu29.png",
		"jinxu3.png",
		"jinyanshu.png",
		"lijifuhuo1.png",
		"lijifuhuo2.png",
		"lijigoumai1.png",
		"lijigoumai2.png",
		"lijilingqu1.png",
		"linqu2.png",
		"num1.png",
		"quxiao1.png",
		"quxiao2.png",
		"shuijin.png",
		"tiyandijia.png",
		"xianshibaoxiang.png",
		"xianshibaoxiang20.png",
		"xinshou.png",
		"yuandanlibao.png",
		"yuzhoushuijing.png",
		"zhanchangbaoxiang.png",
		"zhaohuanX.png",
		"zhaohuandijia.png",
		"zhaohuanmengbiyousi.png",
		"zuanshibaoxiang.png",
		"chaorenlibao.png",
		"chaozhilibao.png",
		"chongculibao.png",
		"fuhuo.png",
		"guoguanjiangli.png",
		"jinbibaoxiang.png",
		"jingying.png",
		"rumen.png",
		"zhanshen.png",
	};
// end========================Image==========================	
	
//ini========================Game========================
	static final String SKIN_PATH="skin/";
	/** 皮肤名  */ 
	static final String[] SKIN_NAME={};
// end========================Game=========================		
}
