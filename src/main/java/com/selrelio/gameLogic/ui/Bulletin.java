/*
 * Shows a singleton notice panel with two pages that the player flips through with arrow buttons,
 * and closes it with a confirm button. init sizes the group to the game area, builds a fixed 652
 * by 389 panel centred on it and wires the listeners. The Util.pageAdd in init is matched by the
 * Util.pageRemove on confirm. Closing may chain into a gift popup when the stored gift value is
 * still 0 and both platform checks pass.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class Bulletin extends Group {
    private static Bulletin bulletin;
    private Group panel;

    // 弹出礼包领取界面
    public static void MiGiftHappy(){
        // The reward entry is built first. The receive group is then initialized, given the entry
        // and started, and only after that placed on the UI layer.
        Receive receive = PopUp.miHappyGift();
        ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
        receiveGroup.initUI();
        receiveGroup.addReceive(receive);
        receiveGroup.start();
        GameStage.addToLayer(GameLayer.ui, receiveGroup);
    }

    private Bulletin() {
    }

    /**
     * Created on first call and reused. init does not clear earlier children, so each init call
     * adds another panel to this same group.
     */
    public static Bulletin getBulletin() {
        if (bulletin == null) {
            bulletin = new Bulletin();
        }
        return bulletin;
    }


    public void init() {
        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        Util.pageAdd();
        panel = new Group();
        panel.setSize(652, 389);
        panel.setPosition(424, 240, Align.center);
        this.addActor(panel);

        NinePatchActor patchA = GameAssist.creatNinePatch(652, 389);
        panel.addActor(patchA);


        TextureActor title = new TextureActor(Tools.getImage(52));
        title.setPosition(22, 5);
        panel.addActor(title);

        // Declared final so the arrow listeners below can capture it. It holds two page images
        // with no spacing between them.
        final SlideGrop slideGrop = new SlideGrop();
        slideGrop.initUI();
        slideGrop.setSize(583, 272);
        slideGrop.setSpacing(0);
        slideGrop.setPosition(326, 206, Align.center);

        slideGrop.add(new TextureActor(Tools.getImage(55)));
        slideGrop.add(new TextureActor(Tools.getImage(56)));
        panel.addActor(slideGrop);

        // These are panel-relative coordinates: the arrows sit at the left edge and at x 617 of
        // the 652-wide panel, both at y 160.
        TextureButton leftbtn = new TextureButton(Tools.getImage(342), true, 1.1f);
        leftbtn.setPosition(0, 160);

        TextureButton rightBtn = new TextureButton(Tools.getImage(343), true, 1.1f);
        rightBtn.setPosition(617, 160);

        panel.addActor(leftbtn);
        panel.addActor(rightBtn);


        leftbtn.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    // The left arrow calls goRight and the right arrow calls goLeft. The click
                    // sound and the page move happen only on single taps.
                    slideGrop.goRight();
                }
            }
        });
        rightBtn.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    slideGrop.goLeft();
                }
            }
        });

        TouchButton btn_sure = new TouchButton(Tools.getImage(53), Tools.getImage(54));
        btn_sure.setPosition(326, 363, Align.center);
        panel.addActor(btn_sure);

        btn_sure.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playBlack();
                    Util.pageRemove();
                    // The gift popup is shown before this group is removed. It appears only when
                    // the stored gift value is 0 and both PopUp.isActivity and GMessage.isMIUI
                    // return true.
                    if (GameData.getMi1Giftget() == 0 && PopUp.isActivity() && GMessage.isMIUI()) MiGiftHappy();
                    remove();
                }
            }
        });

    }

}
