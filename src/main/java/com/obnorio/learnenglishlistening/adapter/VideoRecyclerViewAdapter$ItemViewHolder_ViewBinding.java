/*
 * Connects the seven view fields of VideoRecyclerViewAdapter.ItemViewHolder to the child views of
 * one item layout, then clears them again on unbind. The constructor finds each id under the
 * source view and casts it to the field's type. The quoted field name labels the error raised when
 * a view is missing or has another type. The holder's constructor creates this binding through
 * ButterKnife.bind.
 */
package com.obnorio.learnenglishlistening.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnorio.learn.english.listening.R;

public class VideoRecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private VideoRecyclerViewAdapter.ItemViewHolder target;

  public VideoRecyclerViewAdapter$ItemViewHolder_ViewBinding(VideoRecyclerViewAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.detailVideo = Utils.findRequiredViewAsType(source, R.id.detail_video, "field 'detailVideo'", ImageButton.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
    target.btnDownloadRemove = Utils.findRequiredViewAsType(source, R.id.btn_download_remove, "field 'btnDownloadRemove'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRecyclerViewAdapter.ItemViewHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views after unbinding.
    target.imgVideo = null;
    target.detailVideo = null;
    target.videoTime = null;
    target.progressBar = null;
    target.btnFavorite = null;
    target.btnDownloadRemove = null;
    target.tvTitle = null;
  }
}
