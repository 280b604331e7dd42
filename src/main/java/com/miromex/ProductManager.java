/*
 * Builds and holds the game's store catalog, kept in ascending price order, and decides which
 * affordable product to suggest to the player in a dialog. The single instance is created lazily
 * on first use, and its constructor fills the catalog from localized string arrays in a fixed
 * order of stages, characters, powerups and wallpapers. Each product goes through addProduct,
 * which re-sorts the whole list, so any lookup or scan sees products cheapest first. reset must
 * run before productNotification can show anything, and the dialog's buttons then clear or keep
 * the shared showProduct slot and the flags that gate the next suggestion.
 */
package com.miromex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.miromex.store.products.CharacterProduct;
import com.miromex.store.products.PowerupProduct;
import com.miromex.store.products.StageProduct;
import com.miromex.store.products.StoreProduct;
import com.miromex.store.products.WallpaperProduct;
import com.miromex.store.products.WorldProduct;
import com.miromex.tools.Analytics;
import com.drateno.cmmm.megajump.R;

import java.util.Vector;

/**
 * Singleton catalog: every field is shared by the notification methods and the dialog button
 * handlers, so a suggestion in progress lives in showProduct and the two flags, not in any
 * method's locals.
 */
public class ProductManager implements Yodo1Config {
	/**
	 * Lazily assigned by sharedInstance; stays null until the first call, and that call is what
	 * builds the whole catalog.
	 */
	private static ProductManager m_pInstance = null;
	/**
	 * The catalog, kept sorted by ascending price after every addProduct; scans that walk it from
	 * the end therefore see the most expensive products first.
	 */
	Vector<StoreProduct> products = null;
	/**
	 * The product being suggested; set by productNotification, read by notifyCurrentProduct and by
	 * the button handlers when clicked, and cleared by productShown or the dismissing buttons.
	 */
	public StoreProduct showProduct = null;
	/**
	 * Gate for productNotification; starts false, so nothing is suggested until reset has read the
	 * stored preference, and it drops back to false each time a dialog is shown.
	 */
	boolean canShowNotification = false;
	/**
	 * True from the moment a suggestion dialog is shown until a dismissing button or productShown
	 * clears it; the button that only tracks analytics leaves it set.
	 */
	public boolean notificationQueued = false;
	/**
	 * Cached resources used for the dialog strings and the world string arrays; the catalog
	 * builders below fetch their arrays through the activity instead, reaching the same resources.
	 */
	private Resources strRes = null;

	/**
	 * Needs GetActivity.activity to be set already, because both the resource cache and every
	 * catalog builder read strings through it.
	 */
	private ProductManager() {
		this.strRes = GetActivity.activity.getResources();
		// The capacity of 100 is only a starting size; the builders below add 110 products, so the
		// Vector grows during construction.
		products = new Vector<StoreProduct>(100);
		// Building happens once, here; a second call to addAllProducts would add every product
		// again, since addProduct does not check for an existing ID.
		addAllProducts();
	}

	/**
	 * Returns the one shared manager, creating it on the first call; the check and the assignment
	 * are not synchronized, so the first call is expected on one thread.
	 */
	public static ProductManager sharedInstance() {
		if (m_pInstance == null) {
			m_pInstance = new ProductManager();
			
		}
		return m_pInstance;
	}

	/**
	 * Re-reads the stored opt-out flag and re-arms suggestions unless the player chose not to see
	 * them; this is the only code here that sets canShowNotification back to true.
	 */
	public void reset() {
		// The stored value is inverted: a stored true for DontShowProductNotifications means
		// suggestions stay off, which is the value the third dialog button writes.
		canShowNotification = !SettingsManager.sharedSettingsManager()
				.getBoolean("DontShowProductNotifications");
	}

	/**
	 * Appends then re-sorts the whole list, so each insertion costs a full bubble sort; while the
	 * catalog is built at startup this runs once per product.
	 */
	public void addProduct(StoreProduct product) {
		products.add(product);
		// Sorting right away keeps the invariant that the list is always in ascending price order,
		// which productNotification relies on when it scans from the end.
		sortProductsByPrice();
	}

	/**
	 * Bubble sort by price using only strict greater-than, so products with equal prices never
	 * swap and keep the order they were added in, which is why equally priced characters and
	 * wallpapers stay in declaration order.
	 */
	public void sortProductsByPrice() {
		int price1, price2;
		boolean swapped = true;
		StoreProduct prod1, prod2;
		// Bubble sort by ascending price
		while (swapped) {
			// Each pass starts with no swap recorded; the outer loop ends only after a full pass
			// moves nothing, so an empty or one-item list exits after one pass.
			swapped = false;
			// The size is read once per pass; removing and re-adding an element keeps the size the
			// same, so the bound stays valid inside the pass.
			int count = products.size();
			// Worked example: prices 500, 1000, 300. Pass one moves 1000 past 300, giving 500,
			// 300, 1000. Pass two moves 500 past 300, giving 300, 500, 1000. Pass three swaps
			// nothing, so the loop stops.
			for (int i = 0; i < count - 1; ++i) {
				prod1 = products.get(i);
				prod2 = products.get(i + 1);
				price1 = prod1.price;
				price2 = prod2.price;
				// A new cheap product added at the end moves only one place left per pass, so it
				// may take as many passes as there are products before it to settle.
				if (price1 > price2) {
					// reorder
					products.remove(prod1);
					// Taking prod1 out shifts prod2 down to index i, and putting prod1 back at i +
					// 1 finishes the swap of the pair without a temporary slot.
					products.add(i + 1, prod1);
					swapped = true;
				}
			}
		}
	}

	/**
	 * Linear search that returns the first product whose ID matches without regard to case, so if
	 * two products share an ID the cheaper one wins.
	 */
	public StoreProduct getProductByID(String productID) {
		for (StoreProduct product : products) {
			// Calling equalsIgnoreCase on the stored ID means a null argument simply never matches
			// and the method falls through to return null.
			if (product.productID.equalsIgnoreCase(productID))
				return product;
		}
		// Reached when the list is empty or no ID matches; callers must handle the null.
		return null;
	}

	/**
	 * Callers must pass the ID of a stage: an unknown ID gives null, but the ID of another kind of
	 * product makes the cast throw ClassCastException.
	 */
	StageProduct getStageByID(String productID) {
		return (StageProduct) getProductByID(productID);
	}

