/*
 * Robolectric tests for the first aid topics screen, the seven step guides and the course
 * programme. Before each test, the shadow media player is hooked so that each clip is known by its
 * start offset in the app package, the last clip given to a player is kept in lastClip, and every
 * player created is collected. clip builds the same key from an asset name, so expected and played
 * clips can be compared. The tests cover volume handling, the topic rows, the step counters,
 * arrows and clips, the breathing question, and the courses.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The first aid topics, their step guides and the course programme. */
@RunWith(RobolectricTestRunner.class)
public class FirstAidTest {
    /** The last clip handed to a MediaPlayer, named by its offset in the package. */
    private DataSource lastClip;
    /**
     * Shadows of every MediaPlayer created, in creation order, so the guide test can check that
     * earlier players have ended.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordClips() {
        // All assets share the package file, so the descriptor offset is what tells one clip from
        // another.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            lastClip = source;
            // Records each source handed to a player and gives every clip the same media info.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void resetClips() {
        // Resets the descriptor transform so later tests see the default behaviour.
        DataSource.reset();
    }

    private static DataSource clip(Activity screen, String name) throws Exception {
        return DataSource.toDataSource(String.valueOf(screen.getAssets().openFd(name).getStartOffset()));
    }

    private static FirstAid topics() throws Exception {
        return (FirstAid) Ui.follow(Ui.click(Ui.start(StartScreen.class), R.id.button_erstehilfe));
    }

    @Test
    public void topicsOpenTheirScreensAtFullVolume() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // With music volume set to 3, the topics screen must raise it to the maximum on start and
        // put 3 back when it is destroyed.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        Intent intent = Ui.click(Ui.start(StartScreen.class), R.id.button_erstehilfe);
        // The screen is built through a controller so the test can destroy it and then check the
        // restored volume.
        ActivityController<FirstAid> controller = Robolectric.buildActivity(FirstAid.class, intent).setup();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        FirstAid topics = controller.get();
        // Rows 0 to 8 open these screens in order; row 7 leads to the emergency numbers and row 8
        // to the courses.
        Class<?>[] screens = {FA_basics.class, FA_unconsciousness.class, FA_cardiorespiratoryArrest.class,
            FA_heartattack.class, FA_bleeding.class, FA_doffHelmet.class, FA_suffocation.class,
            EmergencyCalls.class, FA_courseProgram.class};
        Ui.assertIcons(topics, R.drawable.li_eh_basis, R.drawable.li_eh_bewusstlos, R.drawable.li_eh_atemstill,
            R.drawable.li_eh_herzinfarkt, R.drawable.li_eh_blutung, R.drawable.li_eh_helmabnahme,
            R.drawable.li_eh_verschlucken, R.drawable.li_notruf_rk, R.drawable.li_eh_atemstill);
        for (int i = 0; i < screens.length; i++) {
            Ui.assertOpens(screens[i], Ui.clickRow(topics, i));
        }
        controller.destroy();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void stepGuidesShowEachStepWithClipArrowsAndEmergencyCall() throws Exception {
        FirstAid topics = topics();
        // The step counts of the seven guides in topic row order, and the prefix of each guide's
        // clip names.
        int[] steps = {4, 7, 6, 4, 5, 8, 4};
        String[] clips = {"Basic", "Unconsciousness", "Arrest", "Heart", "Blood", "Doff", "Suffocation"};
        for (int topic = 0; topic < steps.length; topic++) {
            // Players are cleared for each guide, so only that guide's players are checked for
            // having ended.
            players.clear();
            Activity guide = Ui.follow(Ui.clickRow(topics, topic));
            CustomGallery gallery = guide.findViewById(R.id.gallery);
            TextView counter = guide.findViewById(R.id.counterView);
            TextView text = guide.findViewById(R.id.tv);
            View left = guide.findViewById(R.id.arrowleft);
            View right = guide.findViewById(R.id.arrowright);
            assertEquals(steps[topic], gallery.getCount());
            assertEquals("Schritt 1 von " + steps[topic], counter.getText().toString());
            for (int step = 1; step < steps[topic]; step++) {
                String before = text.getText().toString();
                gallery.setSelection(step);
                Ui.idle();
                assertEquals("Schritt " + (step + 1) + " von " + steps[topic], counter.getText().toString());
                assertNotEquals(before, text.getText().toString());
                // A clip name is the prefix, a zero and the one-based step, e.g. step index 1 of
                // the basics guide plays Basic02.mp3; no guide has more than eight steps, so the
                // number always has one digit.
                assertEquals(clip(guide, clips[topic] + "0" + (step + 1) + ".mp3"), lastClip);
                assertEquals(View.VISIBLE, left.getVisibility());
                // The right arrow is hidden on the last step, and the left arrow on the first.
                assertEquals(step < steps[topic] - 1 ? View.VISIBLE : View.INVISIBLE, right.getVisibility());
            }
            gallery.setSelection(0);
            Ui.idle();
            assertEquals(View.INVISIBLE, left.getVisibility());
            assertEquals(clip(guide, clips[topic] + "01.mp3"), lastClip);
            // Every player except the newest must have reached END.
            for (ShadowMediaPlayer old : players.subList(0, players.size() - 1)) {
                assertEquals(ShadowMediaPlayer.State.END, old.getState());
            }

            Ui.click(guide, R.id.button_emergencycall);
            // Each guide's emergency button dials 144 after confirmation.
            Ui.assertDials(guide, Ui.dialog(), "Notruf jetzt absetzen?", "144");
        }
    }

    @Test
    public void noNormalBreathingLeadsToResuscitation() throws Exception {
        Activity guide = Ui.follow(Ui.clickRow(topics(), 1));
        CustomGallery gallery = guide.findViewById(R.id.gallery);
        // In the unconsciousness guide, reaching step index 5 asks whether normal breathing can be
        // found, and yes closes the dialog without opening anything.
        gallery.setSelection(5);
        AlertDialog breathing = Ui.dialog();
        assertEquals("Normale Atmung feststellbar?", Ui.message(breathing));
        assertNull(Ui.press(guide, breathing, AlertDialog.BUTTON_POSITIVE));
        assertFalse(breathing.isShowing());

        gallery.setSelection(4);
        // Leaving that step and coming back asks the question again, and no opens the
        // cardiorespiratory arrest guide.
        gallery.setSelection(5);
        Ui.assertOpens(FA_cardiorespiratoryArrest.class, Ui.press(guide, Ui.dialog(), AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void courseProgrammeListsTenCourses() throws Exception {
        FA_courseProgram courses = (FA_courseProgram) Ui.follow(Ui.clickRow(topics(), 8));
        Ui.assertIcons(courses, R.drawable.li_eh_kurs_16, R.drawable.li_eh_kurs_8, R.drawable.li_eh_kurs_4,
            R.drawable.li_eh_kurs_fuehrerschein, R.drawable.li_eh_kurs_defi, R.drawable.li_eh_kurs_kind,
            R.drawable.li_eh_kurs_vergiftung, R.drawable.li_eh_kurs_outdoor, R.drawable.li_eh_kurs_spezial,
            R.drawable.li_eh_kurs_schulen);
        Intent basic = Ui.clickRow(courses, 0);
        Ui.assertOpens(Information.class, basic);
        // A course row sends the course name, here Grundkurs, as the request to the information
        // screen.
        assertEquals("Grundkurs", basic.getStringExtra("request"));
    }
}
