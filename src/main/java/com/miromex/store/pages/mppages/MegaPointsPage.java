/*
 * Base layout for the points store page, shared by its subclasses. The subclass init must build
 * the buttons, coin sprites, labels and menu that this class toggles. init loads the store atlas
 * and places the text backdrop. showLayer reads the network state, shows the layer and puts each
 * tier button in its slot. hideLayer reverses that, and shutdown releases the nodes. The payment
 * group decides whether the second tier exists, and every method checks PaymentInform the same way
 * so that tier-2 fields are touched only in the common group.
 */
package com.miromex.store.pages.mppages;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miromex.GetActivity;
import com.miromex.PaymentInform;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.StorePage;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class MegaPointsPage extends StorePage {
    Sprite tdescription;
    Sprite coins1;
    Sprite coins2;
    Sprite coins3;
    Sprite buy;
    Sprite buy2;
    Sprite buy3;

    Label productDescription;
    Label productDescription2;
    Label tier1text;
    Label tier2text;
    
    AtlasSpriteManager storeAliasSheet;
    
    Menu menu;

    String curProductID;
    
    /**
     * Default x positions for the left and right tier columns. The subclass init overwrites them
     * to fit the layout mode before placing anything.
     */
    int tierLeftX=115;
    int tierRightX=365;
    
    BounceMenuItem buyItem1;
    BounceMenuItem buyItem2;
    BounceMenuItem buyItem3;
    
    /**
     * Factory that builds a page and runs init on it. A bare constructor leaves every node unset,
     * so later calls to showLayer or hideLayer would find null fields.
     */
    public static MegaPointsPage node() {
        MegaPointsPage nPage = new MegaPointsPage();
        nPage.init();
        return nPage;
    }
    
    /**
     * Always reports that no purchase started.
     */
    public boolean buyProduct(String product) {
   	 
        return false;
    }
    
    public static final String AMAZON_ID_1500 = "com.getsetgames.megajump.mp.tier1";
    public static final String AMAZON_ID_3500 = "com.getsetgames.megajump.mp.tier2";
    public static final String AMAZON_ID_9000 = "com.getsetgames.megajump.mp.tier3";
    public static final String AMAZON_ID_20000 = "com.getsetgames.megajump.mp.tier4";
    public static final String AMAZON_ID_50000 = "com.getsetgames.megajump.mp.tier5";
    public static final String AMAZON_ID_125000 = "com.getsetgames.megajump.mp.tier6";
    public static final String AMAZON_ID_200000 = "com.getsetgames.megajump.mp.tier7";
    public static final String AMAZON_ID_300000 = "com.getsetgames.megajump.mp.tier8";
    
    
    /**
     * Releases each child node and then clears its reference. Second-tier nodes are released only
     * in the common group, the only group where the visible code creates them. super.shutdown runs
     * last, after this page's own nodes are gone.
     */
    public void shutdown() {
        
        CocosNode.shutdownObject(menu);
        CocosNode.shutdownObject(buyItem1);
        CocosNode.shutdownObject(coins1);
        CocosNode.shutdownObject(buy);
        buyItem1 = null;
        coins1 = null;
        buy = null;
        if (PaymentInform.isCommonGroup()) {
            CocosNode.shutdownObject(buyItem2);
            CocosNode.shutdownObject(coins2);        
            CocosNode.shutdownObject(buy2);
            buyItem2 = null;
            coins2 = null;
            buy2 = null;
        }
        else if(PaymentInform.isTencentGroup()){
        }
        CocosNode.shutdownObject(buyItem3);
        CocosNode.shutdownObject(coins3);
        CocosNode.shutdownObject(buy3);
        menu = null;
        buyItem3 = null;
        coins3 = null;
        buy3 = null;

        CocosNode.shutdownObject(tdescription);
        CocosNode.shutdownObject(productDescription);
        CocosNode.shutdownObject(productDescription2);
        CocosNode.shutdownObject(tier1text);
        if (PaymentInform.isCommonGroup()) {
            CocosNode.shutdownObject(tier2text);
            tier2text = null;
        }
        else if(PaymentInform.isTencentGroup()){
        }
                     
        tdescription = null;
        productDescription = null;
        productDescription2 = null;
        tier1text = null;
        super.shutdown();
    }

    /**
     * Loads the atlas first so that getSpriteManager can return it. The manager is then replaced
     * by a new AtlasSpriteManager over the same texture. The backdrop sits at (160,112) in the
     * m_bNormal layout. Otherwise it is centred on a 480x320 screen at (480/2, 320/2) = (240,160).
     */
    public void init() {
        AtlasLoader.LoadAtlas(GetActivity.activity, "Store/store_megapoints", ".jpg");
        storeAliasSheet = AtlasLoader.getSpriteManager("Store/store_megapoints");
        storeAliasSheet = new AtlasSpriteManager(storeAliasSheet.atlas().texture_);
        
        if (GetActivity.m_bNormal) {
            tdescription = Sprite.sprite("Frames/background-text-megapoints.png");
            tdescription.setVisible(true);
            addChild(tdescription);
            tdescription.setPosition(160, 112);
        } else {
            tdescription = Sprite.sprite("Frames/background-text-megapoints.png");
            tdescription.setVisible(true);
            addChild(tdescription);
            tdescription.setPosition(480/2, 320/2);
        }

    }

    /**
     * Empty tier handlers that a subclass overrides to start a purchase.
     */
    public void menuBuyTier1() {
    }

    public void menuBuyTier2() {
    }
    
    public void menuBuyTier3() {
    }
    public void menuBuyTier4() {
    }

    /**
     * Network state, filled by showLayer each time the page opens and reset by hideLayer.
     */
    ConnectivityManager connManager = null;
    NetworkInfo netInfo = null;
    boolean isConnected = false;
    
    /**
     * Precondition: buy, buyItem1, coins1, buy3, buyItem3, coins3 and menu must already be set by
     * the subclass init. Scale 0 together with invisibility and disabled touch keeps the hidden
     * page from drawing or taking taps.
     */
    public void hideLayer() {
        super.hideLayer();
        setIsTouchEnabled(false);
        setScale(0);
        setVisible(false);

        tdescription.setVisible(false);

        buy.setVisible(false);
        // Parks the buttons below the screen at negative y. For example, tier 1 goes to y -525,
        // the mirror of its y 525 in the larger layout.
        buyItem1.setPosition(tierLeftX, -525);
        
        buyItem1.setVisible(false);

        coins1.setVisible(false);
        if (PaymentInform.isCommonGroup()) {
            buy2.setVisible(false);
            buyItem2.setPosition(tierRightX, -525);
            buyItem2.setVisible(false);
            coins2.setVisible(false);
        }
        else if(PaymentInform.isTencentGroup()){
        }
        buy3.setVisible(false);
        buyItem3.setPosition(tierLeftX, -280);
        buyItem3.setVisible(false);
        coins3.setVisible(false);

        connManager = null;
        netInfo = null;
        isConnected = false;
        menu.setVisible(false);
    }

    public void showLayer() {
        super.showLayer();
        
        // Fetches the connectivity service while holding the activity's monitor. notifyAll then
        // wakes any thread waiting on that same monitor.
        synchronized (GetActivity.activity) {
            connManager = (ConnectivityManager) GetActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            GetActivity.activity.notifyAll();
        }
        // If the service or the active network is missing, isConnected keeps the false value that
        // hideLayer left.
        if (connManager != null) {
            netInfo = connManager.getActiveNetworkInfo();
        }

        if (netInfo != null) {
            isConnected = netInfo.isConnected();
        }
        
        setIsTouchEnabled(true);
        setScale(1);
        setVisible(true);
        tdescription.setVisible(true);

        // Tier 1 always takes the left slot of the top row. In the common group, tier 2 takes the
        // top-right slot and tier 3 drops to the left of a lower row. In the Tencent group there
        // is no tier 2, so tier 3 moves up to the top-right slot. Example in the larger layout
        // with tierLeftX 115: tier 1 sits at (115,525).
        if (GetActivity.m_bNormal) {
            productDescription.setPosition(110, 140);
            productDescription2.setPosition(110, 120);
            buyItem1.setPosition(tierLeftX, 305);
            if (PaymentInform.isCommonGroup()) {
                buyItem2.setPosition(tierRightX, 305);
                buyItem3.setPosition(tierLeftX, 170);
            }
            else if(PaymentInform.isTencentGroup()){
                buyItem3.setPosition(tierRightX, 305);
            }
        } else {
            // In the larger layout 240 / 2 + 33 gives x 153 for both description lines.
            productDescription.setPosition(240 / 2 + 33, 200);
            productDescription2.setPosition(240 / 2 + 33, 180);
            buyItem1.setPosition(tierLeftX, 525);
            if (PaymentInform.isCommonGroup()) {
                buyItem2.setPosition(tierRightX, 525);
                buyItem3.setPosition(tierLeftX, 280);
            }
            else if(PaymentInform.isTencentGroup()){
                buyItem3.setPosition(tierRightX, 525);
            }
        }

        buy.setVisible(true);
        // Scales are reset to 1 in case an earlier step left a button at a different scale.
        buyItem1.setScale(1);
        buyItem1.setVisible(true);

        coins1.setVisible(true);
        if (PaymentInform.isCommonGroup()) {
            buy2.setVisible(true);
            buyItem2.setScale(1);
            buyItem2.setVisible(true);
            coins2.setVisible(true);
        }
        else if(PaymentInform.isTencentGroup()){
        }
        buy3.setVisible(true);
        buyItem3.setScale(1);
        buyItem3.setVisible(true);
        coins3.setVisible(true);
        menu.setVisible(true);
        tier1text.setVisible(true);
        if (PaymentInform.isCommonGroup()) {
            tier2text.setVisible(true);
        }
        else if(PaymentInform.isTencentGroup()){
        }
        
        // Stops any actions still running on this layer, so the positions and scales set above are
        // not overridden.
        stopAllActions();
    }
}
