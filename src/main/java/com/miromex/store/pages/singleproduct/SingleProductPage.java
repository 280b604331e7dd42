/*
 * Base store page for one product: its art, name, up to three description lines, its price and its
 * action buttons. initWithID builds every node with the buttons hidden and the page itself
 * invisible, taking coordinates from GetActivity.m_bNormal. updateActionButtonStates then shows
 * the controls that fit the product's owned, selectable, savable, IAP and upgrade flags. The
 * unlock and upgrade buttons open a confirmation whose answer returns through onYes. Controls are
 * hidden with setVisible(false) plus setScale(0) and shown with visible plus scale 1. shutdown
 * releases each node and nulls its field, so no other method should run after it.
 */
package com.miromex.store.pages.singleproduct;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.StorePage;
import com.miromex.store.products.StoreProduct;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;

public class SingleProductPage extends StorePage implements ConfirmPurchaseCallback {
	
	/**
	 * Price icon and label spot outside the m_bNormal layout. The label sits 57 units right of the
	 * icon (407 - 350), a gap showPurchaseInterface keeps when it moves them.
	 */
	public static final int UI_PRICEICON_X = 350;
	public static final int UI_PRICEICON_Y = 358;
	public static final int UI_PRICELABE_X = 407;
	public static final int UI_PRICELABE_Y = 358;
	
	/**
	 * This factory sets no mgr, which loadProductSprites draws into.
	 */
	public static SingleProductPage productWithID(String productID) {
		SingleProductPage nPage = new SingleProductPage();
		nPage.initWithID(productID);
		return nPage;
	}
	Sprite priceIcon;
	Label priceLabel;
	/**
	 * Looked up in initWithID; its flags decide which buttons updateActionButtonStates shows.
	 */
	public StoreProduct product;
	static byte[] m_bufferData = new byte[1024];
	
	AtlasSprite productSprite;
	
	Sprite tdescription;
	Sprite select;
	Sprite lock;
	Sprite unlock;
	Sprite save;
	Sprite selected;
	Sprite buy;
	Sprite upgrade;
	BounceMenuItem saveItem;
	BounceMenuItem selectItem;
	BounceMenuItem buyItem;
	BounceMenuItem unlockItem;
	BounceMenuItem upgradeItem;
	BounceMenuItem buyMPItem;
	Sprite buyMP;
	
	Label productName, productDescription1, productDescription2, productDescription3;
	
	/**
	 * Sprite frame name: the key loadProductSprites loads by and onExit removes from the
	 * TextureManager.
	 */
	String fileName;
	/**
	 * Must run before any other method, since it creates every node field. Each button uses one
	 * sprite for all three BounceMenuItem states and starts invisible at scale 0. Each position
	 * takes its first value when GetActivity.m_bNormal is true, for example x 160 rather than 240.
	 */
	void initWithID(String productID) {
		
		pageID = productID;
		// The ID must name a known product, because its fields are read below without a check.
		product = ProductManager.sharedInstance().getProductByID(productID);
		fileName = product.spriteFrameName;
		
		tdescription = Sprite.sprite("Frames/background-text-store.png");
		addChild(tdescription); 
		tdescription.setVisible(true);
		tdescription.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 130 : 216);
		
		
		buy = Sprite.sprite("Frames/button-buy.png");
		addChild(buy);
		buyItem = BounceMenuItem.item(buy, buy,buy, this, "menuBuy");
		buyItem.setPosition(GetActivity.m_bNormal ? 160 :  240, GetActivity.m_bNormal ? 215: 358);
		buyItem.setVisible(false);
		buyItem.setScale(0);
		
