package app.ui.handlers;

import indicator.PageIndicator;
import pager.PageScrollListener;

public final class ForwardingPageListener implements PageScrollListener {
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
    public final void onPageScrolled(int i, float f) {
        // Kind 0 ignores scrolling. Any other kind requires delegate to be a PageIndicator, or the
        // cast throws.
        switch (this.kind) {
            case 0:
                return;
            default:
                ((PageIndicator) this.delegate).onPageScrolled(i, f);
                return;
        }
    }
}
