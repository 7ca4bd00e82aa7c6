/*
 * Opens Mach mit from the start screen and checks its four rows, their icons and the intents they
 * send. Once offline, the news row must start nothing and show a dialog instead. A second test
 * walks into the list of activity areas and its care sublist. It checks row counts, icons at fixed
 * positions, and the request extras passed on.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mach mit and the activity areas. */
@RunWith(RobolectricTestRunner.class)
public class VoluntaryTest {

    /**
     * Reaches Voluntary the way a user does, through the start screen's Mach mit button.
     */
    private static Voluntary voluntary() throws Exception {
        return (Voluntary) Ui.follow(Ui.click(Ui.start(StartScreen.class), R.id.button_machmit));
    }

    @Test
    public void rowsOpenNewsAreasContactsAndCourses() throws Exception {
        Voluntary voluntary = voluntary();
        Ui.assertIcons(voluntary, R.drawable.li_fioerk_news, R.drawable.li_fioerk_fm_nachtdienst,
            R.drawable.li_fioerk_fm_callcenter, R.drawable.li_eh_atemstill);
        Intent news = Ui.clickRow(voluntary, 0);
        Ui.assertOpens(ChooseFederalState.class, news);
        // Rows 0 and 2 both go through ChooseFederalState and differ only in key, news or contact.
        assertEquals("news", news.getStringExtra("key"));
        // An empty request string is sent, not a missing extra.
        assertEquals("", news.getStringExtra("request"));
        Ui.assertOpens(Voluntary_voluntarilyInTheRedCross.class, Ui.clickRow(voluntary, 1));
        Intent contact = Ui.clickRow(voluntary, 2);
        assertEquals("contact", contact.getStringExtra("key"));
        assertEquals("", contact.getStringExtra("request"));
        Ui.assertOpens(FA_courseProgram.class, Ui.clickRow(voluntary, 3));

        // The offline state stays in force for the rest of the test, so the news row now starts no
        // activity.
        Ui.goOffline();
        assertNull(Ui.clickRow(voluntary, 0));
        // Only the start of the message is checked; any text after it may vary.
        assertTrue(Ui.message(Ui.dialog()).startsWith("Keine Internetverbindung!"));
    }

    @Test
    public void areasOpenCatastropheCareAndPages() throws Exception {
        Voluntary_voluntarilyInTheRedCross areas = (Voluntary_voluntarilyInTheRedCross) Ui.follow(
                Ui.clickRow(voluntary(), 1));
        // 14 rows; positions 8 and 11 carry the catastrophe and care icons and open those screens.
        assertEquals(14, Ui.rows(areas));
        assertEquals(R.drawable.li_fioerk_kata, Ui.rowIcon(areas, 8));
        assertEquals(R.drawable.li_fioerk_pflege, Ui.rowIcon(areas, 11));
        // Row 2 is an information page rather than a sublist, identified by its request.
        Intent page = Ui.clickRow(areas, 2);
        Ui.assertOpens(Information.class, page);
        assertEquals("Blutspendebeauftragter", page.getStringExtra("request"));
        Ui.assertOpens(Voluntary_catastrophe.class, Ui.clickRow(areas, 8));

        Voluntary_care care = (Voluntary_care) Ui.follow(Ui.clickRow(areas, 11));
        Ui.assertOpens(Voluntary_homeCare.class, Ui.clickRow(care, 0));
        // Only the request of care row 1 is checked, not which screen it opens.
        assertEquals("Pflegende Angehoerige", Ui.clickRow(care, 1).getStringExtra("request"));
        Ui.assertOpens(Voluntary_care_institutions.class, Ui.clickRow(care, 2));
        Ui.assertOpens(Voluntary_care_social.class, Ui.clickRow(care, 3));
    }
}
