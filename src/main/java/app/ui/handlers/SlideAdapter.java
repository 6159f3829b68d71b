package app.ui.handlers;

import a2.w0_2;
import a2.w1_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

import g9.c0_2;
import z2.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over onboarding slides. The list is kept by reference, not copied.
 */
public final class SlideAdapter extends w0_2 {
    public final List items;

    public SlideAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final int c(int position) {
        // Every position uses the same view type, 0.
        return 0;
    }

    @Override
    public final void e(w1_2 holder, int position) {
        OnboardingItem it;
        if (holder instanceof SlideViewHolder) {
            Object objt = this.items.get(position);
            // Entries that are not OnboardingItem bind nothing, so a recycled holder keeps its
            // previous slide.
            if (objt instanceof OnboardingItem) {
                it = (OnboardingItem) objt;
            } else {
                it = null;
            }
            if (it != null) {
                h_2 hVar = ((SlideViewHolder) holder).binding;
                ((ImageView) hVar.B).setImageResource(it.image);
                ((TextView) hVar.A).setText(it.title);
                ((TextView) hVar.C).setText(it.desc);
            }
        }
    }

    @Override
    public final w1_2 f(RecyclerView parent, int viewType) {
        ta.h_2.k("parent", parent);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slides_layout, parent, false);
        // missingId tracks the last lookup, so the exception names the first missing view in the
        // order heading, image, subHeading.
        int missingId = R.id.heading;
        TextView textView = (TextView) c0_2.j(inflate, R.id.heading);
        if (textView != null) {
            missingId = R.id.image;
            ImageView imageView = (ImageView) c0_2.j(inflate, R.id.image);
            if (imageView != null) {
                missingId = R.id.subHeading;
                TextView textView2 = (TextView) c0_2.j(inflate, R.id.subHeading);
                if (textView2 != null) {
                    return new SlideViewHolder(new h_2((ConstraintLayout) inflate, textView, imageView, textView2));
                }
            }
        }
        // Thrown only when slides_layout lacks one of the three views.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
