/*
 * Shows a list of recommended apps read from Firebase Remote Config. Setup happens in onViewReady,
 * so each pass through onActivityCreated sets the toolbar, reads the rcm_app string, parses it
 * with Gson into an RcmApp array and attaches a new RecommendAppAdapter.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.obnorio.appconfig.model.RcmApp;
import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.adapter.RecommendAppAdapter;
import com.google.gson.Gson;

public class RcmAppFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listApp)
    ListView listView;


    @Override
    protected void setupViews(View rootView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rcm_app;
    }

    /**
     * Takes no arguments; everything the fragment shows is read from the remote config.
     */
    public static RcmAppFragment newInstance() {
        RcmAppFragment fragment = new RcmAppFragment();
        return fragment;
    }

    @Override
    protected void onViewReady() {
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setTitle("Acme Applications");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity is read when the tap happens. onActivityCreated assigns it before
                // onViewReady runs.
                activity.onBackPressed();
            }
        });

        String config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("rcm_app", "configns:firebase");
        Gson gson = new Gson();
        // Gson throws on text that is not valid JSON for an array of RcmApp objects.
        RcmApp[] rcmApp = gson.fromJson(config, RcmApp[].class);
        // The adapter is rebuilt each time onViewReady runs, on every pass through onActivityCreated(...).
        RecommendAppAdapter adapter = new RecommendAppAdapter(getContext(), rcmApp);
        listView.setAdapter(adapter);
    }
}
