/*
 * Drives a real stage in 0.1 s steps with step(), which keeps the player in the air and disables
 * anything that would end or replace a powerup, and collect(), which places a manager's next
 * collectable on the player. The main test runs one Kind per powerup through pickup, HUD icon,
 * player effect flag, particle systems, duration and warning time, all measured with Game.now in
 * milliseconds. The other tests cover shield score multipliers, which powerup wins while a balloon
 * or fireball carries the player, and a pause holding the powerup. Every test calls startStage()
 * first, which sets the game and player fields the helpers use.
 */
package com.miromex.powerups;

import com.miromex.GameHost;
import com.miromex.collectable.BadCollectable;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.collectable.Enemy;
import com.miromex.collectable.SpikeBlock;
import com.miromex.collectable.powerups.*;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.particlesystem.ParticleSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import static com.miromex.GameHost.field;
import static org.junit.Assert.*;

/**
 * A powerup collected in play takes effect, shows on the HUD, warns before it ends and ends; the particle
 * systems Player runs for it become active while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerupsTest
{
	/**
	 * Set by startStage() and read by collect() and step(); null until then.
	 */
	private Game game;
	private Player player;

	/** A powerup as the stage places it, what it turns on in the player and the particle systems it runs. */
	private record Kind(CollectableManager mgr, Class<?> pu, float seconds, String icon, String effect, boolean chain,
			String... particles) {}

	@Test
	public void eachPowerupTakesEffectShowsWarnsAndEnds()
	{
		startStage();
		// Per entry: the manager placing the pickup (null spends a save star), the powerup class,
		// the expected length in seconds, the HUD icon's name part, the Player boolean that shows
		// the effect, whether step() takes a coin every step, and the Player particle systems that
		// must each become active.
		Kind[] kinds = {
			new Kind(new CMShield(), PUShield.class, 10, "shield-regular", "shieldEnabled", false),
			new Kind(new CMShieldTurbo(), PUShieldTurbo.class, 15, "shield-turbo", "shieldTurboEnabled", false),
			new Kind(new CMShieldSuper(), PUShieldSuper.class, 20, "shield-super", "shieldSuperEnabled", false),
			new Kind(new CMShieldMega(), PUShieldMega.class, 30, "shield-mega", "shieldMegaEnabled", false),
			new Kind(new CMMagnet(), PUMagnet.class, 10, "magnet-regular", "magnetEnabled", false),
			new Kind(new CMMagnetTurbo(), PUMagnetTurbo.class, 10, "magnet-turbo", "magnetTurboEnabled", false),
			new Kind(new CMMagnetSuper(), PUMagnetSuper.class, 10, "magnet-super", "magnetSuperEnabled", false),
			new Kind(new CMMagnetMega(), PUMagnetMega.class, 10, "magnet-mega", "magnetMegaEnabled", false),
			new Kind(new CMUmbrella(), PUUmbrella.class, 10, "umbrella-regular", "umbrellaRegularEnabled", false),
			new Kind(new CMUmbrellaTurbo(), PUUmbrellaTurbo.class, 15, "umbrella-turbo", "umbrellaTurboEnabled", false, "umbrellaTrail"),
			new Kind(new CMUmbrellaSuper(), PUUmbrellaSuper.class, 15, "umbrella-super", "umbrellaSuperEnabled", false, "umbrellaTrail"),
			new Kind(new CMUmbrellaMega(), PUUmbrellaMega.class, 15, "umbrella-mega", "umbrellaMegaEnabled", false, "umbrellaTrail"),
			new Kind(new CMBalloon(), PUBalloon.class, 10, "balloon-regular", "balloonEnabled", false, "balloonTrail"),
			new Kind(new CMBalloonTurbo(), PUBalloonTurbo.class, 10, "balloon-turbo", "balloonLargeEnabled", false, "balloonTrail"),
			new Kind(new CMBalloonSuper(), PUBalloonSuper.class, 10, "balloon-super", "balloonLargeEnabled", false, "balloonTrail"),
			new Kind(new CMBalloonMega(), PUBalloonMega.class, 10, "balloon-mega", "balloonLargeEnabled", false, "balloonTrail"),
			// Boots reach top speed, and light their trail, on chains of coins taken while rising.
			new Kind(new CMJumpBoots(), PUJumpBoots.class, 10, "jumpboots-regular", "jumpBootsRegularEnabled", true),
			new Kind(new CMJumpBootsTurbo(), PUJumpBootsTurbo.class, 10, "jumpboots-turbo", "jumpBootsTurboEnabled", true, "jumpBootsTurboTrail"),
			new Kind(new CMJumpBootsSuper(), PUJumpBootsSuper.class, 10, "jumpboots-super", "jumpBootsSuperEnabled", true, "jumpBootsSuperTrail"),
			new Kind(new CMJumpBootsMega(), PUJumpBootsMega.class, 10, "jumpboots-mega", "jumpBootsMegaEnabled", true, "jumpBootsMegaTrail"),
			new Kind(new CMAntiGravity(), PUAntiGravity.class, 10, "gravboot-regular", "antiGravityRegularEnabled", false, "antiGravTrail"),
			new Kind(new CMAntiGravityTurbo(), PUAntiGravityTurbo.class, 10, "gravboot-turbo", "antiGravityTurboEnabled", false, "antiGravTrail"),
			new Kind(new CMAntiGravitySuper(), PUAntiGravitySuper.class, 10, "gravboot-super", "antiGravitySuperEnabled", false, "antiGravTrail"),
			new Kind(new CMAntiGravityMega(), PUAntiGravityMega.class, 10, "gravboot-mega", "antiGravityMegaEnabled", false, "antiGravTrail"),
			new Kind(new CMLuckyBlastSuper(), PULuckyBlastSuper.class, 3, "luckyblast-super", "luckyBlasting", false),
			new Kind(new CMLuckyBlastMega(), PULuckyBlastMega.class, 5, "luckyblast-mega", "luckyBlasting", false),
			new Kind(new CMFireBallNormal(), PUFireball.class, 5, "fireball", "fireball", false, "fireballSmoke", "fireballFlame"),
			new Kind(new CMFireBallSuper(), PUSuperFireball.class, 5, "fireballsuper", "superFireball", false, "superFireballSmoke", "superFireballFlame"),
			// A save star the player has is spent with the star button.
			new Kind(null, PUSaveStar.class, 2.5f, "savestar", "saveStarEnabled", false, "saveStarSmoke", "saveStarFlame"),
		};
		// Icons are keyed by full frame name, for example "powericon_" + "shield-regular" +
		// ".png".
		Map<String, AtlasSprite> icons = field(game.uiLayer, "puSprites");
		for (Kind k : kinds)
		{
			String name = k.pu.getSimpleName();
			Powerup pu;
			AtlasSprite icon;
			long start, end, warned;
			boolean took, staged;
			ArrayList<String> ran = new ArrayList<>();
			// Between stages the game pauses but the powerup's clock resumes ahead of it; such a run is taken again.
			do
			{
				// The powerup is met on a fall.
				for (int i = 0; i < 150 && player.getVelocity().y > 0; i++)
					step(false);
				// The loop above first waits up to 150 steps (15 s) for the player to stop rising,
				// so the pickup is met on a fall.
				collect(k.mgr);
				pu = game.curPowerup;
				assertTrue(name, k.pu.isInstance(pu));
				icon = icons.get("powericon_" + k.icon + ".png");
				// The HUD's current powerup must be the very same sprite object as the icon in the
				// map.
				assertSame(name, icon, field(game.uiLayer, "curPowerup"));
				assertTrue(name, icon.isVisible());

				// Game.now counts milliseconds, which is why the end check below compares it with
				// seconds * 1000.
				start = Game.now;
				// −1 means no warning seen yet.
				warned = -1;
				took = staged = false;
				ran.clear();
				// At most 400 steps (40 s), longer than the longest 30 s run; the loop stops as
				// soon as the game's current powerup is anything else, including null.
				for (int i = 0; game.curPowerup == pu && i < 400; i++)
				{
					step(k.chain);
					// staged records any pause during the run; if one happened, the do-while
					// repeats the whole run, because its timings aren't used.
					staged |= (Boolean) field(game, "paused");
					// took is OR-ed, so the effect only has to be on at some step, not at the end.
					took |= (Boolean) field(player, k.effect);
					// Each system is added to ran once, so ran.size() equals the expected count
					// only if every listed system was active at some step.
					for (String p : k.particles)
						if (((ParticleSystem) field(player, p)).getActive() && !ran.contains(p)) ran.add(p);
					// The first step where the icon is hidden while the powerup is still current
					// is taken as the start of the warning.
					if (warned < 0 && game.curPowerup == pu && !icon.isVisible()) warned = Game.now;
				}
				end = Game.now;
			}
			while (staged);
			assertTrue(name, took);
			assertEquals(name, k.particles.length, ran.size());
			// The run must last within 200 ms of its length; for the 10 s shield, end − start lies
			// between 9800 and 10200.
			assertEquals(name + " ends", k.seconds * 1000, end - start, 200);
			// The warning must begin 2250 ± 200 ms before the end; for the 2.5 s save star that is
			// about 250 ms after it starts.
			assertEquals(name + " warns", 2250, end - warned, 200);
			assertFalse(name, icon.isVisible());
			assertNull(name, field(game.uiLayer, "curPowerup"));
			// Some effects wind down with an animation (the balloon pops).
			for (int i = 0; i < 10; i++)
				step(false);
			// Ten more steps (1 s) leave time for a wind-down, after which the effect flag must be
			// off.
			assertFalse(name, (Boolean) field(player, k.effect));
		}
		// The lucky blast's lower tiers blast at once and run no powerup: what is about the player turns into stars or
		// bonus coins.
		for (CollectableManager m : new CollectableManager[] {new CMLuckyBlast(), new CMLuckyBlastTurbo()})
		{
			// The coin is put 200 px from where the pickup was met, which the ring reaches a frame later.
			Collectable pickup = collect(m);
			float x = pickup.sprite.getPositionX() + 200, y = pickup.sprite.getPositionY();
			// Moving the next coin to (x, y) gives the blast a known spot where a changed
			// collectable is looked for.
			game.gameLayer.coinMgr.getNextCollectable().sprite.setPosition(x, y);
			assertTrue((Boolean) field(player, "luckyBlasting"));
			// These tiers set the blasting flag but never become the game's current powerup.
			assertNull(game.curPowerup);
			// (A stage load may hold the game a while.)
			boolean turned = false;
			for (int i = 0; i < 50 && !turned; i++)
			{
				step(false);
				// A match is a lucky-blasted collectable within 50 px of (x, y) by summed x and y
				// distance; for example offsets of 30 and 15 give 45 and count.
				turned = game.gameLayer.collectables.stream().anyMatch(c -> c.luckyBlasted
						&& Math.abs(c.sprite.getPositionX() - x) + Math.abs(c.sprite.getPositionY() - y) < 50);
			}
			assertTrue(turned);
			// Up to 50 steps (5 s) for the blast to finish.
			for (int i = 0; i < 50 && (Boolean) field(player, "luckyBlasting"); i++)
				step(false);
			assertFalse((Boolean) field(player, "luckyBlasting"));
		}
	}

	@Test
	public void shieldTiersMultiplyTheScoreUntilTheyEnd()
	{
		startStage();
		CollectableManager[] shields = {new CMShield(), new CMShieldTurbo(), new CMShieldSuper(), new CMShieldMega()};
		String[] badges = {null, "x2", "x5", "x10"};
		// Index t pairs each shield with its badge and multiplier; the regular shield has no badge
		// and multiplies the score by 1.
		int[] times = {1, 2, 5, 10};
		for (int t = 0; t < shields.length; t++)
		{
			// Each tier replaces the one before.
			collect(shields[t]);
			assertEquals(times[t], player.scoreMultiplier);
			// b == badges[t] compares references, so only the current tier's badge may be visible.
			for (String b : badges)
				if (b != null) assertEquals(b, b == badges[t], ((AtlasSprite) field(game.uiLayer, b)).isVisible());
		}
		// No step bound: this runs until the last tier's powerup ends.
		while (game.curPowerup != null)
			step(false);
		assertEquals(1, player.scoreMultiplier);
		// Only x10 is checked, as it was the last badge shown.
		assertFalse(((AtlasSprite) field(game.uiLayer, "x10")).isVisible());
	}

	@Test
	public void aPowerupWaitsWhileABalloonOrFireballCarriesThePlayer()
	{
		startStage();
		collect(new CMBalloon());
		// A shield taken while the small balloon carries the player does not replace it.
		collect(new CMShield());
		assertTrue(game.curPowerup instanceof PUBalloon);
		// A fireball is still taken out of the small balloon, not out of the large one.
		collect(new CMFireBallNormal());
		assertTrue(game.curPowerup instanceof PUFireball);
		// The fireball is left to end before the large balloon is tried.
		while (game.curPowerup != null)
			step(false);
		collect(new CMBalloonTurbo());
		collect(new CMFireBallNormal());
		// The large balloon keeps the fireball out, unlike the small one above.
		assertTrue(game.curPowerup instanceof PUBalloonTurbo);
	}

	@Test
	public void aPausedGameHoldsThePowerup()
	{
		startStage();
		// The large balloon carries the player up past the stage's other powerups.
		collect(new CMBalloonTurbo());
		Powerup balloon = game.curPowerup;
		long start = Game.now;
		// Back pauses the game, which the next assertion checks; the 20 frames after it must leave
		// the same balloon current.
		GameHost.back();
		assertTrue((Boolean) field(game, "paused"));
		GameHost.frames(20);
		assertSame(balloon, game.curPowerup);
		GameHost.tap(field(game.pauseMenuLayer, "resumeItem"));
		// Small increments let the end be found within one 0.1 s step.
		while (game.curPowerup == balloon)
			GameHost.frames(0.1f);
		// Compared with the 10 s listed for the large balloon in the table above, within 200 ms.
		assertEquals(10000, Game.now - start, 200);
	}

	/** A paid player's game with two save stars: the main menu's Play, the first world, the stage's Play, a jump. */
	private void startStage()
	{
		// Two save stars, so the PUSaveStar entry has one to spend.
		GameHost.paidPlayer().putInt("savestars", 2).commit();
		GameHost.launch();
		game = GameHost.playStage();
		player = game.gameLayer.player;
		// The get-set-go countdown, then the first jump.
		for (int i = 0; i < 50 && player.getPositionY() == player.getFloor(); i++)
			GameHost.frames(0.1f);
		// The loop above allows up to 50 steps (5 s) for the countdown; after it the player must
		// have left the floor.
		assertTrue(player.getPositionY() > player.getFloor());
	}

	/**
	 * Puts the manager's next collectable on the player, as a stage pattern places one, and lets the game collect
	 * it (returned); with no manager, the star button's action spends a save star.
	 */
	private Collectable collect(CollectableManager mgr)
	{
		// Stays null when a save star is spent, so that case returns null.
		Collectable c = null;
		// One step, then more while the game is paused, so the pickup is never placed during a
		// pause between stages.
		step(false);
		while ((Boolean) field(game, "paused"))
			step(false);
		if (mgr == null)
			game.uiLayer.triggerStarBoost();
		else
		{
			// The manager is bound to this stage's layer before it hands out its next collectable.
			mgr.initWithGameLayer(game.gameLayer);
			c = mgr.getNextCollectable();
			c.sprite.setPosition(player.getPositionX(), player.getPositionY());
		}
		// The pickup is placed on the player, so this frame lets the game collect it before
		// returning.
		GameHost.frames(0.1f);
		return c;
	}

	/**
	 * 0.1 s of play in which the player steers clear of the stage's own powerups and of what takes a powerup (bad
	 * items, enemies, spike blocks), and keeps in the air on a coin when falling, or takes a coin every step (a chain).
	 */
	private void step(boolean chain)
	{
		// Iterating a copy means the loop is not disturbed if disabling changes the collectables
		// list.
		for (Collectable c : new ArrayList<>(game.gameLayer.collectables))
			if (c instanceof PowerupCollectable || c instanceof BadCollectable || c instanceof Enemy || c instanceof SpikeBlock)
				c.disableCollectable();
		// A coin is placed on the player when the vertical velocity falls below −300, or at every
		// step when chain is set, whether rising or not.
		if (chain || player.getVelocity().y < -300)
		{
			Collectable coin = game.gameLayer.coinMgr.getNextCollectable();
			coin.sprite.setPosition(player.getPositionX(), player.getPositionY());
		}
		GameHost.frames(0.1f);
	}
}
