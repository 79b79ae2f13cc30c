/*
 * Shows a singleton about dialog. initUI builds a nine-patch panel, a multi-line text block and a
 * confirm button, and the button's listener tears the dialog down. The Util.pageAdd in initUI is
 * paired with the Util.pageRemove in that listener, so the dialog should close through the button
 * to keep the two matched. An optional close callback, set before showing, runs once when the
 * dialog closes.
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
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class About extends UIFill {

    /**
     * Created by getAbout on first use and reused afterwards, so every caller shares one instance.
     */
    private static About about;

    private About() {
    }

    public static About getAbout() {
        if (about == null) {
            about = new About();
        }
        return about;
    };


    public void initUI() {
        super.initUI();

        Util.pageAdd();

        NinePatch nimap = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(468)), 60, 60, 60, 60);
        NinePatchActor patchA = new NinePatchActor(nimap, 0, 0, 460, 340);
        patchA.setPosition(424, 240, Align.center);
        addActor(patchA);

        BitmapFont bitmapFont1 = GameAssist.getBitmapFont1();
        // The flag is set on the returned font object itself, so color markup also applies to any
        // other actor drawing with that same object.
        bitmapFont1.getData().markupEnabled = true;
        GTextActor txtActor = new GTextActor(bitmapFont1);
        txtActor.setColor(Color.WHITE);
        txtActor.setSize(370, 260);
        txtActor.setPosition(424, 270, Align.center);
        addActor(txtActor);

        StringBuilder builder = new StringBuilder();
        builder.append("游戏名称:  ").append(GMessage.getAppName()).append("\n");
        // Only one channel name gets the extra notice line. Every other channel gets three blank
        // lines in its place.
        if (GMessage.channalName().equals("ctcc")) {
            builder.append("本游戏版权归示例公司所有,游戏中的问题,图片等内容均为游戏版权所有者的个人态度或立场,炫彩互动(中国电信)对此不承担任何法律责任。").append("\n");
        } else {
            builder.append("\n\n\n");
        }
        builder.append("客服电话: 4000000000").append("\n");
        builder.append("客服邮箱: support@mail.example").append("\n");
        builder.append("版本：v").append(GMessage.getAppVersionName()).append("\n");

        txtActor.setText(builder.toString());

        TouchButton btn_sure = new TouchButton(Tools.getImage(494), Tools.getImage(495));
        btn_sure.setName("sure");
        btn_sure.setPosition(424, 355, Align.center);
        addActor(btn_sure);
        btn_sure.addListener(closeListener);

    }

    private ClickListener closeListener = new ClickListener() {
        public void clicked(InputEvent e, float x, float y) {
            // A quick second click reports a tap count of 2 and is ignored, so a double tap cannot
            // close the dialog or run the callback twice.
            if (getTapCount() <= 1) {
                MS.playButton();
                Util.pageRemove();
                if(closeRunnable != null){
                    closeRunnable.run();
                }
                // The callback is cleared after it runs, so it fires at most once and must be set
                // again before each showing.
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
