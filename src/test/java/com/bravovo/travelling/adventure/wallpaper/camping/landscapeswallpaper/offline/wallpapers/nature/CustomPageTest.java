/*
 * Robolectric tests for the custom page activity, which shows asset pages in a WebView. They cover
 * launching, the NAVIGATION_PAGE extra, how a tapped link is routed (in-app activity, dialer,
 * outside app or loaded in place), load errors and retry, refresh, back through history,
 * downloads, geolocation, recreation and a lost render process. Most tests launch the activity and
 * then call its WebViewClient, WebChromeClient or download listener directly through Robolectric's
 * WebView shadow. They read what the activity started from its shadow's started-activity queue.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
    /**
     * The page that loads when no page is named. Tests compare WebView loads against it.
     */
    private static final String CONTENT = "file:///android_asset/Custompage_1615553830_5adabac4a2/index.html";
    /**
     * The package name plus .NAVIGATION_PAGE, the same key that DeviceChecks.handleAppLink writes
     * when it follows an in-app link with a path.
     */
    private static final String NAVIGATION_PAGE = "com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature.NAVIGATION_PAGE";

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * setup drives the activity through create, start, resume and visible, so its views and
     * options menu exist when the controller returns.
     */
    private ActivityController<Custompage_1615553830_5adabac4a2> start(Intent intent) {
        return Robolectric.buildActivity(Custompage_1615553830_5adabac4a2.class, intent).setup();
    }

    private Custompage_1615553830_5adabac4a2 launch() {
        return start(new Intent(application, Custompage_1615553830_5adabac4a2.class)).get();
    }

    /**
     * The client that the activity set on its WebView. Tests call its callbacks directly instead
     * of loading real pages.
     */
    private static WebViewClient client(Custompage_1615553830_5adabac4a2 activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    /**
     * Returns the client's answer: true means the activity dealt with the url itself, and false
     * lets the WebView load it.
     */
    private static boolean tap(Custompage_1615553830_5adabac4a2 activity, String url) {
        return client(activity).shouldOverrideUrlLoading(activity.webView, url);
    }

    /** Taps a link that the activity handles itself, and returns the intent it started. */
    private static Intent opened(Custompage_1615553830_5adabac4a2 activity, String url) {
        // The url serves as the assertion message, so a failing loop case names its link.
        assertTrue(url, tap(activity, url));
        // Pops the next started intent off the shadow's queue, so each call sees a new one, or
        // null when nothing else was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Loads a page as the WebView does: the load, then its entry in the history. */
    private static void visit(WebView webView, String url) {
        webView.loadUrl(url);
        shadowOf(webView).pushEntryToHistory(url);
    }

    /**
     * Sends both the down and the up event, as a real key press does, so the activity sees a
     * complete back press.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launcherIntentShowsTheContentPage() throws Exception {
        // Resolves the activity from the manifest's launcher entry instead of naming the class, so
        // the test also checks that the manifest points at the content page.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        assertEquals(CONTENT, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Adventure Traveling", activity.getTitle().toString());
    }

    @Test
    public void navigationPageExtraLoadsThatAssetPage() {
        Intent intent = new Intent(application, Custompage_1615553830_5adabac4a2.class).putExtra(NAVIGATION_PAGE, "/p.html");
        Custompage_1615553830_5adabac4a2 activity = start(intent).get();
        assertEquals("file:///android_asset/Custompage_1615553830_5adabac4a2/p.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void inAppLinksOpenTheNamedActivityAndPage() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        // A host with no path opens the matching class without a NAVIGATION_PAGE extra, because
        // handleAppLink adds the extra only for a non-empty path.
        Intent gallery = opened(activity, "andromo://Photogallery_1585242718_444e960063_Content");
        assertEquals(Photogallery_1585242718_444e960063_Content.class.getName(), gallery.getComponent().getClassName());
        assertFalse(gallery.hasExtra(NAVIGATION_PAGE));

        // The host here is lower case while the class name is not. The match ignores case, and the
        // path /about.html travels to the new activity, which loads it.
        Intent page = opened(activity, "andromo://custompage_1615553830_5adabac4a2/about.html");
        assertEquals(Custompage_1615553830_5adabac4a2.class.getName(), page.getComponent().getClassName());
        Custompage_1615553830_5adabac4a2 second = start(page).get();
        assertEquals("file:///android_asset/Custompage_1615553830_5adabac4a2/about.html", shadowOf(second.webView).getLastLoadedUrl());
    }

    @Test
    public void unknownInAppLinkShowsFailedToOpenToast() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        // The tap still counts as handled, so the WebView never tries to load the andromo link. No
        // activity starts, and a toast names the link.
        assertTrue(tap(activity, "andromo://Nowhere/x.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Failed to open andromo://Nowhere/x.html", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telLinkOpensTheDialerWithThePlainNumber() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        Intent dial = opened(activity, "tel://5551234");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());
    }

    @Test
    public void specialSchemesOpenActionView() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        // Each scheme goes out as ACTION_VIEW with the url unchanged as the intent data.
        for (String url : new String[]{"mailto:a@b.example", "geo:47.6,-122.3", "market://details?id=x", "vnd.youtube:abc"}) {
            Intent view = opened(activity, url);
            assertEquals(url, Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
    }

    @Test
    public void webAndSmsLinksOpenOutsideWhileFileLinksLoadInPlace() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        for (String url : new String[]{"https://example.com/a", "http://example.com/", "sms:5551234", "smsto:5551234"}) {
            Intent view = opened(activity, url);
            assertEquals(url, Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
            // Links that open outside carry FLAG_ACTIVITY_NEW_TASK, as DeviceChecks.openExternally
            // adds.
            assertTrue(url, (view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // false: file urls are for the WebView itself, as UriUtils.shouldLoadInternally decides,
        // so nothing is started.
        assertFalse(tap(activity, "file:///android_asset/Custompage_1615553830_5adabac4a2/about.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchThatNothingTakesShowsItsToast() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // when nothing resolves the intent. That is the path that reaches these toasts.
        shadowOf(application).checkActivities(true);
        assertTrue(tap(activity, "mailto:a@b.example"));
        // Mail links and web links each get their own message.
        assertEquals("No email clients are configured", ShadowToast.getTextOfLatestToast());
        assertTrue(tap(activity, "https://example.com/"));
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainPageErrorBlanksItAndOffersRetry() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        WebViewClient client = client(activity);
        client.onPageStarted(activity.webView, CONTENT, null);
        // An error for a url other than the page that started is ignored, so no dialog appears.
        client.onReceivedError(activity.webView, -2, "offline", "file:///other.css");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The same error for the main page replaces it with about:blank and shows a retry dialog.
        client.onReceivedError(activity.webView, -2, "offline", CONTENT);
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet connection", shadowOf(dialog).getTitle().toString());
        // Retry loads the main page again. Idling the looper runs whatever the click posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CONTENT, shadowOf(activity.webView).getLastLoadedUrl());

        client.onReceivedError(activity.webView, -2, "offline", CONTENT);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel only has to close the dialog.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
    }

    @Test
    public void refreshShowsProgressWhileLoadingAndReloadsTheCurrentPage() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        assertNotNull(activity.refreshItem);
        WebViewClient client = client(activity);
        client.onPageStarted(activity.webView, CONTENT, null);
        // The refresh item's action view expands to show progress while a page loads and collapses
        // when the page finishes.
        assertTrue(activity.refreshItem.isActionViewExpanded());
        client.onPageFinished(activity.webView, CONTENT);
        assertFalse(activity.refreshItem.isActionViewExpanded());

        // about:blank is loaded directly, outside the client's callbacks, yet refresh still
        // reloads CONTENT.
        activity.webView.loadUrl("about:blank");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        assertEquals(CONTENT, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksHistoryThenLeaves() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        // The history holds CONTENT and then about.html. The first back moves back in the WebView,
        // and the second finds nothing left and finishes the activity.
        shadowOf(activity.webView).pushEntryToHistory(CONTENT);
        visit(activity.webView, "file:///android_asset/Custompage_1615553830_5adabac4a2/about.html");
        pressBack(activity);
        assertEquals(CONTENT, activity.webView.getUrl());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadOpensTheFileAndFallsBackToTheBrowser() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        String url = "https://example.com/guide.pdf";
        // Without activity checking, the download opens as ACTION_VIEW typed with its MIME type.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // Now only a browser that takes untyped https view intents exists, so the typed intent
        // can't resolve. The activity falls back to the bare url in a new task.
        shadowOf(application).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertNull(outside.getType());
        assertEquals(url, outside.getDataString());
        assertTrue((outside.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void geolocationPromptsAreRefused() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        // Holds the callback's arguments, because the lambda can't assign to locals.
        Object[] answer = new Object[2];
        shadowOf(activity.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", (origin, allow, retain) -> {
            answer[0] = origin;
            answer[1] = allow;
        });
        assertEquals("https://example.com", answer[0]);
        assertEquals(Boolean.FALSE, answer[1]);
    }

    @Test
    public void webViewStateSurvivesRecreation() {
        ActivityController<Custompage_1615553830_5adabac4a2> controller = start(new Intent(application, Custompage_1615553830_5adabac4a2.class));
        shadowOf(controller.get().webView).pushEntryToHistory(CONTENT);
        visit(controller.get().webView, "file:///android_asset/Custompage_1615553830_5adabac4a2/about.html");
        // recreate goes through saved instance state. The new WebView must come back with both its
        // url and the entry to go back to.
        controller.recreate();
        WebView restored = controller.get().webView;
        assertEquals("file:///android_asset/Custompage_1615553830_5adabac4a2/about.html", restored.getUrl());
        assertTrue(restored.canGoBack());
    }

    @Test
    public void backAfterRenderProcessGoneLeavesWithoutCrashing() {
        Custompage_1615553830_5adabac4a2 activity = launch();
        shadowOf(activity.webView).pushEntryToHistory(CONTENT);
        visit(activity.webView, "file:///android_asset/Custompage_1615553830_5adabac4a2/about.html");
        // Returning true tells the WebView that the crash was handled. The activity drops its
        // WebView, so back has to finish the activity instead of using the WebView.
        assertTrue(client(activity).onRenderProcessGone(activity.webView, null));
        assertNull(activity.webView);
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void featureGatePassesOnlyNone() {
        AndromoActivity.FeatureGate gate = new AndromoActivity.FeatureGate();
        // The launched activity only serves as a valid argument, because the gate decides on the
        // requirement string alone.
        Activity activity = launch();
        assertTrue(gate.isAllowed(activity, "none"));
        assertFalse(gate.isAllowed(activity, "premium"));
    }
}
