/*
 * Builds a settings overlay in one of two modes: during play it offers back-to-menu and continue,
 * and outside play it offers about and exit in the same two spots. Two sliders set music and sound
 * volume through GSound and save each change with GameData. initUI calls Util.pageAdd once, and
 * each way of leaving the overlay calls Util.pageRemove once to balance it. An optional
 * closeRunnable runs when the overlay is closed and is then cleared.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.SlideProgress;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class SetUp extends Group {
    /**
     * Set to true here when the player leaves a game for the menu; SelectRankUI reads it to skip
     * its interstitial ad.
     */
    public static boolean cameFromSetup = false;

    private boolean play;

    private Runnable closeRunnable;

    /**
     * Shows the exit confirmation panel on the top layer when GMessage asks for it, and otherwise
     * exits at once.
     */
    public static void exitGame() {
        //弹出退出选择框
        if (GMessage.exitGameShow()) {
            ExitPanel exitPanel = ExitPanel.getExitPanel();
            exitPanel.initUI();
            GameStage.addToLayer(GameLayer.max, exitPanel);
        } else {
            GMessage.exit();
        }
    }

    public void setCloseRunnable(Runnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * Shared by the continue and close buttons. The callback runs before the game is unpaused, and
     * it is then set to null so a later opening does not run it again.
     */
    private ClickListener closeListener = new ClickListener() {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (getTapCount() > 1) return;
            MyLog.Log_StackTrace("====继续游戏====");

            Util.pageRemove();

            if (closeRunnable != null) {
                closeRunnable.run();
            }
            if (play) {
                MS.playButton();
                GameLogic.setPause(false);
            }
            closeRunnable = null;
            remove();
        }
    };

    public void initUI(boolean is_play) {
        // The mode is saved in a field because closeListener reads play later to decide whether to
        // unpause.
        play = is_play;
        clear();

        // Matched by the Util.pageRemove call in each close, back, about and exit handler.
        Util.pageAdd();

        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        TextureActor color = new TextureActor(Tools.getImage(0));
        // A full-screen image at 70% opacity dims whatever is behind the panel.
        color.getColor().a = 0.7f;
        addActor(color);
        TextureRegion region = new TextureRegion(Tools.getImage(468));
        // Splits the panel image into 60-pixel borders so it stretches to 274 by 330 at (294, 70)
        // without distorting the corners.
        NinePatch patch = NinePatchActor.creatNinePatch(region, 60, 60, 60, 60);
        NinePatchActor ninePatchActor = new NinePatchActor(patch, 294, 70, 274, 330);
        addActor(ninePatchActor);

        TextureActor title = new TextureActor(Tools.getImage(play ? 319 : 320));
        title.setPosition(285, 86);
        addActor(title);

        TextureActor text = new TextureActor(Tools.getImage(474));
        text.setPosition(324, 144);
        addActor(text);

        SlideProgress progress1 = new SlideProgress(Tools.getImage(483), Tools.getImage(475), Tools.getImage(476));
        SlideProgress progress2 = new SlideProgress(Tools.getImage(483), Tools.getImage(475), Tools.getImage(476));

        progress1.setPosition(400, 156);
        progress2.setPosition(400, 198);
        // The range 0 to 1 in steps of 0.01 matches the volume values read from GSound just below.
        progress1.setMax(0f, 1f, 0.01f);
        progress1.setValue(GSound.getMusicVolume());
        progress2.setMax(0f, 1f, 0.01f);
        progress2.setValue(GSound.getSoundVolume());

        addActor(progress1);
        addActor(progress2);

        // Each move applies the volume, plays a click at that volume and saves the setting right
        // away.
        progress1.setListener(new SlideProgress.SlideListener() {
            @Override
            public void change(float percent) {
                GSound.setMusicVolume(percent);
                MS.playButton();
                GameData.writeMSData();
            }
        });

        progress2.setListener(new SlideProgress.SlideListener() {
            @Override
            public void change(float percent) {
                GSound.setSoundVolume(percent);
                MS.playButton();
                GameData.writeMSData();
            }
        });

        TouchButton backGame = new TouchButton(Tools.getImage(479), Tools.getImage(480));
        backGame.setPosition(376, 244);
        backGame.setVisible(play);
        addActor(backGame);

        backGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyLog.Log_StackTrace("====暂停退出游戏====");
                // Unlike the other handlers, this one logs before the tap-count check, so repeated
                // taps still log.
                if (getTapCount() > 1) return;

                if (ADInfo.isADSubPayOpen()) {
                    GMessage.clearBanner();
                    GMessage.setGDT(0);
                }

                cameFromSetup = true;
                MS.playButton();
                Util.pageRemove();

                // Unpauses before switching to MainScreen so the pause flag does not carry over to
                // the next game.
                GameLogic.setPause(false);
                MainScreen.setMain(1);
                GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
            }
        });

        TouchButton continueGame = new TouchButton(Tools.getImage(477), Tools.getImage(478));
        continueGame.setPosition(376, 310);
        continueGame.addListener(closeListener);
        continueGame.setVisible(play);
        addActor(continueGame);

        // Uses the same position as backGame; play decides which of the two is visible, as with
        // continueGame and exitGame.
        TouchButton about = new TouchButton(Tools.getImage(481), Tools.getImage(482));
        about.setPosition(376, 244);
        about.setVisible(!play);
        addActor(about);

        about.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) return;
                MS.playButton();

                // The overlay is removed before About is added to the ui layer, so the two are
                // never shown together.
                remove();

                Util.pageRemove();
                About about = About.getAbout();
                about.initUI();
                GameStage.addToLayer(GameLayer.ui, about);
            }
        });


        TouchButton exitGame = new TouchButton(Tools.getImage(484), Tools.getImage(485));
        exitGame.setVisible(!play);
        exitGame.setPosition(376, 310);
        addActor(exitGame);


        exitGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) return;
                MS.playButton();
                Util.pageRemove();
                remove();

                exitGame();
            }
        });


        // The close button comes from GameAssist and uses the same handler as continue.
        TextureButton closeBtn = GameAssist.getAllClose();
        closeBtn.setPosition(517, 86);
        addActor(closeBtn);

        closeBtn.addListener(closeListener);
    }


}
