/*
 * A store category holding a single save-star page under a title sprite. init builds the title and
 * page first and calls super.init before addPage, because the base init creates the pages vector
 * and arrow menu that addPage uses. showLayer shows the layer, title and page and then selects
 * page 0, while hideLayer moves the arrows off screen and hides the rest.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.store.pages.SaveStarPage;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class VIPLayer extends StoreCategoryLayer {

	SaveStarPage m_saveStarPage;
	
	AtlasSprite title;

	public void hideLayer() {
		// Negative coordinates park both arrows outside the visible area.
		leftArrowItem.setPosition(-30,-540);
		rightArrowItem.setPosition(-450,-540);
		m_saveStarPage.hideLayer();
		inputLock = true;
		this.setIsTouchEnabled(false);
        this.setVisible(false);
        this.setScale(0);
        title.setVisible(false);
        inputLock = false;
	}

	public void showLayer() {
		inputLock = true;
		// With one page, addPage never turns the arrows on, and they are hidden here as well.
		leftArrowItem.setVisible(false);
		rightArrowItem.setVisible(false);
        m_saveStarPage.showLayer();
        this.setIsTouchEnabled(true);
        this.setVisible(true);
        this.setScale(1);
        title.setVisible(true);
        inputLock = false;
        // With a single page every flip wraps back to 0, so this takes the direct showPage branch.
        showPageByIndex(0);
	}
	
	public void init() {
		title = AtlasLoader.getImage("storetitle-wallpaper.png");
		title.setPosition(title.contentSize_.width/2 + 15, GetActivity.m_bNormal?450:760);
		
		m_saveStarPage = SaveStarPage.node();
		super.init();
        addPage(m_saveStarPage);
	}
	
	public void shutdown() {
		CocosNode.shutdownObject(title);
        CocosNode.shutdownObject(m_saveStarPage);
        
        title = null;
        
		super.shutdown();
	}
	
	/**
	 * The base call reloads page and arrow textures; the title is fetched again here.
	 */
	public void reloadAssets() {
		super.reloadAssets();
		title = AtlasLoader.getImage("storetitle-wallpaper.png");
		title.setPosition(title.contentSize_.width/2 + 15, GetActivity.m_bNormal?450:760);
	}
}
