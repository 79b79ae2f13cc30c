/*
 * Redeems activation codes for gifts and remembers which gift indices have already been claimed.
 * GSecretUtil.checkNum turns a code into a gift index, where a negative result means the code is
 * rejected. The claimed flags live in a 150-slot static table that readGiftGet and writeGiftGet
 * persist as a count followed by one boolean per slot. For a new index, index / Giftnum picks the
 * reward passed to PopUp.success. Reward groups 5 to 7 also unlock or refresh the current role's
 * alien item.
 */
package com.selrelio.tools;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ActiveGiftsData
{
  public static int Giftnum = 6;

  private static Runnable unlockRun = new Runnable()
  {
    public void run()
    {
      MainUI.getMainUI().getAlienItems().get(MainUI.getMainUI().getRoleId()).unlock();
    }
  };

  private static Runnable unlockRun2 = new Runnable()
  {
    public void run()
    {
      MainUI.getMainUI().getAlienItems().get(MainUI.getMainUI().getRoleId()).refresh();
    }
  };

  private static boolean[] giftGet;

  public static void getActiveGifts(String giftsCode)
  {
    if ((giftsCode == null) || (giftsCode.equals(""))) {
      GMessage.toast("请输入激活码！", 1);
      return;
    }
    int giftIndex = GSecretUtil.checkNum(giftsCode);
    if (giftIndex < 0) {
      GMessage.toast("激活码不正确！", 1);
      return;
    }
    if (isGiftGet(giftIndex)) {
      GMessage.toast("激活码已兑换！", 1);
      return;
    }

    // Only indices below 90 (6 * 15) grant anything; a valid, unclaimed index of 90 or more falls
    // through silently. For example, index 40 gives 40 / 6 = 6, so PopUp.success(6) is called and
    // the role branch runs.
    if (giftIndex < Giftnum * 15)
    {
      System.err.println("giftsCode==" + giftIndex + " giftsCode / Giftnum==" + giftIndex / Giftnum);
      PopUp.success(giftIndex / Giftnum);
      // Groups 5 to 7 cover indices 30 through 47.
      if ((giftIndex / Giftnum >= 5) && (giftIndex / Giftnum <= 7))
      {
        if (MainUI.getMainUI().isUnlockMan())
          unlockRun.run();
        else {
          unlockRun2.run();
        }
        MainUI.getMainUI().roleRefresh();
      }
      // The flag is set before the three saves that follow.
      setGiftGet(giftIndex);
      GameAssist.tip("兑换成功");
      GameData.writeActivity();
      GameData.writeData();
      GameData.writeWealth();
    }
  }

  public static boolean isGiftGet(int i)
  {
    return giftGet[i];
  }

  /**
   * The stored count decides how many slots are read, starting from slot 0; slots past that count
   * keep their current values.
   */
  public static void readGiftGet(DataInputStream dataInputStream) throws IOException {
    int k = dataInputStream.readInt();
    for (int i = 0; i < k; i++) {
      giftGet[i] = dataInputStream.readBoolean();
    }
  }

  public static void setGiftGet(int i) {
    giftGet[i] = true;
  }

  /**
   * Writes the table length and then every flag, in the order readGiftGet reads them back.
   */
  public static void writeGiftGet(DataOutputStream dataOutputStream) throws IOException
  {
    int k = giftGet.length;

    dataOutputStream.writeInt(k);

    for (int i = 0; i < k; i++)
      dataOutputStream.writeBoolean(giftGet[i]);
  }

  static
  {
    giftGet = new boolean[150];
  }
}
