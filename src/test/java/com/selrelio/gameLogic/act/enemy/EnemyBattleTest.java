package com.selrelio.gameLogic.act.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.spine.AnimationState;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;

/**
 * Battle rules in a real battle: a fresh launch to the title, then level 1 entered the way the
 * level panel's go button enters it.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class EnemyBattleTest {

	/** Returns once the hero of level 1 takes input. */
	private static GameHost battle() throws Exception {
		GameHost host = GameHost.launch(false);
		for (int i = 0; i < 40 && !(host.screen() instanceof StartScreen); i++) {
			host.seconds(0.5f);
		}
		GMain.isTeachJump = true; // what six BACK presses on the title do: no tutorial
		// RoleUI.goGame for rank 1
		GameLogic.setRank(1);
		GameLogic.setRankType(1);
		GameScreen.act = "act_1_1.xml";
		GMain.getGMain().loadToScreen(new GameScreen(), GTransitionFade.init(0), new LoadingGroup());
		for (int i = 0; i < 40 && !(host.screen() instanceof GameScreen); i++) {
			host.seconds(0.5f);
		}
		host.seconds(1);
		// the level's opening story goes on with each tap
		for (int i = 0; i < 10 && GameControl.isButtonPause(); i++) {
			host.tap(424, 240);
		}
		assertTrue(host.describe(), host.screen() instanceof GameScreen && !GameControl.isButtonPause());
		return host;
	}

	/** The app's exit disposes the battle screen, which clears the battle's static state. */
	@After
	public void leave() {
		GMain.getGMain().dispose();
	}

	@Test
	public void heroAttackLowersEnemyHpByTheDamageRule() throws Exception {
		GameHost host = battle();
		GameControl control = GameControl.getControl();
		Alien alien = GameLogic.getAlien();
		// walking past the first wave's start brings in its enemies, who walk up to the hero
		control.moveSlow(1);
		for (int i = 0; i < 60 && alien.getX() < 620; i++) {
			host.seconds(0.05f);
		}
		control.stopMove();
		Enemy target = null;
		for (int i = 0; i < 40 && target == null; i++) {
			host.seconds(0.25f);
			for (Enemy e : GameLogic.getEnemys()) {
				if (e.isCanHit() && Math.abs(e.getX() - alien.getX()) < 120) {
					target = e;
				}
			}
		}
		assertTrue(host.describe(), target != null);
		// face it, then attack as the attack button does until a hit lands
		control.moveSlow(target.getX() > alien.getX() ? 1 : -1);
		host.frame();
		control.stopMove();
		Enemy hit = null;
		float drop = 0;
		for (int i = 0; i < 200 && hit == null; i++) {
			if (!control.isControl()) {
				control.attack();
			}
			float[] before = hps();
			host.seconds(0.02f);
			for (int k = 0; k < before.length && hit == null; k++) {
				if (GameLogic.getEnemys().get(k).getHp() < before[k]) {
					hit = GameLogic.getEnemys().get(k);
					drop = before[k] - hit.getHp();
				}
			}
		}
		assertTrue("no enemy was hit", hit != null);
		// damage = ceil(((attack * coefficient / 100 + damage - defence) / hurtCount) * specific1 *
		// 0.97..1.03) of the hero's skill 0, doubled by a crit
		AlienData data = alien.getAlienData();
		SkillData skill = data.getSkill(0);
		float base = (data.getAttack() * skill.getBaseAttack() / 100f + skill.getDamage() - hit.getDefence())
				/ skill.getHurtCount() * skill.getSpecific1();
		int lo = (int) Math.ceil(base * 0.97f), hi = (int) Math.ceil(base * 1.03f);
		assertTrue(drop + " not in " + lo + ".." + hi + " (or twice that)",
				drop >= lo && drop <= hi || drop >= 2 * lo && drop <= 2 * hi);
	}

	private static float[] hps() {
		float[] hp = new float[GameLogic.getEnemys().size];
		for (int i = 0; i < hp.length; i++) {
			hp[i] = GameLogic.getEnemys().get(i).getHp();
		}
		return hp;
	}

	@Test
	public void aiEnemyAttacksInItsConfiguredCycle() throws Exception {
		GameHost host = battle();
		// a wave of boss 01, whose AIConfig 21 cycles [attack 0 = ATK1, attack 1 = ATK2] then
		// [attack 2 = ATK3]; a cycle's first attack waits the cycle's inteval, a later one its own
		OutEnemy wave = new OutEnemy();
		wave.nextId = -1;
		wave.enemyDatas.add(new EnemyData(9, 0, 0, 0));
		GameLogic.outEnemy(wave);
		final Enemy boss = GameLogic.getEnemyBoss();
		final List<String> done = new ArrayList<>();
		final List<Float> waits = new ArrayList<>();
		final long f0 = Gdx.graphics.getFrameId(); // a frame is 1/60 s of game time
		boss.addStateListener(new AnimationState.AnimationStateAdapter() {
			private AnimationState.TrackEntry attack;
			private float last;

			@Override
			public void start(AnimationState.TrackEntry entry) {
				// attacks of the fight, after the entrance (while it cannot be hit yet)
				if (boss.isCanHit() && entry.getAnimation().getName().startsWith("ATK")) {
					attack = entry;
					waits.add((Gdx.graphics.getFrameId() - f0) / 60f - last);
				}
			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {
				if (entry == attack) {
					done.add(entry.getAnimation().getName());
					last = (Gdx.graphics.getFrameId() - f0) / 60f;
				}
			}

			@Override
			public void dispose(AnimationState.TrackEntry entry) {
				if (entry == attack) { // entries are pooled
					attack = null;
				}
			}
		});
		for (int i = 0; i < 160 && done.size() < 4; i++) {
			host.seconds(0.25f);
		}
		assertEquals(Arrays.asList("ATK1", "ATK2", "ATK3", "ATK1"), done);
		// after each attack ends: ATK2 waits its own 1.0 s, ATK3 its cycle's 2.5 s and ATK1 its
		// cycle's 2.0 s (more if the boss must first walk back up to the hero)
		assertTrue(waits.toString(), waits.get(1) > 0.9f && waits.get(1) < 1.9f && waits.get(2) > 2.4f && waits.get(3) > 1.9f);
	}
}
