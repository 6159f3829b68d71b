/*
 * Holder for a video grid cell that looks up its play icon and thumbnail by id when it is created.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;


import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvanor.whatstatus.R;


public final class VideoViewHolder extends RecyclerView.ViewHolder {
   public final ImageView playIcon;
   public final ImageView thumbnail;

   public VideoViewHolder(View view) {
      super(view);

      View findViewById = view.findViewById(R.id.play);
      // Each lookup is checked, so a layout without these ids fails during construction with a
      // NullPointerException that names the lookup, instead of failing later on first use.
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.play)");
      playIcon = (ImageView)findViewById;

      View findViewById2 = view.findViewById(R.id.pictue_video);
      Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.pictue_video)");
      thumbnail = (ImageView)findViewById2;

      View findViewById3 = view.findViewById(R.id.itemHolder);
      Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.itemHolder)");
      ConstraintLayout layout = (ConstraintLayout) findViewById3;
   }
}
