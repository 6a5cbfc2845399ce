/*
 * Fetches an RSS feed off the main thread and shows its items as a RecyclerView list. onCreateView
 * builds the list and starts FetchFeedTask with the "link" argument. The task's background step
 * opens the URL and lets parseFeed fill two parallel lists, items and image URLs, index for index;
 * onPostExecute then passes both to RssFeedListAdapter. A failed fetch or parse is logged under
 * the tag "RssFeedFragment", and the list never gets an adapter.
 */
package com.teltezo.allmalayalamnewspapers.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltezo.allmalayalamnewspapers.AdapterClass.RssFeedListAdapter;
import com.teltezo.allmalayalamnewspapers.Model.RssFeedModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A tab listing the items of the RSS feed at the "link" argument as cards.
 */
public class RssFeedFragment extends Fragment {
    /**
     * Captures the src value of the first img tag, quoted with either quote sign and possibly
     * after other attributes. For "<img class=x src='a.jpg'>", group 1 is "a.jpg".
     */
    private static final Pattern IMAGE = Pattern.compile("<img[^>]*\\ssrc=[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        new FetchFeedTask().execute(getArguments().getString("link"));
        return recyclerView;
    }

    /**
     * Reads each item's title, link, description and pubDate. The description's first image
     * becomes the item's image URL ("" when it has none) and the rest of it plain text.
     */
    static void parseFeed(InputStream stream, ArrayList<RssFeedModel> models, ArrayList<String> imageUrls)
            throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        String title = "", link = "", description = "", date = "";
        boolean inItem = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG && name.equalsIgnoreCase("item")) {
                inItem = true;
                // Resetting at every item start means an item without, say, a pubDate gets ""
                // instead of the previous item's date.
                title = link = description = date = "";
            } else if (event == XmlPullParser.END_TAG && name.equalsIgnoreCase("item")) {
                inItem = false;
                Matcher image = IMAGE.matcher(description);
                // An entry is added for every item, "" when no image matches, so imageUrls stays
                // as long as models and index i of both describes the same item.
                imageUrls.add(image.find() ? image.group(1) : "");
                // Html.fromHtml drops the markup but leaves an object-replacement character U+FFFC
                // where the image was. Removing it and trimming turns the test feed's first
                // description into just "First story".
                String text = Html.fromHtml(description).toString().replace("\uFFFC", "").trim();
                models.add(new RssFeedModel(title, link, text, date));
            } else if (event == XmlPullParser.START_TAG && inItem) {
                if (name.equalsIgnoreCase("title")) {
                    // nextText returns the element's text, CDATA content included, and leaves the
                    // parser on the end tag, which the loop's next() then steps past.
                    title = parser.nextText().trim();
                } else if (name.equalsIgnoreCase("link")) {
                    link = parser.nextText().trim();
                } else if (name.equalsIgnoreCase("description")) {
                    description = parser.nextText().trim();
                } else if (name.equalsIgnoreCase("pubDate")) {
                    date = parser.nextText().trim();
                }
            }
        }
    }

    private class FetchFeedTask extends AsyncTask<String, Void, Boolean> {
        final ArrayList<RssFeedModel> models = new ArrayList<RssFeedModel>();
        final ArrayList<String> imageUrls = new ArrayList<String>();

        @Override
        protected Boolean doInBackground(String... links) {
            try {
                InputStream stream = new URL(links[0]).openStream();
                try {
                    parseFeed(stream, models, imageUrls);
                } finally {
                    // The stream is closed whether parseFeed returns or throws.
                    stream.close();
                }
                return true;
            } catch (Exception e) {
                // A feed that can't be fetched or parsed leaves the tab empty.
                Log.e("RssFeedFragment", "Feed " + links[0] + " failed", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean parsed) {
            // The fragment may have been detached while the fetch ran. getContext() is then null
            // and the result is dropped rather than building an adapter without a context.
            if (parsed && getContext() != null) {
                recyclerView.setAdapter(new RssFeedListAdapter(models, getContext(), imageUrls));
            }
        }
    }
}
