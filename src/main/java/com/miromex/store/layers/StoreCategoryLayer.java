package com.miromex.store.layers;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.MenuLayer;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.store.pages.StorePage;
import com.miromex.store.pages.singleproduct.PowerupPage;
import com.miromex.tools.SafeAudio;

import java.util.Vector;

import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.ease.EaseExponentialOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

/**
 * Holds a row of store pages and pages between them with two looping arrows; each arrow only shows
 * once there are at least two pages.
 */
public class StoreCategoryLayer extends MenuLayer implements MenuDelegate, StoreCategoryLayerDelegate { 
    Menu menu;
    BounceMenuItem leftArrowItem;
    BounceMenuItem rightArrowItem;
    Sprite leftArrow;
    Sprite rightArrow;
    Vector<StorePage> pages = null;
    StorePage curPage = null;
    int curPageIndex = 0;
    
    public boolean inputLock = false;

    /**
     * True while the current page or any registered page holds its own lock; false before a page
     * has been shown. This is separate from the inputLock field, which only guards this layer's
     * own page flips.
     */
    public boolean inputLock()
    {
    	if (pages == null || curPage == null) return false;
    	
    	if( curPage.inputLock ) return true;
    	
    	for( StorePage p : pages )
    	{
    		if( p.inputLock ) return true;
    	}
    	return false;

    }
    
    /**
     * Arrows start hidden at scale 0 and stay so until a second page is added. The y positions
     * depend on GetActivity.m_bNormal (340 or 540).
     */
    public void init() {
        curPage = null;
        pages = new Vector<StorePage>(10);
        
        leftArrow = Sprite.sprite("Frames/arrow.png");
        leftArrowItem = BounceMenuItem.item(leftArrow, leftArrow, leftArrow, this, "menuStoreLeft");
    	leftArrowItem.setPosition(30,GetActivity.m_bNormal?340:540);
        
        rightArrow = Sprite.sprite("Frames/arrow-right.png");
        rightArrowItem = BounceMenuItem.item(rightArrow, rightArrow, rightArrow, this, "menuStoreRight");
    	// x and y both switch on m_bNormal: 290,340 when set, 450,540 otherwise.
    	rightArrowItem.setPosition(GetActivity.m_bNormal?290:450,!GetActivity.m_bNormal?540:340);
        
        menu = Menu.menu(leftArrowItem, rightArrowItem);
        
        menu.setPosition(0, 0);
        addChild(menu, 100);
        menu.setIsTouchEnabled(true);
        
        leftArrowItem.setVisible(false);
        leftArrowItem.setScale(0);
        rightArrowItem.setVisible(false);
        rightArrowItem.setScale(0);
        
        curPageIndex = 0;
        
        inputLock = false;
    }
    
    /**
     * Adds a page to the flip order without setting storeLayer or hiding it, unlike addRootPage.
     */
    void addPage(StorePage newPage) {
        addChild(newPage);
        pages.add(newPage);
        newPage.menuDelegate = this;
        
        if (pages.size() > 1) {
            leftArrowItem.setVisible(true); leftArrowItem.setScale(1);
            rightArrowItem.setVisible(true); rightArrowItem.setScale(1);
        }
    }
    
    public void AllOff() {
        if (curPage != null) {
            curPage.AllOff();
        }
    }
    
    /**
     * Root pages take part in paging and are hidden until shown; storeLayer lets the page call
     * back into this layer.
     */
    protected void addRootPage(StorePage newPage) {
        addChild(newPage);
        newPage.setMenuDelegate(this);
        pages.add(newPage);
        newPage.storeLayer = this;
        newPage.hideLayer();
        
        if (pages.size() > 1) {
            leftArrowItem.setVisible(true); leftArrowItem.setScale(1);
            rightArrowItem.setVisible(true); rightArrowItem.setScale(1);
        }
    }
    
    /**
     * Removing the current page leaves curPageIndex unchanged, so it may point past the end of
     * pages.
     */
    public void removePage(StorePage newPage)
    {
    	pages.remove(newPage);
    	removeChild(newPage, true);
    }
    
    /**
     * Unlockable pages are children but stay out of pages, so the arrows never land on them; they
     * are reached only through a PowerupPage's unlocksPage.
     */
    protected void addUnlockablePage(StorePage newPage) {
        addChild(newPage);
        newPage.setMenuDelegate(this);
        newPage.storeLayer = this;
    }
    
