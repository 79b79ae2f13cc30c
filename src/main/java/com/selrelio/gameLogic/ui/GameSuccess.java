/*
 * Settles a won level. initUI applies the stored gold, consume and experience values to the
 * current alien, saves the level's star count, advances the selection and tutorial progress,
 * writes game data and builds the result screen. setInfo, setComplete and setNumber must be called
 * before initUI, because initUI only reads the fields they set. If the alien levels up, the shared
 * GameAlienUp panel is shown on top with its sound turned off. The confirm button either shows a
 * ReceiveGroup of rewards whose end runnable decides what follows, or runs that runnable directly;
 * the result is gotoGame or, in one ad case, a PassRankGroup added inside this group.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PassRankGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.tools.Tools;

/**
 * 胜利结算界面
 * @Package com.selrelio.gameLogic.ui
 */
public class GameSuccess extends Group{
	private int exp;
	private int gold;
	private int cx;
	private boolean cHp;
	private boolean cTime;
	Luckdraw luckdraw;
	
	/**
	 * These defaults are what the hp and time numbers show when setNumber is not called before
	 * initUI.
	 */
	private int hp = 60;
	private int endtime = 120;
	/**
	 * Static guard that lets the confirm logic run at most once per initUI; initUI resets it to
	 * false.
	 */
	public static boolean isPressSure = false;
	//检查一次性奖励
	private Array<Receive> checkOnePass(){
		// Rewards come only on a first clear: each item of the current rank's task in task config
		// 0 becomes a Receive through PopUp.passRank, then the item is freed and the task's list
		// is cleared.
		Array<Receive> array = new Array<Receive>(3);
		boolean firstOnePass = firstPass();
		
		if(firstOnePass)
		{
			TaskConfig con = EntityData.getTaskconfig(0);
			//通关排名
			TaskConfig.Task task = con.getTask(GameLogic.getRank());
			if(task != null){
				Array<DefaultData> array2 = task.getData();
				if(array2.size != 0)
				{
					for(DefaultData data : array2){
						Receive receive = PopUp.passRank(data.what, data.intValue); 
						array.add(receive);
						data.free();
					}
					array2.clear();
				}
			}
		}
		return array;
	}
	
	private TextureActor createTag(boolean success){
		int index = 389;
		// A true flag selects image 389 and a false flag selects image 390; the flags from
		// setComplete decide the hp and time tags.
		if(!success) {
			index = 390;
		}
		return new TextureActor(Tools.getImage(index));
	}
	
	private boolean firstPass(){
		// True when the played rank equals the saved selection index for its type, where rank type
		// 1 reads the elite index; both uses in initUI run before SelectInfo.go.
		return GameLogic.getRank() == SelectInfo.getSelectIndex(GameLogic.getRankType() == 1);
	}

