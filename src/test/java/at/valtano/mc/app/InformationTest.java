/*
 * Opens each listed list screen and clicks every row. Each row that opens Information is started,
 * the local page its web view loaded must exist as an app asset, and its contact button must open
 * ChooseFederalState carrying the same request. Distinct asset paths are collected and must total
 * 50.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.webkit.WebView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every request that a list sends to Information shows a local page that exists. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @Test
    public void everyRequestShowsItsPageAndLeadsToContacts() throws Exception {
        // Each class must be a ListActivity, or asSubclass throws ClassCastException before the
        // screen starts.
        Class<?>[] lists = {Blooddonation.class, BlooddonationTypes.class, BD_steps.class, FA_courseProgram.class,
            Voluntary_voluntarilyInTheRedCross.class, Voluntary_catastrophe.class, Voluntary_care.class,
            Voluntary_homeCare.class, Voluntary_care_institutions.class, Voluntary_care_social.class};
        // A set, so a page reached from several rows or lists counts once toward the total of 50.
        Set<String> pages = new HashSet<>();
        for (Class<?> list : lists) {
            ListActivity screen = Ui.start(list.asSubclass(ListActivity.class));
            for (int i = 0; i < Ui.rows(screen); i++) {
                Intent opened = Ui.clickRow(screen, i);
                // Rows that start nothing (null) or start another screen are skipped without
                // failing.
                if (opened == null || !opened.getComponent().getClassName().equals(Information.class.getName())) {
                    continue;
                }
                Information page = (Information) Ui.follow(opened);
                String url = shadowOf((WebView) page.findViewById(R.id.text)).getLastLoadedUrl();
                // Stripping the asset URL prefix leaves the path relative to the assets folder,
                // the form that AssetManager.open expects.
                String asset = url.substring("file:///android_asset/".length());
                // open throws if the asset is missing, which fails the test; the stream is closed
                // at once because only its existence matters.
                page.getAssets().open(asset).close();
                pages.add(asset);

                Intent contact = Ui.click(page, R.id.button_contact);
                Ui.assertOpens(ChooseFederalState.class, contact);
                assertEquals("contact", contact.getStringExtra("key"));
                // The request passes unchanged from the list row through the page to the contact
                // screen.
                assertEquals(opened.getStringExtra("request"), contact.getStringExtra("request"));
            }
        }
        assertEquals(50, pages.size());
    }
}
