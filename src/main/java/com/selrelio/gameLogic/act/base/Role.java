/*
 * Base for pooled Spine-animated game characters: it holds combat stats, maps each RoleState to
 * its animation, keeps a defence rectangle under the actor and draws an optional shadow beneath a
 * bone. createRole takes an instance from the shared GPool for the role type and loads the Spine
 * data. It then calls init, which registers the listener that tracks isEnd and finds the bone
 * named X. Subclasses fill playerStates through setupState before setAnimation or addAnimation can
 * play a state. free hands the role back to its pool, and the reset that follows wipes stats,
 * states and shadow data, so a reused role needs createRole's setup again.
 */
package com.selrelio.gameLogic.act.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GShapeTools;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;

public abstract class Role extends SpineActor implements Pool.Poolable {
	
	protected static final float R_NUMBER = 1F;
	protected static final float R_ERROR = 0.03F;
	
	/**
	 * Filled by setupState(RoleState); for states never set up, setAnimation and addAnimation
	 * return false.
	 */
	private ObjectMap<RoleState, StateAnimation> playerStates = new ObjectMap<>(); // 角色状态动画
	
	protected int id;
	
	protected float hp;						// 生命
	protected float maxHp;
	protected float attack;					// 攻击力
	protected float defence;					// 防御
	protected int speed;						// 速度
	/**
	 * Facing sign, 1 by default; drawBefore multiplies offsetX by it.
	 */
	protected int dir = 1;					// 方向
	protected float hurtReduce;				// 减伤%
	protected float crit;					// 暴击
	
	protected int level;						// 等级
	
	protected boolean canHit = true;			// 是否被攻击
	protected boolean die = false;			// 是否已经死亡
	protected boolean alive = true;			// 是否存活
	
	protected boolean isEnd = true;			// 当前的spine是否播放完最后一帧
	
	protected Bone bone;					// 角色位置
	protected Rectangle defRect = new Rectangle();		// 防御区域
	
	private TextureRegion shadowRegion;		// 当前位置的阴影纹理
	private float shadowH = 1;				// 阴影高度
	private float offsetX = 0;				// 骨骼偏离初始位置
	private float shadowScale = 1;			// 缩放阴影大小
	/**
	 * Base scale applied to both shadow axes before shadowScale.
	 */
	protected float wscale = 1;
	
	/**
	 * Pool this role came from; set only by createRole and cleared after the first free, so a
	 * second free resets instead of pooling again.
	 */
	private Pool<Role> pool;

	public Role() {
	}
	
	public Role(String spineName, float initialScale) {
		super(spineName, initialScale);
		addListener();
	}
	
	/**
	 * 初始化一些变量
	 */
	public void init() {
		addListener();
		bone = getSkeleton().findBone("X");
	}
	
	private void addListener() {
		addStateListener(endListener);
	}
    
    /**
     * Order matters: the Spine data must be loaded before init, which looks up the bone in the
     * skeleton.
     */
    public static Role createRole(RoleType<?> type, String path, float initialScale) {
		Pool<Role> pool = GPool.get(type);
		
		Role role = pool.obtain();
		role.setPool(pool);
		role.setSpine(path, initialScale);
		role.setRenderer( SpineActor.getDefaultRenderer());
		role.init();
		role.setScale(1);
		return role;
	}
    
    
	/**
	 * Linear in level: a=2, b=5, level 3 gives 11.
	 */
	public static float getFunA(float a, float b, int level) {
    	return a * level + b;
	}
	
	/**
	 * Equals a at level 1 and grows by b per extra level: a=10, b=2, level 3 gives 14.
	 */
	public static float getFunB(float a, float b, int level) {
		return a + b * (level - 1);
	}
	
	private void setPool(Pool<Role> pool) {
		this.pool = pool;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Runs after the base act so the rectangle follows this frame's position.
		updateRect(delta);
	}
	
	/** 添加下一个动画到现在动画集合中 */
	public boolean addAnimation(int track, RoleState roleState, float delay) {
		StateAnimation roleAni = playerStates.get(roleState);
		// Unknown or not-yet-set-up states queue nothing.
		if(roleAni == null) {
			return false;
		}
		animationState.addAnimation(track, roleAni.animation, roleAni.loop, delay);
		return true;
	}

	/** 添加下一个动画到现在动画集合中 */
	public boolean addAnimation(RoleState roleState, float delay) {
		return addAnimation(0, roleState, delay);
	}
	
	public void addIndex(int index) {
		
	}
	
	// 偏移
	public void addOffsetX(float value) {
		this.offsetX += value;
	}
	
