/*
 * Shows the experience screen for one character, acting as the view side of a presenter pair.
 * initUI stores the character id and links the presenter, create builds the layout, and the
 * presenter reports data back through the IBookView methods. Each of three book slots has a count,
 * a badge and a button that asks the presenter to use that book. A level-up opens a separate stat
 * dialog on the top layer and then runs an optional callback.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.SProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.mvp.BookPersenter;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/**
 * 经验升级界面
 */
public class ExpUp extends UIGroup implements Contract.IBookView {

    private static ExpUp expUp;

    /**
     * One presenter exists per instance, and since the class is a singleton, every showing shares
     * it.
     */
    private BookPersenter presenter = new BookPersenter();

    // 　关闭
    @Override
    public void close() {
        // pageRemove runs only while the view is attached. Closing an already detached view
        // therefore issues no second pageRemove against the pageAdd made in create.
        if (getParent() != null) Util.pageRemove();
        remove();
        super.close();
    }

    private GNumSprite lvNumSprite;
    private GNumSprite expNumSprite;
    private Group panel;
    private SProgressActor progressActor;

    private ExpUp() {
    }

    public static ExpUp getExpUp() {
        if (expUp == null) {
            expUp = new ExpUp();
        }

        return expUp;
    }

    @Override
    public void create() {
        // Old children are cleared first, so rebuilding the reused singleton does not stack a
        // second layout.
        clear();
        Util.pageAdd();
        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        TextureActor panelA = new TextureActor(Tools.getImage(0));
        // A full-screen image at 70% opacity sits behind the panel.
        panelA.getColor().a = 0.7f;
        addActor(panelA);

        panel = new Group();
        panel.setSize(660, 430);
        panel.setPosition(94, 50);
        addActor(panel);

        NinePatchActor patchA = GameAssist.creatNinePatch(660f,430f);
        panel.addActor(patchA);

        TextureActor leftBg = new TextureActor(Tools.getImage(279));
        leftBg.setName("leftBg");
        leftBg.setPosition(35, 53);
        panel.addActor(leftBg);

        SpineActor role = new SpineActor(A.reloAnimationName(roleId));
        role.setAnimation(0, "animation", true);
        role.setScale(0.8f);
        role.setSize(100, 100);
        role.setPosition(175, 224);
        // roleId 2 is placed at (160, 250) instead of (175, 224).
        if (roleId == 2) {
            role.setPosition(160, 250);
        }

        panel.addActor(role);

        TextureActor lvtxt = new TextureActor(Tools.getImage(289));
        lvtxt.setName("lvTxt");
        lvtxt.setPosition(110, 10);
        panel.addActor(lvtxt);

        TextureActor title = new TextureActor(Tools.getImage(280));
        title.setName("lvTxt");
        title.setPosition(302, 55);
        panel.addActor(title);

        lvNumSprite = GNumSprite.getNumSprite(Tools.getImage(299), "47/60", "/", -2, (byte) 0);
        lvNumSprite.setWidth(lvNumSprite.getWidth());
        lvNumSprite.setName("lvNumSprite");
        lvNumSprite.setPosition(380, 70);
        panel.addActor(lvNumSprite);

        progressActor = new SProgressActor(Tools.getImage(281), Tools.getImage(282));
        progressActor.setValue(50, 100);
        progressActor.setPosition(445, 70);
        panel.addActor(progressActor);

        expNumSprite = GNumSprite.getNumSprite(Tools.getImage(285), "120/360", "/", -2, (byte) 0);
        expNumSprite.setWidth(expNumSprite.getWidth());
        expNumSprite.setName("expNumSprite");
        expNumSprite.setPosition(516, 70);
        panel.addActor(expNumSprite);

        TextureActor bookBg = new TextureActor(Tools.getImage(283));
        bookBg.setName("bookBg");
        bookBg.setPosition(302, 96);
        panel.addActor(bookBg);

        // Both arrays are emptied before refilling, so index i in each matches slot i passed to
        // presenter.use and onShowBook.
        bookNums.clear();
        tips.clear();
        for (int i = 0; i < 3; i++) {
            GNumSprite bookNum = GNumSprite.getNumSprite(Tools.getImage(284), 25, -1, (byte) 0);
            // Rows are 100 apart. For i = 0, 1, 2, the counts sit at y 167, 267 and 367, and the
            // buttons at y 115, 215 and 315.
            bookNum.setPosition(480, 67 + 100 + i * 100);
            bookNum.setName("num" + i);
            bookNum.setWidth(bookNum.getWidth());
            panel.addActor(bookNum);
            bookNums.add(bookNum);

            TextureActor bookitemA = new TextureActor(Tools.getImage(288));
            bookitemA.setPosition(70, -8);
            tips.add(bookitemA);
            // Only the third badge shakes, pivoting on its top centre. onShowBook also keeps that
            // badge visible at a count of 0.
            if (i == 2) {
                bookitemA.setOrigin(Align.center | Align.top);
                bookitemA.addAction(GameAssist.shakeAction2());
            }

            // Copied into a final local so each listener keeps its own slot number.
            final int index = i;
            TouchButton topItem = new TouchButton(Tools.getImage(286), Tools.getImage(287));
            topItem.setName("button" + i);
            topItem.setPosition(525, 15 + 100 + i * 100);
            topItem.addActor(bookitemA);
            panel.addActor(topItem);

            topItem.addListener(new ClickListener() {
                public void clicked(InputEvent e, float x, float y) {
                    // There is no tap-count check, so each click, including quick repeats, sends a
                    // separate use request.
                    MS.playButton();
                    presenter.use(roleId, index);
                }
            });

        }

        TextureButton btn_close = GameAssist.getAllClose();
        btn_close.setPosition(602, 15);
        panel.addActor(btn_close);
        btn_close.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                if (getTapCount() <= 1) {
                    close();
                }
            }
        });

        // Runs last, after the number sprites, progress bar and arrays exist. The view callbacks
        // write to them and would hit null fields if called before create.
        presenter.initBook(roleId);
    }

    public void initUI() {
        initUI(GameData.getCurrentAlienId());
    }

    private final String LINE = "/";
    private int roleId = 0;


    private Array<GNumSprite> bookNums = new Array<GNumSprite>(3);
    private Array<TextureActor> tips = new Array<TextureActor>(3);

    public void initUI(int rolId) {
        // Must run before create, which reads roleId for the animation, its position and the
        // presenter calls.
        this.roleId = rolId;
        presenter.init(this);
        addPresenters(presenter);
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void upExp(int addExp, int curExp) {
        progressActor.setValue(addExp, curExp);
        expNumSprite.setNum(addExp + LINE + curExp);
    }

    @Override
    public void upLevel(int curLevel) {
        // The shown maximum is fixed at 60, so level 12 reads "12/60".
        lvNumSprite.setNum(curLevel + LINE + 60);
    }

    @Override
    public void buyDiamond(int amount) {
        if(PopUp.isA()){
            GameAssist.tip("钻石不足", 424,160);
        }else{
            MS.playMoneyBuzhu();
            ReceiveGroup.showGif(PopUp.ZuanSiDaBaoXiang());
        }
    }

    @Override
    public void onShowBook(int i, ExpBook book) {
        int num = book.getNumber();
        bookNums.get(i).setNum(num);
        // A count of 0 hides the badge for slots 0 and 1, while slot 2 stays visible at any count.
        tips.get(i).setVisible(num>0 || i==2);
    }

    @Override
    public void up(int rolId, int lv, int Hp, int Str, int Arm, int speed, int skillId) {
        GameAlienUp expUp = GameAlienUp.getGameAlienUp();
        expUp.setInfo(rolId, lv, Hp, Str, Arm, speed, skillId);
        expUp.initUI();
        // The stat dialog goes on the top layer. The callback is not cleared, so it runs on every
        // level-up until it is replaced.
        GameStage.addToLayer(GameLayer.top, expUp);
        if(upRunable != null){
            upRunable.run();
        }
    }

    @Override
    public void show() {}

    @Override
    public void visible(boolean bool) {}

    private Runnable upRunable;

    public void setUpRunable(Runnable upRunable) {
        this.upRunable = upRunable;
    }
}
