/*
 * Requests video or interstitial ads by pay id and builds the small UI pieces that trigger them,
 * then turns each success, cancel or fail reply into rewards and UI updates. Button builders call
 * sendAD with a pay id and a callback. sendAD stores that callback in noticeArrays, raises
 * isSendStart, and hands the id to GMessage.sendGuangGao. Replies come back through the instance
 * methods at the end, which wait 0.6 s on a stage actor, apply successAD on success, call the
 * stored callback and clear isSendStart. The shop button's state lives in static fields shared by
 * initShopADButton and setShow, so setShow needs initShopADButton to have run first.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.ActorImage;
import com.selrelio.Actors.ActorSprite;
import com.selrelio.GMain;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;

import java.util.Calendar;

/**
 * Almost all members are static; the single instance from getADMessage is needed only to reach the
 * three reply methods at the bottom.
 */
public class ADMessage {

	private static Group buttonGroup;
	private static ActorSprite bg; // 商店广告 按钮 背景
	private static GNumSprite left;
	private static GNumSprite right;
	private static GameParticle gp; // 商店广告 按钮 特效
	/**
	 * Index into ADInfo's LNUM, RNUM and SHOWNUM arrays for the shop button; the shop click
	 * handler reads it, so initShopADButton and setShow refresh it from ADInfo.getShowShopADCount
	 * first.
	 */
	private static int bADCount;

	private static ADMessage me;
	/**
	 * Holds the callback of the latest sendAD call, since sendAD clears it before each add;
	 * delayToDo reads it with peek, so a reply must come after some sendAD call.
	 */
	private static Array<ADNoticeInterface> noticeArrays = new Array<ADNoticeInterface>(1);

	public static int ADButtonYSet = 0;
	/**
	 * True from a dispatch in sendAD until the reply is handled or sendAD's 1 s timer fires,
	 * whichever comes first; while true, sendAD only replaces the callback and sends nothing.
	 */
	private static boolean isSendStart = false;
	
	/**
	 * Armed only by a cancel reply in delayToDo and disarmed by tipsDoubleGold, so each cancel
	 * shows the double tip at most once.
	 */
	static boolean isOpenDouble = false;//是否开启双倍提示
	
