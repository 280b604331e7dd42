/*
 * World picker screen. It shows the player's MP in the corner, a back button, and buttons for the
 * prima and magica worlds that hand the chosen world key to menuDelegate. The magica button is
 * gated by an unlock state read from settings or the global unlock-all flag. Depending on the
 * payment group, a tappable lock starts an SMS payment, a plain lock image is drawn, or no lock is
 * used. A successful payment unlocks all stages through the WorldSelectLayer built at the end of
 * construction.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PaymentInform;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MainMenu;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;

public class WorldItemLayer extends MenuLayer implements Yodo1Config
{
	private final static int HIGHT = 550;
	/**
	 * Set to the most recently built instance; show() acts on it, not necessarily on the object it
	 * is called on.
	 */
	private static WorldItemLayer m_instance;

	private Activity m_owner;
	Sprite m_backSprite;
	Sprite m_mpIconSprite;
	LabelAtlas m_mpLabelSprite;
	/**
	 * Last value given to setMP; the label shows it truncated to an int.
	 */
	float m_displayMP;

	BounceMenuItem m_backItem;
	
	Sprite m_realWorldSprite;
	BounceMenuItem m_realWorldItem;
	
	Sprite m_magicWorldSprite;
	BounceMenuItem m_magicWorldItem;
	
	Sprite m_lockSprite;

	boolean m_isActive = false;

	private boolean m_isUnLocked = false;

	/**
	 * Blocks a second payment request while one is pending; every payment outcome clears it.
	 */
	public boolean isStageUnlockPopUped = false;

	BounceMenuItem m_unlockItem;

	public WorldSelectLayer m_worldLayer;

	public static WorldItemLayer node(Activity owner)
	{
		return new WorldItemLayer(owner);
	}

	protected WorldItemLayer(Activity owner)
	{
		m_instance = this;
		m_owner = owner;

		m_mpIconSprite = Sprite.sprite("Frames/mp-price-symbol.png");
		m_mpIconSprite.setPosition(GetActivity.m_bNormal ? 295 : 340, GetActivity.m_bNormal ? 440 : 770);
		m_mpIconSprite.setVisible(true);
		addChild(m_mpIconSprite, 1000);

		m_mpLabelSprite = LabelAtlas.label("0", "MP_Font.png", GetActivity.m_bNormal ? 16 : 22, GetActivity.m_bNormal ? 16 : 22, '0');
		addChild(m_mpLabelSprite);

		// The label must exist before setMP runs, because setMP positions both it and the icon.
		setMP(MegaPointsManager.sharedManager().mp);

		m_backSprite = Sprite.sprite("Frames/back-button.png");
		m_backSprite.setVisible(true);
		m_backItem = BounceMenuItem.item(m_backSprite, m_backSprite, m_backSprite, this, "back");
		m_backItem.setPosition(60, 750);
		m_backItem.setScale(1.0f);
		m_backItem.setVisible(true);

		m_realWorldSprite = Sprite.sprite("Store/prima_store.png");
		m_realWorldSprite.setVisible(true);
		m_realWorldItem = BounceMenuItem.item(m_realWorldSprite, m_realWorldSprite, m_realWorldSprite, this, "menuRealWorldStage");
		m_realWorldItem.setPosition(240, HIGHT);
		m_realWorldItem.setScale(1.0f);
		m_realWorldItem.setVisible(true);

		boolean isMagicWorldUnlock = SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.worlds.magica_owned");
		if(isMagicWorldUnlock || Yodo1Settings.getIsUnlockAllStages())
		{
			m_isUnLocked =true;
		}
		m_magicWorldSprite = Sprite.sprite("Store/magica_store.png");
		m_magicWorldSprite.setVisible(true);
		m_magicWorldItem = BounceMenuItem.item(m_magicWorldSprite, m_magicWorldSprite, m_magicWorldSprite, this, "menuMagicWorldStage");
		// The magica button sits below the prima button by that sprite's height plus 50; for
		// example, a sprite 200 high puts it at y 550 - 250 = 300. The lock uses the same position
		// so it covers the button.
		m_magicWorldItem.setPosition(240, HIGHT - (m_realWorldSprite.getHeight() + 50));
		m_magicWorldItem.setScale(1.0f);
		m_magicWorldItem.setVisible(true);
		// Outside the Tencent group, the magica button responds only once unlocked.
		if(!PaymentInform.isTencentGroup())
		{
			m_magicWorldItem.setIsEnabled(m_isUnLocked);
		}

		if(!PaymentInform.isTencentGroup())
		{
			// In the common group the lock is a menu item that starts the payment; in other groups
			// it is a plain sprite that cannot be tapped.
			if (PaymentInform.isCommonGroup())
			{
				m_lockSprite = Sprite.sprite("Frames/stage-locked.png");
				m_lockSprite.setVisible(true);
				m_unlockItem = BounceMenuItem.item(m_lockSprite, m_lockSprite, m_lockSprite, this, "menuUnlock");
				m_unlockItem.setPosition(240, HIGHT - (m_realWorldSprite.getHeight() + 50));
				m_unlockItem.setScale(1.0f);
				m_unlockItem.setVisible(!m_isUnLocked);
			}
			else
			{
				m_lockSprite = Sprite.sprite("Frames/stage-locked.png");
				addChild(m_lockSprite, 1000);
				m_lockSprite.setPosition(240, HIGHT - (m_realWorldSprite.getHeight() + 50));
				m_lockSprite.setVisible(!m_isUnLocked);
			}
		}

		Menu m_subMenu = null;
		// m_unlockItem is created only under this same condition, so only here does it join the
		// menu.
		if (PaymentInform.isCommonGroup() && !PaymentInform.isTencentGroup())
		{
			m_subMenu = Menu.menu(m_backItem, m_realWorldItem, m_magicWorldItem, m_unlockItem);
		} else
		{
			m_subMenu = Menu.menu(m_backItem, m_realWorldItem, m_magicWorldItem);
		}
		m_subMenu.setPosition(0, 0);
		addChild(m_subMenu, 100);
		m_subMenu.setVisible(true);
		m_subMenu.setIsTouchEnabled(true);

		m_isActive = true;

		m_worldLayer = new WorldSelectLayer(m_owner);
	}

	/**
	 * Starts the SMS payment that unlocks all stages on the UI thread, unless this is a demo build
	 * or a request is already pending.
	 */
	public void menuUnlock()
	{
		if(!Yodo1Settings.getIsDemoVersion())
		{
			if (!isStageUnlockPopUped)
			{
				m_owner.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Drateno4GameSmsPay.getInstance().startPay(m_owner, "product_stage_allunlock", new Drateno4GameSmsPayListener()
						{
							@Override
							public void onSuccess()
							{
								unLockAllStage();
								isStageUnlockPopUped = false;
							}

							@Override
							public void onFailed()
							{
								isStageUnlockPopUped = false;
							}

							@Override
							public void onCanceled()
							{
								isStageUnlockPopUped = false;
							}
						});
					}
				});

				// Set right after posting, on the calling thread, so taps made before the UI
				// thread runs the payment are ignored.
				isStageUnlockPopUped = true;
			}				
		}		
	}

	/**
	 * Unlocks the stages in the world layer, then hides the lock button and enables magica. It
	 * uses m_unlockItem, which is created only for the common, non-Tencent group.
	 */
	private void unLockAllStage()
	{
		m_worldLayer.unLockAllStage();
		m_unlockItem.setVisible(false);
		m_magicWorldItem.setIsEnabled(true);
	}

	public void tick(float dt)
	{
	}

	public void menuRealWorldStage()
	{
		hideLayer();
		// The choice is reported to menuDelegate, inherited from MenuLayer, as the world's key
		// string.
		menuDelegate.menuWorldSelected("com.getsetgames.megajump.worlds.prima");
	}
	
	public void menuMagicWorldStage()
	{
		hideLayer();
		menuDelegate.menuWorldSelected("com.getsetgames.megajump.worlds.magica");
	}

	public void show()
	{
		m_instance.showLayer();
	}

	@Override
	public void showLayer()
	{
		// Rechecks the unlock-all flag on every show so that an unlock made elsewhere appears
		// here. Like unLockAllStage, this branch uses m_unlockItem.
		if (Yodo1Settings.getIsUnlockAllStages())
		{
			m_isUnLocked = true;
			m_unlockItem.setVisible(m_isUnLocked ? false:true);
			m_magicWorldItem.setIsEnabled(m_isUnLocked);
		}

		super.showLayer();
	}

	/**
	 * Right-aligns the MP number: x is the right edge (310 or 455) minus the label width, and the
	 * icon sits 25 to its left and 10 higher.
	 */
	public void setMP(float mp)
	{
		m_displayMP = mp;

		String mpText = "" + (int) m_displayMP;

		m_mpLabelSprite.setString(mpText);
		int len = mpText.length();
		float newScale = 1.0f;
		// Values of more than 6 digits get 0.8 + 6 / len. Integer division makes 6 / 7 equal 0, so
		// a 7-digit value is drawn at scale 0.8.
		if (len > 6)
		{
			newScale = 0.8f + 6 / len;
		}
		if (GetActivity.m_bNormal)
		{
			float fX = 310 - m_mpLabelSprite.getWidth();
			m_mpLabelSprite.setPosition(fX, 450);
			m_mpLabelSprite.setScale(newScale);
			m_mpIconSprite.setPosition(fX - 25, 460);
			m_mpIconSprite.setVisible(true);
		} else
		{
			float fX = 455 - m_mpLabelSprite.getWidth();
			m_mpLabelSprite.setPosition(fX, 750);
			m_mpLabelSprite.setScale(newScale);
			m_mpIconSprite.setPosition(fX - 25, 760);
			m_mpIconSprite.setVisible(true);
		}

	}

	public void menuStore()
	{
		menuDelegate.menuStore();
	}

	/**
	 * Leaves the world picker by hiding this layer and replacing the scene with a new main menu.
	 */
	public void back()
	{
		hideLayer();
		Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));
	}
}
