/*
 * Exit from the main menu opens a confirmation, where No returns and Yes unloads the menus and
 * stops the frame loop.
 */
package com.ea.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExitTest {

    private static final int EXIT = 5;

    @Test
    public void exitAsksFirstAndYesEndsTheMIDlet() {
        Phone.mainMenu();
        Phone.choose(EXIT);
        assertEquals(Menu01Attributes.M01MENU_M_EXITCONFIRM, XMLMenuSystem.m_currMenu);
        Phone.tapItem(1);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);

        Phone.choose(EXIT);
        Phone.choose(0);
        Phone.waitFor("exiting() to unload the menus", () -> XMLMenuSystem.m_menuSystemID == -1, 2000);
        // m_soundPlayDelay serves here as a value the update loop changes, so its staying the same
        // over five frames shows no update ran.
        int updates = MainFrame.m_soundPlayDelay;
        Phone.frames(5);
        assertEquals("the frame loop has stopped", updates, MainFrame.m_soundPlayDelay);
    }
}
