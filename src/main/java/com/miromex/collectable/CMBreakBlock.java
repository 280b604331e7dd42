/*
 * Pools and configures breakable-block collectables. Each block gets an intact frame and a broken
 * frame, chosen either from the theme index nType or from a prefix registered with load and
 * selected with setType. getNextCollectable reuses or creates a BreakBlock, gives it the intact
 * frame, enables it and adds it to the game layer. The broken frame name stays on the manager in
 * brokenSpriteFrameName rather than being passed to the block.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

import java.util.Hashtable;

public class CMBreakBlock extends CollectableManager {

	private Hashtable<String, String> brokenFrameTable;
	private Hashtable<String, String> frameTable;
	public CMBreakBlock() {
		super();	
	}
	
	/**
	 * In theme mode an nType outside 0 to 3 leaves both names as they were, which is anvil.png
	 * right after initWithGameLayer.
	 */
	public Collectable getNextCollectable(){
		Collectable col =null;
		if(!plistLoaded){
			switch (nType) {
			case 0:
				colFrame = colFrameForest;
				brokenSpriteFrameName = brokenFrameForest;
				break;
			case 1:
				colFrame = colFrameSky;
				brokenSpriteFrameName = brokenFrameSky;
				break; 
			case 2:
				colFrame = colFrameSpace;
				brokenSpriteFrameName = brokenFrameSpace;
				break;
			case 3:
				colFrame = colFrameStone;
				brokenSpriteFrameName = brokenFrameStone;		
				break;
			default:
				break;
			}
			
		}
		
		// Pooled blocks are reused last-in first-out, and only a newly built block is recorded in
		// created.
		if (queue.size() > 0)
			col = queue.pop();
		else{
			col = new BreakBlock();
			created.add(col);
		}
	
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
    public int nType = 0;
	
	String brokenSpriteFrameName;
	
	private boolean plistLoaded = false;
	
	String colFrameForest = "block-break-forest01.png";
	String brokenFrameForest = "block-break-forest02.png";
	
	String colFrameSky = "block-break-sky01.png";
	String brokenFrameSky = "block-break-sky02.png";
	
	String colFrameSpace = "block-break-space01.png";
	String brokenFrameSpace = "block-break-space02.png";

	String colFrameStone = "block-break-stone01.png";
	String brokenFrameStone = "block-break-stone02.png";
	
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		
		colClass = BreakBlock.class;
		colFrame = "anvil.png";
		brokenSpriteFrameName = "anvil.png";
		nCreateCount = 25;
		plistLoaded = false;
	}
	
	/**
	 * The intact frame is the prefix plus 01.png and the broken frame is the prefix plus 02.png.
	 * Existing entries are kept, and a null file throws because Hashtable rejects null keys.
	 */
	public void load(String file){
		if(frameTable == null)
			frameTable = new Hashtable<String, String>();
		if(frameTable.get(file) == null)
			frameTable.put(file, file+"01.png");
		
		if(brokenFrameTable == null)
			brokenFrameTable = new Hashtable<String, String>();
		if(brokenFrameTable.get(file) == null)
			brokenFrameTable.put(file, file+"02.png");
	}
	
	/**
	 * Needs load(file) first, or the lookups fail or yield null names. Prefix mode stays on until
	 * initWithGameLayer resets plistLoaded.
	 */
	public void setType(String file){
		plistLoaded = true;
		colFrame = frameTable.get(file);
		brokenSpriteFrameName =  brokenFrameTable.get(file);
	}
}
