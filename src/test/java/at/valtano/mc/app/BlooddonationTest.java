/*
 * Robolectric tests that reach the blood donation overview from the start screen and check its
 * five rows. They check which icon each row shows, which screen or information request each row
 * opens, and how the date search behaves online and offline. Two further tests follow rows 1 and 3
 * into the steps list and the types list.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blood donation overview, its steps and its types. */
@RunWith(RobolectricTestRunner.class)
public class BlooddonationTest {

    private static Blooddonation overview() throws Exception {
        return (Blooddonation) Ui.follow(Ui.click(Ui.start(StartScreen.class), R.id.button_blutspenden));
    }

    @Test
    public void overviewOpensItsTopicsAndSearchesOnlyOnline() throws Exception {
        Blooddonation overview = overview();
        Ui.assertIcons(overview, R.drawable.li_fioerk_blut_termine, R.drawable.li_fioerk_blutablauf_spende,
            R.drawable.li_fioerk_blut_werdarf, R.drawable.li_fioerk_blutarten_voll, R.drawable.li_fioerk_blut_tests);
        // Rows 1 and 3 open their own screens, while rows 2 and 4 send a fixed request text
        // instead.
        Ui.assertOpens(BD_steps.class, Ui.clickRow(overview, 1));
        assertEquals("Spendekriterien", Ui.clickRow(overview, 2).getStringExtra("request"));
        Ui.assertOpens(BlooddonationTypes.class, Ui.clickRow(overview, 3));
        assertEquals("Tests", Ui.clickRow(overview, 4).getStringExtra("request"));

        Ui.clickRow(overview, 0);
        assertEquals("Ort oder PLZ:", Ui.message(Ui.dialog()));

        // Offline, the same row shows a dialog whose message starts with the no-connection text
        // instead of the search question, and its negative button closes that dialog.
        Ui.goOffline();
        Ui.clickRow(overview, 0);
        AlertDialog offline = Ui.dialog();
        assertTrue(Ui.message(offline).startsWith("Keine Internetverbindung!"));
        Ui.press(overview, offline, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(offline.isShowing());
    }

    @Test
    public void stepsListTheDonationInOrder() throws Exception {
        BD_steps steps = (BD_steps) Ui.follow(Ui.clickRow(overview(), 1));
        Ui.assertIcons(steps, R.drawable.li_fioerk_blutablauf_ausweis, R.drawable.li_fioerk_blutablauf_eignung,
            R.drawable.li_fioerk_blutablauf_spende, R.drawable.li_fioerk_blutablauf_imbiss,
            R.drawable.li_fioerk_blutablauf_karte);
        for (int i = 0; i < Ui.rows(steps); i++) {
            // Each step sends its own label as the request, so renaming a label in BD_steps
            // changes what this loop expects.
            assertEquals(Ui.rowText(steps, i), Ui.clickRow(steps, i).getStringExtra("request"));
        }
    }

    @Test
    public void typesOpenTheirPages() throws Exception {
        BlooddonationTypes types = (BlooddonationTypes) Ui.follow(Ui.clickRow(overview(), 3));
        String[] names = {"Vollblutspende", "Eigenblutvorsorge", "Multikomponentenspende"};
        assertEquals(names.length, Ui.rows(types));
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], Ui.rowText(types, i));
            Information page = (Information) Ui.follow(Ui.clickRow(types, i));
            // Each type page loads a bundled HTML asset named after the type, e.g.
            // Vollblutspende.html for row 0.
            assertEquals("file:///android_asset/" + names[i] + ".html",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.text)).getLastLoadedUrl());
        }
    }
}
