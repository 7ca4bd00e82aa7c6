/*
 * Robolectric tests that serve feeds from FeedServer and drive the date search, the date detail
 * pages, the news list, and the error shown when no feed can be reached. DATES holds three dates
 * in FeedServer's title, link and description threes: a Wels date in upper case, one in
 * Vöcklabruck, and a second Wels date with no street or place. Tests that serve a feed open the
 * server in try-with-resources, so the server is stopped even when an assertion fails.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The feeds of blood donation dates and news, and what they lead to. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * This description is reused in the expected page HTML, which shows it unchanged right after
     * the title.
     */
    private static final String WELS = "Beschreibung: Blutspendeaktion<br/>Strasse: Stadtplatz 1<br/>PLZ: 4600<br/>Ort: Wels<br/>";
    private static final String[] DATES = {
        "Blutspende WELS Zentrum", "http://127.0.0.1/1", WELS,
        "Blutspende Vöcklabruck", "http://127.0.0.1/2",
            "Strasse: Linzer Straße 5<br/>PLZ: 4840<br/>Ort: Vöcklabruck<br/>",
        "Wels Messe", "http://127.0.0.1/3", "Beschreibung: ohne Ort<br/>"};

    private static List<String> titles(ListActivity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < Ui.rows(screen); i++) {
            titles.add(((TextView) Ui.row(screen, i).findViewById(R.id.titleView)).getText().toString());
        }
        return titles;
    }

    private static BD_dates dates(String filter) throws Exception {
        BD_dates dates = Ui.start(BD_dates.class,
                new Intent(RuntimeEnvironment.getApplication(), BD_dates.class).putExtra("filter", filter));
        // The screen's list is awaited rather than read right after start, because it is filled
        // from the feed later.
        Ui.waitUntil(() -> dates.getListAdapter() != null);
        return dates;
    }

    @Test
    public void searchListsTheDatesWhoseTitleHoldsTheFilter() throws Exception {
        try (FeedServer feed = new FeedServer().serve("blutspende.xml", DATES)) {
            Blooddonation overview = (Blooddonation) Ui.follow(
                    Ui.click(Ui.start(StartScreen.class), R.id.button_blutspenden));
            Ui.clickRow(overview, 0);
            AlertDialog search = Ui.dialog();
            ((EditText) shadowOf(search).getView()).setText("wels");
            BD_dates dates = (BD_dates) Ui.follow(Ui.press(overview, search, AlertDialog.BUTTON_POSITIVE));
            Ui.waitUntil(() -> dates.getListAdapter() != null);
            // The filter matches titles regardless of case: wels finds Blutspende WELS Zentrum and
            // Wels Messe but not the Vöcklabruck date, and no toast appears.
            assertEquals(Arrays.asList("Blutspende WELS Zentrum", "Wels Messe"), titles(dates));
            assertNull(ShadowToast.getLatestToast());
        }
    }

    @Test
    public void emptyFilterOrNoMatchListsAllWithAToast() throws Exception {
        try (FeedServer feed = new FeedServer().serve("blutspende.xml", DATES)) {
            for (String filter : new String[] {"", "Graz"}) {
                ShadowToast.reset();
                // An empty filter and a filter that matches nothing, such as Graz, both list all
                // three dates and show a toast.
                assertEquals(3, titles(dates(filter)).size());
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unter diesem Suchbegriff"));
            }
        }
    }

    @Test
    public void dateShowsItsTextAndOpensItsPlaceOnTheMap() throws Exception {
        try (FeedServer feed = new FeedServer().serve("blutspende.xml", DATES)) {
            BD_dates dates = dates("");
            Intent wels = Ui.clickRow(dates, 0);
            // A date row sends blood as its request.
            assertEquals("blood", wels.getStringExtra("request"));
            Information page = (Information) Ui.follow(wels);
            String html = shadowOf((WebView) page.findViewById(R.id.text)).getLastLoadData().data;
            assertTrue(html.contains("<h2 align=\"center\">Blutspende WELS Zentrum</h2>" + WELS));
            Intent map = Ui.click(page, R.id.button_contact);
            assertEquals(Intent.ACTION_VIEW, map.getAction());
            // The map query joins street, postcode and place, with plus signs for spaces:
            // Stadtplatz 1, PLZ 4600 and Ort Wels give Stadtplatz+1,+4600+Wels.
            assertEquals("http://maps.google.com/maps?q=Stadtplatz+1,+4600+Wels", map.getDataString());

            Information umlauts = (Information) Ui.follow(Ui.clickRow(dates, 1));
            String html2 = shadowOf((WebView) umlauts.findViewById(R.id.text)).getLastLoadData().data;
            // Umlauts become HTML entities on the page, while the map query spells them out:
            // Straße becomes Strasse and Vöcklabruck becomes Voecklabruck.
            assertTrue(html2.contains("V&ouml;cklabruck"));
            assertEquals("http://maps.google.com/maps?q=Linzer+Strasse+5,+4840+Voecklabruck",
                    Ui.click(umlauts, R.id.button_contact).getDataString());

            Information noPlace = (Information) Ui.follow(Ui.clickRow(dates, 2));
            // A date without a street or place opens no map and shows an invalid-date toast
            // instead.
            assertNull(Ui.click(noPlace, R.id.button_contact));
            assertTrue(ShadowToast.getTextOfLatestToast().contains("ungültiger Termin"));
        }
    }

    @Test
    public void newsListsTitlesAndOpensDetailsWithTheirLink() throws Exception {
        // A 500-character description, longer than the detail view shows.
        String longText = new String(new char[500]).replace('\0', 'x');
        try (FeedServer feed = new FeedServer().serve("news.xml",
                "Einsatz in Graz", "http://127.0.0.1/graz", longText,
                "Übung in Tirol", "http://127.0.0.1/tirol", "kurz")) {
            Voluntary voluntary = (Voluntary) Ui.follow(Ui.click(Ui.start(StartScreen.class), R.id.button_machmit));
            ChooseFederalState states = (ChooseFederalState) Ui.follow(Ui.clickRow(voluntary, 0));
            News news = (News) Ui.follow(Ui.clickRow(states, 0));
            Ui.waitUntil(() -> news.getListAdapter() != null);
            assertEquals(Arrays.asList("Einsatz in Graz", "Übung in Tirol"), titles(news));

            NewsDetailView detail = (NewsDetailView) Ui.follow(Ui.clickRow(news, 0));
            assertEquals("Einsatz in Graz", ((TextView) detail.findViewById(R.id.textViewTitle)).getText().toString());
            // The detail view cuts the description to 420 characters and appends three dots.
            assertEquals(longText.substring(0, 420) + "...",
                    ((TextView) detail.findViewById(R.id.textViewDesc)).getText().toString());
            Intent readMore = Ui.click(detail, R.id.button_readmore);
            assertEquals(Intent.ACTION_VIEW, readMore.getAction());
            assertEquals("http://127.0.0.1/graz", readMore.getDataString());
            // The short description is passed whole to the detail screen as the description extra.
            assertEquals("kurz", Ui.clickRow(news, 1).getStringExtra("description"));
        }
    }

    @Test
    public void unreachableFeedShowsItsErrorAsAToast() throws Exception {
        // No server is started here; the feed address points at a port with no listener, so both
        // screens must show the same unreachable-page toast.
        FeedServer.pointAtClosedPort();
        Ui.start(News.class);
        Ui.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Seite nicht erreichbar.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Ui.start(BD_dates.class, new Intent().putExtra("filter", "wels"));
        Ui.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Seite nicht erreichbar.", ShadowToast.getTextOfLatestToast());
    }
}
