package app.status;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.databinding.DownloadedStatusFragmentBinding;

/**
 * Page callback of the saved-statuses pager: the tab of the shown page (0 images, 1 videos) gets
 * the highlight colour and its indicator, the other one is greyed.
 */
public final class DownloadedPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DownloadedStatusFragment fragment;

    public DownloadedPageChangeCallback(DownloadedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        DownloadedStatusFragmentBinding binding = fragment.getBinding();
        int selected = fragment.requireContext().getColor(R.color.notDescriptionTextColor);
        int other = fragment.requireContext().getColor(R.color.darkgray);
        binding.tabOne.setTextColor(position == 0 ? selected : other);
        binding.tabTwo.setTextColor(position == 1 ? selected : other);
        binding.view1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.view2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
