package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

public final class ForwardingPageListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object delegate;

    public ForwardingPageListener(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // Kind 0 (OnBoardingScreenActivity, the only caller) ignores scrolling. The other kinds
        // were the dots indicator library's own page forwarding and are left to that library.
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
