package com.selrelio.gameLogic.constant;

import com.selrelio.core.util.GSound;
import com.selrelio.pak.PAK_ASSETS;

/**
 * Sound sets preloaded by the screens, and the common UI sounds. Values are indexes into
 * PAK_ASSETS.SOUND_NAME; hero arrays are indexed by hero id 0 to 4.
 */
public final class MS implements PAK_ASSETS {
	/** 主界面音效 */
	public static final int[] soundUis = { SOUND_ANNIUDIANJI, SOUND_BACKBUTTON, SOUND_BUZU, SOUND_GOUMAIQIAN,
			SOUND_LEVELUP, SOUND_LIGHT_LOCK, SOUND_SHENGJI };
	/** 战斗音效 */
	public static final int[] soundGames = { SOUND_ANNIUDIANJI, SOUND_BACKBUTTON, SOUND_GOUMAIQIAN, SOUND_CHUCHANG,
			SOUND_DAZHAO, SOUND_FUHUO, SOUND_GUAIWUCHUXIAN, SOUND_SHENGLIYIN, SOUND_WIN, SOUND_WIN_STAR_1,
			SOUND_WIN_STAR_2, SOUND_WIN_STAR_3, SOUND_ZHUJUESIWANG };
	/** 敌人音效: attacks, hits and deaths played by AIEnemy and Enemy */
	public static final int[] soundGameEnemys = { SOUND_BAOZHA3, SOUND_CHONGJI, SOUND_DAOPI, SOUND_DAOPI2,
			SOUND_DAOPI3, SOUND_DIANQIU, SOUND_HIT1, SOUND_HOUJIAO, SOUND_HUIQUAN, SOUND_HUXIAO, SOUND_JIGUANG,
			SOUND_LEIDIAN, SOUND_QILIU, SOUND_SIWANG1, SOUND_SIWANG2, SOUND_SIWANG3, SOUND_ZHUAJI2, SOUND_ZHUAJI3 };
	/** The hero_N_attack_M / hero_N_skill_M voices the attack classes play, N = hero id + 1. */
	private static final int[][] roleSounds = {
			{ SOUND_HERO_1_ATTACK_1, SOUND_HERO_1_ATTACK_2, SOUND_HERO_1_ATTACK_3, SOUND_HERO_1_ATTACK_4,
					SOUND_HERO_1_SKILL_1, SOUND_HERO_1_SKILL_2, SOUND_HERO_1_SKILL_3, SOUND_HERO_1_SKILL_4 },
			{ SOUND_HERO_2_ATTACK_1, SOUND_HERO_2_SKILL_1, SOUND_HERO_2_SKILL_2, SOUND_HERO_2_SKILL_3,
					SOUND_HERO_2_SKILL_4 },
			{ SOUND_HERO_3_ATTACK_1, SOUND_HERO_3_ATTACK_2, SOUND_HERO_3_ATTACK_3, SOUND_HERO_3_ATTACK_4,
					SOUND_HERO_3_SKILL_1, SOUND_HERO_3_SKILL_2, SOUND_HERO_3_SKILL_3, SOUND_HERO_3_SKILL_4 },
			{ SOUND_HERO_4_ATTACK_1, SOUND_HERO_4_ATTACK_4, SOUND_HERO_4_SKILL_1, SOUND_HERO_4_SKILL_2,
					SOUND_HERO_4_SKILL_3, SOUND_HERO_4_SKILL_4 },
			{ SOUND_HERO_5_ATTACK_1, SOUND_HERO_5_ATTACK_4, SOUND_HERO_5_SKILL_1, SOUND_HERO_5_SKILL_2,
					SOUND_HERO_5_SKILL_3, SOUND_HERO_5_SKILL_4 } };
	/** 出场人声 */
	private static final int[] chuSounds = { SOUND_YINHECHU, SOUND_SAILUOCHU, SOUND_MENGBIYOUSICHU, SOUND_DIJIACHU,
			SOUND_AIKESICHICHU };

	public static int[] getRoleSound(int roleId) {
		return roleSounds[roleId];
	}

	public static int getChuSound(int roleId) {
		return chuSounds[roleId];
	}

	public static void playButton() {
		GSound.playSound(SOUND_ANNIUDIANJI);
	}

	/** 返回、关闭 */
	public static void playBlack() {
		GSound.playSound(SOUND_BACKBUTTON);
	}

	public static void playBuyButton() {
		GSound.playSound(SOUND_GOUMAIQIAN);
	}

	/** 货币不足 */
	public static void playMoneyBuzhu() {
		GSound.playSound(SOUND_BUZU);
	}
}
