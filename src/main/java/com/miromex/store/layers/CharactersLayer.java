/*
 * Builds and runs the character section of the store. init loads the title sprite and writes two
 * characters as owned in settings. It then registers an unlock-all root page and one page per
 * character ID. showLayer and hideLayer move the arrow buttons between on-screen and negative
 * coordinates, show or hide the title and choose the page to open. shutdown and reloadAssets
 * release and recreate the title sprite.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.store.pages.UnLockAllCharactersPage;
import com.miromex.store.pages.singleproduct.CharacterPage;
import com.miromex.store.products.StoreProduct;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class CharactersLayer extends StoreCategoryLayer
{
	/**
	 * Title sprite, created in init and reloadAssets and shut down then nulled in shutdown, so it
	 * stays null from shutdown until the next reloadAssets.
	 */
	AtlasSprite title;
	
	public CharactersLayer()
	{
		super();
	}
	
	@Override
	public void hideLayer()
	{
		// inputLock is held true for the whole hide sequence and cleared only after the title has
		// been hidden.
		inputLock = true;
		super.hideLayer();

		// Both arrows are parked at negative coordinates, away from the on-screen positions that
		// showLayer gives them.
		leftArrowItem.setPosition(-30, -540);
		rightArrowItem.setPosition(-450, -540);

		curPage.hideLayer();
		title.setVisible(false);
		inputLock = false;
	}

	@Override
	public void init()
	{
		title = AtlasLoader.getImage(GetActivity.m_bNormal ? "storetitle-player.png" : "storetitle-player.png");
		
		title.setVisible(true);

		// x is half the sprite width plus 15, so with a centred anchor the left edge sits 15 units
		// from the left; a 200-wide title lands at x = 115. y is 450 when m_bNormal is set and 760
		// otherwise.
		title.setPosition((title.contentSize_.width / 2) + 15, GetActivity.m_bNormal ? 450 : 760);

		// The two owned flags are written before super.init and before any page is added.
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.redford_owned", true);
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.android_owned", true);
		super.init();

		// Pages are added in call order: the unlock-all root page first, then the characters in
		// the order listed.
		addRootPage(UnLockAllCharactersPage.node());

		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.redford"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.android"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.bluto"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.rosie"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.buster"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.foxworthy"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.rocky"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.ponpon"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.bradley"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.chippy"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.koko"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.ridley"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.marty"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.biff"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.dizzy"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.dino"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.pepper"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.rolf"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.sheldon"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.redfridge"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char.yoohoo"));

		setIsTouchEnabled(true);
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

		// The queued product's type is compared with Powerup, ignoring case. On a match, the page
		// whose ID matches the end of its prerequisite chain is shown. For any other type, or when
		// nothing is queued, the page at index 0 is shown.
		if (ProductManager.sharedInstance().showProduct != null)
		{
			if (ProductManager.sharedInstance().showProduct.type.equalsIgnoreCase("Powerup"))
			{
				// Walk up to the root product of the upgrade chain
				StoreProduct pr = ProductManager.sharedInstance().showProduct;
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
		// The title is shut down before super.shutdown, and its reference is cleared so nothing
		// uses it until reloadAssets builds a new one.
		CocosNode.shutdownObject(title);
		title = null;
		super.shutdown();
	}
	
	@Override
	public void reloadAssets()
	{
		super.reloadAssets();
		// The title is rebuilt after super.reloadAssets, using the same image and position rule as
		// init.
		title = AtlasLoader.getImage(GetActivity.m_bNormal ? "storetitle-player.png" : "storetitle-player.png");
		title.setPosition((title.contentSize_.width / 2) + 15, GetActivity.m_bNormal ? 450 : 760);
	}
}
