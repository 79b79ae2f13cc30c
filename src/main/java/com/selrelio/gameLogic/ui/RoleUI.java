/*
 * Shows a creature-selection screen where the player picks one of five creatures, views its level,
 * fighting power, four attribute values with bars and four skill levels, upgrades it and starts a
 * stage. One shared instance is handed out by getRoleUI, so roleId, rank, rankType and visible
 * carry over from one opening to the next. initUI sets the font and registers the presenter, and
 * create then rebuilds every child through left, right and other. Clicks set roleId and ask
 * RolePresenter to transform or upgrade that creature, and onShowView (the Contract.IRoleView
 * callback) writes an AlienData into the widgets. The start button runs checkRole, which settles
 * unlock, ad and gift popups before goGame loads the stage.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.SProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.SlideRound;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.RolePresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/**
 * Kept as a single instance, so every field below survives between openings of the screen.
 */
public class RoleUI extends UIGroup implements Contract.IRoleView {
    @Override
    protected void refresh() {
        // Asks the presenter to reload the creature currently in roleId, so the widgets follow
        // whatever creature was last chosen.
        presenter.transform(this.roleId);
    }

    /**
     * 用于 SlideRound 的项
     */
    public class RoleHead extends TextureActor {
        int id;

        public RoleHead() {
        }

        public RoleHead(TextureRegion region) {
            super(region);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    private RolePresenter presenter = new RolePresenter();//角色控制器
    /**
     * 每个生物在数组中的序号
     */
    private int roleId = 0;

    /**
     * 角色选择界面
     */
    private Array<AlienItem> alienItems = new Array<AlienItem>(5);//生物项列表
    private SlideGrop<AlienItem> slideGrop;//生物展示控制器
    private SlideRound<RoleHead> slideRound;//生物头像控制器

    private TextureButton leftButton;
    private TextureButton rightButton;

    private Group panelRight;//主容器
    private TextureActor nameActor;//名字
    private GNumSprite lvNum;//等级
    private GNumSprite fightingNum;//战斗力
    /**
     * The four lists below are filled in right() in attribute order 0..3 (life, attack, defence,
     * crit), and onShowView reads them by the same index, so each must hold exactly four entries.
     */
    private Array<GNumSprite> nums = new Array<GNumSprite>(4);//4个属性的值
    private Array<SProgressActor> pros = new Array<SProgressActor>(4);//4个属性的进度条
    private Array<TextureActor> skillIcons = new Array<TextureActor>(4);//4个技能的图片
    private Array<GTextActor> skillLvs = new Array<GTextActor>(4);//4个技能的等级

    //===========闯关模式 强制==============
    private int rank;//关卡rank
    /**
     * Value 1 selects the simple chapter list in goGame, and any other value selects the elite
     * one.
     */
    private int rankType;//关卡类型
    /**
     * Built in other(); its visibility is read from the visible field only when create runs.
     */
    private TouchButton goBattle;//闯关模式按钮

    /**
     * Set by hideGBattle or showGoBattle; it decides whether the start button is shown and whether
     * initUI runs the trial and teaching steps.
     */
    private boolean visible = true;//是否可见

    private static RoleUI roleUI;

    /**
     * Creates the instance lazily on first call and returns that same object every time after.
     */
    public static RoleUI getRoleUI() {
        if (roleUI == null)
            roleUI = new RoleUI();
        return roleUI;
    }

    private RoleUI() {
    }

    /**
     * Builds the left side: a carousel of five AlienItems (indices 0..4), a strip of five head
     * icons above it, and two arrow buttons. The carousel and the strip are kept in step through
     * their click listeners.
     */
    private void left() {
        slideGrop = new SlideGrop<AlienItem>();
        slideGrop.initUI();

        // create can run again on the reused instance, so old items are dropped here; unlockRun
        // indexes alienItems by roleId and expects only this build's five items.
        alienItems.clear();

        for (int i = 0; i < 5; i++) {
            AlienItem item = new AlienItem();
            item.initUI(i);
            alienItems.add(item);
        }

        slideGrop.setPosition(16, 70);
        slideGrop.add(alienItems);

        Array<RoleHead> array = new Array<RoleHead>(5);
        for (int i = 0; i < 5; i++) {
            // Each head's image id is 313 plus its index, and its id equals that index.
            RoleHead roleHead = new RoleHead(Tools.getImage(i + 313));
            roleHead.setId(i);
            array.add(roleHead);
        }
        slideRound = new SlideRound<RoleHead>(240, 80);
        slideRound.setSize(240, 80);
        slideRound.setPosition(45, 390);

        slideRound.add(array);
        slideRound.initUI();

        // A head click sets roleId, moves the carousel to match on the next frame through
        // postRunnable, and asks the presenter to refresh the stats for that creature.
        slideRound.setCallListener(new ClickCallListener<RoleHead>() {
            @Override
            public void clicked(RoleHead obj) {
                roleId = obj.getId();
                MS.playButton();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        slideGrop.setSelectedIndex(roleId, false);
                    }
                });
                presenter.transform(roleId);
                Gdx.app.log("GDX_LOG", "RoleUI.left() slideRound() {...}.clicked()" + roleId);
            }
        });
        // A carousel click moves the head strip to the same index and refreshes the stats,
        // mirroring the head-strip listener above.
        slideGrop.setCallListener(new ClickCallListener<AlienItem>() {
            @Override
            public void clicked(AlienItem obj) {
                roleId = obj.getId();
                slideRound.setIndex(roleId);
                presenter.transform(roleId);
                Gdx.app.log("GDX_LOG", "RoleUI.left() slideGrop() {...}.clicked()" + roleId);
            }
        });

