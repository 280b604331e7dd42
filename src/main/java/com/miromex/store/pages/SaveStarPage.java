/*
 * Builds and runs the store page that sells save stars in two packs, five and twelve. init lays
 * out buy buttons, pack images and description labels, choosing coordinates from
 * GetActivity.m_bNormal and the button count from the PaymentInform group. A buy tap opens the SMS
 * pay SDK on the Android UI thread, and the isSdkPopUped flag blocks further taps until that
 * payment succeeds, fails or is cancelled. A successful payment, or a confirmed onYes, awards
 * stars through PlayerSettings and then refreshes the star display through menuDelegate. shutdown
 * releases every node this page built.
 */
package com.miromex.store.pages;

import com.miromex.GetActivity;
import com.miromex.PaymentInform;
import com.miromex.PlayerSettings;
import com.miromex.Yodo1Config;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.SaveStarMenu;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.tools.Analytics;
import com.drateno.cmmm.megajump.R;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class SaveStarPage extends StorePage implements ConfirmPurchaseCallback,Yodo1Config
{	
	public static final int UI_BUYBUTTON_Y = 440;
	public static final int UI_STARIMG_Y = 500;
	
	/**
	 * buy and buy2 are separate sprites because each BounceMenuItem needs its own node; one sprite
	 * cannot be the image of both buttons.
	 */
	Sprite				buy, buy2;
	Sprite				description;
	Sprite				coins1, coins2;
	SaveStarMenu 		menu;
	
	BounceMenuItem 	buyItem1, buyItem2;
	Label	productName;
	Label	productDescription1;
	Label	productDescription2;
	Label	productDescription3;
	
	/**
	 * Defaults for the larger layout; init overwrites both with 95 and 225 when m_bNormal is set.
	 */
	int tierLeftX = 135;
	int tierRightX = 345;
	
	/**
	 * Factory that pairs construction with init; the constructor alone leaves every node field
	 * null.
	 */
	static public SaveStarPage node()
	{
		SaveStarPage ret = new SaveStarPage();
		ret.init();
		return ret;
	}
	
	@Override
	public void hideLayer() {
		setVisible(false);
		setScale(0);
		setIsTouchEnabled(false);
		menu.setIsTouchEnabled(false);
		buyItem1.setVisible(false);
		if (PaymentInform.isCommonGroup())
			buyItem2.setVisible(false);
    	else if (PaymentInform.isTencentGroup())
		{
    		
		}
	}
	
	public void init(){
		// pageID is static in StorePage, so this assignment replaces whatever page ID was set
		// before.
		pageID = "com.getsetgames.megajump.powerup.savestar";
		
		buy 	= Sprite.sprite("Frames/button-buy.png");
		buy2	= Sprite.sprite("Frames/button-buy.png");
		
		
		// Two coordinate sets: the m_bNormal layout uses a centre x of 160 and smaller 16-point
		// text, the other uses a centre x of 240 and 24-point text.
		if (GetActivity.m_bNormal)
		{
			tierLeftX = 95;
			tierRightX = 225;
			
			// Two packs side by side, with buttons at y 440 and pack images 60 units above them at
			// y 500. Any other group gets a single centred five-star pack.
			if ((PaymentInform.isCommonGroup()) && (!PaymentInform.isTencentGroup()))
			{//普通版本
				buyItem1 	= BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
				buyItem1.setPosition( tierLeftX, 440 );
				coins1	= Sprite.sprite("Frames/store-savestar-x1.png");
				addChild( coins1 );
				coins1.setPosition( tierLeftX, 500 );
				
				buyItem2 	= BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
				buyItem2.setPosition( tierRightX, 440 );
				coins2	= Sprite.sprite("Frames/store-savestar-x5.png");
				addChild( coins2 );
				coins2.setPosition( tierRightX, 500 );
			}
			else
			{
				buyItem1 	= BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
				buyItem1.setPosition( 160, 440 );
				coins1	= Sprite.sprite("Frames/store-savestar-x1.png");
				addChild( coins1 );
				coins1.setPosition( 160, 500 );
			}
			
			description	= Sprite.sprite("Frames/background-text-store.png");
			addChild( description );
			description.setPosition( 160, 130 );
			
			// Text
			productName = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars), "BRLNSR.TTF", 16, true);
			addChild( productName );
			productName.setContentSize(200, 60);
			productName.setPosition( 115, 180 );
			
			// Description rows step down 15 units (160, 145, 130) so the three lines stack under
			// the title.
			productDescription1 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars1), "BRLNSR.TTF", 16, false);
			addChild( productDescription1 );
			productDescription1.setContentSize(200, 60);
			productDescription1.setPosition( 120, 160 );
			
			productDescription2 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars2), "BRLNSR.TTF", 16, false);
			addChild( productDescription2 );
			productDescription2.setContentSize(200, 60);
			productDescription2.setPosition( 120, 145 );
			
			productDescription3 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars3), "BRLNSR.TTF", 16, false);
			addChild( productDescription3 );
			productDescription3.setContentSize(200, 60);
			productDescription3.setPosition( 120, 130 );
			
		}
		else
		{
			tierLeftX = 135;
			tierRightX = 345;
			
			if (PaymentInform.isCommonGroup())
			{
				buyItem1 	= BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
				buyItem1.setPosition( tierLeftX, 440 );
				coins1	= Sprite.sprite("Frames/store-savestar-x1.png");
				addChild( coins1 );
				coins1.setPosition( tierLeftX, 500 );
				
				buyItem2 	= BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
				buyItem2.setPosition( tierRightX, 440 );
				coins2	= Sprite.sprite("Frames/store-savestar-x5.png");
				addChild( coins2 );
				coins2.setPosition( tierRightX, 500 );
			}
			else if (PaymentInform.isTencentGroup())
			{
				buyItem1 	= BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
				buyItem1.setPosition( 240, 440 );
				coins1	= Sprite.sprite("Frames/store-savestar-x1.png");
				addChild( coins1 );
				coins1.setPosition( 240, 500 );
			}				
			
			description	= Sprite.sprite("Frames/background-text-store.png");
			addChild( description );
			description.setPosition( 240, 216 );
			
			// Text
			productName = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars), "BRLNSR.TTF", 24, true);
			addChild( productName );
			productName.setContentSize(270, 100);
			productName.setPosition( 182, 300 );
			
			// In this layout the rows step down 25 units (265, 240, 215) and are drawn at 0.9
			// scale.
			productDescription1 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars1), "BRLNSR.TTF", 24, false);
			addChild( productDescription1 );
			productDescription1.setContentSize(270, 100);
			productDescription1.setPosition( 170, 265 );
			productDescription1.setScale(0.9f);
			
			productDescription2 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars2), "BRLNSR.TTF", 24, false);
			addChild( productDescription2 );
			productDescription2.setContentSize(270, 100);
			productDescription2.setPosition( 170, 240 );
			productDescription2.setScale(0.9f);
			
			productDescription3 = Label.labelLeft(GetActivity.activity.getString(R.string.Labe_saveStars3), "BRLNSR.TTF", 24, false);
			addChild( productDescription3 );
			productDescription3.setContentSize(270, 100);
			productDescription3.setPosition( 170, 215 );
			productDescription3.setScale(0.9f);
					
		}
		// The menu takes the same number of items that init created for the group: two in the
		// common group, one in the other.
		if (PaymentInform.isCommonGroup())
			menu = SaveStarMenu.menu(buyItem1, buyItem2);
		else if (PaymentInform.isTencentGroup())
		{
			menu = SaveStarMenu.menu(buyItem1);
		}
			
		menu.setPosition( 0, 0 );
		menu.check = true;
		menu.setIsTouchEnabled( true );
		// z-order 100 puts the buttons above the sprites and labels added at the default depth.
		addChild( menu, 100 );
		
		setIsTouchEnabled( true );	
	}
	
	/**
	 * True while a payment dialog is open. Every listener outcome resets it, so a second tap can
	 * only start a new payment after the first one ends.
	 */
	public boolean isSdkPopUped = false;
	public void menuBuyTier1()
	{
		// This branch has an empty body, so inputLock does not stop the purchase.
		if (inputLock) {}
		if (!isSdkPopUped) {
    		// startPay is posted to the Android UI thread. The flag is set right after the post on
    		// the calling thread, so a second tap is rejected even before the runnable has run.
    		GetActivity.activity.runOnUiThread(new Runnable() {
    			public void run() {
    				Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity, "product_star_5", new Drateno4GameSmsPayListener() {
    					
    					@Override
    					public void onSuccess() {
    						// Successful payment for product_star_5 awards five save stars.
    						buyStar(5);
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
	
	public void menuBuyTier2()
	{
		if (inputLock) {}
		if (!isSdkPopUped) {
    		GetActivity.activity.runOnUiThread(new Runnable() {
    			public void run() {
    				Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity, "product_star_12", new Drateno4GameSmsPayListener() {
    					
    					@Override
    					public void onSuccess() {
    						// Successful payment for product_star_12 awards twelve save stars, the
    						// right-hand pack.
    						buyStar(12);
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
	
	public void menuBuyTier3()
	{
		if (inputLock) {}
		// Routes through the store confirmation dialog with this page as the callback, unlike the
		// first two tiers, which go straight to the SMS SDK.
		GetActivity.ConfirmStorePurchase(this, "10" + GetActivity.activity.getString(R.string.saveStar), 3500, 2);
	}
	
	public void menuBuyTier4()
	{
		if (inputLock) {}
		GetActivity.ConfirmStorePurchase(this, "25" + GetActivity.activity.getString(R.string.saveStar), 7500, 3);
	}
	
	/**
	 * Undoes hideLayer in reverse: touch first, then buttons, then visibility and a scale of 1.
	 */
	public void showLayer() {
		
		setIsTouchEnabled(true);
		menu.setIsTouchEnabled( true );
		
		buyItem1.setVisible(true);
		if (PaymentInform.isCommonGroup())
			buyItem2.setVisible(true);
    	else if (PaymentInform.isTencentGroup())
		{
    		
		}
		
		setVisible(true);
		setScale(1);
	}
	
	public void buyStar(int starNum){
		// Adds the stars to the persisted player settings first, so updateStars reads the new
		// count.
		PlayerSettings.sharedInstance().awardSaveStars(starNum);
		menuDelegate.updateStars();
	}
	
	/**
	 * Shows the title and description labels once the page transition has finished.
	 */
	public void showPageComplete() {
		productName.setVisible(true);
		productDescription1.setVisible(true);
		productDescription2.setVisible(true);
		productDescription3.setVisible(true);
	}
	
	@Override
	public void shutdown() {
		
		// Each node is shut down before its field is nulled and before removeAllChildren, because
		// after nulling the object can no longer be reached.
		CocosNode.shutdownObject(menu);
		
		CocosNode.shutdownObject(buyItem1);
		if (PaymentInform.isCommonGroup())
		{
			CocosNode.shutdownObject(buyItem2);
			buyItem2 = null;
		}
    	else if (PaymentInform.isTencentGroup())
		{
    		
		}
		
		CocosNode.shutdownObject(coins1);
		CocosNode.shutdownObject(coins2);
		CocosNode.shutdownObject(buy);
		CocosNode.shutdownObject(buy2);
		
		CocosNode.shutdownObject(description);
		
		CocosNode.shutdownObject(productDescription1);
		CocosNode.shutdownObject(productDescription2);
		CocosNode.shutdownObject(productDescription3);

		menu = null;
		
		buyItem1 = null;
		coins1 = null;
		coins2 = null;
		buy = null;
		buy2 = null;
		
		description = null;
		
		productDescription1 = null;
		productDescription2 = null;
		productDescription3 = null;
		
		// Passing false to removeAllChildren detaches the children without a second cleanup, since
		// shutdownObject has already run on them.
		removeAllChildren(false);
		super.shutdown();
	}
	@Override
	public void onYes(int nID) {
		switch (nID) {
		case 5:
			PlayerSettings.sharedInstance().awardSaveStars(5);
			menuDelegate.updateStars();
			Analytics.getInstance().trackPageview("/app/Store/Collected/com.getsetgames.megajump.powerup.savestar.tier1");
			break;
		case 12:
			PlayerSettings.sharedInstance().awardSaveStars(12);
			menuDelegate.updateStars();
			Analytics.getInstance().trackPageview("/app/Store/Collected/com.getsetgames.megajump.powerup.savestar.tier2");
			break;
			
		default:
			break;
		}
	}
	@Override
	public void onNo() {
	}
	
	
}
