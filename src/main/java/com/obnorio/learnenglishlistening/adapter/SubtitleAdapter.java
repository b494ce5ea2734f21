/*
 * Shows the playing video's subtitle lines as text rows and emphasises one of them in the primary
 * colour and bold. The player sets the list through setSubtitles and the chosen row through the
 * public selectedPosition field. Binding that row records it in highlightedPosition. Taps pass the
 * row's current position to the listener.
 */
package com.obnorio.learnenglishlistening.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.model.SubItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's scrolling subtitle list. The row at selectedPosition is drawn highlighted and
 * remembered as highlightedPosition, so the player can redraw it plain when the line moves on.
 */
public final class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> {
    private final SubtitleClickListener listener;
    /**
     * Starts at 0, so the first line is drawn highlighted until the player picks another.
     */
    public int selectedPosition = 0;
    /**
     * Written only while binding, so it names the last selected row that was actually drawn. It
     * can lag behind selectedPosition until that row is bound again.
     */
    public int highlightedPosition = 0;
    public List<SubItem> subtitles = new ArrayList<>();

    public interface SubtitleClickListener {
        void onSubtitleClick(int position);
    }

    public SubtitleAdapter(SubtitleClickListener listener) {
        this.listener = listener;
    }

    public void setSubtitles(List<SubItem> subtitles) {
        this.subtitles = subtitles;
        notifyDataSetChanged();
    }

    @Override
    public SubtitleViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subtitle, parent, false);
        return new SubtitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubtitleViewHolder holder, int position) {
        // Lines may hold HTML; only their plain text is shown.
        holder.tvContent.setText(Html.fromHtml(subtitles.get(position).getContent()).toString());
        // Both branches set the colour and the typeface, because a recycled holder may still carry
        // the highlighted look of an earlier row.
        if (position == selectedPosition) {
            holder.tvContent.setTextColor(holder.tvContent.getResources().getColor(R.color.colorPrimary));
            holder.tvContent.setTypeface(null, Typeface.BOLD);
            highlightedPosition = position;
        } else {
            holder.tvContent.setTextColor(holder.plainColors);
            holder.tvContent.setTypeface(null, Typeface.NORMAL);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubtitleClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    static final class SubtitleViewHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        /**
         * The text colours from the layout, put back on rows that are not highlighted.
         */
        final ColorStateList plainColors;

        SubtitleViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            // Captured right after inflation, before any bind changes the colour, so it holds the
            // layout's original colour list with all its states.
            plainColors = tvContent.getTextColors();
        }
    }
}
