package app.listeners;

import android.view.View;

import app.ui.LanguageAdapter;
import app.ui.LanguageViewHolder;

/**
 * Language row tap (kind 2, the only kind its caller creates): the tapped row becomes the selected one,
 * the old and new rows are redrawn, and the choice goes to the adapter's listener.
 */
public final class ClickListener implements View.OnClickListener {
    public final LanguageViewHolder holder;
    public final LanguageAdapter adapter;
    public final int kind;

    public ClickListener(LanguageViewHolder holder, LanguageAdapter adapter, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        adapter.listener.onLanguageSelected(position, adapter.items.get(position));
    }
}
