/*
 * Checks the category menu: each tile must start its own sound screen, and the action bar's up
 * arrow must finish the menu as back does.
 */
package com.syririo.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpeperActivityTest {

    @Test
    public void eachTileOpensItsScreen() {
        WallpeperActivity menu = Robolectric.setupActivity(WallpeperActivity.class);
        // Tiles and screens pair by index, so both arrays must keep the same order.
        int[] tiles = {R.id.llbirds, R.id.llpetanimals, R.id.llwild, R.id.llreptiles, R.id.llinsects, R.id.llwater};
        Class<?>[] screens = {ringtone1.class, PetAnimal.class, WildAnimals.class,
                ReptilesAnimals.class, InsectsAnimals.class, WaterAnimals.class};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theUpArrowActsAsBack() {
        WallpeperActivity menu = Robolectric.setupActivity(WallpeperActivity.class);
        assertTrue((menu.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the menu item that the up arrow sends.
        shadowOf(menu).clickMenuItem(android.R.id.home);
        assertTrue(menu.isFinishing());
    }
}
