/*
 * Callback contract that receives a tapped or long-pressed view and its position.
 */
package com.ixvanor.whatstatus.recycleviewHolder;

import android.view.View;

public interface RecyclerClick_Listener
{
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
