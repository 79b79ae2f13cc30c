/*
 * Runs a static seconds countdown: initADCountdown registers a per-frame update that lowers curSec
 * by one after each accumulated second, and showADCountdown adds a number sprite that shows the
 * remaining time as minutes:seconds, then hides itself and runs the callback once curSec reaches
 * zero.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameStage;
import com.selrelio.tools.Tools;

public class ADCountdown {
	private static float oneSec = 0;
	private static GNumSprite num;
	private static float curSec = 0;
	public static float getCurSec() {
		return curSec;
	} 
	public static void initADCountdown(){

		GameStage.registerUpdateService("countdown4ad", new GameStage.GUpdateService() {
			
			@Override
			public boolean update(float delta) {
				// counts curSec down by one for every elapsed second
				if(curSec>0){
					oneSec += delta;
					// The time past one second is dropped by resetting to zero, so each tick takes
					// slightly over a second.
					if(oneSec>1){
						curSec--;
						oneSec=0;
					}
				}
				return false;
			}
		});
	}
	static String numbToString(float numb){
		// Truncates toward zero and pads single digits, so 5.9 gives "05".
		int i=(int)numb;
		if (i<10) {
			return "0"+String.valueOf(i);
		}
		else{
			return String.valueOf(i);
		}
	}
	public static void setCurSec(float curSec) {
		ADCountdown.curSec = curSec;
	}
	public static void showADCountdown(Group g,float x,float y,final Runnable r){
		String str = updateTimeDate();
		num = new GNumSprite(Tools.getImage(31), str, ":", 0,4) {
						
						@Override
						public void act(float delta) {
							super.act(delta);
							if(ADCountdown.getCurSec()!=0){
								setNum(updateTimeDate());
							}else if(isVisible()){
								setVisible(false);
								r.run();
							}
						}
					};
		num.setScale(1.5f);
		num.setPosition(x, y+25);
		g.addActor(num);
		
		
	}
	private static String updateTimeDate() {
		// For curSec 125, minutes are 125/60 = 2.08 and seconds 5, giving "02:05".
		float minute=curSec%3600/60;
		float second=curSec%60;
		String m=numbToString(minute);
		String s=numbToString(second);
		return m+":"+s;
	}
	
}
