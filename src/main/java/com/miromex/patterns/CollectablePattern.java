package com.miromex.patterns;

import com.miromex.gameplay.layers.GameLayer;

public class CollectablePattern {
	// determines if a pattern has already finished generating
	public boolean finished = false;
	// gameLayer reference
	protected GameLayer gameLayer;
	
	// the generate method that really creates the pattern
	public float generate(float startY) { finished = true; return startY; }
	
	// stores the game layer reference
	public void initWithGameLayer(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
	}
	
	// does nothing by default
	public void initManagers() {}
	
	// resets values for re-use
	void resetPattern(){
		finished = false;		
	}
	
	// releases the game layer reference
	public void shutdown() {
		gameLayer = null;
	}
	
}
