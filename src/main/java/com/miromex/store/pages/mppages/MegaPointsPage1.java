/*
 * Points store page that builds the tier buttons and charges for them through an SMS payment SDK.
 * init builds labels, coin sprites and buttons for the current layout mode and payment group, then
 * gathers the buttons into one menu. A tap posts a runnable to the UI thread that starts a
 * payment, and the listener callbacks either award points or set the double-conversion flag.
 * isSdkPopUped blocks a second payment while one is still open. The tier-3 button is enabled only
 * while the double-conversion flag is unset. That state is re-applied in init, after a purchase
 * and on every showLayer.
 */
package com.miromex.store.pages.mppages;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PaymentInform;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.drateno.cmmm.megajump.R;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class MegaPointsPage1 extends MegaPointsPage implements Yodo1Config, ConfirmPurchaseCallback {

    /**
     * Passed as the third image of the tier-3 item, the slot where the other tiers repeat their
     * own button image.
     */
    Sprite buy3Disable;
    
    /**
     * Same factory pattern as the parent, returning this subtype so the overridden init runs.
     */
    public static MegaPointsPage1 node() {
        MegaPointsPage1 nPage = new MegaPointsPage1();
        nPage.init();
    	return nPage;
    }
    
    
    /**
     * Always reports false; purchases go through the menuBuyTier handlers instead.
     */
    public boolean buyProduct(String product) {
        
        return false;
    }
    
    /**
     * super.init must run first so that the atlas and backdrop exist before these nodes are added.
     */
    public void init() {
        super.init();

        setIsTouchEnabled(true);
        
        pageID = "com.getsetgames.megajump.mp.mp";
                
        buy = Sprite.sprite("Frames/button-buy-99.png");
        buy2 = Sprite.sprite("Frames/button-buy-199.png");
        buy3 = Sprite.sprite("Frames/button-buy-499.png");
        buy3Disable = Sprite.sprite("Frames/double-dsable.png");


        buy.setScale(1);
        buy2.setScale(1);
        buy3.setScale(1);
        buy3Disable.setScale(1);

        // The m_bNormal layout uses narrower columns (95/225) and 16 pt text. The other branch
        // uses 115/365 and 24 pt.
        if (GetActivity.m_bNormal) {
            tierLeftX = 95;
            tierRightX = 225;
            
            productDescription = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_unlockAmazing),"BRLNSB.TTF", 16, false);
            addChild(productDescription);
            productDescription.setContentSize(200, 60);
            productDescription.setPosition(80, 120);

            productDescription2 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_characterAndItems),"BRLNSB.TTF" , 16, false);
            addChild(productDescription2);
            productDescription2.setContentSize(200, 60);
            productDescription2.setPosition(80, 100);

            // The int is joined to the localized string by concatenation, so the label reads
            // "5000" followed by the resource text.
            tier1text = Label.label(5000 + GetActivity.activity.getString(R.string.Labe_pointsNum), "BRLNSB.TTF", 16);
            addChild(tier1text);
            tier1text.setPosition(tierLeftX, 335);
            tier1text.setScale(0.9f);

            buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
            buyItem1.setIsEnabled(true);
            buyItem1.setPosition(tierLeftX, 305);
            buyItem1.setVisible(true);
            
            
            if (PaymentInform.isCommonGroup()) {
                tier2text = Label.label(12000 + GetActivity.activity.getString(R.string.Labe_pointsNum), "BRLNSB.TTF", 16);
                addChild(tier2text);
                tier2text.setPosition(tierRightX, 335);
                tier2text.setScale(0.9f);
                
                buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
                buyItem2.setIsEnabled(true);
                buyItem2.setPosition(tierRightX, 305);
                buyItem2.setVisible(true);
                
                // Tier 3 is enabled and then immediately set to the inverse of the stored flag.
                // Once double conversion is bought, the button stays disabled.
                buyItem3 = BounceMenuItem.item(buy3, buy3, buy3Disable, this, "menuBuyTier3");
                buyItem3.setIsEnabled(true);
                buyItem3.setPosition(tierLeftX, 160);
                buyItem3.setVisible(true);
                buyItem3.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());
                
                coins2 = Sprite.sprite("Store/mp-coins-05.png");
                coins2.setPosition(tierRightX, 370);
                coins2.setScale(0.75f);
                coins3 = Sprite.sprite("Store/mp-coins-08.png");
                coins3.setPosition(tierLeftX, 250);
                coins3.setScale(0.75f);
            }
            else if(PaymentInform.isTencentGroup()){
                buyItem3 = BounceMenuItem.item(buy3, buy3, buy3Disable, this, "menuBuyTier3");
                buyItem3.setIsEnabled(true);
                buyItem3.setPosition(tierRightX, 305);
                buyItem3.setVisible(true);
                buyItem3.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());
                
               
                coins3 = Sprite.sprite("Store/mp-coins-08.png");
                coins3.setPosition(tierRightX, 370);
                coins3.setScale(0.75f);
               
            }
            
            
            coins1 = Sprite.sprite("Store/mp-coins-04.png");
            coins1.setPosition(tierLeftX, 370);
            coins1.setScale(0.75f);

        } else {
            tierLeftX = 115;
            tierRightX = 365;
            productDescription = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_unlockAmazing),"BRLNSB.TTF", 24, false);
            addChild(productDescription);
            productDescription.setContentSize(270, 100);
            productDescription.setPosition(160, 205);
            productDescription.setScale(0.8f);
            
            productDescription2 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_characterAndItems), "BRLNSB.TTF", 24, false);
            addChild(productDescription2);
            productDescription2.setContentSize(270, 100);
            productDescription2.setPosition(160, 185);
            productDescription2.setScale(0.8f);
            
            tier1text = Label.label(5000 + GetActivity.activity.getString(R.string.Labe_pointsNum), "BRLNSB.TTF", 24);
            addChild(tier1text);
            tier1text.setPosition(tierLeftX, 565);
            tier1text.setScale(0.9f);
            
            buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
            buyItem1.setIsEnabled(true);
            buyItem1.setPosition(tierLeftX, 525);
            buyItem1.setVisible(true);
            buyItem1.setScale(1);
            
            
            if (PaymentInform.isCommonGroup()) {
                tier2text = Label.label(12000 + GetActivity.activity.getString(R.string.Labe_pointsNum), "BRLNSB.TTF", 24);
                addChild(tier2text);
                tier2text.setPosition(tierRightX, 565);
                tier2text.setScale(0.9f);
                
                buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
                buyItem2.setIsEnabled(true);
                buyItem2.setPosition(tierRightX, 525);
                buyItem2.setVisible(true);
                buyItem2.setScale(1);
                
                buyItem3 = BounceMenuItem.item(buy3, buy3, buy3Disable, this, "menuBuyTier3");
                buyItem3.setIsEnabled(true);
                buyItem3.setPosition(tierLeftX, 280);
                buyItem3.setVisible(true);
                buyItem3.setScale(1);
                buyItem3.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());

                
                coins2 = Sprite.sprite("Store/mp-coins-08.png");
                coins2.setPosition(tierRightX, 635);
                coins2.setScale(0.9f);
                addChild(coins2);
                coins3 = Sprite.sprite("Store/mp-coins-05.png");
                coins3.setPosition(tierLeftX, 410);
                coins3.setScale(0.9f);
            }
            else if(PaymentInform.isTencentGroup()){
                buyItem3 = BounceMenuItem.item(buy3, buy3, buy3Disable, this, "menuBuyTier3");
                buyItem3.setIsEnabled(true);
                buyItem3.setPosition(tierRightX, 525);
                buyItem3.setVisible(true);
                buyItem3.setScale(1);
                buyItem3.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());
                
                coins3 = Sprite.sprite("Store/mp-coins-05.png");
                coins3.setPosition(tierRightX, 635);
                coins3.setScale(0.9f);
               
            }
           
            
            coins1 = Sprite.sprite("Store/mp-coins-04.png");
            coins1.setPosition(tierLeftX, 635);
            coins1.setScale(0.9f);
            
        }
        // coins1 and coins3 are added here for both layouts, after the branches have created them.
        addChild(coins1);
        addChild(coins3);

        // menu is assigned only when one of the two payment groups applies. If neither applies,
        // the following menu calls have no menu to work on. Its child order matches the tiers that
        // exist in that group.
        if (PaymentInform.isCommonGroup()) {
            menu = Menu.menu(buyItem1, buyItem2, buyItem3);
        }
        else if(PaymentInform.isTencentGroup()){
            menu = Menu.menu(buyItem1, buyItem3);
        }
        menu.setPosition(0, 0);
        // Z order 100 draws the buttons above the coin sprites and labels.
        addChild(menu, 100);

        menu.setIsTouchEnabled(true);
    }
    
   
    /**
     * Set true right after a payment is posted and cleared by every listener outcome. Repeated
     * taps are ignored until success, failure or cancel comes back. The flag is set on the tapping
     * thread before the runnable runs, so a second tap in between is already blocked.
     */
    public  boolean isSdkPopUped = false;
    
    /**
     * Starts the payment for the "product_money5000" item on the UI thread. On success it awards
     * 5000 points.
     */
    @Override
    public void menuBuyTier1() {    	
		if(!isSdkPopUped){
			GetActivity.activity.runOnUiThread(new Runnable() {					
				@Override
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity,
							 "product_money5000",
							 new Drateno4GameSmsPayListener() {									
								@Override
								public void onSuccess() {
									buyMoneyGo(5000);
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
			
			isSdkPopUped = true;
		} 
    }

    /**
     * Same flow as tier 1 with the "product_money12000" item. On success it awards 12000 points.
     */
    @Override
    public void menuBuyTier2() {
    	
    	if(!isSdkPopUped){
			GetActivity.activity.runOnUiThread(new Runnable() {					
				@Override
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity,
							 "product_money12000",
							new Drateno4GameSmsPayListener() {									
								@Override
								public void onSuccess() {
									buyMoneyGo(12000);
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
			
			isSdkPopUped = true;
		}
    }
    
    /**
     * Same flow with the "product_money_adder" item. On success it sets the double-conversion flag
     * instead of awarding points.
     */
    @Override
    public void menuBuyTier3() {
    	
    	if(!isSdkPopUped){
			GetActivity.activity.runOnUiThread(new Runnable() {					
				@Override
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity,
							 "product_money_adder",
							new Drateno4GameSmsPayListener() {					
								@Override
								public void onSuccess() {
									//双倍率
									buyDoubleBillGo();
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
			
			isSdkPopUped = true;
		}
    }
    
    /**
     * Stores the flag first, then disables the tier-3 button by reading that flag back.
     */
    public void buyDoubleBillGo() {
        Yodo1Settings.setIsBuyDoubleConversion(true);
        buyItem3.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());
    }
    
    /**
     * Re-applies the tier-3 state on every show, since the flag may have changed while the page
     * was hidden.
     */
    @Override
    public void showLayer() {
        super.showLayer();
        
        buyItem3.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());
    }
    
	/**
	 * Awards points before updateMP so that the store display shows the new total, then syncs the
	 * settings. MainMenuScreen.m_Store must be set.
	 */
	public void buyMoneyGo(int money){
		MegaPointsManager.sharedManager().awardMP(money);
		MainMenuScreen.m_Store.updateMP();
		SettingsManager.sharedSettingsManager().syncToCloud();
	}

	/**
	 * Confirmation callback: a positive nID is taken as a point amount. For example, onYes(12000)
	 * awards 12000. Zero or a negative value counts as the double-conversion purchase.
	 */
	@Override
	public void onYes(int nID) {
		if(nID > 0){
			MegaPointsManager.sharedManager().awardMP(nID);
			MainMenuScreen.m_Store.updateMP();
			SettingsManager.sharedSettingsManager().syncToCloud();
		}else
			buyDoubleBillGo();
	}

	/**
	 * Declining a confirmation changes nothing.
	 */
	@Override
	public void onNo() {
	}
}
