/*
 * Loads texture atlases described by plist files in the app assets and keeps them in three static
 * maps shared by all callers. The maps hold atlas name to sprite manager, frame name to sprite,
 * and atlas name to the world-specific plist path it came from. LoadAtlas picks a plist path from
 * the device class and the selected world, then builds one manager per atlas and one hidden sprite
 * per frame, and a repeat call returns early from the cache. getImage and getSpriteManager only
 * read these maps and return null until the matching atlas is loaded; clearData empties all three.
 */
package com.miromex.tools;

import android.app.Activity;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.types.CCRect;

public class AtlasLoader
{
	/**
	 * Keyed by frame name alone, so frames with the same name in two atlases share one slot and
	 * the last atlas loaded wins.
	 */
	static HashMap<String, AtlasSprite> m_ImageData = new HashMap<String, AtlasSprite>(); 
	/**
	 * Written only when the world-prefixed plist opened and the prefix is non-empty. LoadAtlas
	 * compares this entry with the current path to detect a change of world.
	 */
	static HashMap<String, String> m_loadedFileName = new HashMap<String, String>();
	
    static HashMap<String, AtlasSpriteManager> m_Manager = new HashMap<String, AtlasSpriteManager>();
    
    public static void clearData()
    {
    	AtlasLoader.m_ImageData.clear();
    	AtlasLoader.m_loadedFileName.clear();
    	AtlasLoader.m_Manager.clear();
    }
    
    public static AtlasSprite getImage( String strFileName )
    {
    	if ( AtlasLoader.m_ImageData.containsKey( strFileName ) )
    		return( AtlasLoader.m_ImageData.get( strFileName ) );
    	else
    	{
    		Log.e( "Atlas Loader", "There is no such image loaded: " + strFileName );
    		return( null );
    	}
    }
    
    public static AtlasSpriteManager getSpriteManager ( String strFileName )
    {
    	if ( AtlasLoader.m_Manager.containsKey( strFileName ) )
    		return( AtlasLoader.m_Manager.get( strFileName ) );
    	else
    	{
    		Log.e( "Atlas Loader", "There is no such atlas loaded: " + strFileName );
    		return( null );
    	}
    }
    
	public static boolean LoadAtlas( Activity activity, String strFileName, String extension )
	{
		InputStream Input = null;
		SingleDictionary<Object> Data = null;
		String str_plist_container_folder = PlayerSettings.sharedInstance().getSelectedWorld().getAtlasPlistPrefix();
		String str_path = strFileName+".plist";

		// Low memory takes precedence over the Normal flag. For atlas "menu", a low-memory device
		// reads "low/menu.plist"; otherwise the Normal flag gives "Normal/menu.plist"; with
		// neither, the path is "menu.plist".
		if ( Director.sharedDirector().isLowMemoryDevice )
			str_path = "low/"+str_path;
		else if ( GetActivity.m_bNormal )
			str_path = "Normal/"+str_path;

		if ( m_loadedFileName.containsKey(strFileName) )
		{
			// If this atlas was last loaded from another world's plist, its manager and texture
			// are dropped here, so the cache check below misses and the atlas is rebuilt for the
			// current world.
			if ( !m_loadedFileName.get(strFileName).equals(str_plist_container_folder+str_path) )
			{
				removeAtlas( strFileName, extension );
				m_loadedFileName.remove( strFileName );
			}
		}
		
		if ( AtlasLoader.m_Manager.containsKey( strFileName ) )
			return( true );
		
		Activity ActivityInst = GetActivity.activity;
		
		// File read attempts
        try
        {
        	// Tries the world-prefixed path first and falls back to the bare path. If both opens
        	// fail, the method returns false before registering anything.
        	Input = ActivityInst.getResources().getAssets().open(str_plist_container_folder+str_path);
        	if ( !str_plist_container_folder.equals("") )
        		m_loadedFileName.put(strFileName, str_plist_container_folder+str_path);
        }
        catch (IOException e)
        {
        	try 
        	{
        		Input = ActivityInst.getResources().getAssets().open(str_path);
        	} 
        	catch (IOException i) {
        		i.printStackTrace();
        		return( false );
        	}
		}
        
		// Read plist file from the FileStream
		Data = PListLoader.ReadPList(Input);

		// 1. open the textures file name
	    String strTexFileName = PlayerSettings.sharedInstance().getSelectedWorld().getAtlasTexturePrefix()+strFileName+extension;
	
	    try
	    {
	    	// Opened only to test whether the world-prefixed texture exists; on failure the
	    	// manager is built from the bare name instead.
	    	ActivityInst.getResources().getAssets().open(strTexFileName);
		}
	    catch (IOException e)
	    {
	    	strTexFileName = strFileName+extension;
	    }
	    
		// Create AtlasSpriteManager
	    AtlasSpriteManager Manager = new AtlasSpriteManager(strTexFileName); 
	    // The manager is registered before the frames are parsed, so a frame that fails below
	    // still leaves the atlas counted as loaded.
	    AtlasLoader.m_Manager.put(strFileName, Manager);
	
		// Load the frames information
		SingleDictionary<Object> frames = (SingleDictionary<Object>)Data.ObjectWithKey("frames");
		SingleDictionary<Object> currentDict;
		
		for (int i = 0; i < frames.Size(); ++i)
		{
			String name = frames.KeyWithID(i);
			currentDict = (SingleDictionary<Object>)frames.ObjectWithID(i);
			
			// Turns a frame string such as "{{10,20},{64,32}}" into x, y, width and height. The
			// braces become spaces, the comma split gives "  10", "20 ", " 64" and "32  ", and
			// trimming leaves 10, 20, 64 and 32.
			String frame = (String)currentDict.ObjectWithKey("frame");
			frame = frame.replace('{', ' ');
			frame = frame.replace('}', ' ');
			String frameParts[] = frame.split(",");
			for(int j = 0; j < frameParts.length; ++j)
			{
				frameParts[j] = frameParts[j].trim();
			}

			// A frame with a non-numeric part or fewer than four parts throws here. It is logged
			// by name and skipped, and the remaining frames still load.
			try {
				// Get all pieces
				int start_x = Integer.parseInt(frameParts[0]);
				int start_y = Integer.parseInt(frameParts[1]);
				int width = Integer.parseInt(frameParts[2]);
				int height = Integer.parseInt(frameParts[3]);
				
				AtlasSprite sprite = AtlasSprite.sprite(CCRect.make( start_x, start_y, width, height ), Manager );
				sprite.setVisible(false);
				Manager.addChild( sprite );

				// Add sprite to hash!
				AtlasLoader.m_ImageData.put(name, sprite);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e( "AtlasLoader", "This is what broke: " + name );
			}
		}

	    return( true );
	}
	
