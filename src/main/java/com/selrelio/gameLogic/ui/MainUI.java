/*
 * Builds and runs the main menu screen as one shared scene2d group, created on first use by
 * getMainUI(). initUI(rankUI) must be called before the screen is used: it clears old actors and
 * lists, then builds the left attribute rows, the right alien carousel, the bottom and side
 * buttons, and finally calls refresh(). Picking an alien in the carousel stores its id in roleId
 * and in GameData, replays the slide-in animations and swaps the name image. The shared runnables
 * endRun, endLeftRun and unlockRun are handed to sub-screens and popups, so closing them refreshes
 * the carousel or the attribute numbers, or unlocks the item for roleId. Most feature buttons pass
 * through the same PopUp/ADInfo check, which may show a gift popup before continuing.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.MyLog;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

import java.util.Calendar;

public class MainUI extends UIGroup {
    /**
     * Single shared instance, created on first getMainUI() call and rebuilt in place by each
     * initUI call.
     */
    private static MainUI mainUI;
    private Group freeGift;
    private SelectRankUI rankUI;
    private TextureButton leftButton;
    private TextureButton rightButton;
    private TextureActor roleName;
    private SlideGrop<AlienItem> slideGrop;
    /**
     * Holds the five carousel items in the order initRight creates them, so index i is the item
     * built with initUI(i). unlockRun looks items up by roleId, and every loop here assumes
     * exactly five entries.
     */
    private Array<AlienItem> alienItems = new Array<>(5);
    /**
     * The four attribute rows built by initLeft; changeLeft and initLeftIn index them 0 to 3.
     */
    private Array<AttriItem> attriItems = new Array<>(4);
    /**
     * Vertical slots for the right-hand button column, handed out in order through rightIndex in
     * initOtherButton.
     */
    private final int[] rightPY = {105, 175, 250};
    /**
     * Start offsets for the attribute rows: initLeftIn places row i at (i*3 - MX, i*51 + MY)
     * before it animates in.
     */
    private final int MX = 62;
    private final int MY = 105;
    /**
     * Container for the carousel, the arrow buttons and the name image; actionRight slides it in
     * from x 800.
     */
    private Group rightRole;

    /**
     * Picks the popup for a locked alien: ids 2 to 4 get unlockRun so the popup can unlock the
     * item, while id 1 gets a popup built without it. Called by the upgrade buttons when the
     * chosen alien is still locked.
     */
    public static void ZhaoHuan(int roleId, final Runnable unlockRun) {
        Receive receive = null;
        switch (roleId) {
            case 1:
                receive = PopUp.JinBiDaBaoXiang();
                break;
            case 2:
                receive = PopUp.ZhaoHuanMengBiYouSi(unlockRun);
                break;
            case 3:
                receive = PopUp.ZhaoHuanDiJa(unlockRun);
                break;
            case 4:
                receive = PopUp.ZhaoHuanX(unlockRun);
                break;
            default:
                break;
        }
        // The group is initialised before the receive is added and started, and is only then put
        // on the ui layer.
        ReceiveGroup rgroup = ReceiveGroup.receiveGroup();
        rgroup.initUI();
        rgroup.addReceive(receive);
        rgroup.start();
        GameStage.addToLayer(GameLayer.ui, rgroup);
    }

    /**
     * Private so that the only way to get an instance is getMainUI().
     */
    private MainUI() {

    }

    /**
     * clearActions first, so a new selection restarts the slide instead of stacking moves. The
     * panel jumps to x 800, reaches x 520 in 0.2 s with pow2In, then settles at x 540 over 0.6 s
     * with the damp1 curve.
     */
    private void actionRight() {
        rightRole.clearActions();
        rightRole.setPosition(800, 35);
        CustomActions.GoToAction goTo = CustomActions.goTo(520, 35, 0.2f, Interpolation.pow2In);
        CustomActions.GoToAction goTo1 = CustomActions.goTo(540, 35, 0.6f, CustomActions.damp1);
        rightRole.addAction(Actions.sequence(goTo, goTo1));
    }

    /**
     * Reads the stat that matches one attribute row from the alien data; any enum value not listed
     * gives 0.
     */
    private int attriToNum(AttriEnum attriEnum, AlienData alienData) {
        int ret = 0;
        switch (attriEnum) {
            case lv:
                ret = alienData.getLevel();
                break;
            case hp:
                ret = alienData.getHp();
                break;
            case attack:
                ret = alienData.getAttack();
                break;
            case defence:
                ret = alienData.getDefence();
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Updates only the numbers of the four rows, with no slide animation; it runs through
     * endLeftRun after the ExpUp screen closes.
     */
    private void changeLeft() {
        AlienData alienData = GameData.getAlienData(roleId);
        for (int i = 0; i < 4; i++) {
            AttriItem attriItem = attriItems.get(i);
            attriItem.setNum(attriToNum(attriItem.attriEnum, alienData));
        }
    }

    @Override
    public void refresh() {
        // Re-selects the alien stored in GameData, passing true as the second argument, refreshes
        // all five items and then lets Teaching show its activity popup. endRun calls this
        // whenever a sub-screen closes.
        slideGrop.setSelectedIndex(GameData.getCurrentAlienId(), true);
        for (int i = 0; i < 5; i++) {
            alienItems.get(i).refresh();
        }
        Teaching.popActivityGif();
    }

    /**
     * Refreshes the five items only, without changing the carousel selection or showing the
     * Teaching popup.
     */
    public void roleRefresh() {
        for (int i = 0; i < 5; i++) {
            alienItems.get(i).refresh();
        }
    }

    /**
     * One stat row: a background image sets the row size, with an icon centred at (75, 20) and a
     * number sprite at (240, 15).
     */
    public class AttriItem extends Group {

        private GNumSprite numSprite;
        AttriEnum attriEnum;

        public AttriItem(AttriEnum attriEnum) {
            this.attriEnum = attriEnum;
            TextureActor bg = new TextureActor(Tools.getImage(360));
            setSize(bg.getWidth(), bg.getHeight());
            addActor(bg);
            // The icon resource is chosen by offset from the attribute id: an id of 0 gives 356 +
            // 0 + 1 = 357.
            int rid = 356 + attriEnum.getId() + 1;
            TextureActor icon = new TextureActor(Tools.getImage(rid));
            icon.setPosition(75, 20, 1);
            addActor(icon);

            numSprite = GNumSprite.getNumSprite(Tools.getImage(355), 34000,
                    0, (byte) 3);
            numSprite.setPosition(240, 15);
            numSprite.setWidth(100);
            addActor(numSprite);
        }

        /**
         * Skips the update while the number sprite is not yet set.
         */
        public void setNum(int num) {
            if (numSprite != null)
                numSprite.setNum(num);
        }
    }

    public static MainUI getMainUI() {
        if (mainUI == null) {
            mainUI = new MainUI();
        }
        return mainUI;
    }

    /**
     * Opens the store on its first page (initUI(0)) with endRun as its close callback, so the
     * carousel refreshes when the store closes.
     */
    private void gotoShop() {
        MS.playButton();
        StoreUI storeUI = StoreUI.getStoreUI();
        storeUI.initUI(0);
        storeUI.setClose(endRun);
        GameStage.addToLayer(GameLayer.sprite, storeUI);
    }

    /**
     * Builds the start button, the two upgrade buttons and the five feature buttons. Each listener
     * first returns on a tap count above 1, so a fast double tap does not open a screen twice.
     */
    private void initBotton() {
        TouchButton startButton = new TouchButton(Tools.getImage(348),
                Tools.getImage(349));
        startButton.setName("进入关卡");
        GameAssist.addParticle(25, startButton, startButton.getWidth() / 2,
                startButton.getHeight() / 2 + 4);
        startButton.setPosition(684, 426, 1);
        addActor(startButton);
        startButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MyLog.Log_StackTrace("===进入关卡===");
                MS.playButton();
                // Swaps this screen for the rank selection screen given to initUI; if that was
                // null, the click only plays the sound.
                if (rankUI != null) {
                    setVisible(false);
                    rankUI.setVisible(true);
                }
            }
        });
        // 角色升级
        TouchButton heroLvUp = new TouchButton(Tools.getImage(327),
                Tools.getImage(330));
        heroLvUp.setPosition(132, 332);
        heroLvUp.setName("角色升级");
        addActor(heroLvUp);
        heroLvUp.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }

                MS.playButton();
                AlienData alienData = GameData.getAlienData(roleId);
                // For an unlocked alien, when PopUp.isD() is true, GameData.delayTime is not
                // positive, PopUp.isE() is false and random pay is open, a ChoiceGift popup is
                // shown and goExpUpUI runs as its continuation. In every other case goExpUpUI runs
                // at once. The same check is used by the skill, settings, spark, skill and role
                // buttons.
                if (alienData.isUnlock()) {
                    if (PopUp.isD() && ! (GameData.delayTime > 0)) {
                        if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                            Runnable couRun = new Runnable() {
                                @Override
                                public void run() {
                                    goExpUpUI();
                                }
                            };
                            Receive receive = PopUp.ChoiceGift();
                            ReceiveGroup.showGif(couRun, new Receive[] {receive});
                        } else {
                            goExpUpUI();
                        }
                    } else {
                        goExpUpUI();
                    }
                } else {
                    // For a locked alien: when PopUp.isA() is true only a tip image is shown.
                    // Alien 1 is unlocked straight away when gold is at least 30000, with 30000
                    // taken off through WealthGroup and unlockRun marking the item. Any other case
                    // goes to the ZhaoHuan popup.
                    if(PopUp.isA()){
                        GameAssist.tip(Tools.getImage(491));
                    } else if (roleId == 1 && GameData.getWealth().getGold() >= 30000) {
                        GameData.unlockAlien(roleId);
                        WealthGroup.getWealthGroup().addGoldNum(-30000);
                        unlockRun.run();
                    }else {
                        ZhaoHuan(roleId, unlockRun);
                    }
                }
            }
        });
        // 技能升级
        TouchButton skillLvUp = new TouchButton(Tools.getImage(328),
                Tools.getImage(329));
        skillLvUp.setPosition(331, 331);
        skillLvUp.setName("技能升级");
        addActor(skillLvUp);
        skillLvUp.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float X, float Y) {

                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                // Same flow as the level-up button, but it opens the skill screen and reads gold
                // through GameData.getGold().
                AlienData alienData = GameData.getAlienData(roleId);
                if (alienData.isUnlock()) {
                    if (PopUp.isD() && ! (GameData.delayTime > 0)) {
                        if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                            Runnable couRun = new Runnable() {
                                @Override
                                public void run() {
                                    goSkillUpUI();
                                }
                            };
                            Receive receive = PopUp.ChoiceGift();
                            ReceiveGroup.showGif(couRun, new Receive[] {receive});
                        } else {
                            goSkillUpUI();
                        }
                    } else {
                        goSkillUpUI();
                    }
                } else {
                    if(PopUp.isA()){
                        GameAssist.tip(Tools.getImage(491));
                    } else if (roleId == 1 && GameData.getGold() >= 30000) {
                        GameData.unlockAlien(roleId);
                        WealthGroup.getWealthGroup().addGoldNum(-30000);
                        unlockRun.run();
                    }else {
                        ZhaoHuan(roleId, unlockRun);
                    }
                }
            }
        });
        // 设置
        TextureButton setButton = new TextureButton(Tools.getImage(337), true, 1.1f);
        setButton.setPosition(422, 386);
        setButton.setName("设置");
        setButton.setOrigin(1);
        addActor(setButton);
        setButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                // The settings screen has no unlock check and goes straight through the gift-popup
                // check.
                if (PopUp.isD() && ! (GameData.delayTime > 0)) {
                    if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                        Runnable couRun = new Runnable() {
                            @Override
                            public void run() {
                                showSetUp();
                            }
                        };
                        Receive receive = PopUp.ChoiceGift();
                        ReceiveGroup.showGif(couRun, new Receive[] {receive});
                    } else {
                        showSetUp();
                    }
                } else {
                    showSetUp();
                }

            }
        });
        // 商店
        GroupButton shopButton = new GroupButton(Tools.getImage(338),
                1.1f, 1f);
        shopButton.setPosition(333, 386);
        shopButton.setName("商店");
        shopButton.setOrigin(1);
        GameAssist.addButtonParticle(24, shopButton);
        // The shop button and its listener are always built, but the button is only put on the
        // screen when GMessage.isNosdk() is false.
        if (!GMessage.isNosdk()) {
            addActor(shopButton);
        }
        shopButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                // The shop uses its own check and plays no button sound. When PopUp.isA() is false
                // and there is no positive delay, and PopUp.isE() is true with sub pay open, ad 6
                // is sent and the shop opens on success, failure and cancel alike. When isE() is
                // false with random pay open, the gift popup is shown first. Every other path
                // opens the shop directly.
                if (!PopUp.isA() && ! (GameData.delayTime > 0)) {
                    if (PopUp.isE() && ADInfo.isADSubPayOpen()) {
                        ADMessage.sendAD(6, new ADNoticeInterface() {
                            @Override
                            public void sendSuccess() {
                                gotoShop();
                            }

                            @Override
                            public void sendFail() {
                                gotoShop();
                            }

                            @Override
                            public void sendCancel() {
                                gotoShop();
                            }
                        });
                    } else if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                        Runnable couRun = new Runnable() {
                            @Override
                            public void run() {
                                gotoShop();
                            }
                        };
                        Receive receive = PopUp.ChoiceGift();
                        ReceiveGroup.showGif(couRun, new Receive[] {receive});
                    } else {
                        gotoShop();
                    }
				} else {
					gotoShop();
				}
            }
        });
        // 宇宙火花
        TextureButton endLevelButton = new TextureButton(
                Tools.getImage(339), true, 1.1f);
        endLevelButton.setPosition(248, 386);
        endLevelButton.setName("宇宙火花");
        endLevelButton.setOrigin(1);
        addActor(endLevelButton);
        endLevelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                // Opens LockUI with endRun as its close callback, behind the usual gift-popup
                // check.
                if (PopUp.isD() && ! (GameData.delayTime > 0)) {
                    if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                        Runnable couRun = new Runnable() {
                            @Override
                            public void run() {
                                LockUI lockUI = LockUI.getLockUI();
                                lockUI.initUI();
                                lockUI.setClose(endRun);
                                GameStage.addActor(lockUI, GameLayer.sprite);
                            }
                        };
                        Receive receive = PopUp.ChoiceGift();
                        ReceiveGroup.showGif(couRun, new Receive[] {receive});
                    } else {
                        LockUI lockUI = LockUI.getLockUI();
                        lockUI.initUI();
                        lockUI.setClose(endRun);
                        GameStage.addActor(lockUI, GameLayer.sprite);
                    }
                } else {
                    LockUI lockUI = LockUI.getLockUI();
                    lockUI.initUI();
                    lockUI.setClose(endRun);
                    GameStage.addActor(lockUI, GameLayer.sprite);
                }
            }
        });

        // 绝技
        TextureButton juexiao = new TextureButton(Tools.getImage(340),
                true, 1.1f);
        juexiao.setPosition(160, 386);
        juexiao.setName("绝技");
        juexiao.setOrigin(1);
        addActor(juexiao);
        juexiao.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                // Opens the skill screen like the skill button, but without checking whether the
                // alien is unlocked.
                if (PopUp.isD() && ! (GameData.delayTime > 0)) {
                    if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                        Runnable couRun = new Runnable() {
                            @Override
                            public void run() {
                                goSkillUpUI();
                            }
                        };
                        Receive receive = PopUp.ChoiceGift();
                        ReceiveGroup.showGif(couRun, new Receive[] {receive});
                    } else {
                        goSkillUpUI();
                    }
                } else {
                    goSkillUpUI();
                }
            }
        });
        // 角色
        TextureButton role = new TextureButton(Tools.getImage(341),
                true, 1.1f);
        role.setPosition(72, 386);
        role.setName("角色");
        role.setOrigin(1);
        addActor(role);
        role.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                // Opens RoleUI: the close callback is set and the battle part hidden before
                // initUI, then the screen is added to the sprite layer.
                if (PopUp.isD() && ! (GameData.delayTime > 0)) {
                    if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                        Runnable couRun = new Runnable() {
                            @Override
                            public void run() {
                                RoleUI roleUI = RoleUI.getRoleUI();
                                roleUI.setClose(endRun);
                                roleUI.hideGBattle();
                                roleUI.initUI();
                                GameStage.addActor(roleUI, GameLayer.sprite);
                            }
                        };
                        Receive receive = PopUp.ChoiceGift();
                        ReceiveGroup.showGif(couRun, new Receive[] {receive});
                    } else {
                        RoleUI roleUI = RoleUI.getRoleUI();
                        roleUI.setClose(endRun);
                        roleUI.hideGBattle();
                        roleUI.initUI();
                        GameStage.addActor(roleUI, GameLayer.sprite);
                    }
                } else {
                    RoleUI roleUI = RoleUI.getRoleUI();
                    roleUI.setClose(endRun);
                    roleUI.hideGBattle();
                    roleUI.initUI();
                    GameStage.addActor(roleUI, GameLayer.sprite);
                }
            }
        });

        // Without an SDK all aliens start unlocked
        if (GMessage.isNosdk()) {
            // This runs on every initUI call, and before refresh(), so the items already show as
            // unlocked on the first refresh.
            GameData.unlockAlien(1);
            GameData.unlockAlien(3);
            GameData.unlockAlien(2);
            GameData.unlockAlien(4);
        }
    }

    private void initGift() {

    }

    /**
     * Creates a new SetUp each time, rather than a shared instance, and shows it on the ui layer
     * with initUI(false).
     */
    private void showSetUp() {
        SetUp setUp = new SetUp();
        setUp.initUI(false);
        GameStage.addToLayer(GameLayer.ui, setUp);
    }

    /**
     * Creates the four rows from AttriEnum.get(i - 1), so i from 0 to 3 passes -1 to 2. Each row
     * is named after its attribute; its position is set later by initLeftIn.
     */
    private void initLeft() {
        for (int i = 0; i < 4; i++) {
            AttriEnum attri = AttriEnum.get(i - 1);
            AttriItem attriItem = new AttriItem(attri);
            attriItem.setName(attri.getAttriName());
            addActor(attriItem);
            attriItems.add(attriItem);
        }
    }

    /**
     * Resets and animates the rows for one alien. Row 2, for example, starts at (-56, 207), moves
     * to (100, 207) in 0.32 s with pow2In, then to (120, 207) in 0.82 s with damp2. The small
     * per-row delay makes the rows arrive one after another.
     */
    private void initLeftIn(int roleId) {
        AlienData alienData = GameData.getAlienData(roleId);
        for (int i = 0; i < 4; i++) {
            AttriItem attriItem = attriItems.get(i);
            attriItem.setPosition(i * 3 - MX, i * 51 + MY);
            attriItem.clearActions();
            attriItem.setNum(attriToNum(attriItem.attriEnum, alienData));
            float outX = i * 19 + 62;
            float outY = i * 51 + 105;
            attriItem.addAction(Actions.sequence(CustomActions.goTo(outX, outY, 0.3f + i * 0.01f, Interpolation.pow2In),
                    CustomActions.goTo(outX + 20, outY, 0.8f + i * 0.01f, CustomActions.damp2)));
        }
    }

    /**
     * The name image starts with the alien stored in GameData. The panel waits at x 800 until
     * actionRight slides it in.
     */
    private void initRight() {
        int fromRoleId = GameData.getCurrentAlienId();
        // right
        rightRole = new Group();
        rightRole.setSize(300, 370);
        rightRole.setPosition(800, 35);
        addActor(rightRole);

        roleName = new TextureActor(Tools.getImage(A.getAlienNameResId(fromRoleId)));
        roleName.setPosition(150, 340, 1);

        slideGrop = new SlideGrop<AlienItem>();
        slideGrop.initUI();
        slideGrop.setY(30);
        // Each item gets its index as its id, which keeps alien ids and alienItems indices the
        // same for unlockRun.
        for (int i = 0; i < 5; i++) {
            AlienItem item = new AlienItem();
            item.initUI(i);
            alienItems.add(item);
        }
        slideGrop.add(alienItems);
        // Selecting an item is the only place roleId changes. It also saves the choice to GameData
        // and replays both slide animations.
        slideGrop.setCallListener(new ClickCallListener<AlienItem>() {
            @Override
            public void clicked(AlienItem t) {
                Gdx.app.log("GDX_LOG", "MainUI.initRight().new ClickCallListener() {...}.clicked()" + t.getId());
                roleId = t.getId();

                GameData.setCurrentAlien(roleId);
                initLeftIn(roleId);
                roleName.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
                // The image is centred again after the region swap, because the new name image may
                // have a different size.
                roleName.setPosition(150, 340, 1);
                actionRight();
            }
        });

        leftButton = new TextureButton(Tools.getImage(342), true, 1.1f);
        leftButton.setPosition(0, 255);
        rightButton = new TextureButton(Tools.getImage(343), true, 1.1f);
        rightButton.setPosition(264, 255);

        rightRole.addActor(slideGrop);
        rightRole.addActor(leftButton);
        rightRole.addActor(rightButton);
        rightRole.addActor(roleName);

        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                slideGrop.goRight();
            }
        });
        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                slideGrop.goLeft();
            }
        });
    }

    /**
     * Builds the side buttons: more games, quit, phone, redeem code, the daily ad gift and the
     * MIUI gift.
     */
    private void initOtherButton() {
        TextureButton moreGameButton = new TextureButton(Tools.getImage(362), 1.1f);
        moreGameButton.setPosition(40, 190, 1);
        // Visibility follows PopUp.isA(), but the button is only added for the channel names
        // "cmcc" and "ctcc" when moreGameShow() is true.
        moreGameButton.setVisible(PopUp.isA());
        if ((GMessage.channalName().equals("cmcc") || GMessage.channalName().equals("ctcc")) && GMessage.moreGameShow()) {
            addActor(moreGameButton);
        }

        moreGameButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                GMessage.moreGame();
            }
        });

        TextureButton quitButton = new TextureButton(Tools.getImage(363), 1.1f);
        quitButton.setPosition(818, 40, 1);
        addActor(quitButton);

        quitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                SetUp.exitGame();
            }
        });

        // Index of the next free slot in rightPY: the phone button takes slot 0 (y 105), and the
        // redeem button can then take slot 1 (y 175).
        int rightIndex = 0;

        // 电话客服
        TextureButton phoneButton = new TextureButton(Tools.getImage(295),
                1.1f);
        phoneButton.setPosition(810, rightPY[rightIndex++], 1);
        phoneButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                CallPhone callPhone = CallPhone.getCallPhone();
                callPhone.initUI();
                GameStage.addToLayer(GameLayer.top, callPhone);
            }
        });

        TextureButton specialButton = new TextureButton(Tools.getImage(229), 1.1f);
        specialButton.setPosition(810, 175, 1);
        addActor(specialButton);
        specialButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                // Opens the platform text-input dialog; the entered text goes to
                // ActiveGiftsData.getActiveGifts, and cancelling shows a toast.
                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        ActiveGiftsData.getActiveGifts(text);
                    }

                    @Override
                    public void canceled() {
                        String tit = "取消兑换";
                        GMessage.toast(tit, 1);
                    }
                }, "兑换码", null, "请输入兑换码");
            }
        });

        // The daily free-ad gift needs sub pay open, PopUp.isA() false and GMessage.isBestirAd()
        // true.
        if (ADInfo.isADSubPayOpen() && !PopUp.isA() && GMessage.isBestirAd()) {
            // A stored show day that differs from today's day of year clears the close flag and
            // the stored day. Because DAY_OF_YEAR starts at 1, a stored 0 always differs, so the
            // reset repeats until the stored day is set to today.
            if (GameData.getDailyADGiftShowTime() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                GameData.setDailyADGiftclose(false);
                GameData.setDailyADGiftShowTime(0);
            }
            if (!GameData.isDailyADGiftclose()) {
                // A successful ad hides the gift button; a failed or cancelled ad leaves it on
                // screen.
                freeGift = ADMessage.initADFreeGift(-60, 60,
                        new ADNoticeInterface() {
                            @Override
                            public void sendSuccess() {
                                freeGift.setVisible(false);
                            }

                            @Override
                            public void sendFail() {
                            }

                            @Override
                            public void sendCancel() {
                            }
                        });
                addActor(freeGift);
            }
        }

        // The redeem button is visible unless something changed it, so it normally moves to
        // rightPY[1] = 175.
        if (specialButton.isVisible()) {
            specialButton.setPosition(810, rightPY[rightIndex++], 1);
        }
        TextureButton miuiGiftButton = new TextureButton(Tools.getImage(79), 1.1f);
        miuiGiftButton.setPosition(810, 110, 1);
        // The MIUI gift button is added only when both the activity flag and the MIUI check are
        // true.
        if (PopUp.isActivity()&& GMessage.isMIUI()) {
            addActor(miuiGiftButton);
        }
        miuiGiftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float X, float Y) {
                if (getTapCount() > 1) {
                    return;
                }
                MiuiGift miuiGift = MiuiGift.getMiuiGift();
                miuiGift.initUI();
                GameStage.addToLayer(GameLayer.ui, miuiGift);
            }
        });
    }

    /**
     * Unlocks the carousel item at index roleId, which relies on alien ids matching alienItems
     * indices 0 to 4. It runs after the gold unlock and is passed to the ZhaoHuan popups.
     */
    private final Runnable unlockRun = new Runnable() {
        @Override
        public void run() {
            alienItems.get(roleId).unlock();
            Gdx.app.error("GDX", "MainUI.unlockRun.new Runnable() {...}.run()" + roleId);
        }
    };

    public Array<AlienItem> getAlienItems() {
        return alienItems;
    }

    /**
     * roleId starts at 0 and is changed only by the carousel listener.
     */
    public int getRoleId() {
        return roleId;
    }

    /**
     * At the maximum level a tip image is shown at (424, 160), and ExpUp is opened after it.
     * endLeftRun as the close callback refreshes only the attribute numbers.
     */
    public void goExpUpUI() {
        AlienData alienData = GameData.getAlienData(roleId);
        if (alienData.isMaxLevel()) {
            GameAssist.tip(Tools.getImage(486), 424, 160);
        }

        ExpUp expUp = ExpUp.getExpUp();
        expUp.setClose(endLeftRun);
        expUp.initUI();
        GameStage.addToLayer(GameLayer.sprite, expUp);
    }

    /**
     * Uses endRun, so closing the skill screen refreshes the carousel.
     */
    public void goSkillUpUI() {
        SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
        skillUpUI.setClose(endRun);
        skillUpUI.initUI();
        GameStage.addToLayer(GameLayer.sprite, skillUpUI);
    }

    /**
     * Clearing both lists and all child actors first means a second call rebuilds the screen
     * instead of adding more items. The five-item loops would ignore any extra entries. refresh()
     * comes last because it needs slideGrop and alienItems from initRight.
     */
    public void initUI(SelectRankUI rankUI) {
        this.rankUI = rankUI;
        alienItems.clear();
        attriItems.clear();
        clear();
        initLeft();
        initRight();
        initBotton();
        initGift();
        initOtherButton();
        refresh();
    }

    /**
     * True for aliens 2 to 4, the ids whose ZhaoHuan popups receive unlockRun.
     */
    public boolean isUnlockMan() {
        return getRoleId() == 2 || getRoleId() == 3 || getRoleId() == 4;
    }

    /**
     * Close callback for the store, LockUI, RoleUI and the skill screen; it calls refresh().
     */
    private final Runnable endRun = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * Close callback for ExpUp only; it updates the four attribute numbers.
     */
    private final Runnable endLeftRun = new Runnable() {
        @Override
        public void run() {
            changeLeft();
        }
    };

    /**
     * The alien currently picked in the carousel; the upgrade buttons, goExpUpUI and unlockRun all
     * read it.
     */
    private int roleId;

    /**
     * Showing the screen resumes Util's exit handling, hides the GifBottom bar and runs five
     * Teaching checks. Hiding it, as the start button does, pauses exit handling instead.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            Util.resumeExit();
            GifBottom.getGifBottom().setVisible(false);
            Teaching.getTeaching().checkTeach(1, 1);
            Teaching.getTeaching().checkTeach(3, 11);
            Teaching.getTeaching().checkTeach(4, 14);
            Teaching.getTeaching().checkTeach(6, 22);
            Teaching.getTeaching().checkTeach(8, 25);
        } else {
            Util.pauseExit();
        }
    }
}
