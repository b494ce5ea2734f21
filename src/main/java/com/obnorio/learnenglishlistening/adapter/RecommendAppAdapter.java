/*
 * Feeds a list widget one row per recommended app, showing its name, its description and an icon
 * that Glide loads from the app's icon link. Tapping a row logs an analytics event and launches
 * the app by its pid. The public constructor keeps the given array and turns null into an empty
 * one, so getCount returns 0 rather than throwing. Rows are recycled through a view holder stored
 * in each view's tag.
 */
package com.obnorio.learnenglishlistening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnorio.appconfig.model.RcmApp;
import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.analytics.AnalyticsTracker;
import com.obnorio.learnenglishlistening.util.AppLauncher;
import com.obnorio.learnenglishlistening.util.GlideRequests;

public final class RecommendAppAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so the field is never null, even before the public constructor assigns it.
     */
    private RcmApp[] apps =  {};

    public RecommendAppAdapter(Context context, RcmApp[] apps) {
        this(context);
        this.apps = apps;
        if (this.apps == null) {
            this.apps = new RcmApp[0];
        }
    }

    /**
     * Private so that every instance goes through the public constructor and its null check.
     */
    private RecommendAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return apps.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row gets a holder; a recycled row already carries one in its tag,
        // so the lookup below works in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_app_item, null);
            final AppViewHolder viewHolder = new AppViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            viewHolder.description = (TextView) convertView.findViewById(R.id.txt_des);
            convertView.setTag(viewHolder);
        }
        final RcmApp app = apps[position];
        final AppViewHolder viewHolder = (AppViewHolder) convertView.getTag();
        viewHolder.title.setText(app.name);
        viewHolder.description.setText(app.des);
        GlideRequests requests = (GlideRequests) Glide.with(context);
        requests
                .load(app.icon_link)
                .into(viewHolder.icon);
        // The listener is replaced on every bind, so a recycled row always launches the app it
        // currently shows, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent("RecommendApp", "rcm-fragment", app.pid);
                AppLauncher.launch(context, app.pid, "let_learn_english_rcm_fragment");
            }
        });
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return apps[position];
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across changes to the array.
        return position;
    }

    static final class AppViewHolder {
        TextView title;
        ImageView icon;
        TextView description;
    }
}
