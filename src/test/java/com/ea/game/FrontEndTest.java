/*
 * Drives the front end through Phone's key presses, taps and waits against the running game,
 * checking the shared XMLMenuSystem and sound state after each step. The tests cover menu movement
 * by keys, taps, soft key and Back, the help page, options that take effect and persist in the
 * global array, the More Games catalogue, and an interruption that stops the sounds and reloads
 * them. Each test starts from the main menu, whose entries the item constants index.
 */
package com.ea.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ea.sdk.SDKSoundManager;

import org.junit.Before;
import org.junit.Test;

public class FrontEndTest {

    /**
     * Positions of entries in the main menu, counted from 0; Exit, at 5, is the last.
     */
    private static final int OPTIONS = 2;
    private static final int HELP = 3;
    private static final int MORE_GAMES = 4;

    @Before
    public void atTheMainMenu() {
        Phone.mainMenu();
    }

    @Test
    public void keysAndTapsMoveThroughTheMenusAndTheSoftKeyOrBackLeaves() {
        Phone.press(Phone.DOWN);
        assertEquals(1, XMLMenuSystem.m_selectedItem);
        // '8' moves down like DOWN, taking the selection from 1 to 2; '2' then moves back up to 1
        // and UP reaches 0.
        Phone.press('8');
        assertEquals(2, XMLMenuSystem.m_selectedItem);
        Phone.press('2');
        Phone.press(Phone.UP);
        assertEquals(0, XMLMenuSystem.m_selectedItem);
        Phone.press(Phone.UP);
        assertEquals("up from the first item wraps to the last", 5, XMLMenuSystem.m_selectedItem);

        // From item 5 three presses of '2' give 2, and '5' opens the selected entry, which is
        // Options.
        Phone.press('2');
        Phone.press('2');
        Phone.press('2');
        Phone.press('5');
        assertEquals(Menu01Attributes.M01MENU_M_OPTIONS, XMLMenuSystem.m_currMenu);
        // The right soft key leaves Options for the main menu, as Back leaves Help below.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);

        Phone.tapItem(HELP);
        assertEquals(Menu01Attributes.M01MENU_M_HELP, XMLMenuSystem.m_currMenu);
        Phone.press(Phone.BACK);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);
    }

    @Test
    public void theHelpPageShowsItsTextAndGoesBack() {
        Phone.choose(HELP);
        assertEquals(Menu01Attributes.M01MENU_M_HELP, XMLMenuSystem.m_currMenu);
        assertEquals("a page of text has nothing to select", -1, XMLMenuSystem.m_selectedItem);
        // FIRE has nothing to act on in a page of text; only the tap near the bottom right corner
        // leaves it.
        Phone.press(Phone.FIRE);
        assertEquals(Menu01Attributes.M01MENU_M_HELP, XMLMenuSystem.m_currMenu);
        Phone.tap(XMLMenuSystem.SCREEN_W - 10, XMLMenuSystem.SCREEN_H - 10);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);
    }

    @Test
    public void optionsTakeEffectAndAreKept() {
        Phone.choose(OPTIONS);
        // Opening Options starts sound 0, the menu music, within 2000 ms.
        Phone.waitFor("the menu music", () -> SDKSoundManager.getManager().getPlayingSound() == 0, 2000);

        // FIRE on the first item, sound, turns it off, which stops the music at once; tapping the
        // same item turns it on and the music starts again.
        Phone.press(Phone.FIRE);
        assertFalse(MainFrame.soundIsEnabled());
        assertEquals(-1, SDKSoundManager.getManager().getPlayingSound());
        Phone.tapItem(0);
        assertTrue(MainFrame.soundIsEnabled());
        Phone.waitFor("the music again", () -> SDKSoundManager.getManager().getPlayingSound() == 0, 2000);

        // Each DOWN moves to the next option and RIGHT or LEFT changes its value: vibration to 1,
        // match length to 2 and then back to 0 on one more press.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);
        assertEquals(1, XMLMenuSystem.m_vibrationOption);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        assertEquals(2, XMLMenuSystem.m_matchLengthOption);
        Phone.press(Phone.RIGHT);
        assertEquals("the list wraps round", 0, XMLMenuSystem.m_matchLengthOption);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.LEFT);
        assertEquals(0, XMLMenuSystem.m_difficultyOption);
        Phone.tapItem(4);
        assertEquals(0, XMLMenuSystem.m_replayOption);

        // Leaving and coming back checks that the chosen values are kept in m_globalArray.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.choose(OPTIONS);
        assertEquals(1, XMLMenuSystem.m_globalArray[Menu01Attributes.M01DEFINE_G_VIBRATIONOPT]);
        assertEquals(0, XMLMenuSystem.m_globalArray[Menu01Attributes.M01DEFINE_G_DIFFICULTYOPT]);
        assertEquals(0, XMLMenuSystem.m_globalArray[Menu01Attributes.M01DEFINE_G_REPLAYSOPT]);
        Phone.press(Phone.RIGHT_SOFT);
    }

    @Test
    public void moreGamesListsTheCatalogueAndReturnsToTheMainMenu() {
        Phone.choose(MORE_GAMES);
        assertEquals(MainFrame.MASTERSTATE_MOREGAMES, MainFrame.m_masterState);
        assertEquals("Rally Rivals", MainFrame.m_mgInstance.getProductName(1));
        Phone.press(Phone.DOWN);
        assertEquals(1, MainFrame.m_mgInstance.getSelected());
        // The tap at y = 40 + 48 + 5 = 93 is expected to land on catalogue entry 2.
        Phone.tap(100, 40 + 2 * 24 + 5);
        assertEquals(2, MainFrame.m_mgInstance.getSelected());

        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the main menu", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND, 2000);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);

        Phone.choose(MORE_GAMES);
        // A tap at y = 300 is outside the list and leaves the catalogue; the next assert checks it
        // does not also pick a main menu item.
        Phone.tap(100, 300);
        Phone.waitFor("the main menu after a tap outside the list", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND, 2000);
        assertEquals("the tap that left the catalogue selects nothing", Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);
    }

    @Test
    public void anInterruptionStopsTheSoundsAndReloadsThemAfterwards() throws Exception {
        Phone.waitFor("the menu music", () -> SDKSoundManager.getManager().getPlayingSound() == 0, 2000);
        // While paused the music is stopped and sound effect 0 is no longer available; startApp
        // makes it available again before the menu is redrawn and the music restarts.
        Phone.pauseApp();
        assertEquals(-1, SDKSoundManager.getManager().getPlayingSound());
        assertFalse(MainFrame.soundIsEffectAvailable(0));

        Phone.startApp();
        assertTrue(MainFrame.soundIsEffectAvailable(0));
        Phone.waitFor("the menu drawn again", () -> XMLMenuSystem.m_menuRefreshCount == 0, 2000);
        Phone.waitFor("the music again", () -> SDKSoundManager.getManager().getPlayingSound() == 0, 2000);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);
    }
}
