/*
 * Holds the views of one language row, found by id in the inflated layout, and keeps the adapter
 * so the row's click listener can reach it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

import app.listeners.ClickListener;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout mainLayout;
    public final ImageView languageIcon;

    public final LanguageAdapter adapter;

    public final TextView langName;

    public LanguageViewHolder(LanguageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // findViewById returns null for an id that is not in the layout, and binding would then
        // fail on that field.
        langName = view.findViewById(R.id.lang_name_txt_id);

        ConstraintLayout itemLayout = view.findViewById(R.id.main_lang_item_layout);
        mainLayout = view.findViewById(R.id.cons_main);

        languageIcon = view.findViewById(R.id.language_icon);

        // Set click listener on the item view using ClickListener
        view.setOnClickListener(new ClickListener(this, adapter, 2));
    }
}
