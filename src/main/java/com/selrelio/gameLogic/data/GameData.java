/*
 * Holds the game's shared state in static fields and moves it to and from the save slots named by
 * the SAVE_ constants. initGameData builds the experience books, skill maps and alien entries from
 * EntityData. It gives every alien the same LockData and its own skill map, then reads the free,
 * wealth, game and activity records over those defaults and recomputes each alien. Every record
 * starts with data_version, which the readers skip. Each read method must consume its fields in
 * exactly the order its write counterpart emits them. Sound settings have their own pair,
 * readMSData and writeMSData, which initGameData does not call.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.PayItem;
import com.sg.client.entity.SkillHurt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class GameData {
	public static final int A_YH = 0;// 云汉
	public static final int A_SL = 1;// 苏丽
	public static final int A_MBYS = 2;// musyeass
	public static final int A_DJ = 3;// DAOJING
	public static final int A_X = 4;// xiamu
	public static final int A_SL_GOLD = 30000;

	public static final int MAX_ALIEN = 5;// 异形数目

	public static final int SAVE_FREE = 0;// 未收费数据
	public static final int SAVE_WEALTH = 1;// 财富数据
	public static final int SAVE_DATA = 2;// 游戏数据
	public static final int SAVE_MS = 3;// 音效等设定数据
	public static final int SAVE_TEACH = 4;// 教学状态数据
	public static final int SAVE_ACTIVITY = 5;// 活动数据

	public static final int SKILL_NUM = 5;// 技能数目

	/**
	 * Each id equals its position in this array (0 to 4), so the code uses index and id
	 * interchangeably, as readData and writeData do when they turn i into ALIENS[i].
	 */
	public static final int[] ALIENS = { A_YH, A_SL, A_MBYS, A_DJ, A_X };

	/**
	 * Six flags kept as raw bytes at the end of the activity record; the array length fixes how
	 * many bytes readActivity fills and writeActivity appends.
	 */
	public static byte miGiftIsGet[] = { 0, 0, 0, 0, 0, 0 };

	/**
	 * Keyed by alien id and filled in initGameData, so lookups return null until that has run.
	 */
	private static ObjectMap<Integer, AlienData> alienMap = new ObjectMap<Integer, AlienData>(
			MAX_ALIEN);
	private static Array<ExpBook> bookList = new Array<ExpBook>(3);
	private static Wealth wealth = new Wealth();
	/**
	 * One skill map per alien, in ALIENS order; each map is the same object the matching AlienData
	 * holds as its skills, so reading skill data here changes what the aliens see.
	 */
	private static Array<ObjectMap<Integer, SkillData>> skillDataList = new Array<ObjectMap<Integer, SkillData>>(
			5);
	private static int currentAlienId = A_YH;

	/**
	 * One instance shared by every AlienData through its lockData field, so a lock change affects
	 * all aliens at once.
	 */
	private static LockData lockData = new LockData();

	private static SelectInfo selectInfo = SelectInfo.info();

	public static float delayTime = 0;

	public static int showShopADCount = 0;
	/**
	 * Starts as the day of the year at class load; readWealth replaces it with the saved value.
	 */
	public static int showShopADTime = Calendar.getInstance().get(
			Calendar.DAY_OF_YEAR);
    
	public static boolean dailyADGiftclose=false;
	/**
	 * Same day-of-year default as showShopADTime, also replaced by readWealth.
	 */
	public static int dailyADGiftShowTime=Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	
	public static boolean isFirstRelive = true;
	public static boolean isDailyADGiftclose() {
		return dailyADGiftclose;
	}

	public static void setDailyADGiftclose(boolean dailyADGiftclose) {
		GameData.dailyADGiftclose = dailyADGiftclose;
	}

	public static int getDailyADGiftShowTime() {
		return dailyADGiftShowTime;
	}

	public static void setDailyADGiftShowTime(int dailyADGiftShowTime) {
		GameData.dailyADGiftShowTime = dailyADGiftShowTime;
	}

	private static int mi1Giftget = 0;

	private static ActivityData activityData = new ActivityData();// 活动数据
	/**
	 * Written as the first int of every record; the readers discard it rather than compare it.
	 */
	private static int data_version = 0;// 存档版本

	public static int firstBuy = 0;
	public static int firstRelive = 0;

	public static ActivityData getActivityData() {
		return activityData;
	}

	public static AlienData getAlienData(int alien) {
		return alienMap.get(alien);
	}

	public static int getConsumeX() {
		return wealth.getConsumeX();
	}

	public static AlienData getCurrentAlien() {
		return alienMap.get(currentAlienId);
	}

	public static int getCurrentAlienId() {
		return currentAlienId;
	}

	public float getDelayTime() {
		return delayTime;
	}

	public static int getDiamond() {
		return wealth.getDiamond();
	}

	/**
	 * Books are added in BookType declaration order, so this finds the matching book only if type
	 * ids rise by one from primary; passing primary's own id gives index 0.
	 */
	public static ExpBook getExpBook(int type) {
		int index = type - ExpBook.BookType.primary.id;
		return bookList.get(index);
	}

	public static Array<ExpBook> getExpBooks() {
		return bookList;
	}

	public static int getGold() {
		return wealth.getGold();
	}

	public static LockData getLockData() {
		return lockData;
	}

	public static int getMi1Giftget() {
		return mi1Giftget;
	}

	public static SelectInfo getSelectInfo() {
		return selectInfo;
	}

	public static int getShowShopADCount() {
		return showShopADCount;
	}

	public static int getShowShopADTime() {
		return showShopADTime;
	}

	public static Wealth getWealth() {
		return wealth;
	}

	public static void initDelayTime() {
		delayTime = 10 + GMessage.getLoadTime() / 1000;
		delayTime = 0;
	}

	/**
	 * Builds the objects that the readers below fill, so it must run before any other access. A
	 * second call would append a second set of books and skill maps, because both lists only grow.
	 */
	public static void initGameData() {
		EntityData.loadData();

		// 初始化经验书集
		for (ExpBook.BookType type : ExpBook.BookType.values()) {
			// Each book starts with the exp and diamond price of its type before any saved data is
			// read.
			ExpBook book = new ExpBook();
			book.bookType = type;
			book.exp = type.exp;
			book.buyDiamond = type.value;
			bookList.add(book);
		}

		// 初始化锁定属性并分配到各异形
		lockData.setLockItems(EntityData.getLockWulingData());
		lockData.setLockExtras(EntityData.getLockExtraData());

		// 初始化技能数据并分配到各异形
		for (int i = 0; i < MAX_ALIEN; i++) {
			ObjectMap<Integer, SkillData> map = new ObjectMap<Integer, SkillData>();
			skillDataList.add(map);
			for (int j = 0; j < SKILL_NUM; j++) {
				SkillHurt hurt = EntityData.getSkillHurt(ALIENS[i], j);
				SkillData skillData = new SkillData();
				skillData.id = j;
				skillData.name = hurt.getName();
				skillData.skillHurt = hurt;
				map.put(j, skillData);
			}
		}

		// 初始化异形
		for (int i = 0; i < MAX_ALIEN; i++) {
			int alien = ALIENS[i];
			AlienData alienData = new AlienData();
			alienData.id = alien;
			// 由0号异形开始
			alienData.unlock = alien == A_YH ? 0 : 1;
			// Looked up by position i, which equals the alien id because ALIENS[i] is i.
			alienData.alienValue = EntityData.getAlienToId(i);
			alienData.lockData = lockData;
			alienData.skills = skillDataList.get(i);
			alienMap.put(alien, alienData);
		}
		// 读取档案
		readFreeData();
		readWealth();
		readData();
		readActivity();
		updateAllAlien();
	}

	public static boolean isFirstRelive() {
		return isFirstRelive;
	}

	public static void setFirstRelive(boolean isFirstRelive) {
		GameData.isFirstRelive = isFirstRelive;
	}

	public static void readActivity() {
		GRecord.readRecord(SAVE_ACTIVITY, new GRecord.RecordReader() {

			@Override
			public void read(DataInputStream dis) throws IOException {
				// 存档版本
				dis.readInt();
				activityData.read(dis);
				PayItem.readGiftGet(dis);
				ActiveGiftsData.readGiftGet(dis);
				// Fills the existing 6-byte array, matching the bytes writeActivity appends at the
				// end.
				dis.read(miGiftIsGet);
			}
		});
	}

	private static void readData() {
		GRecord.readRecord(SAVE_DATA, new GRecord.RecordReader() {

			@Override
			public void read(DataInputStream dis) throws IOException {
				// 存档版本
				dis.readInt();
				lockData.read(dis);
				firstBuy = dis.readInt();
				for (int i = 0; i < skillDataList.size; i++) {
					ObjectMap<Integer, SkillData> map = skillDataList.get(i);
					for (int j = 0; j < SKILL_NUM; j++) {
						SkillData skillData = map.get(j);
						skillData.read(dis);
					}
				}

				// After initGameData, alienMap.size is MAX_ALIEN, and ALIENS[i] turns each
				// position into its key.
				for (int i = 0; i < alienMap.size; i++) {
					int alien = ALIENS[i];
					alienMap.get(alien).read(dis);
				}
				
				firstRelive=dis.readInt();
			}
		});
	}

	private static void readFreeData() {
		GRecord.readRecord(SAVE_FREE, new GRecord.RecordReader() {

			@Override
			public void read(DataInputStream dis) throws IOException {
				// 存档版本
				dis.readInt();
				// 读取SelectInfo
				selectInfo.read(dis);
			}
		});
	}

	public static void readMSData() {
		GRecord.readRecord(SAVE_MS, new GRecord.RecordReader() {

			@Override
			public void read(DataInputStream dis) throws IOException {
				// 存档版本
				dis.readInt();
				// Volumes go straight to GSound instead of being kept here; music comes first, as
				// writeMSData writes it.
				GSound.setMusicVolume(dis.readFloat());
				GSound.setSoundVolume(dis.readFloat());
			}
		});
	}

	private static void readWealth() {
		GRecord.readRecord(SAVE_WEALTH, new GRecord.RecordReader() {

			@Override
			public void read(DataInputStream dis) throws IOException {
				// 存档版本
				dis.readInt();
				// Field order must match writeWealth exactly, ending with isFirstRelive; the int
				// firstRelive lives in the game-data record instead.
				currentAlienId = dis.readInt();
				wealth.read(dis);
				for (int i = 0; i < bookList.size; i++) {
					bookList.get(i).read(dis);
				}
				mi1Giftget = dis.readInt();
				showShopADCount = dis.readInt();
				showShopADTime = dis.readInt();
				dailyADGiftclose=dis.readBoolean();
				dailyADGiftShowTime=dis.readInt();
				isFirstRelive = dis.readBoolean();
			}
		});
	};

	/**
	 * Any id is accepted; getCurrentAlien later looks it up in alienMap, which holds entries only
	 * for the ids in ALIENS.
	 */
	public static void setCurrentAlien(int alien) {
		currentAlienId = alien;
	}

	public static void setMi1Giftget(int mi1Giftget) {
		GameData.mi1Giftget = mi1Giftget;
	}

	public static void setShowShopADCount(int showShopADCount) {
		GameData.showShopADCount = showShopADCount;
	}

	public static void setShowShopADTime(int showShopADTime) {
		GameData.showShopADTime = showShopADTime;
	}

	/**
	 * Applies the unlock to the stored alien, then passes the same id to the GifBottom component.
	 */
	public static void unlockAlien(int alien) {
		alienMap.get(alien).unlock();
		GifBottom.getGifBottom().unlock(alien);
	}

	public static void updateAllAlien() {
		// Each AlienData recalculates its own values; every alien holds the same lockData, so that
		// object is reached once per alien.
		for (AlienData a : alienMap.values()) {
			a.updateData();
		}
	}
	
	public static void writeActivity() {
		GRecord.writeRecord(SAVE_ACTIVITY, new GRecord.RecordWriter() {

			@Override
			public void write(DataOutputStream dos) throws IOException {
				// Order must match readActivity: version, activity data, the two gift tables, then
				// the six raw flag bytes.
				dos.writeInt(data_version);
				activityData.write(dos);
				PayItem.writeGiftGet(dos);
				ActiveGiftsData.writeGiftGet(dos);
				dos.write(miGiftIsGet);
			}
		});
	}

	public static void writeData() {
		GRecord.writeRecord(SAVE_DATA, new GRecord.RecordWriter() {

			@Override
			public void write(DataOutputStream dos) throws IOException {
				// 存档版本
				dos.writeInt(data_version);
				lockData.write(dos);
				dos.writeInt(firstBuy);
				for (int i = 0; i < skillDataList.size; i++) {
					ObjectMap<Integer, SkillData> map = skillDataList.get(i);
					for (int j = 0; j < SKILL_NUM; j++) {
						SkillData skillData = map.get(j);
						skillData.write(dos);
					}
				}

				for (int i = 0; i < alienMap.size; i++) {
					int alien = ALIENS[i];
					alienMap.get(alien).write(dos);
				}
				
				// Appended after the alien data, so readData reads it last.
				dos.writeInt(firstRelive);
			}
		});
	}

	public static void writeFreeData() {
		GRecord.writeRecord(SAVE_FREE, new GRecord.RecordWriter() {

			@Override
			public void write(DataOutputStream dos) throws IOException {
				// 存档版本
				dos.writeInt(data_version);
				// 写入SelectInfo
				selectInfo.write(dos);
			}
		});
	}

	public static void writeMSData() {
		GRecord.writeRecord(SAVE_MS, new GRecord.RecordWriter() {

			@Override
			public void write(DataOutputStream dos) throws IOException {
				dos.writeInt(data_version);
				dos.writeFloat(GSound.getMusicVolume());
				dos.writeFloat(GSound.getSoundVolume());
			}
		});
	};

	public static void writeWealth() {
		GRecord.writeRecord(SAVE_WEALTH, new GRecord.RecordWriter() {

			@Override
			public void write(DataOutputStream dos) throws IOException {
				// 存档版本
				dos.writeInt(data_version);
				// The current alien is the first field after the version, which is the order
				// readWealth reads them.
				dos.writeInt(currentAlienId);
				wealth.write(dos);
				for (int i = 0; i < bookList.size; i++) {
					bookList.get(i).write(dos);
				}
				dos.writeInt(mi1Giftget);
				dos.writeInt(showShopADCount);
				dos.writeInt(showShopADTime);
				dos.writeBoolean(dailyADGiftclose);
				dos.writeInt(dailyADGiftShowTime);
				// Last field; readWealth reads it as a boolean straight after dailyADGiftShowTime.
				dos.writeBoolean(isFirstRelive);
			}
		});
	}
}
