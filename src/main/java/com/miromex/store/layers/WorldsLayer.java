/*
 * A store category for world unlocks whose page depends on the payment group. init loads the
 * title, runs the base init, adds one page chosen by PaymentInform and forces the arrows visible
 * even with one page. showLayer restores the arrow positions from the base init, then opens the
 * World product that ProductManager asks to show, or page 0 otherwise; hideLayer parks the arrows
 * off screen and hides the menu and title.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.PaymentInform;
import com.miromex.ProductManager;
import com.miromex.store.pages.UnLockAllStagePage;
import com.miromex.store.pages.singleproduct.WorldPage;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class WorldsLayer extends StoreCategoryLayer {
	
	AtlasSprite title;
	
	public void hideLayer() {
		super.hideLayer();
		leftArrowItem.setPosition(-30,-540);
		rightArrowItem.setPosition(-450,-540);
		inputLock = true;
      this.setIsTouchEnabled(false);
      this.setVisible(false);
      this.setScale(0);
      menu.setVisible(false);
      title.setVisible(false);
      inputLock = false;
	}

	public void showLayer() {
		inputLock = true;
		leftArrowItem.setPosition(30,GetActivity.m_bNormal?340:540);
		rightArrowItem.setPosition(GetActivity.m_bNormal?290:450,!GetActivity.m_bNormal?540:340);
      this.setIsTouchEnabled(true);
      this.setVisible(true);
      this.setScale(1);
      title.setVisible(true);
      inputLock = false;
      
      // showPageByID acts only on a page whose pageID equals the product ID; with no match nothing
      // is shown.
      if( ProductManager.sharedInstance().showProduct != null )
      {
      	if( ProductManager.sharedInstance().showProduct.type.equalsIgnoreCase("World"))
			{
      		showPageByID(ProductManager.sharedInstance().showProduct.productID);
			}
      	else
      	{
      		showPageByIndex(0);
      	}
      }
      else
      {
		    showPageByIndex(0);
      }
      
	}

	@Override
	public void init() {
		title = AtlasLoader.getImage("storetitleworld.png");
		title.setPosition(title.contentSize_.width/2 + 15, GetActivity.m_bNormal?450:760);
		
		super.init();
        
        // If neither group matches, no page is added and pages stays empty.
        if (PaymentInform.isCommonGroup()) {
        	addPage(UnLockAllStagePage.node());
        } else if( PaymentInform.isTencentGroup() )
        {
        	addPage(WorldPage.productWithID("com.getsetgames.megajump.worlds.magica"));
        }

      // addPage shows the arrows only once a second page exists, so this shows them for one.
      leftArrowItem.setVisible(true); leftArrowItem.setScale(1);
      rightArrowItem.setVisible(true); rightArrowItem.setScale(1);
      inputLock = false;
	}
	
	public void shutdown() {
		CocosNode.shutdownObject(title);
        title = null;
		super.shutdown();
	}
	
	public void reloadAssets() {
		super.reloadAssets();
		title = AtlasLoader.getImage("storetitleworld.png");
		title.setPosition(title.contentSize_.width/2 + 15, GetActivity.m_bNormal?450:760);
	}
}
