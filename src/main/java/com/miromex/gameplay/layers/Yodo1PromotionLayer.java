/*
 * Shows one paid offer, picked at random from those not yet bought according to Yodo1Settings:
 * double conversion, all stages, all characters or all props. Each offer has a buy button and a
 * close button. The constructor fills m_res with entries of {image path, button texture, offer
 * code as text}. If m_res is empty, the constructor returns before building the image, button and
 * menu, so callers check getResisEmpty before showing the layer. Buy starts Drateno4GameSmsPay on
 * the Android UI thread with a product code; on success the bundle is granted through
 * ProductManager and Yodo1Settings, and MainMenuLayer's skip flag is raised. onYes grants the same
 * bundles directly by offer code.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.PaymentInform;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.store.products.StageProduct;
import com.miromex.store.products.StoreProduct;
import com.miromex.store.products.WorldProduct;
import com.drateno.cmmm.megajump.R;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class Yodo1PromotionLayer extends MenuLayer implements Yodo1Config,ConfirmPurchaseCallback {
	private Activity m_owner;
	Sprite m_backgroundSprite;
	Label m_titleLabel;
	Sprite	m_unLockAllPropSprite;
	BounceMenuItem m_unLockAllPropItem;
	Sprite	m_unLockAllStageSprite;
	BounceMenuItem m_unLockAllStageItem;
	Sprite	m_unLockDoubleBillSprite;
	BounceMenuItem m_unLockDoubleBillItem;
	/**
	 * Candidate offers; element 2 holds the offer code as a decimal string, which
	 * buttonSelectedMenu parses back.
	 */
	List<String[]> m_res;
	Sprite m_imageSprite;
	Sprite m_buttomSprite;
	BounceMenuItem m_buttomItem;
	Sprite m_skipSprite;
	BounceMenuItem m_skipItem;
	/**
	 * Index in m_res of the displayed offer; it also decides which purchase the buy button starts.
	 */
	int m_idx = 0;
	/**
	 * Offer codes stored in m_res and matched by the switches in buttonSelectedMenu and onYes.
	 */
	private static final int UNLOCK_ALLPROP = 0;
	private static final int UNLOCK_ALLCHARACTERS = 1;
	private static final int UNLOCK_ALLSTAGE = 2;
	private static final int UNLOCK_DOUBLECONVERSION = 3;
	public static final int UI_TITLE_X = 330;
	public static final int UI_TITLE_Y = 590;
	public static final int UI_IMAGE_X = 240;
	public static final int UI_IMAGE_Y = 430;
	public static final int UI_BUTTON_X = 240;
	public static final int UI_BUTTON_Y = 250;
	public static final int UI_SKIPBUTTON_X = 450;
	public static final int UI_SKIPBUTTON_Y = 610;
	MainMenuLayer m_mainMenuLayer;
	Menu menu;
	/**
	 * True while a payment request is pending; buy taps are ignored until a listener callback
	 * clears it.
	 */
	public boolean isSdkPopUped = false;
	public boolean isSkiping = false;
	public Yodo1PromotionLayer(Activity owner){
		
		m_owner = owner;
		// Title text comes from Android resources through GetActivity.activity and is drawn as a
		// left-aligned label at z-order 100.
		m_titleLabel = Label.labelLeft(GetActivity.activity.getString(R.string.title_promotion), "BRLNSR.TTF", 24, true);
		addChild(m_titleLabel, 100);	
		m_titleLabel.setContentSize(270, 10);
		m_titleLabel.setPosition(UI_TITLE_X, UI_TITLE_Y);
		
		m_backgroundSprite = Sprite.sprite("Frames/stats-background-dark.png");
		// Drawn at z-order -1 so it sits behind the offer, title and menu.
		addChild(m_backgroundSprite,-1);
		m_backgroundSprite.setPosition(240,420);
		

		m_res = new ArrayList<String[]>();
		
		// The stage bundle is added only for the common payment group; the tencent group also gets
		// a different character button texture.
		if (!Yodo1Settings.getIsBuyDoubleConversion()) {
			String[] res = {"Store/mp-coins-05.png", "Frames/button-buy-499.png", "" + UNLOCK_DOUBLECONVERSION};
			m_res.add(res);
		}

		if (PaymentInform.isCommonGroup()) {
			if (!Yodo1Settings.getIsUnlockAllStages()) {
				String[] res = {"Frames/unlock-all-stage.jpg", "Frames/btn_unlock-all-stage.png", "" + UNLOCK_ALLSTAGE};
				m_res.add(res);
			}
		}
		else if (PaymentInform.isTencentGroup()) {
			// the stage bundle is not offered to this group
		}
		if (!Yodo1Settings.getIsunLockedAllCharacters()) {
			String btn_texture = PaymentInform.isTencentGroup()?"Frames/btn_unlock-all-chers_tencent.png":"Frames/btn_unlock-all-chers.png";
			String[] res = {"Frames/unlock-all-cher.png", btn_texture, "" + UNLOCK_ALLCHARACTERS};
			m_res.add(res);
		}
		if (!Yodo1Settings.getIsunLockedAllProps()) {
			String[] res = {"Frames/unlock-all-prop.png", "Frames/btn_unlock-all-prop.png", "" + UNLOCK_ALLPROP};
			m_res.add(res);
		}
		// When nothing is left to offer, the constructor stops here: the image, buttons and menu
		// stay null, so showLayer and hideLayer must not be called.
		if (m_res.isEmpty() || m_res.size() == 0 || m_res == null) {
			return;
		}
		
		Random r = new Random();
		
		if (m_res.size() > 1)
		{
			// Picks the offer with nextInt(size - 1); a single remaining offer always uses index
			// 0.
			m_idx = r.nextInt(m_res.size()-1);
		}
		else
		{
		    m_idx = 0;
		}
		
		m_imageSprite = Sprite.sprite(m_res.get(m_idx)[0]);
		addChild(m_imageSprite,100);
		m_imageSprite.setPosition(UI_IMAGE_X,UI_IMAGE_Y);

		m_buttomSprite = Sprite.sprite(m_res.get(m_idx)[1]);
		m_buttomSprite.setVisible(true);
		
		// The same sprite serves all three button states; the callback is found by the name
		// "buttonSelectedMenu", so that method must keep its name.
		m_buttomItem = BounceMenuItem.item(m_buttomSprite,m_buttomSprite,m_buttomSprite,this,"buttonSelectedMenu");
		m_buttomItem.setPosition(UI_BUTTON_X ,UI_BUTTON_Y);
		
		m_skipSprite = Sprite.sprite("Frames/button-optionsclose.png");
		m_skipSprite.setVisible(true);
		
		m_skipItem = BounceMenuItem.item(m_skipSprite, m_skipSprite,m_skipSprite, this,"skipMenu");
		m_skipItem.setPosition(UI_SKIPBUTTON_X,  UI_SKIPBUTTON_Y);
		
		// Placing the menu at the origin makes the item positions layer coordinates.
		menu = Menu.menu(m_buttomItem,m_skipItem);
        menu.setPosition(0 ,  0);

		addChild(menu, 100);
        menu.setVisible(true);
        menu.setIsTouchEnabled(true);
	}
	
	
	public static Yodo1PromotionLayer node(Activity owner)
   {
	   return new Yodo1PromotionLayer(owner);
	}
	
	/**
	 * True when no offers remain, which means the constructor skipped building the UI.
	 */
	public boolean getResisEmpty(){
		if (m_res.isEmpty() || m_res.size() == 0 || m_res == null)
			return true;
		else 
			return false;
		
	}
	
	public void buttonSelectedMenu(){

		String idText = m_res.get(m_idx)[2];
		int id = Integer.valueOf(idText);
		
		// The constructor never stores -1; this guard returns before any payment starts.
		if (id == -1) {
			return;
		}
		if (isSdkPopUped) {
			return;
		}
		
		switch (id) {
		case UNLOCK_ALLPROP:
			// startPay runs on the Android UI thread; every listener outcome clears isSdkPopUped,
			// and only onSuccess grants the bundle.
			m_owner.runOnUiThread(new Runnable() {
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(m_owner, "product_pro_allunlock", new Drateno4GameSmsPayListener() {
						
						@Override
						public void onSuccess() {
							unlockAllProp();
							isSdkPopUped = false;
						}
						
						@Override
						public void onFailed() {
							isSdkPopUped = false;
						}
						
						@Override
						public void onCanceled() {
							isSdkPopUped = false;
						}
					});
			    }	
			});
			break;
		case UNLOCK_ALLCHARACTERS:
			m_owner.runOnUiThread(new Runnable() {
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(m_owner, "product_cher_allunlock", new Drateno4GameSmsPayListener() {
						
						@Override
						public void onSuccess() {
							unlockAllCharacters();
							isSdkPopUped = false;
						}
						
						@Override
						public void onFailed() {
							isSdkPopUped = false;
						}
						
						@Override
						public void onCanceled() {
							isSdkPopUped = false;
						}
					});
			    }	
			});
			break;
		case UNLOCK_ALLSTAGE:
			m_owner.runOnUiThread(new Runnable() {
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(m_owner, "product_stage_allunlock", new Drateno4GameSmsPayListener() {
						
						@Override
						public void onSuccess() {
							unlockAllStage();
							isSdkPopUped = false;
						}
						
						@Override
						public void onFailed() {
							isSdkPopUped = false;
						}
						
						@Override
						public void onCanceled() {
							isSdkPopUped = false;
						}
					});
			    }	
			});
			
			break;
		case UNLOCK_DOUBLECONVERSION:
			m_owner.runOnUiThread(new Runnable() {
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(m_owner, "product_money_adder", new Drateno4GameSmsPayListener() {
						
						@Override
						public void onSuccess() {
							unlockDoubleConversion();
							isSdkPopUped = false;
						}
						
						@Override
						public void onFailed() {
							isSdkPopUped = false;
						}
						
						@Override
						public void onCanceled() {
							isSdkPopUped = false;
						}
					});
			    }	
			});
			break;

		default:
			break;
		}
		
		// Set on the calling thread right after the payment request is posted, so a second tap is
		// ignored until a listener clears the flag.
		isSdkPopUped = true;
	}
	
	/**
	 * Only raises MainMenuLayer's static flag; this method does not hide the layer itself.
	 */
	public void skipMenu(){
		MainMenuLayer.isPromotionDialogSkip = true;	
	}
	 
	@Override
	public void showLayer(){
		m_backgroundSprite.setVisible(true);
		m_titleLabel.setVisible(true);
		menu.setVisible(true);
		setVisible(true);
		super.showLayer();
	}
		
	@Override
	public void hideLayer(){
		// Besides hiding the nodes, this clears isSkiping and turns off touches on the menu.
		isSkiping = false;
		m_backgroundSprite.setVisible(false);
		m_titleLabel.setVisible(false);
		menu.setVisible(false);
		menu.setIsTouchEnabled(false);
		super.hideLayer();
	}
			
	@Override
	public void shutdown(){
		// Shuts down the owned nodes and drops their references before the parent shutdown runs.
		CocosNode.shutdownObject(m_backgroundSprite);
		CocosNode.shutdownObject(m_titleLabel);
		CocosNode.shutdownObject(menu);
		CocosNode.shutdownObject(m_mainMenuLayer);
		
		m_backgroundSprite   = null;
		m_titleLabel      = null;
		menu = null;
		
		super.shutdown();
		
	}
	

	/**
	 * Same grant as WorldSelectLayer.unLockAllStage, but it fetches the worlds from
	 * ProductManager; it then raises the skip flag.
	 */
	private void unlockAllStage(){
		WorldProduct magicaWorld = (WorldProduct) ProductManager.sharedInstance().getProductByID(WorldSelectLayer.ID_WORLD_MAGICA);
		magicaWorld.unlockProductNoPay();
        Iterator<StageProduct> iterator = magicaWorld.getStages().iterator();
        while(iterator.hasNext()){
        	StageProduct stage = iterator.next();        	
        	SettingsManager.sharedSettingsManager().setValue(stage.productID + "_owned", true);
            stage.isOwned = true;
        }

        WorldProduct primaWorld = (WorldProduct) ProductManager.sharedInstance().getProductByID(WorldSelectLayer.ID_WORLD_PRIMA);
        iterator = primaWorld.getStages().iterator();
        while(iterator.hasNext()){
        	StageProduct stage = iterator.next();        	
        	SettingsManager.sharedSettingsManager().setValue(stage.productID + "_owned", true);
            stage.isOwned = true;
        }
        
        Yodo1Settings.setIsUnlockAllStages(true);
		
		skipMenu();
	}
	private void unlockAllCharacters(){
		// Looks up each character key and unlocks it without payment, which assumes every key
		// resolves to a product.
		String[] strs = Yodo1Settings.ALL_CHARACTER_KEYS;
		
		for(int i = 0 ;i < Yodo1Settings.ALL_CHARACTER_KEYS.length;i ++){
			StoreProduct product = ProductManager.sharedInstance().getProductByID(strs[i]);
			product.unlockProductNoPay();
		}
				
		Yodo1Settings.setIsunLockedAllCharacters(true);		
		skipMenu();
	}
	private void unlockAllProp(){
		String[] strs = Yodo1Settings.ALL_PROP_KEYS;
		
		for(int i = 0 ;i < strs.length;i ++){
			StoreProduct product = ProductManager.sharedInstance().getProductByID(strs[i]);
			product.unlockProductNoPay();
		}
		
		Yodo1Settings.setIsunLockedAllProps(true);		
		skipMenu();
	}
	/**
	 * Only records the purchase flag; no product is unlocked here.
	 */
	private void unlockDoubleConversion(){
		Yodo1Settings.setIsBuyDoubleConversion(true);		
		skipMenu();
	}


	@Override
	public void onYes(int nID) {
        switch (nID) {
		case UNLOCK_ALLPROP:
			unlockAllProp();
			break;
		case UNLOCK_ALLCHARACTERS:
			unlockAllCharacters();
			break;
		case UNLOCK_ALLSTAGE:
			unlockAllStage();
			break;
		case UNLOCK_DOUBLECONVERSION:
			unlockDoubleConversion();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onNo() {
	}
}
