/*
 * Scrolls the stacked stage backgrounds and works out which stage the player has reached from the
 * layer's vertical position. resetLayer sets the starting stage, placement base and atlas, then
 * loads backgrounds on the GL thread. updateBackground, called as the layer moves, detects stage
 * changes, saves progress and asks the Game to load the next stage. loadNextAtlas adds three
 * backgrounds per atlas, counting atlases down from 10 and wrapping back to the top with a shifted
 * base. setGame must be called first, because these paths call into game.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.tools.AchievementManager;

import java.util.ArrayList;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.types.CCPoint;

public class BackgroundLayer extends Layer
{
	int originLevel;
	int curLevelPlaying;
	int curLevelPlayingIndex;
	int curLevelDisplaying;
	int curLevelDisplayingIndex;
	int realLevelPlaying;
	int realLevelPlayingIndex;
	float bgScale;
	
	int nStartingLevel = 0;
	
	int currentBGAtlas, minBGAtlas, maxBGAtlas, maxActualLevels, bgPerAtlas, bgCount;
	int bgBase, bgHeightPerAtlas;
	ArrayList<Sprite> backgrounds;
	ArrayList<String> bgFrames;
	float bgHeight;
	int screenHeight;
	
	boolean infiniteAchievementUnlocked;
	
	Activity	m_Owner;
	static boolean bDrawBackgroundStuff = true;
	
	public BackgroundLayer(Activity owner)
	{
		m_Owner = owner;
		bgScale = 1.0f/80.0f;
		curLevelPlaying = 1;
		curLevelPlayingIndex = curLevelPlaying - 1;
		curLevelDisplaying = curLevelPlaying;
		curLevelDisplayingIndex = curLevelDisplaying - 1;
		realLevelPlaying = curLevelPlaying;
		realLevelPlayingIndex = curLevelPlayingIndex;
		backgrounds = new ArrayList<Sprite>();
		bgFrames = new ArrayList<String>();
		// Background and screen heights depend on the display mode: 512 and 480 in normal mode,
		// 768 and 800 otherwise. Each atlas then spans 1536 or 2304 pixels.
		bgHeight = GetActivity.m_bNormal ? 512 : 768;
		screenHeight = GetActivity.m_bNormal ? 480 : 800;
		minBGAtlas = 1;
		maxBGAtlas = 10;
		maxActualLevels = 20;
		bgPerAtlas = 3;
		bgHeightPerAtlas = (int)(bgHeight*bgPerAtlas);
	}
	
	/**
	 * Stages 11 and up reuse the atlases of stages 1 to 10. For example, stage 3 gives atlas 8 and
	 * a base of -3072 in normal mode. Stage 12 gives atlas 9 and a base of -1536.
	 */
	public void resetLayer()
	{
		if(bDrawBackgroundStuff)
		{
		
		if (PlayerSettings.sharedInstance().selectedStage <= 0)
		{
			PlayerSettings.sharedInstance().selectedStage = 1;
		}
		
		originLevel = PlayerSettings.sharedInstance().selectedStage;
		curLevelPlaying = PlayerSettings.sharedInstance().selectedStage;
		curLevelPlayingIndex = curLevelPlaying - 1;
		curLevelDisplaying = curLevelPlaying;
		curLevelDisplayingIndex = curLevelDisplaying - 1;
		realLevelPlaying = curLevelPlaying;
		realLevelPlayingIndex = curLevelPlayingIndex;
		bgBase = 0;
		
		int curIndex = curLevelPlaying - 1;
		if(curLevelPlaying > 10)
		{
			currentBGAtlas = (maxBGAtlas - (curLevelPlaying - 11));
			bgBase = -(int)((curIndex - 10)*bgHeight*3);
		}
		else
		{
			currentBGAtlas = (maxBGAtlas - (curLevelPlaying - 1));
			bgBase = -(int)(curIndex*bgHeight*3);
		}
		bgCount = maxBGAtlas*bgPerAtlas;
		// Unloading, loading and the finished notice run together on the GL thread, where textures
		// are created and freed.
		Director.sharedDirector().RunOnGLThread(new Runnable()
		{
			public void run()
			{
				unloadAllBackgrounds();
				loadNextAtlas();
				game.backgroundLoadingFinished();
			}
		});
		}
	}
	
	
	
	public void updateBackground()
	{
		int index = 0;
		
		// Maps the scroll position to an atlas index, with the threshold moved ahead by 1.1
		// background heights. For example, in normal mode with origin stage 1 and the layer at y
		// -1000: (1000 + 563.2) / 1536 ≈ 1.02, which floors to 1, so the player moves to stage 2.
		double fIndex = (-getPositionY() + bgHeight*1.1 + bgHeight*(originLevel - 1)*3)/bgHeightPerAtlas;
		index = (int) Math.floor(fIndex);
		

		// PLAYING LEVEL CHANGE
		if (index > realLevelPlayingIndex)
		{
			realLevelPlayingIndex = index;
			realLevelPlaying = realLevelPlayingIndex + 1;
			curLevelPlaying = realLevelPlaying;
			curLevelPlayingIndex = realLevelPlayingIndex;
			// The playing stage is capped at 21, and the displayed stage wraps every 10, so
			// playing stage 13 displays as 3.
			if (curLevelPlayingIndex > maxActualLevels)
			{
				curLevelPlayingIndex = maxActualLevels;
				curLevelPlaying = maxActualLevels + 1;
			}
			
			
			curLevelDisplaying = curLevelPlaying;
			curLevelDisplayingIndex = curLevelDisplaying - 1;
			while (curLevelDisplayingIndex >= maxBGAtlas)
			{
				curLevelDisplayingIndex -= maxBGAtlas;
				curLevelDisplaying -= maxBGAtlas;
			}
			
			Log.i("BackgroundLayer", "curLevel: " + curLevelPlaying + "\nindex: " + index + "\nmaxBGAtlas: " + maxBGAtlas + "\ncurrentBGAtlas: " + currentBGAtlas);

			
			String keyString = PlayerSettings.sharedInstance().getSelectedWorld().getStageUnlockKey() + realLevelPlaying + "_owned";
			boolean nextLevelUnlocked = SettingsManager.sharedSettingsManager().getBoolean(keyString);
			
			// Only stages up to 20 update the selected stage and get marked as owned. The flag
			// passed on still holds the value read before the marking, and later stages always
			// count as unlocked.
			if (realLevelPlaying <= maxActualLevels)
			{
				PlayerSettings.sharedInstance().selectedStage = realLevelPlaying;
				if (!nextLevelUnlocked)
				{
					SettingsManager.sharedSettingsManager().setValue(keyString, true);
				}
			}
			else
			{
				nextLevelUnlocked = true;
			}
			
			game.startLoadNextStage(nextLevelUnlocked);
			
		}
		for (int i = 0; i < backgrounds.size(); i++)
		{
			Sprite sprite = backgrounds.get(i);
			
			pos.set(sprite.position_);
			myPos.set(position_);
			float height = sprite.contentSize_.height*sprite.getScaleY()/2;
			float topY = pos.y + (height) + myPos.y;
			float bottomY = pos.y - (height) + myPos.y;

			sprite.setVisible(true);
			if (topY < 0 || bottomY > screenHeight)
			{
				sprite.setVisible(true);
			}
			
		}
	}
	
	/**
	 * These scratch points are reused for every sprite on every call instead of being allocated
	 * each time.
	 */
	CCPoint pos = CCPoint.zero();
	CCPoint myPos = CCPoint.zero();
	
	void loadNextAtlas()
	{

		Log.w("BackgroundLayer", "loadNextAtlas starting");
		unloadOldAtlas();
		if(currentBGAtlas <= maxBGAtlas)
		{
			if(currentBGAtlas < 0)
			{
				currentBGAtlas *= -1;
			}
			
			// After a wrap, older sprites with a z-order below the new range are raised so they
			// still draw above the new ones. For example, atlas 1 sprites at z 1 to 3 become 31 to
			// 33 when atlas 10 adds z 28 to 30.
			int highestBG = currentBGAtlas*bgPerAtlas;
			for(Sprite sprite : backgrounds)
			{
				if(sprite.getZOrder() < highestBG)
					sprite.setZOrder(sprite.getZOrder() + highestBG);
			}
			String prefix = PlayerSettings.sharedInstance().getSelectedWorld().getBackgroundPrefix();
			for(int i = highestBG; i > highestBG - bgPerAtlas; i--)
			{
				// Places each background one height above the previous, minus one pixel per step,
				// so neighbours overlap. For example, atlas 10 in normal mode with base 0 gives z
				// 30 at y 256 and z 29 at y 767.
				int count = bgCount - i;
				String bgName = "Backgrounds/" + prefix + "background_" + i + "_" + i + ".jpg";
				bgFrames.add(bgName);
				Sprite bg = null;
				
				try
				{
					Log.i("BackgroundLayer", "Not broken yet!");
					bg = Sprite.sprite(bgName);
					
				}
				catch (Exception e)
				{
					Log.i("BackgroundLayer", "It broke!");
					bgFrames.remove(bgName);
					bg = Sprite.sprite("background-pixel.png");
					bgFrames.add("background-pixel.png");
				}
				finally
				{
					addChild(bg, i);
					bg.setPosition(16, bgHeight/2 + count*bgHeight + bgBase - count + (GetActivity.m_bNormal ? 0 : -128));
					backgrounds.add(bg);
					
					Log.w("BackgroundLayer", "count: " + count);
					Log.w("BackgroundLayer", "bg height: " + bgHeight);
					Log.w("BackgroundLayer", "bg position: " + bg.getPosition());

				}
			}
			
			if(infiniteAchievementUnlocked)
			{
				AchievementManager.getInstance().unlock(30);
				infiniteAchievementUnlocked = false;
			}
		}
		currentBGAtlas--;
		Log.w("BackgroundLayer", "currentBGAtlas: " + currentBGAtlas);

		// Past atlas 1, the counter wraps back to 10, and the base moves up by the full
		// 30-background span less 32 (15328 in normal mode). The flag set here unlocks the
		// achievement on the next load that adds backgrounds.
		if(currentBGAtlas < minBGAtlas)
		{
			bgBase += ((bgHeight*bgPerAtlas*maxBGAtlas) - 32);
			Log.w("BackgroundLayer", "bgBase: " + bgBase);
			Log.w("BackgroundLayer", "maxBGAtlas: " + maxBGAtlas);

			currentBGAtlas += maxBGAtlas;
			Log.w("BackgroundLayer", "currentBGAtlas: " + currentBGAtlas);
			infiniteAchievementUnlocked = true;
		}
		
		if (game.decoLayer1 == null)
			game.decoLayerPlist.loadAndUnloadParallaxForStage(curLevelPlayingIndex);
	}
	
	public void loadNextStage()
	{
		loadNextAtlas();
		game.finishLoadingStage();
	}
	
	/**
	 * Frees the oldest sprites and their textures until two remain, so the last two backgrounds
	 * stay loaded while the next atlas is added. The name list is trimmed in step with the sprite
	 * list.
	 */
	void unloadOldAtlas()
	{
		while(backgrounds.size() > 2)
		{
			Sprite bg = backgrounds.get(0);
			backgrounds.remove(0);
			removeChild(bg, true);
			bgFrames.remove(0);
			TextureManager.sharedTextureManager().removeTexture(bg.getTexture());
			bg.setTexture(null);
		}
	}
	
	/**
	 * Clears every background sprite, its name and its texture.
	 */
	void unloadAllBackgrounds()
	{
		while(backgrounds.size() > 0)
		{
			Sprite bg = backgrounds.get(0);
			backgrounds.remove(0);
			removeChild(bg, true);
			bgFrames.remove(0);
			TextureManager.sharedTextureManager().removeTexture(bg.getTexture());
			bg.setTexture(null);
		}
	}
	
	public int curLevelPlaying()
	{
		return curLevelPlaying;
	}
	
	public int curLevelDisplaying()
	{
		return curLevelDisplaying;
	}
	
	public int curLevelPlayingIndex()
	{
		return curLevelPlayingIndex;
	}
	
	public int curLevelDisplayingIndex()
	{
		return curLevelDisplayingIndex;
	}
	
	public int realLevelPlaying()
	{
		return realLevelPlaying;
	}
	
	public int realLevelPlayingIndex()
	{
		return realLevelPlayingIndex;
	}
	
	public float GetBGScale()
	{
		return bgScale;
	}
	
	/**
	 * Must be set before resetLayer, updateBackground or loadNextStage, which all call it.
	 */
	Game game;
	public void setGame(Game game)
	{
		this.game = game;
	}
	
}
