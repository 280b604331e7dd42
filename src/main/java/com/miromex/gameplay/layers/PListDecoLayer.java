/*
 * Reads the decoration templates for the selected world from its parallax plist and groups them by
 * tile number. As the layer scrolls down, tick spawns copies of randomly chosen templates and
 * culls those that have scrolled below the screen. loadAndUnloadParallaxForStage keeps only the
 * atlases of the current and previous stage loaded. initDecoLayer must fill decoDefs before tick
 * or the stage loader can find anything, and resetLayer restarts spawning from zero.
 */
package com.miromex.gameplay.layers;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Decoration;
import com.miromex.tools.PListLoader;
import com.miromex.tools.SingleDictionary;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.types.CCPoint;

public class PListDecoLayer extends Layer {
	/**
	 * Maps each tile number, and that number plus 10, to one shared list of templates. Lookups
	 * take the stage or playing index modulo 20.
	 */
	Hashtable<Integer, Vector<Decoration>> decoDefs;
	
	Game game;
	
	/**
	 * nextDecoPosY is the scroll distance, the negated layer y, that tick must pass before it
	 * spawns another decoration.
	 */
	float decoLayer1Scale, nextDecoPosY;
	
	public boolean drawStuff = true;
	
	/**
	 * newDecorations holds spawned decorations that are still checked each tick. Culled ones are
	 * moved to newDecorationsCulled.
	 */
	Vector<Decoration> newDecorations, newDecorationsCulled;
	Decoration grass;
	
	public static PListDecoLayer node(Game game) {
		return new PListDecoLayer(game);
	}
	
	PListDecoLayer(Game game) {
		this.game = game;
		newDecorations = new Vector<Decoration>(50);
		newDecorationsCulled = new Vector<Decoration>(50);
		decoDefs = new Hashtable<Integer, Vector<Decoration>>(10);
	}
	
	public void resetLayer() {
		decoLayer1Scale = 0.125f;
		// With the threshold at zero, the first tick after the layer moves below y 0 spawns a
		// decoration at once.
		nextDecoPosY = 0;
		
		if (game.bgLayer.curLevelPlayingIndex() == 0 && grass != null && grass.sprite != null)
			grass.sprite.setVisible(true);
		
		newDecorationsCulled.clear();
		newDecorations.clear();
	}
	
	public void setGame(Game newGame) {
		this.game = newGame;
	}
	
	public void initDecoLayer() {
		// For example, a stage prefix "a-" yields "Patterns/a-parallax.plist".
		String path = "Patterns/" + PlayerSettings.sharedInstance().getSelectedWorld().getStagePrefix() + "parallax.plist";
		SingleDictionary<Object> defs = null;
		
		try {
			defs = PListLoader.ReadPList(GetActivity.activity.getResources().getAssets().open(path));
		} catch(IOException e) {
			// On a read failure defs stays null and no templates load, so later lookups in tick
			// return null.
			e.printStackTrace();
		}
		
		if (defs != null) {
			for(int i  = 0; i < defs.Size(); i ++) {
				
				SingleDictionary<Object> batch = (SingleDictionary<Object>) defs.ObjectWithID(i);
				Integer tileNumber = (Integer) batch.ObjectWithKey("tile-number");
				SingleDictionary<Object> decos = (SingleDictionary<Object>) batch.ObjectWithKey("decorations");				
				
				Vector<Decoration> arr = new Vector<Decoration>(10);
				
				// Both keys share the same list object, so tile-number 3 fills the entries for
				// keys 3 and 13.
				decoDefs.put(tileNumber, arr);
				decoDefs.put(tileNumber + 10, arr);
				
				for(int j = 0; j < decos.Size(); j ++) {
					SingleDictionary<Object> deco = (SingleDictionary<Object>) decos.ObjectWithID(j);
					
					String atlas = "Patterns/" + deco.ObjectWithKey("atlas");
					
					//remove .plist path extension
					int index =  atlas.lastIndexOf(".plist");
					if (index >= 0) {
						atlas = atlas.substring(0, index);
					}
					
					String sprite = (String)deco.ObjectWithKey("sprite");
					// These flags must be stored as Boolean values, because a null would fail when
					// unboxed.
					boolean additive = (Boolean)deco.ObjectWithKey("additive");
					boolean randomEdge = (Boolean)deco.ObjectWithKey("random-edge");
					boolean randomX = (Boolean)deco.ObjectWithKey("random-x");
					boolean randomFlipX = (Boolean)deco.ObjectWithKey("random-flip-x");
					boolean scaleToFill = (Boolean)deco.ObjectWithKey("scale-to-fill");
					
					// random-edge takes priority, and kRandom is used only when random-x is set
					// without random-edge.
					Decoration.kDecorationPositionXType positionType = Decoration.kDecorationPositionXType.kRandomEdge;
					
					if (randomEdge) {
						positionType = Decoration.kDecorationPositionXType.kRandomEdge;
					} else if (randomX) {
						positionType = Decoration.kDecorationPositionXType.kRandom;
					}
					
					Decoration def = Decoration.decorationWithFrameName(sprite, atlas, this, scaleToFill, positionType, additive, randomFlipX);				
					arr.add(def);
				}
			}
		}
	}
	