	public abstract void death();

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Debug outline of the defence rectangle in red.
		if(getDebug()) {
			GShapeTools.drawRectangle(batch, Color.RED, defRect.x, defRect.y, defRect.width, defRect.height, false);
		}
	}
	
	@Override
	protected void drawBefore(Batch batch, float parentAlpha) {
		// Nothing is drawn until shadow() has supplied a region and init a bone.
		if (shadowRegion != null && bone != null) {
			// offsetX holds the bone's local X from shadow() plus any addOffsetX, and is taken off
			// in the facing direction.
			float x = bone.getWorldX() - offsetX * this.getDir();
			float y = bone.getWorldY() - getSkeleton().getY();

			// Ratio of recorded height to current bone height, kept between half and full size:
			// shadowH -20 gives 0.8 with y -25, 1 with y -20, and clamps to 0.5 with y -60.
			shadowScale = MathUtils.clamp(shadowH / y, .5F, 1F);
			float ar = wscale * shadowScale;
			float sr = wscale * shadowScale;
			float regionWidth = shadowRegion.getRegionWidth();
			float regionHeight = shadowRegion.getRegionHeight();
			// Centered on the bone's X and on the actor's Y (bone world coordinates include the
			// skeleton position).
			batch.draw(shadowRegion, x - regionWidth * ar / 2, getY() - regionHeight * sr / 2, 0, 0, regionWidth, regionHeight, ar, sr, getRotation());
		}
	}
	
	// 快速检查敌人
	public boolean fastCheck(Enemy enemy) {
		return false;
	}
	
	/** 释放，重置 */
	public void free() {
		Gdx.app.log("GDX", "Role.free() " + getName() + " " + getId());
		
		// GPool.free also clears actions and listeners and drops the role from its tracking list,
		// and the base pool resets Poolable objects, so both branches end in reset().
		if(pool != null) {
			pool.free(this);
			pool = null;
		} else {
			reset();
		}
	}
	
	public float getAttack() {
		return attack;
	}
	
	public Bone getBone() {
		return bone;
	}

	public float getCrit() {
		return crit;
	}
	
	public Animation getCurrent() {
		return getCurrent(0);
	}
	
	public Animation getCurrent(int trackIndex) {
		
		Animation animation = null;
		// Handles both a missing AnimationState and an empty track.
		if(animationState != null) {
			AnimationState.TrackEntry entry = animationState.getCurrent(trackIndex);
			if(entry != null) {
				animation = entry.getAnimation();
			}
		}
		return animation;
	}

	public String getCurrentName() {
		Animation an = getCurrent();
		// Gives an empty name when nothing plays, which isContais and isState then compare
		// against.
		return an == null ? "" : an.getName();
	}
	
	public Rectangle getDefRect() {
		return defRect;
	}

	public float getDefence() {
		return defence;
	}
	
	public int getDir() {
		return dir;
	}
	
	
	public float getEndTime() {
		// Looks at track 0 only; gives 0 when that track is empty.
		AnimationState.TrackEntry entry = animationState.getCurrent(0);
		return entry != null ? entry.getAnimationEnd() : 0;
	}
	
	public float getHp() {
		return hp;
	}
	public float getHurtReduce() {
		return hurtReduce;
	}
	
	public int getId() {
		return id;
	}
	
	public Array<Integer> getIndexs() {
		return null;
	}
	
	public float getMaxHp() {
		return maxHp;
	}
	
	public ObjectMap<RoleState, StateAnimation> getPlayerStates() {
		return playerStates;
	}
	
	public int getSpeed() {
		return speed;
	}
	
	/**
	 * Adds a signed delta without clamping to 0 or maxHp; setHp instead sets both.
	 */
	public void hp(float value) {
		hp += value;
	}
	
	/** 待机 */
	public abstract boolean idle();
	
	public boolean isAlive() {
		return alive;
	}

	public boolean isCanHit() {
		return canHit;
	}

	/**
	 * Substring test on the track-0 animation name.
	 */
	public boolean isContais(String name) {
		return getCurrentName().contains(name);
	}
	
	public boolean isDie() {
		return die;
	}

	public boolean isEnd() {
		return isEnd;
	}
	
	public boolean isState(RoleState state) {
		if(state == null) {
			return false;
		}
		return state.isCurrentName( getCurrentName());
	}
	
	/** 跑 */
	public abstract boolean run();
	
	@Override
	public void reset() {
		
		setColor(1, 1, 1, 1);
		setScale(1);
		setFlipX(false);
		setVisible(true);
		setName("");
		
		dir = 1;
		playerStates.clear();
		
		clear();
		
		this.id = -1;

		hp = 0;
		maxHp = 0;
		attack = 0;
		defence = 0;
		hurtReduce = 0;
		crit = 0;
		level = 0;
		
		bone = null;
		canHit = true;
		alive = true;
		die = false;
		isEnd = true;
		
		this.defRect.set(0, 0, 0, 0);
		
		this.shadowH = 1;
		this.offsetX = 0;
		this.wscale = 1;
		this.shadowScale = 1;
		this.shadowRegion = null;
	}
	
	public abstract void setupState();
	
	/** 播放新动画 */
	public boolean setAnimation(RoleState roleState, boolean loop) {
		StateAnimation roleAni = playerStates.get(roleState);
		if(roleAni == null) {
			// A missing state is logged and nothing plays.
			Gdx.app.error("GDX", "Role.setAnimation() " + roleState.getAnimationName() + " is null");
			return false;
		}
		return setAnimation(roleAni, loop);
	}
	
	public boolean setAnimation(StateAnimation roleAni, boolean loop) {
		boolean modify = false;
		Animation animation = roleAni.animation;
		AnimationState.TrackEntry entry = animationState.getCurrent(0); // 获取播放动画轨道
		Animation orign = null;
		if(entry != null) {
			orign = entry.getAnimation();
		}
		// The loop argument only forces a restart of the same animation; looping of playback
		// itself comes from roleAni.loop. With loop false and the same animation already on track
		// 0, nothing changes and false is returned.
		if (loop || orign != animation) {
			// A state without an animation reports true but changes nothing.
			if(roleAni.animation == null) {
				modify = true;
				return modify;
			}
			
			entry = animationState.setAnimation(0, roleAni.animation, roleAni.loop);
			
			// The start time depends on the animation being replaced: startTimes keyed by the
			// previous animation, else defaultStartTime, so a transition can begin partway in.
			if (orign != null) {
				entry.setTrackTime(roleAni.startTimes.get(orign, roleAni.defaultStartTime));
			}
			modify = true;
		}
		return modify;
	}
	
	public void setAttack(float attack) {
		this.attack = attack;
	}
	public void setCanHit(boolean canHit) {
		this.canHit = canHit;
	}

	public void setCrit(float crit) {
		this.crit = crit;
	}
	public void setDefRect(Rectangle defRect) {
		this.defRect = defRect;
	}
	public void setDefence(float defence) {
		this.defence = defence;
	}
	
	public void setDie(boolean die) {
		this.die = die;
	}
	
	public void setHp(float hp) {
		this.maxHp = this.hp = hp;
	}
	public void setHurtReduce(float hurtReduce) {
		this.hurtReduce = hurtReduce;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPlayerStates(ObjectMap<RoleState, StateAnimation> playerStates) {
		this.playerStates = playerStates;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	/** 设置动画信息与相关判定 */
	public StateAnimation setupState(RoleState playSate) {
		// 获取并存储动画
		StateAnimation roleAni = new StateAnimation();
		// Looks the animation up by the state's name; a miss returns null and stores nothing.
		roleAni.animation = nameMap.get(playSate.getAnimationName());
		if(roleAni.animation == null) {
			roleAni = null;
		} else {
			// 获取是否循环
			roleAni.loop = playSate.getLoop();
			playerStates.put(playSate, roleAni);
		}
		return roleAni;
	}

	protected void shadow () {
		// Refreshes world transforms first so the bone's world Y is current; needs the bone found
		// by init.
		updateWorldTransform();
		shadowH = bone.getWorldY() - getSkeleton().getY();
		offsetX = bone.getX();
		// Height is kept non-positive before drawBefore divides it by the current bone height.
		if (shadowH > 0)
			shadowH = -shadowH;
		shadowRegion = Tools.getImage(383);
	}

	protected void updateRect(float delta) {
		// setCenter offsets by half the size, so the top edge sits at the actor's Y: height 40 at
		// Y 100 spans 60 to 100, centred on X.
		defRect.setCenter(getX(), getY() - defRect.getHeight() / 2);
	}
	
	public void updateWorldTransform() {
		getSkeleton().updateWorldTransform();
	}
	
	
	/**
	 * isEnd is false while an animation runs and true once it completes (after each loop, for
	 * looping ones) or ends; reset also sets it true.
	 */
	private AnimationState.AnimationStateAdapter endListener = new AnimationState.AnimationStateAdapter() {
		
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			isEnd = true;
		}
		
		@Override
		public void end(AnimationState.TrackEntry entry) {
			isEnd = true;
		}
		
		@Override
		public void start(AnimationState.TrackEntry entry) {
			isEnd = false;
		}
	};
}
