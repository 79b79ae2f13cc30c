/*
 * Tracks progress through a table of lock items and sums the attribute bonuses that progress has
 * reached. Progress is a grid from 0 to LENG_GRID and an index within it from START (-1) to
 * LENG_INDEX. The setters clamp only the upper end and raise an update flag. When flagged,
 * updateData adds every item and extra of earlier grids and the current grid's items up to index.
 * It adds that grid's extras once index reaches LENG_INDEX, then caches the totals and the cost of
 * the next item. Only grid and index are saved; the item tables come from setLockItems and
 * setLockExtras and must be set before updateData runs.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LockData implements Record {
	public static final int LENG_INDEX = 6;
	public static final int LENG_GRID = 4;
	public static final int START = -1;

	private int grid;// 当前所在栏位
	private int index = START;// 当前所在index
	private int needX;// 下次充能所需咒力
	private int hp, attack, defence, crit, speed, hurtReduce;

	private ObjectMap<Integer, ObjectMap<Integer, LockWuling>> lockItems = new ObjectMap<Integer, ObjectMap<Integer, LockWuling>>(
			LENG_GRID + 1);
	private ObjectMap<Integer, Array<LockExtra>> lockExtras = new ObjectMap<Integer, Array<LockExtra>>(
			LENG_GRID + 1);

	private int tempHp = 0, tempAttack = 0, tempDefence = 0, tempCrit = 0;
	private int tempSpeed = 0, tempHurtReduce = 0;

	/**
	 * update holds updatedFlag after any change and changedFlag once updateData has applied it; it
	 * starts flagged, so the first updateData always computes.
	 */
	private final int updatedFlag = 1, changedFlag = 0;
	private int update = updatedFlag;

	private void clearTemp() {
		tempHp = 0;
		tempAttack = 0;
		tempDefence = 0;
		tempCrit = 0;
		tempSpeed = 0;
		tempHurtReduce = 0;
	}

	/**
	 * Adds value to the running total selected by attriId; an attribute with no case here only
	 * logs a debug line and adds nothing.
	 */
	private void handle(int attriId, int value) {
		switch (AttriEnum.get(attriId)) {
		case hp:
			tempHp += value;
			break;
		case attack:
			tempAttack += value;
			break;
		case defence:
			tempDefence += value;
			break;
		case crit:
			tempCrit += value;
			break;
		case speed:
			tempSpeed += value;
			break;
		case hurtReduce:
			tempHurtReduce += value;
			break;
		default:
			Gdx.app.debug("GDX", "LockData.handle() attribute " + attriId
					+ " not exist");
			break;
		}
	}

	private void haveUpdate() {
		update |= updatedFlag;
	}

	/**
	 * With changedFlag 0 and updatedFlag 1 this reduces to (update & 1) != 0: true after
	 * haveUpdate, false after updateData resets update to 0.
	 */
	private boolean isUpdate() {
		int changing = updatedFlag | changedFlag;
		return (update & changing) != changedFlag;
	}

	private void tempToAll() {
		// 开始应用修改到每个属性
		hp = tempHp;
		attack = tempAttack;
		defence = tempDefence;
		crit = tempCrit;
		speed = tempSpeed;
		hurtReduce = tempHurtReduce;
	}

	/**
	 * Advances one index; at LENG_INDEX setIndex keeps it at 6, so charging a full grid changes
	 * nothing but the flag.
	 */
	public void charged() {
		setIndex(index + 1);
	}

	public int getAttack() {
		return attack;
	}

	public int getCrit() {
		return crit;
	}

	public int getDefence() {
		return defence;
	}

	public int getGrid() {
		return grid;
	}

	public int getHp() {
		return hp;
	}

	public int getHurtReduce() {
		return hurtReduce;
	}

	public int getIndex() {
		return index;
	}

	public Array<LockExtra> getLockExtra(int grid) {
		return lockExtras.get(grid);
	}

	public LockWuling getLockWuling(int grid, int index) {
		return lockItems.get(grid).get(index);
	}

	public int getNeedX() {
		return needX;
	}

	public int getSpeed() {
		return speed;
	}

	public boolean isLastGrid() {
		return grid == LENG_GRID;
	}

	public boolean isLastIndex() {
		return index == LENG_INDEX;
	}

	public boolean isStart() {
		return index == START;
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		// Sets the fields directly, bypassing the clamps, and marks the data for recomputation.
		grid = dis.readInt();
		index = dis.readInt();
		haveUpdate();
	}

	public void setGrid(int grid) {
		// Only the upper end is clamped, so setGrid(9) stores 4 while a negative value is kept as
		// given.
		this.grid = Math.min(grid, LENG_GRID);
		haveUpdate();
	}

	public void setIndex(int index) {
		this.index = Math.min(index, LENG_INDEX);
		haveUpdate();
	}

	public void setLockExtras(ObjectMap<Integer, Array<LockExtra>> lockExtras) {
		this.lockExtras = lockExtras;
	}

	public void setLockItems(
			ObjectMap<Integer, ObjectMap<Integer, LockWuling>> lockItems) {
		this.lockItems = lockItems;
	}

	public void setStart() {
		setIndex(START);
	}

	public void unLock() {
		setGrid(grid + 1);
	}

	@Override
	public void updateData() {
		if (!isUpdate()) {
			Gdx.app.debug("GDX", "LockData.updateData() no update");
			return;
		}
		// Totals are rebuilt from zero each time, so a recompute never adds on top of old values.
		clearTemp();
		for (int i = 0; i <= grid; i++) {
			ObjectMap<Integer, LockWuling> map = lockItems.get(i);
			// Earlier grids contribute items 0 to size - 1; the current grid stops at index, and
			// at START (-1) it contributes none.
			int end = (i == grid) ? index : map.size - 1;
			for (int j = 0; j <= end; j++) {
				LockWuling lockWuling = map.get(j);
				handle(lockWuling.getAttribute(), lockWuling.getValue());
			}

			// For example, grid 1 and index 2 add all of grid 0's items and extras plus items 0 to
			// 2 of grid 1, but none of grid 1's extras.
			if (i != grid || index == LENG_INDEX) {
				for (LockExtra lockEx : lockExtras.get(i)) {
					handle(lockEx.getAttribute(), lockEx.getValue());
				}
			}
		}
		// The next item sets the charge cost: at START this is item 0, and when no item exists at
		// index + 1, needX becomes 0.
		LockWuling lockWuling = getLockWuling(grid, index + 1);
		if (lockWuling == null) {
			needX = 0;
		} else {
			needX = lockWuling.getConsumeX();
		}
		tempToAll();
		// Clears the flag so later calls return early until a setter or read flags it again.
		update = changedFlag;
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		// Only the position is saved; totals and needX are rebuilt by updateData after reading.
		dos.writeInt(grid);
		dos.writeInt(index);
	}
}
