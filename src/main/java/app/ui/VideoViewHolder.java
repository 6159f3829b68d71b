package app.ui;

import a2.w1_2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvanor.whatstatus.R;

import ta.h_2;

/**
 * Row for a video status, keeping the play icon and the thumbnail.
 */
public final class VideoViewHolder extends w1_2 {
   public final ImageView playIcon;
   public final ImageView thumbnail;

   public VideoViewHolder(View view) {
      super(view);

      View findViewById = view.findViewById(R.id.play);
      h_2.j("itemView.findViewById(R.id.play)", findViewById);
      // These casts assume the layout declares these ids as ImageViews. Any other view type fails
      // here with ClassCastException.
      playIcon = (ImageView)findViewById;

      View findViewById2 = view.findViewById(R.id.pictue_video);
      h_2.j("itemView.findViewById(R.id.pictue_video)", findViewById2);
      thumbnail = (ImageView)findViewById2;

      View findViewById3 = view.findViewById(R.id.itemHolder);
      h_2.j("itemView.findViewById(R.id.itemHolder)", findViewById3);
      ConstraintLayout layout = (ConstraintLayout) findViewById3;
   }
}