	public void tick(float dt) {
		if(drawStuff) {
			//Drawing of new decos
			Decoration deco;
			
			//Add new decorations, based on pattern data,
			//if the game has currently passed the new decoration position
			if (- position_.y > nextDecoPosY) {
				// For example, playing index 23 gives 23 % 20 = 3, which selects the templates
				// stored under tile 3.
				Vector<Decoration> decos = decoDefs.get(game.bgLayer.curLevelPlayingIndex() % 20); 
				
				if(decos != null) {
					// A template is picked uniformly and then copied, so the shared template
					// itself is never placed on screen.
					Decoration def = decos.get(Game.rand.nextInt(decos.size()));
					Decoration newDeco = Decoration.decorationWithDecoration(def);
					
					newDeco.loadSpriteAtY(-position_.y);
					
					nextDecoPosY = newDeco.sprite.position_.y;
					newDecorations.add(newDeco);
				}
				else
					nextDecoPosY += 100000000;
			}
			
			//Cull any decorations passed the screen with each tick.
			for(int i = newDecorations.size() -1; i >= 0; i --) {
				deco = newDecorations.get(i);
				if (cullNewDeco(deco.sprite)) {
					newDecorationsCulled.add(deco);
					newDecorations.remove(deco);
				} 
			}
		}
	}
	
	// returns true if the deco will be CULLED
	private boolean cullNewDeco(AtlasSprite sprite) {
		boolean culled = false;
		
		CCPoint pos = sprite.getPosition();
		CCPoint myPos = this.getPosition();
		
		// Top and bottom are screen positions: the sprite centre plus or minus half its scaled
		// height, plus the layer offset. For example, y 100, height 64 and scale 0.5 give a
		// half-height of 16, and a layer y of -200 gives top -84, so the sprite is culled.
		float halfHeight = (sprite.getTextureRect().size.height * sprite.scale()) / 2;
		float top = pos.y + halfHeight + myPos.y;
		float bottom = pos.y - halfHeight + myPos.y;
		
		// The grass sprite is never hidden or culled here and always returns false.
		if (grass == null || sprite != grass.sprite) {
			if (top < 0) {
				sprite.setVisible(false);
				culled = true;
			} else if (bottom > (GetActivity.m_bNormal ? 480 : 800)) {
				sprite.setVisible(false);
				culled = false;
			} else {
				sprite.setVisible(true);
				culled = false;
			}
			
		}
		
		return culled;
	}
	
	/**
	 * Unloads each atlas used by neither this stage nor the one before it, first removing live
	 * decorations that come from it, and then loads this stage's atlases. For example, stage 0
	 * loads key 0 and keeps key 19. The method does nothing if either list is missing.
	 */
	public void loadAndUnloadParallaxForStage(int stage) {
		Vector<Decoration> load = decoDefs.get(stage % 20);
		int i = stage - 1;
		if (i < 0) {
			i = i + 20;
		}
		Vector<Decoration> keep = decoDefs.get(i % 20);
		int j = (--i < 0) ? (i + 20) : i;
		
		if (load == null || keep == null) {
			return;
		}
		
		for (Vector<Decoration> unload : decoDefs.values()) {
			if (unload == null) {
				continue;
			}
			for (Decoration d : unload) {
				if (shouldUnloadAtlas(d.atlas, load) && shouldUnloadAtlas(d.atlas, keep)) {
					removeMatchingDecos(d.atlas, newDecorations);
					removeMatchingDecos(d.atlas, newDecorationsCulled);
					d.unloadAtlas();
				}
			}
		}
		
		for (Decoration d : load) {
			d.loadAtlas();
		}
	}
	
	/**
	 * Returns true only when no decoration in the vector uses the given atlas name.
	 */
	private boolean shouldUnloadAtlas(String atlas, Vector<Decoration> vector) {
		boolean unload = true;
		
		for (Decoration d : vector) {
			if (d.atlas.equals(atlas)) {
				unload = false;
				break;
			}
		}
		
		return unload;
	}
	
	private void removeMatchingDecos(String atlas, Vector<Decoration> vector) {
		for (int i = 0; i < vector.size(); i ++) {
			if (atlas.equals(vector.get(i).atlas)) {
				vector.remove(i);
				// Stepping back re-checks the element that shifted into index i after the removal.
				i--;
			}
		}
	}
}
