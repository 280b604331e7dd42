/*
 * Builds the store page that sells unlocking every prop at once: a picture, a text panel showing
 * four lines from a string array, and one bounce button. Tapping the button, or confirming through
 * onYes, calls unlockAllProp, which opens the payment dialog on the Android UI thread. Only the
 * success callback reaches unlockAllPropGo, which unlocks each product listed in ALL_PROP_KEYS
 * without charging, refreshes the menu through menuDelegate and saves the all-unlocked flag. That
 * saved flag decides whether the button is shown, both in init and on each showLayer. Create
 * instances through node so that init runs before use.
 */
package com.miromex.store.pages;

import com.miromex.GetActivity;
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

public class UnLockAllPropPage extends StorePage implements
		ConfirmPurchaseCallback, Yodo1Config {

	public static final String s_PageID = "com.getsetgames.megajump.powerup.unlockallprop";

	private static final int UI_UNLOCKITEM_Y = 350;
	private static final int UI_IMAGE_Y = 600;


	Sprite m_unLockIconSprite;
	Sprite m_priceSprite;

	Sprite m_imgSprite;
	Label m_productName;
	Label m_productDescription1;
	Label m_productDescription2;
	Label m_productDescription3;
	Sprite m_description;

	Menu m_menu;
	BounceMenuItem m_unLockItem;
	Sprite m_unLockSprite;
	// True while the payment dialog is open, so a second tap does not start another payment
	public boolean isSdkPopUp = false;

	/**
	 * Factory method: init must run once before the page is used, because it builds all the
	 * children and the fields that the other methods touch.
	 */
	public static UnLockAllPropPage node() {
		UnLockAllPropPage s = new UnLockAllPropPage();
		s.init();
		return s;
	}

	/**
	 * The page is hidden by both visibility and zero scale, and showLayer undoes both.
	 */
	public void hideLayer() {
		this.setVisible(false);
		this.setScale(0.0f);
	}

	public void init() {
		this.pageID = UnLockAllPropPage.s_PageID;
		this.m_unLockSprite = Sprite
				.sprite("Frames/btn_unlock-all-prop.png");
		// Once the saved flag records that everything was bought, the button stays hidden; both
		// the sprite and the item follow the flag.
		this.m_unLockSprite.setVisible(!Yodo1Settings.getIsunLockedAllProps());
		// The same sprite serves as the normal, selected and disabled state, and the string names
		// the method invoked on a tap.
		this.m_unLockItem = BounceMenuItem.item(m_unLockSprite, m_unLockSprite,
				m_unLockSprite, this, "unlockAllProp");
		m_unLockItem.setPosition(240, UI_UNLOCKITEM_Y);
		m_unLockItem.setVisible(!Yodo1Settings.getIsunLockedAllProps());

		m_imgSprite = Sprite.sprite("Frames/unlock-all-prop.png");
		this.addChild(m_imgSprite);
		m_imgSprite.setPosition(240, UI_IMAGE_Y);

		m_description = Sprite.sprite("Frames/background-text-store.png");
		this.addChild(m_description);
		m_description.setPosition(240, 216);
		
		
		// The array must hold at least four entries: index 0 is the title, and 1 to 3 are the
		// description lines, placed 25 units apart from y 265 down to 215.
		String[] textArray = GetActivity.activity.getResources()
				.getStringArray(R.array.unlockallpropArray);
		m_productName = Label.labelLeft(textArray[0], "BRLNSR.TTF", 24, true);
		this.addChild(m_productName);
		m_productName.setContentSize(270, 100);
		m_productName.setPosition(182, 300);

		m_productDescription1 = Label.labelLeft(textArray[1], "BRLNSR.TTF", 24,
				false);
		this.addChild(m_productDescription1);
		m_productDescription1.setContentSize(270, 100);
		m_productDescription1.setPosition(170, 265);
		m_productDescription1.setScale(0.9f);

		m_productDescription2 = Label.labelLeft(textArray[2], "BRLNSR.TTF", 24,
				false);
		this.addChild(m_productDescription2);
		m_productDescription2.setContentSize(270, 100);
		m_productDescription2.setPosition(170, 240);
		m_productDescription2.setScale(0.9f);

		m_productDescription3 = Label.labelLeft(textArray[3], "BRLNSR.TTF", 24,
				false);
		this.addChild(m_productDescription3);
		m_productDescription3.setContentSize(270, 100);
		m_productDescription3.setPosition(170, 215);
		m_productDescription3.setScale(0.9f);

		
		// The menu sits at the origin so that the item position (240, 350) stays in page
		// coordinates, and z-order 100 draws it above the picture and labels.
		m_menu = Menu.menu(m_unLockItem);
		m_menu.setPosition(0.0f, 0.0f);
		m_menu.setIsTouchEnabled(true);

		this.addChild(m_menu, 100);
	}

	public void unlockAllProp() {
		// The payment request is posted to the Android UI thread. The flag is raised right after
		// posting and cleared by whichever of the three listener callbacks fires, so repeat taps
		// in between are ignored.
		if (!isSdkPopUp) {
			
				GetActivity.activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Only onSuccess grants the items; failure and cancel just free the button
						// for another try.
						Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity,"product_pro_allunlock", new Drateno4GameSmsPayListener() {
							@Override
							public void onSuccess() {
								unlockAllPropGo();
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

	/**
	 * Each prop product is unlocked by id with no charge, then the menu is resumed and its display
	 * refreshed. The flag is saved last, so later init or showLayer calls keep the button hidden.
	 */
	public void unlockAllPropGo() {
		String[] keys = Yodo1Settings.ALL_PROP_KEYS;
		for (int i = 0; i < keys.length; i++) {
			StoreProduct proProduct = ProductManager.sharedInstance()
					.getProductByID(keys[i]);
			proProduct.unlockProductNoPay();

		}

		menuDelegate.menuResume();

		menuDelegate.updateMP();

		Yodo1Settings.setIsunLockedAllProps(true);
		m_unLockItem.setVisible(false);
	}

	/**
	 * The saved flag is read again each time the page is shown, so a purchase recorded since init
	 * also hides the button.
	 */
	public void showLayer() {
		m_unLockItem.setVisible(!Yodo1Settings.getIsunLockedAllProps());
		this.setVisible(true);
		this.setScale(1f);
	}
	public void showPageComplete(){
		m_productName.setVisible(true);
		m_productDescription1.setVisible(true);
		m_productDescription2.setVisible(true);
		m_productDescription3.setVisible(true);
	}
	/**
	 * The inherited menu and this page's own menu and button are shut down and cleared before the
	 * children are removed and the parent shuts down; the page is not usable afterwards.
	 */
	public void shutdown() {
		CocosNode.shutdownObject(menu);
		CocosNode.shutdownObject(m_menu);
		CocosNode.shutdownObject(m_unLockItem);
		menu = null;
		m_menu = null;
		m_unLockItem = null;
		this.removeAllChildren(false);
		super.shutdown();
	}

	@Override
	public void onNo() {

	}

	/**
	 * Confirming goes through the same guarded payment path as tapping the button, while onNo
	 * leaves everything unchanged.
	 */
	@Override
	public void onYes(int nID) {
		this.unlockAllProp();
	}


}
