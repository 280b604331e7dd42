/*
 * Builds and runs the store page that sells one pay-once unlock of every character. init lays out
 * the unlock button, an image, a text panel and four labels read from a string array chosen by
 * payment group. A tap goes through the SMS pay SDK on the UI thread, guarded by isSdkPopUp. On
 * success, or on onYes, unlockAllCharacterGo unlocks every product in
 * Yodo1Settings.ALL_CHARACTER_KEYS and saves the unlocked flag. showLayer reads that flag again so
 * the button stays hidden once the purchase has been made.
 */
package com.miromex.store.pages;

import com.miromex.GetActivity;
import com.miromex.PaymentInform;
import com.miromex.ProductManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.store.products.StoreProduct;
import com.drateno.cmmm.megajump.R;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class UnLockAllCharactersPage extends StorePage implements
		ConfirmPurchaseCallback, Yodo1Config {

	private static final int UI_UNLOCKITEM_Y = 350;
	private static final int UI_IMAGE_Y = 600;

	Sprite m_unLockSprite;
	Sprite m_unLockIconSprite;
	Sprite m_imgSprite;
	Sprite m_priceSprite;
	Sprite m_description;
	Menu m_menu;

	BounceMenuItem m_unLockItem;
	Label m_productName;
	Label m_productDescription1;
	Label m_productDescription2;
	Label m_productDescription3;

	public static final String s_PageID = "com.getsetgames.megajump.char.unlockallcharacters";

	static public UnLockAllCharactersPage node() {
		UnLockAllCharactersPage result = new UnLockAllCharactersPage();
		result.init();
		return result;
	}

	@Override
	public void hideLayer() {
		setVisible(false);
		setScale(0);

	}

	public void init() {

		pageID = s_PageID;

		m_unLockSprite = Sprite
				.sprite(PaymentInform.isTencentGroup() ? "Frames/btn_unlock-all-chers_tencent.png"
						: "Frames/btn_unlock-all-chers.png");
		// Both the sprite and the menu item are hidden when every character is already unlocked,
		// so the purchase cannot be offered twice.
		m_unLockSprite
				.setVisible((Yodo1Settings.getIsunLockedAllCharacters() ? false
						: true));

		m_unLockItem = BounceMenuItem.item(m_unLockSprite, m_unLockSprite,
				m_unLockSprite, this, "unlockAllCharacters");
		m_unLockItem.setPosition(240, UI_UNLOCKITEM_Y);
		m_unLockItem.setVisible((Yodo1Settings.getIsunLockedAllCharacters() ? false
				: true));

		m_imgSprite = Sprite.sprite("Frames/unlock-all-cher.png");
		addChild(m_imgSprite);
		m_imgSprite.setPosition(240, UI_IMAGE_Y);

		m_description = Sprite.sprite("Frames/background-text-store.png");
		addChild(m_description);
		m_description.setPosition(240, 216);

		// The array must hold at least four entries: index 0 is the title and indices 1 to 3 are
		// the description lines. A shorter array fails with an index error below.
		String[] stringArray = GetActivity.activity
				.getResources()
				.getStringArray(
						PaymentInform.isTencentGroup() ? R.array.unlockallcherArray_tencent
								: R.array.unlockallcherArray);

		// Text
		m_productName = Label.labelLeft(stringArray[0], "BRLNSR.TTF", 24, true);
		addChild(m_productName);
		m_productName.setContentSize(270, 100);
		m_productName.setPosition(182, 300);

		m_productDescription1 = Label.labelLeft(stringArray[1], "BRLNSR.TTF",
				24, false);
		addChild(m_productDescription1);
		m_productDescription1.setContentSize(270, 100);
		m_productDescription1.setPosition(170, 265);
		m_productDescription1.setScale(0.9f);

		m_productDescription2 = Label.labelLeft(stringArray[2], "BRLNSR.TTF",
				24, false);
		addChild(m_productDescription2);
		m_productDescription2.setContentSize(270, 100);
		m_productDescription2.setPosition(170, 240);
		m_productDescription2.setScale(0.9f);

		m_productDescription3 = Label.labelLeft(stringArray[3], "BRLNSR.TTF",
				24, false);
		addChild(m_productDescription3);
		m_productDescription3.setContentSize(270, 100);
		m_productDescription3.setPosition(170, 215);
		m_productDescription3.setScale(0.9f);

		// A single-item menu at z-order 100, drawn above the labels.
		m_menu = Menu.menu(m_unLockItem);
		m_menu.setPosition(0, 0);
		m_menu.setIsTouchEnabled(true);
		addChild(m_menu, 100);
	}
	
	public boolean isSdkPopUp = false; 
	/**
	 * Same guard as the save-star page: the flag is set right after the post and is cleared by
	 * every payment outcome.
	 */
	public void unlockAllCharacters() {
		if (!isSdkPopUp) {
    		GetActivity.activity.runOnUiThread(new Runnable() {
    			public void run() {
    				Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity, "product_cher_allunlock", new Drateno4GameSmsPayListener() {
    					
    					@Override
    					public void onSuccess() {
    						unlockAllCharacterGo();
    						isSdkPopUp = false;
    					}
    					
    					@Override
    					public void onFailed() {
    						isSdkPopUp = false;
    					}

    					@Override
    					public void onCanceled() {
    						isSdkPopUp = false;
    					}
    				});				
    			}
    		});
    		isSdkPopUp = true;
    	}
	}

	@Override
	public void showLayer() {
		setVisible(true);
		setScale(1);
		// Checks the unlocked flag again on each show, so a purchase made while the page was
		// hidden also hides the button.
		m_unLockItem
				.setVisible((Yodo1Settings.getIsunLockedAllCharacters() ? false
						: true));
	}

	public void showPageComplete() {
		m_productName.setVisible(true);
		m_productDescription1.setVisible(true);
		m_productDescription2.setVisible(true);
		m_productDescription3.setVisible(true);
	}

	@Override
	public void shutdown() {

		CocosNode.shutdownObject(this.menu);
		CocosNode.shutdownObject(m_menu);
		CocosNode.shutdownObject(m_unLockItem);

		menu = null;
		m_menu = null;
		m_unLockItem = null;

		removeAllChildren(false);
		super.shutdown();
	}

	@Override
	public void onYes(int nID) {
				
		unlockAllCharacterGo();
	}

	public void unlockAllCharacterGo()
	{
				
		String[] tempKeys = Yodo1Settings.ALL_CHARACTER_KEYS;
		
		for(int i = 0; i < Yodo1Settings.ALL_CHARACTER_KEYS.length; i++)
		{
			StoreProduct temp = ProductManager.sharedInstance().getProductByID( tempKeys[i] );
            temp.unlockProductNoPay();
		}
		
		Yodo1Settings.setIsunLockedAllCharacters(true);
		menuDelegate.menuResume();
		menuDelegate.updateMP();

		m_unLockItem.setVisible(false);
	}

	@Override
	public void onNo() {
	}
}