		buyMP = Sprite.sprite("Frames/button-buymp.png");
		addChild(buyMP);
		buyMPItem = BounceMenuItem.item(buyMP, buyMP,buyMP, this, "menuBuyMP");
		buyMPItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 215 : 318);
		buyMPItem.setVisible(false);
		buyMPItem.setScale(0);
		
		unlock = Sprite.sprite("Frames/button-unlock.png");
		unlock.setScale(0);
		addChild(unlock,100);
		unlockItem = BounceMenuItem.item(unlock, unlock,unlock, this, "menuUnlock");
		unlockItem.setPosition( GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 215 : 358);
		unlockItem.setScale(0);
		unlockItem.setVisible(false);
		
		upgrade = Sprite.sprite("Frames/button-upgrade.png");
		upgrade.setScale(0);
		addChild(upgrade,100);
		// The upgrade button shares the menuUnlock selector, so upgrades go through the same
		// purchase confirmation.
		upgradeItem = BounceMenuItem.item(upgrade, upgrade,upgrade, this, "menuUnlock");
		upgradeItem.setPosition( GetActivity.m_bNormal ? 160 :240, GetActivity.m_bNormal ? 215: 358);
		upgradeItem.setScale(0);
		upgradeItem.setVisible(false);
		
		save = Sprite.sprite("Frames/button-save.png");
		addChild(save);
		saveItem = BounceMenuItem.item(save, save,save, this, "menuSave");
		saveItem.setPosition( GetActivity.m_bNormal ? 160 :  240, GetActivity.m_bNormal ? 215: 358);
		saveItem.setScale(0);
		saveItem.setVisible(false);
		
		select = Sprite.sprite("Frames/button-select.png");
		select.setVisible(true);
		
		selectItem = BounceMenuItem.item(select, select, select, this, "menuSelect");
		selectItem.setPosition( GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 215 : 358);
		selectItem.setScale(0);
		selectItem.setVisible(false);
		addChild(selectItem);
		selectItem.sound = "ui_playerselect";
		
		
			
		selected = Sprite.sprite("Frames/player-selected.png");
		addChild(selected);
		selected.setPosition( GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 215 : 358);
		selected.setScale(0);
		selected.setVisible(false);
	
		lock = Sprite.sprite("Frames/locked.png");
		addChild(lock);
		lock.setPosition( GetActivity.m_bNormal ? 80 : 100, GetActivity.m_bNormal ? 215 : 358);
		lock.setScale(0);
		lock.setVisible(false);
		
				
	
	
		// The menu sits at the origin so item positions act as page coordinates, and z-order 100
		// draws it above the panel.
		menu = Menu.menu(buyItem,unlockItem,saveItem, selectItem, upgradeItem, buyMPItem);
		menu.setPosition(0,0);
		menu.setIsTouchEnabled(true);
		addChild(menu,100);
		
		
		
		
		if (GetActivity.m_bNormal) {
			productName = Label.labelLeft(product.name, "BRLNSB.TTF", 16, true);
			productName.setContentSize(200, 60);
			addChild(productName);
			productName.setPosition(115, 180);
			
			productDescription1 = Label.labelLeft(product.description1, "BRLNSR.TTF", 16, false);
			addChild(productDescription1);
			productDescription1.setContentSize(200, 60);
			productDescription1.setPosition(120, 160);
			
			productDescription2 =Label.labelLeft(product.description2, "BRLNSR.TTF", 16, false);
			addChild(productDescription2);
			productDescription2.setContentSize(200, 60);
			productDescription2.setPosition(120, 145);
			// The third line is optional; when it is absent productDescription3 stays null, which
			// hideLabels and showPageComplete check.
			if (product.description3 != null){
				productDescription3 =Label.labelLeft(product.description3, "BRLNSR.TTF", 16, false);
				addChild(productDescription3);
				productDescription3.setContentSize(200, 60);
				productDescription3.setPosition(120, 130);
			}
		

			
			// Concatenating with an empty string turns the numeric price into label text.
			priceLabel = Label.label(""+product.price, "BRLNSB.TTF", 16);
			addChild(priceLabel,100);
			priceLabel.setPosition(290,215);
			
		} else {
			productName = Label.labelLeft(product.name, "BRLNSB.TTF", 24, true);
			productName.setContentSize(270, 100);
			addChild(productName);
			productName.setPosition(182, 294);
			
			productDescription1 = Label.labelLeft(product.description1, "BRLNSR.TTF", 24, false);
			addChild(productDescription1);
			productDescription1.setContentSize(270, 100);
			productDescription1.setPosition(170, 265);
			productDescription1.setScale(0.9f);
			
			productDescription2 =Label.labelLeft(product.description2, "BRLNSR.TTF", 24, false);
			addChild(productDescription2);
			productDescription2.setContentSize(270, 100);
			productDescription2.setPosition(170, 240);
			productDescription2.setScale(0.9f);
			
			if (product.description3 != null){
				productDescription3 =Label.labelLeft(product.description3, "BRLNSR.TTF", 24, false);
				addChild(productDescription3);
				productDescription3.setContentSize(270, 100);
				productDescription3.setPosition(170, 215);
				productDescription3.setScale(0.9f);
			}
			

			
			priceLabel = Label.label(""+product.price, "BRLNSB.TTF", 24);
			addChild(priceLabel,100);
			priceLabel.setPosition(UI_PRICELABE_X,UI_PRICELABE_Y);
		}
		
		// The icon starts at the constant spot in both layouts; showPurchaseInterface repositions
		// it.
		priceIcon = Sprite.sprite("Frames/mp-price-symbol.png");
		addChild(priceIcon, 100);
		priceIcon.setVisible(true);
		priceIcon.setPosition(UI_PRICEICON_X,UI_PRICEICON_Y);
	
		setIsTouchEnabled(true);
		setVisible(false);
		inputLock = false;
	}
	/**
	 * Hides every action button, both select badges, the lock and the price, but leaves the name
	 * and description labels. PowerupPage calls this once its product is owned.
	 */
	public void AllOff() {
		
		select.setVisible(false);
		select.setScale(0);
		selected.setVisible(false);
		selected.setScale(0);
			lock.setScale(0);
			lock.setVisible(false);
		selectItem.setVisible(false);
		selectItem.setScale(0);
		saveItem.setVisible(false);
		saveItem.setScale(0);
		priceIcon.setVisible(false);
		priceLabel.setVisible(false);
		buyItem.setScale(0);
		buyItem.setVisible(false);
		unlockItem.setScale(0);
		unlockItem.setVisible(false);
		unlock.setScale(0);
		unlock.setVisible(false);
		upgradeItem.setScale(0);
		upgradeItem.setVisible(false);
		upgrade.setScale(0);
		upgrade.setVisible(false);
		buyMPItem.setScale(0);
		buyMPItem.setVisible(false);
		buyMP.setScale(0);
		buyMP.setVisible(false);
	}
	/**
	 * Hides the price label and the text labels, not the price icon; only productDescription3 may
	 * be null.
	 */
	public void hideLabels() {
		priceLabel.setVisible(false);
		productName.setVisible(false);
		productDescription1.setVisible(false);
		productDescription2.setVisible(false);
		if (productDescription3 != null)
		productDescription3.setVisible(false);
		
	}
	/**
	 * Scale 0 joins invisibility here, the same pair the buttons use.
	 */
	public  void hideLayer() {
		tdescription.setVisible(false);
		setVisible(false);
		setScale(0);
	}
	/**
	 * Fetches the image by fileName only when none is held, then builds a sprite with the same
	 * texture rect inside mgr, so it draws from mgr's atlas. A savable product sits higher: y 330
	 * rather than 315 with m_bNormal, and 550 rather than 530 otherwise.
	 */
	public void loadProductSprites() {
		if (productSprite == null)
			productSprite = AtlasLoader.getImage(fileName);
		
		// A missing image leaves the page without product art instead of failing.
		if (productSprite != null) {
			productSprite = AtlasSprite.sprite(productSprite.getTextureRect(), mgr);
			mgr.addChild(productSprite);
			productSprite.setVisible(true);
			if (GetActivity.m_bNormal){
				if (product.isSavable) {
					productSprite.setPosition(160, 330);
				} else {
					productSprite.setPosition(160, 315);
				}
			} else {
				if (product.isSavable) {
					productSprite.setPosition(240, 550);
				} else {
					productSprite.setPosition(240, 530);
				}
			}
				
		}
	}
	
	public void menuBuy() {
		
    }
	public void menuSave() {
		
	}
	public void menuSelect(){
		selectProduct();
	}
	/**
	 * Opens the purchase confirmation with this page as the callback, passing the name, the price
	 * and an ID of 0. The answer arrives in onYes or onNo. Both the unlock and upgrade buttons
	 * call here.
	 */
	public void menuUnlock() {
		GetActivity.ConfirmStorePurchase(this, product.name, product.price,0);
		
	}
	
	
	/**
	 * The buy-MP button hands over to the delegate's MegaPoints page.
	 */
	public void menuBuyMP() {
		
			menuDelegate.showMegaPointsPage();
		
	}
    /**
     * Releases the product texture keyed by fileName before the base exit runs.
     */
    public void onExit() {
    	TextureManager.sharedTextureManager().removeTexture(fileName);
 
    	super.onExit();
    }
	/**
	 * The delegate clears all selections before this page's flag is written, so that clearing
	 * cannot undo it. The "<productID>_selected" setting is then saved and the buttons are
	 * refreshed to show the selected badge.
	 */
	public void selectProduct() {
	
		Analytics.getInstance().trackPageview("/app/Store/SelectProduct/" + product.productID);
		menuDelegate.unselectAllProducts();
		SettingsManager.sharedSettingsManager().setValue(product.productID + "_selected", true);
		product.isSelected = true;
		SettingsManager.sharedSettingsManager().save();
		
		updateActionButtonStates();
	}
	
	public void showLayer() {
		tdescription.setVisible(true);
		super.showLayer();
	}
	
	public  void updateRequiredPoints() {
		
	}
	
	/**
	 * Shows only the name and description labels; the price is left to the button-state methods.
	 */
	public void showPageComplete() {
		productName.setVisible(true);
		productDescription1.setVisible(true);
		productDescription2.setVisible(true);
		if (productDescription3 != null)
		productDescription3.setVisible(true);
		

	}
	@Override
	public void unloadProductSprite() {
		if (productSprite != null) {
			removeChild(productSprite,true);
			productSprite = null;
		}
		
		super.unloadProductSprite();
	}
	/**
	 * Unlocks only if the price is at most MegaPointsManager's mp: with price 500, mp 500 unlocks
	 * and mp 499 goes to notEnoughMP. On success the delegate's menuResume and updateMP run.
	 * Subclasses test the same condition before calling here to pick their sounds.
	 */
	public void unlockProduct() {
		if (product.price <= MegaPointsManager.sharedManager().mp) {
			product.unlockProduct();
			menuDelegate.menuResume();
			menuDelegate.updateMP();
		} else {
			notEnoughMP();
		}
	}
	
	/**
	 * Clears this page's selection setting and flag, then refreshes the buttons; unlike
	 * selectProduct it does not call save().
	 */
	public void unselectAllProducts() {
		SettingsManager.sharedSettingsManager().setValue(product.productID + "_selected", false);
		product.isSelected = false;
		
		updateActionButtonStates();
	}
	
	/**
	 * Owned products lose every purchase control. A selectable product then shows either the
	 * selected badge or the select button, and a savable one shows the save button. Products that
	 * are not owned are handed to showPurchaseInterface.
	 */
	public void updateActionButtonStates() {
		// Resetting the badges first means neither survives from an earlier state unless it is
		// shown again below.
		select.setVisible(false);
		select.setScale(0);
		selected.setVisible(false);
		selected.setScale(0);
		
		if (product.isOwned) {
			Log.i("SingleProductPage", "Product is owned!");
			
			lock.setScale(0);
			lock.setVisible(false);
			priceIcon.setVisible(false);
			priceLabel.setVisible(false);
			buy.setVisible(false);
			buyItem.setScale(0);
			buyItem.setVisible(false);
			unlockItem.setScale(0);
			unlockItem.setVisible(false);
			unlock.setScale(0);
			unlock.setVisible(false);
			
			buyMPItem.setScale(0);
			buyMPItem.setVisible(false);
			buyMP.setScale(0);
			buyMP.setVisible(false);
			
			upgradeItem.setScale(0);
			upgradeItem.setVisible(false);
			upgrade.setScale(0);
			upgrade.setVisible(false);

			if (product.isSelectable)
			{
				if (product.isSelected) {
					selected.setVisible(true);
					selected.setScale(1);
					selectItem.setVisible(false);
					selectItem.setScale(0);
					select.setVisible(false);
					select.setScale(0);
				} else {
					
					selected.setVisible(false);
					selected.setScale(0);
					selectItem.setVisible(true);
					selectItem.setScale(1);
					select.setVisible(true);
					select.setScale(1);
					
				}
			}
			
			if (product.isSavable) {
				save.setVisible(true);
				save.setScale(0);
				saveItem.setVisible(true);
				saveItem.setScale(1);
			} else {
				save.setVisible(false);
				saveItem.setVisible(false);
				saveItem.setScale(0);
			}
		} else {
			showPurchaseInterface();
		}
	}
	
	/**
	 * Shows the lock, the price and one purchase route: buy for IAP, upgrade for upgrades, and
	 * otherwise unlock or buy-MP by comparing mp with the price. The IAP and upgrade branches only
	 * show controls and leave other buttons as they were.
	 */
	public void showPurchaseInterface() {
		Log.i("SingleProductPage", "showPurchaseInterface started");
		lock.setScale(1);
		lock.setVisible(true);
		if (product.isIAP) {
			buyItem.setScale(1);
			buyItem.setVisible(true);
		} else if (product.isUpgrade) {
			Log.i("SingleProductPage", "upgradeItem shown");
			upgradeItem.setScale(1);
			upgradeItem.setVisible(true);
			upgrade.setScale(1);
			upgrade.setVisible(true);
		} else if (product.isOwned == false){
			// For example, price 300 with mp 120 takes this branch: buy-MP replaces unlock, and
			// the icon and label move to (200, 370) and (257, 370), 57 apart like the constants.
			if (MegaPointsManager.sharedManager().mp < product.price) {
				updateRequiredPoints();
				buyMPItem.setScale(1);
				buyMPItem.setVisible(true);
				buyMP.setScale(1);
				buyMP.setVisible(true);
				priceIcon.setPosition(200, 370);
				priceLabel.setPosition(257, 370);
				unlockItem.setScale(0);
				unlockItem.setVisible(false);
				unlock.setScale(0);
				unlock.setVisible(false);
			} else {
				// When affordable, unlock replaces buy-MP and the price returns to its spot; with
				// m_bNormal the icon goes to (250, 215).
				priceIcon.setPosition(GetActivity.m_bNormal ?  250 : UI_PRICEICON_X, GetActivity.m_bNormal ? 215 : UI_PRICEICON_Y);
				priceLabel.setPosition(UI_PRICELABE_X, UI_PRICELABE_Y);
				unlockItem.setScale(1);
				unlockItem.setVisible(true);
				unlock.setScale(1);
				unlock.setVisible(true);
				buyMPItem.setScale(0);
				buyMPItem.setVisible(false);
				buyMP.setScale(0);
				buyMP.setVisible(false);
				
			}
		}
		
		// The price shows on every branch, including IAP and upgrade.
		priceIcon.setVisible(true);
		priceLabel.setVisible(true);
		
		
		
	}
	/**
	 * Keeps the lock and price showing but hides buy, upgrade and unlock; buy-MP is left as it is.
	 */
	public void hidePurchaseInterface() {
		Log.i("SingleProductPage", "hidePurchaseInterface started");
		lock.setScale(1);
		lock.setVisible(true);
		buyItem.setScale(0);
		buyItem.setVisible(false);
		
			upgradeItem.setScale(0);
			upgradeItem.setVisible(false);
			upgrade.setScale(0);
			upgrade.setVisible(false);
		
		
			unlockItem.setScale(0);
			unlockItem.setVisible(false);
			unlock.setScale(0);
			unlock.setVisible(false);
	
		
		priceIcon.setVisible(true);
		priceLabel.setVisible(true);
		
		
		
	}
	/**
	 * Shuts down each node and nulls its field before the base shutdown; no method that touches
	 * these fields should run afterwards.
	 */
	public void shutdown() {
		CocosNode.shutdownObject(buyMPItem);
		CocosNode.shutdownObject(buyMP);
		CocosNode.shutdownObject(buyItem);
		CocosNode.shutdownObject(unlockItem);
		CocosNode.shutdownObject(upgradeItem);
		CocosNode.shutdownObject(saveItem);
		CocosNode.shutdownObject(selectItem);
		CocosNode.shutdownObject(select);
		CocosNode.shutdownObject(save);
		CocosNode.shutdownObject(selected);
		CocosNode.shutdownObject(lock);
		CocosNode.shutdownObject(unlock);
		CocosNode.shutdownObject(upgrade);
		CocosNode.shutdownObject(buy);
		CocosNode.shutdownObject(tdescription);
		CocosNode.shutdownObject(priceIcon);
		CocosNode.shutdownObject(priceLabel);
		CocosNode.shutdownObject(productName);
		CocosNode.shutdownObject(productDescription1);
		CocosNode.shutdownObject(productDescription2);
		CocosNode.shutdownObject(productDescription3);
		
		removeChild(productSprite,true);
		productSprite = null;
		buyMPItem = null;
		buyMP = null;
		buyItem = null;
		unlockItem = null;
		upgradeItem = null;
		saveItem = null;
		selectItem = null;
		select = null;
		save = null;
		selected = null;
		lock = null;
		unlock =null;
		upgrade=null;
		buy=null;
		tdescription = null;
		priceIcon = null;
		priceLabel = null;
		productName = null;
		productDescription1 = null;
		productDescription2 = null;
		productDescription3 = null;
		removeAllChildren(false);
		super.shutdown();
	}
	@Override
	public void onYes(int nID) {
		unlockProduct();
		SettingsManager.sharedSettingsManager().syncToCloud();
		
	}
	@Override
	public void onNo() {
		
	}
	/**
	 * Reloads mgr and the button, badge, panel and price-icon textures; labels and menu items are
	 * not reloaded here.
	 */
	public void reloadAssets(){
 		mgr.reloadAssets();
 		selected.reloadTexture();
 		lock.reloadTexture();
 		select.reloadTexture();
 		save.reloadTexture();
 		unlock.reloadTexture();
 		buy.reloadTexture();
 		upgrade.reloadTexture();
 		tdescription.reloadTexture();
 		priceIcon.reloadTexture();
 		buyMP.reloadTexture();
 		
 	}


}
