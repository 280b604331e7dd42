/*
 * Builds the store page that sells unlocking every stage, with the same layout as the prop page.
 * Its text comes from the world array, and it owns a WorldSelectLayer, created in init, that
 * performs the unlock. Button visibility comes from two sources: if the world layer reports all
 * stages unlocked, the button hides and the saved flag is set to match; otherwise the saved flag
 * decides. unlockAllStage opens the payment dialog on the Android UI thread, and only success
 * calls unLockAllStage, which unlocks through the world layer and saves the flag. onYes reaches
 * that path by first hopping to the cocos2d GL thread.
 */
package com.miromex.store.pages;

import com.miromex.GetActivity;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.layers.WorldSelectLayer;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.drateno.cmmm.megajump.R;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class UnLockAllStagePage extends StorePage implements
		ConfirmPurchaseCallback, Yodo1Config {

	public static final String s_PageID = "com.getsetgames.megajump.stages.unlockallstage";

	private static final int UI_UNLOCKITEM_Y = 350;
	private static final int UI_IMAGE_Y = 540;

	Sprite m_unLockIconSprite;
	Sprite m_priceSprite;

	Sprite m_imgSprite;
	Label m_productName;
	Label m_productDescription1;
	Label m_productDescription2;
	Label m_productDescription3;
	

	Menu m_menu;
	BounceMenuItem m_unLockItem;
	Sprite m_unLockSprite;

	/**
	 * This layer is created in init from the activity; it is asked for the unlock state and it
	 * carries out the stage unlock.
	 */
	public WorldSelectLayer m_worldLayer;
	// True while the payment dialog is open, so a second tap does not start another payment
	public boolean isSdkPopUp = false;
	
	
	

	Sprite m_description;

	public static UnLockAllStagePage node() {
		UnLockAllStagePage s = new UnLockAllStagePage();
		s.init();
		return s;
	}

	public void hideLayer() {
		this.setVisible(false);
		this.setScale(0.0f);
	}

	public void init() {
		// It must be created first, because the visibility check below reads it.
		this.m_worldLayer = WorldSelectLayer.node(GetActivity.activity);
		this.pageID = UnLockAllStagePage.s_PageID;
		this.m_unLockSprite = Sprite
				.sprite("Frames/btn_unlock-all-stage.png");
		this.m_unLockItem = BounceMenuItem.item(m_unLockSprite, m_unLockSprite,
				m_unLockSprite, this, "unlockAllStage");
		m_unLockItem.setPosition(240, UI_UNLOCKITEM_Y);

		 // The world layer takes priority: when it already reports every stage open, the saved
		 // flag is set too, so both sources agree from then on.
		 if(m_worldLayer.getIsunLockAllStage()){
		 m_unLockItem.setVisible(false);
		 Yodo1Settings.setIsUnlockAllStages(true);
		 }else{
		m_unLockItem.setVisible(!Yodo1Settings.getIsUnlockAllStages());
		}
		m_imgSprite = Sprite.sprite("Frames/unlock-all-stage.jpg");
		this.addChild(m_imgSprite);
		m_imgSprite.setPosition(240, UI_IMAGE_Y);

		m_description = Sprite.sprite("Frames/background-text-store.png");
		this.addChild(m_description);
		m_description.setPosition(240, 216);

		// The array needs at least four strings: the title first, then three description lines.
		String[] textArray = GetActivity.activity.getResources()
				.getStringArray(R.array.worldArray);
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

		// With the menu at the origin, the item keeps its page position (240, 350), and z-order
		// 100 draws it above the labels.
		m_menu = Menu.menu(m_unLockItem);
		m_menu.setPosition(0.0f, 0.0f);
		m_menu.setIsTouchEnabled(true);

		this.addChild(m_menu, 100);
	}

	public void unlockAllStage() {
		
		// The guard is raised right after the request is posted to the UI thread and lowered in
		// every listener outcome, so repeated taps while the dialog is pending do nothing.
		if(!isSdkPopUp){
			
				GetActivity.activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Failure or cancel only clears the guard, and the stages stay locked.
						Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity,"product_stage_allunlock", new Drateno4GameSmsPayListener() {
							@Override
							public void onSuccess() {
								unLockAllStage();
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
	 * Note the capital L: this is the grant step run on payment success, distinct from
	 * unlockAllStage, which starts the payment. It unlocks through the world layer, saves the flag
	 * and hides the button.
	 */
	public void unLockAllStage(){
		m_worldLayer.unLockAllStage();

		Yodo1Settings.setIsUnlockAllStages(true);
		m_unLockItem.setVisible(false);
	}

	/**
	 * The same visibility rule as in init is applied on every show, so an unlock made through the
	 * world layer since then also hides the button.
	 */
	public void showLayer() {
		if(m_worldLayer.getIsunLockAllStage()){
			m_unLockItem.setVisible(false);
			Yodo1Settings.setIsUnlockAllStages(true);
			 }else{
			 m_unLockItem.setVisible(!Yodo1Settings.getIsUnlockAllStages());	 
			}
			 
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
	 * The inherited menu and this page's menu and button are shut down and cleared, then the
	 * children are removed and the parent shutdown runs.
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

	@Override
	public void onYes(int nID) {
				// The call hops to the GL thread first, and unlockAllStage in turn posts the
				// payment dialog to the UI thread.
				Director.sharedDirector().RunOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						unlockAllStage();

						}
				});
						
		

	}


}
