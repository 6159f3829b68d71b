/*
 * Shows onboarding slides in a RecyclerView, one item per list entry. onCreateViewHolder inflates
 * the slide layout, checks that its heading, image and sub heading views exist, and wraps them in
 * a binding inside a SlideViewHolder. onBindViewHolder copies an OnboardingItem's image, title and
 * description into those views.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.databinding.SlidesLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Untyped list. Every entry counts toward getItemCount, but only OnboardingItem entries are
     * bound to views.
     */
    public final List items;

    public SlideAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every item uses the single slide layout, so the view type is always 0.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnboardingItem it;
        if (holder instanceof SlideViewHolder) {
            // A holder of another type, or an entry that is not an OnboardingItem, leaves the
            // holder's views as they were.
            Object objt = this.items.get(position);
            if (objt instanceof OnboardingItem) {
                it = (OnboardingItem) objt;
            } else {
                it = null;
            }
            if (it != null) {
                SlidesLayoutBinding hVar = ((SlideViewHolder) holder).binding;
                ((ImageView) hVar.image).setImageResource(it.image);
                ((TextView) hVar.heading).setText(it.title);
                ((TextView) hVar.subHeading).setText(it.desc);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView adds the item view
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slides_layout, parent, false);
        // Tracks the id being looked up, so the exception names the first view that is absent. For
        // example, a layout with a heading but no image gives the image's resource name.
        int missingId = R.id.heading;
        TextView textView = (TextView) inflate.findViewById(R.id.heading);
        if (textView != null) {
            missingId = R.id.image;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
            if (imageView != null) {
                missingId = R.id.subHeading;
                TextView textView2 = (TextView) inflate.findViewById(R.id.subHeading);
                if (textView2 != null) {
                    return new SlideViewHolder(new SlidesLayoutBinding((ConstraintLayout) inflate, textView, imageView, textView2));
                }
            }
        }
        // Thrown only when one of the three views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