	/**
	 * Rebuilds the frame sprites into an existing manager and points its atlas at the texture
	 * strFileName+extension, without the world prefixes that LoadAtlas uses. The plist is opened
	 * and parsed while holding the shared activity's lock. A failed open returns false before the
	 * manager or the maps are touched.
	 */
	public static boolean ReloadAtlas( Activity activity, String strFileName, String extension, AtlasSpriteManager currentSpriteManager )
	{
		InputStream Input = null;
		SingleDictionary<Object> Data = null;
		Activity ActivityInst = GetActivity.activity;
		
		synchronized (ActivityInst)
		{
			// File read attempts
			try
			{
				String strFullName;
				if ( Director.sharedDirector().isLowMemoryDevice )
					strFullName = "low/"+strFileName+".plist";
				else if ( GetActivity.m_bNormal )
					strFullName = "Normal/"+strFileName+".plist";
				else
					strFullName = strFileName+".plist";
				Input = ActivityInst.getResources().getAssets().open(strFullName);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return( false );
			}
	
			// Read plist file from the FileStream
			Data = PListLoader.ReadPList(Input);
		}
	
		currentSpriteManager.atlas().setTexture( TextureManager.sharedTextureManager().addImage( strFileName+extension ) );
		AtlasSpriteManager Manager = currentSpriteManager;
		AtlasLoader.m_Manager.put(strFileName, Manager);
	
		// Load the frames information
		SingleDictionary<Object> frames = (SingleDictionary<Object>)Data.ObjectWithKey("frames");
		SingleDictionary<Object> currentDict;
		
		for (int i = 0; i < frames.Size(); ++i)
		{
			String name = frames.KeyWithID(i);
			currentDict = (SingleDictionary<Object>)frames.ObjectWithID(i);
			
			String frame = (String)currentDict.ObjectWithKey("frame");
			frame = frame.replace('{', ' ');
			frame = frame.replace('}', ' ');
			String frameParts[] = frame.split(",");
			for(int j = 0; j < frameParts.length; ++j)
			{
				frameParts[j] = frameParts[j].trim();
			}

			try {
				// Get all pieces
				int start_x = Integer.parseInt(frameParts[0]);
				int start_y = Integer.parseInt(frameParts[1]);
				int width = Integer.parseInt(frameParts[2]);
				int height = Integer.parseInt(frameParts[3]);
				
				AtlasSprite sprite = AtlasSprite.sprite(CCRect.make( start_x, start_y, width, height ), Manager );
				sprite.setVisible(false);
				Manager.addChild( sprite );

				// Remove sprite from hash
				AtlasLoader.m_ImageData.remove(name);
				
				// Add sprite to hash!
				AtlasLoader.m_ImageData.put(name, sprite);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e( "AtlasLoader", "This is what broke: " + name );
			}
		}

	    return( true );
	}

	/**
	 * Acts only for a registered atlas. It removes the texture cached under strFileName+extension
	 * and the manager entry, while frame sprites stay in m_ImageData.
	 */
	public static void removeAtlas( String strFileName, String extension )
	{
		if (	AtlasLoader.m_Manager.containsKey(strFileName) )
		{
			TextureManager.sharedTextureManager().removeTexture( strFileName+extension );
    		AtlasLoader.m_Manager.remove( strFileName );
    	}
    }
	
	/**
	 * Takes a frame name and removes both the texture cached under that name and the sprite entry;
	 * unknown names are ignored.
	 */
	public static void removeTexture( String name )
	{
		if ( AtlasLoader.m_ImageData.containsKey(name) )
		{
			// remove the texture from TextureManager!
			TextureManager.sharedTextureManager().removeTexture( name );
			
			// remove the sprite from the image table
			AtlasLoader.m_ImageData.remove(name);
		}
	}
	
}
