// Replacement for com.joaquimley.faboptions.FabOptions (JitPack library, not served here): a small
// working button bar. setButtonsMenu(menuRes) inflates the menu and shows one ImageButton per visible
// item (id = the item's id, icon = its icon, content description = its title); a click on a button
// goes to the listener given with setOnClickListener. The buttons are always shown (no expand step).
package com.joaquimley.faboptions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * Shows the menu's visible items as a row of icon buttons on a rounded dark bar, always open, with
 * no floating button to expand or collapse it, unlike the library.
 */
public class FabOptions extends FrameLayout implements View.OnClickListener {
    private final LinearLayout buttonContainer;
    private View.OnClickListener listener;
    private int buttonColor = Color.WHITE;

    public FabOptions(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabOptions(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#DD333333"));
        bg.setCornerRadius(28 * getResources().getDisplayMetrics().density);
        buttonContainer.setBackground(bg);
        addView(buttonContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setButtonsMenu(int menuId) {
        PopupMenu popup = new PopupMenu(getContext(), this);
        Menu menu = popup.getMenu();
        new MenuInflater(getContext()).inflate(menuId, menu);
        buttonContainer.removeAllViews();
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            ImageButton button = new ImageButton(getContext());
            button.setId(item.getItemId());
            button.setImageDrawable(item.getIcon());
            button.setContentDescription(item.getTitle());
            button.setEnabled(item.isEnabled());
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setColorFilter(buttonColor);
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            button.setOnClickListener(this);
            buttonContainer.addView(button, new LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * super is not called, so the bar itself never gets this listener; only its buttons pass
     * clicks to it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
    }
}
