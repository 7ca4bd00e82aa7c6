/*
 * Static helpers that start activities under Robolectric and act on their views, list rows, menu
 * items and dialog buttons. After each action the main looper is drained, and the next intent the
 * screen started is returned, or null if it started none. Tests chain them: a click yields an
 * intent, follow starts the activity it names, and assertOpens checks its target. Other helpers
 * read list rows and dialogs, mark the device offline, and poll for results from background work.
 */
package at.valtano.mc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does and sees on the screens, for the tests. */
final class Ui {
    /**
     * Only static helpers; no instances.
     */
    private Ui() {}

    static <T extends Activity> T start(Class<T> screen) {
        // setup drives the activity through create, start and resume until it is visible, so its
        // views and adapters exist on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The given intent becomes the activity's getIntent, so the screen can read its extras
        // during creation.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent with which the launcher starts the app, as the manifest declares it. */
    static Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Passing 0 applies no resolution flags. If the manifest declares no launcher activity the
        // result is null, and the next line throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
    }

    /** Starts the screen that the intent names, as Android would. */
    static Activity follow(Intent intent) throws Exception {
        // The intent must name an explicit component. Its class is loaded by name and must extend
        // Activity, or asSubclass throws.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void idle() {
        // Runs every task already posted to the main looper, such as click handlers' posted work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void goOffline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes any code that checks getActiveNetworkInfo see no connection
        // for the rest of the test.
        shadowOf(network).setActiveNetworkInfo(null);
    }

    static Intent next(Activity screen) {
        // Idling first lets posted work start its activity before the queue is read.
        // getNextStartedActivity removes the intent it returns, so each call gives the next one.
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent click(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        return next(screen);
    }

    static Intent clickRow(ListActivity screen, int position) {
        // Fires the list's item click listener at that position, as a tap would.
        shadowOf(screen.getListView()).performItemClick(position);
        return next(screen);
    }

    static Intent clickMenu(Activity screen, int itemId) {
        // A fresh menu is filled by the screen's own onCreateOptionsMenu, so the item id must be
        // one that the screen inflates.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(itemId));
        return next(screen);
    }

    static int rows(ListActivity screen) {
        return screen.getListAdapter().getCount();
    }

    static View row(ListActivity screen, int position) {
        // A null convertView makes the adapter build a new row view each time, unaffected by
        // earlier rows.
        return screen.getListAdapter().getView(position, null, screen.getListView());
    }

    static String rowText(ListActivity screen, int position) {
        // The row layout must contain a TextView with id types.
        return ((TextView) row(screen, position).findViewById(R.id.types)).getText().toString();
    }

    static int rowIcon(ListActivity screen, int position) {
        ImageView icon = row(screen, position).findViewById(R.id.icon);
        // Reports which drawable resource the row's icon was made from, so icons compare as
        // resource ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The list has one row for each icon, in this order. */
    static void assertIcons(ListActivity screen, int... icons) {
        // The row count is checked first, so extra or missing rows fail even if the leading icons
        // match.
        assertEquals(icons.length, rows(screen));
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], rowIcon(screen, i));
        }
    }

    static AlertDialog dialog() {
        idle();
        // Returns the most recent alert dialog shown in the test after pending work has run. It
        // can be one from an earlier step if none has opened since.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static Intent press(Activity screen, AlertDialog dialog, int button) {
        // button is a dialog constant such as AlertDialog.BUTTON_POSITIVE.
        dialog.getButton(button).performClick();
        return next(screen);
    }

    /** The question asks the message, and its Ja dials the number. */
    static void assertDials(Activity screen, AlertDialog question, String message, String number) {
        assertEquals(message, message(question));
        Intent call = press(screen, question, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // For number "123" the call must carry the data "tel:123".
        assertEquals("tel:" + number, call.getDataString());
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Lets the main looper run what background threads post until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 seconds from the first call.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before each check, so results that background threads posted are
            // visible to the condition.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out");
            }
            // Sleeping 20 ms between checks gives background threads time to post their results.
            Thread.sleep(20);
        }
    }
}
