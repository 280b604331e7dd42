/*
 * Presents the mega points section of the store as a single-page category. init loads the title
 * and adds one MegaPointsPage1. showLayer and hideLayer switch visibility, scale, touch, menu and
 * title together. Two helpers open pages by fixed product IDs.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.store.pages.StorePage;
import com.miromex.store.pages.mppages.MegaPointsPage1;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class MegaPointsLayer extends StoreCategoryLayer {

	AtlasSprite title;

	public MegaPointsLayer() {
		super();
	}

	@Override
	public void hideLayer() {
		// Beyond the base hide, the layer is made invisible, scaled to 0 and stopped from taking
		// touches, and every page in pages is hidden.
		super.hideLayer();

		leftArrowItem.setPosition(-30, -540);
		rightArrowItem.setPosition(-450, -540);

		inputLock = true;
		setIsTouchEnabled(false);
		setVisible(false);
		setScale(0);
		menu.setVisible(false);
		title.setVisible(false);
		for (StorePage page : pages) {
			page.hideLayer();
		}
		inputLock = false;
	}

	@Override
	public void init() {
		title = AtlasLoader.getImage(GetActivity.m_bNormal ? "storetitle-megapoints.png" : "storetitle-megapoints.png");
		
		title.setPosition((title.contentSize_.width / 2) + 15,
				GetActivity.m_bNormal ? 450 : 760);

		super.init();

		addPage(MegaPointsPage1.node());
		inputLock = false;
	}

	@Override
	public void showLayer() 
	{
		super.showLayer();

		// The arrow y here is 314 or 490, lower than the 340 or 540 used by the character and
		// powerup layers.
		leftArrowItem.setPosition(30, GetActivity.m_bNormal ? 314 : 490);
		rightArrowItem.setPosition(GetActivity.m_bNormal ?  290 : 450  , GetActivity.m_bNormal ?  314 : 490);
		
		inputLock = true;
		setIsTouchEnabled(true);
		setVisible(true);
		setScale(1);
		menu.setVisible(true);
		title.setVisible(true);
		inputLock = false;
		// The first page is always shown, whatever was open before the layer was hidden.
		showPageByIndex(0);
	}

	@Override
	public void shutdown() {
		CocosNode.shutdownObject(title);
		title = null;
		super.shutdown();
	}

	@Override
	public void reloadAssets() {
		super.reloadAssets();
		title = AtlasLoader.getImage(GetActivity.m_bNormal ? "storetitle-megapoints.png" : "storetitle-megapoints.png");
		title.setPosition((title.contentSize_.width / 2) + 15,
				GetActivity.m_bNormal ? 450 : 760);
	}

	/**
	 * Both helpers select a page by a fixed product ID through showPageByID.
	 */
	public void showEarnMPPage()
	{
		showPageByID("com.getsetgames.megajump.mp.earnfreemp");
	}

	public void showMegaCode()
	{
		showPageByID("com.getsetgames.megajump.mp.mycode");
	}
}
