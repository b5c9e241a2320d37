/*
 * Drives ActionHandler end to end under Robolectric. Each test hands click URLs of one kind to a
 * fresh handler with every action enabled, then checks the intent that was started and the
 * outcomes a shared listener recorded. An outside open succeeds only for a URI registered with
 * install, because activity checking makes an unresolved start throw. Tests given an Activity read
 * that activity's started intents; the others read the application's.
 */
package com.briletix.adfalcon.android.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.briletix.adfalcon.android.sdk.ADFActivity;
import com.briletix.adfalcon.android.sdk.ADFBrowser;
import com.briletix.adfalcon.android.sdk.urlactions.ActionInfo;
import com.briletix.adfalcon.android.sdk.urlactions.OpenMethod;
import com.briletix.adfalcon.android.sdk.urlactions.OpenType;
import com.briletix.adfalcon.android.sdk.urlactions.UrlActionListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Holds each listener callback in order, as "TYPE METHOD" or "failed", so a test can compare
     * the whole sequence through toString, e.g. "[OUT_APP SCHEME]".
     */
    private final List<String> heard = new ArrayList<String>();
    private final UrlActionListener listener = new UrlActionListener() {
        public void onOpened(OpenType openType, OpenMethod openMethod) {
            heard.add(openType + " " + openMethod);
        }

        public void onOpenFailed() {
            heard.add("failed");
        }
    };

    /**
     * With activity checking on, starting an intent that no registered app resolves throws
     * ActivityNotFoundException, and that is how the failure paths are reached; a test that needs
     * unchecked starts turns checking off itself.
     */
    @Before
    public void noAppTakesWhatIsNotInstalled() {
        shadowOf(application).checkActivities(true);
    }

    /**
     * Registers an app that resolves an ACTION_VIEW intent for exactly this URI, so that URL can
     * open outside the app.
     */
    private void install(String url) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.viewer";
        app.activityInfo.name = "Viewer";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), app);
    }

    /**
     * Builds a new ActionHandler on each call, with all seven actions enabled in their default
     * order.
     */
    private boolean handle(Context context, String url, boolean inAppBrowser, boolean browserBlocked) throws Exception {
        return new ActionHandler().handle(new ActionInfo(context, url, inAppBrowser, browserBlocked, listener));
    }

    /**
     * Returns the next intent started from the application context, or null when none was started.
     */
    private Intent started() {
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void httpPageOpensInTheInAppBrowserOrOutsideUnlessBlocked() throws Exception {
        // With inAppBrowser true the URL goes to ADFBrowser; building that activity from the
        // started intent shows the url extra reaches its WebView.
        assertTrue(handle(application, "http://example.com/page", true, false));
        Intent browser = started();
        assertEquals(ADFBrowser.class.getName(), browser.getComponent().getClassName());
        ADFBrowser activity = Robolectric.buildActivity(ADFBrowser.class, browser).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/page", shadowOf(webView).getLastLoadedUrl());

        install("https://example.com/page");
        // With inAppBrowser false the same kind of URL leaves the app as a plain ACTION_VIEW,
        // which succeeds because of the install above.
        assertTrue(handle(application, "https://example.com/page", false, false));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());

        // With browserBlocked the URL is not opened: handle returns false and the listener hears
        // "failed", the third entry below.
        assertFalse(handle(application, "https://example.com/page", false, true));
        assertEquals("[IN_APP BROWSER, OUT_APP BROWSER, failed]", heard.toString());
    }

    @Test
    public void marketLinkOpensTheStoreOrFailsWithoutOne() throws Exception {
        // A Play store https link is reported as OUT_APP MARKET, although the browser action is
        // tried before the market action.
        install("https://play.google.com/store/apps/details?id=com.example");
        assertTrue(handle(application, "https://play.google.com/store/apps/details?id=com.example", true, false));
        assertEquals("https://play.google.com/store/apps/details?id=com.example", started().getDataString());

        // A market: URL with no store installed starts nothing, returns false and reports
        // "failed".
        assertFalse(handle(application, "market://details?id=com.example", true, false));
        assertNull(started());
        assertEquals("[OUT_APP MARKET, failed]", heard.toString());
    }

    @Test
    public void intentUrlIsRestrictedAndFallsBackWhenNothingTakesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Unchecked starts let the intent: URL open with no matching app, so the intent it built
        // can be inspected.
        shadowOf(application).checkActivities(false);
        // The URL names a component, but the assertions below show it is dropped, the selector is
        // null and BROWSABLE is added, so the intent is resolved by its data and not sent to the
        // named class.
        assertTrue(handle(activity, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;component=com.other/.Secret;end", true, false));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(intent.getComponent());
        assertNull(intent.getSelector());

        shadowOf(application).checkActivities(true);
        assertTrue(handle(application, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;S.browser_fallback_url=http%3A%2F%2Fexample.com%2F;end", true, false));
        Intent fallback = started();
        assertEquals(ADFBrowser.class.getName(), fallback.getComponent().getClassName());
        assertEquals("http://example.com/", fallback.getStringExtra("url"));

        install("market://details?id=com.example.scanner");
        assertTrue(handle(application, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end", true, false));
        assertEquals("market://details?id=com.example.scanner", started().getDataString());
        assertEquals("[OUT_APP CUSTOM_INTENT, IN_APP BROWSER, OUT_APP MARKET]", heard.toString());
    }

    @Test
    public void deeplinkOpensThePrimaryElseTheFallbackAndSendsOnlyItsTrackers() throws Exception {
        final LinkedBlockingQueue<String> tracked = new LinkedBlockingQueue<String>();
        // Port 0 lets the system pick a free port; the server records each request path and
        // answers 204, where -1 means no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            tracked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String tracker = "http://127.0.0.1:" + server.getAddress().getPort();
            // primaryTrackingUrl holds two comma-separated trackers, /p1 and /p2, and
            // fallbackTrackingUrl holds /f; each query value is URL-encoded so its own separators
            // survive.
            String url = "deeplink+://navigate?primaryUrl=" + URLEncoder.encode("myapp://open", "UTF-8")
                    + "&primaryTrackingUrl=" + URLEncoder.encode(tracker + "/p1," + tracker + "/p2", "UTF-8")
                    + "&fallbackUrl=" + URLEncoder.encode("http://example.com/", "UTF-8")
                    + "&fallbackTrackingUrl=" + URLEncoder.encode(tracker + "/f", "UTF-8");

            assertTrue(handle(application, url, true, false));
            assertEquals(ADFBrowser.class.getName(), started().getComponent().getClassName());
            assertEquals("/f", tracked.poll(5, TimeUnit.SECONDS));

            install("myapp://open");
            assertTrue(handle(application, url, true, false));
            assertEquals("myapp://open", started().getDataString());
            // With the primary installed, both primary trackers arrive in list order because one
            // thread sends them in turn, and the short final poll shows the fallback tracker is
            // not sent.
            assertEquals("/p1", tracked.poll(5, TimeUnit.SECONDS));
            assertEquals("/p2", tracked.poll(5, TimeUnit.SECONDS));
            assertNull(tracked.poll(200, TimeUnit.MILLISECONDS));
            assertEquals("[failed, IN_APP BROWSER, OUT_APP SCHEME]", heard.toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void mediaUrlPlaysInADFActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared first, so the non-null check below proves that handling this URL stored a player
        // for ADFActivity.
        ADFActivity.mediaPlayer = null;
        // This http URL is reported as IN_APP MEDIA_PLAYER, not as a browser open, and ADFActivity
        // is started from the Activity context.
        assertTrue(handle(activity, "http://example.com/clip.mp4", true, false));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADFActivity.class.getName(), player.getComponent().getClassName());
        assertNotNull(ADFActivity.mediaPlayer);
        // Building ADFActivity from that intent makes the stored player show a VideoView set to
        // the URL.
        ADFActivity screen = Robolectric.buildActivity(ADFActivity.class, player).setup().get();
        VideoView video = (VideoView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/clip.mp4", shadowOf(video).getVideoURIString());

        install("market://details?id=com.example.mp3player");
        // A market link to a player app is still reported as a market open, not as media.
        assertTrue(handle(activity, "market://details?id=com.example.mp3player", true, false));
        assertEquals("[IN_APP MEDIA_PLAYER, OUT_APP MARKET]", heard.toString());
    }

    @Test
    public void phoneUrlIsNotHandledAndCustomSchemeOpensByItsScheme() throws Exception {
        // A tel: URL returns false, and the heard list shows it reports nothing to the listener,
        // neither an open nor a failure.
        assertFalse(handle(application, "tel:5551234", true, false));
        install("myapp://path");
        assertTrue(handle(application, "myapp://path", true, false));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("myapp://path", view.getDataString());
        assertEquals("[OUT_APP SCHEME]", heard.toString());
    }
}
