/*
 * Shows a singleton dialog with a call button and a close button. initUI builds both, and close
 * undoes the Util.pageAdd made there. The call button runs GMessage.call and then closes, so both
 * buttons end in the same teardown.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class CallPhone extends UIFill {
    private static CallPhone callPhone;

    private CallPhone() {
    }

    // 关闭
    private void close() {
        // Pairs with the Util.pageAdd in initUI. Both buttons route through here, so each showing
        // gets one pageRemove.
        Util.pageRemove();
        remove();
    }

    public static CallPhone getCallPhone() {
        if (callPhone == null) {
            callPhone = new CallPhone();
        }
        return callPhone;
    }

    public void initUI() {
        super.initUI();

        Util.pageAdd();

        TextureActor panel = new TextureActor(Tools.getImage(292));
        panel.setPosition(424, 240, Align.center);
        this.addActor(panel);

        TextureButton call = new TextureButton(Tools.getImage(293));
        call.setPosition(285, 310);
        this.addActor(call);

        TextureButton close = new TextureButton(Tools.getImage(294));
        close.setPosition(484, 310);
        this.addActor(close);

        call.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                // Double taps are ignored, so one gesture cannot place the call or close the
                // dialog twice.
                if (getTapCount() <= 1) {
                    GMessage.call();
                    close();
                }
            }
        });

        close.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                if (getTapCount() <= 1) {
                    close();
                }
            }
        });

    }





}
