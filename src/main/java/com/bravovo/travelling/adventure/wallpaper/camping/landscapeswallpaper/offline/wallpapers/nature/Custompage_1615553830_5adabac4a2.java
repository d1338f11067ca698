/*
 * Shows one web page in an activity backed by a WebView. The page is a bundled asset named by an
 * intent extra, the saved WebView state, or a URL from a string resource. ChromeClient grows
 * database quotas and turns the WebView's location prompt into a runtime permission request: it
 * parks the callback in pendingGeoCallback and pendingGeoOrigin, and onRequestPermissionsResult
 * completes it. ExternalLinkClient decides for each link whether the WebView loads it or another
 * activity handles it, and keeps lastUrl so a navigation to about:blank can replay the previous
 * link. Its page callbacks keep currentUrl and loading up to date for the refresh item and the
 * connection-error dialog.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage_1615553830_5adabac4a2 extends AndromoActivity {
    /**
     * Both entries are requested together under request code 1, from the rationale dialog and from
     * the direct path, and onRequestPermissionsResult only handles that code.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Static, so every instance of this screen shares one gate; passesFeatureGate queries it with
     * the key "none".
     */
    private static AndromoActivity.FeatureGate featureGate = new AndromoActivity.FeatureGate();
    /**
     * -1 means not yet set; onCreate fills it from GalleryConfig only while it still holds -1.
     */
    int launchMode = -1;
    MenuItem refreshItem;
    WebView webView;
    private int lastMode = -1;
    /**
     * Last URL whose load started, excluding about:blank. The refresh item and the Retry button
     * load it, and showConnectionError compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; showConnectionError only builds its dialog while this is
     * true.
     */
    private boolean resumed;
    /**
     * When true, ordinary links go through the external-handler branch of handleUrl, and sms or
     * smsto links also fall through to that branch. When false, sms links go to launchIntentForUri
     * and other links load in the WebView.
     */
    private boolean useExternalHandler = true;
    /**
     * True from onPageStarted to onPageFinished, so a menu created in the middle of a load can
     * still show the loading state.
     */
    private boolean loading = false;
    /**
     * When false, the WebView's geolocation setting is left untouched and ChromeClient denies
     * every location prompt at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the zoom and wide-viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * The WebView's pending location request, held while a rationale dialog or the system
     * permission dialog is open. It is set together with pendingGeoOrigin and cleared with it in
     * onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Calls a public no-argument WebView method by name through reflection. Lookup or invocation
     * failures are ignored, and nothing happens once webView is null, which is the case after a
     * renderer loss.
     */
    private void callWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                // getMethod finds only public methods, inherited ones included.
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    @Override
    protected final boolean isAdEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Custom Page";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Custompage_1615553830_5adabac4a2_activity_title);
    }

    @Override
    protected final boolean passesFeatureGate() {
        return featureGate.isAllowed(this, "none");
    }

    @Override
    protected final void setupContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public final void setupAds() {
        super.setupAds();
        findViewById(R.id.contentAdLayout);
        AdLoader.load();
    }

    /**
     * Expanding the refresh item's action view marks a load in progress, and onPageFinished
     * collapses it again. Before the menu exists refreshItem is null and this does nothing;
     * onCreateOptionsMenu later catches up from loading.
     */
    protected final void updateRefreshIcon() {
        if (this.refreshItem != null) {
            this.refreshItem.expandActionView();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a value that is already set and fetches it only on the first pass.
        if (this.launchMode == -1) {
            this.launchMode = GalleryConfig.getLaunchMode(this);
        }
        setActivityTitle(R.string.Custompage_1615553830_5adabac4a2_activity_title);
        // Creates the sync manager before onResume, onPause and onPageFinished call
        // CookieSyncManager.getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        // Both clients are installed before any loadUrl below, so the very first navigation and
        // its errors go through them.
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new ExternalLinkClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, so package "a.b" gives
        // "/data/data/a.b/databases/".
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // The mixed-content mode and third-party cookie settings exist only from API 21, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden either way.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is handed to an activity that views the URL with the server's MIME type. If
        // no activity accepts it, the URL goes to DeviceChecks.openExternally instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Custompage_1615553830_5adabac4a2.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    DeviceChecks.openExternally(Custompage_1615553830_5adabac4a2.this.webView.getContext(), url);
                }
            }
        });
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature.NAVIGATION_PAGE");
        }
        // getStringExtra gives null when the extra is absent, so null and empty are both treated
        // as no page.
        if (page == null || page.equals("")) {
            // Saved history is restored only when no page extra is given; with an extra, the asset
            // page is loaded again even after recreation.
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage_1615553830_5adabac4a2_webview_content));
            }
        } else {
            this.webView.loadUrl("file:///android_asset/Custompage_1615553830_5adabac4a2" + page);
        }
        findViewById(R.id.contentAdLayout);
        AdLoader.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // From here on, updateRefreshIcon and onPageFinished can reach the item.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            updateRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and reaches the activity only when there is
        // nothing left to go back to, or no WebView is left.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        // Loading currentUrl rather than calling reload matters after an error: the WebView then
        // shows about:blank, which reload would simply load again. When webView is null nothing
        // loads, but the item still counts as handled.
        if (this.webView != null) {
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView by reflection and stops cookie syncing until onResume
        // starts it again.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 with both pending fields set belongs to the location flow; anything else
        // goes to the superclass.
        if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = true;
        // Location is granted only if every entry is PERMISSION_GRANTED. An empty result
        // array, as happens when the request is interrupted, counts as denied.
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        } else {
            granted = false;
        }
        // The last argument is retain = false, so the WebView asks again on a later request.
        // Clearing both fields afterwards keeps a later result from reusing this callback.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.webView != null) {
            // Stores the WebView history in the bundle that onCreate restores when no page extra
            // is present.
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives the WebView's quota and location callbacks and answers them with the activity's
     * settings and permissions.
     */
    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's own estimate and ignores the current and total quotas; an
            // estimate of 5 MB gives a quota of 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Custompage_1615553830_5adabac4a2.this.geolocationEnabled) {
                if (Custompage_1615553830_5adabac4a2.this.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && Custompage_1615553830_5adabac4a2.this.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                Custompage_1615553830_5adabac4a2.this.pendingGeoCallback = callback;
                Custompage_1615553830_5adabac4a2.this.pendingGeoOrigin = origin;
                // A rationale is shown when the system suggests one for either permission.
                if (Custompage_1615553830_5adabac4a2.this.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") || Custompage_1615553830_5adabac4a2.this.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Custompage_1615553830_5adabac4a2.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // BUTTON_NEGATIVE denies the prompt, and BUTTON_POSITIVE asks the
                                // system for the permissions. The pending fields are not cleared
                                // on denial.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Custompage_1615553830_5adabac4a2.this.pendingGeoCallback.invoke(Custompage_1615553830_5adabac4a2.this.pendingGeoOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    Custompage_1615553830_5adabac4a2.this.requestPermissions(Custompage_1615553830_5adabac4a2.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            Custompage_1615553830_5adabac4a2.this.pendingGeoCallback.invoke(Custompage_1615553830_5adabac4a2.this.pendingGeoOrigin, false, false);
                        }
                    };
                    // OK and Cancel share one listener that branches on the button. Dismissing the
                    // dialog with Back or an outside tap goes to cancelListener, which also
                    // denies.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1615553830_5adabac4a2.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener);
                    builder.setOnCancelListener(cancelListener);
                    builder.create().show();
                    return;
                }
                Custompage_1615553830_5adabac4a2.this.requestPermissions(Custompage_1615553830_5adabac4a2.locationPermissions, 1);
                return;
            }
            // Geolocation is disabled for this screen, so every origin is refused.
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Decides for each link whether the WebView loads it or another activity opens it, and records
     * the link in lastUrl for the about:blank replay.
     */
    final class ExternalLinkClient extends WebViewClient {
        /**
         * The most recent link seen. It starts empty and becomes null when a null URL is
         * overridden.
         */
        String lastUrl = "";

        private ExternalLinkClient() {
        }

        /**
         * Records uri in lastUrl before launching, so an about:blank replay can send it again. Any
         * exception shows the given message, unless the id is 0, and returns false. handleUrl
         * returns true either way, so the WebView never loads these links itself.
         */
        private boolean launchAction(String action, Uri uri, int errorStringId) {
            this.lastUrl = uri.toString();
            try {
                Custompage_1615553830_5adabac4a2.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorStringId != 0) {
                    Toast.makeText(Custompage_1615553830_5adabac4a2.this.getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Starts the intent DeviceChecks.buildIntent makes for this scheme. On any exception it
         * shows the generic no-app message and returns false.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            boolean launched = false;
            this.lastUrl = uri.toString();
            try {
                Custompage_1615553830_5adabac4a2.this.startActivity(DeviceChecks.buildIntent(uri, scheme));
                launched = true;
            } catch (Exception e) {
                Toast.makeText(Custompage_1615553830_5adabac4a2.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return launched;
        }

        /**
         * The request-based overload; both overloads end in handleUrl.
         */
        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed (true), so the WebView loads nothing, and lastUrl
            // takes that value.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        /**
         * The order of tests matters: app links, then tel, sms, mailto, geo, market and
         * vnd.youtube, then the external-handler or internal branch. Returning true keeps the link
         * out of the WebView; false lets the WebView load it.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!DeviceChecks.handleAppLink(Custompage_1615553830_5adabac4a2.this, uri)) {
                    Toast.makeText(Custompage_1615553830_5adabac4a2.this.getApplicationContext(), Custompage_1615553830_5adabac4a2.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call.
                launchAction("android.intent.action.DIAL", UriRewriter.withFlags(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!(Custompage_1615553830_5adabac4a2.this.useExternalHandler || (!"sms".equals(scheme) && !"smsto".equals(scheme)))) {
                launchIntentForUri(UriRewriter.withFlags(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchAction("android.intent.action.VIEW", UriRewriter.withFlags(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchAction("android.intent.action.VIEW", UriRewriter.withFlags(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchAction("android.intent.action.VIEW", UriRewriter.withFlags(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchAction("android.intent.action.VIEW", UriRewriter.withFlags(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Custompage_1615553830_5adabac4a2.this.useExternalHandler) {
                // Links that UriUtils marks as internal load in the WebView. Any other link is
                // converted by UriRewriter and opened outside the WebView.
                String targetUrl = null;
                Uri actionUri = null;
                try {
                    if (UriUtils.shouldLoadInternally(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    actionUri = UriRewriter.toExternalUri(uri);
                    targetUrl = actionUri.toString();
                    try {
                        // A missing handler is caught here so it only shows a toast and the link
                        // still counts as handled; other failures reach the outer catch.
                        DeviceChecks.openExternally(view.getContext(), targetUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage_1615553830_5adabac4a2.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = targetUrl;
                    return true;
                } catch (Exception e2) {
                    if (UriUtils.shouldLoadInternally(uri)) {
                        Toast.makeText(Custompage_1615553830_5adabac4a2.this.getApplicationContext(), Custompage_1615553830_5adabac4a2.this.getString(R.string.failed_to_open_url, UriUtils.trimDisplayUrl(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    } else if (actionUri != null) {
                        Toast.makeText(Custompage_1615553830_5adabac4a2.this.getApplicationContext(), Custompage_1615553830_5adabac4a2.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(actionUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = targetUrl;
                        return true;
                    } else {
                        Toast.makeText(Custompage_1615553830_5adabac4a2.this.getApplicationContext(), Custompage_1615553830_5adabac4a2.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = url;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                // A navigation to about:blank replays lastUrl. A "tel:123" link goes back through
                // handleUrl and opens the dialer, while an http link reloads in the WebView.
                if ("about:blank".equalsIgnoreCase(url)) {
                    // Re-dispatch the last link if it was a special scheme, otherwise reload it in the page
                    Uri lastUri = this.lastUrl != null ? Uri.parse(this.lastUrl) : null;
                    boolean redispatch = false;
                    // lastUrl starts as "" and is set to null for a null or empty URL, which
                    // leaves lastUri null here.
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            redispatch = true;
                        } else {
                            redispatch = false;
                        }
                    }
                    if (redispatch) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                // Any other link is remembered and loaded by the WebView itself.
                this.lastUrl = url;
                return false;
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Skipping about:blank keeps the blank error page from becoming the refresh or retry
            // target.
            if (!url.equals("about:blank")) {
                Custompage_1615553830_5adabac4a2.this.currentUrl = url;
            }
            // Also reached for about:blank, so the loading state covers every load.
            Custompage_1615553830_5adabac4a2.this.loading = true;
            Custompage_1615553830_5adabac4a2.this.updateRefreshIcon();
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            Custompage_1615553830_5adabac4a2.this.loading = false;
            if (Custompage_1615553830_5adabac4a2.this.refreshItem != null) {
                Custompage_1615553830_5adabac4a2.this.refreshItem.collapseActionView();
            }
            // Writes the cookies collected during the page to storage once it finishes.
            CookieSyncManager.getInstance().sync();
            // Once the blank page has finished, history is cleared, so canGoBack is false and Back
            // in onKeyDown leaves the activity instead of returning to the failed page.
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The older error callback; it and the request-based one both go to
            // showConnectionError.
            showConnectionError(webView, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            // This callback can also report sub-resources, but showConnectionError acts only when
            // the failing URL equals currentUrl, so a failed image leaves the page alone.
            showConnectionError(webView, request.getUrl().toString());
        }

        /**
         * Returning true tells WebView the app has dealt with the renderer loss, which keeps the
         * whole process from being killed. After this call webView is null, which onKeyDown, the
         * refresh action and the reflective calls check for.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Destroys and drops the WebView only once; a second renderer loss finds webView
            // already null.
            if (Custompage_1615553830_5adabac4a2.this.webView != null) {
                Custompage_1615553830_5adabac4a2.this.webView.destroy();
                Custompage_1615553830_5adabac4a2.this.webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView webView, String failingUrl) {
            // Only the failure of the main page being loaded blanks the view; mismatched URLs are
            // ignored.
            if (Custompage_1615553830_5adabac4a2.this.currentUrl != null && Custompage_1615553830_5adabac4a2.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing, so it is only
                // attached to a visible activity.
                if (Custompage_1615553830_5adabac4a2.this.resumed && !Custompage_1615553830_5adabac4a2.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1615553830_5adabac4a2.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Retry reloads currentUrl, which still holds the failed address
                            // because loading about:blank never replaces it.
                            if (Custompage_1615553830_5adabac4a2.this.currentUrl != null) {
                                webView.loadUrl(Custompage_1615553830_5adabac4a2.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dlg, int which) {
                            dlg.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }
}
