package com.ixvanor.whatstatus.recycleviewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

/**
 * Uses the same lookup-once scheme as ImageViewHolder with fewer views: there is no text, progress
 * or delete view, so the layout needs only the ids below.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    /**  imageView is the view for showing video status in recyclerview*/
    public ImageView imageView;
    /**  imageViewPlay is the view play video in recyclerview*/
    public ImageView imageViewPlay;
    /**  imageViewCheck is the view checking video in recyclerview*/
    public ImageView imageViewCheck;
    /**  video is the view video in recyclerview*/
    public ImageView video;
    /**  btnsave is the view btnsave in recyclerview*/
    public RelativeLayout btnsave;
    /**  share is the view share in recyclerview*/
    public RelativeLayout share;
    /**  repost is the view repost in recyclerview*/
    public RelativeLayout repost;

    /**
     * Constructor for VideoViewHolder to initialize views
     * @param view item View
     */
    public VideoViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.imageView_wa_image);
        this.imageViewCheck = (ImageView) view.findViewById(R.id.imageView_wa_checked);
        this.imageViewPlay = (ImageView)  view.findViewById(R.id.imageView_wa_play);
        this.video = (ImageView) view.findViewById(R.id.video);
        // The save button is looked up under btn_save, not save as in ImageViewHolder, so one
        // layout serves both holders only if it has both ids.
        this.btnsave = (RelativeLayout) view.findViewById(R.id.btn_save);
        this.share = (RelativeLayout) view.findViewById(R.id.share);
        this.repost =  (RelativeLayout) view.findViewById(R.id.repost);
    }
}
