/*
 * Static bookkeeping for payments and their rewards: total paid, purchase count, a bitmask of
 * claimed recharge rewards and a stored calendar date. It also holds the goods catalogue by index
 * and grants goods to gold, diamonds, consume count and the three exp books. Methods that change
 * state save through GameData.writeActivity. readGiftGet and writeGiftGet move the same six ints
 * in the same order.
 */
package com.selrelio.tools;

import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class PayItem
{
  private static int payMoney = 0;

  private static int buyCount = 0;

  private static int rechargeReceive = 0;

  /**
   * These are compared with Calendar fields 1, 2 and 5 (YEAR, MONTH, DAY_OF_MONTH), so month uses
   * Calendar's zero-based numbering; the values here apply until readGiftGet overwrites them.
   */
  private static int year = 2016;
  private static int month = 12;
  private static int monthday = 20;
  /**
   * Reward index 0 to 3 maps to bits 1, 2, 4 and 8; a rechargeReceive of 5 means rewards 0 and 2
   * are claimed. Any index above 3 throws.
   */
  private static final int[] targetReceives = { 1, 2, 4, 8 };

  public static void addPayMoney(int value)
  {
    payMoney += value;
  }

  public static void executeGoods(int index) {
    executeGoods(getGoods(index));
  }

  /**
   * Only positive amounts are granted, and a null Goods is ignored.
   */
  public static void executeGoods(Goods goods) {
    if (goods == null) return;

    if (goods.gold > 0)
    {
      WealthGroup.getWealthGroup().addGoldNum(goods.gold);
    }

    if (goods.diamond > 0)
    {
      WealthGroup.getWealthGroup().addDiamondNum(goods.diamond);
    }

    if (goods.consumeX > 0)
    {
      LockUI.getLockUI().addConsumeX(goods.consumeX);
    }

    if (goods.expBookA > 0)
    {
      GameData.getExpBook(ExpBook.BookType.primary.getId()).addNumber(goods.expBookA);
    }

    if (goods.expBookB > 0)
    {
      GameData.getExpBook(ExpBook.BookType.middle.getId()).addNumber(goods.expBookB);
    }

    if (goods.expBookC > 0)
    {
      GameData.getExpBook(ExpBook.BookType.advanced.getId()).addNumber(goods.expBookC);
    }
  }

  public static int getBuyCount()
  {
    return buyCount;
  }

  /**
   * Indices without a case return the default-constructed Goods.
   */
  public static Goods getGoods(int index)
  {
    Goods goods = new Goods();
    switch (index) {
    case 0:
      goods = new Goods(30000, 300, 3000, 3);
      break;
    case 1:
      goods = new Goods(15000, 150, 2000, 2);
      break;
    case 2:
      goods = new Goods(6000, 60, 1000, 1);
      break;
    case 3:
      goods = new Goods(1000, 0, 0);
      break;
    case 5:
      goods = new Goods(3000, 0, 0);
      break;
    case 6:
      goods = new Goods(10000, 0, 0);
      break;
    case 7:
      goods = new Goods(30000, 0, 0);
      break;
    case 8:
      goods = new Goods(0, 0, 10000);
      break;
    case 9:
      goods = new Goods(60000, 0, 0);
      break;
    case 10:
      goods = new Goods(30000, 0, 0);
      break;
    case 11:
      goods = new Goods(6000, 0, 0);
      break;
    case 12:
      goods = new Goods(0, 300, 0);
      break;
    case 13:
      goods = new Goods(0, 80, 0);
      break;
    // these packs are granted right away; an empty Goods is returned
    case 15:
      executeGoods(new Goods(10000, 100, 1000, 1));
      break;
    case 16:
      executeGoods(new Goods(20000, 150, 2000, 2));
      break;
    case 17:
      executeGoods(new Goods(28000, 200, 2800, 3));
      break;
    case 20:
      goods = new Goods(0, 20, 0);
      break;
    default:
      break;
    }
    return goods;
  }

  public static int getPayMoney()
  {
    return payMoney;
  }

  /**
   * True only when today's year, month and day all match the stored date.
   */
  public static boolean isDayOne()
  {
    Calendar mCal = Calendar.getInstance();

    int ny = mCal.get(1);
    int nm = mCal.get(2);
    int nd = mCal.get(5);

    return (year == ny) && (month == nm) && (monthday == nd);
  }

  public static boolean isReceive(int index)
  {
    return (rechargeReceive & targetReceives[index]) == targetReceives[index];
  }

  public static void loucDrow()
  {
    buyCount -= 1;
    GameData.writeActivity();
  }

  /**
   * An unknown purchase id changes nothing; otherwise its getRmb amount is added to the total and
   * the purchase count goes up.
   */
  public static void paySuccess(int mIapEnum) {
    BuyPayEnum data = BuyPayEnum.get(mIapEnum);
    if (data == null) return;

    payMoney += data.getRmb();

    buyCount += 1;
    GameData.writeActivity();
  }

  /**
   * The read order must match writeGiftGet exactly.
   */
  public static void readGiftGet(DataInputStream dataInputStream) throws IOException
  {
    payMoney = dataInputStream.readInt();

    buyCount = dataInputStream.readInt();

    rechargeReceive = dataInputStream.readInt();

    year = dataInputStream.readInt();
    month = dataInputStream.readInt();
    monthday = dataInputStream.readInt();
  }

  /**
   * Setting a bit that is already set leaves the mask unchanged, so claiming twice is harmless.
   */
  public static void receive(int index)
  {
    rechargeReceive |= targetReceives[index];
    GameData.writeActivity();
  }

  /**
   * After this call, isDayOne returns true for the rest of the current day.
   */
  public static void setDayOne()
  {
    Calendar mCal = Calendar.getInstance();

    year = mCal.get(1);
    month = mCal.get(2);
    monthday = mCal.get(5);
    GameData.writeActivity();
  }

  public static void writeGiftGet(DataOutputStream dataOutputStream)
    throws IOException
  {
    dataOutputStream.writeInt(payMoney);

    dataOutputStream.writeInt(buyCount);

    dataOutputStream.writeInt(rechargeReceive);

    dataOutputStream.writeInt(year);
    dataOutputStream.writeInt(month);
    dataOutputStream.writeInt(monthday);
  }
}