    /**
     * Shrinks the current page to scale 0, then swaps in the newest upgrade page through
     * showUpgradePageCallback. Requires curPage to be set.
     */
    public void showUpgradePage() {        
        IntervalAction scaleSmall = ScaleTo.action(0, 0);
        IntervalAction scaleSmallEased = EaseExponentialOut.action(scaleSmall);
        
        // Sequence action
        IntervalAction action = Sequence.actions(scaleSmallEased, CallFunc.action(this, "showUpgradePageCallback"));
        
        curPage.runAction(action);
    }
    
    public void showUpgradePageCallback() {
    	Log.i("StoreCategoryLayer", "showUpgradePageCallback started");
    	
    	// The old page's sprite is unloaded before showPage picks the next owned level, which
    	// loads its own sprites.
    	curPage.unloadProductSprite();
    	
        StorePage upgradePage;
        StorePage rootPage;
        
        // Starts at scale 0 and centered so the scale-up below reads as a zoom from the middle,
        // not a slide.
        upgradePage = getActivePageByIndex(curPageIndex);
        upgradePage.setPosition(0,0);
        upgradePage.setScale(0);
        showPage(upgradePage);
        
        rootPage = getRootPageByIndex(curPageIndex);
        populateUpgradeIcons(rootPage);
        
        // zoom back to normal = celebration
        IntervalAction scaleUpEased = EaseExponentialOut.action(ScaleTo.action(0, 1));
        upgradePage.runAction(scaleUpEased);
        
        // celebrate and play sound!
        upgradePage.celebrateUpgrade();
    }

    public void gotoMegaPoints() { menuDelegate.gotoMegaPoints(); }

    public void menuPlayGame() { menuDelegate.menuPlayGame(); }

    public void menuMainMenu() { }
    public void menuExitUpdate() {}
    public void menuExitStore() { }
    public void menuStore() { }
    public void myMenuStore() { }
    
    public void menuStages() {
    }
    
    public void menuOptions() { }
    public void menuSettings() { }
    public void menuResume() { showPage(curPage); }
    
    /**
     * Flips one page back, wrapping to the last page from index 0. The lock is set and cleared
     * within this call, so it only blocks re-entry during the call itself, not during the slide
     * animation.
     */
    public void menuStoreLeft() {
        // Don't allow moving between pages if we are currently moving
        if (inputLock) return;
        
        inputLock = true;
        SafeAudio.sharedManager().safePlayEffect("ui_previous");
        
        // Hide current page
        if (curPage != null) {
            curPage.AllOff();
            curPage.stopAllActions();
            
            // Position is reset to left
            curPage.setPosition(-480, 0);
            
            // Remove texture
            curPage.unloadProductSprite();
            
            // Move to previous page (if reach start, loop back to last)
            curPageIndex -= 1;
            if (curPageIndex < 0) curPageIndex = pages.size()-1;
            
            StorePage page = getActivePageByIndex(curPageIndex);
            page.stopAllActions();
            page.setPosition(-480, 0);
            showPage(page);
            
            StorePage rootPage = getRootPageByIndex(curPageIndex);
            populateUpgradeIcons(rootPage);
        }
        
        inputLock = false;
    }
    
    /**
     * Mirror of menuStoreLeft: the page enters from +480 and the index wraps from the last page to
     * 0.
     */
    public void menuStoreRight() {
        // Don't allow moving between pages if we are currently moving
        if (inputLock) return;
        
        inputLock = true;
        SafeAudio.sharedManager().safePlayEffect("ui_next");
        
        // Hide current page
        if (curPage != null) {
            curPage.AllOff();
            curPage.stopAllActions();
            
            // Position is reset to right
            curPage.setPosition(480, 0);
            
            // Remove texture
            curPage.unloadProductSprite();
            
            // Move to next page (if reach end, loop back to 0)
            curPageIndex += 1;
            if (curPageIndex > pages.size()-1) curPageIndex = 0;
            
            StorePage page = getActivePageByIndex(curPageIndex);
            page.stopAllActions();
            page.setPosition(480, 0);
            showPage(page);
            
            StorePage rootPage = getRootPageByIndex(curPageIndex);
            populateUpgradeIcons(rootPage);
        }
        
        inputLock = false;
    }
    
    // Same as menuStoreLeft, without the sound effect
    public void menuStoreLeftNoSound() {
        // Don't allow moving between pages if we are currently moving
        if (inputLock) return;
        
        inputLock = true;
        
        // Hide current page
        if (curPage != null) {
            curPage.AllOff();
            curPage.stopAllActions();
            
            // Position is reset to left
            curPage.setPosition(-480, 0);
            
            // Remove texture
            curPage.unloadProductSprite();
            
            // Move to previous page (if reach start, loop back to last)
            curPageIndex -= 1;
            if (curPageIndex < 0) curPageIndex = pages.size()-1;
            
            StorePage page = getActivePageByIndex(curPageIndex);
            page.stopAllActions();
            page.setPosition(-480, 0);
            showPage(page);
            
            StorePage rootPage = getRootPageByIndex(curPageIndex);
            populateUpgradeIcons(rootPage);
        }
        
        inputLock = false;
    }
    