	public void initUI()
	{
		if(ADInfo.isADSubPayOpen())
		{
			GMessage.clearBanner();
		}
		
		clear();
		isPressSure = false;
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		// 背景填充
		TextureActor fillImg;
		fillImg = new TextureActor(Tools.getImage(0));
		fillImg.getColor().a = 0.7f;
		addActor(fillImg);
		
		GSound.playSound(65);
		// 处理数据
		AlienData data = GameData.getCurrentAlien();
		// The stats are read before addExp, so the gains for the level-up panel can be computed
		// after it.
		int oldLevel = data.getLevel();
		int addHp = data.getHp();
		int addAttack = data.getAttack();
		int addDefence = data.getDefence();
		int oldFighting = data.getFighting();
		
		// GameLogic.getExtraGold() is added to wealth but not to the number shown below, which
		// displays only gold.
		GameData.getWealth().addGold(gold + GameLogic.getExtraGold());
		GameData.getWealth().addConsumeX(cx);
		data.addExp(exp);
		boolean up = data.isUp();
		int level = data.getLevel();
		int curExp = data.getExp();
		int nextExp = data.getNextExp();
		
		if(up){
			// Each variable now holds a gain; for example, hp 100 before and 120 after gives addHp
			// 20.
			addHp = data.getHp() - addHp;
			addAttack = data.getAttack() - addAttack;
			addDefence = data.getDefence() - addDefence;
			int newFighting = data.getFighting();
			GameAlienUp alienUp = GameAlienUp.getGameAlienUp();
			alienUp.setInfo(oldLevel, level, addHp, addAttack, addDefence, oldFighting, newFighting);
			// setPlay(false) must come after getGameAlienUp, which turns sound back on, and before
			// initUI, which reads the flag.
			alienUp.setPlay(false);
			alienUp.initUI();
			GameStage.addToLayer(GameLayer.max, alienUp);
		}else if(PopUp.isD() && ADInfo.isADSubPayOpen()){
			GMessage.clearBanner();
			GMessage.showBanner(1);
		}
		// 美女
		TextureActor actor = new TextureActor(Tools.getImage(384));
		actor.setName("girl");
		actor.setPosition(147, 21);
		addActor(actor);
		
		// 星星
		float[][] posArry = new float[][]{{395, 48},{462, 24},{557, 47}};
		// One star is given for winning and one more for each met condition, so the count is 1 to
		// 3, matching the three rows of posArry and xys.
		float[][] xys = new float[][]{{436, 92},{523, 83},{610, 92}};
		int starNum = 1;
		if(cHp)
		{
			starNum ++;
		}
		if(cTime)
		{
			starNum ++;
		}
		GParticleSystem particle = GParticleSystem.getGParticleSystem(34);
		addActor(particle.create(520, 80));
		TextureActor star = new TextureActor(Tools.getImage(398));
		star.setPosition(399, 30);
		addActor(star);
		TextureActor success = new TextureActor(Tools.getImage(400));
		success.setName("success");
		success.setPosition(365, 26);
		addActor(success);
		for (int i = 0; i < starNum; i++)
		{
			// Star i uses image 385 + i and appears in turn; for example, with two stars the
			// sounds and particles fire at 0 and 0.5 seconds, and each star shows 0.3 seconds
			// after its cue.
			TextureActor star2 = new TextureActor(Tools.getImage(385 + i));
			star2.setName("star-" + i);
			star2.setPosition(posArry[i][0], posArry[i][1]);
			star2.setVisible(false);
			addActor(star2);
			// The index is copied to a final local so the Runnable can pick this star's sound and
			// particle position.
			final int l = i;
			star2.addAction(Actions.sequence(Actions.delay(0.5f * i),Actions.run(new Runnable(){

				@Override
				public void run()
				{
					GSound.playSound(70 + l);
					GameAssist.getParticleSystem(35).create(GameSuccess.this, xys[l][0], xys[l][1]);
				}}), Actions.delay(0.3f),Actions.show()));
		}

		// 数字
		GNumSprite goldNum = GNumSprite.getNumSprite(Tools.getImage(493), gold, "+", -4, (byte) 0);
		goldNum.setName("goldNum");
		goldNum.setPosition(505, 187);
		addActor(goldNum);

		int activty = GameLogic.getActivty();
		// Only activity ids 0 to 3 show an icon (image 364 + id) and a "+1"; the point is also
		// added to the activity data and event 5 is sent.
		if (activty >= 0 && activty <= 3)
		{
			TextureActor activity = new TextureActor(Tools.getImage(364 + activty));
			activity.setScale(0.5f);
			activity.setPosition(616, 187);
			addActor(activity);
			GNumSprite activityNum = GNumSprite.getNumSprite(Tools.getImage(493), 1, "+", -4, (byte) 0);
			activityNum.setPosition(644, 188);
			addActor(activityNum);
			
			GameData.getActivityData().addActivity(activty, 1);
			GEvents.notice(5, GEventData.eventData(DefaultData.class));
		}

		GNumSprite xNum = GNumSprite.getNumSprite(Tools.getImage(493), cx, "+", -4, (byte) 0);
		xNum.setName("XNun");
		xNum.setPosition(584, 187);
		addActor(xNum);
		// 等级
		GNumSprite levelNum = GNumSprite.getNumSprite(Tools.getImage(391), level, -4, (byte) 0);
		levelNum.setName("levlNum");
		levelNum.setPosition(455, 213);
		addActor(levelNum);
		// 经验条
		GProgressActor p = new GProgressActor(Tools.getImage(396), Tools.getImage(388));
		// These values are read after addExp, so the bar shows progress toward the next level from
		// the new level.
		p.setMax(nextExp);
		p.setProgress(curExp);
		p.setName("expProgress");
		p.setPosition(485, 216);
		addActor(p);
		GNumSprite expNum = GNumSprite.getNumSprite(Tools.getImage(493), "+" + exp, "+", -4, (byte) 0);
		expNum.setName("expNum");
		expNum.setPosition(620, 216);
		addActor(expNum);

		GNumSprite hpNum = GNumSprite.getNumSprite(Tools.getImage(397), hp, -1, (byte) 0);
		hpNum.setName("hpNum");
		hpNum.setPosition(501, 287);
		addActor(hpNum);

		GNumSprite timeNum = GNumSprite.getNumSprite(Tools.getImage(397), endtime, -1, (byte) 0);
		timeNum.setName("timerNum");
		timeNum.setPosition(516, 307);
		addActor(timeNum);

		TextureActor successOS = createTag(true);
		successOS.setPosition(586, 262);
		successOS.setName("successTag");
		addActor(successOS);

		TextureActor successHP = createTag(cHp);
		successHP.setPosition(586, 284);
		successHP.setName("hpTag");
		addActor(successHP);

		TextureActor successTime = createTag(cTime);
		successTime.setPosition(586, 305);
		successTime.setName("timeTag");
		addActor(successTime);
		// 确定按钮
		TouchButton sure = new TouchButton(Tools.getImage(494), Tools.getImage(495));
		sure.setName("sure");
		sure.setPosition(466, 372);
		addActor(sure);
		
		// The rewards are computed here, before SelectInfo.go, while firstPass still compares
		// against the old selection index.
		final Array<Receive> rewards = checkOnePass();
		//广告
		if(isADOpen() && GMessage.isBestirAd()){
			// Every callback of this ad gift calls gotoGame, so success, failure and cancel all
			// leave the screen.
			Receive receive = ADMessage.initActivityGiftAD(7, new ADNoticeInterface() {
				@Override
				public void sendSuccess() {
					gotoGame();
				}
				@Override
				public void sendFail() {
					gotoGame();
				}
				@Override
				public void sendCancel() {
					gotoGame();
				}
			});
			rewards.add(receive);
		}else if(!ADInfo.isADSubPayOpen() && !PopUp.isA() && PopUp.isPopFee()){
			Receive receive = PopUp.passRank();
			rewards.add(receive);
		}
		
		// This end step is shared by the ReceiveGroup path and the no-reward path.
		final Runnable runnable = new Runnable(){

			@Override
			public void run()
			{
				if(isPressSure) {
					return;
				}
				isPressSure = true;
				if(PopUp.isD()){
					// A PassRankGroup is opened inside this group only when isLuck is 0, delayTime
					// is not positive and ads are closed; every other case goes straight to
					// gotoGame.
					if(isLuck == 0){
						if(GameData.delayTime > 0) {
							gotoGame();
						}else {
							if(isADOpen()){
								gotoGame();
							}else {
			   					// isLuck is static, and this class only ever sets it to 1, never
			   					// back to 0.
			   					isLuck = 1;
			   					PassRankGroup group = new PassRankGroup();
			   					addActor(group);
							}
						}
					}else
					{
						gotoGame();
					}
				}else
				{
   					gotoGame();
				}
			}};
		
		boolean isElite = GameLogic.getRankType() == 1;
		// Advances the unlocked selection only when the played rank was the newest one.
		if(firstPass()){
			SelectInfo.go(isElite);
		}
		GameData.getSelectInfo().setStarNum(GameLogic.getRank(), isElite, starNum);
		
		
		sure.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				MS.playButton();
				
				if(rewards.size > 0){
					ReceiveGroup receive = ReceiveGroup.receiveGroup();
					receive.setEndRunnable(runnable);
					receive.initUI();
					receive.setPosition(0, 0);
					receive.addReceive(rewards);
					getParent().addActor(receive);
					receive.start();
					
					// This condition is the exact negation of the runnable's PassRankGroup case,
					// so the group stays when that panel will be added inside it and is removed
					// otherwise.
					if(!PopUp.isD() || isLuck != 0 || GameData.delayTime > 0 || isADOpen()) {
						remove();
					}
				}else{
					if(runnable != null) {
						runnable.run();
					}
				}
				// InputListener's default touchDown returns false, so this listener does not
				// receive touchUp or drag events for this touch.
				return super.touchDown(event, x, y, pointer, button);
			};
		});
		
		
		// Tutorial try-out steps 0, 2 and 3 advance when either selection index, already moved by
		// SelectInfo.go above, reaches 2, 4 or 5 respectively; step 2 also locks alien 1 and makes
		// alien 0 current.
		int tryOut = Teaching.getTryOut();
		int simple = SelectInfo.getSelectSimpleIndex();
		int elite = SelectInfo.getSelectEliteIndex();
		switch (tryOut)
		{
			case 0:
				if(simple == 2 || elite == 2)
				{
					Teaching.nextTryOut();
				}
				break;
			case 2:
				if(simple == 4 || elite == 4)
				{
					GameData.getAlienData(1).lock();
					GameData.setCurrentAlien(0);
					Teaching.nextTryOut();
				}
				break;
			case 3:
				if(simple == 5 || elite == 5)
				{
					Teaching.nextTryOut();
				}
				break;
			default:
				break;
		}
		
		Teaching.getTeaching().checkTeach(1, 8);
		Teaching.getTeaching().checkTeach(4, 19);
		Teaching.getTeaching().checkTeach(2, 9);
		Teaching.getTeaching().checkTeach(5, 20);
		// The data is saved last, after all the wealth, experience, activity and selection changes
		// above.
		GameData.writeFreeData();
		GameData.writeWealth();
		GameData.writeData();
	}
	
	/**
	 * Static and shared by all instances; both the runnable and the confirm listener read it to
	 * decide whether PassRankGroup is shown.
	 */
	public static int  isLuck = 0;
	
	/**
	 * Static, so the ad callbacks can call it; it writes activity data and then opens MainScreen
	 * with main 1, or main 0 while tutorial group 3 or 6 is active.
	 */
	public static void gotoGame(){
		if(ADInfo.isADSubPayOpen() && !PopUp.isA()) {
			GMessage.setGDT(0);
		}
		GameData.writeActivity();
		MainScreen.setMain(1);
		if(Teaching.getGroudId()==3||Teaching.getGroudId()==6)
		{
			MainScreen.setMain(0);
		}
		GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
	}
	
	private boolean isADOpen(){
		// This is the same condition that gates GMessage.setGDT(0) in gotoGame.
		return ADInfo.isADSubPayOpen() && !PopUp.isA();
	}

	// ==========数据封装===================================
	
	public void setNumber(int hp, int endtime)
	{
		// Only sets the hp and time numbers shown; starNum comes from setComplete, not from these
		// values.
		this.hp = hp;
		this.endtime = endtime;
	}
	
	public void setComplete(boolean hp, boolean time)
	{
		// Each true flag adds one star and selects the met-condition tag image for its row.
		this.cHp = hp;
		this.cTime = time;
	}
	
	public void setInfo(int exp, int gold, int cx)
	{
		// The next initUI applies these rewards; gold and cx are shown with a "+", and cx is added
		// through addConsumeX.
		this.exp = exp;
		this.gold = gold;
		this.cx = cx;
	}
}
