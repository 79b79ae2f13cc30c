/*
 * Projectile drawn as a Spine skeleton actor built on Role. act moves it along x until it passes
 * endX and then hides it. It then lets Role run and refreshes the skeleton bounds that hit reads.
 * fastCheck and addIndex work together to keep one enemy from being struck twice, by checking and
 * recording enemy ids. init must run before act or hit, because it allocates the bounds and the id
 * list, and reset sets bounds back to null.
 */
package com.selrelio.gameLogic.act.bullet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.esotericsoftware.spine.SkeletonBounds;

public class SpineBullet extends Role {

	protected Array<Integer> enemyIds;

	protected int index;
	protected int particular, skillId;
	/** 段数 */
	protected int segment = 1;

	protected SkeletonBounds bounds;

	public SpineBullet() {
	}

	protected int speedX = 700;
	protected int speedY = 0;

	/**
	 * Before create this holds a travel distance; create turns it into an absolute x limit.
	 */
	protected float endX = 600;

	@Override
	public void act(float delta) {

		if (!die) {
			moveBy(speedX * delta * dir, 0);
			if ((dir == -1 && getX() < endX) || (dir == 1 && getX() >= endX)) {
				die = true;
				setVisible(false);
			}
		}
		super.act(delta);
		updateBounds();
	}

	@Override
	public void addIndex(int index) {
		enemyIds.add(index);
	}

	public void create(float x, float y, int dir) {
		setPosition(x, y);
		// Example: x 100, endX 600 and dir -1 give a limit of -500, so setEndX must be called
		// before create to change the range.
		endX = getX() + endX * dir;
		this.dir = dir;
		setFlipX(dir == -1);
		Gdx.app.log("GDX_LOG", "SpineBullet.create():" + endX + " " + getX()
				+ " " + getY() + " " + dir + " " + die);

	}

	@Override
	public void death() {
		remove();
	}

	@Override
	public boolean fastCheck(Enemy enemy) {
		// Returns true, meaning skip the enemy, when it is missing, dead or unhittable, or when
		// its id is already in enemyIds.
		if (enemy == null || !enemy.isAlive() || !enemy.isCanHit())
			return true;

		if (enemyIds.size > 0) {

			int enemyId = enemy.getId();
			for (int i = enemyIds.size - 1; i >= 0; i--) {
				if (enemyId == enemyIds.get(i))
					return true;
			}

			return false;
		}

		return false;
	}

	public SkeletonBounds getBounds() {
		return bounds;
	}

	@Override
	public int getDir() {
		return super.getDir();
	}

	public int getIndex() {
		return index;
	}

	@Override
	public Array<Integer> getIndexs() {
		return enemyIds;
	}

	public int getParticular() {
		return particular;
	}

	public int getSegment() {
		return segment;
	}

	public int getSkillId() {
		return skillId;
	}

	public boolean hit(Rectangle hitRect) {
		float minX = bounds.getMinX();
		float minY = bounds.getMinY();
		float maxW = bounds.getWidth();
		float maxH = bounds.getHeight();

		// Bounds with zero width or height never hit.
		if (maxW <= 0 || maxH <= 0)
			return false;

		return (minX < hitRect.x + hitRect.width)
				&& (minX + maxW > hitRect.x)
				&& (minY < hitRect.y + hitRect.height)
				&& (minY + maxH > hitRect.y);
	}

	@Override
	public boolean idle() {
		return false;
	}

	@Override
	public void init() {
		bounds = new SkeletonBounds();
		enemyIds = new Array<Integer>(12);
	}

	@Override
	public void reset() {
		super.reset();
		skillId = 0;
		index = 0;
		segment = 1;
		endX = 600;
		bounds = null;
	}

	@Override
	public boolean run() {
		return false;
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}

	public void setInof(int id, int skillId, int index, int particular) {
		this.id = id;
		this.skillId = skillId;
		this.index = index;
		this.particular = particular;
	}

	public void setInof(int id, int skillId, int index, int particular,
			int segment) {
		setInof(id, skillId, index, particular);
		this.segment = segment;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	@Override
	public void setupState() {
	}

	protected void updateBounds() {
		// The true argument makes SkeletonBounds also compute the axis-aligned box that hit reads.
		bounds.update(getSkeleton(), true);
	}
}
