/*
 * Static helpers for an ad request, a random gate and a two-image toggle. inter sends ADMessage
 * request 6 with callbacks whose bodies are empty. isVido is true only when GMessage.getDial() is
 * 1 and a 50 percent GameRandom check passes. qianDaoVoid builds a new group holding two images,
 * hangs it on the caller's group, and keeps the static isgou flag in step with whether the second
 * image is shown.
 */
package com.selrelio.my;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.Actors.ActorImage;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.GameRandom;

public class GuangGao implements PAK_ASSETS
{
    //签到开关
    public static boolean isOpenQianDao = false;

    public static void inter()
    {
        ADMessage.sendAD(6, new ADNoticeInterface() {
            @Override
            public void sendSuccess() {

            }

            @Override
            public void sendFail() {

            }

            @Override
            public void sendCancel() {

            }
        });
    }

    public static boolean isVido()
    {
        // Because && short-circuits, GameRandom is consulted only when the dial value is 1.
        boolean is = GMessage.getDial() == 1 && GameRandom.isSuccess(50);
        System.out.println("=======================" +is);
        return is;
    }

    //签到
    public static boolean isgou = false;
    /**
     * Each call resets isgou to true and builds a fresh group, so the flag describes the most
     * recently built toggle.
     */
    public static void qianDaoVoid(Group group)
    {
        isgou = true;

        Group group1 = new Group();
        ActorImage Actor = new ActorImage(37, 4, 5, group1);
        ActorImage gou = new ActorImage(36, 0, 0, group1);

        // One listener instance is shared by both images, so touching either one flips the same
        // state. touchDown returns true so scene2d goes on to deliver touchUp.
        InputListener l = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Flag and visibility change together, e.g. true/shown becomes false/hidden, then
                // back on the next release.
                if (isgou)
                {
                    isgou = false;
                    gou.setVisible(false);
                }else {
                    isgou = true;
                    gou.setVisible(true);
                }
            }
        };

        Actor.addListener(l);
        gou.addListener(l);

        // The position is in the caller's group coordinates.
        group1.setPosition(372, 456);
        group.addActor(group1);

    }
}
