/*
 * Base for full-screen overlays: initUI rebuilds the children from scratch around a screen-sized
 * group with a 70% opaque background first.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.GMain;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.tools.Tools;

public abstract class UIFill extends Group {
    protected TextureActor bgActor;

    public void initUI() {
        clear();
        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        bgActor = new TextureActor(Tools.getImage(0));
        bgActor.getColor().a = 0.7f;
        addActor(bgActor);
    }

    /**
     * No-op hook for subclasses.
     */
    public void reset() {

    }
}
