/*
 * Runs the stage-selection screen. It shows one stage card at a time for the world picked in a
 * child WorldSelectLayer and slides cards in with arrow buttons. It offers play, an MP unlock per
 * stage or world, an MP purchase or an SMS-paid unlock-all, depending on whether the common or the
 * other PaymentInform group is active. showWorld rebuilds the stages list and shows the first
 * entry; showStage hides the previous card through hideStage, reads the persisted
 * '<productID>_owned' flag and switches between the play button and the lock, price and buy
 * controls. curStage is the state that navigation, unlocking and play share; play runs menuPlay,
 * then a delayed menuPlayGame, then selectStage, then the MenuDelegate. init must run before the
 * other methods, because it creates the buttons, labels and MP counter they touch.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PaymentInform;
import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.menus.WorldItemSelect;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.store.products.StageProduct;
import com.miromex.store.products.WorldProduct;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCColor3B;

/**
 * Implements ConfirmPurchaseCallback so this layer can be handed to GetActivity.MoreMP when MP run
 * short; its onYes then starts the activation purchase.
 */
public class StageSelectLayer extends Layer implements Yodo1Config, ConfirmPurchaseCallback{

    /**
     * Stages of the world now shown, in display order; arrow navigation wraps around this list,
     * and showWorld clears and refills it.
     */
    Vector<StageProduct> stages = new Vector<StageProduct>();

    /**
     * Stage whose card is centred, or null when no card is shown, either before the first
     * showStage or while a locked world is displayed; play and unlock act on it.
     */
    StageProduct curStage;
    /**
     * Set by the arrow handlers and cleared about 0.01 s later by UnlockInput, so a second arrow
     * tap inside that window is dropped.
     */
    boolean inputLock = false;
    Sprite unlock = null;
    Sprite lock = null;

    Sprite lockSelected = null;

    Sprite mpIcon = null;
    Sprite select = null;
    Sprite rightArrow = null;
    Sprite buyWorld = null;

    Sprite leftArrow = null;
    BounceMenuItem leftArrowItem;
    BounceMenuItem playItem;
    BounceMenuItem rightArrowItem;

    BounceMenuItem unlockItem;

    Sprite m_backSprite;
    BounceMenuItem m_backItem;

    Activity m_Owner = null;

    Sprite buyMP = null;

    BounceMenuItem buyMPItem = null;


    private static final int PRICE_X = 200;

    /**
     * Set when the MP purchase page is opened in the non-common payment group; the next
     * showStage(null) clears it and re-shows the selected world.
     */
    public boolean enterShop = false;

    private static final int PLAYITEM_Y = 60;

    private static final int UNLOCKITEM_Y = 75;
    private static final int STOREITEM_Y = 160;

    LabelAtlas mpLabel;

    /**
     * MP value that mpLabel currently draws; it trails the real balance while updateMPTick
     * animates the counter.
     */
    float displayMP;

    private static final int HIGHT = 550;

    /**
     * Signed MP per second for the counter animation. updateMP sets it to the whole gap, so the
     * counter closes that gap in about one second.
     */
    float   mpSpeed;

    public WorldSelectLayer     worldLayer;

    /**
     * World ID given to the second constructor, and null with the first; showLayer compares it to
     * decide whether to run the automatic world-unlock check.
     */
    String  m_curWorldID;

    Sprite priceIcon;

    MenuItemSprite m_unlockAllItem;

    private static final int PRICE_Y = 120;

    public MenuDelegate menuDelegate;

    public static StageSelectLayer node(Activity owner)
    {
        return new StageSelectLayer(owner);
    }

    public static StageSelectLayer node(Activity owner, String curWorldID)
    {
        return new StageSelectLayer(owner, curWorldID);
    }

    /**
     * Builds the layer with a world layer that picks its own default world; here showLayer runs
     * before init, while the other constructor calls init(worldid) first.
     */
    protected StageSelectLayer(Activity owner)
    {
        init(owner);

        worldLayer = new WorldSelectLayer(owner);
        worldLayer.setStageSelectDelegate(this);
        addChild(worldLayer);
        worldLayer.showLayer();
        worldLayer.init();

    }

    /**
     * Builds the layer opened on a given world: the ID is kept for showLayer and passed to the
     * world layer's init before the world layer is shown.
     */
    protected StageSelectLayer(Activity owner, String worldid)
    {
        init(owner);

        worldLayer = new WorldSelectLayer(owner);
        worldLayer.setStageSelectDelegate(this);

        m_curWorldID = worldid;

        addChild(worldLayer);
        worldLayer.init(worldid);
        worldLayer.showLayer();
    }

