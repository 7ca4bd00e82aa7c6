/*
 * Checks the thirteen emergency rows, each showing a name and a number on two lines, and checks
 * that a call needs confirmation first.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The emergency numbers. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyCallsTest {

    @Test
    public void listsNumbersAndDialsAfterConfirmation() throws Exception {
        EmergencyCalls calls = (EmergencyCalls) Ui.follow(Ui.click(Ui.start(StartScreen.class), R.id.button_notruf));
        assertEquals(13, Ui.rows(calls));
        assertEquals("Rotes Kreuz\n144", Ui.rowText(calls, 0));
        assertEquals("Ö3 Kummernummer\n116123", Ui.rowText(calls, 12));
        assertEquals(R.drawable.li_notruf_kummernummer, Ui.rowIcon(calls, 12));

        // A row click opens no screen directly; it shows a dialog titled with the service, here
        // Feuerwehr, and confirming that dialog dials the service's number.
        assertNull(Ui.clickRow(calls, 2));
        AlertDialog question = Ui.dialog();
        assertEquals("Feuerwehr", shadowOf(question).getTitle().toString());
        Ui.assertDials(calls, question, "Notruf jetzt absetzen?", "122");

        Ui.clickRow(calls, 0);
        AlertDialog declined = Ui.dialog();
        // Declining closes the dialog and starts nothing.
        assertNull(Ui.press(calls, declined, AlertDialog.BUTTON_NEGATIVE));
        assertFalse(declined.isShowing());
    }
}