    // Same as menuStoreRight, without the sound effect
    public void menuStoreRightNoSound() {
        // Don't allow moving between pages if we are currently moving
        if (inputLock) return;
        
        inputLock = true;
        
        // Hide current page
        if (curPage != null) {
            curPage.AllOff();
            curPage.stopAllActions();
            
            // Position is reset to right
            curPage.setPosition(480, 0);
            
            // Remove texture
            curPage.unloadProductSprite();
            
            // Move to next page (if reach end, loop back to 0)
            curPageIndex += 1;
            if (curPageIndex > pages.size()-1) curPageIndex = 0;
            
            StorePage page = getActivePageByIndex(curPageIndex);
            page.stopAllActions();
            page.setPosition(480, 0);
            showPage(page);
            
            StorePage rootPage = getRootPageByIndex(curPageIndex);
            populateUpgradeIcons(rootPage);
        }
        
        inputLock = false;
    }
    
    /**
     * Hides every page and then shows newPage, or the first unowned upgrade along its unlocksPage
     * chain. A null newPage just leaves everything hidden. The slide to center starts 0.05 s later
     * via movePageCenter.
     */
    void showPage(StorePage newPage) {
        if (curPage != null) {
            curPage.hideLayer();
        }
        
        // Hide all of the pages
        for (StorePage p : pages) {
            p.hideLayer();
        }
        
        // Show the page
        if (newPage != null) {
            // If this is a power up page, and its already owned, then show the
            //  next level upgrade instead (recursive)
            if (PowerupPage.class.isInstance(newPage)) {
                PowerupPage powerupPage = (PowerupPage) newPage;
            
                // Recursion stops at the first page whose product is not owned, or at the end of
                // the chain.
                if (powerupPage.unlocksPage != null && powerupPage.product.isOwned) {
                    showPage(powerupPage.unlocksPage);
                    return;
                }
            }
            
            curPage = newPage;
            curPage.stopAllActions();
            
            // Potentially load in product sprite
            curPage.loadProductSprites();
            
            // Update button state in case that states have changed since we've visited the page last
            curPage.updateActionButtonStates();
            
            // Slide in, load sprite, finally call showPageComplete           
            curPage.showLayer();
            
            // The short delay lets the page's position and sprites settle before the elastic move
            // starts.
            IntervalAction action = Sequence.actions(DelayTime.action(.05f), CallFunc.action(this, "movePageCenter"));
            // Run action
            runAction(action);
        }
    }
    
    /**
     * Returns the base page of the current slot. The index argument is ignored and curPageIndex is
     * used.
     */
    public StorePage getRootPageByIndex(int index) {
        // Get the "top level" store page, or most basic upgrade
        return pages.get(curPageIndex);
    }
    
    /**
     * Follows unlocksPage while the product is owned, so it returns the highest owned level or the
     * first unowned one. The index argument is ignored and curPageIndex is used.
     */
    public StorePage getActivePageByIndex(int index) {
        // Get "newest" version of a page, base on previous upgrade purchases
        PowerupPage newestPage;
        StorePage returnPage = pages.get(curPageIndex);
        
        // If this is a power up page, and its already owned, then follow the
        //  next level upgrades instead
        if (PowerupPage.class.isInstance(returnPage)) {
            newestPage = (PowerupPage) returnPage;
            
            // While there is a higher page and product is owned
            while(newestPage.unlocksPage != null && newestPage.product.isOwned) {
                // Reference page
                newestPage = (PowerupPage) newestPage.unlocksPage;
            }
            
            // Update return page
            returnPage = newestPage;
        }
        
        return returnPage;
    }
    
    /**
     * Walks the chain from rootPage, adding one icon per level to curPage in chain order, each
     * marked by owned state. Levels with no iconFrameName are skipped but still walked.
     */
    public void populateUpgradeIcons(StorePage rootPage) {
    	Log.i("StoreCategoryLayer", "populateUpgradeIcons started");
        
        if (rootPage == null || !PowerupPage.class.isInstance(rootPage)) return;
        
        // Add initial icon (root page upgrade, or 1st level upgrade)
        PowerupPage upgradePage = (PowerupPage) rootPage;
        if (upgradePage.product.iconFrameName != null)
            curPage.addUpgradeIcon(upgradePage.product.iconFrameName, upgradePage.product.isOwned);
        
        // Recursively adds upgrades
        if (upgradePage.unlocksPage != null) {
            populateUpgradeIcons(upgradePage.unlocksPage);
        }
    }
    
