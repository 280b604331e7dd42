/*
 * Pop-up that offers the player one store item they can afford with their current MP but do not
 * own yet. showLayer picks the item through showDialog and getProductFileName, draws its sprite
 * from the matching store atlas, and swaps this layer in for the menu given to setMenu. The
 * unlock, store and close buttons each end in hideLayer, which shows that menu again. Unlocking
 * goes through GetActivity with this layer as the ConfirmPurchaseCallback, and onYes finishes it.
 * setMenu must be called before showLayer or hideLayer.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.Game;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.store.products.StoreProduct;
import com.miromex.tools.AtlasLoader;
import com.drateno.cmmm.megajump.R;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class UnlockDialogLayer extends Layer implements ConfirmPurchaseCallback
{
	private final static int UI_PRODUCTSPRITE_X = 240;
	private final static int UI_PRODUCTSPRITE_Y = 440;

	private final static int UI_UNLOCKBUTTON_X = 110;
	private final static int UI_UNLOCKBUTTON_Y = 270;

	private final static int UI_STOREBUTTON_X = 340;
	private final static int UI_STOREBUTTON_Y = 270;

	private final static int UI_TITLE_X = 260;
	private final static int UI_TITLE_Y = 640;

	Activity m_Owner = null;

	Sprite m_background;
	Sprite m_backgroundBox;
	Sprite m_cancelButton;

	BounceMenuItem m_cancelItem;
	BounceMenuItem m_unLockItem;
	BounceMenuItem m_storeItem;

	Sprite m_unlockSprite;
	Sprite m_storeSprite;

	Label m_title;

	String m_fileName;

	protected AtlasSpriteManager mgr;
	AtlasSprite productSprite;

	public StoreProduct product;

	Game m_game;

	Menu m_absMenu;
	Menu m_menu;

	public MenuDelegate menuDelegate;

	/**
	 * Result of the last showDialog call; true only when a product was chosen.
	 */
	private boolean isCanPopUp = false;

	public static UnlockDialogLayer node(Activity owner)
	{
		return new UnlockDialogLayer(owner);
	}

	protected UnlockDialogLayer(Activity owner)
	{
		m_Owner = owner;

		init();
	}

	/**
	 * Builds the fixed parts: a dimmed backdrop, a dark box, the title, and one menu with close,
	 * unlock and store buttons. The product sprite is not added here; showDialog adds it later.
	 */
	private void init()
	{
		m_background = Sprite.sprite("Frames/info-background.png");
		addChild(m_background, -1);
		m_background.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
		// The backdrop is stretched 240 times across and 480 times up, and opacity 192 of 255 lets
		// about a quarter of what lies behind show through.
		m_background.setScaleX(240);
		m_background.setScaleY(480);
		m_background.setOpacity(192);

		m_backgroundBox = Sprite.sprite("Frames/stats-background-dark.png");
		addChild(m_backgroundBox, 100);
		m_backgroundBox.setPosition(240, 420);

		m_cancelButton = Sprite.sprite("Frames/featured-button-close.png");
		m_cancelButton.setVisible(true);
		// Each button uses one sprite for all three states and is given this layer plus a method
		// name as a string, so cancelDialog, menuUnlockProduct and showProductPage must keep these
		// names.
		m_cancelItem = BounceMenuItem.item(m_cancelButton, m_cancelButton, m_cancelButton, this, "cancelDialog");
		m_cancelItem.setPosition(440, 620);

		m_title = Label.labelLeft(GetActivity.activity.getString(R.string.unlockdialogtitle), "BRLNSR.TTF", 24, true);
		addChild(m_title, 100);
		m_title.setContentSize(270, 100);
		m_title.setPosition(UI_TITLE_X, UI_TITLE_Y);

		m_unlockSprite = Sprite.sprite("Frames/button-unlock.png");
		m_unlockSprite.setVisible(true);
		m_unLockItem = BounceMenuItem.item(m_unlockSprite, m_unlockSprite, m_unlockSprite, this, "menuUnlockProduct");
		m_unLockItem.setPosition(UI_UNLOCKBUTTON_X, UI_UNLOCKBUTTON_Y);

		m_storeSprite = Sprite.sprite("Frames/btn_gotostore.png");
		m_storeSprite.setVisible(true);
		m_storeItem = BounceMenuItem.item(m_storeSprite, m_storeSprite, m_storeSprite, this, "showProductPage");
		m_storeItem.setPosition(UI_STOREBUTTON_X, UI_STOREBUTTON_Y);

		m_menu = Menu.menu(m_cancelItem, m_unLockItem, m_storeItem);
		// Z order 1000 keeps the buttons above the box and title, which sit at 100.
		addChild(m_menu, 1000);
		m_menu.setPosition(0, 0);
		m_menu.setVisible(true);
		m_menu.setIsTouchEnabled(true);
	}

	/**
	 * Returns a key, not a file name: the dearest product in keys that costs no more than the
	 * current MP and is not owned. Ties at that price are all kept and one is picked at random,
	 * and null comes back when none qualifies. Example: with 500 MP and prices 300, 500 (owned)
	 * and 300, both 300 keys are candidates. Each key must map to a product, because prod is used
	 * without a null check.
	 */
	private String getProductFileName(String[] keys)
	{
		ArrayList<String> fileName = new ArrayList<String>();
		String result = null;
		int maxPrice = 0;
		int price = 0;
		int curTotal = MegaPointsManager.sharedManager().mp;
		for (int i = 0; i < keys.length; i++)
		{
			StoreProduct prod = ProductManager.sharedInstance().getProductByID(keys[i]);
			price = prod.price;
			if (curTotal >= price && prod.isOwned == false)
			{
				// Because maxPrice starts at 0, a free unowned item is kept until a dearer
				// affordable one clears the list.
				if (maxPrice == price)
				{
					fileName.add(keys[i]);
				} else if (price > maxPrice)
				{
					maxPrice = price;
					fileName.clear();
					fileName.add(keys[i]);
				}
			}
		}
		if (fileName == null || fileName.size() == 0)
		{
			result = null;
		} else
		{
			Random random = new Random();
			result = fileName.get(random.nextInt(fileName.size()));
		}
		return result;
	}

	public void menuUnlockProduct()
	{
		// Resets the shared pop-up counter to 0, while cancelDialog sets it to 5.
		Yodo1Settings.s_popupDialogCount = 0;

		// Passes this layer as the ConfirmPurchaseCallback. The unlock itself runs in
		// menuUnlockProductGo through onYes, and onNo does nothing, so the dialog stays open.
		GetActivity.Yodo1UnlockProduct(this, product.price, product.name);
	}

	/**
	 * Completes the purchase: unlocks the product, stores 0 as the dialog pop-up timing value, and
	 * closes the dialog.
	 */
	public void menuUnlockProductGo()
	{
		product.unlockProduct();
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.dialogpopuptiming", 0);
		hideLayer();
	}

	public void showProductPage()
	{
		// menuDelegate must be set by the owner before this button is used.
		menuDelegate.menuStore();
		hideLayer();
	}

	/**
	 * Chooses the product to offer and loads its picture; returns false when nothing qualifies.
	 */
	private boolean showDialog()
	{
		boolean result = true;
		String characterID = getProductFileName(Yodo1Settings.ALL_CHARACTER_KEYS);
		String propID = getProductFileName(Yodo1Settings.ALL_PROP_KEYS);
		StoreProduct characterProduct = null;
		StoreProduct propProduct = null;
		if (characterID != null)
		{
			characterProduct = ProductManager.sharedInstance().getProductByID(characterID);
		}
		if (propID != null)
		{
			propProduct = ProductManager.sharedInstance().getProductByID(propID);
		}
		// When both lists give a candidate, the character wins only if it is strictly dearer, so a
		// price tie goes to the prop. Every branch reassigns product, so it is null when neither
		// list qualifies.
		if (characterProduct != null && propProduct != null)
		{
			if (characterProduct.price > propProduct.price)
			{
				product = characterProduct;
			} else
			{
				product = propProduct;
			}
		} else
		{
			if (characterProduct == null)
			{
				product = propProduct;
			} else
			{
				if (propProduct == null)
				{
					product = characterProduct;
				}
			}
		}

		String file;

		if (product != null)
		{
			m_fileName = product.spriteFrameName;
			// Product IDs that contain "char" take their image from the character atlas; all
			// others use the power-up atlas.
			if (product.productID.contains("char"))
			{
				file = "store_characters";
			} else
			{
				file = "store_powerups";
			}

			AtlasLoader.LoadAtlas(GetActivity.activity, "Store/" + file, ".jpg");
			mgr = AtlasLoader.getSpriteManager("Store/" + file);
			// A new sprite manager is built on the loaded atlas texture and attached at z 1000, so
			// the product picture draws inside this layer above the box.
			mgr = new AtlasSpriteManager(mgr.atlas().getTexture());
			addChild(mgr, 1000);
			// The frame is looked up by spriteFrameName and copied as a new sprite with the same
			// texture rectangle under this layer's manager. If no frame is found, the dialog still
			// shows, without a picture.
			productSprite = AtlasLoader.getImage(m_fileName);
			if (productSprite != null)
			{
				productSprite = AtlasSprite.sprite(productSprite.getTextureRect(), mgr);
				mgr.addChild(productSprite);
				productSprite.setVisible(true);
				productSprite.setPosition(UI_PRODUCTSPRITE_X, UI_PRODUCTSPRITE_Y);
			}
		} else
		{
			result = false;
		}
		return result;
	}

	public void showLayer()
	{
		isCanPopUp = showDialog();

		if (isCanPopUp)
		{
			// Shown only if the chosen product is still affordable and unowned; otherwise nothing
			// visible changes.
			if (product.price <= MegaPointsManager.sharedManager().mp && product.isOwned == false)
			{
				// Hides the menu passed to setMenu so that only this dialog's buttons are visible;
				// hideLayer shows it again.
				m_absMenu.setVisible(false);
				m_menu.setIsTouchEnabled(true);

				Director.sharedDirector().changeInputLag(60);

				setVisible(true);

				setPosition(0, 10);

				SettingsManager.sharedSettingsManager().syncToCloud();
			}

		}
	}

	/**
	 * Reverses showLayer: sets input lag back to 15, turns touches off, and hides the layer at y
	 * -1000, far from the y 10 used when it is shown.
	 */
	public void hideLayer()
	{
		Director.sharedDirector().changeInputLag(15);

		m_menu.setIsTouchEnabled(false);

		setVisible(false);

		setPosition(0, -1000);

		m_absMenu.setVisible(true);
	}

	@Override
	public void shutdown()
	{
		// Removes every child, including the product sprite manager added by showDialog.
		removeAllChildren(true);
	}

	public void cancelDialog()
	{
		Yodo1Settings.s_popupDialogCount = 5;
		hideLayer();
	}


	public void setGame(Game game)
	{

		m_game = game;
	}

	public void setMenu(Menu menu)
	{
		m_absMenu = menu;
	}

	@Override
	public void onYes(int nID)
	{
		menuUnlockProductGo();
	}

	@Override
	public void onNo()
	{
	}

}
