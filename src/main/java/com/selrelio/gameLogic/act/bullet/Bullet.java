/*
 * Base for pooled enemy projectiles. createAI takes an instance from a per-class pool and calls
 * init. A subclass's create places the bullet and attaches a particle. act then moves it each
 * frame until it passes endX, and hit tests its attack rectangle against a target. free hands it
 * back to the pool that issued it, which calls reset; a bullet with no pool is only reset. Callers
 * read isDie and isCanHit to decide when to stop drawing or damaging.
 */
package com.selrelio.gameLogic.act.bullet;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.Particle.GameParticle;

public abstract class Bullet implements Pool.Poolable {
	/** 是否可以击中目标 */
	private boolean canHit = true;
	/** 攻击范围 */
	protected Rectangle atkRect;
	/** 攻击力量 */
	protected float attack;
	/** 子弹粒子*/
	protected GameParticle bulletActor;

	private int id;
	protected int index;
	public void setIndex(int index) {
		this.index = index;
	}

	private boolean die = false;

	protected int dir = 1;
	protected int roleId;
	/** 技能id */
	protected int skillId;

	/** X坐标 */
	protected float x;
	/** Y坐标 */
	protected float y;
	protected float endX = 0;
	protected int speedX = 300;

	protected int speedY = 0;
	/** 在子弹创建时用来表示攻击者传过来的值,子类自定义解释 */
	protected float modulus;
	protected Array<Integer> bullets = new Array<Integer>(3);
	
	private Pool<Bullet> pool;
	
	/** 创建子弹对象并对其进行初始化 */
	public static <T extends Bullet> T createAI(Class<T> clz) {
		// Pools.get keeps at most 10 freed instances per class. init runs after obtain because
		// reset restores base defaults such as speedX 300, which a subclass replaces.
		Pool bulletPool = Pools.get(clz, 10);
		Bullet bullet = (Bullet) bulletPool.obtain();
		bullet.setPool(bulletPool);
		
		bullet.init();
		return (T) bullet;
	}
	
	/** 初始化 */
	protected void init(){
	}
	
	public void setPool(Pool pool) {
		this.pool = pool;
	}

	public Bullet() {
		atkRect = new Rectangle();
	}

	public void act(float delta) {
		if (die) {
			return;
		}
		if(bulletActor == null){
			return;
		}
		// Example: speedX 300, delta 0.02 and dir -1 move x by -6. The particle and the attack
		// rectangle follow the new position.
		x = x + speedX * delta * dir;
		y = y + speedY * delta;
		bulletActor.setPosition(x, y);
		atkRect.setX(x);
		atkRect.setY(y);
		// Finishes once x reaches endX in the travel direction; with dir 0 neither branch matches,
		// so the bullet never finishes.
		if ((dir == -1 && x < endX) || (dir == 1 && x >= endX)) {
			die = true;
		}

	}

	public abstract void create(float arg0, float arg1, int distance, int dir,
			float f);

	public void free() {
		if(pool != null){
			pool.free(this);
			// Cleared so a second free does not put the same instance into the pool twice; later
			// calls only reset it.
			pool = null;
		}else 
			reset();
	}

	public Rectangle getAtkRect() {
		return atkRect;
	}

	public float getAttack() {
		return attack;
	}

	public Actor getBulletParticle() {
		return bulletActor;
	}

	public int getId() {
		return id;
	}
	
	public int getIndex() {
		return index;
	}

	public float getModulus() {
		return modulus;
	}

	public int getRoleId() {
		return roleId;
	}

	public int getSkillId() {
		return skillId;
	}

	public float getX() {
		return x;
	}

	public boolean hit(Rectangle hitRect) {
		// Uses strict comparisons, so rectangles that only share an edge do not count as a hit.
		if ((atkRect.x < hitRect.x + hitRect.width)
				&& (atkRect.x + atkRect.width > hitRect.x)
				&& (atkRect.y < hitRect.y + hitRect.height)
				&& (atkRect.y + atkRect.height > hitRect.y))
			return true;
		return false;
	}

	public boolean isCanHit() {
		return canHit;
	}

	public boolean isDie() {
		return die;
	}

	public void remove() {
		if (bulletActor != null) {
			bulletActor.free();
			bulletActor.remove();
			bulletActor = null;
		}
	}

	@Override
	public void reset() {
		id = -1;
		x = 0;
		y = 0;
		dir = 1;
		bulletActor = null;
		canHit = true;
		die = false;

		endX = 0;
		speedX = 300;
		speedY = 0;
		bullets.clear();
		atkRect.set(0, 0, 0, 0);
		attack=0;
		roleId=0;
		skillId = 1;
		index = 1;
	}

	public void setAttack(float attack) {
		this.attack = attack;
	}

	public void setCanHit(boolean canHit) {
		this.canHit = canHit;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setModulus(float modulus) {
		this.modulus = modulus;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
}
