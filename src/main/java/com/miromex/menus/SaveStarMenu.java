/*
 * Menu whose touch area covers the whole window, adding items with rising z order and hit-testing
 * touches only against the rects of visible items.
 */
package com.miromex.menus;

import android.view.MotionEvent;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.Director;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

public class SaveStarMenu extends Menu 
{
	public static SaveStarMenu menu(MenuItem ... items)
	{
		return new SaveStarMenu(items);
	}
	
	protected SaveStarMenu(MenuItem ... items)
	{
		super();

		// Sets the touch area for the menu
		CCSize s=Director.sharedDirector().winSize();
		
		setPosition(s.width / 2, s.height / 2);
		setRelativeAnchorPoint(false);			
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(s.width, s.height);
		isTouchEnabled_ = true;
		
		// Z order follows argument order: the first item gets 0, the second 1, and so on.
		int z=0;
		for(int i=0;i<items.length;i++)
		{
			MenuItem item = items[i];
			addChild(item, z);		
            z++;
		}
	
		selectedItem = null;
		state = MenuState.kMenuStateWaiting;
	}
	
	// returns the visible child item under the touch, or null
	@Override
	protected MenuItem itemForTouch(MotionEvent event) 
	{
		CCPoint touchLocation = Director.sharedDirector().convertCoordinate(event.getX(),event.getY());
		
		MenuItem item;
		
		// Children are checked in list order and the first visible one containing the point wins,
		// so among overlapping items the earliest in the list is chosen.
		for(int i=0; i<children.size(); i++)
		{
			item = (MenuItem)children.get(i);
			
			if( item.isVisible()  &&  CCRect.containsPoint(item.rect(), touchLocation) )
			{
				return item;
			}
		}
		return null;
	}
}