    /**
     * Creates the shared buttons, labels and MP counter. GetActivity.m_bNormal chooses between two
     * coordinate layouts, one centred on (160, 240) and the other on (240, 400), and most
     * positions below follow that pair. The active payment group decides which buttons exist, so
     * later methods test the same group before touching them.
     */
    protected void init(Activity owner)
    {

        m_Owner = owner;
        setIsTouchEnabled(true);

        // Resets the global scheduler time scale to 1, so this screen's animations run at normal
        // speed whatever scale was in force before.
        Scheduler.sharedScheduler().setTimeScale(1);


        m_backSprite = Sprite.sprite("Frames/back-button.png");
        m_backSprite.setVisible(true);
        // One sprite serves all three button states; a tap calls back() by name.
        m_backItem = BounceMenuItem.item(m_backSprite, m_backSprite, m_backSprite, this, "back");
        m_backItem.setPosition(60,750);
        m_backItem.setScale(1);

        m_backItem.setVisible(true);

        leftArrow = Sprite.sprite("Frames/green_arrow.png");
        // Additive blending (source alpha, one) makes the arrow glow over whatever is drawn behind
        // it.
        leftArrow.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        leftArrow.setVisible(true);

        leftArrowItem = BounceMenuItem.item(leftArrow,leftArrow,leftArrow,this,"menuStageLeft");
        // The arrow handlers play their own previous and next sounds, so the item's own sound is
        // switched off.
        leftArrowItem.playSound = false;

        leftArrowItem.setPosition(GetActivity.m_bNormal ? 45 : 67, GetActivity.m_bNormal ? 240 : 400);
        leftArrowItem.setScale(1);
        leftArrow.setScale(1);


        rightArrow = Sprite.sprite("Frames/green_arrow_right.png");
        rightArrow.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
        rightArrow.setVisible(true);

        rightArrowItem = BounceMenuItem.item(rightArrow,rightArrow,rightArrow,this,"menuStageRight");
        rightArrowItem.playSound = false;
        rightArrowItem.setPosition(GetActivity.m_bNormal ? 275 : 412.5f,GetActivity.m_bNormal? 240 : 400);
        rightArrowItem.setScale(1);
        rightArrow.setScale(1);

        if(PaymentInform.isTencentGroup())
        {
            unlock = Sprite.sprite("Frames/button-unlock.png");
            unlock.setVisible(true);
            unlockItem = BounceMenuItem.item(unlock, unlock, unlock, this, "menuUnlock");
            // Starts at scale 0 and hidden; showStage and showMPState reveal it only when the
            // balance covers the price.
            unlockItem.setPosition(GetActivity.m_bNormal ? 160 : 240,GetActivity.m_bNormal ? 50 : UNLOCKITEM_Y);
            unlockItem.setScale(0);
            unlockItem.setVisible(false);
            unlockItem.setZOrder(20);
        }

        select = Sprite.sprite("Frames/title-button-play.png");
        select.setVisible(true);
        playItem = BounceMenuItem.item(select,select,select,this,"menuPlay");
        playItem.setPosition(GetActivity.m_bNormal ? 160 : 240,GetActivity.m_bNormal ? 50 : PLAYITEM_Y);
        playItem.setScale(1);
        playItem.setVisible(true);

        // The buy-MP button, price label and price icon exist only in this group; setPrice and
        // showMPState do nothing with them otherwise.
        if(PaymentInform.isTencentGroup())
        {
            buyMP = Sprite.sprite("Frames/button-buymp.png");

            buyMPItem = BounceMenuItem.item(buyMP,buyMP,buyMP,this,"menuBuyMP");
            buyMPItem.setPosition(GetActivity.m_bNormal ? 160 : 240,GetActivity.m_bNormal ? 50 : UNLOCKITEM_Y);
            buyMPItem.setVisible(false);
            buyMPItem.setScale(0);


            // The atlas font uses 22x22 glyphs indexed from the character '0'.
            priceLabel = LabelAtlas.label("0", "MP_Font.png", 22, 22, '0');
            addChild(priceLabel, 100);
            priceLabel.setPosition(GetActivity.m_bNormal ? 287 : 220, GetActivity.m_bNormal ? PRICE_Y - 66 : PRICE_Y + 10);

            priceIcon = Sprite.sprite("Frames/mp-price-symbol.png");
            addChild(priceIcon, 100);
            priceIcon.setPosition(GetActivity.m_bNormal ? PRICE_X + 20 : PRICE_X, GetActivity.m_bNormal ? PRICE_Y - 66 : PRICE_Y + 20);
        }


        // In the common group the lock sprite is itself a button that starts the unlock-all SMS
        // purchase; the other group gets a separate unlock button and a buy-MP button, and its
        // lock is only a picture.
        if(PaymentInform.isCommonGroup())
        {
            lock = Sprite.sprite("Frames/stage-locked.png");
            lock.setPosition(GetActivity.m_bNormal ? 160 : 240,GetActivity.m_bNormal ? 240 : 400);
            lock.setScale(0);
            lock.setVisible(false);

            lockSelected = Sprite.sprite("Frames/stage-locked.png");
            // Dimmed copy of the lock, used as the pressed state of the unlock-all button.
            lockSelected.setColor(new CCColor3B(100, 100, 100));

            m_unlockAllItem = MenuItemSprite.item(lock, lockSelected, lock,this,"yodo1UnlockAllStage");
            m_unlockAllItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);

            // All items share one menu placed at the origin, so the positions set on the items are
            // screen coordinates.
            Menu menu = Menu.menu(leftArrowItem, rightArrowItem, playItem, m_backItem, m_unlockAllItem);
            menu.setPosition(0,0);
            addChild(menu,100);
            menu.setVisible(true);
            menu.setIsTouchEnabled(true);
        }
        else if(PaymentInform.isTencentGroup())
        {
            lock = Sprite.sprite("Frames/stage-locked.png");
            addChild(lock, 100);
            lock.setPosition(GetActivity.m_bNormal ? 160 : 240,GetActivity.m_bNormal ? 240 : 400);
            lock.setScale(0);
            lock.setVisible(false);

            Menu menu = Menu.menu(leftArrowItem, rightArrowItem, playItem, unlockItem, buyMPItem, m_backItem);
            menu.setPosition(0,0);
            addChild(menu,100);
            menu.setVisible(true);
            menu.setIsTouchEnabled(true);
        }


