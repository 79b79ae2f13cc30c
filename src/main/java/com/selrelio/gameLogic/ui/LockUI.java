/*
 * Builds and drives a singleton popup for five lockable boards. Each board is a chain of dots
 * joined by lines, and a row of select buttons switches between boards. A charge button, a
 * purchase button and six attribute totals sit beside them. initUI registers the LockPresenter and
 * hands it this view. create rebuilds the frame and calls presenter.updateView, and the public
 * methods that take LockData fill or refresh the panel. selectGrid and isRun tie buttons, boards
 * and the charge button together. One eyeletCircle particle is moved between dots to mark
 * progress.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GTools;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SelectChapter;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.LockPresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;

public class LockUI extends UIGroup implements Contract.ILockView {
	/**
	 * Created on the first getLockUI call and reused afterwards, so create and onCreateView
	 * rebuild children on an instance that keeps its field values.
	 */
	private static LockUI lockUI = null;
	/**
	 * Board currently shown. changeGrid returns early when asked for this same value, but
	 * addSelectButton and each Display constructor already apply the grid themselves, so an
	 * initial equal value still shows the right board.
	 */
	private int selectGrid;
	private LockData data;
	private Group panel;
	private LockPresenter presenter = new LockPresenter();
	private Array<SelectButton> buttons = new Array<SelectButton>(5);
	private Array<Display> displays = new Array<Display>(5);
	private Array<GNumSprite> attributeNums = new Array<GNumSprite>(5);
	/**
	 * One listener shared by all five SelectButtons: unlocked buttons call change, locked ones
	 * call unlock, which only shows a tip.
	 */
	private lockListener listener = new lockListener() {
		@Override
		public void change(int grid) {
			MS.playButton();
			changeGrid(grid);
		}

		@Override
		public void unlock(int grid) {
			GameAssist.tip("未解锁", 424, 160);
		}
	};
	private Wealth wealth;
	private GNumSprite allCX;
	private GNumSprite needCX;
	private GameParticle eyeletCircle;// 命盘中点_光圈特效
	/**
	 * Used by Display.setCurrent to spawn a burst at the dot that was just lit.
	 */
	private GParticleSystem firstPassGPS;
	// 是否正在变化（不能显示）
	private boolean isRun;
	/**
	 * Added to a Spot's coordinates to move from a 56x56 Dot's lower-left corner toward its
	 * centre, for lines and particle positions.
	 */
	private final int offsetX = 29;
	private final int offsetY = 29;

	// 单例
	private LockUI() {
		super();
	}

	// 添加属性框
	private void addAttribute() {
		TextureActor attributeBg = new TextureActor(Tools.getImage(232));
		attributeBg.setName("attributeBg");
		attributeBg.setPosition(495, 65);
		panel.addActor(attributeBg);

		attributeNums.clear();
		GNumSprite numSprite;
		// Six rows, 36 pixels apart from y=123. Index i names the row through AttriEnum.get(i), in
		// the same order that value() uses in its switch.
		for (int i = 0; i < 6; i++) {
			numSprite = GNumSprite.getNumSprite(Tools.getImage(234),
					360, "%", -4, (byte) 3);
			numSprite.setName(AttriEnum.get(i).getAttriName());
			numSprite.setPosition(678, 36 * i + 123);
			numSprite.setWidth(numSprite.getWidth());
			panel.addActor(numSprite);
			attributeNums.add(numSprite);
		}
	}

	// 添加充能金娃娃
	private void addCharged() {
		TextureActor chargedBg = new TextureActor(Tools.getImage(239));
		chargedBg.setName("chargedBg");
		chargedBg.setPosition(35, 350);
		panel.addActor(chargedBg);

		// The numbers given here are overwritten by onUpdateView and the add methods.
		allCX = GNumSprite.getNumSprite(Tools.getImage(240), 54321, -4,
				(byte) 0);
		allCX.setName("allCX");
		allCX.setPosition(112, 352);
		allCX.setWidth(allCX.getWidth());
		panel.addActor(allCX);

		needCX = GNumSprite.getNumSprite(Tools.getImage(240), 12345, -4,
				(byte) 0);
		needCX.setName("needCX");
		needCX.setPosition(315, 352);
		needCX.setWidth(needCX.getWidth());
		panel.addActor(needCX);

		GroupButton button = new GroupButton();
		TextureActor btnBg = new TextureActor(Tools.getImage(236));
		btnBg.setScale(0.7f);
		button.changeBg(btnBg);
		button.setName("addButton");
		button.setScaleValue(1.1f);
		button.setPosition(178, 349);
		// The button is only put on the panel when isNosdk() is false, but its listener is
		// attached in both cases.
		if (!GMessage.isNosdk()) {
			panel.addActor(button);
		}
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Tap counts above one are ignored, so a double tap opens the popup only once.
				if (getTapCount() <= 1) {
					MS.playBuyButton();
					ReceiveGroup.showGif(PopUp.ShuijingBaoXiang());
				}
			}
		});

		TouchButton chargedButton = new TouchButton(Tools.getImage(237),
				Tools.getImage(238));
		chargedButton.setName("chargedButton");
		chargedButton.setPosition(380, 348);
		TextureActor text = new TextureActor(Tools.getImage(288));
		text.setPosition(78, -3);
		chargedButton.addActor(text);
		panel.addActor(chargedButton);
		chargedButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Blocks a new charge until the board switch scheduled by the previous animated
				// onCurrentSpot has run.
				if (!isRun) {
					MS.playButton();
					presenter.charged(selectGrid);
				}
			}
		});

	}

	// 添加命盘
	private void addDisplay() {
		TextureActor starBg = new TextureActor(Tools.getImage(241));
		starBg.setName("starBg");
		starBg.setPosition(42, 155);
		panel.addActor(starBg);

		displays.clear();
		// Five boards stacked at the same position. show keeps only the one whose id equals the
		// selected grid visible.
		for (int i = 0; i <= 4; i++) {
			Display display = new Display(i, data, EntityData.getLockSpotArray(i));
			display.setName("display" + i);
			display.setPosition(42, 155);
			displays.add(display);
			panel.addActor(display);
		}
	}

	// 添加选择按钮(含图标)
	private void addSelectButton(int grid) {
		SelectButton button;
		buttons.clear();
		for (int i = 0; i <= 4; i++) {
			// Icons use image ids 250 to 254, one per grid. The matching lock images 255 to 259
			// are picked inside SelectButton.
			button = new SelectButton(i, Tools.getImage(i + 250));
			button.setName("selectButton" + i);
			// setGrid must come before select, because select(int) only changes the background of
			// unlocked buttons.
			button.setGrid(grid);
			button.setListener(listener);
			// Buttons are 85 pixels apart, giving x = 32, 117, 202, 287 and 372.
			button.setPosition(i * 85 + 32, 75);
			button.select(grid);
			panel.addActor(button);
			buttons.add(button);
		}
	}

	// return false表示view无变化
	private boolean changeGrid(int selectGrid) {
		// Cleared before the equality test, so the delayed call from onCurrentSpot ends the busy
		// state even when the grid does not change.
		isRun = false;
		if (selectGrid == this.selectGrid) {
			Gdx.app.debug("GDX", "LockUI.changeGrid() 已经是当前,选择 " + selectGrid);
			return false;
		}
		this.selectGrid = selectGrid;
		Gdx.app.debug("GDX", "LockUI.changeGrid() 选择了 " + selectGrid);
		for (int i = 0; i < buttons.size; i++) {
			buttons.get(i).select(selectGrid);
		}
		for (int i = 0; i < displays.size; i++) {
			displays.get(i).show(selectGrid);
		}
		return true;
	}

	public static LockUI getLockUI() {
		if (lockUI == null) {
			lockUI = new LockUI();
		}
		return lockUI;
	}

	/**
	 * An index of -1 means the previous board is full, so the effect goes to dot 6 of grid-1. For
	 * example, grid 2 with -1 targets displays[1] at dot 6. Grid 0 has no previous board, so
	 * nothing is placed.
	 */
	private void updateEffect(int grid, int index, boolean isAction) {
		if (index == -1) {// 亮满
			if (grid == 0) {
				return;
			}
			displays.get(grid - 1).setCurrent(eyeletCircle, 6, isAction);
		} else {// 亮到当前点
			displays.get(grid).setCurrent(eyeletCircle, index, isAction);
		}
	}

	@Override
	protected void close() {
		// pageRemove undoes the pageAdd done in create. data is dropped, so only a later
		// onCreateView or another data callback restores it.
		data = null;
		super.close();
		remove();
		Util.pageRemove();// 去掉半透明背景
		// Only at this teaching step is the main UI made visible again on close.
		if (Teaching.getGroudId() == 8 && Teaching.getChildId() == 25) {
			MainUI.getMainUI().setVisible(true);
		}
	}

	@Override
	public void create() {
		// clear() removes the children of a previous opening, because the same instance is reused.
		clear();
		Util.pageAdd();// 半透明背景
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		Image bg = new Image(Tools.getImage(1));
		addActor(bg);

		panel = new Group();
		panel.setSize(770, 430);
		panel.setPosition(40, 50);
		addActor(panel);

		NinePatchActor npa = GameAssist.creatNinePatch(770, 430);
		panel.addActor(npa);

		TextureActor kline = new TextureActor(Tools.getImage(233));
		kline.setPosition(490, 45);
		kline.setHeight(260);
		panel.addActor(kline);
		// Runs after panel exists, because the add* helpers used by onCreateView all add their
		// actors to panel.
		presenter.updateView();

		TextureButton close = GameAssist.getAllClose();
		// Puts the close button 50 pixels in from the panel's right edge, at x = 720.
		close.setPosition(770 - 50, 15);
		panel.addActor(close);
		close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				LockUI.this.close();
			}
		});

		// 提示
		TextureActor tip = new TextureActor(Tools.getImage(260));
		tip.setPosition(tip.getWidth() / 2 - 40, 15);
		panel.addActor(tip);
	}

	public void initUI() {
		// Registers the presenter with UIGroup and gives it this view. The presenter is used by
		// create and by the charge button.
		addPresenters(presenter);
		presenter.init(this);
	}

	public void onCreateView(LockData data) {
		this.data = data;
		// Created once per onCreateView and hidden until updateEffect attaches it to a dot.
		eyeletCircle = GameAssist.getParticleSystem(30).create(29, 29);
		eyeletCircle.setVisible(false);
		firstPassGPS = GameAssist.getParticleSystem(29);
		int grid = data.getGrid();
		int index = data.getIndex();

		// addDisplay must run before changeGrid and updateEffect, which index displays. addCharged
		// and addAttribute must run before onUpdateView, which uses allCX and attributeNums.
		addSelectButton(grid);
		addDisplay();
		addCharged();
		addAttribute();
		changeGrid(grid);
		updateEffect(grid, index, false);
	}

	/**
	 * grid and index identify the spot just lit, while data.getGrid() is the board to select next.
	 * When they differ, the view switches after the delay; when they are equal, the delayed
	 * changeGrid only clears isRun.
	 */
	public void onCurrentSpot(int grid, int index, LockData data, boolean isAction) {
		GSound.playSound(60);
		this.data = data;
		final int _grid = data.getGrid();// 选中的
		// Lights dots 0 through index on the board that was charged and gilds their lines.
		displays.get(grid).setIndex(index);
		// 命盘特效
		eyeletCircle.reset();
		eyeletCircle.setVisible(false);
		updateEffect(grid, index, true);
		if (isAction) {// 如果有动作
			isRun = true;
			// The 1.1 second delay outlasts the 1.0 second delay in Display.setCurrent, so the
			// switch happens after that step.
			addAction(Actions.delay(1.1f,//
					GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						public boolean run(float arg0, Actor arg1) {
							changeGrid(_grid);
							return true;
						}
					})));
		}
	}

	/**
	 * Dereferences allCX, needCX and attributeNums without checks, so it needs the add* helpers to
	 * have run first.
	 */
	public void onUpdateView(LockData data) {
		wealth = GameData.getWealth();
		allCX.setNum(wealth.getConsumeX());
		needCX.setNum(data.getNeedX());// 需要的
		for (int i = 0; i < 6; i++) {
			attributeNums.get(i).setNum(value(data, i));
		}
	}

	@Override
	protected void refresh() {
	}

	@Override
	public void show() {
		visible(true);
	}

	@Override
	public void unLock(int grid, LockData data) {
		this.data = data;
		// Only the button at this grid is updated. setGrid unlocks it because its id is not
		// greater than grid.
		buttons.get(grid).setGrid(grid);
	}

	@Override
	public void visible(boolean visible) {
		setVisible(visible);
	}

	// 底角的数字
	private String value(LockData data, int attribute) {
		// Attributes outside 0 to 5 keep this "0".
		String result = "0";
		switch (attribute) {
		case 0:
			result = Integer.toString(data.getHp());
			break;
		case 1:
			result = Integer.toString(data.getAttack());
			break;
		case 2:
			result = Integer.toString(data.getDefence());
			break;
		case 3:
			// Crit and hurt reduction are shown with a percent sign; the other values are plain
			// integers.
			result = data.getCrit() + "%";
			break;
		case 4:
			result = Integer.toString(data.getSpeed());
			break;
		case 5:
			result = data.getHurtReduce() + "%";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * The null check covers calls made before addCharged has built the counter. In that case only
	 * the wealth value changes.
	 */
	public void addConsumeX(int allCX) {
		wealth = GameData.getWealth();
		wealth.addConsumeX(allCX);
		if (this.allCX != null) {
			this.allCX.setNum(wealth.getConsumeX());
		}
	}

	/**
	 * Instead of setting the number directly, the counter animates from the old total to the new
	 * one over 0.4 seconds.
	 */
	public void addTrundeDiamond(int count) {
		wealth = GameData.getWealth();
		int old = wealth.getConsumeX();
		wealth.addConsumeX(count);
		if (allCX != null) {
			Action a = Util.changeNumAction(allCX, old, wealth.getConsumeX(), 0.4f);
			allCX.addAction(a);
		}
	}

	/** 点 */
	class Dot extends Group {
		private GTextActor infoText = null;
		private TextureActor icon;
		private int id;
		private boolean isUnlock;

		/**
		 * id is the spot id and is compared with a board's lit index in setIndex.
		 */
		public Dot(int id) {
			this.id = id;
			setSize(56, 56);
			icon = new TextureActor(Tools.getImage(245));
			icon.setPosition(0, 0);
			addActor(icon);
			infoText = new GTextActor(GameAssist.getBitmapFontSkill());
			infoText.setAlignment(Align.center);
			infoText.setSize(70, 10);
			// Centres the text at x=28, the middle of the 56-pixel dot, near its bottom edge.
			infoText.setPosition(28, 2, Align.center);
			infoText.setFontSzie(15f);
			addActor(infoText);
		}

		/**
		 * Inserts the actor below the text but above the icon, so the particle ring never covers
		 * the label.
		 */
		public void addBeforeTxt(Actor a) {
			addActorBefore(infoText, a);
		}

		// 选择了索引
		public void setIndex(int index) {
			// 改大图标
			isUnlock = id <= index;
			int id = 245;
			if (isUnlock) {
				id = 244;
			}
			TextureRegion region = Tools.getImage(id);// 点亮或未点亮的图标
			icon.setRegion(region);
		}

		public void setInfo(String s) {
			infoText.setText(s);
		}

	}

	// 命盘
	class Display extends Group {
		/**
		 * Key i holds the line joining spot i-1 to spot i, so key 0 never exists.
		 */
		private ObjectMap<Integer, TextureActor> lines = new ObjectMap<Integer, TextureActor>();
		private GTextActor extraText = null;
		private Array<Dot> dots = new Array<Dot>(7);
		private int id;// ==grid

		public Display(int id, LockData data, Array<Spot> array) {
			this.id = id;
			setSize(401, 179);

			lines.clear();
			// n spots give n-1 lines, each placed at the midpoint of its two dot centres.
			for (int i = 1; i < array.size; i++) {
				Spot _s = array.get(i - 1);
				Spot _e = array.get(i);

				float x1 = _s.x + offsetX;
				float y1 = _s.y + offsetY;
				float x2 = _e.x + offsetX;
				float y2 = _e.y + offsetY;

				// Angle in degrees of the segment. For example, from (0,0) to (10,10) atan2 gives
				// 45.
				float r = MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
				TextureActor line = new TextureActor(Tools.getImage(246));
				Vector2 center = SelectChapter.calculate(x1, y1, x2, y2);// 求中点
				float x = center.x;// 中心
				float y = center.y;
				line.setPosition(x, y, Align.center);
				line.setOrigin(Align.center);
				line.setRotation(r);
				addActor(line);
				lines.put(i, line);
			}

			dots.clear();
			for (Spot _spot : array) {
				Dot dot = new Dot(_spot.getId());
				dot.setPosition(_spot.getX(), _spot.getY());

				// Each label reads attribute name, "+", value, plus "%" for crit or hurt
				// reduction.
				LockWuling wuling = data.getLockWuling(id, _spot.getId());
				String suff = "";
				int _wuling = wuling.getAttribute();
				if (AttriEnum.crit.compare(_wuling) || AttriEnum.hurtReduce.compare(_wuling)) {
					suff = "%";
				}
				dot.setInfo(AttriEnum.get(_wuling).getAttriName() + "+" + wuling.getValue() + suff);
				addActor(dot);
				dots.add(dot);
			}

			// Bonuses are joined with three spaces, and trim() removes the trailing gap.
			Array<LockExtra> _lockExtra = data.getLockExtra(id);// 加成
			StringBuilder info = new StringBuilder();
			for (LockExtra extra : _lockExtra) {
				info.append(AttriEnum.get(extra.getAttribute()).getAttriName());
				info.append("+");
				info.append(extra.getValue());
				info.append("   ");
			}

			TextureActor plusBg = new TextureActor(Tools.getImage(249));
			plusBg.setPosition(0, 152);
			addActor(plusBg);
			extraText = new GTextActor(GameAssist.getBitmapFontSkill());
			extraText.setColor(GTools.getColor(1275063551));
			extraText.setPosition(180, 161);
			extraText.setFontSzie(20f);
			extraText.setText(info.toString().trim());
			addActor(extraText);

			int grid = data.getGrid();// 当前格
			int index = data.getIndex();// 当前点

			// Boards before the current grid are fully lit at index 6, the current board is lit to
			// its index, and later boards stay unlit.
			if (id < grid) {
				setIndex(6);
			} else if (id == grid) {
				setIndex(index);
			}
			show(grid);
		}

		/**
		 * A missing key leaves the lines unchanged. That covers index 0, which has no incoming
		 * line.
		 */
		private void changeLine(int index) {
			TextureActor line = lines.get(index);
			if (line != null) {
				line.setRegion(Tools.getImage(242));// 换成金色
			}
		}

		public void setCurrent(final Actor actor, final int index, final boolean isAction) {
			// Index 6 is the last dot of a seven-dot board, the value updateEffect passes for a
			// full board.
			final Dot dot = dots.get(index);
			if (dot == null) {
				Gdx.app.debug("GDX", "LockUI.Display.setCurrent() dot is null");
				return;
			}

			final Runnable run = new Runnable() {
				@Override
				public void run() {
					actor.setVisible(true);
					dot.addBeforeTxt(actor);// 保证在Dot上
				}
			};

			// Gilds the line that leads into this dot.
			changeLine(index);
			// The burst and delayed step only happen when this board is the visible one. run is
			// also invoked directly below, so the actor appears immediately either way, and the
			// delayed action repeats the same step.
			if (isAction && isVisible()) {// 只有同一张盘才附动画
				float x = dot.getX() + offsetX;
				float y = dot.getY() + offsetY;
				firstPassGPS.create(this, x, y);

				addAction(Actions.delay(1.0f, Actions.run(run)));
			}
			run.run();
		}

		public void setIndex(int index) {
			// Walks from dot 0 up to index: every one of those dots is lit and every line into it
			// is gilded.
			for (int i = 0; i <= index; i++) {
				Dot dot = dots.get(i);
				if (dot != null) {
					dot.setIndex(index);
				}
				changeLine(i);
			}
		}

		// 求盘显示
		public void show(int grid) {
			setVisible(id == grid);
		}
	}

	/** 命盘选择按钮 */
	public class SelectButton extends Group {
		private TextureActor bgActor;
		private TextureActor iconActor;
		private TextureActor lockActor;
		private lockListener listener;
		private boolean isUnlock;
		private int id;// 格from 0

		/**
		 * id is the zero-based grid and also selects this button's lock image, at 255 + id.
		 */
		public SelectButton(int id, TextureRegion region) {
			this.id = id;
			setSize(84, 74);
			bgActor = new TextureActor();
			bgActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
			addActor(bgActor);
			iconActor = new TextureActor(region);
			iconActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
			addActor(iconActor);
			lockActor = new TextureActor(Tools.getImage(this.id + 255));
			lockActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
			addActor(lockActor);

			// Buttons start locked because isUnlock defaults to false. This only sets an initial
			// background until setGrid runs.
			select(false);

			addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// A single tap on an unlocked button selects its board; on a locked one it
					// only triggers the tip.
					if (getTapCount() <= 1 && listener != null) {// 只点击一次
						if (isUnlock) {
							listener.change(SelectButton.this.id);
						} else {
							listener.unlock(SelectButton.this.id);
						}
					}
				}
			});
		}

		// 切换选中/未选中的背景
		private void select(boolean isSelect) {
			if (isSelect) {
				bgActor.setRegion(Tools.getImage(248));
			} else {
				bgActor.setRegion(Tools.getImage(247));
			}
			bgActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		}

		public int getId() {
			return id;
		}

		public boolean isUnlock() {
			return isUnlock;
		}

		/**
		 * Locked buttons keep their background, since it is hidden anyway.
		 */
		public void select(int grid) {
			if (isUnlock) {
				select(grid == id);
			}
		}

		public void setGrid(int grid) {
			// For example, grid 2 unlocks ids 0, 1 and 2 and leaves 3 and 4 showing their lock
			// image.
			this.isUnlock = id <= grid;
			if (isUnlock) {
				lockActor.setVisible(false);
				bgActor.setVisible(true);
				iconActor.setVisible(true);
			} else {
				lockActor.setVisible(true);
				bgActor.setVisible(false);
				iconActor.setVisible(false);
			}
		}

		public void setListener(lockListener listener) {
			this.listener = listener;
		}
	}

	/**
	 * Callback from SelectButton to LockUI. change receives the tapped grid when it is unlocked,
	 * and unlock receives it when locked.
	 */
	interface lockListener {
		void change(int grid);
		void unlock(int grid);
	}

}
