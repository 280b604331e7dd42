/*
 * Pools spike blocks whose image comes either from a theme chosen by nType (0 to 3) or from a
 * texture name passed to setType. plistLoaded decides which source is used. initWithGameLayer sets
 * it back to theme mode and setType switches it on, so setType must be called after
 * initWithGameLayer. getRect returns the texture rect of the chosen image.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.types.CCRect;

public class CMSpikeBlock extends CollectableManager
{
		public AtlasSprite spriteForest;
		public AtlasSprite spriteSky;
		public AtlasSprite spriteSpace;
		public AtlasSprite spriteStone;
		
		AtlasSprite sprite;
		public int nType = 0;
		
		// ------------------- Constructor -------------------
		public CMSpikeBlock() 
		{
		}
		
		// ------------------- getNextCollectable -------------------
		public Collectable getNextCollectable()
		{	
			// In theme mode the frame name is chosen on each call from nType. A value outside 0..3
			// leaves colFrame unchanged, and right after initWithGameLayer that value is the empty
			// string.
			if(!plistLoaded)
			{
				switch(nType)
				{
				case 0:
					colFrame = colFrameForest;				
					break;
					
				case 1:
					colFrame = colFrameSky;				
					break;
					
				case 2:
					colFrame = colFrameSpace;				
					break;
					
				case 3:
					colFrame = colFrameStone;												
					break;
				}
			}
			
			Collectable col;
			if( queue.size() > 0 )
			{
				col = queue.pop();
			}
			else
			{
				col = new SpikeBlock();
				created.add(col);
			}
			
			col.initWithCollectableManager(this, gameLayer, colFrame);
			
			col.enableCollectable();
			
			gameLayer.addCollectable(col);
			
			return col;
		}

		
		// ------------------- initWithGameLayer -------------------
		public void initWithGameLayer( GameLayer pGameLayer)
		{
			super.initWithGameLayer(pGameLayer);
			
			colClass = SpikeBlock.class;
			colFrame = "";
					
			nCreateCount = 25;
			
			plistLoaded = false;
		}
		
		/**
		 * Loads the four theme sprites before the base setup runs. In theme mode, calling getRect
		 * before this would dereference null sprites.
		 */
		public void initCollectables()
		{
			if(!plistLoaded)
			{			
				spriteForest =  AtlasLoader.getImage(colFrameForest);
				spriteSky    =  AtlasLoader.getImage(colFrameSky);
				spriteSpace  =  AtlasLoader.getImage(colFrameSpace);
				spriteStone  =  AtlasLoader.getImage(colFrameStone);
			}			
			super.initCollectables();
		}	
		
		
		/**
		 * These are instance initialisers, so the names are set at construction even though they
		 * sit below the methods that use them.
		 */
		String colFrameForest = "block-spike-forest.png";
		String colFrameSky    = "block-spike-sky.png";
		String colFrameSpace  = "block-spike-space01.png";
		String colFrameStone  = "block-spike-stone.png";
		
		public CCRect getRect()
		{				
			if(!plistLoaded)
			{
				switch(nType)
				{
				case 0:
					return spriteForest.getTextureRect();
					
				case 1:
					return spriteSky.getTextureRect();
					
				case 2:
					return spriteSpace.getTextureRect();
					
				case 3:
					return spriteStone.getTextureRect();
				}
				// Reached only when nType is outside 0..3.
				return null;
			}
			else
			{
				return sprite.getTextureRect();
			}
		}
		
		private boolean plistLoaded = false;
		public void setType( String texture )
		{
			plistLoaded = true;
			
			colFrame = texture;
			
			// An unknown texture falls back to a default spike image, but colFrame keeps the
			// requested name.
			sprite = AtlasLoader.getImage( texture );
			if (sprite == null)
			{
				sprite = AtlasLoader.getImage( "block-spike-bg2-s1.png" );
			}
			
		}
}
