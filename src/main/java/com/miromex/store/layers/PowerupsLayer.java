/*
 * Sets up and runs the powerup section of the store. init adds an unlock-all root page, then
 * builds four pages for each of seven powerups in the order mega, super, turbo, base. Each page is
 * passed the one made just before it. The base pages become root pages, and the turbo, super and
 * mega pages are registered as unlockable. showLayer places the arrows and, for a queued Powerup
 * product, opens the page at the end of its prerequisite chain. hideLayer, shutdown and
 * reloadAssets manage the arrows, the current page and the title sprite.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.ProductManager;
import com.miromex.store.pages.UnLockAllPropPage;
import com.miromex.store.pages.singleproduct.PowerupPage;
import com.miromex.store.products.StoreProduct;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class PowerupsLayer extends StoreCategoryLayer
{
	/**
	 * Title sprite, created in init and reloadAssets and shut down then nulled in shutdown.
	 */
	AtlasSprite title;
	
	public PowerupsLayer()
	{
		super();

	}
	
	@Override
	public void hideLayer()
	{
		inputLock = true;
		// Because curPage is checked for null, hiding before any page has been shown does not
		// touch a page.
		if (curPage != null)
		{
			curPage.hideLayer();
		}
		// The arrows are parked at negative coordinates before the base hide runs, away from the
		// positions showLayer sets.
		leftArrowItem.setPosition(-30, -540);
		rightArrowItem.setPosition(-450, -540);
		
		super.hideLayer();
		title.setVisible(false);
		inputLock = false;
	}

	@Override
	public void init()
	{
		title = AtlasLoader.getImage(GetActivity.m_bNormal ? "storetitle-powerups.png" : "storetitle-powerups.png");

		title.setVisible(true);
		// x is half the sprite width plus 15, so a 200-wide title lands at x = 115. y is 450 when
		// m_bNormal is set and 760 otherwise.
		title.setPosition((title.contentSize_.width / 2) + 15, GetActivity.m_bNormal ? 450 : 760);
		
		super.init();

		addRootPage(UnLockAllPropPage.node());

		// Each chain starts from the mega page with a null second argument. Super gets mega, turbo
		// gets super and the base page gets turbo, so each page must be created after the one it
		// receives.
		PowerupPage shieldMega = PowerupPage.productWithID("com.getsetgames.megajump.powerup.shield.mega", null);
		PowerupPage shieldSuper = PowerupPage.productWithID("com.getsetgames.megajump.powerup.shield.super", shieldMega);
		PowerupPage shieldTurbo = PowerupPage.productWithID("com.getsetgames.megajump.powerup.shield.turbo", shieldSuper);
		PowerupPage shield = PowerupPage.productWithID("com.getsetgames.megajump.powerup.shield", shieldTurbo);

		PowerupPage luckyBlastMega = PowerupPage.productWithID("com.getsetgames.megajump.powerup.luckyblast.mega", null);
		PowerupPage luckyBlastSuper = PowerupPage.productWithID("com.getsetgames.megajump.powerup.luckyblast.super", luckyBlastMega);
		PowerupPage luckyBlastTurbo = PowerupPage.productWithID("com.getsetgames.megajump.powerup.luckyblast.turbo", luckyBlastSuper);
		PowerupPage luckyBlast = PowerupPage.productWithID("com.getsetgames.megajump.powerup.luckyblast", luckyBlastTurbo);

		PowerupPage gravBootsMega = PowerupPage.productWithID("com.getsetgames.megajump.powerup.antigravity.mega", null);
		PowerupPage gravBootsSuper = PowerupPage.productWithID("com.getsetgames.megajump.powerup.antigravity.super", gravBootsMega);
		PowerupPage gravBootsTurbo = PowerupPage.productWithID("com.getsetgames.megajump.powerup.antigravity.turbo", gravBootsSuper);
		PowerupPage gravBoots = PowerupPage.productWithID("com.getsetgames.megajump.powerup.antigravity", gravBootsTurbo);

		PowerupPage magnetMega = PowerupPage.productWithID("com.getsetgames.megajump.powerup.magnet.mega", null);
		PowerupPage magnetSuper = PowerupPage.productWithID("com.getsetgames.megajump.powerup.magnet.super", magnetMega);
		PowerupPage magnetTurbo = PowerupPage.productWithID("com.getsetgames.megajump.powerup.magnet.turbo", magnetSuper);
		PowerupPage magnet = PowerupPage.productWithID("com.getsetgames.megajump.powerup.magnet", magnetTurbo);

		PowerupPage umbrellaMega = PowerupPage.productWithID("com.getsetgames.megajump.powerup.umbrella.mega", null);
		PowerupPage umbrellaSuper = PowerupPage.productWithID("com.getsetgames.megajump.powerup.umbrella.super", umbrellaMega);
		PowerupPage umbrellaTurbo = PowerupPage.productWithID("com.getsetgames.megajump.powerup.umbrella.turbo", umbrellaSuper);
		PowerupPage umbrella = PowerupPage.productWithID("com.getsetgames.megajump.powerup.umbrella", umbrellaTurbo);

		PowerupPage balloonMega = PowerupPage.productWithID("com.getsetgames.megajump.powerup.balloon.mega", null);
		PowerupPage balloonSuper = PowerupPage.productWithID("com.getsetgames.megajump.powerup.balloon.super", balloonMega);
		PowerupPage balloonTurbo = PowerupPage.productWithID("com.getsetgames.megajump.powerup.balloon.turbo", balloonSuper);
		PowerupPage balloon = PowerupPage.productWithID("com.getsetgames.megajump.powerup.balloon", balloonTurbo);

		PowerupPage jumpbootsMega = PowerupPage.productWithID("com.getsetgames.megajump.powerup.jumpboots.mega", null);
		PowerupPage jumpbootsSuper = PowerupPage.productWithID("com.getsetgames.megajump.powerup.jumpboots.super", jumpbootsMega);
		PowerupPage jumpbootsTurbo = PowerupPage.productWithID("com.getsetgames.megajump.powerup.jumpboots.turbo", jumpbootsSuper);
		PowerupPage jumpboots = PowerupPage.productWithID("com.getsetgames.megajump.powerup.jumpboots", jumpbootsTurbo);

		// Root pages follow the unlock-all page in this fixed order: shield, lucky blast,
		// antigravity, magnet, umbrella, balloon, jump boots.
		addRootPage(shield);
		addRootPage(luckyBlast);
		addRootPage(gravBoots);
		addRootPage(magnet);
		addRootPage(umbrella);
		addRootPage(balloon);
		addRootPage(jumpboots);

		// Upgrade tiers go through addUnlockablePage rather than addRootPage, and each powerup's
		// tiers are listed turbo, super, mega.
		addUnlockablePage(shieldTurbo);
		addUnlockablePage(shieldSuper);
		addUnlockablePage(shieldMega);

		addUnlockablePage(luckyBlastTurbo);
		addUnlockablePage(luckyBlastSuper);
		addUnlockablePage(luckyBlastMega);

		addUnlockablePage(gravBootsTurbo);
		addUnlockablePage(gravBootsSuper);
		addUnlockablePage(gravBootsMega);

		addUnlockablePage(magnetTurbo);
		addUnlockablePage(magnetSuper);
		addUnlockablePage(magnetMega);

		addUnlockablePage(umbrellaTurbo);
		addUnlockablePage(umbrellaSuper);
		addUnlockablePage(umbrellaMega);

		addUnlockablePage(balloonTurbo);
		addUnlockablePage(balloonSuper);
		addUnlockablePage(balloonMega);

		addUnlockablePage(jumpbootsTurbo);
		addUnlockablePage(jumpbootsSuper);
		addUnlockablePage(jumpbootsMega);
	}
	
	@Override
	public void showLayer() 
	{
		inputLock = true;
		super.showLayer();

		leftArrowItem.setPosition(30, GetActivity.m_bNormal ? 340 : 540);
		rightArrowItem.setPosition(GetActivity.m_bNormal ?  290 : 450  , GetActivity.m_bNormal ?  340 : 540);

		title.setVisible(true);
		inputLock = false;

		// A queued product is followed down its prerequisite chain. Example: queued product A has
		// prerequisite B and B has none, so the loop steps to B once, stops, and shows the page
		// with B's ID. A type other than Powerup, or no queued product, shows index 0.
		if (ProductManager.sharedInstance().showProduct != null)
		{
			if (ProductManager.sharedInstance().showProduct.type.equalsIgnoreCase("Powerup"))
			{
				// Walk up to the root product of the upgrade chain
				StoreProduct pr = ProductManager.sharedInstance().showProduct;
				// The loop ends only when it reaches a product whose prerequisite is null.
				while (pr.prerequisite != null)
				{
					pr = pr.prerequisite;
				}
				showPageByID(pr.productID);
			}
			else 
				showPageByIndex(0);
		}
		else
		{
			showPageByIndex(0);
		}
	}
	
	@Override
	public void shutdown()
	{
		// The title is shut down before super.shutdown, and its reference is cleared until
		// reloadAssets rebuilds it.
		CocosNode.shutdownObject(title);
		title = null;
		super.shutdown();
	}
	
	@Override
	public void reloadAssets()
	{
		super.reloadAssets();
		// The title is rebuilt after super.reloadAssets, with the same image and position rule as
		// init.
		title = AtlasLoader.getImage(GetActivity.m_bNormal ? "storetitle-powerups.png" : "storetitle-powerups.png");
		title.setPosition((title.contentSize_.width / 2) + 15, GetActivity.m_bNormal ? 450 : 760);
	}
}
