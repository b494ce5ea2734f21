/*
 * Shows videos in a RecyclerView, one card each, with a thumbnail, title, watch-progress bar,
 * favorite toggle and, in edit mode, a remove-download button. Each bind asks ContentRepository
 * whether the video is downloaded and favorited and how much of it was viewed. Downloaded
 * thumbnails come from a local file and the others from their URL, both loaded through Glide.
 * Click handlers find the video through the holder's current adapter position and pass item
 * clicks, removed favorites and removed downloads to a VideoActionListener. setVideos swaps the
 * whole list, and removeItem drops a single row.
 */
package com.obnorio.learnenglishlistening.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.download.DownloadService;
import com.obnorio.learnenglishlistening.model.Video;
import com.obnorio.learnenglishlistening.util.GlideRequests;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.ItemViewHolder> {
    /**
     * Positions from the RecyclerView index this list; setVideos replaces it and removeItem
     * shrinks it.
     */
    List<Video> videos = new ArrayList<>();
    /**
     * Called without a null check, so callers with nothing to handle pass an
     * EmptyVideoActionListener.
     */
    final VideoActionListener listener;
    Context context;
    final ContentRepository repository;
    // tag set on the favorite button while the video is not a favorite
    static final Object FAVORITE_TAG = new Object();

    /**
     * Read only in onBindViewHolder, so a change appears only on rows that are bound again
     * afterwards.
     */
    public boolean editMode;

    public VideoRecyclerViewAdapter(Context context,
                                    VideoActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.repository = ContentRepository.getInstance(context);
        this.editMode = false;
    }

    @Override
    public VideoRecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating against the parent without attaching gives the card the parent's layout
        // params, while RecyclerView adds the view itself.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_recycler_view_video, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoRecyclerViewAdapter.ItemViewHolder holder,
                                 int position) {
        final Video video = videos.get(position);
        final boolean isDownloaded = repository.isDownloaded(video.getId());
        final int timeViewed = repository.getTimeViewed(video);
        // A video with no recorded viewing shows no progress bar; INVISIBLE keeps its space in the
        // layout.
        if (timeViewed == 0){
            holder.progressBar.setVisibility(View.INVISIBLE);
        }else {
            holder.progressBar.setVisibility(View.VISIBLE);
            String timeString = video.getTime();
            // duration in seconds from "mm:ss"
            String[] times = timeString.split(":");
            // For example, a time of "03:25" gives 3*60+25 = 205 as the bar's maximum, and
            // timeViewed is set as the progress against it; a string without a colon or with
            // non-digits throws here.
            int maxTime = Integer.parseInt(times[0])*60 + Integer.parseInt(times[1]);
            holder.progressBar.setMax(maxTime);
            holder.progressBar.setProgress(timeViewed);
        }
        holder.tvTitle.setText(video.getTitle());
        holder.videoTime.setText(video.getTime());
        // The duration text is filled in but then hidden on every bind.
        holder.videoTime.setVisibility(View.GONE);
        Uri uriPhoto;
        if (isDownloaded) {
            // The downloaded thumbnail is stored in the "EnglishScience" download directory under
            // the md5 of its image URL, so that name must match what DownloadService writes.
            File file = new File(DownloadService
                    .getDownloadDirectory(context, "EnglishScience"), DownloadService.md5(video.getUrlImage()));
            uriPhoto = Uri.fromFile(file);
        } else {
            uriPhoto = Uri.parse(video.getUrlImage());
        }
        GlideRequests requests = (GlideRequests) Glide.with(holder.imgVideo);
        requests.load(uriPhoto)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(holder.imgVideo);

        holder.detailVideo.setVisibility(View.GONE);
        // The tag holds the favorite state for the click handler: FAVORITE_TAG means not yet a
        // favorite, and null means a favorite.
        if(repository.isFavorite(video)){
            holder.btnFavorite.setImageResource(R.drawable.ic_favorite_red);
            holder.btnFavorite.setTag(null);
        }else{
            holder.btnFavorite.setImageResource(R.drawable.ic_favorite_border_red);
            holder.btnFavorite.setTag(FAVORITE_TAG);
        }
        holder.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is fetched through holder.getAdapterPosition() at click time rather than by capturing
                // the bound one.
                if(holder.btnFavorite.getTag() == FAVORITE_TAG) {
                    //add to favorite
                    repository.addFavorite(context,videos.get(holder.getAdapterPosition()));
                    holder.btnFavorite.setImageResource(R.drawable.ic_favorite_red);
                    holder.btnFavorite.setTag(null);
                }else{
                    //remove favorite
                    repository.removeFavorite(context,videos.get(holder.getAdapterPosition()));
                    holder.btnFavorite.setImageResource(R.drawable.ic_favorite_border_red);
                    holder.btnFavorite.setTag(FAVORITE_TAG);
                    // Fired only on removal, after the repository change, so the host can react,
                    // for example by dropping the row.
                    listener.onFavoriteRemoved(holder.getAdapterPosition());
                }
            }
        });
        if (isDownloaded) {
            holder.btnDownloadRemove.setImageResource(R.drawable.ic_delete_white_24dp);
        } else {
            holder.btnDownloadRemove.setImageResource(R.drawable.ic_file_download_white);
        }
        holder.btnDownloadRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download state is read again at click time because it may have changed since
                // the bind; if the video is not downloaded, the click does nothing.
                Video video = videos.get(holder.getAdapterPosition());
                boolean isDownloaded = repository.isDownloaded(video.getId());
                if (isDownloaded) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle(R.string.remove_download)
                            .setMessage(R.string.do_you_want_to_remove_downloaded)
                            .setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    repository.removeDownload(context,videos.get(holder.getAdapterPosition()));
                                    listener.onDownloadRemoved(holder.getAdapterPosition());
                                }
                            })
                            .setPositiveButton(android.R.string.cancel, null)
                            .setCancelable(true);
                    alertDialogBuilder.show();
                }
            }
        });
        // The remove button's icon is set on every row, but the button itself is shown only in
        // edit mode.
        holder.btnDownloadRemove.setVisibility(editMode ? View.VISIBLE : View.GONE);
        final String suffixImgName = holder.imgVideo.getContext().getString(R.string.anim_trans_lesson_img);
        final String suffixTextName = holder.tvTitle.getContext().getString(R.string.anim_trans_lesson_title);
        // Transition names exist from API 21 on; appending the video id makes each card's image
        // and title names unique for shared-element transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.imgVideo.setTransitionName(suffixImgName + video.getId());
            holder.tvTitle.setTransitionName(suffixTextName + video.getId());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition can be -1 while the row is being removed or rebound, so
                // out-of-range positions are skipped.
                if (position >= 0 && position < videos.size()) {
                    listener.onItemClick(videos, position, new View[]{holder.imgVideo});
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Receives the adapter's user actions; the positions passed are adapter positions taken at
     * click time.
     */
    public static interface VideoActionListener {
        public void onItemClick(List<Video> videos, int position, View[] sharedElements);

        public void onDownloadRemoved(int position);

        public void onFavoriteRemoved(int position);
    }

    /**
     * Ignores every callback, for screens that show videos without handling these actions.
     */
    public static class EmptyVideoActionListener implements VideoActionListener {

        @Override
        public void onItemClick(List<Video> videos, int position, View[] sharedElements) {

        }

        @Override
        public void onDownloadRemoved(int position) {

        }

        @Override
        public void onFavoriteRemoved(int position) {

        }
    }

    /**
     * Indexes outside the list are ignored; otherwise the row is removed and a one-item removal is
     * signalled, so the following rows shift up by one.
     */
    public synchronized void removeItem(int i){
        if(i >= 0 && i<videos.size()){
            videos.remove(i);
            mObservable.notifyItemRangeRemoved(i, 1);
        }
    }

    /**
     * The given list is kept by reference, not copied, and a null list throws. The old list is
     * swapped for an empty one before notifyItemRangeRemoved(0, old), so the count is zero at that step.
     */
    public void setVideos(List<Video> videos){
        int old = this.videos.size();
        if(old>0){
            this.videos = new ArrayList<>();
            notifyItemRangeRemoved(0, old);
        }
        this.videos = videos;
        notifyItemRangeInserted(0, videos.size());
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * annotated fields through the generated binding class.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video)
        ImageView imgVideo;
        @BindView(R.id.detail_video)
        ImageButton detailVideo;
        @BindView(R.id.video_time)
        TextView videoTime;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.btn_favorite)
        ImageButton btnFavorite;
        @BindView(R.id.btn_download_remove)
        ImageButton btnDownloadRemove;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
