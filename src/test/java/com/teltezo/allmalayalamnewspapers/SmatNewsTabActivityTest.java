/*
 * Robolectric tests of SmatNewsTabActivity: the coloured tab strip and pager built for a paper
 * name, and RssFeedFragment fed by a local JDK HttpServer. The server returns FEED at "/rss" and a
 * 404 on every other path. Feed tests add a fragment by hand and wait for its background fetch.
 * They then lay the RecyclerView out so its cards exist and can be read and clicked.
 */
package com.teltezo.allmalayalamnewspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltezo.allmalayalamnewspapers.ActivityClass.SmatNewsTabActivity;
import com.teltezo.allmalayalamnewspapers.ActivityClass.WebviewActivity;
import com.teltezo.allmalayalamnewspapers.Fragment.RssFeedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SmatNewsTabActivityTest {
    /**
     * Two items: the first description is CDATA HTML holding an image and text, the second plain
     * text with no image. The cards therefore differ in whether the image area shows. Item links
     * point at the loopback address and are only compared, never loaded.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Test</title>"
            + "<item><title>First</title><link>http://127.0.0.1/first</link><pubDate>Mon, 14 Dec 2026</pubDate>"
            + "<description><![CDATA[<p><img src=\"http://127.0.0.1:1/first.jpg\"/>First story</p>]]></description></item>"
            + "<item><title>Second</title><link>http://127.0.0.1/second</link><pubDate>Tue, 15 Dec 2026</pubDate>"
            + "<description>Second story</description></item></channel></rss>";

    private HttpServer server;

    @Before
    public void serveFeeds() throws Exception {
        // Port 0 lets the system choose a free port; showFeed reads the real one back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean feed = exchange.getRequestURI().getPath().equals("/rss");
            byte[] body = (feed ? FEED : "Not Found").getBytes(StandardCharsets.UTF_8);
            // The 404 status makes URL.openStream throw, which RssFeedFragment catches and logs.
            exchange.sendResponseHeaders(feed ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static SmatNewsTabActivity open(String newsName, boolean shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmatNewsTabActivity.class)
                .putExtra("newsName", newsName);
        // create() alone stops before start and resume, which is enough for the tab strip. setup()
        // brings the activity to resumed, so fragments can be added to it.
        return shown ? Robolectric.buildActivity(SmatNewsTabActivity.class, intent).setup().get()
                : Robolectric.buildActivity(SmatNewsTabActivity.class, intent).create().get();
    }

    /** Shows the feed at path in a tab of its own and waits until its fetch has ended. */
    private RecyclerView showFeed(SmatNewsTabActivity activity, String path) throws Exception {
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        RssFeedFragment fragment = SmatNewsTabActivity.newInstance(link, 0);
        // commitNow runs onCreateView at once, so getView below returns the RecyclerView and the
        // fetch has already started.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView();
        // Polls at most 500 times, 10 ms apart, about five seconds in all, until an adapter is set
        // or a failure is logged. Idling the main looper lets onPostExecute run there.
        for (int i = 0; i < 500 && list.getAdapter() == null && ShadowLog.getLogsForTag("RssFeedFragment").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // RecyclerView creates child views only during measure and layout; 1000 by 4000 pixels
        // leaves room for both cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void livenewageShowsFifteenColouredTabs() {
        SmatNewsTabActivity activity = open("livenewage", false);
        assertEquals("livenewage", activity.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // "livenewage" gets 15 tabs. Colours cycle through category_colors, so tab 14 takes
        // colors[14 % length].
        assertEquals(15, tabs.getTabCount());
        int[] colors = activity.getResources().getIntArray(R.array.category_colors);
        TextView last = (TextView) tabs.getTabAt(14).getCustomView();
        assertEquals("City Desk", last.getText().toString());
        assertEquals(colors[14 % colors.length], ((ColorDrawable) last.getBackground()).getColor());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Selecting a tab moves the pager, and moving the pager selects the tab, because
        // TabsFragment links the two.
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(7);
        assertEquals(7, tabs.getSelectedTabPosition());
    }

    @Test
    public void feedItemsBecomeCardsThatOpenTheItem() throws Exception {
        SmatNewsTabActivity activity = open("feed", true);
        RecyclerView list = showFeed(activity, "/rss");

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("First", text(first, R.id.titleText));
        assertEquals("Mon, 14 Dec 2026", text(first, R.id.date));
        // The image tag was stripped from the first description, leaving "First story". The first
        // card's image area shows; the second's, whose image URL is "", is gone.
        assertEquals("First story", text(first, R.id.descriptionText));
        assertEquals("Second story", text(second, R.id.descriptionText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageLayout).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.imageLayout).getVisibility());

        second.findViewById(R.id.card_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The card click starts WebviewActivity with the item's link as "url" and its title as
        // "news".
        assertEquals("http://127.0.0.1/second", next.getStringExtra("url"));
        assertEquals("Second", next.getStringExtra("news"));
    }

    @Test
    public void feedThatCannotBeFetchedLeavesTabEmpty() throws Exception {
        SmatNewsTabActivity activity = open("feed", true);
        RecyclerView list = showFeed(activity, "/missing");
        // The 404 makes the fetch fail: a line is logged, no adapter is ever set and the activity
        // keeps running.
        assertFalse(ShadowLog.getLogsForTag("RssFeedFragment").isEmpty());
        assertNull(list.getAdapter());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void malayalamExpressShowsFiveSites() {
        SmatNewsTabActivity activity = open("Malayalam Express", true);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // "Malayalam Express" gets five site pages rather than feeds; the fifth tab reads "Crime
        // vartha".
        assertEquals(5, tabs.getTabCount());
        assertEquals("Crime vartha", ((TextView) tabs.getTabAt(4).getCustomView()).getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        WebView page = (WebView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertTrue(page != null);
        assertEquals("http://www.malayalamexpress.in/", shadowOf(page).getLastLoadedUrl());
    }
}
