/*
 * Player state singleton. On first creation it seeds default ownership flags in SettingsManager,
 * carries old item ids over to their new keys, restores the selected character and world with
 * fallbacks, and loads the save-star count. Setters write straight through to settings, so
 * SettingsManager.SetActivity must have run, and ProductManager must be able to resolve world ids,
 * before sharedInstance() is first called.
 */
package com.miromex;

import com.miromex.store.products.WorldProduct;

public class PlayerSettings implements Yodo1Config
{
	/**
	 * Built on the first sharedInstance() call.
	 */
	static PlayerSettings _sharedPlayerSettings = null;

    // Game state
    public boolean isInGame;
    
    // Characters
    public String character;
    public boolean characterNeedsUpdate;
    
    // Save stars
    public int saveStars;
    
    // World Settings
    public int selectedStage;
    /**
     * Resolved from ProductManager by the id stored in "selected_world" and written back as its
     * productID.
     */
    private WorldProduct selectedWorld;

    public static PlayerSettings sharedInstance()
    {
        if( _sharedPlayerSettings == null )
        {
            _sharedPlayerSettings = new PlayerSettings();
        }
        return _sharedPlayerSettings;
    }

    /**
     * Each setValue commits immediately, so the default grants below are stored again on every
     * launch that creates this singleton.
     */
    private PlayerSettings()
    {
        // Items owned by default
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.stage.1_owned", true);
        
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.magnet_owned", true);
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.umbrella_owned", true);
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.balloon_owned", true);
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.jumpboots_owned", true);
        
        // Android is always available
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.android_owned", true);
        
        // Reset to 0 on every creation, so the popup timing never survives a restart.
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.dialogpopuptiming", 0);
        
        // If SuperMagnets are owned then make PowerupSuperMagnet available also
        if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.supermagnet_owned") )
        {
            // Owning "supermagnet" also grants "magnet.super". The old flag is left in place.
            SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.magnet.super_owned", true);
        }
        
        // Carry ownership over from the old blueto id to bluto
        if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.char.blueto_owned") )
        {
        	// An old "blueto" ownership also grants "bluto"; the old flag is not cleared.
        	SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.bluto_owned", true);
        }
       
        character = SettingsManager.sharedSettingsManager().getString("character");
        // getString returns null when no character was ever stored, which is the case on a fresh
        // install.
        if (character == null)
        {
        	// setCharacter also stores and saves the id, so the default persists.
        	setCharacter("com.getsetgames.megajump.char.redford");

        	// If no character selected yet, give them RedFord by default
            SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.redford_owned", true);
            SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.redford_selected", true);
        }
        else
        {
        	// Compared case-insensitively. A saved "blueto" selection is replaced by "bluto" and
        	// marked selected; any other id is kept as it is.
        	if (character.equalsIgnoreCase("com.getsetgames.megajump.char.blueto"))
        	{
        		setCharacter("com.getsetgames.megajump.char.bluto");
                SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.bluto_selected", true);
        	}
        }
        // getInt returns 0 when the key is absent.
        saveStars = SettingsManager.sharedSettingsManager().getInt("savestars");
        
        isInGame = false;
        
        // Prima is always owned
        SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.worlds.prima_owned", true);
        
        // Default selected world
        String selectedWorldId = SettingsManager.sharedSettingsManager().getString("selected_world");
        if (selectedWorldId == null)
        {
            // The lookup must return a WorldProduct, because setSelectedWorld reads its productID.
            // A stored id that resolves to null or to another product type throws here.
            setSelectedWorld((WorldProduct) ProductManager.sharedInstance().getProductByID("com.getsetgames.megajump.worlds.prima"));
            SettingsManager.sharedSettingsManager().setValue("selected_world", "com.getsetgames.megajump.worlds.prima");
        }
        else
        {
            setSelectedWorld((WorldProduct) ProductManager.sharedInstance().getProductByID(selectedWorldId));
    	}
    }
    
    public void awardSaveStars(int stars)
    {
        saveStars += stars;
        SettingsManager.sharedSettingsManager().setValue("savestars", saveStars);
        SettingsManager.sharedSettingsManager().save();
    }
    
    /**
     * Reads settings rather than the field. The two match as long as every change goes through
     * awardSaveStars or useSaveStar.
     */
    public int getSaveStars()
    {
        return SettingsManager.sharedSettingsManager().getInt("savestars");
    }
    
    public String getCharacter()
	{
		return character;
	}
	
	/**
	 * Stores a copy of c in the field and in settings; a null c throws NullPointerException.
	 */
	public void setCharacter(String c)
	{
		character = new String(c);
		
        SettingsManager.sharedSettingsManager().setValue("character", new String(c));
        SettingsManager.sharedSettingsManager().save();
	}
    
    /**
     * Decrements and returns the remaining count, for example 1 becomes 0. There is no floor at
     * zero, so callers must check first.
     */
    public int useSaveStar()
    {
    	saveStars--;
        SettingsManager.sharedSettingsManager().setValue("savestars", saveStars);
        SettingsManager.sharedSettingsManager().save();
        return saveStars;
    }
    
    public WorldProduct getSelectedWorld() {
        return selectedWorld;
    }

    /**
     * world must be non-null. The id is committed by setValue; save() is not called here.
     */
    public void setSelectedWorld(WorldProduct world) {
        selectedWorld = world;
        SettingsManager.sharedSettingsManager().setValue("selected_world", world.productID);
    }

	

}