        mpIcon = Sprite.sprite("Frames/mp-price-symbol.png");
        mpIcon.setPosition(GetActivity.m_bNormal ? 295 : 340, GetActivity.m_bNormal ? 440 : 770);
        mpIcon.setVisible(true);
        addChild(mpIcon,1000);

        mpLabel = LabelAtlas.label("0", "MP_Font.png", GetActivity.m_bNormal ? 16 : 22,GetActivity.m_bNormal ? 16 : 22, '0');
        addChild(mpLabel);
        // setMP positions the label and the icon from the label width, replacing the icon position
        // set above.
        setMP(MegaPointsManager.sharedManager().mp);
    }

    /**
     * A demo build only shows the store notice; otherwise the MegaPoints page opens through
     * menuDelegate, which must already be set.
     */
    public void menuBuyMP()
    {
        if(Yodo1Settings.getIsDemoVersion())
        {
            GetActivity.StoreNotify();
        }
        else
        {
            if(PaymentInform.isTencentGroup())
            {
                enterShop = true;
            }

            menuDelegate.showMegaPointsPage();
        }
    }



    // 是否弹出解锁所有关卡购买对话框
    public boolean isUnlockAllStagePopUped = false;

    /**
     * Starts the SMS purchase of the unlock-all product on the Android UI thread. The flag is set
     * right after the purchase is posted, and each of the three listener outcomes clears it, so
     * taps while a dialog is pending do nothing. Demo builds never start the purchase.
     */
    public void yodo1UnlockAllStage()
    {
        if(!Yodo1Settings.getIsDemoVersion() && !isUnlockAllStagePopUped)
        {
            m_Owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Drateno4GameSmsPay.getInstance().startPay(m_Owner,"product_stage_allunlock",new Drateno4GameSmsPayListener() {
                        @Override
                        public void onSuccess() {
                            // Only a successful payment changes the screen; failure and cancel
                            // just allow the button to be used again.
                            unLockAllStage();
                            isUnlockAllStagePopUped = false;
                        }

                        @Override
                        public void onFailed() {
                            isUnlockAllStagePopUped = false;
                        }

                        @Override
                        public void onCanceled() {
                            isUnlockAllStagePopUped = false;
                        }
                    });
                }
            });
            isUnlockAllStagePopUped = true;
        }
    }

    /**
     * Hides the unlock-all button, shows play and passes the stage unlock to worldLayer;
     * curStage.isOwned is not changed here.
     */
    private void unLockAllStage()
    {
        m_unlockAllItem.setVisible(false);
        playItem.setScale(1);
        playItem.setVisible(true);
        worldLayer.unLockAllStage();
    }

	/**
	 * Appends the stage and creates its card sprite off-screen to the left at scale 1.3, stored on
	 * stage.sprite for the arrow handlers and showStage to move.
	 */
	void addStage(StageProduct stage)
    {
        stages.add(stage);

        Sprite sprite = Sprite.sprite("Stage/" + stage.spriteFrameName);
        sprite.setPosition(GetActivity.m_bNormal ? -320 : -480, GetActivity.m_bNormal ? 240 : 400);
        sprite.setVisible(true);
        sprite.setScale(1.3f);

        // Hard stages get a level-number image and a hard badge as children of the card, at (130,
        // 40) and (130, -10) in card space, both at scale 0.75.
        if(stage.isHard)
        {
            Sprite hardNumber = Sprite.sprite("Stage/level-" + stage.stageNumber + ".png");
            sprite.addChild(hardNumber,10);
            hardNumber.setPosition(130,40);
            hardNumber.setScale(0.75f);

            Sprite hard = Sprite.sprite("Stage/hard.png");
            sprite.addChild(hard,10);
            hard.setPosition(130,-10);
            hard.setScale(0.75f);
        }

        stage.sprite = sprite;
        addChild(sprite);

    }

    /**
     * Looks the stage up by product ID in ProductManager; the cast assumes the ID names a
     * StageProduct.
     */
    void addStageID(String productID)
    {
        StageProduct stage = (StageProduct)ProductManager.sharedInstance().getProductByID(productID);
        addStage(stage);
    }

    void gotoMegaPoints()
    {

    }
    /**
     * Stops and hides the given card (null is allowed), then resets the lock, play and purchase
     * controls to hidden at scale 0 within the active payment group's branch. showStage calls it
     * first, so each new state starts with nothing shown.
     */
    public void hideStage(StageProduct stage)
    {

        if(stage != null)
        {
            stage.sprite.stopAllActions();
            stage.sprite.setVisible(false);
        }
        // lock is created in both payment groups, so it is reset without a group test.
        lock.setScale(0);
        lock.setVisible(false);

        if(PaymentInform.isCommonGroup())
        {
            m_unlockAllItem.setScale(0);
            m_unlockAllItem.setVisible(false);
        }
        else if(PaymentInform.isTencentGroup())
        {
            buyMP.setVisible(false);
            buyMPItem.setVisible(false);
            buyMPItem.setScale(0);

            priceIcon.setVisible(false);
            priceLabel.setVisible(false);
            buyMP.setVisible(false);
            buyMPItem.setVisible(false);
            unlockItem.setScale(0);
            unlockItem.setVisible(false);
        }

        playItem.setScale(0);
        playItem.setVisible(false);
        select.setVisible(false);


    }

    void menuExitStore()
    {

    }

    void menuExitUpdate()
    {

    }

    void menuGameStart()
    {

    }

    void menuMainMenu()
    {

    }

    void menuOptions()
    {

    }

    void menuOptionsBack()
    {

    }

    void menuPause()
    {

    }

    void menuRestartGame()
    {

    }

    void menuResume()
    {

    }

    /**
     * Shows the previous stage, wrapping from index 0 to the last. Every card is parked at the
     * right edge (x 480 or 720) and the chosen card is placed left of the screen (x -160 or -240),
     * so showStage's slide to the centre brings it in from the left. With no current stage, the
     * lock is released at once and nothing moves.
     */
    public void menuStageLeft()
    {
        if (this.inputLock == false)
        {
            // Cancels a pending UnlockInput from an earlier tap before the lock is set again
            // below.
            stopAllActions();

            this.inputLock = true;
            SafeAudio.sharedManager().safePlayEffect("ui_previous",1.0f,1.0f,1.0f,0,100);

            if (curStage != null)
            {
                curStage.sprite.stopAllActions();
                curStage.sprite.setPosition(GetActivity.m_bNormal ? 480 : 720, GetActivity.m_bNormal ? 240 : 400);
                // Re-enables input after 0.01 s. This throttles taps, while each card's slide can
                // still be cut short by the next tap, which stops the card's actions.
                this.runAction(Sequence.actions(DelayTime.action(0.01f),CallFunc.action(this,"UnlockInput")));

                // Example with 4 stages: from index 0, n becomes -1 and wraps to 3.
                int n = stages.indexOf(curStage);
                --n;

                if (n < 0)
                {
                    n = stages.size() - 1;
                }

                for (StageProduct s : stages)
                {
                    s.sprite.stopAllActions();
                    s.sprite.setPosition(GetActivity.m_bNormal ? 480: 720, GetActivity.m_bNormal ? 240 : 400);
                }
                StageProduct ss = stages.get(n);
                ss.sprite.setPosition(GetActivity.m_bNormal ? -160 : -240, GetActivity.m_bNormal ? 240 : 400);
                showStage(ss);
            }
            else
            {
                this.inputLock = false;
            }
        }
    }

    /**
     * Mirror of menuStageLeft: shows the next stage, wrapping from the last index back to 0, with
     * cards parked at the left and the new card entering from the right.
     */
    public void menuStageRight()
    {
        if (this.inputLock == false)
        {
            stopAllActions();
            this.inputLock = true;

            SafeAudio.sharedManager().safePlayEffect("ui_next",1.0f,1.0f,1.0f,0,100);

            if (curStage != null)
            {
                curStage.sprite.stopAllActions();
                curStage.sprite.setPosition(GetActivity.m_bNormal ? -160 : -240, GetActivity.m_bNormal ? 240 : 400);
                this.runAction(Sequence.actions(DelayTime.action(0.01f), CallFunc.action(this, "UnlockInput")));
                int n = stages.indexOf(curStage);
                ++n;

                // Example with 4 stages: from index 3, n becomes 4, which is past size - 1, so it
                // wraps to 0.
                if (n > stages.size() - 1)
                {
                    n = 0;
                }

                for (StageProduct s : stages)
                {
                    s.sprite.stopAllActions();
                    s.sprite.setPosition(GetActivity.m_bNormal ? -160 : -240, GetActivity.m_bNormal ? 240 : 400);
                }
                StageProduct ss = stages.get(n);
                ss.sprite.setPosition(GetActivity.m_bNormal ? 480 : 720, GetActivity.m_bNormal ? 240 : 400);
                showStage(ss);
            }
            else
            {
                this.inputLock = false;
            }
        }
    }

	public void myMenuStore()
    {

		menuDelegate.myMenuStore();

    }

    public void tick(float dt)
    {

    }

    void menuStore()
    {

    }

    /**
     * With a stage centred, unlocks that stage with MP; with no current stage the screen is
     * showing a locked world, so the world is bought instead.
     */
    public void menuUnlock()
    {
        if (curStage != null)
        {
            unlockStage(curStage);
        }
        else
        {
            unlockWorld();
        }
    }

    public void playGo()
    {
        menuDelegate.menuPlayGame();
    }

    /**
     * Starts the SMS activation purchase on the UI thread, guarded by isActivationPopUped in the
     * same way as the unlock-all purchase. Success awards 2000 MP and turns the demo flag off;
     * failure and cancel only clear the guard.
     */
    private void ActivationGo()
    {
        if(!isActivationPopUped) {
            GetActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity, "product_activate", new Drateno4GameSmsPayListener() {
                        @Override
                        public void onSuccess() {
                            // 购买成功，关闭demo
                            MegaPointsManager.sharedManager().awardMP(2000);
                            Yodo1Settings.setIsDemoVersion(false);
                            isActivationPopUped = false;
                        }

                        @Override
                        public void onFailed() {
                            isActivationPopUped = false;
                        }

                        @Override
                        public void onCanceled() {
                            isActivationPopUped = false;
                        }
                    });
                }
            });
            isActivationPopUped = true;
        }
    }

    public boolean isActivationPopUped = false;

    /**
     * Routes the play button. A demo build that has finished both the tutorial and the demo is
     * sent to the activation purchase; every other case starts loading the stage. Demo players
     * still in the tutorial first have the saved and free-star flags reset.
     */
    public void menuPlay()
    {
        if(Yodo1Settings.getIsDemoVersion() && !Yodo1Settings.getIsFinishTutorial()) {
            Yodo1Settings.setIsSaved(false);
            Yodo1Settings.setIsUsedFreeStar(false);
        }

        if(Yodo1Settings.getIsFinishTutorial() && Yodo1Settings.getIsDemoVersion())
        {
            if(Yodo1Settings.getIsFinishDemo()) {
                ActivationGo();
            }
            else
            {
                // Marks a level load in progress, shows the activity indicator and runs
                // menuPlayGame 0.1 s later through the layer's action system rather than inside
                // the tap handler.
                MainMenuScreen.bLoadingLevel = true;
                GetActivity.StartActivityIndicator();
                CallFunc callback = CallFunc.action(this,"menuPlayGame");
                IntervalAction action = Sequence.actions(DelayTime.action(0.1f), callback);
                this.runAction(action);
            }

        }
        else
        {
            MainMenuScreen.bLoadingLevel = true;
            GetActivity.StartActivityIndicator();
            CallFunc callback = CallFunc.action(this,"menuPlayGame");
            IntervalAction action = Sequence.actions(DelayTime.action(0.1f), callback);
            this.runAction(action);
        }
    }

    /**
     * Releases the stage-select atlas, records and starts curStage, then clears the loading flag;
     * curStage must be non-null by this point.
     */
    public void menuPlayGame()
    {
        AtlasLoader.removeAtlas("stage_select_alias", ".jpg");
        selectStage(curStage);
        MainMenuScreen.bLoadingLevel = false;
    }

    @Override
    public void onNo() {
    }

    /**
     * Reached through the ConfirmPurchaseCallback this layer gives GetActivity.MoreMP; yes starts
     * the activation purchase, and onNo leaves the screen unchanged.
     */
    @Override
    public void onYes(int nID) {
        ActivationGo();
    }

    /**
     * Logs a page view for the stage, stores curStage's stage number and the world selected in
     * worldLayer into PlayerSettings, hides the play button and hands over to
     * menuDelegate.menuPlayGame. When called from menuPlayGame, the argument and curStage are the
     * same stage.
     */
    void selectStage(StageProduct stage)
    {
        Analytics.getInstance().trackPageview("/app/StageSelect/PlayStage/" + stage.productID);
        PlayerSettings.sharedInstance().selectedStage = curStage.stageNumber;
        PlayerSettings.sharedInstance().setSelectedWorld(worldLayer.getSelectedWorld());

        select.setVisible(false);
        playItem.setVisible(false);

        playGo();
    }

    LabelAtlas priceLabel;

    /**
     * Truncates the value to an int for display, then right-aligns the label against x 310 or 455
     * by subtracting its width, with the icon 25 units left of the number.
     */
    public void setMP(float mp)
    {
        displayMP = mp;

        String str = "" + (((int) displayMP));
        mpLabel.setString(str);

        float newScale = 1.0f;
        // For strings longer than six characters, 6 / length is integer division and gives 0, so
        // the scale is 0.8; for example 1234567 has length 7 and gives 0.8 + 0.
        if(str.length() > 6)
        {
            newScale = 0.8f + 6 / str.length();
        }

        if (GetActivity.m_bNormal)
        {
            // Example: a label 60 units wide starts at x 250, and the icon goes to x 225.
            float fX = 310 - mpLabel.getWidth();

            mpLabel.setPosition(fX , 450);
            mpLabel.setScale(newScale);
            mpIcon.setPosition(fX - 25, 460);
            mpIcon.setVisible(true);
        }
        else
        {
            float fX = 455 - mpLabel.getWidth();

            mpLabel.setPosition(fX, 750);
            mpLabel.setScale(newScale);
            mpIcon.setPosition(fX -25,760);
            mpIcon.setVisible(true);
        }
    }

    /**
     * Shows the price only in the group that created priceLabel; in the common group it does
     * nothing.
     */
    void setPrice(int pri)
    {
        if(PaymentInform.isTencentGroup())
        {
            priceLabel.setString(pri + "");
        }
    }

    /**
     * Central state switch. For a stage, it hides the previous one, makes this stage current,
     * loads its persisted owned flag and slides its card to the centre over 0.75 s with an elastic
     * ease. It then shows either the play button or the lock with price and buy or unlock
     * controls. For null, it clears curStage and, if the MP shop was just entered, re-shows the
     * selected world.
     */
    public void showStage(StageProduct stage)
    {
        if(stage != (StageProduct)null)
        {
            // 如果之前有关卡显示，则先隐藏该关卡
            hideStage(curStage);
            // 当前关卡赋值
            curStage = stage;

            // Ownership is stored as a boolean under '<productID>_owned'; a stored true sets
            // isOwned, and a stored false leaves it as it was.
            String levelID = curStage.productID + "_owned";
            boolean bLevelUnlocked = SettingsManager.sharedSettingsManager().getBoolean(levelID);
            if(bLevelUnlocked)
            {
                curStage.isOwned = true;
            }

            // 更新当前显示的关卡图标
            curStage.sprite.setVisible(true);
            curStage.sprite.stopAllActions();
            // The slide starts from wherever the card is now, which is why the arrow handlers park
            // cards before calling this.
            IntervalAction action = MoveTo.action(0.75f, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
            action = EaseElasticOut.action(action);
            curStage.sprite.runAction(action);

            if(stage.isOwned)
            {
                // 被解锁之后，显示播放按钮
                playItem.setVisible(true);
                playItem.setScale(1);

                select.setVisible(true);
                if(PaymentInform.isTencentGroup())
                {
                    priceIcon.setVisible(false);
                    priceLabel.setVisible(false);
                    buyMP.setVisible(false);
                    buyMPItem.setVisible(false);
                    buyMPItem.setScale(0);
                }

            }
            else
            {
                // When the balance is below the price, the MP purchase is offered and the price
                // moves to its buy-MP layout; otherwise the MP unlock button is offered.
                if(MegaPointsManager.sharedManager().mp < stage.price)
                {
                    if(PaymentInform.isTencentGroup())
                    {
                        buyMP.setScale(1);
                        buyMP.setVisible(true);

                        buyMPItem.setScale(1);
                        buyMPItem.setVisible(true);
                        if(PaymentInform.isTencentGroup())
                        {
                            priceIcon.setPosition(GetActivity.m_bNormal ? PRICE_X + 20 : PRICE_X, GetActivity.m_bNormal ? PRICE_Y - 66 : PRICE_Y + 20);
                            priceLabel.setPosition(220, GetActivity.m_bNormal ? PRICE_Y - 66 : PRICE_Y + 10);
                        }
                    }

                }
                else
                {

                    if(PaymentInform.isTencentGroup())
                    {
                        buyMP.setVisible(false);
                        buyMPItem.setVisible(false);

                        unlock.setVisible(true);
                        unlockItem.setScale(1);
                        unlockItem.setVisible(true);
                    }

                }

                // 显示关卡锁
                lock.setScale(1);
                lock.setVisible(true);

                IntervalAction action2 = MoveTo.action(0.75f, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal? 240 : 400);
                action2 = EaseElasticOut.action(action2);

                // In the common group, the lock button starts at the card's current x and follows
                // it to the centre with the same ease, so lock and card arrive together; the other
                // group moves the plain lock sprite the same way.
                if(PaymentInform.isCommonGroup())
                {
                    m_unlockAllItem.setScale(1);
                    m_unlockAllItem.setVisible(true);

                    m_unlockAllItem.stopAllActions();
                    m_unlockAllItem.setPosition(curStage.sprite.getPositionX(), GetActivity.m_bNormal ? 240 : 400);

                    m_unlockAllItem.runAction(action2);

                }
                else if(PaymentInform.isTencentGroup())
                {
                    lock.stopAllActions();
                    lock.setPosition(curStage.sprite.getPositionX(), GetActivity.m_bNormal ? 240 : 400);

                    lock.runAction(action2);

                    priceIcon.setScale(1);
                    priceIcon.setVisible(true);
                    priceLabel.setVisible(true);


                }

                setPrice(stage.price);
            }
        }
        else
        {
            // 不想显示任何关卡
            hideStage(curStage);
            curStage = null;

            if(PaymentInform.isTencentGroup() && enterShop)
            {
                enterShop = false;
                showWorld(worldLayer.getSelectedWorld());
            }

        }
    }

    /**
     * Shows the first stage whose productID equals stageID, treating two nulls as equal; an ID not
     * in the list changes nothing.
     */
    public void showStageByID(String stageID)
    {
        for(int i = 0; i < stages.size(); ++i)
        {
            if(stageID == null ? stages.get(i).productID == null : stageID.equals(stages.get(i).productID))
            {
                showStage(stages.get(i));
                break;
            }
        }
    }

    /**
     * Out-of-range indexes, whether negative or at least stages.size(), are ignored.
     */
    public void showStageByIndex(int stageID)
    {
        if(stageID < stages.size() && stageID >= 0)
        {
            showStage(stages.get(stageID));
        }
    }

    /**
     * Called by name from the delayed CallFunc in the arrow handlers, so its name must match that
     * string.
     */
    public void UnlockInput()
    {
        this.inputLock = false;
    }

    /**
     * Buys the current stage with MP. When the balance covers curStage.price, it spends it, logs
     * the unlock, stores the owned flag, hides the unlock button, refreshes the counter and
     * redraws the stage as owned. Otherwise it plays the not-enough-MP sound and opens
     * GetActivity.MoreMP with this layer as the callback.
     */
    void unlockStage(StageProduct stage)
    {
        if(curStage.price <= MegaPointsManager.sharedManager().mp)
        {
            MegaPointsManager.sharedManager().spendMP(curStage.price);

            Analytics.getInstance().trackPageview("/app/StageSelect/UnlockStage/" + stage.productID);
            // Same key that showStage reads back when the stage is next shown.
            SettingsManager.sharedSettingsManager().setValue(stage.productID + "_owned", true);

            stage.isOwned = true;

            unlockItem.setVisible(false);

            updateMP();
            setMP(MegaPointsManager.sharedManager().mp);

            showStage(stage);
        }
        else
        {
            SafeAudio.sharedManager().safePlayEffect("sfx_notenoughmp");
            GetActivity.MoreMP(null,this);
        }
    }

    /**
     * Marks every stage in the current list as owned and stores each '<productID>_owned' flag,
     * logging one page view per stage. No buttons change, so the screen reflects it only on the
     * next showStage.
     */
    public void unlockAllStage()
    {
        for (int i = 0; i < stages.size(); i++)
        {
            StageProduct stage = (StageProduct)stages.get(i);

            Analytics.getInstance().trackPageview("/app/StageSelect/UnlockStage/" + stage.productID);
            SettingsManager.sharedSettingsManager().setValue(stage.productID + "_owned", true);

            stage.isOwned = true;
        }

    }

    /**
     * Buys the world selected in worldLayer through world.unlockProduct when the balance covers
     * its price; the not-enough path matches unlockStage.
     */
    void unlockWorld()
    {
        WorldProduct world = worldLayer.getSelectedWorld();

        if(world.price <= MegaPointsManager.sharedManager().mp)
        {
            world.unlockProduct();
            updateMP();
            setMP(MegaPointsManager.sharedManager().mp);

            // showWorld rebuilds the stage cards, so it is queued to run on the director's GL
            // thread rather than within this call.
            Director.sharedDirector().RunOnGLThread(new Runnable() {
                @Override
                public void run() {
                    showWorld(worldLayer.getSelectedWorld());
                }
            });
        }
        else
        {
            SafeAudio.sharedManager().safePlayEffect("sfx_notenoughmp");
            GetActivity.MoreMP(null, this);
        }
    }

    void unselectAllProducts()
    {

    }

    /**
     * Starts the counter animation: mpSpeed is the signed gap between the balance and displayMP,
     * and updateMPTick then runs each frame until the two match.
     */
    void updateMP()
    {
        mpSpeed = MegaPointsManager.sharedManager().mp - displayMP;
        this.schedule("updateMPTick");
    }

    /**
     * Moves displayMP by mpSpeed * dt and clamps at the balance so it never overshoots; once they
     * are equal, it unschedules itself. Example: displayed 500, balance 300, mpSpeed -200; a 0.1 s
     * tick gives 480, and the value stops at 300.
     */
    public void updateMPTick(float dt)
    {
        float newMP = displayMP + mpSpeed * dt;

        if(displayMP > MegaPointsManager.sharedManager().mp)
        {
            if(newMP < MegaPointsManager.sharedManager().mp)
            {
                newMP = MegaPointsManager.sharedManager().mp;
            }
            setMP((int) newMP);
        }
        else if(displayMP < MegaPointsManager.sharedManager().mp)
        {
            if(newMP > MegaPointsManager.sharedManager().mp)
            {
                newMP = MegaPointsManager.sharedManager().mp;
            }
            setMP((int)newMP);
        }
        else
        {
            this.unschedule("updateMPTick");
        }
    }

    void updateStars()
    {

    }

    /**
     * Refreshes the counter, makes the layer visible and redraws curStage, hiding every stage
     * control when it is null. Then, if the layer was opened on one specific world ID and the
     * global unlock-all setting is off, it unlocks a second world once every stage of the selected
     * world is owned.
     */
    public void showLayer()
    {
        setMP(MegaPointsManager.sharedManager().mp);

        this.setVisible(true);
        showStage(curStage);

        WorldProduct magicaWorldProduct = worldLayer.getWorldByID("com.getsetgames.megajump.worlds.magica");

        if("com.getsetgames.megajump.worlds.prima".equals(m_curWorldID) && !Yodo1Settings.getIsUnlockAllStages()){
            if(!magicaWorldProduct.isOwned)
            {
                boolean isUnlockAll = true;
                // The loop does not stop early; one unowned stage is enough to keep the flag
                // false.
                for(StageProduct stage : worldLayer.getSelectedWorld().getStages())
                {
                    if(!stage.isOwned)
                    {
                        isUnlockAll = false;
                    }
                }

                if(isUnlockAll){
                    magicaWorldProduct.unlockProduct();
                }

            }
        }
    }

    public void hideLayer()
    {
        this.setVisible(false);
    }

    /**
     * Switches the screen to a world, first removing any previous buy-world picture. An owned
     * world rebuilds the stage list from world.getStages() and shows its first stage, so it needs
     * at least one stage. A locked world clears the current stage, hides the arrows and slides the
     * world's store picture in from x -480, together with the lock and price.
     */
    public void showWorld(WorldProduct world)
    {
        if(buyWorld != (Sprite)null)
        {
            removeChild(buyWorld,true);
            buyWorld = (Sprite)null;
        }

        if (world.isOwned)
        {
            leftArrowItem.setVisible(true);
            rightArrowItem.setVisible(true);

            stages.clear();
            for (StageProduct stage : world.getStages())
            {
                addStage(stage);
            }

            showStage(stages.get(0));
        }
        else
        {
            showStage(null);
            leftArrowItem.setVisible(false);
            rightArrowItem.setVisible(false);

            // The picture comes from the world selected in worldLayer rather than from the
            // argument; the callers in this layer pass that same world.
            buyWorld = Sprite.sprite("Store/" + worldLayer.getSelectedWorld().spriteFrameName);
            buyWorld.setPosition(-480,400);
            buyWorld.setVisible(true);
            buyWorld.setScale(1);
            addChild(buyWorld);

            IntervalAction action = MoveTo.action(0.75f, 240,400);
            action = EaseElasticOut.action(action);
            buyWorld.runAction(action);

            showMPState(world);

            lock.setScale(1);
            lock.setVisible(true);

            IntervalAction action2 = MoveTo.action(0.75f, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal? 240 : 400);
            action2 = EaseElasticOut.action(action2);

            if(PaymentInform.isCommonGroup())
            {
                m_unlockAllItem.setScale(1);
                m_unlockAllItem.setVisible(true);

                m_unlockAllItem.stopAllActions();
                m_unlockAllItem.setPosition(-480, 400);
                m_unlockAllItem.runAction(action2);
            }
            else if(PaymentInform.isTencentGroup())
            {
                lock.stopAllActions();
                lock.setPosition(-480, 400);

                lock.runAction(action2);

                priceIcon.setScale(1);
                priceIcon.setVisible(true);
                priceLabel.setVisible(true);
            }

            // Shows the world's price; only the group with a price label displays it.
            setPrice(world.price);
        }
    }

    /**
     * Acts only in the non-common group. With too little MP it shows the buy-MP button and places
     * the price for that layout; otherwise it shows the unlock button, whose menuUnlock leads to
     * unlockWorld while no stage is current.
     */
    public void showMPState(WorldProduct world)
    {
        if(PaymentInform.isTencentGroup())
        {
            if(MegaPointsManager.sharedManager().mp < world.price)
            {

                buyMP.setScale(1);
                buyMP.setVisible(true);

                buyMPItem.setScale(1);
                buyMPItem.setVisible(true);

                priceIcon.setPosition(GetActivity.m_bNormal ? PRICE_X + 20 : PRICE_X, GetActivity.m_bNormal ? PRICE_Y - 66 : PRICE_Y + 20);
                priceLabel.setPosition(220, GetActivity.m_bNormal ? PRICE_Y - 66 : PRICE_Y + 10);
            }
            else
            {
                buyMP.setVisible(false);
                buyMPItem.setVisible(false);

                unlock.setVisible(true);
                unlockItem.setScale(1);
                unlockItem.setVisible(true);
            }
        }
    }


    /**
     * Hides the layer and replaces the whole scene with a new WorldItemSelect built for
     * GetActivity.activity.
     */
    public void back()
    {
        hideLayer();
        Director.sharedDirector().replaceScene(WorldItemSelect.node(GetActivity.activity));
    }
}