    /**
     * Slides curPage from its offset to 0,0 over 0.75 s with an elastic ease, then calls
     * showPageComplete on that page.
     */
    public void movePageCenter() {
        IntervalAction move = MoveTo.action(.75f, 0, 0);
        IntervalAction move_ease = EaseElasticOut.action(move);
        
        // Sequence action
        IntervalAction action = Sequence.actions(move_ease, CallFunc.action(curPage, "showPageComplete"));
        
        curPage.runAction(action);
    }
    
    /**
     * index counts how many pages were skipped before a match.
     */
    void showPageByID(String pageID) {
        int index = 0;
        
        // Look for the page with the given ID
        for (StorePage p : pages) {
            // Check page ID
            if (!pageID.equals(p.pageID)) {
                index ++; continue;
            }
            
            if (curPage != null) {
                curPage.stopAllActions();
                
                curPage.setPosition(0, 0);              // Get centered
                // 480+240 puts the old page one and a half screen widths to the right, fully off
                // screen.
                IntervalAction move1 = MoveTo.action(.75f, 480+240, 0);// Slide off screen
                IntervalAction move_ease = EaseExponentialOut.action(move1);
                
                // Sequence action
                IntervalAction action = Sequence.actions(move_ease, 
                                                         CallFunc.action(curPage, "unloadProductSprite"));
                curPage.runAction(action);
            }
            
            curPageIndex = index;
            
            showPage(p);
            break;
        }
    }
	
  public void menuWorldSelected(String worldID) {
  	menuDelegate.menuWorldSelected(worldID);
  }
	
  /**
   * Reaches index by repeated flips, each immediately centering its page: the right flip raises
   * curPageIndex, the left flip lowers it.
   */
  void showPageByIndex(int index) {
      if (index == curPageIndex) {
      	// Already on this page, just show it
      	StorePage p = pages.get(index);
          
          showPage(p);
      } else if (index > curPageIndex) {
      	// Flip until the index is reached
          while(index > curPageIndex) {
          	menuStoreRightNoSound();
          }
      } else if (index < curPageIndex) {
      	// Flip until the index is reached
      	while(index < curPageIndex) {
          	menuStoreLeftNoSound();
          }
      }
  }
  
    public void completePurchase() {}

    public void failedPurchase() {}
    
    public void showMegaPointsPage() { menuDelegate.showMegaPointsPage(); }
    
    /**
     * Order matters: child nodes are shut down before the pages list is nulled. After this, any
     * method that touches pages will throw.
     */
    @Override
    public void shutdown() { 
    	CocosNode.shutdownObject(menu);
        CocosNode.shutdownObject(leftArrowItem);
        CocosNode.shutdownObject(rightArrowItem);
        CocosNode.shutdownObject(leftArrow);
        CocosNode.shutdownObject(rightArrow);

        leftArrowItem = null;
        rightArrowItem = null;
        leftArrow = null;
        rightArrow = null;
        
        for (StorePage p : pages) 
        	CocosNode.shutdownObject(p);

        curPage = null;
        pages.clear();
        pages = null;
        
        removeAllChildren(false);
        
        
        super.shutdown();
    }
    
    public void exitToMainMenu() {}
	public void updateMP() { menuDelegate.updateMP(); }
 	public void updateStars() { menuDelegate.updateStars(); }
 	public void showProductPage() { menuDelegate.showProductPage(); }
 	public void menuEarnMP() {}
 	public void menuShowMegaCode() {}
	public void menuSettingsClose() {}

    public void unselectAllProducts() {
        for (int i=0; i<pages.size(); i++) {
            pages.get(i).unselectAllProducts();
        }
    }
    
    @Override
    public void menuWorldSelector() {
        menuDelegate.menuWorldSelector();
    }
    
    /**
     * Requires init to have run and shutdown not to have run, since pages and the arrows are
     * dereferenced.
     */
    public void reloadAssets() {
        for (StorePage p : pages) {
            p.reloadAssets();
        }
        
        leftArrow.reloadTexture();
        rightArrow.reloadTexture();
    }

    @Override
    public void menuGameStart() {
    	
    }
    
    @Override
    public void menuPause() {
    	
    }
    
    @Override
    public void menuRestartGame() {
    	
    }

	@Override
	public void menuOptionsBack() {
		
	}
}
