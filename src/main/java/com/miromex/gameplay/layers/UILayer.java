/*
 * Builds and drives the in-game heads-up display: coin, score, star-count and countdown labels,
 * score-multiplier badges, powerup icons, and the star, save-me and pass buttons gathered in one
 * touch menu. The constructor loads two texture atlases, wraps each texture in a sprite manager
 * owned by this layer, and creates every node hidden or at its resting place. The game then calls
 * the setters and show/hide methods as play changes. Button taps come back through
 * triggerStarBoost and timingPass, which call into the shared Game object to boost the player,
 * clear the save-me countdown and restore the pause button. In the non-demo path with no save
 * stars left, play is paused and locked while an SMS purchase runs on the UI thread, and its
 * callbacks or the confirm-dialog callbacks unlock it.
 */
package com.miromex.gameplay.layers;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.Game;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.tools.AtlasLoader;
import com.drateno.cmmm.megajump.R;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import java.util.HashMap;

import org.cocos2d.actions.base.Action;
import org.cocos2d.actions.base.FiniteTimeAction;
import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseExponentialInOut;
import org.cocos2d.actions.interval.Blink;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;

public class UILayer extends Layer implements ConfirmPurchaseCallback,
		Yodo1Config {

	LabelAtlas coinLabel;
	LabelAtlas scoreLabel;
	LabelAtlas timeingLabel;
	AtlasSprite x2;
	AtlasSprite x5;
	AtlasSprite x10;
	Label starTutoialLabel,saveMeTutoialLabel;
	//Button items
	BounceMenuItem starItem;
	Sprite saveMe;
	
	BounceMenuItem saveMeItem;
	LabelAtlas starLabel;
	Sprite btnPass;
	BounceMenuItem passItem;
	Menu saveStarMenu;
	AtlasSprite curPowerup;

	/**
	 * Powerup icons keyed by their image file name, filled in the constructor and lazily by
	 * setPowerup for names not preloaded.
	 */
	HashMap<String, AtlasSprite> puSprites = null;
	
	Game game;

	AtlasSpriteManager mgr = null;
	
	AtlasSpriteManager mgr2 = null;

	/**
	 * Last blink action started by flashPowerup, kept so pause and resume can freeze and continue
	 * it; null until the first flash.
	 */
	IntervalAction blinky;

	public static final int BOOST_TAG_SAVED = 0,BOOST_TAG_USEDFREESTAR = 1;
	/**
	 * Chooses which demo tutorial step a star or save-me tap completes in triggerStarBoost; it
	 * starts as BOOST_TAG_SAVED and showDemoTutorial switches it to BOOST_TAG_USEDFREESTAR.
	 */
	int tag = BOOST_TAG_SAVED;
	
	private static final int UI_SAVEME_X = 240,UI_SAVEME_Y = 340;
	private static final int UI_TIMINGPASS_X = 240,UI_TIMINGPASS_Y = 170;
	
	private static final int UI_STARLAB_X = 195,UI_STARLAB_Y = 450;
	private static final int UI_SAVEMELAB_X = 266,UI_SAVEMELAB_Y = 500;
	
	private static final int UI_CURPOWERUP_X=220;
	
	private static final int UI_FONTCOIN_Y = 753;
	private static final int UI_TIMING_Y = 220, UI_TIMING_X=225;
	
	Sprite m_backgroundSprite;
	
	/**
	 * Set once a purchase request has been posted and cleared by each payment callback, so
	 * repeated taps while the payment screen is open do not start a second purchase.
	 */
	public boolean isSaveStarsPopUped = false;
	
	public UILayer(Game g) {
		super();

		setGame(g);

		AtlasLoader.LoadAtlas(GetActivity.activity, "game_layer_anti_aliased", ".png");

		mgr = AtlasLoader.getSpriteManager("game_layer_anti_aliased");

		// Wraps the loaded atlas texture in a fresh manager that is added to this layer, so the
		// sprites created below draw as part of this layer's node tree; mgr2 does the same for the
		// powerup atlas.
		mgr = new AtlasSpriteManager(mgr.atlas().getTexture());

		addChild(mgr, 1000);

		AtlasLoader.LoadAtlas(GetActivity.activity, "powerup_atlas", ".png");

		mgr2 = AtlasLoader.getSpriteManager("powerup_atlas");

		mgr2 = new AtlasSpriteManager(mgr2.atlas().getTexture());

		addChild(mgr2, 1000);

		// getImage only supplies the texture rectangle; each badge on screen is a new sprite built
		// from that rectangle on mgr2.
		AtlasSprite s = AtlasLoader.getImage("score-multi-x2.png");

		x2 = AtlasSprite.sprite(s.getTextureRect(), mgr2);

		mgr2.addChild(x2, 100);

		x2.setPosition(UI_CURPOWERUP_X, 730);

		// Badges start hidden at a near-zero scale so show2x, show5x and show10x can grow them to
		// full size with a bounce.
		x2.setScale(0.00001f);

		x2.setVisible(false);

		s = AtlasLoader.getImage("score-multi-x5.png");

		x5 = AtlasSprite.sprite(s.getTextureRect(), mgr2);

		mgr2.addChild(x5, 100);

		x5.setPosition(215, 720);

		x5.setScale(0.00001f);

		x5.setVisible(false);

		s = AtlasLoader.getImage("score-multi-x10.png");

		x10 = AtlasSprite.sprite(s.getTextureRect(), mgr2);

		mgr2.addChild(x10, 100);

		x10.setPosition(215, 710);

		x10.setScale(0.00001f);

		x10.setVisible(false);

		//Setup coin label

		s = AtlasLoader.getImage("coincollect_ui.png");

		AtlasSprite coin = AtlasSprite.sprite(s.getTextureRect(), mgr);

		mgr.addChild(coin, 100);

		// m_bNormal picks the first coordinate of each pair throughout this class, otherwise the
		// second.
		coin.setPosition(GetActivity.m_bNormal?28:34, GetActivity.m_bNormal?456:764);

		coinLabel = LabelAtlas.label("0", "font_coins.png", 24, 28, '0');

		addChild(coinLabel, 100);

		// When m_bNormal is false, x moves right by half the label width as digits are added; with
		// 24-pixel cells, "0" sits at 77 and "250" at 101. setCoins repeats this after each
		// update.
		coinLabel.setPosition(GetActivity.m_bNormal?53:(65+coinLabel.contentSize_.width/2), UI_FONTCOIN_Y);
		
		//timeing UI
		
		timeingLabel = LabelAtlas.label("0", "Frames/font_coins.png", 39, 46, '0');

		addChild(timeingLabel);

		timeingLabel.setPosition(UI_TIMING_X, UI_TIMING_Y);

		timeingLabel.setVisible(false);
		
		
		// The dimming backdrop exists only in the demo version, and the demo tutorial and
		// save-star methods that touch it depend on this branch having run.
		if (Yodo1Settings.getIsDemoVersion()) {
			
			m_backgroundSprite = Sprite.sprite("Frames/info-background.png");

			addChild(m_backgroundSprite, 1000);

			m_backgroundSprite.setPosition(GetActivity.m_bNormal?160:240, GetActivity.m_bNormal?240:400);
	
			m_backgroundSprite.setVisible(false);
			
			// The image is stretched by 240 by 480 to cover the screen, and opacity 192 of 255
			// lets the game show through.
			m_backgroundSprite.setScaleX(240f);
			
			m_backgroundSprite.setScaleY(480f);
			
			m_backgroundSprite.setOpacity(192);
		}

		//Add score label

		scoreLabel = LabelAtlas.label("0", "font_score.png", 24, 28, '0');

		addChild(scoreLabel);

		// Besides setting the text, this scales and right-aligns the score label, which is
		// positioned nowhere else.
		setScore(0);
		
		//Button menus
		
		Sprite normal = Sprite.sprite("Frames/button-savestar.png");
		normal.setScale(2);

		starItem = BounceMenuItem.item(normal, normal, normal, this, "triggerStarBoost");

		starItem.setPosition(GetActivity.m_bNormal?50:65, GetActivity.m_bNormal?20:35);
		
		starItem.instantActivation = true;
		//Tutorial label for the star button
		starTutoialLabel = Label.labelLeft(GetActivity.activity.getString(R.string.totutial_text1), "BRLNSR.TTF", 24f,true);

		addChild(starTutoialLabel,1000);
		
		starTutoialLabel.setContentSize(270f, 100f);
		starTutoialLabel.setPosition(UI_STARLAB_X,UI_STARLAB_Y);
		
		starTutoialLabel.setVisible(false);
		
		//Tutorial label for the save me button
		saveMeTutoialLabel = Label.labelLeft(GetActivity.activity.getString(R.string.totutial_text2), "BRLNSR.TTF", 24f,true);

		addChild(saveMeTutoialLabel,1000);
				
		saveMeTutoialLabel.setContentSize(270f, 100f);
		
		saveMeTutoialLabel.setPosition(UI_SAVEMELAB_X, UI_SAVEMELAB_Y);
				
		saveMeTutoialLabel.setVisible(false);

		if (Yodo1Settings.getIsDemoVersion())
		{
			starItem.setVisible(false);
		}
		
		saveMe = Sprite.sprite("Frames/button-saveme.png");

		saveMe.setVisible(false);

		// The save-me button shares the star button's handler, so both taps go through
		// triggerStarBoost.
		saveMeItem = BounceMenuItem.item(saveMe, saveMe, saveMe, this, "triggerStarBoost");

		saveMeItem.setPosition(GetActivity.m_bNormal?87:UI_SAVEME_X, GetActivity.m_bNormal?50:UI_SAVEME_Y);
		
		saveMeItem.setVisible(false);
		
		saveMeItem.instantActivation = true;

		btnPass = Sprite.sprite("Frames/button-pass.png");

		passItem = BounceMenuItem.item(btnPass, btnPass, btnPass, this, "timingPass");

		passItem.setPosition(GetActivity.m_bNormal?87:UI_TIMINGPASS_X, GetActivity.m_bNormal?50:UI_TIMINGPASS_Y);
		
		passItem.setVisible(false);
		
		passItem.instantActivation = true;

		// One menu holds all three buttons so setIsTouchEnabled can switch their touch handling
		// together.
		saveStarMenu = Menu.menu(starItem, saveMeItem,passItem);

		addChild(saveStarMenu, 1000);

		saveStarMenu.setPosition(0, 0);

		saveStarMenu.setVisible(true);

		saveStarMenu.setIsTouchEnabled(true);

		starLabel = LabelAtlas.label("0", "MP_Font.png", GetActivity.m_bNormal?16:22, GetActivity.m_bNormal?16:22, '0');

		// The star count is a child of the star button, so its coordinates are relative to the
		// button and it moves, scales and hides with it.
		starItem.addChild(starLabel);

		starLabel.setPosition(GetActivity.m_bNormal?20:68, GetActivity.m_bNormal?22:20);

		//Load in possible powerups

		puSprites = new HashMap<String, AtlasSprite>();

		// Preloads the known powerup icons, all at the same spot and hidden; setPowerup shows one.
		loadPowerupSprite("powericon_ballchain.png");

		loadPowerupSprite("powericon_fireball.png");

		loadPowerupSprite("powericon_fireballsuper.png");

		loadPowerupSprite("powericon_magnet-regular.png");

		loadPowerupSprite("powericon_magnet-turbo.png");

		loadPowerupSprite("powericon_magnet-super.png");

		loadPowerupSprite("powericon_magnet-mega.png");

		loadPowerupSprite("powericon_luckyblast-super.png");

		loadPowerupSprite("powericon_luckyblast-mega.png");

		loadPowerupSprite("powericon_gravboot-regular.png");

		loadPowerupSprite("powericon_gravboot-turbo.png");

		loadPowerupSprite("powericon_gravboot-super.png");

		loadPowerupSprite("powericon_gravboot-mega.png");

	}

	/**
	 * Stops any blink before hiding the icon and drops the reference, so a later flashPowerup
	 * needs setPowerup first.
	 */
	public void clearPowerup() {
		if (curPowerup != null) {
			curPowerup.stopAllActions();
			curPowerup.setVisible(false);
		}

		curPowerup = null;
	}

	public void lockStarItem() {

		//Lock star usage
		starItem.setIsEnabled(false);
	}

	public void unlockStarItem() {

		//Unlock star usage
		starItem.setIsEnabled(true);
	}

	public void enableSaveMe() {

		//Show the save me button in place of the star button

		Log.i("UILayer", "enableSaveMe starting");

		Log.i("UILayer", "SaveStar Being Used!");

		// The star button is parked far off screen rather than hidden, leaving the save-me button
		// in its place; resetSaveMe restores its position.
		starItem.setPosition(-400, -35);

		saveMe.setVisible(true);

		saveMeItem.setVisible(true);

		saveMeItem.setScale(1.0f);
		
		// In the demo version the save-me button pulses, and the save-me tutorial text shows only
		// until the tutorial is finished.
		if(Yodo1Settings.getIsDemoVersion()){
			
			if(!Yodo1Settings.getIsFinishTutorial()){
				saveMeTutoialLabel.setVisible(true);

			}
			flashSaveMeItem();
		}

	}

	public void flashSaveMeItem() {

		//Pulse the save me button repeatedly

		if (saveMeItem.isVisible()) {

			// Runs only if the save-me button is visible, so it must follow enableSaveMe. Each
			// cycle scales to 0.6 over one second and back to 1 over 0.6 seconds, repeating until
			// pause stops it.
			FiniteTimeAction shrink, grow;

			shrink = EaseExponentialInOut.action(ScaleTo.action(1f, 0.6f));

			grow = EaseExponentialInOut.action(ScaleTo.action(0.6f, 1f));

			Action seq = RepeatForever.action(Sequence.actions(shrink, grow));

			saveMeItem.runAction(seq);

		}
	}

	public void flashPowerup() {
		//Blink the current powerup icon

		blinky = Blink.action(2.25f, 4);

		curPowerup.runAction(blinky);
	}
	
	public void showDemoTutorial () {
		
		// Moves the demo flow to the free-star step, dims the screen, restores the star button's
		// place and scale, and pulses it between 1 and 0.7 until hideDemoTutorila shrinks and
		// hides it.
		tag = BOOST_TAG_USEDFREESTAR;
		
		m_backgroundSprite.setVisible(true);
		
		starItem.setVisible(true);
		
		starItem.setScale(1.f);
		starTutoialLabel.setVisible(true);
		starItem.setPosition(GetActivity.m_bNormal?50:65, GetActivity.m_bNormal?20:35);
		//star button flashing
		FiniteTimeAction scaleTo1,scaleTo2;
				
		scaleTo1 = EaseExponentialInOut.action(ScaleTo.action(1f, 0.7f));
		
		scaleTo2 = EaseExponentialInOut.action(ScaleTo.action(0.7f, 1.f));

		Action seq = RepeatForever.action(Sequence.actions(scaleTo1, scaleTo2));

		starItem.runAction(seq);
	}
	
	public void hideDemoTutorila() {
		
		starTutoialLabel.setVisible(false);
		
		m_backgroundSprite.setVisible(false);
		
		starItem.setVisible(false);
		starItem.setScale(0.f);
	}
	
	public void showDemoSaveStar() {
		// Dims the screen for the save-star step only while the demo's saved flag is still false.
		if(!Yodo1Settings.getIsSaved())
		m_backgroundSprite.setVisible(true);
	}
	
	public void hideDemoSaveStar() 
	{
		m_backgroundSprite.setVisible(false);
	}

	//Load a powerup sprite

	public AtlasSprite loadPowerupSprite(String sp) {

		AtlasSprite image = AtlasLoader.getImage(sp);

		AtlasSprite s = AtlasSprite.sprite(image.getTextureRect(), mgr2);

		mgr2.addChild(s);

		s.setPosition(UI_CURPOWERUP_X, GetActivity.m_bNormal?455:755);

		s.setVisible(false);

		puSprites.put(sp, s);

		return s;
	}

	public void pause() {
		
		// Freezes the powerup blink in place but stops the save-me pulse outright; resume
		// continues the blink, while the pulse returns only through flashSaveMeItem.
		if (blinky != null) {
			blinky.isPaused(true);
		}

		saveMeItem.stopAllActions();
	}

	public void resetLayer() {
		
		resetSaveMe();
	}

	public void resetSaveMe() {

		//Reset save me and star buttons

		Log.i("UILayer", "resetSaveMe Called!");

		// The menu is hidden, shrunk, then shown again at scale 1. The star button then goes back
		// to where enableSaveMe moved it from, and the save-me button shrinks to zero. In the demo
		// version the star button stays hidden until the tutorial is finished.
		saveStarMenu.setVisible(false);

		saveStarMenu.setScale(0.0f);

		saveStarMenu.setVisible(true);

		saveStarMenu.setScale(1.0f);

		if (Yodo1Settings.getIsDemoVersion()) {
			
			if(!Yodo1Settings.getIsFinishTutorial()){
				
				starItem.setVisible(false);
			}else{
				starItem.setVisible(true);
				
				starItem.setScale(1.0f);

				starItem.setPosition(GetActivity.m_bNormal?50:65, GetActivity.m_bNormal?20:35);
			}
			
			if(!Yodo1Settings.getIsFinishTutorial()){
				saveMeTutoialLabel.setVisible(false);

			}
		
		} else {

			starItem.setVisible(true);

			starItem.setScale(1.0f);

			starItem.setPosition(GetActivity.m_bNormal?50:65, GetActivity.m_bNormal?20:35);
			
		}

		saveMe.setVisible(false);

		saveMeItem.setVisible(false);

		saveMeItem.setScale(0.0f);
	}

	public void hidSaveMe() {
		saveMeItem.setVisible(false);

		saveMeItem.setScale(0.0f);
	}

	public void resume() {
		
		if (blinky != null) {
			blinky.isPaused(false);
		}

		// Reloads the star count from player settings, since it may have changed while paused.
		setStars(PlayerSettings.sharedInstance().saveStars);
	}

	//Change the coin amount

	public void setCoins(int amt) {
		coinLabel.setString("" + amt);

		coinLabel.setPosition(GetActivity.m_bNormal?53:(65+coinLabel.contentSize_.width/2), UI_FONTCOIN_Y);
	}

	public void setTiming(int tim) {
		//change the timeing label
		
		timeingLabel.setString("" + tim);
		
		timeingLabel.setPosition(UI_TIMING_X, UI_TIMING_Y);
		
	}
	
	public void setTimingVisible(boolean visible) {
		//show/hide the timeing label
		timeingLabel.setVisible(visible);
		
	}
	
	public void setPassBtnVisible(boolean visible) {
		//show/hide the pass button
		passItem.setVisible(visible);
		
	}

	//Change the game
	public void setGame(Game g) {
		game = g;

	}

	@Override
	public void setIsTouchEnabled(boolean enabled) {
		//Disable/enable touch 
		saveStarMenu.setIsTouchEnabled(enabled);
		super.setIsTouchEnabled(enabled);
	}

	public void setPowerup(String name) {
		//Set current powerup

		AtlasSprite s = puSprites.get(name);

		if (s == null) {

			s = loadPowerupSprite(name);
		}

		s.setVisible(true);

		curPowerup = s;
	}

	public void setScore(int score) {
		
		scoreLabel.setString(Integer.toString(score));
		
		//Shrink long scores so they fit in six digits' width
		float scale = 1;
		
		// Scores longer than six digits are scaled to six digits' width: "12345678" has eight
		// characters, so scale is 6/8 = 0.75. The label is then right-aligned against x 320 or 480
		// using its width times that scale.
		if(scoreLabel.stringLength() > 6) 
			scale = 6.0f/scoreLabel.stringLength();
			
			scoreLabel.setScale(scale);

			if (GetActivity.m_bNormal) {

				scoreLabel.setPosition(320 - (scoreLabel.getWidth() * scale), 440);

					} else {

						scoreLabel.setPosition(480 - (scoreLabel.getWidth() * scale), 753);
					}

	}

	public void setStars(int star) {

		starLabel.setString("" + star);

		// The position is reset on every call before the check below. Counts above 99 are drawn at
		// 0.66 scale and nudged to stay on the button.
		starLabel.setPosition(GetActivity.m_bNormal?65:68, GetActivity.m_bNormal?26:20);

		if (star > 99) {

			starLabel.setScale(0.66f);

			starLabel.setPosition(GetActivity.m_bNormal?61:62, GetActivity.m_bNormal?28:24);

		}
	}

	public void updateUILayer(float elapsed) {

	}

	//Star or save me boost button

	public void triggerStarBoost() {

		//Trigger a star/save me boost

		if (!game.isGameOver) {

			// Reached only while the game is not over. In the demo version before the tutorial
			// ends, the tag picks the step: BOOST_TAG_SAVED gives a boost without payment and
			// BOOST_TAG_USEDFREESTAR gives the free star and ends the tutorial. After the
			// tutorial, the demo boosts directly.
			if (Yodo1Settings.getIsDemoVersion()) {
				
				if(!Yodo1Settings.getIsFinishTutorial()){
					
					game.pauseButtonLayer.setVisible(true);
					
					game.saveMePause = false;
					
					game.timingClear();
					
					// Each demo step runs at most once, because its settings flag is set right
					// after the boost.
					if(tag == BOOST_TAG_SAVED && !Yodo1Settings.getIsSaved())
					{
						game.gameLayer.player.triggerStarBoostNoPay(UILayer.this);
						
						hideDemoSaveStar();
						
						Yodo1Settings.setIsSaved(true);
					}
					
					if(tag == BOOST_TAG_USEDFREESTAR && !Yodo1Settings.getIsUsedFreeStar())
					{
						game.gameLayer.player.triggerStarBoost(UILayer.this);
						
						game.tutorialEnd();
						
						hideDemoTutorila();
						
						Yodo1Settings.setIsUsedFreeStar(true);
					}
					
			}else{
				game.gameLayer.player.triggerStarBoost(this);

				game.pauseButtonLayer.setVisible(true);
				
				setTimingVisible(false);
				
				game.saveMePause = false;
				
				game.timingClear();
			}

		} else {
			// Outside the demo version a boost needs a save star in player settings. With none,
			// play is paused and locked before the purchase opens.
			if (PlayerSettings.sharedInstance().saveStars > 0) 
			{
				game.gameLayer.player.triggerStarBoost(this);

				game.pauseButtonLayer.setVisible(true);
				
				setTimingVisible(false);
				
				setPassBtnVisible(false);
				
				game.saveMePause = false;
				
				game.timingClear();

			}  
			else
			{
				buySavestarPause();
				buySaveStarsGo();
			}

		}
	}
	}
	
	/**
	 * Declines the save-me offer: clears the countdown and resumes play without a boost.
	 */
	public void timingPass() {
		
		game.saveMePause = false;
		
		setPassBtnVisible(false);
		
		game.timingClear();

	}
	
	//Special effects for score multi score powerup
	public void show2x() {
		
		x2.stopAllActions();

		x2.setVisible(true);

		x2.runAction(EaseBounceOut.action(ScaleTo.action(0.5f, 1.0f)));
	}

	public void hide2x() {

		x2.stopAllActions();

		x2.runAction(EaseBounceOut.action(ScaleTo.action(0.5f, 0.0f)));

		x2.setVisible(false);
	}

	public void show5x() {
		x5.stopAllActions();

		x5.setVisible(true);

		x5.runAction(EaseBounceOut.action(ScaleTo.action(0.5f, 1.0f)));
	}

	public void hide5x() {
		x5.stopAllActions();

		x5.runAction(EaseBounceOut.action(ScaleTo.action(0.5f, 0.0f)));

		x5.setVisible(false);
	}

	public void show10x() {
		
		x10.stopAllActions();

		x10.setVisible(true);

		x10.runAction(EaseBounceOut.action(ScaleTo.action(0.5f, 1.0f)));
	}

	public void hide10x() {
		
		x10.stopAllActions();

		x10.runAction(EaseBounceOut.action(ScaleTo.action(0.5f, 0.0f)));

		x10.setVisible(false);
	}

	public void buyStar(final int value)
	{
		// Called after a successful purchase: awards the bought stars first, then resumes play
		// with the same boost and countdown cleanup as a save-me tap.
		game.menuResume();
		PlayerSettings.sharedInstance().awardSaveStars(value);
		game.gameLayer.player.triggerStarBoost(this);
		game.pauseButtonLayer.setVisible(true);
		setTimingVisible(false);
		setPassBtnVisible(false);
		game.saveMePause = false;
		game.timingClear();
	}
	
	public void buySavestarPause() {
		
		// Locks the pause so it holds until menuPauseUnlock runs in a payment or dialog callback.
		game.menuPause();
		game.menuPauseLock();
	}
	
	public void buySaveStarsGo() {
		if (isSaveStarsPopUped) {
			return;
		}
		// The payment SDK is started on the Android UI thread, and the flag below is set on the
		// calling thread right after posting. Every outcome clears the flag and unlocks the pause,
		// and only success awards five stars.
		GetActivity.activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				
				Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity, "product_star_5", new Drateno4GameSmsPayListener() {
					
					@Override
					public void onSuccess() {
						buyStar(5);
						game.menuPauseUnlock();
						isSaveStarsPopUped = false;
					}
					
					@Override
					public void onFailed() {
						game.menuPauseUnlock();
						isSaveStarsPopUped = false;
					}
					
					@Override
					public void onCanceled() {
						game.menuPauseUnlock();
						isSaveStarsPopUped = false;
					}
				});
				
			}
		});
		
		isSaveStarsPopUped = true;
		
	}

	/**
	 * The confirm-dialog yes ignores nID and buys five stars before unlocking the pause; onNo only
	 * unlocks.
	 */
	@Override
	public void onYes(int nID) {
		
		buyStar(5);
		
		game.menuPauseUnlock();
	}

	@Override
	public void onNo() {
		game.menuPauseUnlock();
	}
}
