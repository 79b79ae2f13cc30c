/*
 * Drives a player-controlled alien role through attack combos, skills, hits, death and revival on
 * its skeleton animation, paired with a companion Attack role that copies its position and flip
 * and receives its animation callbacks. Input methods such as attack, sendSkill, moveSlow,
 * moveFast, stopMove and runDir check the shared flags (atking, atkAnimation, skilling, move) and
 * the numeric state before changing animation. The listener's complete callback clears those flags
 * and, for states above S_SKILL, finishes knockback, fall, death or revive sequences before
 * returning to run or idle through completeChangeState. setupState and setAlienData must run
 * before combat, because setAlienData creates attackAI, which many methods use without a null
 * check.
 */
package com.selrelio.gameLogic.act.alien;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.base.RoleState;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.act.skill.Attack;
import com.selrelio.gameLogic.act.skill.AttackEnum;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Util;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * 外星人
 */
public class Alien extends Role {
    /**
     * State codes kept in state; the listener's switch uses the raw values 3 to 8, and any value
     * above S_SKILL counts as being under control in isControl.
     */
    public static final int S_ATK = 1;
    public static final int S_BACK = 4;
    public static final int S_DEFAULT = 0;
    public static final int S_DIE = 7;
    public static final int S_FLOATING = 6;
    public static final int S_FLY = 5;
    public static final int S_RECEDE = 3;
    public static final int S_REVIVE = 8;
    public static final int S_SKILL = 2;
    protected AlienData alienData;
    /**
     * True from attack() until the attack animation completes; unlike atking, only the listener or
     * setAtkAnimation clears it.
     */
    private boolean atkAnimation;
    /**
     * Position in the four-hit combo, from 1 to 4; attack() wraps it back to 1.
     */
    protected int atkCount;
    protected boolean atkMover;
    protected boolean atking;
    protected Attack attackAI;
    protected boolean back;
    protected long diff;
    /**
     * Time in milliseconds of the previous accepted attack; diff is the gap from it.
     */
    protected long endTimer;
    /**
     * Pending delayed action that ends a dash, kept so a new dash or clearFastMove can remove it
     * before it fires.
     */
    private Action fastMove;
    protected boolean move;
    protected boolean skillMover;
    protected boolean skilling;
    private int speed;
    /**
     * One of MOVE_STOP, MOVE_SLOW or MOVE_FAST, declared at the end of the class.
     */
    protected int moveType = 0;
    /**
     * death sets it to -0.4 and revive to 0; other code reads it through getMoveDir.
     */
    protected float moveDir = 1f;
    public int state = 0;

    /**
     * Combo window in milliseconds: an attack that comes later than this after the previous one
     * restarts the combo.
     */
    private final int TIME_LONG = 1000;

    public Alien() {

    }

