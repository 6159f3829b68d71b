package app.ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The list row that holds a native ad (the holder NativeAdBinder is given). */
class NativeAdHolder(view: View) : RecyclerView.ViewHolder(view)
