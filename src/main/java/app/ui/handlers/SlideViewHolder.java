package app.ui.handlers;

import a2.w1_2;

import androidx.constraintlayout.widget.ConstraintLayout;

import z2.h_2;

/**
 * Holds the slide binding. Its root view z becomes the item view of the base holder.
 */
public final class SlideViewHolder extends w1_2 {

    public final h_2 binding;

    public SlideViewHolder(h_2 binding) {
        super((ConstraintLayout) binding.z);
        this.binding = binding;
    }
}