        leftButton = new TextureButton(Tools.getImage(342), true, 1.1f);
        leftButton.setPosition(0, 250);

        rightButton = new TextureButton(Tools.getImage(343), true, 1.1f);
        rightButton.setPosition(297 , 250);

        addActor(slideGrop);
        addActor(slideRound);
        addActor(leftButton);
        addActor(rightButton);

        // A second click in quick succession (tap count above 1) is ignored, and so is any click
        // while the head strip reports isClick.
        leftButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(getTapCount()>1)return;
                if(!slideRound.isClick()){
                    MS.playButton();
                    slideGrop.goRight();
                }
            }
        });

        rightButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(getTapCount()>1)return;
                if(!slideRound.isClick()){
                    MS.playButton();
                    slideGrop.goLeft();
                }
            }
        });
    }

    /**
     * Builds the start button at the top right; its visibility comes from visible at build time,
     * so showGoBattle or hideGBattle must run before create.
     */
    private void other() {
        goBattle = new TouchButton(Tools.getImage(311), Tools.getImage(312));
        goBattle.setPosition(580, 390);
        goBattle.setVisible(visible);
        GameAssist.addButtonParticle(goBattle);
        addActor(goBattle);

        goBattle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount()>1)return;
                MS.playButton();

                checkRole();
                MyLog.Log_StackTrace("===dianJiGuanKa===");
            }
        });
    }

    /**
     * Chooses what happens before a stage starts, in this order: the trial popup, unlock handling
     * for a locked creature, then ad or gift popups when GMessage.isInGame. Example: on rank 2
     * with trial step 2 and creature 1 still locked, a trial popup is shown and goGame runs from
     * its callback.
     */
    private void checkRole() {
        //试用角色1的引导
        if(rank==2 && Teaching.getTryOut()==2 && !GameData.getAlienData(1).isUnlock()){
            ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
            receiveGroup.initUI();
            receiveGroup.addReceive(PopUp.TiYanDiJa(new Runnable() {
                @Override
                public void run() {
                    goGame();
                }
            }));
            receiveGroup.start();
            GameStage.addToLayer(GameLayer.ui,receiveGroup);
            return;
        }


        //未开启角色
        if (!GameData.getAlienData(roleId).isUnlock()) {
            if(PopUp.isA()){
                GameAssist.tip(Tools.getImage(491));
                return;
            }
            if (AlienItem.isADOpen()) {
                //广告点击的角色
                if(roleId == 1 && !PopUp.isA()){
                    // Ad type 5. On success, creature 1 is unlocked and its carousel item is
                    // marked unlocked, but no stage is started. On cancel, the current creature is
                    // set back to 0 and the stage starts with it.
                    ADMessage.sendAD(5, new ADNoticeInterface() {
                        @Override
                        public void sendSuccess() {

                            GameData.unlockAlien(roleId);
                            unlockRun.run();
                        }

                        @Override
                        public void sendFail() {

                        }

                        @Override
                        public void sendCancel() {
                            //取消后切回角色0
                            GameData.setCurrentAlien(0);
                            RoleUI.getRoleUI().roleId = 0;
                            goGame();

                        }
                    });

                    return;
                }
            }
            // Example: with 30000 gold or more and creature 1 chosen, it is unlocked, 30000 gold
            // is deducted through the wealth display, its item is marked unlocked and the stage
            // starts.
            if (roleId == 1 && GameData.getGold() >= 30000) {
                GameData.unlockAlien(roleId);
                WealthGroup.getWealthGroup().addGoldNum(-30000);
                unlockRun.run();
                goGame();
                return;
            }
            // Every other locked case goes to MainUI.ZhaoHuan with unlockRun as its callback.
            MainUI.ZhaoHuan(roleId ,unlockRun);
            return;
        }

        // Here the creature is unlocked. When GMessage.isInGame, a nonzero GameData.delayTime or
        // PopUp.isA starts at once. Otherwise ad 6 may show first, starting the stage whatever its
        // result, or a gift popup may show and start the stage from its callback.
        if (GMessage.isInGame()) {
            if(PopUp.isA() || GameData.delayTime!=0){
                goGame();
                return;
            }
            if (PopUp.isE() && ADInfo.isADSubPayOpen()) {
                ADMessage.sendAD(6, new ADNoticeInterface() {
                    @Override
                    public void sendSuccess() {
                        goGame();
                    }

                    @Override
                    public void sendFail() {
                        goGame();
                    }

                    @Override
                    public void sendCancel() {
                        goGame();
                    }
                });
                return;
            }
            if(!PopUp.isE()){
                if(ADInfo.isADSubRandomPayOpen()){
                    // The popup container goes onto the ui layer first and is passed to showGif to
                    // hold the gift.
                    Group popUp = new Group();
                    GameStage.addToLayer(GameLayer.ui,popUp);
                    ReceiveGroup.showGif(new Runnable() {
                        @Override
                        public void run() {
                            goGame();
                        }
                    },popUp ,PopUp.ChoiceGift());
                    return;
                }
            }
        }
        goGame();
    }

    /**
     * Stores rank and rankType in GameLogic and records the chapter under the simple or elite
     * selection. It builds the stage file name from chapter and child index, each plus one: if
     * rankToChapter gives 0 and rankToChild gives 2, the name is act_1_3.xml. It then saves data
     * and loads GameScreen with a fade and a loading group.
     */
    private void goGame() {
        GameLogic.setRank(rank);//RANK
        GameLogic.setRankType(rankType);//RANKTYPE
        int chapter = SelectInfo.rankToChapter(rank);
        if (rankType == 1) {
            SelectInfo.setSelectSimpleChapter(chapter);
        } else {
            SelectInfo.setSelectEliteChapter(chapter);
        }
        // Only the file name uses the incremented chapter; the stored selection was set from the
        // value rankToChapter returned.
        chapter +=1;
        GameScreen.act = "act_" + chapter + "_" + (SelectInfo.rankToChild(rank) + 1) + ".xml";
        GameData.writeFreeData();
        GMain.getGMain().loadToScreen(new GameScreen(), GTransitionFade.init(0), new LoadingGroup());
        Gdx.app.error("GDX", "RoleUI.other().clicked()" + rank + " " + rankType + " " + GameScreen.act);
    }

    /**
     * Builds the 500x340 stats panel. The name, "44/60" level and 1234 values here are
     * placeholders that onShowView overwrites.
     */
    private void right() {
        panelRight = new Group();
        panelRight.setSize(500, 340);
        panelRight.setPosition(335, 70);

        // 9宫格
        NinePatchActor panelBg = GameAssist.creatNinePatch(500, 340);
        panelRight.addActor(panelBg);

        //标题
        TextureActor titleBg = new TextureActor(Tools.getImage(318));
        titleBg.setName("titleBg");
        titleBg.setPosition(21, 15);
        panelRight.addActor(titleBg);

        //名字
        nameActor = new TextureActor(Tools.getImage(A.getAlienNameResId(roleId)));
        nameActor.setPosition(240.5f, 32, Align.center);
        nameActor.setName("name");
        panelRight.addActor(nameActor);

        //等级框
        TextureActor lvBg = new TextureActor(Tools.getImage(298));
        lvBg.setPosition(20, 51);
        lvBg.setName("lvAndfBg");
        panelRight.addActor(lvBg);

        //等级
        lvNum = GNumSprite.getNumSprite(Tools.getImage(299), "44/60", "/", -4, (byte) 0);
        lvNum.setName("lvNum");
        lvNum.setPosition(127, 65);
        panelRight.addActor(lvNum);

        //战斗力
        fightingNum = GNumSprite.getNumSprite(Tools.getImage(300), 1234, -2, (byte) 0);
        fightingNum.setName("fightingNum");
        fightingNum.setPosition(384, 65);
        panelRight.addActor(fightingNum);

        //按钮框
        NinePatchActor shadowPatch = GameAssist.creatNinePatchSmal(435, 130);
        shadowPatch.setPosition(30, 94);
        shadowPatch.setName("shadowPatch");
        panelRight.addActor(shadowPatch);

        TextureActor leftActor = new TextureActor(Tools.getImage(301));
        leftActor.setPosition(43, 108);
        leftActor.setName("leftActor");
        panelRight.addActor(leftActor);

        //分隔线
        TextureActor line = new TextureActor(Tools.getImage(271));
        line.setName("line");
        line.setPosition(240, 224, Align.center);
        panelRight.addActor(line);

        //4个属性

        nums.clear();
        pros.clear();
        skillIcons.clear();
        skillLvs.clear();

        GNumSprite num;
        SProgressActor pro;
        TextureActor skillIcon;
        GTextActor skillLv;

        // Each attribute row sits 26 px below the previous one. The starting bar width and the
        // 50/100 value are placeholders until onShowView sets real ones.
        for (int i = 0; i < 4; i++) {
            AttriEnum attri = AttriEnum.get(i);
            num = GNumSprite.getNumSprite(Tools.getImage(234), 1234, "%", -3, (byte) 0);
            num.setName(attri.getAttriName() + "num");
            num.setPosition(120, i * 26 + 115);
            nums.add(num);
            panelRight.addActor(num);

            pro = new SProgressActor(Tools.getImage(304), Tools.getImage(303));
            pro.setPosition(160, i * 26 + 110);
            pro.setScaleX(1 - i * 0.1f);
            pro.setValue(50, 100);
            pro.setName(attri.getAttriName() + "progress");
            pros.add(pro);
            panelRight.addActor(pro);

            skillIcon = new TextureActor(Tools.getImage(A.getSkillResId(roleId, i)));
            skillIcon.setName("skillIcon" + i);
            skillIcon.setPosition(68 + i * 65, 263, Align.center);
            skillIcons.add(skillIcon);
            panelRight.addActor(skillIcon);

            // Uses the bitmapFont field that initUI assigns, so initUI has to run before create
            // builds this panel.
            skillLv = new GTextActor(bitmapFont);
            skillLv.setColor(Color.WHITE);
            skillLv.setAlignment(Align.center);
            skillLv.setText("1级");
            skillLv.setSize(50, 18);
            skillLv.setName("skill txt " + i);
            skillLv.setPosition(42 + i * 66, 290);
            skillLvs.add(skillLv);
            panelRight.addActor(skillLv);
        }
        //升级按钮
        TouchButton upButton = new TouchButton(Tools.getImage(309), Tools.getImage(310));
        upButton.setName("升级");
        upButton.setPosition(330, 109);
        panelRight.addActor(upButton);
        //一键升级按钮
        TouchButton oneKeyButton = new TouchButton(Tools.getImage(307), Tools.getImage(308));
        oneKeyButton.setName("一键升级");
        oneKeyButton.setPosition(330, 154);
        // The one-click upgrade button and its cost tip are added only when GMessage.isNosdk is
        // false, while its particle effect and click listener are attached in both cases.
        if(!GMessage.isNosdk()){
            panelRight.addActor(oneKeyButton);
        }
        GameAssist.addButtonParticle(21,oneKeyButton);

        //一键升级提示
        GTextActor tipText = new GTextActor(bitmapFont, "(花费10元)", true);
        tipText.setPosition(353, 200, Align.center);
        tipText.setColor(Color.WHITE);
        tipText.setName("提示文字");
        tipText.setScale(0.8f);
        tipText.setSize(90, 20);
        if(!GMessage.isNosdk()){
            panelRight.addActor(tipText);
        }
        //技能升级按钮
        TouchButton skillButton = new TouchButton(Tools.getImage(305), Tools.getImage(306));
        skillButton.setName("技能升级");
        skillButton.setPosition(330, 239);
        panelRight.addActor(skillButton);

        upButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount()>1)return;
                MS.playButton();
                presenter.up(roleId);
            }
        });
        oneKeyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount()>1)return;
                MS.playButton();
                presenter.oneKeyUp(roleId);
            }
        });
        skillButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount()>1)return;
                MS.playButton();
                presenter.skillUp(roleId);
            }
        });

        TextureButton allClose = GameAssist.getAllClose();
        allClose.setPosition(440, 15);
        panelRight.addActor(allClose);
        // Closes the screen, then shows an interstitial only when PopUp.isD and
        // ADInfo.isADSubPayOpen are both true.
        allClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
                MyLog.Log("====人物选择界面,关闭按钮====");
                if(PopUp.isD() && ADInfo.isADSubPayOpen()){
                    GuangGao.inter();
                }
            }
        });
        addActor(panelRight);

    }

    /**
     * Puts creature 1 on trial by making it current and selected, without unlocking it.
     */
    private void tryAlien(){
        GameData.setCurrentAlien(1);
        roleId = 1;
    }

    /**
     * 获得属性对应数值,0:生命,1:攻击,2:防御,3:暴击
     *
     * @param alien
     * @param type
     * @return
     */
    private int value(AlienData alien, int type) {
        // Any type outside 0..3 returns 0.
        int value = 0;
        switch (type) {
            case 0:
                value = alien.getHp();
                break;
            case 1:
                value = alien.getAttack();
                break;
            case 2:
                value = alien.getDefence();
                break;
            case 3:
                value = alien.getCrit();
                break;
        }
        return value;
    }

    /**
     * Each row holds the top value per creature, indexed by roleId 0..4, and rows follow the order
     * in value(). onShowView sizes every bar against column 3: for creature 0, life gives 24732 /
     * 37088 ≈ 0.667, and for creature 4 it gives 40736 / 37088 ≈ 1.098.
     */
    private final int[] hpMax = {24732, 27615, 32028, 37088, 40736};
    private final int[] atackMax = {2863, 3182, 3633, 4207, 4592};
    private final int[] defMax = {499, 564, 692, 821, 947};
    private final int[] critMax = {26, 26, 28, 28, 32};
    private final int[][] max = {hpMax, atackMax, defMax, critMax};

    /**
     * Assigned in initUI and shared by the skill-level labels and the cost tip.
     */
    public BitmapFont bitmapFont;

    /**
     * The roleId argument is stored first, then the trial steps may override it. At trial step 1
     * on rank 2, a locked creature 1 is put on trial and the step advances. At step 3 on rank 4,
     * the step advances only if creature 1 is unlocked, otherwise the trial repeats. After that
     * the font is set and the presenter is registered and initialised.
     */
    public void initUI(int roleId) {
        this.roleId = roleId;

        if (visible)
            switch (Teaching.getTryOut()){
                case 1:
                    AlienData data = GameData.getAlienData(1);
                    if(rank == 2){
                        if(!data.isUnlock())
                            tryAlien();
                        Teaching.nextTryOut();
                    }
                    break;
                case 3:
                    data = GameData.getAlienData(1);
                    if(rank == 4){
                        if(data.isUnlock()){
                            Teaching.nextTryOut();
                        }else {
                            tryAlien();
                        }
                    }
                    break;
            }

        bitmapFont = GameAssist.getBitmapFont1();
        addPresenters(presenter);

        presenter.init(this);

        // Teaching checks run only when the start button is to be shown.
        if (visible){
            Teaching.getTeaching().checkTeach(1, 3);
            Teaching.getTeaching().checkTeach(4, 16);
        }
    }

    public void initUI() {
        // Opens on whichever creature GameData currently marks as current.
        initUI(GameData.getCurrentAlienId());
    }


    @Override
    public void visible(boolean visible) {
        setVisible(visible);
    }

    /**
     * 更新数据
     *
     * @param alien
     */
    @Override
    public void onShowView(AlienData alien) {
        // Saving roleId as the current creature here means that merely viewing a creature selects
        // it for the next stage.
        GameData.setCurrentAlien(this.roleId);
        Gdx.app.log("GDX_LOG", "RoleUI.onShowView()..................................");

        //更新数字
        lvNum.setNum(alien.getLevel() + "/" + 60);
        fightingNum.setNum(alien.getFighting());

        //更新名字
        nameActor.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
        nameActor.setPosition(240.5f, 35, Align.center);

        float scale = 1;
        int attriValue = 0;
        int attriMax = 1;

        ObjectMap<Integer, SkillData> skills = alien.getSkills();
        SkillData skillData;

        // Per attribute: value from value(), bar maximum from max[i][roleId], and bar width from
        // that maximum over column 3. Example for crit, creature 0: 26 / 28 ≈ 0.929, then halved
        // to ≈ 0.464, and the number shows as "26%" if value returns 26.
        for (int i = 0; i < 4; i++) {
            attriValue = value(alien, i);
            attriMax = max[i][roleId];
            scale = attriMax * 1.0f / max[i][3];
            GNumSprite numSprite = nums.get(i);


            //进度条
            if (i == 3) {
                numSprite.setNum(attriValue + "%");
                scale /= 2.0f;
            } else
                numSprite.setNum(attriValue);
            SProgressActor proActor = pros.get(i);
            proActor.setScaleX(scale);
            proActor.setValue(attriValue,attriMax );
            //技能图标
            skillIcons.get(i).setRegion(Tools.getImage(A.getSkillResId(roleId, i)));

            //技能文字
            skillData = skills.get(i + 1); //技能id 是从1开始的
            skillLvs.get(i).setText(skillData.getLevel() + "级");

        }

    }

    /**
     * Only sets the flag; the button changes on the next create, and initUI then skips the trial
     * and teaching steps.
     */
    public void hideGBattle() {
        visible = false;
    }
    /**
     * Stores the stage that goGame will load and makes the start button show on the next create.
     */
    public void showGoBattle(int rank,int rankType) {
        visible = true;
        this.rank = rank;
        this.rankType = rankType;
    }

    private final String UP = "级";

    /**
     * Reads roleId when it runs, not when it is created, so it marks the carousel item of
     * whichever creature is selected at that moment; alienItems must already be built.
     */
    private Runnable unlockRun = new Runnable() {
        @Override
        public void run() {
            alienItems.get(roleId).unlock();
            Gdx.app.log("GDX_LOG", "RoleUI.unlockRun.run()" + roleId);
        }
    };


    @Override
    public void create() {
        // Removes every child before rebuilding, since the shared instance may already hold a
        // previous build. pageAdd here is matched by pageRemove in close.
        clear();
        Util.pageAdd();

        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        addActor(new Image(Tools.getImage(1)));

        left();
        right();
        other();

        // Moves the carousel to roleId so the first view matches the selected creature.
        slideGrop.setSelectedIndex(roleId);
    }

    @Override
    public void close() {
        // Reverses pageAdd from create and detaches the screen before the base close runs.
        Util.pageRemove();
        remove();
        super.close();
    }

    /**
     * On touch down, tints the actor with RGBA8888 0x00ffffff (red 0, green, blue and alpha full).
     * On touch up, sets it to 0xff0000ff (opaque red) and runs the callback; touchDown returns
     * true so that touchUp is delivered at all.
     */
    public static InputListener getListener(final Runnable run) {
        return new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                event.getListenerActor().setColor(new Color(0x00ffffff));
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                event.getListenerActor().setColor(new Color(0xff0000ff));
                run.run();
            }
        };
    }


    @Override
    public void show() {
        // Makes the screen visible and reloads the current creature's data through refresh.
        setVisible(true);
        refresh();
    }
}
