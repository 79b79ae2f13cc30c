package com.selrelio.gameLogic.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.host.GameHost;
import com.selrelio.host.GameTestRunner;
import com.sg.brironor.unity.SGUnity;

@RunWith(GameTestRunner.class)
@Config(qualifiers = GameHost.DISPLAY)
public class ReceiveTest {

	@After
	public void channel() {
		SGUnity.setConfig("ab", null);
	}

	/**
	 * Panels shown one after another, as the battle chest shows its reward and then a gift offer:
	 * the reward's 领取 (sure) pays the reward and brings the next panel, the offer's cancel
	 * (close) ends the run.
	 */
	@Test
	public void sureBringsTheNextPanelAndCloseEndsTheRun() throws Exception {
		SGUnity.setConfig("ab", "0"); // the channel's pay layout A, where cancel closes an offer at once
		GameHost host = title();
		final boolean[] ended = { false };
		Receive reward = PopUp.battlefieldBox(30);
		Receive offer = PopUp.ZhanliChongCiLiBao();
		ReceiveGroup.showGif(new Runnable() {
			@Override
			public void run() {
				ended[0] = true;
			}
		}, reward, offer);
		Group group = reward.getParent();
		assertNull(offer.getParent());
		host.seconds(0.5f);

		int gold = GameLogic.getExtraGold();
		tap(host, reward.findActor("receive"));
		assertEquals(gold + 30, GameLogic.getExtraGold());
		assertEquals(group, offer.getParent());
		assertFalse(ended[0]);
		host.seconds(0.5f);

		tap(host, offer.findActor("cancel"));
		assertTrue(ended[0]);
		assertNull(group.getParent());
	}

	/** An offer list with no panel in it (a gift not on offer is null) ends at once and leaves no mask on top. */
	@Test
	public void anEmptyOfferEndsAtOnceAndLeavesNoMask() throws Exception {
		title();
		final boolean[] ended = { false };
		ReceiveGroup.showGif(new Runnable() {
			@Override
			public void run() {
				ended[0] = true;
			}
		}, (Receive) null);
		assertTrue(ended[0]);
		assertNull(ReceiveGroup.receiveGroup().getParent());
		ReceiveGroup.showGif(new Receive[0]);
		assertNull(ReceiveGroup.receiveGroup().getParent());
	}

	/** A fresh launch, run until the title screen. */
	private static GameHost title() throws Exception {
		GameHost host = GameHost.launch(false);
		for (int i = 0; i < 40 && !(host.screen() instanceof StartScreen); i++) {
			host.seconds(0.5f);
		}
		return host;
	}

	private static void tap(GameHost host, Actor button) throws InterruptedException {
		Vector2 p = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		host.tap(p.x, p.y);
	}
}
