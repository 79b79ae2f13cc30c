/*
 * Builds a single shared activity entry: a round button that, when tapped, lifts itself out of its
 * host group onto the UI layer, lays a full-screen tap catcher behind itself and slides out a
 * strip of up to four shortcut buttons. The inner ActionGroup runs the open and close animations,
 * guards them with its isRun and isOpen flags, and reports each finish back through RunListener.
 * startOver arms the catcher so a tap anywhere closes the strip, and endOver puts the entry back
 * under its host at the stored offset. init must run before use, and setButtonParent must run
 * before the first toggle.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.Bulletin;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.gameLogic.ui.NewYear;
import com.selrelio.gameLogic.ui.Recharge;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/** @desc 活动入口 */
public class Activitys extends Group implements RunListener{
	/** 按钮的父类 */
	private Group buttonParent;
	/** 按钮的坐标 */
	private float childX,childY;
	
	/**
	 * Lazily created by getActivitys; init rebuilds the children on each call but the instance
	 * stays the same.
	 */
	private static Activitys activitys;

	/**
	 * Empty actor that draws nothing and serves only as a tap catcher; its size is 0 while closed
	 * and the full game size while open.
	 */
	private Actor bg;

	private GroupButton huodongButton;

	ActionGroup actionGroup;
	
	private Activitys(){
		setSize(80, 80);
	}
	
	public static Activitys getActivitys(){
		if(activitys==null){
			activitys = new Activitys();
		}
		return activitys;
	}
	
	/**
	 * Shrinking to 0 by 0 leaves nothing to hit, and clearing listeners drops the close handler
	 * added by startOver, so the next open adds exactly one.
	 */
	private void hideBg(){
		bg.setSize(0, 0);
		bg.clearListeners();
	}

	private void showBg() {
		// While open, this group sits on the UI layer at the host position plus the offset, so
		// negating that sum puts bg at the screen origin; e.g. a host at (20,100) with offset
		// (0,0) puts bg at (-20,-100).
		bg.setPosition(-(buttonParent.getX()+childX), -(buttonParent.getY()+childY));
		bg.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
	}

	@Override
	public void endOver() {
		// Under the host again, the position returns to the plain offset; Group.addActor removes
		// this from its current parent first.
		setPosition(childX, childY);
		buttonParent.addActor(this);
		hideBg();
		Util.pageRemove();
	}
	
