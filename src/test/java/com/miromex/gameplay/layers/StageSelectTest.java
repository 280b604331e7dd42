/*
 * Walks a player whose saved state is outside the demo through world select and the stage
 * carousel, reading private fields through GameHost to check item visibility and the current
 * StageProduct. The test reads the last product key asked of Drateno4GameSmsPay and sets its
 * answer with setAnswerPaid, so a refused purchase is seen to leave everything locked, then a paid
 * one to unlock every stage in both worlds. The carousel holds stages 1 to 20 and wraps at both
 * ends.
 */
package com.miromex.gameplay.layers;

import com.miromex.GameHost;
import com.miromex.menus.MainMenu;
import com.miromex.menus.StageSelect;
import com.miromex.menus.WorldItemSelect;
import com.miromex.store.products.StageProduct;
import com.drateno.sdk.game.Drateno4GameSmsPay;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Play -> world select -> stage select, outside the demo (a paid player's saved state). */
@RunWith(RobolectricTestRunner.class)
public class StageSelectTest
{
	@Test
	public void chooseAWorldAndAStage()
	{
		// Both flags are committed before launch; demoversion set to false puts the player outside
		// the demo.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true)
				.putBoolean("com.getsetgames.megajump.demoversion", false).commit();
		GameHost.launch();
		MainMenuLayer menu = GameHost.mainMenuLayer();
		// The promotion layer is skipped first so that the Play item takes the tap.
		GameHost.tap((MenuItem) GameHost.field(GameHost.field(menu, "m_promotionLayer"), "m_skipItem"));
		GameHost.tap((MenuItem) GameHost.field(menu, "playItem"));

		// The worlds: Magica is locked (its lock covers it) until owned.
		WorldItemLayer worlds = GameHost.field(GameHost.scene(), "m_worldItemLayer");
		MenuItem magica = GameHost.field(worlds, "m_magicWorldItem"), worldLock = GameHost.field(worlds, "m_unlockItem");
		assertFalse((Boolean) GameHost.field(magica, "isEnabled_"));
		assertTrue(worldLock.isVisible());
		// Tapping the locked world only asks for the all-unlock product; with no paid answer set,
		// the scene stays on world select and the lock stays shown.
		GameHost.tap(magica);
		assertEquals("product_stage_allunlock", Drateno4GameSmsPay.lastProductKey());
		assertTrue(GameHost.scene() instanceof WorldItemSelect);
		assertTrue(worldLock.isVisible());

		// Prima's stages: the carousel pages right and left (wrapping); locked stages show the lock.
		GameHost.tap((MenuItem) GameHost.field(worlds, "m_realWorldItem"));
		assertTrue(GameHost.scene() instanceof StageSelect);
		StageSelectLayer stages = GameHost.field(GameHost.scene(), "stageSelectLayer");
		MenuItem play = GameHost.field(stages, "playItem"), lock = GameHost.field(stages, "m_unlockAllItem");
		assertEquals("com.getsetgames.megajump.stage.1", current(stages).productID);
		assertTrue(play.isVisible() && !lock.isVisible());
		// One step right from stage 1 shows stage 2, which is locked, so the lock item replaces
		// Play.
		GameHost.tap((MenuItem) GameHost.field(stages, "rightArrowItem"));
		assertEquals("com.getsetgames.megajump.stage.2", current(stages).productID);
		assertTrue(lock.isVisible() && !play.isVisible());
		// Two steps left from stage 2 go to stage 1 and then wrap round to stage 20.
		GameHost.tap((MenuItem) GameHost.field(stages, "leftArrowItem"));
		GameHost.tap((MenuItem) GameHost.field(stages, "leftArrowItem"));
		assertEquals("com.getsetgames.megajump.stage.20", current(stages).productID);
		assertTrue(lock.isVisible() && !play.isVisible());

		// Paid, the stage's lock unlocks every stage; back on the worlds Magica is open.
		Drateno4GameSmsPay.setAnswerPaid(true);
		// With a paid answer set, tapping the stage's lock completes the purchase, and Play
		// returns on the same page.
		GameHost.tap(lock);
		assertTrue(play.isVisible() && !lock.isVisible());
		GameHost.tap((MenuItem) GameHost.field(stages, "m_backItem"));
		// The world layer is looked up again on the scene shown after back, and its lock must now
		// be hidden.
		worlds = GameHost.field(GameHost.scene(), "m_worldItemLayer");
		assertFalse(((MenuItem) GameHost.field(worlds, "m_unlockItem")).isVisible());
		GameHost.tap((MenuItem) GameHost.field(worlds, "m_magicWorldItem"));
		stages = GameHost.field(GameHost.scene(), "stageSelectLayer");
		// It opens on the highest stage owned; every stage now plays.
		assertEquals("com.getsetgames.megajump.magica.stage.20", current(stages).productID);
		// One step right from stage 20 wraps round to stage 1, which also plays now.
		GameHost.tap((MenuItem) GameHost.field(stages, "rightArrowItem"));
		assertEquals("com.getsetgames.megajump.magica.stage.1", current(stages).productID);
		assertTrue(((MenuItem) GameHost.field(stages, "playItem")).isVisible());

		// Two backs: stage select to world select, then world select to the main menu.
		GameHost.tap((MenuItem) GameHost.field(stages, "m_backItem"));
		GameHost.tap((MenuItem) GameHost.field(GameHost.field(GameHost.scene(), "m_worldItemLayer"), "m_backItem"));
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	private static StageProduct current(StageSelectLayer stages)
	{
		// curStage is the product the carousel shows at this moment.
		return GameHost.field(stages, "curStage");
	}
}