	/**
	 * Makes tipsDoubleGold use image 29 instead of 24; set by the shop cancel path and reset after
	 * one use.
	 */
	public static boolean isOnceGet=false;
	/**
	 * 广告取消调用
	 */
	public static void cancelAD(int payId){
		// Fallback reward for pay ids 0 and 7, each exactly half of successAD's bundle, e.g. id 0
		// gives 1000 consumeX, 3 expBookA and 2000 gold against 2000, 6 and 4000; id 1 and any
		// other id grant nothing.
		Goods g = new Goods();
		System.err.println("观看广告失败 =====");
		int type = payId;
		switch(type){
		case 1: 		// 免费礼包
			break;
		case 0: 	// 假日礼包
			System.err.println("观看广告失败 ===== HOLIDAY +++");
			g.consumeX = 1000;
			g.expBookA = 3;
			g.gold = 2000;
			// Grant, toast, then save, the same sequence successAD uses.
			PayItem.executeGoods(g);
			initPrintOut(g);
			// 各种写档
			GameData.writeWealth();
			Teaching.buyOneActivity();
			break;
		case 7:   // 游戏礼包
			System.out.println("观看广告失败 ===== GAME +++");
			g.consumeX = 200;
			g.expBookC = 1;
			g.gold = 200;
			g.diamond = 10;
			PayItem.executeGoods(g);
			initPrintOut(g);
			// 各种写档
			GameData.writeWealth();
			break;
		default:
			System.out.println("观看广告失败 ===== default +++");
		break;
			
		}
	}
	/**
	 * isSuccess is 0 for success, 1 for cancel and 2 for fail; any other value only clears
	 * isSendStart. The work is deferred 0.6 s by a temporary full-screen actor on the max layer
	 * whose action removes the actor afterwards. On success the reward is granted before the
	 * callback runs, so a callback such as setShow already sees the new shop count.
	 */
	private static void delayToDo(final int id, final int isSuccess){
		
		System.out.println("ADMessage.delayToDo()");
		
		final Actor tempActor = new Actor();
		tempActor.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		
		tempActor.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
			@Override
			public void run() {
				
				switch(isSuccess){
				case 0: // 成功回调
					
					System.err.println("sendSuccess!");
					successAD(id);
					noticeArrays.peek().sendSuccess();
					break;
				case 1: // 取消回调
					
					System.err.println("sendCancel!");
					// Armed before the callback so that a sendCancel handler calling
					// tipsDoubleGold finds it set.
					isOpenDouble = true;
					noticeArrays.peek().sendCancel();
					break;
				case 2: // 失败回调
					
					System.err.println("sendFail!");
					noticeArrays.peek().sendFail();
					break;
				}
				
				isSendStart = false;
				GameStage.removeActor(tempActor);
			}
		})));
		
		GameStage.addToLayer(GameLayer.max, tempActor);
	}
	
	/**
	 * 获得广告
	 */
	public static ADMessage getADMessage(){
		
		if(me == null)
			me = new ADMessage();
		return me;
	}
	

	/**
	 * Returns 1 or 2 when SHOWNUM marks this count as an ad step, 1 for mode 0 and 2 for mode 1 of
	 * getBtn_Click_Or_Watch, and 1 for any other mode; a step with SHOWNUM false gives 0. bCount
	 * must lie inside SHOWNUM.
	 */
	private static int getBtnImageNum(int bCount){
		
		int temp = 1;
		
		if(ADInfo.SHOWNUM[bCount]){
			if(ADInfo.getBtn_Click_Or_Watch() == 0){
				// 点击广告
				temp = 1;
			}else if(ADInfo.getBtn_Click_Or_Watch() == 1){
				// 观看广告
				temp = 2;
			}
		}else{
			
			temp = bCount != ADInfo.SHOWNUM.length -1 ? 0 : 0;
		}
		
		return temp;
	}
	
    /**
     * The confirm button uses the same image for both states: 34 for pay id 7, otherwise 33. Its
     * own listener only calls MS.playButton, so the caller adds the real action. The button is
     * added to receive when one is given and returned either way.
     */
    public static TouchButton initADButton(float x, float y, final Receive receive, final int payId){
		
    	int i = 33;
    	if(payId == 7)//游戏广告，替换掉确定按钮上的图片
    		i = 34;
		TouchButton btn = new TouchButton(region(i),
				region(i));
		btn.setPosition(x, y);
		btn.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				
				MS.playButton();
			}
		});
		if (receive != null) {
			receive.addActor(btn);
		}
		
		return btn;
	}
    
    /**
     * A pay-id-8 ad button that locks itself during the ADCountdown. setTexture 1 or 2 is the
     * usable look and 3 or 4 the locked look, chosen by getBtn_Click_Or_Watch. If the countdown
     * still has seconds left at build time, the button starts locked and the countdown Runnable
     * unlocks it. Each successful ad starts the same lock again.
     */
    public static void initADButton4Time(float x, float y, int anchor, Group group){
		
		final Group thisGroup = new Group();
		
		final ActorSprite button = new ActorSprite(new int[]{13, 22, 20, 23, 21});
		thisGroup.setSize(button.getWidth(), button.getHeight());
		thisGroup.setPosition(x, y, anchor);
		thisGroup.addActor(button);
		
		
		if(ADCountdown.getCurSec() > 0){
			
			if(ADInfo.getBtn_Click_Or_Watch() == 0){
				button.setTexture(3);
			}else{
				button.setTexture(4);
			}
			button.setTouchable(Touchable.disabled);
			ADCountdown.showADCountdown(thisGroup,button.getX(Align.center), button.getY(Align.center) , new Runnable() {
				@Override
				public void run() {
					
					if(ADInfo.getBtn_Click_Or_Watch() == 0){
						button.setTexture(1);
					}else{
						button.setTexture(2);
					}
					button.setTouchable(Touchable.enabled);
				}
			});
		}else{
			
			if(ADInfo.getBtn_Click_Or_Watch() == 0){
				button.setTexture(1);
			}else{
				button.setTexture(2);
			}
			button.setTouchable(Touchable.enabled);
		}
		
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				MS.playButton();
				
				sendAD(8, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {

						if(ADInfo.getBtn_Click_Or_Watch() == 0){
							
							button.setTexture(3);
						}else{
							
							button.setTexture(4);
						}
						button.setTouchable(Touchable.disabled);
						ADCountdown.showADCountdown(thisGroup,button.getX(Align.center), button.getY(Align.center) , new Runnable() {
							@Override
							public void run() {
								
								if(ADInfo.getBtn_Click_Or_Watch() == 0){
									button.setTexture(1);
								}else{
									button.setTexture(2);
								}
								button.setTouchable(Touchable.enabled);
							}
						});
					}
					
					// Fail and cancel leave the button unlocked and unchanged.
					@Override
					public void sendFail() {
						
					}
					
					@Override
					public void sendCancel() {
						
					}
				});
			}
		});
		
		if(group != null)
			group.addActor(thisGroup);
	}
    
	/**
	 * A shaking gift image placed at x + 65, y - 10 that requests pay id 1 and forwards all three
	 * results to the optional adapter. The 80-diamond reward itself comes from successAD(1) inside
	 * delayToDo.
	 */
	public static Group initADFreeGift(float x, float y, final  ADNoticeInterface ADNoticeAdapter) {
		
		ActorImage giftActor = new ActorImage(25);
		final Group group = new Group();
		group.addActor(giftActor);
		giftActor.setScale(0.85f);
		giftActor.setPosition(x + 65,y - 10,12);
		giftActor.addAction(GameAssist.shakeAction());
		giftActor.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				
				// Later taps of a fast multi-tap are ignored, so one burst sends one request.
				if(getTapCount() > 1)
					return;
				MS.playButton();
				// 免费钻石赠送，广告
				sendAD(1, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						
						if(ADNoticeAdapter != null)
							ADNoticeAdapter.sendSuccess();
					}
					
					@Override
					public void sendFail() {
						
						if(ADNoticeAdapter != null)
							ADNoticeAdapter.sendFail();
					}
					
					@Override
					public void sendCancel() {
						
						if(ADNoticeAdapter != null)
							ADNoticeAdapter.sendCancel();
					}
				});
				
			}
		});
		
		return group;
	}
	
	/**
	 * Builds the popup for pay ids 0, 1, 7 and 4; any other id keeps background 615 with zero
	 * offsets. cx and cy place the close button relative to the background's half size: ids 0, 1
	 * and 7 put it at (250 + w/2, h/2 - 190), and id 4 at (670 + w/2, h/2 - 230).
	 */
	public static Receive initActivityGiftAD(final int payid, final ADNoticeInterface ADNoticeAdapter) {
		
		int id = 615; // 背景
		int cx = 0; // x偏移
		int cy = 0; // y偏移
		
		switch (payid) {
		case 0: //节日礼包
			id = 615;
			cx += 0 + 250;
			cy += 0 - 160;
			break;
		case 1: //每日免费
			id = 27;
			cx += 0 + 250;
			cy += 0 - 160;
			break;
		case 7: //游戏礼包
			id = 28;
			cx += 0 + 250;
			cy += 0 - 160;
			break;
		case 4:
			id = 26;
			cx += 0 + 670;
			cy += 0 - 200;
			break;
		}
		
		FreeActor actor = FreeActor.createTextureActor(region(id));
		// Half sizes are taken before the 30-pixel shift below and are reused for button placement
		// and the tip's centre.
		final float cenY1 = actor.getHeight()/2;
		final float cenX1 = actor.getWidth()/2;
		final Receive receive = Receive.receive();
		receive.addActor(actor);
		receive.setSize(actor.getWidth(), actor.getHeight());
		// The -30 terms in the button positions match this downward shift of the background.
		actor.setY(actor.getY() + -30);
		
		// The confirm button lands at (w/2 + 170, h/2 + 120) inside the popup.
		final TouchButton sureBtn = initADButton(
				cenX1 + 170, 
				cenY1 + 150 + -30, 
				receive, payid);
		final TextureButton closeBtn = GameAssist.getCloseButton();
		receive.addActor(closeBtn);
		closeBtn.setPosition(cx + cenX1 , cy + cenY1 + -30);
		closeBtn.setScale(1.5f);
		// The close and video buttons stay hidden for 2 s, then a delayed Actions.show reveals
		// them.
		closeBtn.setVisible(false);
		closeBtn.addAction(Actions.delay(2f, Actions.show()));
		closeBtn.setVisible(false);
		closeBtn.addAction(Actions.delay(2f, Actions.show()));
		
		TextureButton videoButton;
		
		if(payid == 7)
			videoButton = new TextureButton(region(35));
		else
			videoButton = new TextureButton(region(38));

		videoButton.setVisible(false);
		videoButton.addAction(Actions.delay(2f, Actions.show()));
		receive.addActor(videoButton);
		// x is the background's x plus two thirds of its width, centred on the confirm button's
		// half width, plus 58; y is the background's top plus the confirm height minus 58.
		videoButton.setPosition(actor.getX()+actor.getWidth()/3*2+sureBtn.getWidth()/2-videoButton.getWidth()/2+58,
				actor.getY()+actor.getHeight()+sureBtn.getHeight()-58);
		
		// Success closes the popup through receive.sure() before notifying the adapter. Cancel
		// offers the double tip only for ids 0, 1 and 7, centred on the popup's half-size point.
		// Fail does nothing.
		ClickListener sureListener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if(getTapCount() > 1)
					return;
				MS.playButton();
				// 每日、假日、游戏礼包 确定广告
				sendAD(payid, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {

						receive.sure();
						
						if(ADNoticeAdapter != null)
							ADNoticeAdapter.sendSuccess();
					}
					
					@Override
					public void sendFail() {
						
						
					}
					
					@Override
					public void sendCancel() {
						
						switch (payid) {
						case 0: //节日礼包
							tipsDoubleGold(cenX1, cenY1, receive);
							break;
						case 1: //每日免费
							tipsDoubleGold(cenX1, cenY1, receive);
							break;
						case 7: //游戏礼包
							tipsDoubleGold(cenX1, cenY1, receive);
							break;
						}
					}
				});
				
			}
		};

		// Unlike the other listeners, this one plays the sound before the multi-tap check. When
		// GuangGao.isVido() is true it requests the ad just like the confirm button; otherwise it
		// grants the cancel fallback reward, closes the popup and reports a cancel to the adapter.
		ClickListener videoListener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				if(getTapCount() > 1)
					return;
				if(GuangGao.isVido()){
					sendAD(payid, new ADNoticeInterface() {
						
						@Override
						public void sendSuccess() {
							
							receive.sure();
							
							if(ADNoticeAdapter != null)
								ADNoticeAdapter.sendSuccess();
						}
						@Override
						public void sendFail() {
	
							
						}
						
						@Override
						public void sendCancel() {
	
							switch (payid) {
							case 0: //节日礼包
								tipsDoubleGold(cenX1, cenY1, receive);
								break;
							case 1: //每日免费
								tipsDoubleGold(cenX1, cenY1, receive);
								break;
							case 7: //游戏礼包
								tipsDoubleGold(cenX1, cenY1, receive);
								break;
							}
						}
					});
				}else{
					cancelAD(payid);
					receive.close();
					if(ADNoticeAdapter != null)
						ADNoticeAdapter.sendCancel();
					return;
				}
			}
		};
		
		
		System.out.println("PopUp.createPopWindows() sure,X:"+sureBtn.getX()+",Y:"+sureBtn.getY());
		System.out.println("PopUp.createPopWindows() close,X:"+closeBtn.getX()+",Y:"+closeBtn.getY());
		
		sureBtn.addListener(sureListener);
		// The close button shares the video listener, so closing also requests an ad or grants the
		// fallback.
		closeBtn.addListener(videoListener);
		videoButton.addListener(videoListener);
		
		
		// Align value 1 centres the popup on the screen.
		receive.setPosition(GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2, 1);
		
		return receive;
	}
	
	/**
	 * 提示消息
	 * @param g
	 */
	private static void initPrintOut(Goods g){
		String str = "";
		
		if(g.diamond > 0)
			str += setName("", "钻石", g.diamond);
		if(g.consumeX > 0)
			str += setName(str, "光影石", g.consumeX);
		if(g.expBookA > 0)
			str += setName(str, "初级经验书", g.expBookA);
		if(g.expBookB > 0)
			str += setName(str, "中级经验书", g.expBookB);
		if(g.expBookC > 0)
			str += setName(str, "高级经验书", g.expBookC);
		if(g.gold > 0)
			str += setName(str, "金币", g.gold);

		str += "!";
		GMessage.toast(str, 1);
	}
	
	/**
	 * Resets the shop ad count whenever the stored day-of-year differs from today, so the steps
	 * restart once per calendar day.
	 */
	public static void initShopADButton(float x, float y, int anchor, final Group group){
		
		buttonGroup = new Group();
		int time = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		
		// 检查时间，每天重置一次
		if(GameData.getShowShopADTime() != time){
			
			GameData.setShowShopADCount(0);
			GameData.setShowShopADTime(time);
		}

		bADCount = ADInfo.getShowShopADCount();
		
		bg = new ActorSprite(new int[]{13, 18, 16, 19, 17});
		
		buttonGroup.setSize(bg.getWidth(), bg.getHeight());
		buttonGroup.setPosition(x, y, anchor);
		buttonGroup.addActor(bg);
		
		float width = bg.getWidth() / 2;
		float height = bg.getHeight() / 2;
		
		// 显示剩余次数
		if(bADCount >= ADInfo.LNUM.length){
			
			left = GNumSprite.getNumSprite(Tools.getImage(31), 0, ":", -1, (byte)0);
		}else{
			
			left = GNumSprite.getNumSprite(Tools.getImage(31), ADInfo.LNUM[bADCount], ":", -1, (byte)0);
		}
		left.setPosition(width - 22, height - 5);
		buttonGroup.addActor(left);

		if(bADCount >= ADInfo.RNUM.length){
			
			right = GNumSprite.getNumSprite(Tools.getImage(31), 0, ":", -1, (byte)0);
		}else{
			
			right = GNumSprite.getNumSprite(Tools.getImage(31), ADInfo.RNUM[bADCount], ":", -1, (byte)0);
		}
		right.setPosition(8 + width, height - 5);
		buttonGroup.addActor(right);
		
		group.addActor(buttonGroup);
		
		// 给按钮添加特效
		gp = GameAssist.addParticle(38, group, x, y);
		
		// Must come after bg, left, right and gp are set, because setShow uses all of them.
		setShow(group);
		
		buttonGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if(getTapCount() > 1)
					return;
				
				MS.playButton();
				// An ad step requests pay id 2, whose success raises the count in successAD(2)
				// before setShow refreshes the button. A free step calls successAD(3) directly,
				// which raises the count and also grants the case 8 bundle.
				if(ADInfo.SHOWNUM[bADCount]){
					
					sendAD(2, new ADNoticeInterface() {
						
						@Override
						public void sendSuccess() { // 更新按钮显示状态
							
							setShow(group);
						}
						
						@Override
						public void sendFail() {
							
							
						}
						
						@Override
						public void sendCancel() {
							
							// The shop cancel selects image 29 and shows the tip at the stage
							// centre, because group is null.
							isOnceGet = true;
							tipsDoubleGold(GMain.GAME_WIDTH /2, GMain.GAME_HEIGHT/2, null);
						}
					});
				}else{
					
					successAD(3);
					setShow(group);
				}
			}
		});
	}
	
	private static TextureRegion region(int id) {
		return Tools.getImage(id);
	}
	

	/**
	 * The callback always replaces the stored one, even while a request is in flight and nothing
	 * new is sent, so a late reply to the older request reaches the newer callback. Ids 0, 1, 2,
	 * 4, 5, 7 and 8 set ADInfo's video flag when GMessage.isBestirAd() is true. Other ids only log
	 * when GMessage.isAD() is true. Either way the request is sent.
	 */
	public static void sendAD(final int payid, final ADNoticeInterface adni){
		System.out.println("ADMessage.sendAD() payid:"+payid+",isSendStart:"+isSendStart);
		
		if(noticeArrays.size != 0)
			noticeArrays.clear();
		
		noticeArrays.add(adni);
		
		if(!isSendStart){
			
			switch(payid){
				case 0:
				case 1:
				case 2:
				case 4:
				case 5:
				case 7:
				case 8:
					// 视频
					if(GMessage.isBestirAd()){
						ADInfo.setVideoAD(true);
						MyLog.Log_StackTrace2("====视频====");
					}
					break;
					
				default:
					// 插屏
					if(GMessage.isAD()){
						MyLog.Log_StackTrace2("===插屏===");
					}
					break;
			}
			isSendStart = true;
			// 防止极限情况下no ads的回调, 延迟1S清除isSendStart状态
			final Actor tempActor = new Actor();
			tempActor.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			tempActor.addAction(Actions.delay(1f, Actions.run(new Runnable() {
				@Override
				public void run() {
					
					isSendStart = false;
					GameStage.removeActor(tempActor);
				}
			})));
			GameStage.addToLayer(GameLayer.max, tempActor);
			
			
			System.out.println("ADMessage.sendAD() isSendStart->true");
			GMessage.sendGuangGao(payid);
		}
	}
	
	/**
	 * str is tested only for emptiness: the first item gets the prefix and later ones a leading
	 * comma. Only the new piece is returned, and the caller appends it.
	 */
	private static String setName(String str, String name, int num){
		
		return str.equals("") ? "获得"+name + "X" + num : "," + name + "X" + num;
	}
	
	/**
	 * 设置 SHOP按钮推广广告显示情况
	 */
	private static void setShow(Group group) {
		bADCount = ADInfo.getShowShopADCount();
		
		if(bADCount >= ADInfo.SHOWNUM.length - 1){
			
			buttonGroup.setVisible(false);
		}else{
			
			buttonGroup.setVisible(true);
			
			// On an ad step with a running countdown, the branch below overwrites this frame.
			bg.setTexture(getBtnImageNum(bADCount));
			
			left.setNum(ADInfo.LNUM[bADCount]);
			right.setNum(ADInfo.RNUM[bADCount]);

			left.setVisible(ADInfo.SHOWNUM[bADCount]);
			right.setVisible(ADInfo.SHOWNUM[bADCount]);
			
			if (ADInfo.SHOWNUM[bADCount]){
				
				if(ADCountdown.getCurSec() > 0){
					
					bg.setTexture(ADInfo.getBtn_Click_Or_Watch() == 0 ? 3 : 4);
					buttonGroup.setTouchable(Touchable.disabled);
					ADCountdown.showADCountdown(group,buttonGroup.getX(Align.center), buttonGroup.getY(Align.center), new Runnable() {
						@Override
						public void run() {
							
							bg.setTexture(ADInfo.getBtn_Click_Or_Watch() == 0 ? 1 : 2);
							buttonGroup.setTouchable(Touchable.enabled);
							setShow(group);
						}
					});
					// 隐藏按钮特效
					gp.setVisible(false);
				}else{
					// 显示按钮特效
					gp.setVisible(true);
				}
			}
			else gp.setVisible(false);
		}
		
	}
	
	/**
	 * Grants the reward for one pay id and saves it with writeWealth. Id 1 gives 80 diamonds and
	 * closes the daily gift, id 0 the holiday bundle, and id 7 the game bundle of 400 consumeX, 2
	 * expBookC, 400 gold and 20 diamonds. Id 2 only raises the shop count. Ids 4, 5 and any other
	 * id grant nothing here.
	 */
	public static void successAD(final int payid){
		
		Goods g = new Goods();
		
		switch(payid){
		case 1: 		// 免费礼包
			System.out.println("ADMessage.successAD()=== AD_FREE_LB +++");
			g.diamond = 80;
			PayItem.executeGoods(g);
			initPrintOut(g);
			// 各种写档
			GameData.writeWealth();
			ADInfo.setDailyADGiftclose(true);
			break;
		case 0: 	// 假日礼包
			System.out.println("ADMessage.successAD()=== AD_HOLIDAY_LB +++");
			g.consumeX = 2000;
			g.expBookA = 6;
			g.gold = 4000;
			PayItem.executeGoods(g);
			initPrintOut(g);
			// 各种写档
			GameData.writeWealth();
			Teaching.buyOneActivity();
			break;
		case 2: 		// 游戏商店
			System.out.println("ADMessage.successAD()=== AD_SHOPFREE_PLUS +++");
			ADInfo.setShowShopADCount(ADInfo.getShowShopADCount() + 1);
			break;
		case 3:		// 游戏商店礼包广告
			System.out.println("ADMessage.successAD()=== AD_SHOPFREE_LB +++");
			ADInfo.setShowShopADCount(ADInfo.getShowShopADCount() + 1);
		// Case 3 has no break, so it raises the count and then also grants this bundle.
		case 8:
			g.consumeX = 200;
			g.expBookC = 1;
			g.gold = 200;
			g.diamond = 10;
			
			PayItem.executeGoods(g);
			initPrintOut(g);
			GameData.writeWealth();
			break;
		case 7:   	// 游戏礼包
			System.out.println("ADMessage.successAD()=== AD_GAME_LB +++");
			g.consumeX = 400;
			g.expBookC = 2;
			g.gold = 400;
			g.diamond = 20;
			PayItem.executeGoods(g);
			initPrintOut(g);
			// 各种写档
			GameData.writeWealth();
			break;
		default:
		}
		System.err.println("43214ADInfo.getShowShopADCount() == " + ADInfo.getShowShopADCount());
	}
	
	/**
	 * 广告取消后显示双倍提示
	 */
	public static void tipsDoubleGold(final float cenX1,final float cenY1,final Group group){
		
		if(!isOpenDouble){
			System.out.println("ADMessage.tipsDoubleGold() 不进提示");
			return;
		}
		isOpenDouble = false;
		
		final GroupButton tipImage = new GroupButton(Tools.getImage(isOnceGet?29:24));
		isOnceGet = false;
		tipImage.setPosition(cenX1 - tipImage.getWidth()/2 , cenY1 - tipImage.getHeight()/2 ,12);
		tipImage.addAction(GameAssist.shakeAction());
		tipImage.setTouchable(Touchable.disabled);
		
		final TextureActor mengban = new TextureActor(Tools.getImage(0));
		mengban.setVisible(true);
		mengban.setPosition(cenX1 - mengban.getWidth()/2 , cenY1 - mengban.getHeight()/2 ,12);
		mengban.setTouchable(Touchable.disabled);
		
		final Group allTouch = new Group();
		allTouch.setSize(mengban.getWidth(),mengban.getHeight());
		allTouch.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if(getTapCount() > 1)
					return;
				
				if(group == null){
					GameStage.removeActor(mengban);
					GameStage.removeActor(tipImage);
					GameStage.removeActor(allTouch);
				}else{
					group.removeActor(tipImage);
					group.removeActor(mengban);
					group.removeActor(allTouch);
				}
			}
		});
		
		if(group == null){
			GameStage.addActor(mengban, GameLayer.max);
			GameStage.addActor(tipImage, GameLayer.max);
			GameStage.addActor(allTouch, GameLayer.max);
		}else{
			group.addActor(mengban);
			group.addActor(tipImage);
			group.addActor(allTouch);
		}
		
		tipImage.addAction(Actions.delay(3+2,Actions.run(new Runnable(){
			@Override
			public void run() {
				
				if(group == null){
					GameStage.removeActor(mengban);
					GameStage.removeActor(tipImage);
					GameStage.removeActor(allTouch);
				}else{
					group.removeActor(tipImage);
					group.removeActor(mengban);
					group.removeActor(allTouch);
				}
			}
		})));
	}

	// 成功 0，取消 1，失败 2
	public void sendCancel(int payid) {
	
		// These three only map the reply to delayToDo's code: 1 here, 2 for fail, 0 for success.
		// payid reaches successAD only on success.
		delayToDo(payid, 1);
	}

	public void sendFail(int payid) {
		
		delayToDo(payid, 2);
	}

	public void sendSuccess(int payid) {
		
		delayToDo(payid, 0);
	}
}
