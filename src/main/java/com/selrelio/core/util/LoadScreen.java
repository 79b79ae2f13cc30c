/*
 * Shows an optional loading actor on the top layer, pumps the asset manager each frame and passes
 * its progress to that actor. Once assets finish, it calls the task's end. init must run before
 * render, since it calls task.begin. end runs at once when PopUp.isA() is true; otherwise it runs
 * after a delay action placed on the loading actor, or on the stage root when there is none.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.PopUp;

public class LoadScreen extends GScreen {

	public static class LoadingActor extends Group {
		protected boolean isCompleted;
	
		protected float progress;

		/**
		 * Called only by the enclosing screen's render, once per frame.
		 */
		private void upDate(float progress, boolean isCompleted) {
			this.progress = progress;
			this.isCompleted = isCompleted;

		}

		public void init() {
		}

		public void reset() {

			progress = 0;
		}

	}
	public interface LoadTask {


		public void begin();

		public void end();

		public void load();
	}


	private LoadingActor loadingActor;

	private boolean isCompleted;

	private LoadTask task;

	public LoadScreen(LoadTask task, LoadingActor loadingActor) {
		this.task = task;
	
		this.loadingActor = loadingActor;
	}

	@Override
	public void dispose() {
		task = null;

	}

	public float getProgress() {
		// Reports exactly 100 once loading is finished; before that it passes on the manager's own
		// progress value.
		return	GAssetsManager.isFinished() ? 100 : GAssetsManager.getProgress();
		

	}

	@Override
	public void init() {

		if (loadingActor != null) {
			loadingActor.init();
			GameStage.addToLayer(GameLayer.top, loadingActor);

		}
		task.begin();
	}

	public boolean isCompleted() {
		
		// Both this screen's flag and the manager must agree that loading is finished.
		return isCompleted&&GAssetsManager.isFinished();
	}

	@Override
	public void render(float delta) {
		GAssetsManager.update();
		if (loadingActor != null) {
			loadingActor.upDate(getProgress(), isCompleted());

		}
		super.render(delta);

		if (GAssetsManager.isFinished()) {
			isCompleted = true;
			if(PopUp.isA()){
				task.end();
				if (loadingActor != null) {
					loadingActor.reset();
				}
				return;
			}
			// Once delayTime is set below, later frames return here, so the delayed end is not
			// scheduled again while it stays nonzero.
			if(LoadingGroup.delayTime!=0)
				return;
			float yiJi= GMessage.getLoadTime()/1000+10;
			LoadingGroup.startCountTime = (System.currentTimeMillis()-LoadingGroup.startCountTime)/1000f;
			// The delay is 1 s unless isLoginIn is nonzero and startCountTime is negative; in that
			// case the delay is its negation, so -2.5 gives 2.5 s.
			if(LoadingGroup.isLoginIn==0||LoadingGroup.startCountTime>=0)
				LoadingGroup.delayTime=1;
			else if(LoadingGroup.startCountTime<0)
				LoadingGroup.delayTime=0-LoadingGroup.startCountTime;
			
			LoadingGroup.jixu=true;
			(loadingActor != null ? loadingActor : GameStage.getStageLayer()).addAction(Actions.delay(LoadingGroup.delayTime, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					task.end();
					if (loadingActor != null) {
						loadingActor.reset();
					}
				}
			})));
		}

	}

}
