/*
 * Callbacks that menu layers use to report user choices to the scene that owns them; each scene
 * here sets itself as its layers' menuDelegate and implements every method, leaving the ones it
 * does not handle empty.
 */
package com.miromex.menus;

public interface MenuDelegate 
{
	public void menuWorldSelector();
	public void menuStore();
	public void menuMainMenu();
	public void menuOptions();
	public void menuOptionsBack();
	public void menuResume();
	public void menuPause();
	public void menuRestartGame();
	public void menuExitUpdate();
	public void menuStages();
	public void menuGameStart();
	public void menuPlayGame();
	public void menuWorldSelected(String worldID);
	public void menuSettings();
	public void menuSettingsClose();
	public void gotoMegaPoints();
	public void menuEarnMP();
	public void menuShowMegaCode();
	public void showMegaPointsPage();
	public void exitToMainMenu();
	public void myMenuStore();
	public void showProductPage();
	public void menuExitStore();
	public void unselectAllProducts();
	public void updateMP();
	public void updateStars();
}
