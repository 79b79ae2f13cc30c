/*
 * A singleton scene2d screen for upgrading a role's skills. create() builds one panel with a
 * sliding role carousel, name and arrow buttons (leftTop), a stat readout (leftBottom) and four
 * skill rows (right), then loads the current role through transform. The carousel, the arrows and
 * each row's upgrade button route through the SkillPresenter. onShowView fills the stats and then
 * asks the presenter for skills 1 to 4 via showAllSkillInfo, and onShowSkill fills one row from
 * SkillData. initUI should run before create, because create reads the roleId it stores for the
 * first selection and name.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.SkillPresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class SkillUpUI extends UIGroup implements Contract.ISkillView {

	/**
	 * Created lazily on the first getSkillUpUI call and reused after that; the private constructor
	 * leaves this the only way to get an instance.
	 */
	private static SkillUpUI skillUpUI;
	
	public static SkillUpUI getSkillUpUI() {
		if (skillUpUI == null) {skillUpUI = new SkillUpUI();}
		return skillUpUI;
	}
	
	private SkillUpUI(){super();}
	
	/**
	 * One carousel page, 230x230, that loops the spine clip "animation" for role id at 0.7 scale.
	 */
	public class RoleBoy extends Group{
		int id;
		public RoleBoy(int id){
			this.id = id;
			setSize(230, 230);
			SpineActor apex = new SpineActor(A.reloAnimationName(id));
			apex.setAnimation(0, "animation", true);
			apex.setScale(.7f);
			apex.setSize(100, 100);
			apex.setPosition(130, 130);
			// Ids 2 and 3 sit 20 higher and id 4 sits 10 higher; every other id stays at (130,
			// 130).
			if (id == 2) {apex.setPosition(130, 150);}
			if (id == 3) {apex.setPosition(130, 150);}
			if (id == 4) {apex.setPosition(130, 140);}
			addActor(apex);
		}
		public int getId() {
			return id;
		}
		
		// Hits the whole bounding box, ignoring children
		@Override
		public Actor hit(float x, float y, boolean touchable) {
			if (touchable && this.getTouchable() != Touchable.enabled)	return null;
			// Returning this instead of a child means a touch anywhere in the box lands on the
			// RoleBoy, even where the spine draws nothing.
			return x >= 0 && x < this.getWidth() && y >= 0 && y < getHeight() ? this : null;
		}
	}
	
	/**
	 * One 370x70 skill row. Its setters touch actors that only init creates, so init must run
	 * first.
	 */
	public class SkillItem extends Group{
		
		
		private TextureActor iconActor;
		private GTextActor skillName;
		private GTextActor cdTxt;
		private GTextActor adTxt;
		private GTextActor infoActor;
		private GTextActor goldActor;
		
		private BitmapFont bitmapFont;
		private BitmapFont bitmapFontSkill;
		
		private int roleId;
		private int skillId;
		
		private TextureActor tip;
		

		public SkillItem(){
		}
		/**
		 * The texts set here are sample content that the setters replace once onShowSkill runs.
		 */
		public void init(int skillId){
			this.skillId = skillId;
			setSize(370, 70);
			bitmapFont = GameAssist.getBitmapFont1();
			// Markup must be on so that colour tags such as [SN]...[] are parsed rather than drawn
			// as text.
			bitmapFont.getData().markupEnabled = true;
			
			bitmapFontSkill = GameAssist.getBitmapFontSkill();
			bitmapFontSkill.getData().markupEnabled = true;
			
			addActor(new TextureActor(Tools.getImage(277)));
			
			iconActor = new TextureActor(Tools.getImage(A.getSkillResId(0, 1)));
			iconActor.setPosition(34, 46, Align.center);
			addActor(iconActor);
			
			TextureActor goldBg = new TextureActor(Tools.getImage(274));
			goldBg.setPosition(285, 50);
			
			
			skillName = new GTextActor(bitmapFontSkill);
			skillName.setText("[SN]银河猛击迪 12级[]");
			skillName.setSize(150, 20);
			skillName.setFontSzie(18);
			skillName.setPosition(68, 6);
			skillName.setName("skillName");
			
			
			cdTxt = new GTextActor(bitmapFontSkill);
			cdTxt.setText("[CD]5秒冷却[]");
			cdTxt.setSize(80, 15);
			cdTxt.setFontSzie(13);
			cdTxt.setPosition(186, 8);
			cdTxt.setName("cdTxt");
			
			adTxt = new GTextActor(bitmapFontSkill);
			adTxt.setText("[JC]基础攻击:120%\n伤害加成:2775[] [NL](下级 +74)[]");
			adTxt.setSize(200, 30);
			adTxt.setFontSzie(15);
			adTxt.setPosition(68, 23);
			adTxt.setName("adTxt");
			
			infoActor = new GTextActor(bitmapFont);
			infoActor.setText("[WHITE]铁甲熊愤怒的吼击，向前方发出冲击波[]");
			infoActor.setSize(210, 15);
			infoActor.setFontSzie(14);
			infoActor.setPosition(68, 56);
			infoActor.setName("infoActor");
			
			goldActor = new GTextActor(bitmapFontSkill);
			goldActor.setText("[GD]2550[]");
			goldActor.setSize(60, 15);
			goldActor.setFontSzie(18);
			goldActor.setPosition(307, 55);
			goldActor.setName("goldActor");
			
			// Add order sets draw order: goldBg goes after the text actors but before goldActor,
			// so the gold number draws on top of its background.
			addActor(skillName);
			addActor(cdTxt);
			addActor(adTxt);
			addActor(infoActor);
			addActor(goldBg);
			addActor(goldActor);

			
			TouchButton upButton = new TouchButton(Tools.getImage(275), Tools.getImage(276));
			upButton.setPosition(254, 10);
			addActor(upButton);
			
			tip = new TextureActor(Tools.getImage(288));
			tip.setPosition(70, -5);
			// The tip is a child of the button, so it is placed relative to the button and moves
			// with it.
			upButton.addActor(tip);
			
			upButton.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					MS.playButton();
					// Sends this row's roleId and skillId. roleId is only set by setIcon, so it
					// stays 0 until the first onShowSkill.
					presenter.up(roleId, skillId);
				}});
			
		}
		
		/**
		 * Reuses the outer builder, which is emptied first; setCD(5) gives "[CD]5秒冷却[]".
		 */
		public void setCD(int cd){
			builder.delete(0, builder.length());
			builder.append("[CD]").append(cd).append("秒冷却").append("[]");
			cdTxt.setText(builder.toString());
		}
		/**
		 * setAD(120, 2775, 74) gives "[JC]基础攻击:120%\n伤害加成:2775[]", then five spaces and "[NL](下级
		 * +74)[]". The JC colour covers both lines and the next-level gain takes its own colour.
		 */
		public void setAD(int baseAttack, int damage, int nextDamage){
			builder.delete(0, builder.length());
			builder.append("[JC]基础攻击:").append(baseAttack).append("%").append("\n");
			builder.append("伤害加成:").append(damage).append("[]").append(" ");
			builder.append("    ");
			
			builder.append("[NL](下级 +").append(nextDamage).append(")").append("[]");
			adTxt.setText(builder.toString());
		}
		public void setNL(String name, int level){
			builder.delete(0, builder.length());
			builder.append("[SN]").append(name).append(" ").append(level).append("级").append("[]");
			skillName.setText(builder.toString());
		}
		/**
		 * skillId is 1-based here, while the icon lookup takes skillId - 1, so skill 1 uses index
		 * 0.
		 */
		public void setIcon(int roleId, int skillId){
			this.roleId = roleId;
			this.skillId = skillId;
			iconActor.setRegion(Tools.getImage(A.getSkillResId(roleId, skillId - 1)));
		}
		public void setInfo(String info){
			infoActor.setText(info);
		}
		public void setGD(int gold){
			goldActor.setText(gold + "");
		}
		/**
		 * Shows the upgrade hint when true; onShowSkill passes true while the level is below the
		 * limit.
		 */
		public void tip(boolean isEnough){
			tip.setVisible(isEnough);
		}
	}
	
	private SlideGrop<RoleBoy> slideGrop;    
	private GNumSprite attackNum;
	private GNumSprite hpNum;
	private GNumSprite defenceNum;
	private GNumSprite critNum;
	private GNumSprite lvNum;
	private GNumSprite expNum;
	private TextureButton leftButton;
	private TextureButton rightButton;
	private TextureActor roleName;
	private Group panel;
	
	private SkillPresenter presenter;
	
	private int roleId;
	
	/**
	 * Keyed by skill id 1 to 4, as filled by right().
	 */
	private ObjectMap<Integer, SkillItem> skillItems;
	{
		// The instance initializer runs before the constructor body, so the presenter and map
		// exist before initUI or create is called.
		this.presenter = new SkillPresenter();
		this.skillItems = new ObjectMap<Integer, SkillItem>(4);
	}
	
	RuleGroup group ;

	private void leftBottom(){
		TextureActor bottomBg = new TextureActor(Tools.getImage(272));
		bottomBg.setName("leftBottonBg");
		bottomBg.setPosition(23, 243);
		panel.addActor(bottomBg);
		
		// The starting values are samples that onShowView overwrites.
		lvNum = GNumSprite.getNumSprite(Tools.getImage(273), 36, "/%", -4, (byte)0);
		lvNum.setPosition(125, 257);
		lvNum.setName("lvNum");
		
		expNum = GNumSprite.getNumSprite(Tools.getImage(273), "30/120", "/%", -4, (byte)0);
		expNum.setPosition(270, 257);
		expNum.setName("expNum");
		
		attackNum = GNumSprite.getNumSprite(Tools.getImage(273), 3699, "/%", -2, (byte)0);
		attackNum.setPosition(125, 295);
		attackNum.setName("attackNum");

		hpNum = GNumSprite.getNumSprite(Tools.getImage(273), 360, "/%", -2, (byte)0);
		hpNum.setPosition(270, 295);
		hpNum.setName("hpNum");

		defenceNum = GNumSprite.getNumSprite(Tools.getImage(273), 36, "/%", -2, (byte)0);
		defenceNum.setPosition(125, 333);
		defenceNum.setName("defenceNum");

		critNum = GNumSprite.getNumSprite(Tools.getImage(273), "10%", "/%", -2, (byte)0);
		critNum.setPosition(270, 333);
		critNum.setName("critNum");
		
		panel.addActor(lvNum);
		panel.addActor(expNum);
		panel.addActor(attackNum);
		panel.addActor(hpNum);
		panel.addActor(defenceNum);
		panel.addActor(critNum);
	}
	
	private void leftTop(){
		
		// Ids 0 to 4 are added in order, so list index equals role id, which lets
		// setSelectedIndex(roleId) pick the matching role.
		Array<RoleBoy> roleBoys = new Array<SkillUpUI.RoleBoy>(5);
		for (int i = 0; i <5; i++) {
			RoleBoy b = new RoleBoy(i);
			roleBoys.add(b);
		}
		slideGrop = new SlideGrop<RoleBoy>();
		slideGrop.initUI();
		slideGrop.setSpacing(60);
		slideGrop.setSize(230, 230);
		slideGrop.setPosition(80, 20);
		slideGrop.add(roleBoys);
		slideGrop.setSelectedIndex(roleId);
		slideGrop.setCallListener(new ClickCallListener<RoleBoy>(){

			@Override
			public void clicked(RoleBoy t) {
				Gdx.app.error("GDX", "SkillUpUI.leftTop().new ClickCallListener() {...}.clicked()" + t.getId());
				// Stores the picked id before transform so later callbacks and upgrade clicks use
				// the new role.
				roleId = t.getId();
				transform(roleId);
				
			}});
	
		roleName = new TextureActor(Tools.getImage(A.getAlienNameResId(roleId)));
		roleName.setPosition(185, 220, Align.center);
		
		leftButton = new TextureButton(Tools.getImage(342), true, 1.1f);
		leftButton.setPosition(35, 186);
		
		rightButton = new TextureButton(Tools.getImage(343), true, 1.1f);
		rightButton.setPosition(301, 186);
		
		panel.addActor(slideGrop);
		panel.addActor(leftButton);
		panel.addActor(rightButton);
		panel.addActor(roleName);
		
		leftButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener counts quick repeat taps, so only the first tap of a burst moves
				// the carousel.
				if(getTapCount() <= 1){
					MS.playButton();
					slideGrop.goRight();
				}
			}
		});
		
		rightButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					slideGrop.goLeft();
				}
			}});
		
	}
	
	private void right(){
		// Empties the map so a repeated create does not keep rows from an earlier build.
		skillItems.clear();
		
		for(int i=1;i<5;i++)
		{
			final SkillItem skillItem = new SkillItem();
			skillItem.setName("skill"+i);
			// Rows stack 76 apart from y 58, so skill 1 sits at 58 and skill 4 at 286.
			skillItem.setPosition(368, (i - 1) * 76 + 58);
			skillItem.init(i);
			skillItems.put(i, skillItem);
			panel.addActor(skillItem);
		}
	}
	
	private final String NEWLINE = "\n";
	private final String COLOR_END = "[]";
	private final String SPACE = " ";
	
	/**
	 * A single builder shared by every SkillItem setter, each of which clears it before use.
	 */
	StringBuilder builder = new StringBuilder();
	
	@Override
	public void onShowSkill(int skillId, SkillData skillData, int limit) {
		
		// Only ids 1 to 4 exist in the map; any other id gives null here.
		SkillItem item = skillItems.get(skillId);
		item.setIcon(roleId, skillId);
		item.setNL(skillData.getName(), skillData.getLevel());
		item.setCD(skillData.getCd());
		item.setAD(skillData.getBaseAttack(), skillData.getDamage(), skillData.getNextDamage());
		item.setInfo(skillData.getInfo());
		item.setGD(skillData.getNextLevelGold());
		
		item.tip(skillData.getLevel() < limit);
	}

	@Override
	public void onShowView(AlienData data) {
		// The name comes from the roleId field, not from data. It is re-centred because a new
		// region can have a different width.
		roleName.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
		roleName.setPosition(185, 220, Align.center);
		
		Gdx.app.error("GDX", "SkillUpUI.onShowView()" + roleId);
		
		lvNum.setNum(data.getLevel());
		// Shown as current over next, for example 30 and 120 give "30/120".
		expNum.setNum(data.getExp() + "/" + data.getNextExp());
		attackNum.setNum(data.getAttack());
		
	
		hpNum.setNum(data.getHp());
		defenceNum.setNum(data.getDefence());
		critNum.setNum(data.getCrit() + "%");
		
		showAllSkillInfo();
	}

	/**
	 * Requests skills in order 1 to 4, matching the keys built in right().
	 */
	private void showAllSkillInfo(){
		for(int i=1;i<5;i++)
		{
			presenter.show(roleId, i);
		}
	}
	
	@Override
	public void upSuccess() {
		// The particle is placed at the slide group's centre, offset 50 on y.
		float y = slideGrop.getY(Align.center) + 50;
		float x = slideGrop.getX(Align.center);
		GameAssist.addParticle(36, panel, x, y);
	}
	
	@Override
	protected void refresh() {

	}

	@Override
	public void show() {
		refresh();
	}

	@Override
	public void visible(boolean visible) {
		setVisible(visible);
	}

	@Override
	public void create() {
		// clear() drops the actors of any earlier build so create can rebuild from scratch.
		// pageAdd here is paired with pageRemove in the close handler.
		clear();  
		Util.pageAdd();
	
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		addActor(new Image(Tools.getImage(1)));
	
		panel = new Group();
		panel.setSize(770, 400);
		panel.setPosition(40, 60);
		addActor(panel);
		
		NinePatchActor npa = GameAssist.creatNinePatch(770, 400);
		panel.addActor(npa);
		
		TextureActor bottomBg = new TextureActor(Tools.getImage(278));
		// Centres the image on x 394 (424 minus 30), for example a 200-wide image starts at 294.
		bottomBg.setPosition(424 - bottomBg.getWidth()/2 - 30, 10);
		panel.addActor(bottomBg);
		
		leftTop();
		leftBottom();
		right();
		 
		TextureButton allClose = GameAssist.getAllClose();
		allClose.setPosition(720, 15);
		panel.addActor(allClose);
		allClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Util.pageRemove();
				// close() runs the UIGroup close step, and remove() then detaches this screen from
				// its parent.
				close();
				remove();
			}
		});
		
		// Loads the role chosen in initUI once every actor the callbacks write to exists.
		transform(roleId);
	}
	
	

	public void initUI() {
		// Opens on the alien that GameData reports as current.
		initUI(GameData.getCurrentAlienId());
	}

	public void initUI(int roleId) {
		this.roleId = roleId;
		// Registers the presenter with this UIGroup and then binds it to this view, the same
		// presenter every later transform and show call uses.
		this.addPresenters(presenter);
		presenter.init(this);
	}

	public void transform(int id){
		roleId = id;
		// The id is stored before the presenter call, so onShowView and showAllSkillInfo read the
		// new role.
		presenter.transform(roleId);
	}
}
