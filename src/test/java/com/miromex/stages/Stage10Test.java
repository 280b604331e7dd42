package com.miromex.stages;

import com.miromex.GameHost;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUFallFaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

/**
 * Stage 10, owned (stage select opens on it), is built and played through GameLayer; its enemies, bad items and
 * blocks act on the player, and each enemy runs its own animation.
 */
@RunWith(RobolectricTestRunner.class)
public class Stage10Test
{
	@Test
	public void playStage10()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true).putBoolean("howto", true)
				.putBoolean("com.getsetgames.megajump.stage.10_owned", true).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.frames(4);
		Player player = game.gameLayer.player;
		assertEquals(10, game.bgLayer.curLevelPlaying());
		assertTrue(game.gameLayer.getCurrentStage() instanceof Stage10);
		assertTrue(game.isGameStarted);
		assertTrue(player.getPositionY() > 500);
		GameHost.clearPowerup(game);

		// Met on a slow rise (a fast one makes the player invincible): the ball and chain weighs him down; an
		// enemy or a spike block stops him and takes the powerup.
		meet(player, game.gameLayer.ballAndChainMgr());
		assertTrue(game.curPowerup instanceof PUFallFaster);
		meet(player, game.gameLayer.enemyStationaryMgr());
		assertNull(game.curPowerup);
		meet(player, game.gameLayer.ballAndChainMgr());
		assertTrue(game.curPowerup instanceof PUFallFaster);
		meet(player, game.gameLayer.spikeBlockMgr());
		assertNull(game.curPowerup);
		assertFalse(game.isGameOver);
	}

	@Test
	public void eachEnemyRunsItsOwnAnimation()
	{
		// Past the demo, so that no tutorial stops the run.
		GameHost.paidPlayer().putBoolean("com.getsetgames.megajump.stage.10_owned", true).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.frames(4);
		assertTrue(game.gameLayer.getCurrentStage() instanceof Stage10);

		// Two enemies of each kind, far above the player, on both sides.
		game.gameLayer.removeAllCollectables();
		List<Collectable> enemies = new ArrayList<>();
		CollectableManager[] managers = { game.gameLayer.enemyVerticalMgr(), game.gameLayer.enemyHorizontalMgr(), game.gameLayer.enemyStationaryMgr() };
		for (CollectableManager mgr : managers)
			for (int x = 100; x < 480; x += 280)
			{
				Collectable enemy = mgr.getNextCollectable();
				enemy.sprite.setPosition(x, game.gameLayer.player.getPositionY() + 3000);
				enemies.add(enemy);
			}
		List<Set<String>> frames = new ArrayList<>();
		for (Collectable enemy : enemies)
			frames.add(new HashSet<>());
		for (int i = 0; i < 10; i++)
		{
			GameHost.frames(0.1f);
			for (int e = 0; e < enemies.size(); e++)
				frames.get(e).add(enemies.get(e).sprite.getTextureRect().origin.x + " " + enemies.get(e).sprite.getTextureRect().origin.y);
		}
		for (int e = 0; e < enemies.size(); e++)
			assertTrue(enemies.get(e).getClass().getSimpleName() + " " + e % 2 + " stands still", frames.get(e).size() > 1);
		// Taken off and fetched again, they come back from the managers' queues; each manager tracks every enemy once.
		game.gameLayer.removeAllCollectables();
		for (CollectableManager mgr : managers)
		{
			mgr.getNextCollectable();
			List<Collectable> created = GameHost.field(mgr, "created");
			assertEquals(mgr.getClass().getSimpleName(), new HashSet<>(created).size(), created.size());
		}
	}

	/**
	 * Clears the stage's own collectables (placed at random, they could be met too), puts a collectable of the
	 * manager's kind just above the slowly rising player and lets a frame run.
	 */
	static void meet(Player player, CollectableManager mgr)
	{
		((GameLayer) GameHost.field(player, "gameLayer")).removeAllCollectables();
		player.velocity.y = 300;
		mgr.getNextCollectable().sprite.setPosition(player.getPositionX(), player.getPositionY() + 30);
		GameHost.frames(0.1f);
	}
}
