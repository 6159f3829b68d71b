package listener;

import android.view.View;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;

import app.status.SearchBackPressCallback;

/**
 * The back arrow of the WhatsApp Business host: one back step, as the system back button does
 * there (close the search, else go to the first page, else finish).
 */
public final class BackClickListener implements View.OnClickListener {
    public final WBusinessStatusFragment fragment;
    public final View root;

    public BackClickListener(WBusinessStatusFragment fragment, View root) {
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public void onClick(View view) {
        new SearchBackPressCallback(fragment, root, 1).handleOnBackPressed();
    }
}
