/*
 * Builds a debug launcher screen: init resets shared game state, places a test text actor, a
 * looping image and a rectangle, adds two select boxes through showFile, and lays out a column of
 * red labels. Each label's touch listener starts loadScreen for another screen with a fade
 * transition and, in most cases, a LoadingGroup. Every label and select box gets its own
 * BitmapFont and solid-color textures, and these are collected in disposables so dispose can
 * release them in one pass. The static getRegion helpers draw a colored shape into a Pixmap,
 * upload it to a Texture and free the Pixmap, leaving the texture to the caller.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GTools;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoLoopImage;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.tools.Tools;

public class MenuScreen extends GScreen {

    /**
     * Dropdowns built by showFile: fileBox lists the lines of tmxdir.txt, and roleBox lists a
     * fixed set of five names.
     */
    SelectBox<String> fileBox;
    SelectBox<String> roleBox;

    /**
     * Backing list for fileBox. It starts with room for 20 entries but grows, and showFile appends
     * to it without clearing, so a second call would list each line twice.
     */
    Array<String> fs = new Array<>(20);

    /**
     * Fonts and textures created by init and createBox. dispose frees each one and then empties
     * the list, so a repeated dispose frees nothing twice.
     */
    private final Array<Disposable> disposables = new Array<>();

    /**
     * Makes a red label with its own flipped default BitmapFont. The caller owns that font, which
     * init later registers in disposables.
     */
    public static Label creatLable(String text) {
        return new Label(text, new Label.LabelStyle(new BitmapFont(true), Color.RED));
    }

    /**
     * Wraps r in a press/release listener. touchDown returns true, which scene2d requires before
     * it delivers the matching touchUp to this listener. Pressing tints the actor opaque cyan,
     * because the int is read as RGBA8888. Releasing restores opaque red and then runs r, even if
     * the pointer was dragged off the actor before release.
     */
    public static InputListener getListener(final Runnable r) {
        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setColor(new Color(0x00ffffff));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setColor(new Color(0xff0000ff));
                r.run();
            }
        };
    }

    @Override
    public void dispose() {
        Gdx.app.error("GDX", "MenuScreen.dispose()");
        for (Disposable d : disposables) {
            d.dispose();
        }
        disposables.clear();
    }

    @Override
    public void init() {
        // Shared static game state is reset each time this screen is built, so the screens
        // launched below start from rank 1, alien 0 and a zero offset.
        GameLogic.setRank(1);
        GameData.setCurrentAlien(0);
        GameStage.setClearColor(Color.WHITE);
        Tools.setOffXY(0, 0);
        GTextActor a = new GTextActor();
        a.setSize(200, 40);
        a.setText("this is logo screen\nlongding...");
        a.setColor(Color.RED);
        a.setPosition(200, 100);
        a.debug();
        GameStage.addToLayer(GameLayer.top, a);

        // Pack 5 is loaded before getImage(405) looks up its region.
        Tools.loadPackTextureRegion(5);
        AutoLoopImage loopImage = new AutoLoopImage(Tools.getImage(405));
        loopImage.setPosition(300, 300);

        GShapeSprite test = new GShapeSprite();
        test.setColor(Color.RED);
        test.createRectangle(false, 300, 200, 125, 200);

        GameStage.addToLayer(GameLayer.top, loopImage, test);
        // showFile reads the file list and adds both select boxes to the ui layer before any label
        // exists.
        showFile();
        Label startGame = new Label("Click Me\nStartGame", new Label.LabelStyle(new BitmapFont(true), Color.RED));

        startGame.setPosition(200, 200);
        startGame.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                // This entry passes null instead of a LoadingGroup.
                loadScreen(new StartScreen(), GTransitionFade.init(0), null);
            }
        }));
        GameStage.addToLayer(GameLayer.ui, startGame);

        Label mainScreen = new Label("GoData\nGoData", new Label.LabelStyle(new BitmapFont(true), Color.RED));
        mainScreen.setPosition(200, 250);
        mainScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                // StartScreen's assets are initialised first, and MainScreen is then opened with a
                // LoadingGroup but no transition.
                StartScreen.initAessets();
                loadScreen(new MainScreen(), null, new LoadingGroup());
            }
        }));

        Label gameScreen = new Label("Test.\nScene", new Label.LabelStyle(new BitmapFont(true), Color.RED));
        gameScreen.setPosition(200, 300);
        gameScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                loadScreen(new TestScreen(), GTransitionFade.init(1), new LoadingGroup());
            }
        }));

        Label textureScreen = new Label("TestT\nSKILL", new Label.LabelStyle(new BitmapFont(true), Color.RED));
        textureScreen.setPosition(200, 350);
        textureScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                loadScreen(new TestSkillScreen(), GTransitionFade.init(1), new LoadingGroup());
            }
        }));

        Label flyScreen = creatLable("FlyTest\nFlyTest");

        flyScreen.setPosition(200, 400);
        flyScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                loadScreen(new FlyScreen(), GTransitionFade.init(1), new LoadingGroup());
            }

        }));

        Label xmlScreen = creatLable("XmlTest\nXmlTest");
        xmlScreen.setPosition(450, 200);
        xmlScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                loadScreen(new XmlScreen(), GTransitionFade.init(1), new LoadingGroup());
            }

        }));
        Label monsterScreen = creatLable("TESTSCREEN\nTESTSCREEN");
        monsterScreen.setPosition(450, 250);
        monsterScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                loadScreen(new MonsterScreen(), GTransitionFade.init(1), new LoadingGroup());
            }

        }));

        Label shakeScreen = creatLable("SHAKESHAKE\nSHAKESHAKE");
        shakeScreen.setPosition(450, 300);
        shakeScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                loadScreen(new ShakeScreen(), GTransitionFade.init(1), new LoadingGroup());
            }
        }));

        Label uiScreen = creatLable("UIUIUIUI\nUIUIUIUI");
        uiScreen.setPosition(450, 350);
        uiScreen.addListener(getListener(new Runnable() {
            @Override
            public void run() {
                loadScreen(new UIScreen(), GTransitionFade.init(0), new LoadingGroup());
            }
        }));
        // startGame was already added above, so only the other eight labels are added here.
        GameStage.addToLayer(GameLayer.ui, mainScreen, gameScreen, textureScreen, flyScreen, xmlScreen, monsterScreen, shakeScreen, uiScreen);
        // Each label built its own BitmapFont, so all nine fonts are collected for dispose.
        for (Label l : new Label[]{startGame, mainScreen, gameScreen, textureScreen, flyScreen, xmlScreen, monsterScreen, shakeScreen, uiScreen}) {
            disposables.add(l.getStyle().font);
        }

    }

    /**
     * Splits tmxdir.txt into lines and appends them to fs, then builds two select boxes at the
     * bottom of the screen. setSelectedIndex(1) needs the file to yield at least two lines.
     * roleBox starts on index 4, the last of its five names.
     */
    public void showFile() {
        String[] lines = GTools.splitString(GRecord.loadTxt("dataTxt/tmxdir.txt"), "\n");
        for (String str : lines) {
            fs.add(str);
        }
        fileBox = createBox("");
        fileBox.setSize(100, 30);
        fileBox.setItems(fs);
        fileBox.setPosition(200, 0);
        fileBox.setSelectedIndex(1);
        roleBox = createBox("");
        roleBox.setSize(100, 30);
        roleBox.setItems("ginga", "sailuo", "mebius", "dijia", "aikesi");
        roleBox.setPosition(310, 0);
        roleBox.setSelectedIndex(4);

        GameStage.addToLayer(GameLayer.ui, fileBox, roleBox);

    }

    /**
     * Builds a SelectBox whose style is made from seven solid-color drawables and two new flipped
     * fonts. Every texture and font created here goes into disposables, so each call adds nine
     * resources that live until dispose.
     */
    private <T> SelectBox<T> createBox(T obj) {
        TextureRegionDrawable paneBackground = getRegionDrawable(20, 20, new Color(0x00ffebcd));
        TextureRegionDrawable hScroll = getRegionDrawable(20, 20, new Color(0x00f08080));
        TextureRegionDrawable hScrollKnob = getRegionDrawable(20, 20, new Color(0x00eed5d2));
        TextureRegionDrawable vScroll = getRegionDrawable(20, 20, new Color(0x00fba16c));
        TextureRegionDrawable vScrollKnob = getRegionDrawable(20, 20, new Color(0x00b6afa9));
        TextureRegionDrawable barKnob = getRegionDrawable(100, 20, new Color(0x008b6914));
        TextureRegionDrawable fontBg = getRegionDrawable(100, 20, Color.RED);
        ScrollPane.ScrollPaneStyle scroll = new ScrollPane.ScrollPaneStyle(paneBackground, hScroll, hScrollKnob, vScroll, vScrollKnob);
        List.ListStyle listStyle = new List.ListStyle(new BitmapFont(true), Color.YELLOW, Color.BLUE, barKnob);
        SelectBox.SelectBoxStyle boxStyle = new SelectBox.SelectBoxStyle(new BitmapFont(true), Color.WHITE, fontBg, scroll, listStyle);
        disposables.addAll(listStyle.font, boxStyle.font, paneBackground.getRegion().getTexture(), hScroll.getRegion().getTexture(), hScrollKnob.getRegion().getTexture(), vScroll.getRegion().getTexture(), vScrollKnob.getRegion().getTexture(), barKnob.getRegion().getTexture(), fontBg.getRegion().getTexture());
        return new SelectBox<>(boxStyle);
    }


    /**
     * Opens a new GameScreen from getGameScreen, with a fade and a LoadingGroup.
     */
    protected void skipScreen() {
        loadScreen(getGameScreen(), GTransitionFade.init(0), new LoadingGroup());
    }

    /**
     * Each factory returns a fresh screen instance on every call.
     */
    public static GameScreen getGameScreen() {
        return new GameScreen();
    }

    public static GameDataScreen getGameDataScreen() {
        return new GameDataScreen();
    }

    public static TestScreen getTestScreen() {
        return new TestScreen();
    }

    /**
     * Draws a w by h solid block of color into a Pixmap, uploads it to a new Texture and frees the
     * Pixmap, which the Texture no longer needs once created. The drawable reports a top height of
     * 20 and a left width of 5. Scene2d widgets read these as padding, so content drawn over the
     * drawable is inset whatever w and h are.
     */
    public static TextureRegionDrawable getRegionDrawable(int w, int h, Color color) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.drawRectangle(0, 0, w, h);
        pixmap.fillRectangle(0, 0, w, h);
        TextureRegion r = new TextureRegion(new Texture(pixmap));
        pixmap.dispose();
        TextureRegionDrawable drawable = new TextureRegionDrawable(r);
        drawable.setTopHeight(20);
        drawable.setLeftWidth(5);
        return drawable;
    }

    /**
     * Draws the same solid block as getRegionDrawable but returns it as a bare region with no
     * padding. The caller owns the texture.
     */
    public static TextureRegion getRegion(int w, int h, Color color) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.drawRectangle(0, 0, w, h);
        pixmap.fillRectangle(0, 0, w, h);
        TextureRegion r = new TextureRegion(new Texture(pixmap));
        pixmap.dispose();
        return r;
    }

    /**
     * Draws concentric circle outlines centred on the pixmap. w is clamped to the smaller side,
     * and then type outlines are drawn from radius w/2 inward, giving a ring type pixels thick.
     * When type equals the clamped size, the disc is also filled. Example: w=40, h=30, type=4
     * gives size 30 and outlines at radii 15, 14, 13 and 12 around (20, 15).
     */
    public static TextureRegion getRegionEyeletCircle(int w, int h, int type, Color color) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        if (w > h) w = h;
        if (type == w)
            pixmap.fillCircle(pixmap.getWidth() / 2, pixmap.getHeight() / 2, w / 2);
        for (int i = 0; i < type; i++)
            pixmap.drawCircle(pixmap.getWidth() / 2, pixmap.getHeight() / 2, w / 2 - i);
        TextureRegion r = new TextureRegion(new Texture(pixmap));
        pixmap.dispose();
        return r;
    }

    public static TextureRegion getRegionCircle(int w, int h, Color color) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        // The radius is half the height minus one, so the disc's edge stays inside the pixmap
        // vertically. If w is smaller than h, the sides are clipped.
        pixmap.fillCircle(pixmap.getWidth() / 2, pixmap.getHeight() / 2, pixmap.getHeight() / 2 - 1);
        TextureRegion r = new TextureRegion(new Texture(pixmap));
        pixmap.dispose();
        return r;
    }

    /**
     * Returns a new 256 by 128 test texture: a red fill, a black X from corner to corner and a
     * yellow circle. Disposing it is the caller's job.
     */
    public Texture getPixmap() {
        // 创建一个  Pixmap  对象
        Pixmap pixmap = new Pixmap(256, 128, Pixmap.Format.RGBA8888);

        // 随便设置点颜色
        pixmap.setColor(Color.RED);
        pixmap.fill();

        // 画一个大叉
        pixmap.setColor(Color.BLACK);
        pixmap.drawLine(0, 0, pixmap.getWidth() - 1,
                pixmap.getHeight() - 1);
        pixmap.drawLine(0, pixmap.getHeight() - 1,
                pixmap.getWidth() - 1, 0);

        // 画一个圆形
        pixmap.setColor(Color.YELLOW);
        pixmap.drawCircle(pixmap.getWidth() / 2, pixmap.getHeight() / 2,
                pixmap.getHeight() / 2 - 1);

        // 创建一个  Texture  并将  Pixmap  的信息拷贝到里面
        Texture texture = new Texture(pixmap);

        // 释放图像数据前一定要先将数据拷贝到  Texture  中，否则数据将丢失。
        pixmap.dispose();
        return texture;
    }


}
