/*
 * Checks navigation through the Ui helpers. It checks the labels and targets of the start screen's
 * five buttons, and that the about screen's first view has text. It also checks that every
 * screen's menu opens the same four screens. The menu test starts 27 screens from intents, giving
 * the screens that need extras the values they read.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The start screen, the menu of every screen, the about screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void startScreenButtonsOpenTheSections() throws Exception {
        // The launcher intent is resolved from the manifest, so this asserts that StartScreen is
        // the declared entry point.
        Activity start = Ui.follow(Ui.launcher());
        assertEquals(StartScreen.class, start.getClass());
        // Each row holds a view id, the expected button label and the screen a click must open.
        Object[][] buttons = {
            {R.id.button_blutspenden, "Blutspenden", Blooddonation.class},
            {R.id.button_notruf, "Notruf", EmergencyCalls.class},
            {R.id.button_erstehilfe, "Erste Hilfe", FirstAid.class},
            {R.id.button_machmit, "Mach mit", Voluntary.class},
            {R.id.button_info, "Info", About.class}};
        for (Object[] button : buttons) {
            // Button text is compared as a String, because getText returns a CharSequence.
            assertEquals(button[1], ((Button) start.findViewById((Integer) button[0])).getText().toString());
            Ui.assertOpens((Class<?>) button[2], Ui.click(start, (Integer) button[0]));
        }
    }

    @Test
    public void aboutShowsItsText() throws Exception {
        Activity about = Ui.follow(Ui.click(Ui.start(StartScreen.class), R.id.button_info));
        ViewGroup content = about.findViewById(android.R.id.content);
        // The content view's first child must be a TextView, or the cast fails; only non-empty
        // text is required.
        assertFalse(((TextView) content.getChildAt(0)).getText().toString().isEmpty());
    }

    @Test
    public void everyMenuOpensItsFourTargets() throws Exception {
        // Gives every media source a 1000 ms duration and no preparation delay. This lets screens
        // that set a media player data source start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The feed server is pointed at a closed port before any screen starts, so screens that
        // fetch feeds start without a reachable server.
        FeedServer.pointAtClosedPort();
        Class<?>[] plain = {About.class, Blooddonation.class, BlooddonationTypes.class, BD_steps.class,
            EmergencyCalls.class, FirstAid.class, FA_basics.class, FA_bleeding.class,
            FA_cardiorespiratoryArrest.class, FA_courseProgram.class, FA_doffHelmet.class,
            FA_heartattack.class, FA_suffocation.class, FA_unconsciousness.class, News.class, Voluntary.class,
            Voluntary_care.class, Voluntary_care_institutions.class, Voluntary_care_social.class,
            Voluntary_catastrophe.class, Voluntary_homeCare.class, Voluntary_voluntarilyInTheRedCross.class};
        // The five extra slots hold screens whose intents need extras; the plain screens are
        // started with bare intents.
        Intent[] screens = new Intent[plain.length + 5];
        for (int i = 0; i < plain.length; i++) {
            screens[i] = new Intent(RuntimeEnvironment.getApplication(), plain[i]);
        }
        // An empty request with key "contact" is enough for ChooseFederalState to build its
        // screen.
        screens[plain.length] = new Intent(RuntimeEnvironment.getApplication(), ChooseFederalState.class)
                .putExtra("key", "contact").putExtra("request", "");
        screens[plain.length + 1] = new Intent(RuntimeEnvironment.getApplication(), Voluntary_contact.class)
                .putExtra("area", "Wien");
        // "Grundkurs" is passed as the request that Information reads.
        screens[plain.length + 2] = new Intent(RuntimeEnvironment.getApplication(), Information.class)
                .putExtra("request", "Grundkurs");
        screens[plain.length + 3] = new Intent(RuntimeEnvironment.getApplication(), BD_dates.class)
                .putExtra("filter", "");
        screens[plain.length + 4] = new Intent(RuntimeEnvironment.getApplication(), NewsDetailView.class)
                .putExtra("title", "Titel").putExtra("description", "Text").putExtra("url", "http://127.0.0.1/");
        // items[i] must open targets[i]; both arrays have four entries in the same order.
        int[] items = {R.id.home, R.id.notruf, R.id.blutspenden, R.id.erstehilfe};
        Class<?>[] targets = {StartScreen.class, EmergencyCalls.class, Blooddonation.class, FirstAid.class};
        for (Intent intent : screens) {
            Activity screen = Ui.follow(intent);
            // The menu is rebuilt for each item, because clickMenu creates a fresh menu on every
            // call.
            for (int i = 0; i < items.length; i++) {
                Ui.assertOpens(targets[i], Ui.clickMenu(screen, items[i]));
            }
        }
        // The test ends only once a toast has been posted to the main looper, or fails after the
        // 15-second wait.
        Ui.waitUntil(() -> ShadowToast.getLatestToast() != null);
    }
}
