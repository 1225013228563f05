/*
 * Launches the MIDlet and follows it from the language menu through the logo screens to the main
 * menu. It checks that tapping the second language switches the front end's text to French and
 * that the logos last about twelve seconds.
 */
package com.ea.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ea.sdk.SDKSoundManager;
import com.ea.sdk.SDKUtils;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadsTheLanguageMenuThenShowsTheLogosThenTheMainMenuInTheChosenLanguage() {
        Phone.start();
        assertEquals(2, XMLMenuSystem.m_menuSystemID);
        // Entry 1 of the language list is the French one, which tapItem(1) below picks.
        assertEquals("Français", SDKUtils.getString(Menu01Attributes.M01TEXT_TEXT_LANGUAGELIST + 1));

        Phone.tapItem(1);
        Phone.waitFor("the logos", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_LOGOS, 2000);
        assertEquals(1, XMLMenuSystem.m_selectedLanguage);
        // Timing starts when the logos state is seen and ends at the front-end load, so the window
        // covers all four logo screens.
        long logosStart = System.currentTimeMillis();
        Phone.waitFor("a logo", () -> MainFrame.m_logoImage != null, 2000);
        Phone.waitFor("the front-end load", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_LOADFRONTEND, 15000);
        long logosTime = System.currentTimeMillis() - logosStart;
        assertTrue("four logo screens of about 3 s each: " + logosTime, logosTime > 11500 && logosTime < 14500);

        Phone.waitFor("the main menu", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND, 5000);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);
        assertEquals("Jouer un match", SDKUtils.getString(Menu01Attributes.M01TEXT_TEXT_PLAYMATCH));
        Phone.waitFor("the menu music", () -> SDKSoundManager.getManager().getPlayingSound() == 0, 2000);
    }
}
