/*
 * Shows a scripted dialogue as a tap-to-advance overlay. A caller takes the shared instance from
 * getStoryGroup, which drops any previous story and end callback, then loads a story with have and
 * optionally sets an end callback. It then calls initUI, which builds the portrait, name, text and
 * arrow actors and shows the first item. Each touch on the group calls next, which follows the
 * items' nextId links. A negative id or a missing item calls end, which removes the group and runs
 * the callback.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.selrelio.GMain;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.config.StoryConfig;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class StoryGroup extends UIFill {
    private TextureActor roleActor;
    private TextureActor nameActor;
    private GTextActor textActor;
    private TextureActor arrow;
    private boolean alien; // true when the current speaker is an alien
    private int image;

    private StoryConfig.Story story;
    private int index;
    private Runnable endRunnable;

    private static StoryGroup storyGroup;

    private StoryGroup() {
    }

    /**
     * Removal happens before the callback runs, so the callback sees the group already detached.
     */
    private void end() {
        remove();
        if (endRunnable != null) {
            endRunnable.run();
        }
    }

    public static StoryGroup getStoryGroup() {
        if (storyGroup == null) {
            storyGroup = new StoryGroup();
        }
        storyGroup.story = null;
        storyGroup.endRunnable = null;
        return storyGroup;
    }

    /**
     * index holds the id of the item to show. It is replaced by that item's nextId before drawing,
     * so a negative nextId still shows this item and ends on the following tap.
     */
    private void next() {
        if (index < 0) {
            end();
        } else {
            StoryConfig.StoryItem item = story.getItem(index);
            if (item == null) {
                end();
            } else {
                alien = false;
                image = item.image;
                String text = item.text;
                index = item.nextId;
                // Image ids of 20 and above select an alien speaker with the id lowered by 20,
                // e.g. 23 shows alien 3; lower ids select a boss.
                if (image >= 20) {
                    image -= 20;
                    alien = true;
                }
                int bodyResId = alien ? A.getAlienBodyResId(image) :
                        A.getBossBodyResId(image);
                roleActor.setRegion(Tools.getImage(bodyResId));

                int nameResId = alien ? A.getAlienNameResId(image) :
                        A.getBossNameResId(image);
                nameActor.setRegion(Tools.getImage(nameResId));
                System.err.println("item.location==" + item.location + "  nameResId====" + nameResId);
                // Any location other than "left" uses the right-hand layout, with the portrait on
                // the right and the text block shifted left.
                if ("left".equals(item.location)) {
                    roleActor.setPosition(162.5f, GMain.GAME_HEIGHT - roleActor.getHeight(), Align.center | Align.bottom);
                    nameActor.setPosition(125 + 170, 314);
                    if (nameResId == 523) nameActor.setPosition(125 + 184, 314);
                    if (nameResId == 522) nameActor.setPosition(125 + 182, 314);
                    textActor.setPosition(125 + 205, 375);
                    arrow.setPosition(770, 396);
                } else {
                    roleActor.setPosition(685.5f, 180, Align.center | Align.bottom);
                    nameActor.setPosition(880 - 825 + 20, 314);
                    if (nameResId == 434 || nameResId == 432 || nameResId == 433 || nameResId == 435
                            || nameResId == 436 || nameResId == 437 || nameResId == 440) {
                        nameActor.setPosition(55, 314);
                    }
                    if (nameResId == 438 || nameResId == 439) {
                        nameActor.setPosition(68, 314);
                    }
                    textActor.setPosition(125 - 30, 375);
                    arrow.setPosition(500, 396);
                }

                // Clearing first stops each new line from stacking another endless bounce on the
                // arrow; the action repeats a linear 6-unit downward move forever.
                arrow.clearActions();
                arrow.addAction(Actions.repeat(-1, CustomActions.goTo(arrow.getX(), arrow.getY() - 6, 1, CustomActions.linear)));

                textActor.setText(text);
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.setX(Tools.setOffX);
    }

    /**
     * Loads a story only when index equals the current selection for the boss or non-boss side. A
     * match sets the story field as a side effect; a mismatch leaves it as it was, which is null
     * after getStoryGroup.
     */
    public boolean have(int index, String name, boolean boss) {
        boolean have = false;
        if (index == SelectInfo.getSelectIndex(boss)) {
            StoryConfig storyConfig = EntityData.getStoryconfig(index);
            if (storyConfig != null) {
                story = storyConfig.getStory(name);
                if (story != null) {
                    have = true;
                }
            }
        }
        return have;
    }

    @Override
    public void initUI() {
        super.initUI();
        NinePatchActor actor = GameAssist.creatNinePatch(GMain.GAME_WIDTH - 48, 175);
        actor.setPosition(24, 300);
        addActor(actor);
        // Without a loaded story the group removes itself at once, after the backing panel has
        // already been added.
        if (story == null) {
            remove();
        } else {
            index = 0;
            roleActor = new TextureActor();
            nameActor = new TextureActor();
            arrow = new TextureActor(Tools.getImage(471));
            arrow.setOrigin(Align.center);
            arrow.setScaleY(-1);
            BitmapFont bitmapFont = GameAssist.getBitmapFont1();
            textActor = new GTextActor(bitmapFont);
            textActor.setColor(Color.WHITE);
            textActor.setWidth(GMain.GAME_WIDTH - 448);
            textActor.setHeight(20);
            textActor.setScale(1.2f);
            addActor(nameActor);
            addActor(textActor);
            addActor(roleActor);
            addActor(arrow);
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.debug("GDX", "StoryGroup.initUI().new InputListener() {...}.touchDown()");
                    MS.playButton();
                    next();
                    // Returning false leaves the touch unhandled, so this listener gets no further
                    // events for that pointer, and each tap advances once on touchDown.
                    return false;
                }
            });
            next();
        }
    }

    public void setEndRunnable(Runnable runnable) {
        this.endRunnable = runnable;
    }
}
