/*
 * Builds and runs the in-game store screen. It is a tabbed container that lazily loads the store
 * atlases, creates five product sub-layers and a row of tab buttons, and shows one sub-layer at a
 * time. Callers get the single instance from node() and then call showLayer(), which on the GL
 * thread runs init() once and makes the store visible and touchable; hideLayer() moves it
 * off-screen, and shutdown() frees its nodes and textures and clears the instance. Tab buttons and
 * sub-layers call back into the menu* methods, each of which switches every sub-layer, button
 * sprite and toggle index together. The MP and star counters animate toward the totals in
 * MegaPointsManager and PlayerSettings through per-frame scheduled ticks.
 */
package com.miromex.gameplay.layers;

import javax.microedition.khronos.opengles.GL10;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.BounceToggleMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.menus.StageSelect;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.layers.CharactersLayer;
import com.miromex.store.layers.MegaPointsLayer;
import com.miromex.store.layers.PowerupsLayer;
import com.miromex.store.layers.VIPLayer;
import com.miromex.store.layers.WorldsLayer;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.LabelManager;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCRect;

/**
 * A single shared store layer that is also the MenuDelegate handed to every sub-layer, so their
 * navigation requests land in the methods below.
 */
public final class StoreLayer extends Layer
	implements MenuDelegate
{	
	/**
	 * Protected so that instances come through node(); nothing is built until showLayer() runs
	 * init().
	 */
	protected StoreLayer()
	{
	}

	/** returns a shared instance of the StoreLayer */
	public static StoreLayer node()
	{
		// Creates the instance on the first call and returns that same one until shutdown() clears
		// m_pInstance; after that, the next call builds a fresh, unloaded store.
		if (m_pInstance == null)
			m_pInstance = new StoreLayer();
		return m_pInstance;
	}
	
	public void drawRoundedBox(CCRect box)
	{

	}

	/**
	 * Always false, so the guard in menuExit never blocks the exit.
	 */
	public boolean getInputLock() { return false; }

	public void hideLayer()
	{
		
		// Does nothing until the first showLayer() has loaded the store, because the sub-layers
		// and menu are still null before that.
		if (bLoaded)
		{
			Log.i("StoreLayer", "Hiding Store");
			// Clears the global CocosNode.bDrawThings flag that showLayer() sets, and resets
			// isShown so the next showLayer() runs its full setup again.
			CocosNode.bDrawThings = false;
			isShown = false;
	
			charactersLayer.hideLayer();
			vipLayer.hideLayer();
			megaPointsLayer.hideLayer();
			powerupsLayer.hideLayer();
			worldsLayer.hideLayer();
	
			// Moves both the menu and the layer to y -1000 as well as hiding them; showLayer()
			// puts both back at 0, 0.
			menu.setPosition(0, -1000);
			menu.setVisible(false);

			setPosition(0, -1000);
			setVisible(false);
		}
	}
	/**
	 * Builds the whole store once; it is only called from showLayer() on the GL thread, guarded by
	 * bLoaded. The atlases and ProductManager assets load before any sub-layer init runs, and the
	 * tab items are activated only after the menu exists, while playSound is still false.
	 */
	private void init()
	{
		AtlasLoader.LoadAtlas(GetActivity.activity, "Store/store", ".png");
		AtlasLoader.LoadAtlas(GetActivity.activity, "Store/store_characters", ".jpg");
		AtlasLoader.LoadAtlas(GetActivity.activity, "Store/store_powerups", ".jpg");
		AtlasLoader.LoadAtlas(GetActivity.activity, "Store/store_megapoints", ".jpg");
		AtlasLoader.LoadAtlas(GetActivity.activity, "Store/magica_store", ".png");
		
		final String nFile = "Store/store";
		AtlasLoader.LoadAtlas(GetActivity.activity, nFile, ".png");
		storeAliasSheet = AtlasLoader.getSpriteManager(nFile);
		addChild(storeAliasSheet);
		// The sheet is added as a child and also published in the static m_StoreManager, which
		// shutdown() sets back to null.
		m_StoreManager=storeAliasSheet;	
		
		ProductManager.sharedInstance().LoadAssets();
		
		// Each sub-layer is built, attached, given this layer as its MenuDelegate and then shown
		// or hidden; only Characters starts shown.
		charactersLayer = new CharactersLayer();
		charactersLayer.init();
		addChild(charactersLayer);
		charactersLayer.setMenuDelegate(this);
		charactersLayer.showLayer();
		
		powerupsLayer = new PowerupsLayer();
		powerupsLayer.init();
		addChild(powerupsLayer);
		powerupsLayer.setMenuDelegate(this);
		powerupsLayer.hideLayer();
		
		vipLayer = new VIPLayer();
		vipLayer.init();
		addChild(vipLayer);
		vipLayer.setMenuDelegate(this);
		vipLayer.hideLayer();
		
		megaPointsLayer = new MegaPointsLayer();
		megaPointsLayer.init();
		addChild(megaPointsLayer);
		megaPointsLayer.setMenuDelegate(this);
		megaPointsLayer.hideLayer();

		worldsLayer = new WorldsLayer();
		worldsLayer.init();
		addChild(worldsLayer);
		worldsLayer.setMenuDelegate(this);
		worldsLayer.hideLayer();

		//menu items
		charactersOn = Sprite.sprite("Store/button-character-on.png");
		// GL_SRC_ALPHA with GL_ONE is additive blending, applied the same way to every tab sprite
		// and the exit sprite.
		charactersOn.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		charactersOn.setVisible(true);
		// One sprite serves as the normal, selected and disabled image, and the null target with
		// an empty selector leaves the callback to the wrapping MenuItemToggle.
		charactersOnItem = BounceToggleMenuItem.item(	charactersOn, charactersOn, charactersOn, null, "" );
		
		charactersOff = Sprite.sprite("Store/button-character-off.png");
		charactersOff.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		charactersOff.setVisible(false);
		charactersOffItem = BounceToggleMenuItem.item(	charactersOff, charactersOff, charactersOff, null, "" );
		
		// Index 0 of the toggle is the Off item and index 1 the On item; the menu* methods rely on
		// that when they call setSelectedIndex.
		charactersItem = MenuItemToggle.item(this, "menuCharacters", 
				charactersOffItem,
				charactersOnItem);
		
		// GetActivity.m_bNormal picks one of two fixed layouts; every button, label and icon
		// position below has a pair of values chosen the same way.
		if (GetActivity.m_bNormal)
		{
			charactersItem.setPosition(	200, 35);
		}
		else
		{
			charactersItem.setPosition(	200, 60);
		}
		
		
		// Zeroed so that each sprite sits at the origin of its item and each item at the origin of
		// its toggle.
		charactersOnItem.setPosition(0, 0);
		charactersOffItem.setPosition(0, 0);

		charactersOn.setPosition(0, 0);
		charactersOff.setPosition(0, 0);
		
		powerupsOn = Sprite.sprite("Store/button-gamecontent-on.png");
		powerupsOn.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		powerupsOn.setVisible(false);
		powerupsOnItem = BounceToggleMenuItem.item(	powerupsOn, powerupsOn, powerupsOn, null, "" );
		
		powerupsOff = Sprite.sprite("Store/button-gamecontent-off.png");
		powerupsOff.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		powerupsOff.setVisible(true);
		powerupsOffItem = BounceToggleMenuItem.item(	powerupsOff, powerupsOff, powerupsOff, null, "" );
		
		powerupsItem = MenuItemToggle.item(	this, "menuPowerups", 
						powerupsOffItem,
						powerupsOnItem );
		if (GetActivity.m_bNormal)
		{
			powerupsItem.setPosition(	100, 35);
		}
		else
		{
			powerupsItem.setPosition(280, 60);
		}
		powerupsOnItem.setPosition(0, 0);
		powerupsOffItem.setPosition(0, 0);
		
		powerupsOn.setPosition(0, 0);
		powerupsOff.setPosition(0, 0);
		
		worldsOn = Sprite.sprite("Store/button-store-worlds-on.png");
		worldsOn.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		worldsOn.setVisible(false);
		worldsOnItem = BounceToggleMenuItem.item(	worldsOn, worldsOn, worldsOn, null, "" );
		
		worldsOff = Sprite.sprite("Store/button-store-worlds-off.png");
		worldsOff.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		worldsOff.setVisible(true);
		worldsOffItem = BounceToggleMenuItem.item(	worldsOff, worldsOff, worldsOff, null, "" );
		
		worldsItem = MenuItemToggle.item(	this, "menuWorlds", 
						worldsOffItem,
						worldsOnItem );
		if (GetActivity.m_bNormal)
		{
			worldsItem.setPosition(120, 35);
		}
		else
		{
			worldsItem.setPosition(360, 60);
		}
		worldsOnItem.setPosition(0, 0);
		worldsOffItem.setPosition(0, 0);
		
		worldsOn.setPosition(0, 0);
		worldsOff.setPosition(0, 0);
		
		vipOn = Sprite.sprite("Store/button-vip-on.png");
		vipOn.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		vipOn.setVisible(false);
		vipOnItem = BounceToggleMenuItem.item(	vipOn, vipOn, vipOn, null, "" );
		
		vipOff = Sprite.sprite("Store/button-vip-off.png");
		vipOff.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		vipOff.setVisible(true);
		vipOffItem = BounceToggleMenuItem.item(	vipOff, vipOff, vipOff, null, "" );
		
		vipItem = MenuItemToggle.item(	this, "menuVIP", 
						vipOffItem,
						vipOnItem );
		if (GetActivity.m_bNormal)
		{
			vipItem.setPosition(160, 35);
		}
		else
		{
			vipItem.setPosition(40, 60);
		}
		vipOnItem.setPosition(0, 0);
		vipOffItem.setPosition(0, 0);
		
		vipOn.setPosition(0, 0);
		vipOff.setPosition(0, 0);
		
		mpOn = Sprite.sprite("Store/button-megapoints-on.png");
		mpOn.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		mpOn.setVisible(false);
		mpOnItem = BounceToggleMenuItem.item(		mpOn, mpOn, mpOn, null, "" );
		
		mpOff = Sprite.sprite("Store/button-megapoints-off.png");
		mpOff.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		mpOff.setVisible(true);
		mpOffItem = BounceToggleMenuItem.item(	mpOff, mpOff, mpOff, null, "" );
		
		megaPointsItem = MenuItemToggle.item(	this, "menuMegaPoints", 
								mpOffItem,
								mpOnItem );
		if (GetActivity.m_bNormal)
		{
			megaPointsItem.setPosition(	220, 35);
		}
		else
		{
			megaPointsItem.setPosition(	120, 60);
		}
		mpOnItem.setPosition(0, 0);
		mpOffItem.setPosition(0, 0);
		
		mpOn.setPosition(0, 0);
		mpOff.setPosition(0, 0);
		
		// invisible tap area over the MP counter that opens the MegaPoints page
		mpTap = AtlasLoader.getImage("background-pixel.png");
		mpTap.setVisible(true);
		mpTapItem = MenuItemSprite.item(
				mpTap,
				mpTap, 
				mpTap,
				this, "menuMegaPoints");
		// Stretches the image 175 times wide and 25 times high to form the tap area; a tap calls
		// menuMegaPoints, just like the MegaPoints tab.
		mpTapItem.setScaleX(175f);
		mpTapItem.setScaleY(25f);
		if (GetActivity.m_bNormal)
		{
			mpTapItem.setPosition(	307, 480-20);
		}
		else
		{
			mpTapItem.setPosition(	520, 766);
		}

		
		exit = Sprite.sprite("Store/button-exit.png");
		exit.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		exit.setVisible(true);
		exitItem = BounceMenuItem.item(exit, exit, exit, this, "menuExit",1.25f);
		if (GetActivity.m_bNormal)
		{
			exitItem.setPosition(280, 35);
		}
		else
		{
			exitItem.setPosition(440, 60);
		}

		exitItem.sound="ui_exit";
		// All seven items share one Menu, so a single visibility, position or touch call on it in
		// showLayer or hideLayer covers every button.
		menu = Menu.menu(charactersItem, powerupsItem,vipItem, megaPointsItem, exitItem, 
				mpTapItem, worldsItem);
		menu.setPosition(0, 0);

		StoreLayer.this.addChild(menu);
		
			
		//MP Display
		mpIcon = Sprite.sprite("Frames/mp-price-symbol.png");
		mpIcon.setVisible(true);
		addChild(mpIcon);
		// The LabelAtlas maps glyphs starting at '0' with a cell of 16 or 22 units depending on
		// layout; setMP and setStars only feed it strings built from an int cast.
		mpLabel = LabelAtlas.label("0", "MP_Font.png", GetActivity.m_bNormal ? 16 : 22, GetActivity.m_bNormal ? 16 : 22, '0');
		addChild(mpLabel);
		
		//Stars Display
		starsIcon = AtlasLoader.getImage("savestar-symbol.png");
		starsIcon.setVisible(true);
		addChild(starsIcon);
		starsLabel = LabelAtlas.label("0", "MP_Font.png", GetActivity.m_bNormal ? 16 : 22, GetActivity.m_bNormal ? 16 : 22, '0');
		addChild(starsLabel);
		
		//set all scale
		charactersOnItem.setBaseScale(1.25f);
		charactersOffItem.setBaseScale(1.25f);
		
		powerupsOnItem.setBaseScale(1.25f);
		powerupsOffItem.setBaseScale(1.25f);
		
		vipOnItem.setBaseScale(1.25f);
		vipOffItem.setBaseScale(1.25f);
		
		mpOnItem.setBaseScale(1.25f);
		mpOffItem.setBaseScale(1.25f);
		
		worldsOnItem.setBaseScale(1.25f);
		worldsOffItem.setBaseScale(1.25f);
		
		exitItem.setScale(1f);
		// activate() on a MenuItemToggle flips its index and calls its selector, so each line runs
		// the matching menu* method; characters goes last, leaving the Characters tab open.
		powerupsItem.activate();
		vipItem.activate();
		megaPointsItem.activate();
		worldsItem.activate();
		charactersItem.activate();
		// Set only after the activations above, so building the store plays no tab sound.
		playSound = true;
		
		// Seeds both counters directly from the current totals, so they start at their final
		// values without animating.
		setMP(MegaPointsManager.sharedManager().mp);
		setStars(PlayerSettings.sharedInstance().saveStars);
		
		// The layer stays hidden here; showLayer() makes it visible after init returns.
		setVisible(false);
	}

	/**
	 * Switches to the Characters tab. Like every tab handler, it plays the tab sound if enabled,
	 * logs a pageview and calls AllOff on all five sub-layers. It then updates the button sprites
	 * and touch flags, shows the one sub-layer and hides the rest.
	 */
	public void menuCharacters() 
	{
		if (playSound) 
		{
			SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
		}
		
		Analytics.getInstance().trackPageview("/app/Store/Category/Characters/");

		charactersLayer.AllOff();
		powerupsLayer.AllOff();
		vipLayer.AllOff();
		megaPointsLayer.AllOff();
		worldsLayer.AllOff();
		
		SetImages(true, false, false, false, false);
		
		charactersLayer.showLayer();
		powerupsLayer.hideLayer();
		vipLayer.hideLayer();
		megaPointsLayer.hideLayer();
		worldsLayer.hideLayer();
		
		// A tap flips the tapped toggle's index before this runs, so a tap on the open tab would
		// leave it at 0. Setting all five indexes afterwards keeps exactly the open tab at 1.
		charactersItem.setSelectedIndex(1);
		powerupsItem.setSelectedIndex(0);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(0);
		worldsItem.setSelectedIndex(0);
	}
	
	/**
	 * Same steps as menuCharacters, with Powerups as the open tab.
	 */
	public void menuPowerups() 
	{
		if (playSound) 
		{
			SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
		}
		
		Analytics.getInstance().trackPageview("/app/Store/Category/Characters/");

		charactersLayer.AllOff();
		powerupsLayer.AllOff();
		vipLayer.AllOff();
		megaPointsLayer.AllOff();
		worldsLayer.AllOff();
		
		SetImages(false, true, false, false, false);
		
		powerupsLayer.showLayer();
		charactersLayer.hideLayer();
		vipLayer.hideLayer();
		megaPointsLayer.hideLayer();
		worldsLayer.hideLayer();
		
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(1);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(0);
		worldsItem.setSelectedIndex(0);
	}
	
	/**
	 * Reached from showProductPage(); ends in the same state as menuPowerups, and only the
	 * hide/show order differs.
	 */
	public void menuPowerupsPage() 
	{
		if (playSound) 
		{
			SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
		}
		
		Analytics.getInstance().trackPageview("/app/Store/Category/Characters/");

		charactersLayer.AllOff();
		powerupsLayer.AllOff();
		vipLayer.AllOff();
		megaPointsLayer.AllOff();
		worldsLayer.AllOff();
		
		SetImages(false, true, false, false, false);
		
		megaPointsLayer.hideLayer();
		charactersLayer.hideLayer();
		powerupsLayer.showLayer();
		vipLayer.hideLayer();
		worldsLayer.hideLayer();
		
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(1);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(0);
		worldsItem.setSelectedIndex(0);
	}
	
	/**
	 * Same steps as menuCharacters, with VIP as the open tab.
	 */
	public void menuVIP() 
	{
		if (playSound) 
		{
			SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
		}
		
		Analytics.getInstance().trackPageview("/app/Store/Category/Characters/");

		charactersLayer.AllOff();
		powerupsLayer.AllOff();
		vipLayer.AllOff();
		megaPointsLayer.AllOff();
		worldsLayer.AllOff();
		
		SetImages(false, false, true, false, false);
		
		vipLayer.showLayer();
		charactersLayer.hideLayer();
		powerupsLayer.hideLayer();
		megaPointsLayer.hideLayer();
		worldsLayer.hideLayer();
		
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(0);
		vipItem.setSelectedIndex(1);
		megaPointsItem.setSelectedIndex(0);
		worldsItem.setSelectedIndex(0);
	}
	
	/**
	 * Also the target of the MP counter tap area and the first step of menuEarnMP,
	 * showMegaPointsPage and menuShowMegaCode.
	 */
	public void menuMegaPoints() 
	{
		if (playSound) 
		{
			SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
		}
		
		Analytics.getInstance().trackPageview("/app/Store/Category/Characters/");

		charactersLayer.AllOff();
		powerupsLayer.AllOff();
		vipLayer.AllOff();
		megaPointsLayer.AllOff();
		worldsLayer.AllOff();
		
		SetImages(false, false, false, true, false);
		
		megaPointsLayer.showLayer();
		charactersLayer.hideLayer();
		powerupsLayer.hideLayer();
		vipLayer.hideLayer();
		worldsLayer.hideLayer();
		
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(0);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(1);
		worldsItem.setSelectedIndex(0);
	}

	/**
	 * Same steps as menuCharacters, with Worlds as the open tab.
	 */
	public void menuWorlds() 
	{
		if (playSound) 
		{
			SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
		}
		
		Analytics.getInstance().trackPageview("/app/Store/Category/Worlds/");

		charactersLayer.AllOff();
		powerupsLayer.AllOff();
		vipLayer.AllOff();
		megaPointsLayer.AllOff();
		worldsLayer.AllOff();
		
		SetImages(false, false, false, false, true);
		
		vipLayer.hideLayer();
		charactersLayer.hideLayer();
		powerupsLayer.hideLayer();
		megaPointsLayer.hideLayer();
		worldsLayer.showLayer();

		
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(0);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(0);
		worldsItem.setSelectedIndex(1);
	}
	
	
	/**
	 * Parameters come in the order characters, powerups, VIP, MegaPoints, worlds, and every caller
	 * passes exactly one true. Only the open sub-layer takes touches, so hidden ones ignore input.
	 * For example, SetImages(false, false, true, false, false) shows vipOn and the four Off
	 * sprites and enables touches on vipLayer alone.
	 */
	void SetImages(boolean c, boolean p, boolean v, boolean mp, boolean w)
	{
		charactersOn.setVisible(c);
		charactersOff.setVisible(!c);
		charactersLayer.setIsTouchEnabled(c);
		
		powerupsOn.setVisible(p);
		powerupsOff.setVisible(!p);
		powerupsLayer.setIsTouchEnabled(p);
		
		worldsOn.setVisible(w);
		worldsOff.setVisible(!w);
		worldsLayer.setIsTouchEnabled(w);
		
		vipOn.setVisible(v);
		vipOff.setVisible(!v);
		vipLayer.setIsTouchEnabled(v);
		
		mpOn.setVisible(mp);
		mpOff.setVisible(!mp);
		megaPointsLayer.setIsTouchEnabled(mp);
	}
	
	/**
	 * Shows f truncated toward zero and stores it as displayMP for the tick animation. The label
	 * is right-aligned against x 310 or 455, with the MP icon placed just left of it.
	 */
	public void setMP(float f)
	{
		displayMP = f;
		String mpTxt = ""+(int)displayMP;
		mpLabel.setString(mpTxt);
		
		float scale = 1;
		float baseScale = 0.8f;
		if (mpTxt.length() > 6)
		{
			// This is integer division, so for any length over 6 the modifier is 0 and scale becomes
			// 0.8. A 7-digit value such as 1234567 gives 6/7 = 0 and a scale of 0.8, and a
			// 12-digit value also gives 0.8.
			float modifier = 6 / mpTxt.length();
			scale = modifier+baseScale;
		}
		if (GetActivity.m_bNormal)
		{	
			// Example: a label 48 wide gives x 262, so the label starts at 262 and the icon sits
			// at 242, 450.
			float x = 310 - mpLabel.getWidth();
			mpLabel.setPosition(x, 440);
			mpLabel.setScale(scale);
			mpIcon.setPosition(x-20, 450);
			mpIcon.setVisible(true);
		}
		else
		{
			float x = 455 - mpLabel.getWidth();
			mpLabel.setPosition(x, 750);
			mpLabel.setScale(scale);
			mpIcon.setPosition(x-25, 760);
			mpIcon.setVisible(true);
		}
	}
	
	/**
	 * Lays out the star count with the same scale rule as setMP. It sits below the MP counter at y
	 * 410 or 690, and starsIcon stays visible from init rather than being set here.
	 */
	public void setStars(float f)
	{
		displayStars = f;
		String starTxt = ""+(int)displayStars;
		starsLabel.setString(starTxt);
		
		float scale = 1;
		float baseScale = 0.8f;
		if (starTxt.length() > 6)
		{
			float modifier = 6 / starTxt.length();
			scale = modifier+baseScale;
		}
		
		if (GetActivity.m_bNormal)
		{
			float x = 310 - starsLabel.getWidth();
			starsLabel.setPosition(x, 410);
			starsLabel.setScale(scale);
			starsIcon.setPosition(x-20, 420);
		}
		else
		{
			float x = 455 - starsLabel.getWidth();
			starsLabel.setPosition(x, 690);
			starsLabel.setScale(scale);
			starsIcon.setPosition(x-25, 705);
		}
	}
	
	/**
	 * Set by callers before showLayer(); showLayer consumes each flag once and clears it, opening
	 * the mega code page or the MegaPoints tab after the store is shown.
	 */
	public boolean bGoToMegaCodePage = false;
	public boolean bGoToMegaPointsPage = false;
	
	public void showLayer()
	{
		// Posts the work to the GL thread, so this returns before the store is built or shown. The
		// first run calls init between the activity indicator calls and then sets bLoaded. Each
		// run while isShown is false resets time scale, position, visibility, touch and scale,
		// publishes this instance and restarts the counters; a run while already shown only logs.
		Director.sharedDirector().RunOnGLThread(new Runnable() 
		{
	         @Override
	         public void run() 
	         {
		        	if (!bLoaded)
					{
						GetActivity.StartActivityIndicator();
						init();
						GetActivity.CloseActivityIndicator();
						bLoaded = true;
					}
					Log.i("StoreLayer", "Showing Store");
					if (!isShown)
					{
						// Restores a time scale of 1 so scheduled ticks, including the counter
						// animations, run at normal speed.
						Scheduler.sharedScheduler().setTimeScale(1.0f);
						isShown = true;
	
						setIsTouchEnabled(true);
						setPosition(0, 0);
						setScale(1);
						setVisible(true);
	
						// Both static references point at this instance until shutdown() sets them
						// back to null.
						GetActivity.m_StoreStoreLayer=StoreLayer.this;
						MainMenuScreen.m_Store = StoreLayer.this;
						
						menu.setPosition(0, 0);
						menu.setVisible(true);
						menu.setScale(1);
						menu.setIsTouchEnabled(true);
						
						charactersOn.setScale(1);
						charactersOff.setScale(1);
						
						powerupsOn.setScale(1);
						powerupsOff.setScale(1);
						
						worldsOn.setScale(1);
						worldsOff.setScale(1);
						
						vipOn.setScale(1);
						vipOff.setScale(1);
						
						mpOn.setScale(1);
						mpOff.setScale(1);
						
						exit.setScale(1);
						
						charactersOnItem.setScale(1);
						charactersOffItem.setScale(1);
						
						powerupsOnItem.setScale(1);
						powerupsOffItem.setScale(1);
						
						worldsOnItem.setScale(1);
						worldsOffItem.setScale(1);
						
						vipOnItem.setScale(1);
						vipOffItem.setScale(1);
						
						mpOnItem.setScale(1);
						mpOffItem.setScale(1);
						
						charactersItem.setScale(1);
						powerupsItem.setScale(1);
						worldsItem.setScale(1);
						vipItem.setScale(1);
						megaPointsItem.setScale(1);
	
						// Runs menuCharacters through the toggle's selector, so the store reopens
						// on Characters; playSound is already true after init, so this plays the
						// tab sound.
						charactersItem.activate();
						playSound = true;
												
						// Starts the per-frame ticks that move the counters from their shown
						// values to the current totals.
						updateMP();
						updateStars();
						CocosNode.bDrawThings = true;

						// The mega code flag is handled before the MegaPoints flag, and both paths
						// go through menuMegaPoints.
						if (bGoToMegaCodePage)
						{
							menuShowMegaCode();
							bGoToMegaCodePage = false;
						}
						
						if (bGoToMegaPointsPage)
						{
							menuMegaPoints();
							bGoToMegaPointsPage = false;
						}
					}
	         }
		});

		
	}

	/**
	 * Many MenuDelegate callbacks here have empty bodies, so a sub-layer calling them changes
	 * nothing.
	 */
	@Override
	public void menuStore() 
	{

	}	
	
	@Override
	public void menuResume() 
	{

	}
	
	@Override
	public void menuPlayGame() 
	{
		// Forwards to the owner's delegate; menuDelegate must be assigned before this fires, or
		// the call throws NullPointerException.
		menuDelegate.menuPlayGame();
	}
	
	@Override
	public void menuGameStart() 
	{

	}

	@Override
	public void myMenuStore() 
	{

	}

	@Override
	public void menuOptions() 
	{

	}

	@Override
	public void menuRestartGame() 
	{

	}

	@Override
	public void menuPause() 
	{

	}
	
	@Override
	public void menuOptionsBack()
	{
		
	}

	@Override
	public void menuMainMenu() 
	{

	}

	@Override
	public void menuStages() 
	{
		
	}

	@Override
	public void menuExitStore() 
	{

	}

	@Override
	public void menuExitUpdate() 
	{

	}
	
	@Override
	public void menuSettings()
	{

	}
	
	@Override
	public void menuSettingsClose()
	{
		
	}

	public void reloadAssets() 
	{
		// Re-registers with the touch dispatcher, undoing the removeDelegate done in onExit.
		registerWithTouchDispatcher();
		setIsTouchEnabled(true);
	}
	
	/**
	 * Never assigned in this class; the owner sets it, and menuPlayGame, menuExit and
	 * menuWorldSelector forward to it.
	 */
	public MenuDelegate menuDelegate;
	
	/**
	 * True from a showLayer() run until the next hideLayer(); it stops showLayer from repeating
	 * its setup while the store is up.
	 */
	boolean isShown = false;
	

	
	/**
	 * Exit button callback; the store does not hide itself here and leaves that to
	 * menuDelegate.menuExitStore.
	 */
	public void menuExit()
	{
		if (getInputLock()) return;
		menuDelegate.menuExitStore();
	}
	
	MenuItemToggle charactersItem;
	Sprite charactersOn;
	Sprite charactersOff;
	BounceToggleMenuItem charactersOnItem;
	BounceToggleMenuItem charactersOffItem;
	
	MenuItemToggle powerupsItem;
	Sprite powerupsOn;
	Sprite powerupsOff;
	BounceToggleMenuItem powerupsOnItem;
	BounceToggleMenuItem powerupsOffItem;
	
	MenuItemToggle worldsItem;
	Sprite worldsOn;
	Sprite worldsOff;
	BounceToggleMenuItem worldsOnItem;
	BounceToggleMenuItem worldsOffItem;
	
	MenuItemToggle vipItem;
	Sprite vipOn;
	Sprite vipOff;
	BounceToggleMenuItem vipOnItem;
	BounceToggleMenuItem vipOffItem;
	
	MenuItemToggle megaPointsItem;
	Sprite mpOn;
	Sprite mpOff;
	BounceToggleMenuItem mpOnItem;
	BounceToggleMenuItem mpOffItem;

	AtlasSprite mpTap;
	
	MenuItem mpTapItem;
	
	Sprite exit;
	BounceMenuItem exitItem;
	
	Menu menu;
	
	AtlasSpriteManager storeAliasSheet;
	
	CharactersLayer charactersLayer;
	PowerupsLayer powerupsLayer;
	WorldsLayer worldsLayer;
	VIPLayer vipLayer;
	MegaPointsLayer megaPointsLayer;
	
	LabelAtlas mpLabel;
	Sprite mpIcon;
	/**
	 * Units per second for the MP animation, set to the gap between target and shown value when
	 * updateMP starts, so the counter reaches its target in about one second whatever the gap.
	 */
	float mpSpeed;
	/**
	 * The value currently on screen, which lags MegaPointsManager's mp while the tick runs.
	 */
	float displayMP;
	
	LabelAtlas starsLabel;
	AtlasSprite starsIcon;
	float starsSpeed;
	float displayStars;
	
	/**
	 * Recomputes the speed from the current gap and schedules updateMPTick with interval 0, so it
	 * runs every frame until the shown value reaches the total.
	 */
	@Override
	public void updateMP()
	{
		mpSpeed = MegaPointsManager.sharedManager().mp - displayMP;
		schedule("updateMPTick",0);
	}
	
	/**
	 * Moves displayMP by mpSpeed times dt and clamps at the target, so it never overshoots; once
	 * the values are equal it unschedules itself. Example: shown 100 and target 400 give mpSpeed
	 * 300, and a 0.016 s frame yields 104.8. The last frames clamp to exactly 400, which sends the
	 * next tick to the else branch.
	 */
	public void updateMPTick(float dt)
	{
	
		float newMP = displayMP + (mpSpeed * dt);
		if (displayMP > MegaPointsManager.sharedManager().mp)
		{
			if (newMP < MegaPointsManager.sharedManager().mp) newMP = MegaPointsManager.sharedManager().mp;
			setMP(newMP);
		}
		else if (displayMP < MegaPointsManager.sharedManager().mp)
		{
			if (newMP > MegaPointsManager.sharedManager().mp) newMP = MegaPointsManager.sharedManager().mp;
			setMP(newMP);
		}
		else
		{
			unschedule("updateMPTick");
		}
	}
	
	/**
	 * Same scheme as updateMP, driven by PlayerSettings saveStars and the starsSpeed/displayStars
	 * pair.
	 */
	@Override
	public void updateStars()
	{
		starsSpeed = PlayerSettings.sharedInstance().saveStars - displayStars;
		schedule("updateStarsTick",0);
	}
	
	public void updateStarsTick(float dt)
	{
	
		float newStars = displayStars + (starsSpeed * dt);
		if (displayStars > PlayerSettings.sharedInstance().saveStars)
		{
			if (newStars < PlayerSettings.sharedInstance().saveStars) newStars = PlayerSettings.sharedInstance().saveStars;
			setStars(newStars);
		}
		else if (displayStars < PlayerSettings.sharedInstance().saveStars)
		{
			if (newStars > PlayerSettings.sharedInstance().saveStars) newStars = PlayerSettings.sharedInstance().saveStars;
			setStars(newStars);
		}
		else
		{
			unschedule("updateStarsTick");
		}
	}
	
	/**
	 * False until init finishes, which keeps the startup tab activations silent.
	 */
	boolean playSound = false;

	/**
	 * Set once init completes; hideLayer and the node cleanup in shutdown are skipped while it is
	 * false.
	 */
	private boolean bLoaded = false;

	@Override
	public void onExit()
	{
		if (isTouchEnabled_) 
		{
			TouchDispatcher.sharedDispatcher().removeDelegate(this);
		}
		if (isAccelerometerEnabled_) 
		{
			unregisterWithAccelerometer();
		}
	}
	
	@Override
	public void shutdown()
	{
		
		onExit();
	
		m_pInstance=null;
		
		
		if (bLoaded)
		{
			CocosNode.shutdownObject(charactersLayer);
			CocosNode.shutdownObject(powerupsLayer);
			CocosNode.shutdownObject(vipLayer);
			CocosNode.shutdownObject(megaPointsLayer);
			CocosNode.shutdownObject(worldsLayer);

			CocosNode.shutdownObject(charactersOnItem);
			CocosNode.shutdownObject(charactersOffItem);
			
			CocosNode.shutdownObject(powerupsOnItem);
			CocosNode.shutdownObject(powerupsOffItem);
			
			CocosNode.shutdownObject(worldsOnItem);
			CocosNode.shutdownObject(worldsOffItem);
			
			CocosNode.shutdownObject(vipOnItem);
			CocosNode.shutdownObject(vipOffItem);
			
			CocosNode.shutdownObject(mpOnItem);
			CocosNode.shutdownObject(mpOffItem);
			
			CocosNode.shutdownObject(storeAliasSheet);
			CocosNode.shutdownObject(mpTapItem);
			CocosNode.shutdownObject(exitItem);
			CocosNode.shutdownObject(menu);
			CocosNode.shutdownObject(mpLabel);
			CocosNode.shutdownObject(mpIcon);
			CocosNode.shutdownObject(starsLabel);
			CocosNode.shutdownObject(starsIcon);
			
			CocosNode.shutdownObject(charactersOn);
			CocosNode.shutdownObject(charactersOff);
			CocosNode.shutdownObject(powerupsOn);
			CocosNode.shutdownObject(powerupsOff);
			CocosNode.shutdownObject(worldsOn);
			CocosNode.shutdownObject(worldsOff);
			CocosNode.shutdownObject(vipOn);
			CocosNode.shutdownObject(vipOff);
			CocosNode.shutdownObject(mpOn);
			CocosNode.shutdownObject(mpOff);
			CocosNode.shutdownObject(mpTap);
			CocosNode.shutdownObject(exit);
			
			charactersOnItem = null;
			charactersOffItem = null;
			
			powerupsOnItem = null;
			powerupsOffItem = null;
			
			worldsOnItem = null;
			worldsOffItem = null;
			
			vipOnItem = null;
			vipOffItem = null;
			
			mpOnItem = null;
			mpOffItem = null;
			
			storeAliasSheet=null;
			m_StoreManager=null;
			
			mpTapItem = null;

			exitItem = null;
			
			menu = null;
			
			mpLabel = null;
			mpIcon = null;
			
			starsLabel = null;
			starsIcon = null;
			
			charactersOn = null;
			charactersOff = null;
			powerupsOn = null;
			powerupsOff = null;
			worldsOn = null;
			worldsOff = null;
			vipOn = null;
			vipOff = null;
			mpOn = null;
			mpOff = null;	
			mpTap = null;
			exit = null;
			
			if (!StageSelect.bInStageSelect) // remove these if the stage select isn't open.
			{
				TextureManager.sharedTextureManager().removeTexture("Frames/arrow.png");	
				TextureManager.sharedTextureManager().removeTexture("Frames/arrow-right.png");
				TextureManager.sharedTextureManager().removeTexture("Frames/button-unlock.png");
				TextureManager.sharedTextureManager().removeTexture("Frames/mp-price-symbol.png");
			}

			// These Frames and Store textures are removed regardless of the stage select state.
			TextureManager.sharedTextureManager().removeTexture("Frames/background-text-store.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-99.png");	
			TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-199.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-499.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/button-buy.png");	
			TextureManager.sharedTextureManager().removeTexture("Frames/button-collect.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/button-save.png");			
			TextureManager.sharedTextureManager().removeTexture("Frames/button-select.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/locked.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/player-selected.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/store-savestar-x1.png");
			TextureManager.sharedTextureManager().removeTexture("Frames/store-savestar-x5.png");
			
			TextureManager.sharedTextureManager().removeTexture("Store/button-gamecontent-off.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-vip-off.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-vip-on.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-worlds-off.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-worlds-on.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-character-on.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-gamecontent-on.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-character-off.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-megapoints-on.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-megapoints-off.png");
			TextureManager.sharedTextureManager().removeTexture("Store/button-exit.png");
						
			AtlasLoader.removeAtlas("store", ".png");
			
			
		}
		
		charactersLayer = null;
		powerupsLayer = null;
		vipLayer = null;
		megaPointsLayer = null;
		
		GetActivity.m_StoreStoreLayer=null;
		MainMenuScreen.m_Store = null;

		removeAllChildren(false);
		super.shutdown();	
		LabelManager.sharedLabelManager().removeAllLabels();
		
	}
	
	@Override
	public void menuEarnMP()
	{
		// Switches to the MegaPoints tab first, so the earn page opens after that tab's AllOff and
		// showLayer have run.
		this.menuMegaPoints();
		megaPointsLayer.showEarnMPPage();
	}
	
	@Override
	public void showMegaPointsPage()
	{
		this.menuMegaPoints();
	}
	
	@Override
	public void unselectAllProducts()
	{
		
	}
	
	@Override
	public void menuShowMegaCode()
	{
		// Same order as menuEarnMP: switch to the MegaPoints tab, then open the mega code page on
		// it.
		this.menuMegaPoints();
		megaPointsLayer.showMegaCode();
	}
	@Override
	public void exitToMainMenu()
	{
		
	}

	@Override
	public void menuWorldSelector() {
		
		menuDelegate.menuWorldSelector();
		
	}
	
	@Override
	public void menuWorldSelected(String worldID) {
		
		
	}

	@Override
	public void gotoMegaPoints() {
		
	}
	
	@Override
	public void showProductPage() {
		// Product page requests open the Powerups tab through menuPowerupsPage.
		this.menuPowerupsPage();
	}

	private static final int ITEMUI_X1 = 40;
	private static final int ITEMUI_X2 = 120;
	private static final int ITEMUI_X3 = 200;
	private static final int ITEMUI_X4 = 280;
	private static final int ITEMUI_X5 = 360;
	private static final int ITEMUI_X6 = 440;
	private static final int ITEMUI_X7 = 520;
	
	/**
	 * Static handle to the store sprite sheet, set in init and cleared in shutdown.
	 */
	public static AtlasSpriteManager m_StoreManager = null;
	private static StoreLayer m_pInstance = null;

}
