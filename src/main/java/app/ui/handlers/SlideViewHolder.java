package app.ui.handlers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.databinding.SlidesLayoutBinding;

/**
 * Holds the slide binding. Its root view becomes the item view of the base holder.
 */
public final class SlideViewHolder extends RecyclerView.ViewHolder {

    public final SlidesLayoutBinding binding;

    public SlideViewHolder(SlidesLayoutBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
