/*
 * A GScreen that queues its assets in loadAssets, builds a set of UI panels and effects on
 * GameStage layers in init, and offers helper methods that each build one UI element and place it
 * on a layer. Several helpers wrap their element in a new RuleGroup stored in the shared group
 * field, and gKeyDown's H and S keys act on whichever RuleGroup was stored last. SActor is a
 * TextureActor that carries out scene2d event dispatch itself: capture down from the root, then
 * its own listeners, then bubbling back up through its parents.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.action.CHBezierToAction;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.gameLogic.group.TeachShape;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.listener.TouchListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.ui.ExitPanel;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.gameLogic.ui.SkillUpUI;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.SlideRound;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

public class UIScreen extends GScreen {

	/**
	 * Starts as a RuleGroup from the initializer, so it is not null before init. init, button,
	 * wealth, addTarget and addTest each replace it, and gKeyDown uses the latest one.
	 */
	private RuleGroup group = new RuleGroup();
	BitmapFont font;
	
	@Override
	public void loadAssets() {
		// Error level is used, so this line is logged even when lower log levels are filtered out.
		Gdx.app.error("GDX", "UIScreen.loadAssets()");
		GAssetsManager.loadSpine(8);
		Tools.loadPackTextureRegion(7);
		Tools.loadPackTextureRegion(5);
		Tools.loadPackTextureRegion(6);
		Tools.loadPackTextureRegion(3);
		Tools.loadPackTextureRegion(4);
		// The custom loader ignores its name and file arguments. Loading the "gameData" entry runs
		// GameData.initGameData and stores true as the asset's value.
		GAssetsManager.loadCustomData("gameData",new GAssetManagerImpl.GDataAssetLoad() {
			
			@Override
			public Object load(String name, FileHandle file) {
				GameData.initGameData();
				return true ;
			}
		});
		GAssetsManager.loadParticleEffect(26);
	}

	/**
	 * fire and notify together carry out the event's capture, target and bubble phases. They
	 * return the event's cancelled state, not whether any listener handled it.
	 */
	public class SActor extends TextureActor{

		@Override
		public boolean fire (final Event event) {
			// The stage and target are set before any listener runs, because notify throws if the
			// target is null.
			if (event.getStage() == null) event.setStage(getStage());
			event.setTarget(this);

			// Collect ancestors so event propagation is unaffected by hierarchy changes.
			Array<Group> ancestors = Pools.obtain(Array.class);
			Group parent = getParent();
			while (parent != null) {
				ancestors.add(parent);
				parent = parent.getParent();
			}

			try {
				// Notify all parent capture listeners, starting at the root. Ancestors may stop an event before children receive it.
				Object[] ancestorsArray = ancestors.items;
				// The last index holds the root. For root > panel > this actor, ancestors is
				// [panel, root], so the capture phase visits root and then panel.
				for (int i = ancestors.size - 1; i >= 0; i--) {
					Group currentTarget = (Group)ancestorsArray[i];
					currentTarget.notify(event, true);
					// Stopping during capture means neither the target nor any listener further
					// down sees the event.
					if (event.isStopped()) return event.isCancelled();
				}

				// Notify the target capture listeners.
				notify(event, true);
				if (event.isStopped()) return event.isCancelled();

				// Notify the target listeners.
				notify(event, false);
				// An event that does not bubble ends after the target's own listeners, and the
				// parents' normal listeners never see it.
				if (!event.getBubbles()) return event.isCancelled();
				if (event.isStopped()) return event.isCancelled();

				// Notify all parent listeners, starting at the target. Children may stop an event before ancestors receive it.
				for (int i = 0, n = ancestors.size; i < n; i++) {
					Group currentTarget = (Group)ancestorsArray[i];
					currentTarget.notify(event, false);
					if (event.isStopped()) return event.isCancelled();
				}
				return event.isCancelled();
			} finally {
				// Clearing before freeing drops the pooled array's references to the groups.
				ancestors.clear();
				Pools.free(ancestors);
			}
		}

		@Override
		public boolean notify (Event event, boolean capture) {
			if (event.getTarget() == null) throw new IllegalArgumentException("The event target cannot be null.");

			DelayedRemovalArray<EventListener> listeners = capture ? getCaptureListeners() : getListeners();
			// With no listeners the event is left untouched, and its listener actor and capture
			// flag keep their previous values.
			if (listeners.size == 0) return event.isCancelled();

			event.setListenerActor(this);
			event.setCapture(capture);
			if (event.getStage() == null) event.setStage(getStage());

			// begin and end make the DelayedRemovalArray postpone removals until end, so a
			// listener that removes itself does not shift the indices. n is read once, so
			// listeners added during the loop are not called this time.
			listeners.begin();
			for (int i = 0, n = listeners.size; i < n; i++) {
				EventListener listener = listeners.get(i);
				// The loop never checks isStopped, so every listener in this list runs. Stopping
				// only takes effect in fire, between listener lists.
				if (listener.handle(event)) {
					event.handle();
					if (event instanceof InputEvent) {
						InputEvent inputEvent = (InputEvent)event;
						// A handled touchDown gives this listener touch focus for that pointer and
						// button, so the pointer's later drag and up events go straight to it.
						if (inputEvent.getType() == InputEvent.Type.touchDown) {
							event.getStage().addTouchFocus(listener, this, inputEvent.getTarget(), inputEvent.getPointer(),
									inputEvent.getButton());
						}
					}
				}
			}
			listeners.end();

			return event.isCancelled();
		}
		
	}
	
	@Override
	public void init() {
		// The background image goes on the bottom layer, under everything else added here.
		GameStage.addActor(new Image(Tools.getImage(1)), GameLayer.bottom);
		// Particle systems are built by id and not stored. Any setup they need happens inside
		// their constructors.
		new GParticleSystem(26);
		new GParticleSystem(32);
		new GParticleSystem(33);
		new GParticleSystem(34);
		new GParticleSystem(29);
		new GParticleSystem(30);
		new GParticleSystem(25);
		
		new GParticleSystem(31, 1, 5);
		new GParticleSystem(38, 1, 5);
		// This replaces the field's initial RuleGroup. The new one is positioned but not added to
		// the stage here.
		group = new RuleGroup();
		
		group.setPosition(200, 200);
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		wealthGroup.intiUI();
		wealthGroup.setPosition(50, 8);
		GameStage.addActor(wealthGroup, GameLayer.ui);
		
		SlideGrop<AlienItem> slide = new SlideGrop<AlienItem>();
		slide.initUI();
		slide.setPosition(500, 50);
		Array<AlienItem> items = new Array<AlienItem>();
		AlienItem alien ;
		// Builds five items with initUI(0) through initUI(4). Selecting index 2 picks the middle
		// one.
		for (int i = 0; i < 5; i++) {
			alien = new AlienItem();
			alien.initUI(i);
			items.add(alien);
		}
		slide.add(items);
		
		slide.debug();
		slide.setSelectedIndex(2, true);
		
		LockUI uI = LockUI.getLockUI();
		uI.initUI();
		// SelectButton is an inner class of LockUI, so it is built through the uI instance with
		// uI.new.
		LockUI.SelectButton selectButton = uI.new SelectButton(5, null);
		selectButton.setPosition(200, 200);
		selectButton.setGrid(0);
		selectButton.setColor(Color.RED);
		
		StoreUI storeUI = StoreUI.getStoreUI();
		storeUI.initUI(0);
		// Collects 13 Receive entries in three batches of 5, 5 and 3 before handing them to the
		// ReceiveGroup.
		Array<Receive> array = new Array<Receive>();
		Receive receive ;
		receive = PopUp.ChaoRenDaLiBao();
		array.addAll(receive,PopUp.ZhanliChongCiLiBao(),PopUp.passRank(0, 123),PopUp.XianShiDaBaoXiang(),PopUp.TiYanDiJa(null));
		array.addAll(PopUp.ZhaoHuanDiJa(null),PopUp.ZhaoHuanMengBiYouSi(null),PopUp.ZhaoHuanX(null),PopUp.battlefieldBox(456),PopUp.ZuanSiDaBaoXiang());
		array.addAll(PopUp.ShuijingBaoXiang(),PopUp.XinShouBaoXiang(null),PopUp.JinBiDaBaoXiang());
		
		// This local named group hides the RuleGroup field for the rest of init, so the null check
		// below tests this ReceiveGroup, not the field.
		ReceiveGroup group = ReceiveGroup.receiveGroup();
		group.initUI();
		group.addReceive(array);
		
		Image mianban = new Image(Tools.getImage(194));
		TextureActor btn = new TextureActor(Tools.getImage(193));
		btn.setY(100f);
		btn.debug();
		mianban.debug();
		
		ExitPanel.getExitPanel().initUI();
		TowSure towSure = TowSure.getTowSure();
		towSure.initUI(0, null);
		GameStage.addToLayer(GameLayer.top, towSure);
		GameLogic.setRank(5);
		new Revive().initUI();
		if (group == null) {
			// The move button's three images are passed in one constructor call, and its listener
			// only logs stop, single-direction and double-direction input.
			MoveButton moveButton = new MoveButton(Tools.getImage(412), Tools.getImage(413), Tools.getImage(411));
			
			moveButton.setPosition(550, 360);
			moveButton.setButtonListener(new DirButtonListener() {
				
				@Override
				public void stop(InputEvent event, float x, float y) {
					Gdx.app.log("GDX_LOG", "UIScreen.init().new DirButtonListener() {...}.stop()");
				}
				
				@Override
				public void direction(InputEvent event, float x, float y,
						int direction) {
					Gdx.app.log("GDX_LOG", "UIScreen.init().new DirButtonListener() {...}.direction()");
				}

				@Override
				public void doubleDirection(InputEvent event, float x,
						float y, int direction) {
					Gdx.app.log("GDX_LOG", "UIScreen.init().new DirButtonListener() {...}.doubleDirection()");
				}
			});
			
			// The TeachShape is built at 645, 424 with size 130 by 130, but its hit bounds are
			// narrowed to 80 by 80 from its origin.
			final TeachShape shape = TeachShape.teachShape(645, 424, 130, 130);
			
			shape.setHitBounds(0, 0, 80, 80);
			
			shape.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.log("GDX", "UIScreen.init().new ClickListener() {...}.clicked()");
				}
			});
			shape.setCircleListener(new TouchListener() {
				@Override
				public void tap(InputEvent event, float x, float y,
						int count, int button, int pointerId) {
					// Only a double tap triggers this; single taps fall through and do nothing
					// here.
					if(count==2){
						// postRunnable delays the synthetic touches to the next frame on the
						// render thread, after the shape below has been disabled and removed. This
						// lets the touches reach whatever lies under it at GScreen.getX and getY.
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {
								// Sends down, up, down on pointer 0 and button 0. This is one full
								// tap followed by a press that stays held.
								GameStage.getStage().touchDown(GScreen.getX(), GScreen.getY(), 0, 0);
								GameStage.getStage().touchUp(GScreen.getX(), GScreen.getY(),0, 0);
								GameStage.getStage().touchDown(GScreen.getX(), GScreen.getY(),0, 0);
							}
						});
						
						// Touch is disabled and the event cancelled before remove, so this input
						// goes no further and the shape takes no more touches while it is being
						// removed.
						shape.setTouchable(Touchable.disabled);
						event.cancel();
						shape.remove();
					}
				}
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.error("GDX", "UIScreen.init().new TouchListener() {...}.clicked()");
				}
			});
			Group animation = Teaching.getTeaching().tip("点击“进入关卡”，开启宇宙卫队的冒险之旅吧!点击左右箭头可以控制角色移动哦~");
			animation.setPosition(50, 60);
			// The tip group is added as a child of the shape, so it is removed together with the
			// shape after a double tap.
			shape.addActor(animation);
			
			GameAssist.addParticle(38, shape,shape.getTx(), shape.getTy(), true);
			
			// The move button and the shape both go on the max layer, above the other UI.
			GameStage.addToLayer(GameLayer.max, moveButton,shape);
			new Rule().setShowPostion(200, 200);		
		}
		
	}
	
	public void expUp(){
		for (int i = 0; i < 3; i++) {
			// Indexes 0 to 2, so GameData.getExpBooks must hold at least three entries. Each of
			// them gets 2 added.
			GameData.getExpBooks().get(i).addNumber(2);
		}
		WealthGroup.getWealthGroup().addDiamondNum(1000);
		ExpUp expUp = ExpUp.getExpUp();
		expUp.initUI(4);
		GameStage.addToLayer(GameLayer.sprite, expUp);
	}

	protected void button() {
		// Takes two images for its states. The third image is added as a child overlay placed 117
		// units to the right.
		TouchButton touchButton = new TouchButton(Tools.getImage(477),Tools.getImage(478));
		touchButton.setPosition(200, 200);
		
		TextureActor layer = (new TextureActor(Tools.getImage(476)));
		layer.setPosition(117, 0);
		touchButton.addActor(layer);
		touchButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				int count = getTapCount();
				if(count > 1){
				}
			}
			
		});
		
		GameStage.addActor(touchButton,GameLayer.top);
		
		// The new RuleGroup targets the button and becomes the group that the H and S keys act on.
		group = new RuleGroup();
		group.setTarget(touchButton);
		GameStage.addToLayer(GameLayer.max, group);
	}

	protected void killButton() {
		KillButton killButton = new KillButton(Tools.getImage(457), Tools.getImage(456));
		killButton.setPosition(200, 200);
		GameStage.addToLayer(GameLayer.top, killButton);
		
	}
	
	protected void sound() {
		GSound.playSound("win.ogg");
		
	}
	protected void gold() {
		// Runs the same path as the A key in gKeyDown, but uses CHBezierToAction.obtain instead of
		// action with linear interpolation, and also draws guide lines.
		FreeActor gold = FreeActor.createTextureActor(Tools.getImage(450));
		gold.setPosition(40, 320);
		gold.setScale(0.6f);
		gold.debug();
		final Vector2 start01 = new Vector2(95f, 200f);
		final Vector2 end01 = new Vector2(140f, 320f);
		final Vector2 start02 = new Vector2(150f, 240f);
		final Vector2 end02 = new Vector2(175f, 320f);
		// A libGDX Bezier built from two points is a straight segment. bezier01 runs from 95,200
		// to 140,320, and bezier02 from 150,240 to 175,320.
		Bezier<Vector2> bezier01 = new Bezier<Vector2>(start01,end01);
		Bezier<Vector2> bezier02 = new Bezier<Vector2>(start02, end02);
		// The two moves take 0.7 and 0.5 seconds, 1.2 seconds in all, before
		// CustomActions.FreeActor runs last in the sequence.
		gold.addAction(Actions.sequence(
		 CHBezierToAction.obtain(bezier01, .7f),
		 CHBezierToAction.obtain(bezier02, .5f)
		 ,CustomActions.FreeActor()
				));
		// The lines trace the start position 40,320 and every control point in order, including
		// the jump from end01 to start02 between the two curves.
		new GShapeSprite().createLine(40, 320, start01.x, start01.y);
		new GShapeSprite().createLine(start01.x, start01.y, end01.x, end01.y);
		new GShapeSprite().createLine(end01.x, end01.y, start02.x, start02.y);
		new GShapeSprite().createLine(start02.x, start02.y, end02.x, end02.y);
		GameStage.addToLayer(GameLayer.map, gold);
	}

	protected void gdxButton() {
		// Built with scene2d's own Button from up and down drawables, with the same images and
		// overlay as button(), for comparison.
		TextureRegionDrawable up = new TextureRegionDrawable(Tools.getImage(477)),
				down = new TextureRegionDrawable(Tools.getImage(478));
		com.badlogic.gdx.scenes.scene2d.ui.Button button = 
				new com.badlogic.gdx.scenes.scene2d.ui.Button(up, down);
		button.setPosition(200, 200);
		
		TextureActor layer = (new TextureActor(Tools.getImage(476)));
		layer.setPosition(117, 0);
		button.addActor(layer);
		GameStage.addActor(button, GameLayer.top);
		button.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				int count = getTapCount();
				// getTapCount counts quick taps in a row, so only a first click is logged and
				// double clicks are ignored.
				if(count <= 1){
					Gdx.app.error("GDX", "UIScreen.init().new ClickListener() {...}.clicked()" + getTapCount());
				}
			}
			
		});
	}

	public void skill(){
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.transform(0);
		// The close callback is empty, so closing runs no extra work here.
		skillUpUI.setClose(new Runnable() {
			
			@Override
			public void run() {}
		});
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
		
	}
	
	

	protected void setUp() {
		// setUp, gamesuccess, gamefailure and gameAlienUp each build a panel and hand it to
		// addTest, which wraps it in a new RuleGroup on the max layer.
		SetUp setUp = new SetUp();
		setUp.initUI(false);
		addTest(setUp);
	}
	
	
	protected void gamesuccess() {
		GameSuccess back = new GameSuccess();
		back.setInfo(1, 100, 20);
		back.setNumber(60, 120);
		back.setComplete(true, false);
		back.initUI();
		addTest(back);
	}

	protected void gamefailure() {
		GameFailure failure = new GameFailure();
		failure.initUI();
		addTest(failure);
	}
	
	protected void gameAlienUp() {
		GameAlienUp gameAlienUp = GameAlienUp.getGameAlienUp();
		gameAlienUp.initUI();
		addTest(gameAlienUp);
	}

	public void wealth(){
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		// The number sprite is named "diamondNum", and the AddWealth row built from it is then
		// wrapped by a RuleGroup.
		GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(326), 1234, -2, (byte)3);
		numSprite.setName("diamondNum");
		numSprite.setWidth(numSprite.getWidth());
		
		WealthGroup.AddWealth family = wealthGroup.new AddWealth(Tools.getImage(324), numSprite, 33);
		
		group = new RuleGroup();
		// The RuleGroup copies the row's size and sits at 50,10, over the spot where init places
		// the WealthGroup, 50,8.
		group.setSize(family.getWidth(), family.getHeight());
		group.setPosition(50, 10);
		group.setTargetGroup(family);
		GameStage.addToLayer(GameLayer.max, group);
	}

	public void slideGroup() {
		SlideGrop<TextureActor> slide = new SlideGrop<TextureActor>();
		slide.initUI();
		slide.setPosition(100, 100);
		Array<TextureActor> items = new Array<TextureActor>();
		TextureActor item ;
		for (int i = 0; i < 5; i++) {
			// Item images come from A.getAlienBodyResId(0..4), and names run "0actor" to "4actor".
			// initUI runs before add, the opposite order from slideRound.
			item = new TextureActor(Tools.getImage(A.getAlienBodyResId(i)));
			item.setName(i+"actor");
			items.add(item);
		}
		slide.add(items);
		slide.debug();
		slide.setSelectedIndex(2, true);
		GameStage.addToLayer(GameLayer.max, slide);
	}

	public void slideRound() {
		Array<TextureActor> array = new Array<TextureActor>(5);
		TextureActor actor ;
		for (int i = 0; i < 5; i++) {
			// Uses image ids 313 to 317 in a row, named "::::_id=0" to "::::_id=4".
			actor = new TextureActor(Tools.getImage(313+i));
			actor.setName("::::_id="+i);
			array.add(actor);
		}
		
		SlideRound<TextureActor> slide = new SlideRound<TextureActor>(400, 100);
		slide.setSize(240, 80);
		
		// The clip rectangle matches the 240 by 80 size, so items outside that box are not drawn.
		slide.setClip(0, 0, 240, 80);
		slide.add(array);
		slide.initUI();
		slide.debug();
		slide.setPosition(200, 100);
		// After a 2 second delay the action runs an empty Runnable, so it has no visible effect.
		slide.addAction(Actions.delay(2f, Actions.run(new Runnable() {
			@Override
			public void run() {
			}
		})));
		GameStage.addToLayer(GameLayer.max, slide);
	}

	
	/**
	 * Wraps a single actor with setTarget. addTest below uses setTargetGroup for Group panels.
	 * Both replace the group field.
	 */
	protected void addTarget(Actor actor) {
		group = new RuleGroup();
		group.setTarget(actor);
		GameStage.addToLayer(GameLayer.max, group);
	}
	protected void addTest(Group actor) {
		group = new RuleGroup();
		group.setTargetGroup(actor);
		GameStage.addToLayer(GameLayer.max, group);
	}

	@Override
	public boolean gKeyDown(int keycode) {
		switch (keycode) {
		
		case Keys.H: group.setDebug(false, true);break;
		
		case Keys.S: group.debugAll();break;
			
		case Keys.D: GameAssist.tip(0, 1234, 400, 160) ;break;
		
		case Keys.C: GameAssist.tip("这个是自定义提示，我就看看能用多长", 400, 160) ;break;
		
		case Keys.B: GameAssist.tip(Tools.getImage(486), 400, 160) ;break;
		
		// Flies a coin along the same two linear segments as gold(), with linear interpolation and
		// no guide lines.
		case Keys.A:	
			FreeActor tEFreeActor = FreeActor.createTextureActor(Tools.getImage(450));
			tEFreeActor.setPosition(40, 320);
			tEFreeActor.setScale(0.6f);
			tEFreeActor.debug();
			
			final Vector2 start01 = new Vector2(95f, 200f);
			final Vector2 end01 = new Vector2(140f, 320f);
			final Vector2 start02 = new Vector2(150f, 240f);
			final Vector2 end02 = new Vector2(175f, 320f);
			Bezier<Vector2> bezier01 = new Bezier<Vector2>(start01,end01);
			Bezier<Vector2> bezier02 = new Bezier<Vector2>(start02, end02);
			tEFreeActor.addAction(Actions.sequence(
					CHBezierToAction.action(bezier01, .7f, Interpolation.linear),
					CHBezierToAction.action(bezier02, .5f, Interpolation.linear)
					,CustomActions.FreeActor()
					));
			GameStage.addToLayer(GameLayer.map, tEFreeActor);
			break;
	
		
		}
		
		// Every key, whether handled above or not, also goes to the superclass, and its return
		// value is what this method returns.
		return super.gKeyDown(keycode);
	}
	
}
