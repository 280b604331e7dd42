package com.miromex.powerups;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;

/**
 * Powerup is the base class for all Powerups. It also implements basic Countdown, which
 * is common to all Powerups.
 * Powerup handles the actual scheduling of powerup expiration. All subclasses should manage
 * enabling/disabling specific actions.
 */
public class Powerup {
	/*
	 * Declare tags to be used in the powerup logic
	 */
	public static final int kPowerupCountdown = 0;
	public static final int kPowerupClear = 1;
	
	/*
	 * Declare class members
	 */
	IntervalAction countdownAction;
	Game game;
	public float duration = 10.0f;
	IntervalAction powerupAction;
	Player player;
	
	/**
	 * enablePowerup implements the base-class functionality--scheduling powerup expiration--that is
	 * common to all Powerups.
	 */
	public void enablePowerup(Player player) {
		this.player = player;
		countdownAction = Sequence.actions(DelayTime.action(duration - 2.25f), CallFunc.action(this, "startCountdown"));
		countdownAction.setTag(kPowerupCountdown);
		game.gameLayer.runAction(countdownAction);
		

		// Expiry goes through game.clearPowerup rather than calling disablePowerup directly.
		powerupAction = Sequence.actions(DelayTime.action(duration), CallFunc.action(game, "clearPowerup"));
		powerupAction.setTag(kPowerupClear);
		game.runAction(powerupAction);
	}
	
	/**
	 * disablePowerup stops the powerup's scheduled actions. Subclasses can and should override
	 * the method as necessary.
	 */
	public void disablePowerup() {
		// Returns early when there is nothing scheduled, so repeated disable calls do nothing.
		if(countdownAction == null || powerupAction == null)
			return;
		
		// Each action is stopped on the same node that ran it, gameLayer or game.
		if(!countdownAction.isDone())
			game.gameLayer.stopAction(countdownAction);
		if(!powerupAction.isDone())
			game.stopAction(powerupAction);
		// Nulling both actions makes a second disable return early.
		powerupAction = null;
		countdownAction = null;
	}
	
	public void pause() {
		// Throws if called after disable or before enable, because both actions are null then.
		powerupAction.isPaused(true);
		countdownAction.isPaused(true);
	}
	
	public void resume() {
		powerupAction.isPaused(false);
		countdownAction.isPaused(false);
	}
	
	/**
	 * setGame allows the powerup to access the game instance.
	 */
	public void setGame(Game newGame) {
		game = newGame;
	}
	
	/**
	 * startCountdown is the base Countdown functionality that is common to all powerups. This
	 * forces the powerup to flash so the user is aware of the impending expiration.
	 */
	public void startCountdown() {
		game.uiLayer.flashPowerup();
		SafeAudio.sharedManager().safePlayEffect("sfx_warning_powerdown");
	}
	
	/**
	 * Drops every reference so the powerup holds no game objects. Any later call needs setGame and
	 * enablePowerup again.
	 */
	public void shutdown() {
		game = null;
		countdownAction = null;
		powerupAction = null;
		player = null;
	}
}
