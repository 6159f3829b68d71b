package com.ixvanor.whatstatus.tablayout;

import com.ixvanor.whatstatus.R;

/**
 * Common part of Tab1-Tab4 (one messaging app source each): its four pages (status images, status videos,
 * saved images, saved videos) and the interfaces through which its fragments take the search text and the sort
 * items; the fragments name them through the tab they are in (Tab1.FragmentCommunicatorImgs ...).
 */
public abstract class SourceTabsActivity extends TabsActivity {

    /** Search text for the saved images page. */
    public interface FragmentCommunicatorImgs {
        void passDataToFragment(String value);
    }

    public interface SortVidNameAsc {
        void passDataSortVid(String value);
    }

    public interface SortVidDateDsc {
        void passDateDataSortVid(String value);
    }

    private FragmentCommunicatorImgs fragmentCommunicatorImgs;
    private SortVidNameAsc sortVidNameAsc;
    private SortVidDateDsc sortVidDateDsc;

    public void setFragmentCommunicatorImgs(FragmentCommunicatorImgs fragmentCommunicatorImgs) {
        this.fragmentCommunicatorImgs = fragmentCommunicatorImgs;
    }

    public void setSortVidNameAsc(SortVidNameAsc sortVidNameAsc) {
        this.sortVidNameAsc = sortVidNameAsc;
    }

    public void setSortVidDateDsc(SortVidDateDsc sortVidDateDsc) {
        this.sortVidDateDsc = sortVidDateDsc;
    }

    @Override
    protected int layout() {
        return R.layout.tab_layout;
    }

    @Override
    protected int[] pageIds() {
        return new int[]{R.id.fragment_wa_image, R.id.fragment_wa_video, R.id.fragment_saved_imgvid, R.id.fragment_saved_video};
    }

    @Override
    protected String[] pageTitles() {
        return new String[]{"Images", "Videos", "Saved Images", "Saved Videos"};
    }

    @Override
    protected void search(int page, String text) {
        if (page == 2 && fragmentCommunicatorImgs != null) {
            fragmentCommunicatorImgs.passDataToFragment(text);
        } else if (page == 3 && fragmentCommunicatorVids != null) {
            fragmentCommunicatorVids.passDataToFragmentVids(text);
        }
    }

    @Override
    protected int sortPage() {
        return 3;
    }

    @Override
    protected void sortByName() {
        if (sortVidNameAsc != null) {
            sortVidNameAsc.passDataSortVid("name");
        }
    }

    @Override
    protected void sortByDate() {
        if (sortVidDateDsc != null) {
            sortVidDateDsc.passDateDataSortVid("date");
        }
    }
}
