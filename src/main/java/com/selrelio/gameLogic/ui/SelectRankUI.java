/*
 * Runs the chapter-selection screen as one lazily created shared instance, with a simple-mode and
 * an elite-mode chapter slider placed at the same spot and only one of them shown at a time. The
 * SwitchPattern toggle calls clicked(Boolean), which shows the chosen slider and jumps it to the
 * chapter remembered in SelectInfo. Each slider reports its position back through change(), which
 * updates the arrow buttons, the reward panel and the chapter title image. initUI must run before
 * setVisible(true), because showing the screen uses the pattern and sliders that initUI builds,
 * and closing hands control back to the MainUI passed to initUI.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.selrelio.gameLogic.ui.components.RankReward;
import com.selrelio.gameLogic.ui.components.SlideRank;
import com.selrelio.gameLogic.ui.components.SwitchPattern;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.GuangGao;
import com.selrelio.tools.Tools;

public class SelectRankUI extends UIGroup implements SlideRank.SelectListener, ClickCallListener<Boolean> {
    private static SelectRankUI selectRankUI;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static SelectRankUI getSelectRankUI() {
        if (selectRankUI == null) {
            selectRankUI = new SelectRankUI();
        }
        return selectRankUI;
    }

    private SlideRank simpleRank;
    private SlideRank eliteRank;
    private TextureButton leftButton;
    private TextureButton rightButton;
    private SwitchPattern pattern;
    private TextureActor titleNum;
    /**
     * The three gift buttons exist only when PopUp.isCMCCSDK() is true during initUI; otherwise
     * they stay null.
     */
    GroupButton db;
    GroupButton eb;
    GroupButton fb;
    private RankReward reward;
    private MainUI mainUI;

    /**
     * True while the simple-mode slider is the active one; the arrow buttons, clicked and
     * setVisible all read it.
     */
    private boolean simple = true;

    /**
     * Sends the move to whichever slider is active, so the arrows never move the hidden one.
     */
    private void moveLeft() {
        if (simple) {
            simpleRank.goLeft();
        } else {
            eliteRank.goLeft();
        }
    }

    private void moveRight() {
        if (simple) {
            simpleRank.goRight();
        } else {
            eliteRank.goRight();
        }
    }

    /**
     * Its simple parameter hides the field of the same name, so the reward panel gets the mode of
     * the slider that reported, not the field.
     */
    @Override
    public void change(boolean simple, int index, int leftIndex, int rightIndex) {
        MS.playButton();
        // An arrow is hidden when the slider sits at that end, so index 0 with leftIndex 0 hides
        // the left arrow and leaves the right one.
        leftButton.setVisible(index != leftIndex);
        rightButton.setVisible(index != rightIndex);
        Gdx.app.log("GDX", "SelectRankUI.change()1:" + simple + " index:" + index + " leftIndex:" + leftIndex + " rightIndex:" + rightIndex);
        reward.update(index, simple);
        // The title image id is the chapter index offset by 223, so index 2 shows image 225.
        titleNum.setRegion(Tools.getImage(index + 223));
    }

    public void setSimple(boolean simple) {
        this.simple = simple;
    }

    /**
     * Shows one slider, hides the other and moves it to the chapter last remembered for that mode.
     */
    @Override
    public void clicked(Boolean select) {
        simple = select;
        if (simple) {
            eliteRank.setVisible(false);
            simpleRank.setVisible(true);
            simpleRank.setIndex(SelectInfo.selectSimpleChapter);
        } else {
            simpleRank.setVisible(false);
            eliteRank.setVisible(true);
            eliteRank.setIndex(SelectInfo.selectEliteChapter);
        }
    }

    /**
     * getTapCount() <= 1 ignores the extra taps of a quick multi-tap, and nothing happens until
     * initUI has supplied a MainUI.
     */
    private ClickListener closeListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (getTapCount() <= 1) {
                MS.playBlack();
                if (mainUI != null) {
                    setVisible(false);
                    mainUI.setVisible(true);
                    GifLeft.getGifLeft().setMain(true);
                    mainUI.refresh();
                }
            }
        }
    };

    public void initUI(MainUI arg) {
        mainUI = arg;
        // Removes any children from an earlier call, so calling initUI again rebuilds the screen
        // instead of stacking duplicates.
        clear();
        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        TextureActor titleActor = new TextureActor(Tools.getImage(44));
        addActor(titleActor);

        // Both sliders share y 60 and overlap; clicked() decides which one is visible.
        eliteRank = new SlideRank();
        eliteRank.setY(60);
        eliteRank.initUI(false);
        eliteRank.addSelectListener(this);
        addActor(eliteRank);

        simpleRank = new SlideRank();
        simpleRank.setY(60);
        simpleRank.initUI(true);
        simpleRank.addSelectListener(this);
        addActor(simpleRank);

        leftButton = new TextureButton(Tools.getImage(342), false);
        leftButton.setPosition(20, 190);

        rightButton = new TextureButton(Tools.getImage(343), false);
        rightButton.setPosition(795, 190);
        addActor(leftButton);
        addActor(rightButton);

        // The left arrow calls moveRight and the right arrow calls moveLeft.
        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    moveRight();
                }
            }
        });
        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    moveLeft();
                }
            }
        });

        // Starts with no image until the first change() sets the chapter title; touch is off so it
        // never blocks clicks behind it.
        titleNum = new TextureActor(null);
        titleNum.setPosition(310, 340);
        titleNum.setTouchable(Touchable.disabled);
        addActor(titleNum);

        pattern = new SwitchPattern();
        pattern.setName("SwitchPattern");
        pattern.addSwitchListener(this);
        // Starts the toggle in the current mode, which setSimple may have changed before initUI.
        pattern.initUI(simple);
        pattern.setPosition(610, 325);
        addActor(pattern);

        reward = new RankReward();
        reward.setName("RankReward");
        reward.initUI();
        reward.setPosition(490, 417);
        addActor(reward);

        TextureButton closeButton = new TextureButton(Tools.getImage(219));
        closeButton.setPosition(770, 90);
        addActor(closeButton);

        closeButton.addListener(closeListener);

        Gdx.app.log("GDX", "SelectRankUI.initUI()0");

        // The gift buttons are built and get listeners even under GMessage.isNosdk(), but they are
        // only added to the screen when that is false.
        if (PopUp.isCMCCSDK()) {
            db = new GroupButton(Tools.getImage(297), 1.1f, 1);
            db.setY(35);
            db.setX(20);
            if (!GMessage.isNosdk()) {
                addActor(db);
            }
            eb = new GroupButton(Tools.getImage(290), 1.1f, 1);
            eb.setY(35);
            eb.setX(130);
            if (!GMessage.isNosdk()) {
                addActor(eb);
            }
            fb = new GroupButton(Tools.getImage(322), 1.1f, 1);
            fb.setY(35);
            fb.setX(240);
            if (!GMessage.isNosdk()) {
                addActor(fb);
            }
            {
                db.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (getTapCount() <= 1) {
                            MS.playButton();
                            ReceiveGroup.showGif(PopUp.RuMenLiBao(null));
                        }
                    }
                });
                eb.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (getTapCount() <= 1) {
                            MS.playButton();
                            ReceiveGroup.showGif(PopUp.JingYingLiBao(null));
                        }
                    }
                });
                fb.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (getTapCount() <= 1) {
                            MS.playButton();
                            ReceiveGroup.showGif(PopUp.ZhanShenLiBao(null));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Showing the screen first syncs the toggle and remembered chapters, then shows the right
     * slider, updates the shared side and bottom widgets, runs tutorial checks and may show an
     * interstitial ad.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            pattern.setSimple(simple);
            int chapter = SelectInfo.getSelectChapter(true);
            int child = SelectInfo.getSelectChapterChild(true);
            // Moves the remembered chapter forward only when the reached chapter is exactly one
            // past it, is not chapter 6 and is at child 0. With selectSimpleChapter 2 and a
            // reached chapter 3, child 0 gives 3, while child 1 keeps 2.
            if (chapter == SelectInfo.selectSimpleChapter + 1 && chapter != 6 && child == 0) {
                SelectInfo.selectSimpleChapter = chapter;
            }

            chapter = SelectInfo.getSelectChapter(false);
            child = SelectInfo.getSelectChapterChild(false);
            if (chapter == SelectInfo.selectEliteChapter + 1 && chapter != 6 && child == 0) {
                SelectInfo.selectEliteChapter = chapter;
            }
            // Runs after both remembered chapters are updated, so the shown slider jumps to the
            // new value.
            clicked(simple);
            GifLeft.getGifLeft().setMain(false);
            GifBottom.getGifBottom().setVisible(true);

            Teaching.getTeaching().checkTeach(1, 2);
            Teaching.getTeaching().checkTeach(4, 15);
            // Skips the ad when the player just returned from the pause menu through SetUp.
            if (!SetUp.cameFromSetup && PopUp.isD() && ADInfo.isADSubPayOpen()) {
                GuangGao.inter();
            }
        }
        // Passed on for both true and false, so hiding never runs the setup above.
        super.setVisible(visible);
    }

    /**
     * Clears the particle effects that RankIcon keeps in shared state.
     */
    public void reset() {
        RankIcon.clearParticle();
    }
}