	public void init(){
		clear();
		
		bg = new Actor();
		addActor(bg);
		
		actionGroup = new ActionGroup();
		actionGroup.setY(7);
		actionGroup.init();
		actionGroup.setListener(this);
		
		addActor(actionGroup);
		
		huodongButton = new GroupButton(Tools.getImage(331), 1.1f, 1.0f);
		addActor(huodongButton);
		
		GameAssist.addButtonParticle(20, huodongButton);
		
		huodongButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the second and later taps of a quick multi-tap, so one burst toggles
				// once.
				if (getTapCount()>1) {
					return;
				}
				// Checking here keeps onAndOff from calling pageAdd while a close is still
				// running, which would leave a pageAdd with no matching pageRemove.
				if (!actionGroup.isRun) {
					onAndOff();
				}
			}
		});
	}
	
	@Override
	public void onAndOff() {
		MS.playButton();
		if (actionGroup.isOpen) {
			actionGroup.close();
		}
		else {
			// Paired with pageRemove in endOver, which runs only after a completed close.
			Util.pageAdd();
			// The host position plus the stored offset becomes this group's position on the UI
			// layer.
			setPosition(buttonParent.getX()+childX, buttonParent.getY()+childY);
			showBg();
			actionGroup.open();
			GameStage.addToLayer(GameLayer.ui, this);
		}
	}
	
	public void setButtonParent(Group buttonParent, float childX, float childY) {
		this.buttonParent = buttonParent;
		this.childX = childX;
		this.childY = childY;
		setPosition(childX, childY);
	}

	@Override
	public void startOver() {
		// Registered only once the open animation ends, so a tap during opening does not close the
		// strip; hideBg removes it again.
		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()>1) {
					return;
				}
				MS.playButton();
				actionGroup.close();
			}
		});
	}
	
	/**
	 * Horizontal strip made of a nine-patch background that stretches from 80 to 400 wide, a row
	 * of shortcut buttons and an arrow that rides the background's right edge.
	 */
	public class ActionGroup extends Group {
		/** 动作是否正在运行 */
		private boolean isRun = false;
		/** 是否是打开状态 */
		private boolean isOpen = false;
		
		private RunListener listener;

		private NinePatchActor ninePatchActor;

		private TextureActor arrow;
		
		/**
		 * Initial capacity 4 matches the length of IMG_INDEXS.
		 */
		private Array<TextureButton> buttons = new Array<TextureButton>(4);
		
		/** 开启关闭的运行间隔 */
		private final float interval = 0.1f;
		
		/** 各按钮的大小 */
		private final float buttonWidth = 40;
		
		private final int ID_JIZI = 0;		//集字
		private final int ID_CHOUJIANG = 1;		//抽奖
		private final int ID_CHONGZHI = 2;		//充值
		private final int ID_GONGGAO = 3;		//公告
		
		/**
		 * Image indexes for the buttons in the order of the ID_ constants; position i here is also
		 * the id passed to click.
		 */
		private final int[] IMG_INDEXS = {
				291,
				296,
				196,
				230,
		};
		
		public ActionGroup() {
		}
		
		/** 按钮被点击了 */
		private void click(int id) {
			switch (id) {
			case ID_JIZI:
				NewYear newYear = NewYear.getNewYear();
				newYear.initUI();
				GameStage.addToLayer(GameLayer.ui, newYear);
				break;
			case ID_CHOUJIANG:
				Luckdraw luckdraw = Luckdraw.getLuckdraw();
				luckdraw.addPressMask();
				luckdraw.addCLose();
				GameStage.addToLayer(GameLayer.ui, luckdraw);
				break;
			case ID_CHONGZHI:
				Recharge recharge = Recharge.getRecharge();
				recharge.initUI();
				GameStage.addToLayer(GameLayer.ui,recharge);
				break;
			case ID_GONGGAO:
				Bulletin bulletin = Bulletin.getBulletin();
				bulletin.init();
				GameStage.addToLayer(GameLayer.ui,bulletin);
				break;
			default:
				break;
			}
			
			Gdx.app.error("GDX", "Activitys.ActionGroup.click()==="+id);
		}
		
		private ClickListener clickListener(final int id){
			return new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount()>1) {
						return;
					}
					MS.playButton();
					click(id);
					// Any shortcut tap also folds the strip, which in turn runs end and endOver.
					close();
				}
			};
		}
		
		/** 关闭按钮组 */
		private void close() {
			if (!isRun && isOpen) {
				isRun = true;
				
				ninePatchActor.addAction(Actions.sequence(
						sizeTo(80, 0.4f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// end runs before hide, so listeners see the closed state while
								// the nine-patch is still at width 80.
								end();
							}
						}), Actions.hide()));
				
				// Button i-1 slides back to x 10 over i times 0.1 s, so the outermost of four
				// takes 0.4 s, the same as the background shrink.
				for (int i=buttons.size; i>=1; i--) {
					buttons.get(i-1).addAction(
							Actions.sequence(moveTo(10, i*interval), Actions.hide()));
				}
			}
		}
		
		private void end() {
			arrow.setScaleX(1.0f);
			isRun = false;
			isOpen = false;
			if (listener!=null) {
				listener.endOver();
			}
		}
		
		/** 打开按钮组 */
		private void open() {
			if (!isRun && !isOpen) {
				isRun = true;
				
				ninePatchActor.addAction(Actions.sequence(
						Actions.show(),
						sizeTo(400, 0.4f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								start();
							}
						})));
				
				// Delay (size-i)*0.1 plus duration i*0.1 always totals size*0.1, so every button
				// lands together; with four, button 0 waits 0.3 s and moves to 78 in 0.1 s, while
				// button 3 starts at once and reaches 312 in 0.4 s.
				for (int i=buttons.size; i>=1; i--) {
					buttons.get(i-1).addAction(
							Actions.delay((buttons.size-i)*interval,
								Actions.sequence(Actions.show(), moveTo(i*78, i*interval))));
				}
			}
		}
		
		private void start() {
			// The mirrored arrow marks the open state; end restores scale 1.
			arrow.setScaleX(-1);
			isRun = false;
			isOpen = true;
			if (listener!=null) {
				listener.startOver();
			}
		}
		
		public void init() {
			clear();
			
			setSize(90, 68);
			
			NinePatch ninePatch = NinePatchActor.creatNinePatch(
					new TextureRegion(Tools.getImage(231)), 
					10, 10, 8, 8);
			ninePatchActor = new NinePatchActor(
					ninePatch, 14, 14, 80, 40);
			addActor(ninePatchActor);
			ninePatchActor.setVisible(false);

			for (int i=0; i<IMG_INDEXS.length; i++) {
				// Without an SDK only the first button, index 0, is built.
				if (GMessage.isNosdk()&&i>0) break;
				TextureButton button = new TextureButton(Tools.getImage(IMG_INDEXS[i]), 1.1f);
				button.setX(10);
				button.setVisible(false);
				button.addListener(clickListener(i));
				addActor(button);
				buttons.add(button);
			}
			
			arrow = new TextureActor(Tools.getImage(321)) {
				@Override
				public void act(float delta) {
					// Only while an animation runs does the arrow follow the background's right
					// edge, 10 pixels in.
					if (isRun) {
						setX(ninePatchActor.getWidth()-10);
					}
				}
			};
			arrow.setPosition(70, 20);
			arrow.setOrigin(Align.center);
			arrow.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (getTapCount()>1) {
						return false;
					}
					// The arrow toggles through the same listener path as the main button, and
					// only between animations.
					if (listener!=null && !isRun) {
						listener.onAndOff();
					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			addActor(arrow);
		}
	
		protected Action moveTo(float x) {
			return Actions.moveTo(x, 0, 0.1f);
		}
		
		protected Action moveTo(float x, float duration) {
			return Actions.moveTo(x, 0, duration);
		}
		
		public void setListener(RunListener listener) {
			this.listener = listener;
		}
		
		protected Action sizeTo(float width, float duration) {
			// Height stays at buttonWidth, 40, so only the width animates.
			return Actions.sizeTo(width, buttonWidth, duration);
		}
		
		protected Action sizeTo(float width, float heigth, float duration) {
			return Actions.sizeTo(width, heigth, duration);
		}
	}
}
