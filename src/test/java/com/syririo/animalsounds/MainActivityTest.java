/*
 * Checks the main screen from a user's side. Each test starts it through start(), which can point
 * the database at a temporary JSON file before the screen is built. Each test then taps buttons or
 * the update dialog, runs queued main-looper work with idle(), and reads back the intents the
 * screen started through next(). The database path lives in a JVM-wide system property, so the
 * @After step clears it after every test.
 */
package com.syririo.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store link for this app's own package, which both rate-us and the update dialog's
     * positive button must open.
     */
    private static final String LISTING = "market://details?id=com.syririo.animalsounds";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The database file is read from this property each time a read runs, so it is cleared after
     * every test; otherwise a temporary file or the missing path from one test would be read by
     * the next.
     */
    @After
    public void clearDatabase() {
        System.clearProperty("firebase.database");
    }

    /** Starts the main screen as the launcher does, with a database holding json, or else the shipped one. */
    private MainActivity start(String json) throws Exception {
        // With json null the property is left as it is, so the default database file is read,
        // unless the test set the property itself first.
        if (json != null) {
            File database = folder.newFile();
            Files.write(database.toPath(), json.getBytes("UTF-8"));
            // Set before the screen is built, because the read that the screen starts is only
            // queued on the main looper and uses whatever path the property names when it runs.
            System.setProperty("firebase.database", database.getPath());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued database read and ad loads, so any dialog or ad exists before the test
        // looks for it.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(MainActivity activity) {
        // Each call takes the oldest recorded started intent, so a null after one intent means
        // nothing else was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void startsWithItsFourButtonsAndTheShippedVersionAsksForNoUpdate() throws Exception {
        MainActivity activity = start(null);
        for (int id : new int[] {R.id.btnStart, R.id.btnMoreApps, R.id.btnRateUs, R.id.btnShare}) {
            assertNotNull(activity.findViewById(id));
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showsTheBannerAd() throws Exception {
        ViewGroup banner = start(null).findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void startOnlineShowsTheLoadedAdAndItsDismissalOpensTheMenuOnce() throws Exception {
        MainActivity activity = start(null);
        // Two taps: the second checks that the first dismissal opened the menu only once and that
        // a later tap still goes through an ad.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.btnStart).performClick();
            // The interstitial's display and dismissal are posted to the main looper, so nothing
            // is started until idle() runs.
            assertNull("the ad is shown first", next(activity));
            idle();
            assertEquals(WallpeperActivity.class.getName(), next(activity).getComponent().getClassName());
            assertNull(next(activity));
        }
    }

    @Test
    public void startOfflineOpensTheMenuDirectly() throws Exception {
        MainActivity activity = start(null);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the menu must open at once; idling afterwards checks that no
        // later ad dismissal opens it a second time.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(WallpeperActivity.class.getName(), next(activity).getComponent().getClassName());
        idle();
        assertNull(next(activity));
    }

    @Test
    public void moreAppsOpensTheStoreOrElseTheDeveloperPage() throws Exception {
        MainActivity activity = start(null);
        activity.findViewById(R.id.btnMoreApps).performClick();
        assertView("market://search?q=pub:Example+Studio", next(activity));

        String page = "https://play.google.com/store/apps/developer?id=Example+Studio";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // From here, starting an intent that nothing resolves throws ActivityNotFoundException;
        // only the web page has a handler, so the store search fails and the page must be opened
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnMoreApps).performClick();
        assertView(page, next(activity));
    }

    @Test
    public void rateUsOpensThisAppsListing() throws Exception {
        MainActivity activity = start(null);
        activity.findViewById(R.id.btnRateUs).performClick();
        assertView(LISTING, next(activity));
    }

    @Test
    public void shareOffersThisAppsLink() throws Exception {
        MainActivity activity = start(null);
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share With", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Animal Sounds", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must hold the link followed by a newline.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.syririo.animalsounds\n"));
    }

    private static AlertDialog updateDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or a touch outside cannot skip the update choice.
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        assertEquals("Update", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Please update your app", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void anotherVersionAsksForTheUpdateThatOpensTheListing() throws Exception {
        // A stored version unlike the default database's makes the screen ask for the update.
        MainActivity activity = start("{\"version\": 3}");
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertView(LISTING, next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitOnTheUpdateDialogClosesTheScreen() throws Exception {
        MainActivity activity = start("{\"version\": 3}");
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Exit closes the screen without opening the store.
        assertNull(next(activity));
    }

    @Test
    public void anUnreadableDatabaseShowsNoDialogAndTheScreenKeepsWorking() throws Exception {
        // Names a file that is never created, so the read fails with an IOException and the
        // listener is told it was cancelled; start(null) leaves this path in place.
        System.setProperty("firebase.database", new File(folder.getRoot(), "missing.json").getPath());
        MainActivity activity = start(null);
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.btnRateUs).performClick();
        assertView(LISTING, next(activity));
    }
}
