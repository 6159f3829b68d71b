package com.ixvanor.whatstatus.tablayout;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;

/**
 * Common part of the tab screens Tab1-Tab5: a tab strip over a pager whose pages are the fixed
 * containers of the layout (fragment_wa_image, fragment_wa_video, fragment_saved_imgvid,
 * fragment_saved_video), each holding one fragment added under its simple class name as tag.
 * The menu's search box passes its text to the page shown, the sort items go to the saved videos
 * page, and the two app icons open WhatsApp / WhatsApp Business. The interfaces and setter below
 * are shared by both kinds of tab screen; their fragments name them through their tab (Tab5.SortImgNameAsc ...).
 */
public abstract class TabsActivity extends AppCompatActivity {

    /** Search text for the saved videos page. */
    public interface FragmentCommunicatorVids {
        void passDataToFragmentVids(String value);
    }

    public interface SortImgNameAsc {
        void passDataSort(String value);
    }

    public interface SortImgDateDsc {
        void passDateDataSort(String value);
    }

    FragmentCommunicatorVids fragmentCommunicatorVids;

    public void setFragmentCommunicatorVids(FragmentCommunicatorVids fragmentCommunicatorVids) {
        this.fragmentCommunicatorVids = fragmentCommunicatorVids;
    }

    private int[] pageIds;
    private String[] pageTags;
    private int current;
    String searchText = "";

    /** The layout holding the tab strip, the pager and the page containers. */
    protected abstract int layout();

    protected abstract int[] pageIds();

    protected abstract String[] pageTitles();

    /** The fragments for the pages, in page order; called only on a first start. */
    protected abstract Fragment[] newPages();

    /** The page to open first, from the extras ActivityMain forwards. */
    protected abstract int startPage(Bundle extras);

    /** Passes the search text to the fragment on page {@code page}. */
    protected abstract void search(int page, String text);

    /** The page whose fragment takes the sort items, or -1. */
    protected int sortPage() {
        return -1;
    }

    protected void sortByName() {
    }

    protected void sortByDate() {
    }

    protected abstract void setPager(ViewPager pager);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        pageIds = pageIds();
        final String[] titles = pageTitles();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ViewPager pager = findViewById(R.id.viewpager);
        setPager(pager);
        pageTags = new String[pageIds.length];
        if (savedInstanceState == null) {
            Fragment[] pages = newPages();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                pageTags[i] = pages[i].getClass().getSimpleName();
                ft.add(pageIds[i], pages[i], pageTags[i]);
            }
            ft.commitNow();
            Bundle extras = getIntent().getExtras();
            current = extras == null ? 0 : startPage(extras);
        } else {
            for (int i = 0; i < pageIds.length; i++) {
                Fragment f = getSupportFragmentManager().findFragmentById(pageIds[i]);
                pageTags[i] = f == null ? null : f.getTag();
            }
            current = savedInstanceState.getInt("page", 0);
        }

        pager.setOffscreenPageLimit(pageIds.length - 1);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageIds.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return container.findViewById(pageIds[position]);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // the pages are part of the layout and stay
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                showMenuOf(position);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        pager.setCurrentItem(current, false);
        showMenuOf(current);
    }

    /** Only the fragment on the page shown adds to and prepares the menu. */
    private void showMenuOf(int page) {
        for (int i = 0; i < pageTags.length; i++) {
            Fragment f = pageTags[i] == null ? null : getSupportFragmentManager().findFragmentByTag(pageTags[i]);
            if (f != null) {
                f.setMenuVisibility(i == page);
            }
        }
        invalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", current);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tab_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchText.length() > 0) {
            searchItem.expandActionView();
            searchView.setQuery(searchText, false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchText = query;
                search(current, query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                search(current, newText);
                return true;
            }
        });
        menu.findItem(R.id.sort).setVisible(current == sortPage());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.img_icon) {
            Utils.openApp(this, "com.whatsapp", "whatsap_open", getString(R.string.wts_not_installed));
            return true;
        } else if (id == R.id.img_icon1) {
            Utils.openApp(this, "com.whatsapp.w4b", "wtsapbusiness_open", getString(R.string.wts_busn_not_installed));
            return true;
        } else if (id == R.id.sort_name) {
            sortByName();
            return true;
        } else if (id == R.id.sort_date) {
            sortByDate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Picks the first page whose extra key is set, else page 0. */
    static int firstSet(Bundle extras, String... keys) {
        for (int i = 0; i < keys.length; i++) {
            if (extras.getString(keys[i]) != null) {
                return i;
            }
        }
        return 0;
    }

    /** The text typed in the search box. */
    public String getMyData1(String caller) {
        return searchText;
    }
}