	/**
	 * Picks the most expensive product the player can afford and does not yet own and has not been
	 * suggested, then shows it. It does nothing when suggestions are turned off or when no product
	 * qualifies.
	 */
	public void productNotification() {
		// canShowNotification is cleared by notifyCurrentProduct, so after one dialog this method
		// stays idle until reset is called again.
		if (canShowNotification) {
			// Walking backward over the ascending list means the first product that passes the
			// checks is the most expensive one that qualifies.
			for (int i = products.size() - 1; i >= 0; --i) {
				showProduct = products.get(i);
				// The price must be strictly below the player's points: with 2100 points, a
				// 2100-priced product is skipped and the scan moves on to cheaper ones.
				if ((showProduct.price < MegaPointsManager.sharedManager().mp)
						&& (!showProduct.isOwned && !showProduct.isNotified)) {
					// A product with no prerequisite can be suggested at once; a powerup tier is
					// only suggested after the tier it names as its prerequisite is owned.
					if (showProduct.prerequisite == null) {
						notifyCurrentProduct();
						return;
					} else if (showProduct.prerequisite.isOwned == true) {
						notifyCurrentProduct();
						return;
					}
				}
			}
		}
	}

	/**
	 * Shows a modal suggestion for showProduct with three buttons; showProduct must already be
	 * set, since its fields are read both when the message is formatted and later when a button is
	 * clicked.
	 */
	public void notifyCurrentProduct() {
		// The localized template is filled with the product's type and name, in that order,
		// through String.format, so the template's placeholders must match those two values.
		String str = strRes.getString(R.string.Msg_notify);
		String message = String
				.format(str, showProduct.type, showProduct.name);

		// The dialog is attached to the shared activity, so this must run where that activity can
		// show windows, normally on its UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				GetActivity.activity);
		// The back key can still dismiss the dialog because it stays cancelable; dismissing that
		// way runs none of the click listeners, so showProduct and notificationQueued keep their
		// values.
		builder.setTitle(strRes.getString(R.string.Msg_notify_title))
				.setMessage(message)
				.setCancelable(true)
				.setPositiveButton(strRes.getString(R.string.Msg_notify_button1),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// This button only records the choice; it leaves showProduct and
								// notificationQueued set so other code can act on the suggested
								// product and then call productShown to clear them.
								Analytics
										.getInstance()
										.trackPageview(
												"/app/ProductNotification/ShowMe/"
														+ showProduct.productID);
							}
						})
				.setNegativeButton(strRes.getString(R.string.Msg_notify_button2),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// The handlers read showProduct when clicked rather than when the
								// dialog was built, so the ID logged is whatever the field holds
								// at that moment.
								Analytics
										.getInstance()
										.trackPageview(
												"/app/ProductNotification/NoThanks/"
														+ showProduct.productID);
								// Clearing the slot and the queued flag ends the suggestion, but
								// canShowNotification stays false until the next reset.
								showProduct = null;
								notificationQueued = false;
							}
						})
				.setNeutralButton(strRes.getString(R.string.Msg_notify_button3),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Logging happens before the field is cleared; clearing first
								// would make the concatenation read a null showProduct and throw
								// NullPointerException.
								Analytics
										.getInstance()
										.trackPageview(
												"/app/ProductNotification/DontShowAgain/"
														+ showProduct.productID);
								showProduct = null;
								notificationQueued = false;
								// Turning suggestions off in memory takes effect now, and the
								// stored value below keeps them off after later calls to reset.
								canShowNotification = false;
								// Persists the opt-out that reset reads back; the inverted meaning
								// there turns this stored true into canShowNotification being
								// false.
								SettingsManager.sharedSettingsManager()
										.setValue("DontShowProductNotifications",
												true);
							}
						});

		// Creating the dialog from the builder lets the outside-touch rule be set on the dialog
		// itself before it is shown.
		AlertDialog dialog = builder.create();
		// Touching outside the dialog cannot dismiss it, so the player has to use a button or the
		// back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Both flags change right after show returns, not when the player answers, so
		// productNotification cannot open a second dialog while this one is up.
		notificationQueued = true;
		canShowNotification = false;
	}

	/**
	 * Clears the pending suggestion once other code has handled it, such as after the first
	 * button; it does not touch canShowNotification, so no new suggestion appears before reset.
	 */
	public void productShown() {
		this.notificationQueued = false;
		this.showProduct = null;
	}

	/**
	 * Adds up the prices of every product in the catalog, free ones counting as zero; the total is
	 * kept in an int and an empty list gives 0.
	 */
	public int getSumOfProductPrices() {
		int sum = 0;
		for (StoreProduct product : products) {
			sum += product.price;
		}
		return sum;
	}

	/**
	 * Order matters only for ties: addProduct sorts by price alone, so products of equal price
	 * from an earlier builder stay ahead of those from a later one.
	 */
	public void addAllProducts() {
		addStages();
		addCharacters();
		addPowerups();
		addWallpapers();
		addWorlds();
	}

	// STAGES
	private void addStages() {

		// The first world is built before its stages because each of its stages takes the world
		// object as an argument; its descriptive texts are fixed literals here, unlike the second
		// world's localized ones.
		WorldProduct worldPrima = WorldProduct.productWithID(
				"com.getsetgames.megajump.worlds.prima", 5000, null, "Prima",
				"", "", "", "", "", "prima_world_select.png", //
				"com.getsetgames.megajump.world.prima.",//
				"com.getsetgames.megajump.world.prima.pattern.",//
				"", "com.getsetgames.megajump.stage.", false, false);
		// The world is itself a product and is sorted into the catalog by its own price like any
		// other.
		addProduct(worldPrima);
		// Stage arguments are ID, name, number, price, image, a hardcore flag and the owning
		// world; stage 1 is priced 0 and the normal stages rise by 1500 from 3000 up to 15000.
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.1",
				"Sunshine Glade", 1, 0, "Level01.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.2",
				"Treetop Village", 2, 3000, "Level02.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.3",
				"City of Mists", 3, 4500, "Level03.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.4",
				"Burning Sands", 4, 6000, "Level04.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.5",
				"Thunder Clouds", 5, 7500, "Level05.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.6",
				"Silvery Moon", 6, 9000, "Level06.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.7",
				"Starry Sky", 7, 10500, "Level07.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.8",
				"Edge of Space", 8, 12000, "Level08.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.9",
				"Comet Nebula", 9, 13500, "Level09.jpg", false, worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.10",
				"Galactic Core", 10, 15000, "Level10.jpg", false, worldPrima));

		// Hardcore stages are numbered 11 to 20, reuse the images of the normal stages 1 to 10,
		// set the flag to true and start at 1500 instead of 0.
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.11",
				"Sunshine Glade - Hardcore", 11, 1500, "Level01.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.12",
				"Treetop Village - Hardcore", 12, 3000, "Level02.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.13",
				"City of Mists - Hardcore", 13, 4500, "Level03.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.14",
				"Burning Sands - Hardcore", 14, 6000, "Level04.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.15",
				"Thunder Clouds - Hardcore", 15, 7500, "Level05.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.16",
				"Silvery Moon - Hardcore", 16, 9000, "Level06.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.17",
				"Starry Sky - Hardcore", 17, 10500, "Level07.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.18",
				"Edge of Space - Hardcore", 18, 12000, "Level08.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.19",
				"Comet Nebula - Hardcore", 19, 13500, "Level09.jpg", true,
				worldPrima));
		addProduct(StageProduct.stageWithID("com.getsetgames.megajump.stage.20",
				"Galactic Core - Hardcore", 20, 15000, "Level10.jpg", true,
				worldPrima));

		// The second world's name and three descriptive texts come from a localized array, so its
		// first four entries must exist or the indexing below throws
		// ArrayIndexOutOfBoundsException.
		String[] worldArray = strRes.getStringArray(R.array.worldArray);
		// When this PaymentInform check is true, an alternate array replaces the default one; it
		// has to supply the same four entries in the same order.
		if(PaymentInform.isTencentGroup())
		{
			worldArray = strRes.getStringArray(R.array.worldArray_tx);
		}
		// Unlike the first world, this one has a store image, a resource folder and true for both
		// final flags, and its per-stage IDs use their own prefix, so its stages never clash with
		// the first world's IDs.
		WorldProduct worldMagica = WorldProduct.productWithID(
				"com.getsetgames.megajump.worlds.magica", 2500, //
				"magica_store.png", worldArray[0], //
				worldArray[1], //
				worldArray[2], //
				worldArray[3], //
				"magica-", "magica-", "magica_world_select.png",//
				"com.getsetgames.megajump.world.magica.",//
				"com.getsetgames.megajump.world.magica.pattern.",//
				"Magica/", "com.getsetgames.megajump.magica.stage.", true,//
				true);

		// Added before its stages so the world exists in the catalog first, though its sorted
		// position depends only on its price of 2500.
		addProduct(worldMagica);
		// The second world's stages follow the same pattern as the first world's: stage 1 is free
		// and normal stages rise by 1500 from 3000 to 15000.
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.1", "Winding Woods", 1,
				0, "magica-level-01.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.2", "Spirit Canyon", 2,
				3000, "magica-level-02.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.3", "Pilar of the Sky",
				3, 4500, "magica-level-03.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.4", "Cloud Village", 4,
				6000, "magica-level-04.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.5", "Mystic Tree", 5,
				7500, "magica-level-05.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.6", "The Lost Chasm", 6,
				9000, "magica-level-06.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.7", "Storm's Edge", 7,
				10500, "magica-level-07.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.8", "Cosmic Ruins", 8,
				12000, "magica-level-08.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.9", "Solar Garden", 9,
				13500, "magica-level-09.jpg", false, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.10", "City of Ghosts",
				10, 15000, "magica-level-10.jpg", false, worldMagica));

		// Hardcore stages 11 to 20 of this world reuse the images of its stages 1 to 10 and are
		// priced from 1500 to 15000.
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.11",
				"Winding Woods - Hardcore", 11, 1500, "magica-level-01.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.12",
				"Spirit Canyon - Hardcore", 12, 3000, "magica-level-02.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.13",
				"Pilar of the Sky - Hardcore", 13, 4500, "magica-level-03.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.14",
				"Cloud Village - Hardcore", 14, 6000, "magica-level-04.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.15",
				"Mystic Tree - Hardcore", 15, 7500, "magica-level-05.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.16",
				"The Lost Chasm - Hardcore", 16, 9000, "magica-level-06.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.17",
				"Storm's Edge - Hardcore", 17, 10500, "magica-level-07.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.18",
				"Cosmic Ruins - Hardcore", 18, 12000, "magica-level-08.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.19",
				"Solar Garden - Hardcore", 19, 13500, "magica-level-09.jpg",
				true, worldMagica));
		addProduct(StageProduct.stageWithID(
				"com.getsetgames.megajump.magica.stage.20",
				"City of Ghosts - Hardcore", 20, 15000, "magica-level-10.jpg",
				true, worldMagica));

	}

	// CHARACTERS
	private void addCharacters() {

		// Each character reads one localized array whose first four entries fill name,
		// description, powerup description and personality, in the order the argument comments
		// give.
		String[] RedfordArray = GetActivity.activity.getResources()
				.getStringArray(R.array.RedfordArray);
		// Priced 0, so this character sorts to the front of the list together with the other free
		// products.
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.redford", // productID
				0, // price
				"store-redford-01.jpg", // thumbnail
				RedfordArray[0], // name
				RedfordArray[1], // desc
				RedfordArray[2], // powerup desc
				RedfordArray[3])); // personality

		String[] BlutoArray = GetActivity.activity.getResources()
				.getStringArray(R.array.blutoArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.bluto", // productID
				1500, // price
				"store-bluto-01.jpg", // thumbnail
				BlutoArray[0], // name
				BlutoArray[1], // desc
				BlutoArray[2], // powerup desc
				BlutoArray[3])); // personality
		String[] RosieArray = GetActivity.activity.getResources()
				.getStringArray(R.array.rosieArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.rosie", // productID
				1500, // price
				"store-rosie-01.jpg", // thumbnail
				RosieArray[0], // name
				RosieArray[1], // desc
				RosieArray[2], // powerup desc
				RosieArray[3])); // personality

		String[] BusterArray = GetActivity.activity.getResources()
				.getStringArray(R.array.busterArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.buster", // productID
				1500, // price
				"store-buster-01.jpg", // thumbnail
				BusterArray[0], // name
				BusterArray[1], // desc
				BusterArray[2], // powerup desc
				BusterArray[3])); // personality

		String[] FoxworthyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.foxworthyArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.foxworthy", // productID
				1500, // price
				"store-foxworthy-01.jpg", // thumbnail
				FoxworthyArray[0], // name
				FoxworthyArray[1], // desc
				FoxworthyArray[2], // powerup desc
				FoxworthyArray[3])); // personality

		String[] RockyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.rockyArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.rocky", // productID
				1500, // price
				"store-rocky-01.jpg", // thumbnail
				RockyArray[0], // name
				RockyArray[1], // desc
				RockyArray[2], // powerup desc
				RockyArray[3])); // personality

		String[] PonPonArray = GetActivity.activity.getResources()
				.getStringArray(R.array.ponPonArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.ponpon", // productID
				1500, // price
				"store-ponpon-01.jpg", // thumbnail
				PonPonArray[0], // name
				PonPonArray[1], // desc
				PonPonArray[2], // powerup desc
				PonPonArray[3])); // personality

		String[] BradleyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.bradleyArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.bradley", // productID
				1500, // price
				"store-bradley-01.jpg", // thumbnail
				BradleyArray[0], // name
				BradleyArray[1], // desc
				BradleyArray[2], // powerup desc
				BradleyArray[3])); // personality

		String[] ChippyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.chippyArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.chippy", // productID
				1500, // price
				"store-chippy-01.jpg", // thumbnail
				ChippyArray[0], // name
				ChippyArray[1], // desc
				ChippyArray[2], // powerup desc
				ChippyArray[3])); // personality

		String[] KokoArray = GetActivity.activity.getResources()
				.getStringArray(R.array.kokoArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.koko", // productID
				1500, // price
				"store-koko-01.jpg", // thumbnail
				KokoArray[0], // name
				KokoArray[1], // desc
				KokoArray[2], // powerup desc
				KokoArray[3])); // personality

		String[] RidleyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.ridleyArray);
		// This character takes only three entries from its array and passes null for the
		// personality.
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.ridley", // productID
				1500, // price
				"store-ridley-01.jpg", // thumbnail
				RidleyArray[0], // name
				RidleyArray[1], // desc
				RidleyArray[2], // powerup desc
				null)); // personality

		String[] MartyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.martyArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.marty", // productID
				1500, // price
				"store-marty-01.jpg", // thumbnail
				MartyArray[0], // name
				MartyArray[1], // desc
				MartyArray[2], // powerup desc
				MartyArray[3])); // personality

		String[] BiffArray = GetActivity.activity.getResources()
				.getStringArray(R.array.biffArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.biff", // productID
				1500, // price
				"store-biff-01.jpg", // thumbnail
				BiffArray[0], // name
				BiffArray[1], // desc
				BiffArray[2], // powerup desc
				BiffArray[3])); // personality

		String[] DizzyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.dizzyArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.dizzy", // productID
				1500, // price
				"store-dizzy-01.jpg", // thumbnail
				DizzyArray[0], // name
				DizzyArray[1], // desc
				DizzyArray[2], // powerup desc
				DizzyArray[3])); // personality

		String[] TyroneArray = GetActivity.activity.getResources()
				.getStringArray(R.array.tyroneArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.dino", // productID
				1500, // price
				"store-tyrone-01.jpg", // thumbnail
				TyroneArray[0], // name
				TyroneArray[1], // desc
				TyroneArray[2], // powerup desc
				TyroneArray[3])); // personality

		String[] ArndroidRobotArray = GetActivity.activity.getResources()
				.getStringArray(R.array.arndroidRobotArray);
		// The array resource name is used exactly as written, and this character's price of 0 puts
		// it among the free products, ahead of the paid ones.
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.android", // productID
				0, // price
				"store-android-01.jpg", // thumbnail
				ArndroidRobotArray[0], // name
				ArndroidRobotArray[1], // desc
				ArndroidRobotArray[2], // powerup desc
				ArndroidRobotArray[3])); // personality

		String[] PepperArray = GetActivity.activity.getResources()
				.getStringArray(R.array.pepperArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.pepper", // productID
				1500, // price
				"store-pepper-01.jpg", // thumbnail
				PepperArray[0], // name
				PepperArray[1], // desc
				PepperArray[2], // powerup desc
				PepperArray[3])); // personality

		String[] RolfArray = GetActivity.activity.getResources()
				.getStringArray(R.array.rolfArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.rolf", // productID
				1500, // price
				"store-rolf-01.jpg", // thumbnail
				RolfArray[0], // name
				RolfArray[1], // desc
				RolfArray[2], // powerup desc
				RolfArray[3])); // personality

		String[] SheldonArray = GetActivity.activity.getResources()
				.getStringArray(R.array.sheldonArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.sheldon", // productID
				1500, // price
				"store-sheldon-01.jpg", // thumbnail
				SheldonArray[0], // name
				SheldonArray[1], // desc
				SheldonArray[2], // powerup desc
				SheldonArray[3])); // personality

		String[] RedfridgeArray = GetActivity.activity.getResources()
				.getStringArray(R.array.redfridgeArray);
		// At 3500 this is the only character priced above 1500, so it sorts after every 1500
		// character.
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.redfridge", // productID
				3500, // price
				"store-redfridge-01.jpg", // thumbnail
				RedfridgeArray[0], // name
				RedfridgeArray[1], // desc
				RedfridgeArray[2], // powerup desc
				RedfridgeArray[3])); // personality

		String[] YooHooArray = GetActivity.activity.getResources()
				.getStringArray(R.array.yooHooArray);
		addProduct(CharacterProduct.productWithID(
				"com.getsetgames.megajump.char.yoohoo", // productID
				1500, // price
				"store-yoohoo-01.jpg", // thumbnail
				YooHooArray[0], // name
				YooHooArray[1], // desc
				YooHooArray[2], // powerup desc
				YooHooArray[3])); // personality

	}

	// POWERUPS
	private void addPowerups() {

		// Every powerup line has four tiers priced 500, 1000, 2000 and 3000; all 28 objects are
		// created before any is added, because each higher tier takes the tier below it as an
		// argument.
		String[] PowerShieldArray = GetActivity.activity.getResources()
				.getStringArray(R.array.powerShieldArray);
		// Base tiers pass false for purchaseRequired and null for prerequisite, so
		// productNotification may suggest them without checking ownership of another product.
		PowerupProduct powerShield = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.shield", // productID
				500, // price
				"store-power-shield-regular.png", // thumbnail
				"upgradepath-shield-01.png", // upgradeThumbnail
				PowerShieldArray[0], // name
				PowerShieldArray[1], // desc
				PowerShieldArray[2], // powerup desc
				PowerShieldArray[3], // personality
				false, // purchaseRequired
				null); // prerequisite

		String[] TurboPowerShieldArray = GetActivity.activity.getResources()
				.getStringArray(R.array.turboPowerShieldArray);
		// Each higher tier passes true for purchaseRequired and names the tier below as its
		// prerequisite, forming the chain base, turbo, super, mega that productNotification checks
		// one link at a time.
		PowerupProduct powerShieldTurbo = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.shield.turbo", // productID
				1000, // price
				"store-power-shield-turbo.png", // thumbnail
				"upgradepath-shield-02.png", // upgradeThumbnail
				TurboPowerShieldArray[0], // name
				TurboPowerShieldArray[1], // desc
				TurboPowerShieldArray[2], // powerup desc
				TurboPowerShieldArray[3], // personality
				true, // purchaseRequired
				powerShield); // prerequisite

		String[] SuperPowerShieldArray = GetActivity.activity.getResources()
				.getStringArray(R.array.superPowerShieldArray);
		PowerupProduct powerShieldSuper = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.shield.super", // productID
				2000, // price
				"store-power-shield-super.png", // thumbnail
				"upgradepath-shield-03.png", // upgradeThumbnail
				SuperPowerShieldArray[0], // name
				SuperPowerShieldArray[1], // desc
				SuperPowerShieldArray[2], // powerup desc
				SuperPowerShieldArray[3], // personality
				true, // purchaseRequired
				powerShieldTurbo); // prerequisite

		String[] MegaPowerShieldArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaPowerShieldArray);
		PowerupProduct powerShieldMega = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.shield.mega", // productID
				3000, // price
				"store-power-shield-mega.png", // thumbnail
				"upgradepath-shield-04.png", // upgradeThumbnail
				MegaPowerShieldArray[0], // name
				MegaPowerShieldArray[1], // desc
				MegaPowerShieldArray[2], // powerup desc
				MegaPowerShieldArray[3], // personality
				true, // purchaseRequired
				powerShieldSuper); // prerequisite

		String[] LuckyBlastArray = GetActivity.activity.getResources()
				.getStringArray(R.array.luckyBlastArray);
		PowerupProduct luckyBlast = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.luckyblast", // productID
				500, // price
				"store-power-luckyblast-regular.png", // thumbnail
				"upgradepath-luckyblast-01.png", // upgradeThumbnail
				LuckyBlastArray[0], // name
				LuckyBlastArray[1], // desc
				LuckyBlastArray[2], // powerup desc
				LuckyBlastArray[3], // personality
				false, // purchaseRequired
				null); // prerequisite

		String[] TurboLuckyBlastArray = GetActivity.activity.getResources()
				.getStringArray(R.array.turboLuckyBlastArray);
		PowerupProduct luckyBlastTurbo = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.luckyblast.turbo", // productID
						1000, // price
						"store-power-luckyblast-turbo.png", // thumbnail
						"upgradepath-luckyblast-02.png", // upgradeThumbnail
						TurboLuckyBlastArray[0], // name
						TurboLuckyBlastArray[1], // desc
						TurboLuckyBlastArray[2], // powerup desc
						TurboLuckyBlastArray[3], // personality
						true, // purchaseRequired
						luckyBlast); // prerequisite

		String[] SuperLuckyBlastArray = GetActivity.activity.getResources()
				.getStringArray(R.array.superLuckyBlastArray);
		PowerupProduct luckyBlastSuper = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.luckyblast.super", // productID
						2000, // price
						"store-power-luckyblast-super.png", // thumbnail
						"upgradepath-luckyblast-03.png", // upgradeThumbnail
						SuperLuckyBlastArray[0], // name
						SuperLuckyBlastArray[1], // desc
						SuperLuckyBlastArray[2], // powerup desc
						SuperLuckyBlastArray[3], // personality
						true, // purchaseRequired
						luckyBlastTurbo); // prerequisite

		String[] MegaLuckyBlastArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaLuckyBlastArray);
		PowerupProduct luckyBlastMega = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.luckyblast.mega", // productID
						3000, // price
						"store-power-luckyblast-mega.png", // thumbnail
						"upgradepath-luckyblast-04.png", // upgradeThumbnail
						MegaLuckyBlastArray[0], // name
						MegaLuckyBlastArray[1], // desc
						MegaLuckyBlastArray[2], // powerup desc
						MegaLuckyBlastArray[3], // personality
						true, // purchaseRequired
						luckyBlastSuper); // prerequisite

		String[] AntiGravityBootsArray = GetActivity.activity.getResources()
				.getStringArray(R.array.antGravityBootsArray);
		PowerupProduct gravBoot = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.antigravity", // productID
				500, // price
				"store-power-gravboot-regular.png", // thumbnail
				"upgradepath-gravboot-01.png", // upgradeThumbnail
				AntiGravityBootsArray[0], // name
				AntiGravityBootsArray[1], // desc
				AntiGravityBootsArray[2], // powerup desc
				AntiGravityBootsArray[3], // personality
				false, // purchaseRequired
				null); // prerequisite

		String[] TurboAntiGravityBootsArray = GetActivity.activity
				.getResources().getStringArray(R.array.turboAntiGravityBootsArray);
		PowerupProduct gravBootTurbo = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.antigravity.turbo", // productID
						1000, // price
						"store-power-gravboot-turbo.png", // thumbnail
						"upgradepath-gravboot-02.png", // upgradeThumbnail
						TurboAntiGravityBootsArray[0], // name
						TurboAntiGravityBootsArray[1], // desc
						TurboAntiGravityBootsArray[2], // powerup desc
						TurboAntiGravityBootsArray[3], // personality
						true, // purchaseRequired
						gravBoot); // prerequisite

		String[] SuperAntiGravityBootsArray = GetActivity.activity
				.getResources().getStringArray(R.array.superAntiGravityBootsArray);
		PowerupProduct gravBootSuper = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.antigravity.super", // productID
						2000, // price
						"store-power-gravboot-super.png", // thumbnail
						"upgradepath-gravboot-03.png", // upgradeThumbnail
						SuperAntiGravityBootsArray[0], // name
						SuperAntiGravityBootsArray[1], // desc
						SuperAntiGravityBootsArray[2], // powerup desc
						SuperAntiGravityBootsArray[3], // personality
						true, // purchaseRequired
						gravBootTurbo); // prerequisite

		String[] MegaAntiGravityBootsArray = GetActivity.activity
				.getResources().getStringArray(R.array.megaAntiGravityBootsArray);
		PowerupProduct gravBootMega = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.antigravity.mega", // productID
						3000, // price
						"store-power-gravboot-mega.png", // thumbnail
						"upgradepath-gravboot-04.png", // upgradeThumbnail
						MegaAntiGravityBootsArray[0], // name
						MegaAntiGravityBootsArray[1], // desc
						MegaAntiGravityBootsArray[2], // powerup desc
						MegaAntiGravityBootsArray[3], // personality
						true, // purchaseRequired
						gravBootSuper); // prerequisite

		String[] MagnetArray = GetActivity.activity.getResources()
				.getStringArray(R.array.magnetArray);
		PowerupProduct magnet = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.magnet", // productID
				500, // price
				"store-power-magnet-regular.png", // thumbnail
				"upgradepath-magnet-01.png", // upgradeThumbnail
				MagnetArray[0], // name
				MagnetArray[1], // desc
				MagnetArray[2], // powerup desc
				MagnetArray[3], // personality
				false, // purchaseRequired
				null); // prerequisite

		String[] TurboMagnetArray = GetActivity.activity.getResources()
				.getStringArray(R.array.turboMagnetArray);
		PowerupProduct magnetTurbo = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.magnet.turbo", // productID
				1000, // price
				"store-power-magnet-turbo.png", // thumbnail
				"upgradepath-magnet-02.png", // upgradeThumbnail
				TurboMagnetArray[0], // name
				TurboMagnetArray[1], // desc
				TurboMagnetArray[2], // powerup desc
				TurboMagnetArray[3], // personality
				true, // purchaseRequired
				magnet); // prerequisite

		String[] SuperMagnetArray = GetActivity.activity.getResources()
				.getStringArray(R.array.superMagnetArray);
		PowerupProduct magnetSuper = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.magnet.super", // productID
				2000, // price
				"store-power-magnet-super.png", // thumbnail
				"upgradepath-magnet-03.png", // upgradeThumbnail
				SuperMagnetArray[0], // name
				SuperMagnetArray[1], // desc
				SuperMagnetArray[2], // powerup desc
				SuperMagnetArray[3], // personality
				true, // purchaseRequired
				magnetTurbo); // prerequisite

		String[] MegaMagnetArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaMagnetArray);
		PowerupProduct magnetMega = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.magnet.mega", // productID
				3000, // price
				"store-power-magnet-mega.png", // thumbnail
				"upgradepath-magnet-04.png", // upgradeThumbnail
				MegaMagnetArray[0], // name
				MegaMagnetArray[1], // desc
				MegaMagnetArray[2], // powerup desc
				MegaMagnetArray[3], // personality
				true, // purchaseRequired
				magnetSuper); // prerequisite

		String[] ActionUmbrellaArray = GetActivity.activity.getResources()
				.getStringArray(R.array.actionUmbrellaArray);
		PowerupProduct umbrella = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.umbrella", // productID
				500, // price
				"store-power-umbrella-regular.png", // thumbnail
				"upgradepath-umbrella-01.png", // upgradeThumbnail
				ActionUmbrellaArray[0], // name
				ActionUmbrellaArray[1], // desc
				ActionUmbrellaArray[2], // powerup desc
				ActionUmbrellaArray[3], // personality
				false, // purchaseRequired
				null); // prerequisite

		String[] TurboActionUmbrellaArray = GetActivity.activity.getResources()
				.getStringArray(R.array.turboActionUmbrellaArray);
		PowerupProduct umbrellaTurbo = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.umbrella.turbo", // productID
						1000, // price
						"store-power-umbrella-turbo.png", // thumbnail
						"upgradepath-umbrella-02.png", // upgradeThumbnail
						TurboActionUmbrellaArray[0], // name
						TurboActionUmbrellaArray[1], // desc
						TurboActionUmbrellaArray[2], // powerup desc
						TurboActionUmbrellaArray[3], // personality
						true, // purchaseRequired
						umbrella); // prerequisite

		String[] SuperActionUmbrellaArray = GetActivity.activity.getResources()
				.getStringArray(R.array.superActionUmbrellaArray);
		PowerupProduct umbrellaSuper = PowerupProduct
				.productWithID(
						"com.getsetgames.megajump.powerup.umbrella.super", // productID
						2000, // price
						"store-power-umbrella-super.png", // thumbnail
						"upgradepath-umbrella-03.png", // upgradeThumbnail
						SuperActionUmbrellaArray[0], // name
						SuperActionUmbrellaArray[1], // desc
						SuperActionUmbrellaArray[2], // powerup desc
						SuperActionUmbrellaArray[3], // personality
						true, // purchaseRequired
						umbrellaTurbo); // prerequisite

		String[] MegaActionUmbrellaArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaActionUmbrellaArray);
		PowerupProduct umbrellaMega = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.umbrella.mega", // productID
				3000, // price
				"store-power-umbrella-mega.png", // thumbnail
				"upgradepath-umbrella-04.png", // upgradeThumbnail
				MegaActionUmbrellaArray[0], // name
				MegaActionUmbrellaArray[1], // desc
				MegaActionUmbrellaArray[2], // powerup desc
				MegaActionUmbrellaArray[3], // personality
				true, // purchaseRequired
				umbrellaSuper); // prerequisite

		String[] BalloonArray = GetActivity.activity.getResources()
				.getStringArray(R.array.balloonArray);
		PowerupProduct balloon = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.balloon", // productID
				500, // price
				"store-powerballoon-regular.png", // thumbnail
				"upgradepath-balloon-01.png", // upgradeThumbnail
				BalloonArray[0], // name
				BalloonArray[1], // desc
				BalloonArray[2], // powerup desc
				BalloonArray[3], // personality
				false, // purchaseRequired
				null); // prerequisite

		String[] TurboBalloonArray = GetActivity.activity.getResources()
				.getStringArray(R.array.turboBalloonArray);
		PowerupProduct balloonTurbo = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.balloon.turbo", // productID
				1000, // price
				"store-powerballoon-turbo.png", // thumbnail
				"upgradepath-balloon-02.png", // upgradeThumbnail
				TurboBalloonArray[0], // name
				TurboBalloonArray[1], // desc
				TurboBalloonArray[2], // powerup desc
				TurboBalloonArray[3], // personality
				true, // purchaseRequired
				balloon); // prerequisite

		String[] SuperBalloonArray = GetActivity.activity.getResources()
				.getStringArray(R.array.superBalloonArray);
		PowerupProduct balloonSuper = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.balloon.super", // productID
				2000, // price
				"store-powerballoon-super.png", // thumbnail
				"upgradepath-balloon-03.png", // upgradeThumbnail
				SuperBalloonArray[0], // name
				SuperBalloonArray[1], // desc
				SuperBalloonArray[2], // powerup desc
				SuperBalloonArray[3], // personality
				true, // purchaseRequired
				balloonTurbo); // prerequisite

		String[] MegaBalloonArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaBalloonArray);
		PowerupProduct balloonMega = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.balloon.mega", // productID
				3000, // price
				"store-powerballoon-mega.png", // thumbnail
				"upgradepath-balloon-04.png", // upgradeThumbnail
				MegaBalloonArray[0], // name
				MegaBalloonArray[1], // desc
				MegaBalloonArray[2], // powerup desc
				MegaBalloonArray[3], // personality
				true, // purchaseRequired
				balloonSuper); // prerequisite

		String[] JumpBootsArray = GetActivity.activity.getResources()
				.getStringArray(R.array.jumpBootsArray);
		PowerupProduct jumpboots = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots", // productID
				500, // price
				"store-power-jumpboots-regular.png", // thumbnail
				"upgradepath-jumpboots-01.png", // upgradeThumbnail
				JumpBootsArray[0], // name
				JumpBootsArray[1], // desc
				JumpBootsArray[2], // powerup desc
				JumpBootsArray[3], // personality
				false, // purchaseRequired
				null); // prerequisite

		String[] TurboJumpBootsArray = GetActivity.activity.getResources()
				.getStringArray(R.array.turboJumpBootsArray);
		PowerupProduct jumpbootsTurbo = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots.turbo", // productID
				1000, // price
				"store-power-jumpboots-turbo.png", // thumbnail
				"upgradepath-jumpboots-02.png", // upgradeThumbnail
				TurboJumpBootsArray[0], // name
				TurboJumpBootsArray[1], // desc
				TurboJumpBootsArray[2], // powerup desc
				TurboJumpBootsArray[3], // personality
				true, // purchaseRequired
				jumpboots); // prerequisite

		String[] SuperJumpBootsArray = GetActivity.activity.getResources()
				.getStringArray(R.array.superJumpBootsArray);
		PowerupProduct jumpbootsSuper = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots.super", // productID
				2000, // price
				"store-power-jumpboots-super.png", // thumbnail
				"upgradepath-jumpboots-03.png", // upgradeThumbnail
				SuperJumpBootsArray[0], // name
				SuperJumpBootsArray[1], // desc
				SuperJumpBootsArray[2], // powerup desc
				SuperJumpBootsArray[3], // personality
				true, // purchaseRequired
				jumpbootsTurbo); // prerequisite

		String[] MegaJumpBootsArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaJumpBootsArray);
		PowerupProduct jumpbootsMega = PowerupProduct.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots.mega", // productID
				3000, // price
				"store-power-jumpboots-mega.png", // thumbnail
				"upgradepath-jumpboots-04.png", // upgradeThumbnail
				MegaJumpBootsArray[0], // name
				MegaJumpBootsArray[1], // desc
				MegaJumpBootsArray[2], // powerup desc
				MegaJumpBootsArray[3], // personality
				true, // purchaseRequired
				jumpbootsSuper); // prerequisite

		// Adding happens only after all tiers exist; since each tier costs more than the one
		// before it, the sort keeps every chain in tier order while the lines interleave by price.
		addProduct(powerShield);
		addProduct(powerShieldTurbo);
		addProduct(powerShieldSuper);
		addProduct(powerShieldMega);

		addProduct(luckyBlast);
		addProduct(luckyBlastTurbo);
		addProduct(luckyBlastSuper);
		addProduct(luckyBlastMega);

		addProduct(gravBoot);
		addProduct(gravBootTurbo);
		addProduct(gravBootSuper);
		addProduct(gravBootMega);

		addProduct(magnet);
		addProduct(magnetTurbo);
		addProduct(magnetSuper);
		addProduct(magnetMega);

		addProduct(umbrella);
		addProduct(umbrellaTurbo);
		addProduct(umbrellaSuper);
		addProduct(umbrellaMega);

		addProduct(balloon);
		addProduct(balloonTurbo);
		addProduct(balloonSuper);
		addProduct(balloonMega);

		addProduct(jumpboots);
		addProduct(jumpbootsTurbo);
		addProduct(jumpbootsSuper);
		addProduct(jumpbootsMega);

	}

	// WALLPAPERS
	private void addWallpapers() {

		// Each wallpaper reads three localized entries for name, description and instructions,
		// passes null for the index and names a separate full-size image next to the thumbnail.
		String[] Foxworthy1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.foxworthy1Array);
		// Every wallpaper costs 100, so among them the order after sorting is the order in which
		// they are added here.
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper01", // productID
				100, // price
				"MegaJump-Wallpaper-Foxworthy01thm.jpg", // thumbnail
				Foxworthy1Array[0], // name
				Foxworthy1Array[1], // desc
				Foxworthy1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Foxworthy01.jpg")); // mainImage

		String[] Redford1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.redford1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper02", // productID
				100, // price
				"MegaJump-Wallpaper-Redford01thm.jpg", // thumbnail
				Redford1Array[0], // name
				Redford1Array[1], // desc
				Redford1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Redford01.jpg")); // mainImage

		String[] Redford2Array = GetActivity.activity.getResources()
				.getStringArray(R.array.redford2Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper03", // productID
				100, // price
				"MegaJump-Wallpaper-Redford02thm.jpg", // thumbnail
				Redford2Array[0], // name
				Redford2Array[1], // desc
				Redford2Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Redford02.jpg")); // mainImage

		String[] Rosie1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.rosie1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper04", // productID
				100, // price
				"MegaJump-Wallpaper-Rosie01thm.jpg", // thumbnail
				Rosie1Array[0], // name
				Rosie1Array[1], // desc
				Rosie1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Rosie01.jpg")); // mainImage

		String[] Rosie2Array = GetActivity.activity.getResources()
				.getStringArray(R.array.rosie2Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper05", // productID
				100, // price
				"MegaJump-Wallpaper-Rosie02thm.jpg", // thumbnail
				Rosie2Array[0], // name
				Rosie2Array[1], // desc
				Rosie2Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Rosie02.jpg")); // mainImage

		String[] Rocky1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.rocky1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper06", // productID
				100, // price
				"MegaJump-Wallpaper-Rocky01thm.jpg", // thumbnail
				Rocky1Array[0], // name
				Rocky1Array[1], // desc
				Rocky1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Rocky01.jpg")); // mainImage

		String[] Buster1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.buster1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper07", // productID
				100, // price
				"MegaJump-Wallpaper-Buster01thm.jpg", // thumbnail
				Buster1Array[0], // name
				Buster1Array[1], // desc
				Buster1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Buster01.jpg")); // mainImage

		String[] Bluto1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.bluto1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper08", // productID
				100, // price
				"MegaJump-Wallpaper-Bluto01thm.jpg", // thumbnail
				Bluto1Array[0], // name
				Bluto1Array[1], // desc
				Bluto1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Bluto01.jpg")); // mainImage

		String[] Bradley1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.bradley1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper09", // productID
				100, // price
				"MegaJump-Wallpaper-Bradley01thm.jpg", // thumbnail
				Bradley1Array[0], // name
				Bradley1Array[1], // desc
				Bradley1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Bradley01.jpg")); // mainImage

		String[] PonPon1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.ponPon1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper10", // productID
				100, // price
				"MegaJump-Wallpaper-PonPon01thm.jpg", // thumbnail
				PonPon1Array[0], // name
				PonPon1Array[1], // desc
				PonPon1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-PonPon01.jpg")); // mainImage

		// The IDs here are fixed literals whose numbering does not follow a strict sequence, so
		// lookups must use the exact ID strings given.
		String[] MegaJumpForestArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaJumpForestArray);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper11", // productID
				100, // price
				"MegaJump-Wallpaper-Title02thm.jpg", // thumbnail
				MegaJumpForestArray[0], // name
				MegaJumpForestArray[1], // desc
				MegaJumpForestArray[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Title-02.jpg")); // mainImage

		String[] MegaJumpLookCloselyArray = GetActivity.activity.getResources()
				.getStringArray(R.array.megaJumpLookCloselyArray);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.wallpaper14", // productID
				100, // price
				"MegaJump-Wallpaper-Title06thm.jpg", // thumbnail
				MegaJumpLookCloselyArray[0], // name
				MegaJumpLookCloselyArray[1], // desc
				MegaJumpLookCloselyArray[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Title-06.jpg")); // mainImage

		String[] Koko1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.koko1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.koko01", // productID
				100, // price
				"MegaJump-Wallpaper-Koko01thm.jpg", // thumbnail
				Koko1Array[0], // name
				Koko1Array[1], // desc
				Koko1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Koko01.jpg")); // mainImage

		String[] Chippy1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.chippy1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.chippy01", // productID
				100, // price
				"MegaJump-Wallpaper-Chippy01thm.jpg", // thumbnail
				Chippy1Array[0], // name
				Chippy1Array[1], // desc
				Chippy1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Chippy01.jpg")); // mainImage

		String[] Ridley1Array = GetActivity.activity.getResources()
				.getStringArray(R.array.ridley1Array);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.ridley01", // productID
				100, // price
				"MegaJump-Wallpaper-Ridley01thm.jpg", // thumbnail
				Ridley1Array[0], // name
				Ridley1Array[1], // desc
				Ridley1Array[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Ridley01.jpg")); // mainImage

		String[] MJThunderCloudsArray = GetActivity.activity.getResources()
				.getStringArray(R.array.mJThunderCloudsArray);
		// The last four wallpapers reuse the same pattern with their own arrays; each array needs
		// at least three entries or the indexing throws ArrayIndexOutOfBoundsException.
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.title01", // productID
				100, // price
				"MegaJump-Wallpaper-Title01thm.jpg", // thumbnail
				MJThunderCloudsArray[0], // name
				MJThunderCloudsArray[1], // desc
				MJThunderCloudsArray[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Title01.jpg")); // mainImage

		String[] MJGalacticCoreArray = GetActivity.activity.getResources()
				.getStringArray(R.array.mJGalacticCoreArray);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.title03", // productID
				100, // price
				"MegaJump-Wallpaper-Title03thm.jpg", // thumbnail
				MJGalacticCoreArray[0], // name
				MJGalacticCoreArray[1], // desc
				MJGalacticCoreArray[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Title03.jpg")); // mainImage

		String[] MJEdgeofSpaceArray = GetActivity.activity.getResources()
				.getStringArray(R.array.mJEdgeofSpaceArray);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.title04", // productID
				100, // price
				"MegaJump-Wallpaper-Title04thm.jpg", // thumbnail
				MJEdgeofSpaceArray[0], // name
				MJEdgeofSpaceArray[1], // desc
				MJEdgeofSpaceArray[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Title04.jpg")); // mainImage

		String[] MJSilveryMoonArray = GetActivity.activity.getResources()
				.getStringArray(R.array.mJSilveryMoonArray);
		addProduct(WallpaperProduct.productWithID(
				"com.getsetgames.megajump.wp.title05", // productID
				100, // price
				"MegaJump-Wallpaper-Title05thm.jpg", // thumbnail
				MJSilveryMoonArray[0], // name
				MJSilveryMoonArray[1], // desc
				MJSilveryMoonArray[2], // instructions
				null, // index
				"MegaJump-Wallpaper-Title05.jpg")); // mainImage

	}

	// WORLDS
	private void addWorlds() {

	}

	public void LoadAssets() {

	}
}
