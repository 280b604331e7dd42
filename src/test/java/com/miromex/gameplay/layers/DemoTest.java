/*
 * Checks that, without the "drateno.isfirsted" flag, launch treats the run as the demo even when
 * other saved flags say the demo is over or stages are unlocked. Play then goes straight to world
 * select. Tapping the world lock and the stage "unlock all" button makes no payment request.
 */
package com.miromex.gameplay.layers;

import com.miromex.GameHost;
import com.miromex.Yodo1Settings;
import com.miromex.menus.WorldItemSelect;
import com.drateno.sdk.game.Drateno4GameSmsPay;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** A first run is the demo, whatever flags were left saved; in the demo the locks sell nothing. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest
{
	@Test
	public void aFirstRunIsTheDemo()
	{
		// The flags claim a finished demo and unlocked stages, but "drateno.isfirsted" is absent.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.demoversion", false)
				.putBoolean("com.getsetgames.megajump.drateno.isfinishtutorial", true)
				.putBoolean("com.getsetgames.megajump.drateno.isfinishDemo", true)
				.putBoolean("com.getsetgames.megajump.stages.unlockallstage_owned", true).commit();
		GameHost.launch();
		assertTrue(Yodo1Settings.getIsDemoVersion());
		// Launch has reset the demo and tutorial flags despite the saved values.
		assertFalse(Yodo1Settings.getIsFinishTutorial());

		// Play opens the worlds, not the activation; the locks of Magica and of stage 2 ask for no payment.
		GameHost.tap((MenuItem) GameHost.field(GameHost.mainMenuLayer(), "playItem"));
		assertTrue(GameHost.scene() instanceof WorldItemSelect);
		WorldItemLayer worlds = GameHost.field(GameHost.scene(), "m_worldItemLayer");
		MenuItem magicaLock = GameHost.field(worlds, "m_unlockItem");
		assertTrue(magicaLock.isVisible());
		// Tapping the visible lock must not ask for payment; the final null check covers every tap
		// in the test.
		GameHost.tap(magicaLock);
		GameHost.tap((MenuItem) GameHost.field(worlds, "m_realWorldItem"));
		StageSelectLayer stages = GameHost.field(GameHost.scene(), "stageSelectLayer");
		// The right arrow moves to the page holding the unlock-all button.
		GameHost.tap((MenuItem) GameHost.field(stages, "rightArrowItem"));
		GameHost.tap((MenuItem) GameHost.field(stages, "m_unlockAllItem"));
		// No payment was requested at any point in the test.
		assertNull(Drateno4GameSmsPay.lastProductKey());
	}
}
