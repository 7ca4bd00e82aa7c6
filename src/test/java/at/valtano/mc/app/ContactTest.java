/*
 * Robolectric tests for the federal state lists and contact pages, reached from the volunteering
 * screen and from service pages, plus direct checks of the Contacts and ChooseFederalStateData
 * tables behind them. One test follows a state to its contact page and checks the emblem, the
 * address text and the phone, mail and web buttons. The other tests check which states a service
 * lists, that news rows lead to each state's site, that the contact text drops a missing fax line,
 * and that every service has an icon for each state.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The states' contacts and news, and the data behind them. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private static Voluntary voluntary() throws Exception {
        return (Voluntary) Ui.follow(Ui.click(Ui.start(StartScreen.class), R.id.button_machmit));
    }

    @Test
    public void regionalContactCallsMailsAndOpensTheSite() throws Exception {
        // Row 2 of the volunteering screen lists all ten states, with Wien at row 1.
        ChooseFederalState states = (ChooseFederalState) Ui.follow(Ui.clickRow(voluntary(), 2));
        assertEquals(10, Ui.rows(states));
        assertEquals("Wien", Ui.rowText(states, 1));
        assertEquals(R.drawable.icon_vienna, Ui.rowIcon(states, 1));
        Voluntary_contact contact = (Voluntary_contact) Ui.follow(Ui.clickRow(states, 1));

        ImageView emblem = contact.findViewById(R.id.emblem);
        assertEquals(R.drawable.federalstate_vienna, shadowOf(emblem.getBackground()).getCreatedFromResId());
        assertEquals("Rotes Kreuz\nLandesverband Wien\nNottendorfer Gasse 12\n1030 Wien\nTel: +43 1 795800"
                + "\nFax: +43 1 79580-9000", ((TextView) contact.findViewById(R.id.tv)).getText().toString());

        Ui.click(contact, R.id.button_phone);
        // The phone button asks for confirmation first and then dials the number shown in the
        // address text.
        Ui.assertDials(contact, Ui.dialog(), "Info Telefon jetzt wählen?", "+43 1 795800");

        Intent chooser = Ui.click(contact, R.id.button_mail);
        // The mail button sends a chooser, so the send intent and its recipient sit inside the
        // chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"service@w.roteskreuz.at"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent web = Ui.click(contact, R.id.button_web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.roteskreuz.at/wien/", web.getDataString());
    }

    @Test
    public void serviceContactsListTheStatesOfThatService() throws Exception {
        Voluntary_catastrophe catastrophe = Ui.start(Voluntary_catastrophe.class);
        Information page = (Information) Ui.follow(Ui.clickRow(catastrophe, 1));
        ChooseFederalState states = (ChooseFederalState) Ui.follow(Ui.click(page, R.id.button_contact));
        // A service page's contact button lists only the states that offer that service, in this
        // order and with matching icons.
        String[] names = {"Steiermark", "Kärnten", "Vorarlberg", "Burgenland"};
        Ui.assertIcons(states, R.drawable.icon_styria, R.drawable.icon_carinthia, R.drawable.icon_vorarlberg,
            R.drawable.icon_burgenland);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], Ui.rowText(states, i));
        }
        // Clicking a state passes its name on as the area extra.
        assertEquals("Kärnten", Ui.clickRow(states, 1).getStringExtra("area"));

        Information tafel = (Information) Ui.follow(Ui.clickRow(Ui.start(Voluntary_care_social.class), 0));
        // Other services list different numbers of states: five for row 0 of the social care
        // screen, and all ten for a course.
        assertEquals(5, Ui.rows((ChooseFederalState) Ui.follow(Ui.click(tafel, R.id.button_contact))));
        Information course = (Information) Ui.follow(Ui.clickRow(Ui.start(FA_courseProgram.class), 0));
        assertEquals(10, Ui.rows((ChooseFederalState) Ui.follow(Ui.click(course, R.id.button_contact))));
    }

    @Test
    public void newsByStateOpensNewsOrTheStatesSite() throws Exception {
        ChooseFederalState states = (ChooseFederalState) Ui.follow(Ui.clickRow(voluntary(), 0));
        assertEquals("news", states.getIntent().getStringExtra("key"));
        Ui.assertOpens(News.class, Ui.clickRow(states, 0));
        Contacts contacts = new Contacts();
        // Row 0 opens the news list. Every later row opens the site stored in Contacts for the
        // state at the same index of getStates, so the list's order must match that array.
        for (int i = 1; i < Ui.rows(states); i++) {
            Intent site = Ui.clickRow(states, i);
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(contacts.getUrl().get(contacts.getStates()[i]), site.getDataString());
        }
        assertEquals("http://www.roteskreuz.at/wien/berichten/aktuelles/", contacts.getUrlNews().get("Wien"));
        assertEquals("http://www.roteskreuz.at/vbg/berichten/aktuelles-vorarlberg/", contacts.getUrlNews().get("Vorarlberg"));
    }

    @Test
    public void contactTextLeavesOutAMissingFax() {
        // Steiermark has no fax, so its text ends with the phone line and has no empty fax line.
        assertEquals("Rotes Kreuz\nLandesverband Steiermark\nMerangasse 26\n8010 Graz\nTel: +43 5 0144510000",
                new Contacts().getData("Steiermark"));
    }

    @Test
    public void everyServiceListHasAnIconForEachState() {
        ChooseFederalStateData data = new ChooseFederalStateData();
        // The empty request stands for all states: the test expects ten states for it and eight
        // for Nationale Hilfe.
        String[] requests = {"OesterreichTafel", "Nationale Hilfe", "Internationale Hilfe", "Medikamentendepot",
            "Jugendrotkreuz", "Administration", "Blutspendebeauftragter", "Jugend", ""};
        for (String request : requests) {
            String[] states = data.getRequestedStates(request);
            Integer[] icons = data.getRequestedIcons(request);
            assertEquals(states.length, icons.length);
            for (int i = 0; i < states.length; i++) {
                // The failure message names the request and the state whose icon is null.
                assertNotNull(request + " " + states[i], icons[i]);
            }
        }
        assertEquals(10, data.getRequestedStates("").length);
        assertEquals(8, data.getRequestedStates("Nationale Hilfe").length);
    }
}
