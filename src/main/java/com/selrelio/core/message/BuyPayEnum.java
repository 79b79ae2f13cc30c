/*
 * Catalogs the purchasable items, each with a numeric id, a price, a display name and a
 * description. The static get method turns an id back into its constant through a lookup map that
 * it fills from values() on its first call.
 */
package com.selrelio.core.message;

import com.badlogic.gdx.utils.ObjectMap;

public enum BuyPayEnum {
	pay0(0, 29 * 100, "战力冲刺礼包", "获得金币*30000,光影石*3000,钻石*300,高级经验书*3"),
	pay1(1, 20 * 100, "限时大宝箱", "获得金币*15000，光影石*2000，钻石*150，高级经验书*2"),
	pay2(2, 10 * 100, "超人大礼包", "获得金币*6000，光影石*1000，钻石*60，高级经验书*1"),
	pay3(3, 1 * 10, "新手宝箱", "获得金币*1000"),
	pay4(4, 3 * 100, "复活", "满血复活"),
	pay5(5, 10 * 100, "召唤梦比优斯", "获得角色梦比优斯，金币*3000"), 
	pay6(6, 20 * 100, "召唤迪迦", "获得角色迪迦，金币*10000"), 
	pay7(7, 29 * 100, "召唤艾克斯", "获得角色艾克斯，金币*20000"), 
	pay8(8, 20 * 100, "光影石宝箱", "获得光影石*10000"), 
	pay9(9, 25 * 100, "金币大宝箱", "获得金币*60000"), 
	pay10(10, 15 * 100, "金币中宝箱", "获得金币*30000"), 
	pay11(11, 5 * 100, "金币小宝箱", "获得金币*6000"), 
	pay12(12, 20 * 100, "钻石大宝箱", "获得钻石*300"), 
	pay13(13, 6  * 100, "钻石小宝箱", "获得钻石*80"), 
	pay14(14, 10 * 100, "一键20级", "使选定角色一次升20级");

	/**
	 * Unit for rmb: a price of 29 * 100 = 2900 equals 29 YUAN, and pay3's 1 * 10 = 10 is a tenth
	 * of one YUAN.
	 */
	public static final int YUAN = 100;
	/**
	 * The initial capacity of 15 matches the number of constants.
	 */
	private static ObjectMap<Integer, BuyPayEnum> buyPayMap = new ObjectMap<Integer, BuyPayEnum>(15);

	public static BuyPayEnum get(int id) {
		// An empty map means this is the first call, so every constant is keyed by its id. An id
		// that no constant has, such as 15, returns null.
		if (buyPayMap.size == 0) {
			for (BuyPayEnum bpe : BuyPayEnum.values()) {
				buyPayMap.put(bpe.id, bpe);
			}
		}
		return buyPayMap.get(id);
	}

	private int id;
	private int rmb;
	private String payName;
	private String info;

	private BuyPayEnum(int id, int rmb, String payName, String info) {
		this.id = id;
		this.rmb = rmb;
		this.payName = payName;
		this.info = info;
	}

	public int getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getPayName() {
		return payName;
	}

	public int getRmb() {
		return rmb;
	}

}