    /**
     * Registered in setupState; forwards end and event callbacks to attackAI and advances the
     * state machine on complete.
     */
    private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {

        public void complete(AnimationState.TrackEntry entry) {
            // Spine 3.5 also completes an entry still mixing out; 3.4 completed the current one only.
            if (getAnimationState().getCurrent(entry.getTrackIndex()) != entry)
                return;
            // Whole passes played, e.g. a track time of 2.5 over an animation end of 1.0 gives 2;
            // case 6 uses it to let Flight loop twice before Fall.
            int trackIndex = entry.getTrackIndex(), loopCount = (int) (entry.getTrackTime() / entry.getAnimationEnd());
            Gdx.app.debug("GDX_LOG", "Alien.listener.complete() before state:" + Alien.this.state + " "
                    + Alien.this.getCurrentName() + " alive:" + Alien.this.alive + " atkAnimation:"
                    + Alien.this.atkAnimation + " skilling:" + Alien.this.skilling);
            if (Alien.this.atkAnimation) {
                Alien.this.atking = false;
                Alien.this.atkAnimation = false;
                Alien.this.completeChangeState();
            }
            // A finished skill animation returns to idle or run only if the Attack role is no
            // longer skilling as well.
            if (Alien.this.skilling) {
                Alien.this.skilling = false;
                if (!attackAI.isSkilling()) {
                    completeChangeState();
                }
            }
            Gdx.app.debug("GDX_LOG", "Alien.listener.complete() after state:" + Alien.this.state + " "
                    + Alien.this.getCurrentName() + "  alive:" + Alien.this.alive + " atkAnimation:"
                    + Alien.this.atkAnimation + " skilling:" + Alien.this.skilling);
            // States 3 to 8 are hit reactions, death and revival; back is cleared on every
            // completion, and case 6 may set it again.
            if (Alien.this.state > 2) {
                Alien.this.back = false;
                switch (Alien.this.state) {
                case 3:
                case 4:
                    completeChangeState();
                    break;
                case 5:
                    // After a fly knockback, a Fall animation on the track is followed by GetUp,
                    // and only the completion of the last one returns to default.
                    if (Alien.this.isContais("Fall")) {
                        Alien.this.addAnimation(AlienState.GetUp, 0.0f);
                    } else {
                        completeChangeState();
                    }
                    break;
                case 6:
                    // Floating loops Flight; after two loops it queues Fall, then GetUp, and the
                    // completion of GetUp finally resets the state.
                    if (Alien.this.isState(AlienState.Flight)) {
                        if (loopCount >= 2) {
                            Alien.this.addAnimation(AlienState.Fall, 0.0f);
                        } else {
                            back = true;
                        }
                    } else if (Alien.this.isState(AlienState.Fall)) {
                        Alien.this.addAnimation(AlienState.GetUp, 0.0f);
                    } else {
                        completeChangeState();
                    }
                    break;
                case 7:
                    // Death state: the completion of Fall2 starts the fade-out.
                    die();
                    break;
                // Revive ends when GetUp completes; only then does the role count as alive and
                // hittable again.
                case 8:
                    alive = true;
                    completeChangeState();
                    Alien.this.canHit = true;
                    Alien.this.die = false;
                    break;

                }
                // Only reached for states above S_SKILL, so attackAI is not told about completions
                // of attacks, skills or movement.
                attackAI.complete(trackIndex, loopCount);
            }

        }

        public void end(AnimationState.TrackEntry entry) {
            attackAI.end(entry.getTrackIndex());
        }

        public void event(AnimationState.TrackEntry entry, Event event) {
            attackAI.event(entry.getTrackIndex(), event);
        }

        private void die() {

            // Fades the actor to zero alpha over one second, then marks it dead.
            if (!die) {
                SequenceAction action = Actions.sequence(Actions.alpha(0f, 1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setDie(true);

                    }
                }));
                addAction(action);
            }

        }

    };

    /**
     * Runs FAST_TIMG_LONG seconds after a dash starts: if movement is still wanted and the key is
     * held, it continues at slow speed; otherwise it stops and idles.
     */
    private void fastEnd() {
        if (!alive)
            return;
        if (move) {
            moveType = MOVE_SLOW;
            if (!GameControl.isKeyUp()) {
                run();
                return;
            } else {
                move = false;
            }

        }
        moveType = MOVE_STOP;
        idle();
    }

    private Action getFastMove() {
        return Actions.delay(FAST_TIMG_LONG, Actions.run(new Runnable() {
            @Override
            public void run() {
                Alien.this.fastEnd();
            }
        }));
    }

    private boolean isAtkAndSkillAnimation() {

        return atkAnimation || isSkillRuning();
    }

    private boolean isSkillRuning() {
        return skilling || attackAI.isSkilling();
    }

    /**
     * Spawns the effect at the bone's world position, updating transforms first so the position is
     * current; isE picks the pEffectFS layer instead of EffectFS.
     */
    private void particle(GParticleSystem particleSystem, boolean isE) {
        updateWorldTransform();
        float stx = getBone().getWorldX();
        float sty = getBone().getWorldY();
        // Bone world coordinates include the skeleton position, which act() keeps at the actor's.
        GameParticle particle = particleSystem.create(null, stx, sty);
        if (isE)
            GameLogic.getpEffectFS().addActor(particle);
        else
            GameLogic.getEffectFS().addActor(particle);

    }

    private void setMove(boolean move) {
        this.move = move;
    }

    /**
     * Combo example: attacks at 0, 500 and 900 ms give counts 1, 2, 3, and one at 2500 ms (diff
     * 1600 > 1000) restarts at 1. Returns false, changing nothing, while busy or dead.
     */
    public boolean attack() {
        boolean result = true;
        if (isAtkOrSkill() || !alive) {
            result = false;
        } else {
            diff = TimeUtils.millis() - endTimer;
            if (diff > TIME_LONG || atkCount >= 4) {
                atkCount = 0;
            }
            atkCount++;
            endTimer = TimeUtils.millis();
            atking = true;
            atkAnimation = true;
            state = S_ATK;
            switch (atkCount) {
            case 1:
                setAnimation(AlienState.attack1, true);
                break;
            case 2:
                setAnimation(AlienState.attack2, true);
                break;
            case 3:
                setAnimation(AlienState.attack3, true);
                break;
            case 4:
                setAnimation(AlienState.attack4, true);
                break;
            }
            attackAI.atk(atkCount);
        }
        return result;

    }

    /**
     * Cancels the pending fastEnd; the move flag is left as it is.
     */
    public void clearFastMove() {
        moveType = MOVE_STOP;
        removeAction(fastMove);
    }

    /**
     * Always resets state to default, but queues run or idle only when alive and not already
     * running or idling; move decides which.
     */
    public void completeChangeState() {
        state = S_DEFAULT;
        if (isState(AlienState.run) || isState(AlienState.idle)) {
            return;
        }
        if (!alive)
            return;
        if (move) {
            addAnimation(AlienState.run, 0f);
        } else {
            addAnimation(AlienState.idle, 0f);
        }

    }

    /**
     * Plays Fall2 looping and sets state 7, so the listener's death case starts the fade when a
     * loop completes.
     */
    @Override
    public void death() {
        canHit = false;
        alive = false;
        attackAI.death();
        fall2();
        move = false;
        back = true;
        state = 7;
        moveDir = -0.4f;
    }

    /**
     * Damage example: v 100, defence 20, ratio 1.5, var 1.0, hurtReduce 10 gives 80 × 1.5 × 0.9 =
     * 108. A negative result, or a Teaching group id below 5, gives 1.
     */
    public void enemyHItAlien(float v, float ratio, int propType, int propHitTime, int propID, float startSpeed) {
        if (!alive || !canHit)
            return;
        float var = MathUtils.random(0.97f, 1.03f);
        float hurtV = (v - defence) * ratio * var * ((100f - hurtReduce) / 100f);
        if (hurtV < 0 || Teaching.getGroudId() < 5)
            hurtV = 1;
        hp(-hurtV);

        Util.shakeScreen(5, 2); // 震屏

        GameAssist.addHitNumber((int) -hurtV, getX(), showHidth(), false);
        DefaultData data = GEventData.eventData(DefaultData.class);
        data.floatValue = hp;
        data.what = 0;
        // On death the event with what 6 is sent before the event that carries the new hp.
        if (hp <= 0) {
            death();
            Gdx.app.error("GDX", "Alien.enemyHItAlien():role is death");
            DefaultData data2 = GEventData.eventData(DefaultData.class);
            data2.what = 6;
            GEvents.notice(1, data2);
        } else {
            attackAI.hit(propType, propHitTime, propID, startSpeed);
        }
        GEvents.notice(1, data);
    }

    public boolean fall2() {
        return setAnimation(AlienState.Fall2, true);
    }

    public AlienData getAlienData() {
        return alienData;
    }

    public int getAtkCount() {
        return atkCount;
    }

    public Attack getAttackAI() {
        return attackAI;
    }

    /**
     * Dash speed is 2.5 times the base, e.g. speed 200 gives 500, truncated to int.
     */
    public int getCameraSpeed() {
        return moveType == MOVE_FAST ? getSpeedFast() : speed;
    }

    public float getMoveDir() {
        return moveDir;
    }

    public int getMoveType() {
        return moveType;
    }

    public int getSpeedFast() {
        return (int) (speed * 2.5f);
    }

    public int getState() {
        return state;
    }

    public boolean ghosting() {
        return setAnimation(AlienState.ghosting, false);

    }

    @Override
    public boolean idle() {
        return setAnimation(AlienState.idle, false);
    }

    public boolean isAtkMover() {
        return atkMover || skillMover;
    }

    public boolean isAtkOrSkill() {
        return atking || isSkillRuning();
    }

    public boolean isBack() {
        return back;
    }

    /**
     * True for states 3 to 8 (hit reactions, death, revival), which block movement, turning and
     * dashing.
     */
    public boolean isControl() {
        return state > S_SKILL;
    }

    /**
     * crit is a percent chance, e.g. crit 25 succeeds when the roll from 1 to 100 is at most 25.
     */
    public boolean isCrit() {
        return MathUtils.random(1, 100) <= crit;
    }

    public boolean isFast() {
        return moveType == MOVE_FAST;
    }

    public boolean isMove() {
        return move;
    }

    /**
     * Reports movement only when it can show: not attacking, not under control and alive.
     */
    public boolean isMoveing() {
        if (isAtkAndSkillAnimation() || isControl() || !alive)
            return false;
        return move;
    }

    public boolean isSkillMover() {
        return skillMover;
    }

    public boolean isSkilling() {
        return skilling;
    }

    /**
     * Replaces any pending dash timer, so the dash end is measured from the latest call; ghosting
     * plays once without looping.
     */
    public void moveFast() {
        if (moveType == MOVE_FAST || !alive || isControl() || isAtkAndSkillAnimation())
            return;
        removeAction(fastMove);
        // 添加冲刺
        moveType = MOVE_FAST;
        fastMove = getFastMove();
        setMove(true);
        addAction(fastMove);
        ghosting();

    }

    /**
     * The move flag is set even when the animation change is blocked, so completeChangeState later
     * chooses run.
     */
    public void moveSlow() {
        setMove(true);

        if (moveType == MOVE_FAST || isAtkAndSkillAnimation() || isControl())
            return;
        run();
        moveType = MOVE_SLOW;

    }

    public void outBoss() {
        attackAI.outBoss();
        idle();
        setMove(false);
        state = S_DEFAULT;
    }

    public void particle(GParticleSystem particleSystem) {
        particle(particleSystem, false);
    }

    public void particleA(GParticleSystem particleSystem) {
        particle(particleSystem, true);
    }

    /**
     * attackAI is freed before the reference is dropped; the state flags and timers are cleared
     * back to their starting values.
     */
    @Override
    public void reset() {
        super.reset();
        speed = 0;
        if (attackAI != null) {
            attackAI.free();
        }
        attackAI = null;
        alienData = null;
        moveType = MOVE_STOP;
        move = false;
        atkMover = false;
        skillMover = false;
        back = false;
        atking = false;
        atkAnimation = false;
        skilling = false;
        endTimer = 0l;
        diff = 0l;
        atkCount = 0;
        fastMove = null;
        state = S_DEFAULT;
    }

    /**
     * Restores full hp and opacity and plays GetUp with state S_REVIVE; setVisible(true) also
     * makes the role hittable again through the override below.
     */
    public void revive() {
        getColor().a = 1f;
        setVisible(true);
        hp = maxHp;
        setAnimation(AlienState.GetUp, true);
        back = false;
        state = S_REVIVE;
        moveDir = 0;
        Gdx.app.error("GDX", "Alien.revive()");
    }

    @Override
    public boolean run() {
        return setAnimation(AlienState.run, false);
    }

    /**
     * dir -1 flips to face left; turning is ignored during control, dash or an attack, so the
     * direction stays fixed for a whole combo.
     */
    public void runDir(int dir) {
        if (this.dir == dir || isControl() || moveType == MOVE_FAST || isAtkOrSkill())
            return;
        setFlipX(dir == -1);
        this.dir = dir;

    }

    /**
     * An id outside 1 to 4 still sets skilling and calls attackAI.skill, but no animation starts.
     */
    public boolean sendSkill(int id) {
        boolean result = true;
        if (isAtkOrSkill() || !alive) {
            result = false;
        } else {
            skilling = true;
            state = S_SKILL;
            switch (id) {
            case 1:
                setAnimation(AlienState.skill1, true);
                break;
            case 2:
                setAnimation(AlienState.skill2, true);
                break;
            case 3:
                setAnimation(AlienState.skill3, true);
                break;
            case 4:
                setAnimation(AlienState.skill4, true);
                break;
            }
            attackAI.skill(id);
        }
        return result;
    }

    /**
     * Copies the stats, then builds attackAI from the enum entry for id, so id must already be
     * set; the defence rectangle is a fixed 100 by 150.
     */
    public void setAlienData(AlienData alienData) {
        this.alienData = alienData;
        setSpeed(alienData.getSpeed());
        setHp(alienData.getHp());
        setAttack(alienData.getAttack());
        setDefence(alienData.getDefence());
        setHurtReduce(alienData.getHurtReduce());
        setCrit(alienData.getCrit());
        setDefRect(new Rectangle(0, 0, 100, 150));
        Gdx.app.error("GDX", "Alien.setAlienData() idddddddddd:" + id);
        System.err.println("Alien.setAlienData() idddddddddd:" + id);
        shadow();
        attackAI = (Attack) createRole(AttackEnum.getEnum(id), "Skill", 1f);
        attackAI.setupState();
        attackAI.setAlien(this);
        attackAI.idle();

    }

    @Override
    public boolean setAnimation(RoleState roleState, boolean loop) {
        Gdx.app.log("GDX", "Alien.setAnimation():" + roleState + " " + loop);
        return super.setAnimation(roleState, loop);
    }

    public void setAtkAnimation(boolean atkAnimation) {
        this.atkAnimation = atkAnimation;
    }

    public void setAtkMover(boolean atkMover) {
        this.atkMover = atkMover;
    }

    public void setAtking(boolean atking) {
        this.atking = atking;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    /**
     * Each flip override also flips attackAI, so the companion role faces the same way.
     */
    @Override
    public void setFlip(boolean flipX, boolean flipY) {
        super.setFlip(flipX, flipY);
        if (attackAI != null)
            attackAI.setFlip(flipX, flipY);
    }

    @Override
    public void setFlipX(boolean flipX) {
        super.setFlipX(flipX);
        if (attackAI != null)
            attackAI.setFlipX(flipX);
    }

    @Override
    public void setFlipY(boolean flipY) {
        super.setFlipY(flipY);
        if (attackAI != null)
            attackAI.setFlipY(flipY);
    }

    public void setMoveDir(float moveDir) {
        this.moveDir = moveDir;
    }

    /**
     * Position overrides keep attackAI at the same point as this role.
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (attackAI != null)
            attackAI.setPosition(x, y);
    }

    public void setSkillMover(boolean skillMover) {
        this.skillMover = skillMover;
    }

    public void setSkilling(boolean skilling) {
        this.skilling = skilling;
    }

    @Override
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Hittability follows visibility.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        setCanHit(visible);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        if (attackAI != null)
            attackAI.setPosition(x, getY());
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        if (attackAI != null)
            attackAI.setPosition(getX(), y);
    }

    /**
     * Registers every AlienState, the mix durations from AlienMixState and the listener;
     * animations started before this have no listener to drive the state machine.
     */
    @Override
    public void setupState() {
        for (AlienState state : AlienState.values()) {
            setupState(state);
        }

        for (AlienMixState state : AlienMixState.values()) {
            setMix(state.getFrom().getAnimationName(), state.getTo().getAnimationName(), state.getMix());
        }
        addStateListener(listener);
    }

    /**
     * Example: y 400 gives a height from 240 to 260.
     */
    public float showHidth() {
        // 伤害数字显示高度
        return getY() + MathUtils.random(10, 30) - 170;

    }

    /**
     * Ignored during a dash, because fastEnd decides what follows; move is cleared even when an
     * attack or control state blocks the idle.
     */
    public void stopMove() {
        if (moveType == MOVE_FAST || !alive)
            return;
        setMove(false);
        if (isAtkAndSkillAnimation() || isControl())
            return;
        idle();
    }

    private static final int MOVE_STOP = 0;
    private static final int MOVE_SLOW = 1;
    private static final int MOVE_FAST = 2;
    /**
     * Dash length in seconds, used as the delay before fastEnd.
     */
    private final float FAST_TIMG_LONG = 0.3f;

}
