/*
 * Builds a tabbed pager of news pages for the source name passed in the launching intent's
 * "newsName" extra. onCreate reads that name, shows it as the action bar title, and calls
 * setupViewPager, which picks a fixed page list for it. For one name each page is a feed fragment
 * made by newInstance with a feed address and its tab index; for another, each page is a web view
 * fragment made by newWebViewInstance with a site address. The filled adapter is set on the pager,
 * and the pager is then handed to the fragment found under the tabs id, so setupViewPager must run
 * before that handoff.
 */
package com.teltezo.allmalayalamnewspapers.ActivityClass;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.teltezo.allmalayalamnewspapers.AdapterClass.SmartNewsViewPagerAdapter;
import com.teltezo.allmalayalamnewspapers.Fragment.RssFeedFragment;
import com.teltezo.allmalayalamnewspapers.Fragment.TabsFragment;
import com.teltezo.allmalayalamnewspapers.Fragment.WebViewFragment;
import com.teltezo.allmalayalamnewspapers.R;

public class SmatNewsTabActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Static, so it is shared by every instance of this activity and holds only the fragment made
     * by the latest newWebViewInstance call; each call overwrites it.
     */
    static WebViewFragment webViewFragment;
    String newsName;
    LinearLayout linearLayout=null;
    private void bindId(){
        tabLayout=findViewById(R.id.tabs);
        viewPager=findViewById(R.id.viewpager);

    }
    /**
     * The feed address goes in under "link" and the tab index under "position" as fragment
     * arguments, which the framework keeps and restores when it recreates the fragment.
     */
    public static RssFeedFragment newInstance(String text,int position) {
        RssFeedFragment fragment = new RssFeedFragment();
        Bundle args = new Bundle();
        args.putString("link", text);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Uses the same arguments-bundle pattern with the page address under "url", and also stores
     * the new fragment in the static field before returning it.
     */
    public static WebViewFragment newWebViewInstance(String text) {
        webViewFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", text);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    /**
     * Pages are added in order, so the index given to newInstance matches the page's position in
     * the adapter; for example "Finance" is the fifth page added and carries 4. The name match
     * ignores case, and a name that matches neither branch leaves the adapter with zero pages.
     * newsName must already be set, as onCreate does.
     */
    private void setupViewPager(ViewPager viewPager) {
        SmartNewsViewPagerAdapter adapter = new SmartNewsViewPagerAdapter(getSupportFragmentManager(), this);
       if(newsName.equalsIgnoreCase("livenewage")) {
           adapter.addFragment(newInstance("http://livenewage.com/rss",0), "Home");
           adapter.addFragment(newInstance("http://livenewage.com/category/news/rss",1), "News");
           adapter.addFragment(newInstance("http://livenewage.com/category/economy/rss",2), "Economy");
           adapter.addFragment(newInstance("http://livenewage.com/category/corporate/rss",3), "Corporate");
           adapter.addFragment(newInstance("http://livenewage.com/category/finance/rss",4), "Finance");
           adapter.addFragment(newInstance("http://livenewage.com/category/technology/rss",5), "Technology");
           adapter.addFragment(newInstance("http://livenewage.com/category/lifestyle/rss",6), "Lifestyle");
           adapter.addFragment(newInstance("http://livenewage.com/category/auto/rss",7), "Auto");
           adapter.addFragment(newInstance("http://livenewage.com/category/green/rss",8), "Green");
           adapter.addFragment(newInstance("http://livenewage.com/category/startup/rss",9), "Startup");
           adapter.addFragment(newInstance("http://livenewage.com/category/editorial/rss",10), "Editorial");
           adapter.addFragment(newInstance("http://livenewage.com/category/launchpad/rss",11), "Launchpad");
           adapter.addFragment(newInstance("http://livenewage.com/category/nri/rss",12), "NRI");
           adapter.addFragment(newInstance("http://livenewage.com/category/global/rss",13), "Global");
           adapter.addFragment(newInstance("http://livenewage.com/category/citydesk/rss",14), "City Desk");

       }
        else if(newsName.equalsIgnoreCase("Malayalam Express")){
           adapter.addFragment(newWebViewInstance("http://www.malayalamexpress.in/"), "Malayalam express online");
           adapter.addFragment(newWebViewInstance("http://www.cinemaexpressonline.com/"),"Cinema express");
           adapter.addFragment(newWebViewInstance("http://www.malayalamexpresstv.com/"),"Malayalam express TV");
           adapter.addFragment(newWebViewInstance("http://www.malayalamexpressnews.com/"), "Malayalam express news");
           adapter.addFragment(newWebViewInstance("http://www.crimevartha.in/"), "Crime vartha");
       }
        // The adapter is set only after every page is added, because the pager reads the count
        // when the adapter is attached.
        viewPager.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smat_news_tab);
        Intent intent=getIntent();
        Bundle b=  intent.getExtras();
        // The launching intent must carry extras with a "newsName" string, since it drives both
        // the title and which pages are built.
        newsName=  b.getString("newsName");
        getSupportActionBar().setTitle(newsName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The cast requires that the fragment placed under this id is a TabsFragment.
        TabsFragment tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // Called after setupViewPager, so the pager already has its filled adapter when it is
        // handed over.
        tabsFragment.setViewPager(viewPager);
    }
}
