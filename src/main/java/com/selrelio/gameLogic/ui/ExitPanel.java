/*
 * Asks the player to confirm quitting, using a singleton dialog that initUI builds with a logo, a
 * prompt line and two buttons. Confirm calls GMessage.exit directly. Cancel closes through a
 * shared listener that plays a sound, calls Util.pageRemove to match the Util.pageAdd in initUI,
 * runs an optional one-shot callback and removes the dialog.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/** 退出游戏界面
 * 退出游戏
 */
public class ExitPanel extends UIFill {
    private static ExitPanel exit;

    private ExitPanel() {
    }

    public static ExitPanel getExitPanel() {
        if (exit == null) {
            exit = new ExitPanel();
        }
        return exit;
    }

    public void initUI() {
        super.initUI();
        Util.pageAdd();

        NinePatch nimap = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(468)), 60, 60, 60, 60);
        NinePatchActor patchA = new NinePatchActor(nimap, 0, 0, 480, 260);
        patchA.setPosition(424, 240, Align.center);
        addActor(patchA);

        FreeActor logo = FreeActor.createTextureActor(Tools.getImage(521));
        logo.setPosition(145, 95);
        addActor(logo);


        BitmapFont bitmapFont1 = GameAssist.getBitmapFont1();
        GTextActor txtActor = new GTextActor(bitmapFont1);
        txtActor.setColor(Color.WHITE);
        txtActor.setSize(360, 20);
        txtActor.setAlignment(Align.center);
        txtActor.setPosition(424, 195, Align.center);
        txtActor.setText("是否确认退出游戏");
        addActor(txtActor);

        TouchButton btn_sure = new TouchButton(Tools.getImage(494), Tools.getImage(495));
        // The confirm button's natural size is read here and applied to the cancel button below,
        // so both buttons match even if their images differ in size.
        float width = btn_sure.getWidth();
        float height = btn_sure.getHeight();

        btn_sure.setName("sure");
        // Confirm sits at x 467 and cancel at x 244 on the same y of 270, side by side under the
        // prompt.
        btn_sure.setPosition(467, 270);
        addActor(btn_sure);
        btn_sure.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // There is no tap-count check and no pageRemove here. Exit is requested on every
                // click, and the dialog is left in place.
                GMessage.exit();
            }
        });

        TouchButton btn_cancel = new TouchButton(Tools.getImage(608), Tools.getImage(609));
        btn_cancel.setName("cancel");
        btn_cancel.setSize(width, height);
        btn_cancel.setPosition(244, 270);
        addActor(btn_cancel);

        btn_cancel.addListener(closeListener);
    }

    private ClickListener closeListener = new ClickListener() {
        public void clicked(InputEvent e, float x, float y) {
            // The second click of a double tap is ignored, so the callback and the removal run
            // once per gesture.
            if (getTapCount() <= 1) {
                MS.playButton();
                Util.pageRemove();
                if(closeRunnable != null){
                    closeRunnable.run();
                }
                // The callback is cleared after it runs, so it must be set again before each
                // showing.
                closeRunnable = null;
                remove();
            }
        }
    };

    private Runnable closeRunnable;

    public void setCloseRunnable(Runnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }
}
