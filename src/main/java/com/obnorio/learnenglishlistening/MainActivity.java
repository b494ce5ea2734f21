/*
 * Main screen of the app: onCreate sets up crash reporting, Firebase, analytics and remote config,
 * binds the views and fills the drawer with categories from ContentRepository. Screens are stacked
 * as fragments through addFragment, which drawer items, category clicks and an incoming "video"
 * intent all use. addFragmentWithTransition adds shared-element transitions on API 21 and up and
 * falls back to addFragment below that. categories and categoryAdapter are shared between onCreate
 * and onCategoryClick, so a click position indexes the list loaded at start. onBackPressed pops
 * the back stack first and needs a double press to leave from the root.
 */
package com.obnorio.learnenglishlistening;

import io.fabric.sdk.android.Kit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;
import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.adapter.CategoryDrawerAdapter;
import com.obnorio.learnenglishlistening.analytics.AnalyticsTracker;
import com.obnorio.learnenglishlistening.base.BannerAdActivity;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.fragment.ContainerFragment;
import com.obnorio.learnenglishlistening.fragment.DownloadedVideosFragment;
import com.obnorio.learnenglishlistening.fragment.FavoriteVideosFragment;
import com.obnorio.learnenglishlistening.fragment.ListVideoCategoryFragment;
import com.obnorio.learnenglishlistening.fragment.RcmAppFragment;
import com.obnorio.learnenglishlistening.model.Category;
import com.obnorio.learnenglishlistening.util.AppConfigLoader;
import com.obnorio.learnenglishlistening.util.AppLauncher;
import com.obnorio.learnenglishlistening.util.FragmentTransitionSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.internal.config.zzv;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.List;

/**
 * Banner loading is inherited from BannerAdActivity through loadBannerAd, and the drawer adapter
 * reports taps back through onCategoryClick.
 */
public class MainActivity extends BannerAdActivity implements CategoryDrawerAdapter.CategoryClickListener {

    @BindView(R.id.adsContainer)
    LinearLayout mLinearLayout;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public List<Category> categories;
    public CategoryDrawerAdapter categoryAdapter;
    /**
     * Set by the first back press at the root and cleared 2000 ms later by a posted Runnable.
     */
    private boolean exitPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //crashlytics
        CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
        // Crash reporting stays on: the core is built with disabled set to false and then handed
        // to the Crashlytics builder.
        coreBuilder.disabled = false;
        CrashlyticsCore crashlyticsCore = coreBuilder.build();
        Kit[] kits = new Kit[1];
        com.crashlytics.android.Crashlytics.Builder crashlyticsBuilder = new com.crashlytics.android.Crashlytics.Builder();
        // The core is checked before it is set, so this throws only if the builder already holds
        // one.
        if (crashlyticsBuilder.core != null) {
            throw new IllegalStateException("CrashlyticsCore Kit already set.");
        }
        crashlyticsBuilder.core = crashlyticsCore;
        // If the builder also holds a coreBuilder while core is already set, the two ways of
        // supplying a core clash and the builder throws.
        if (crashlyticsBuilder.coreBuilder != null) {
            if (crashlyticsBuilder.core != null) {
                throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
            }
            crashlyticsBuilder.core = crashlyticsBuilder.coreBuilder.build();
        }
        // Each kit left null gets a default instance, so the Crashlytics kit below always receives
        // non-null answers, beta and core objects.
        if (crashlyticsBuilder.answers == null) {
            crashlyticsBuilder.answers = new com.crashlytics.android.answers.Answers();
        }
        if (crashlyticsBuilder.beta == null) {
            crashlyticsBuilder.beta = new Beta();
        }
        if (crashlyticsBuilder.core == null) {
            crashlyticsBuilder.core = new CrashlyticsCore();
        }
        kits[0] = new com.crashlytics.android.Crashlytics(crashlyticsBuilder.answers, crashlyticsBuilder.beta, crashlyticsBuilder.core);
        // Fabric registers the single-kit array, and FirebaseApp is initialised with the
        // application context before analytics and remote config are used.
        io.fabric.sdk.android.Fabric.with(this, kits);
        com.google.firebase.FirebaseApp.initializeApp(getApplicationContext());

        // Both helpers are set up here, before any click handler calls trackEvent or rateApp.
        AnalyticsTracker.init(this);
        AppLauncher.init(getApplication());
        //firebase remote config
        final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // The settings start with developer mode off and are applied to the remote config instance
        // by hand, under its write lock.
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.developerModeEnabled = false;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, (byte) 0);
        // The write lock keeps readers from seeing settings mid-change; the finally block releases
        // it even if a call throws.
        remoteConfig.lock.writeLock().lock();
        try {
            boolean wasDeveloperMode = remoteConfig.settings.isDeveloperModeEnabled();
            boolean developerMode = settings.developerModeEnabled;
            remoteConfig.settings.zza(developerMode);
            // c() runs only when the developer-mode flag actually changed, so a start with the
            // same value skips it.
            if (wasDeveloperMode != developerMode) {
                remoteConfig.c();
            }
        } finally {
            remoteConfig.lock.writeLock().unlock();
        }
        remoteConfig.a("configns:firebase");
        // The listener is registered with this activity as its host, so the Tasks API removes it
        // when the activity stops; the cache expiry comes from the instance's
        // cacheExpirationSeconds.
        remoteConfig.fetch(new zzv(remoteConfig.cacheExpirationSeconds)).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                // remoteConfig.activateFetched() runs only if task.isSuccessful() is true; otherwise the result is dropped.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }
            }
        });
        // Views must be bound here, before recyclerView and mLinearLayout are used below.
        ButterKnife.bind(this);
        // ContentRepository is initialised before getInstance is asked for the categories.
        ContentRepository.init(getApplicationContext());
        // The root ContainerFragment is not put on the back stack, so a back press at the root
        // goes to the double-press exit logic.
        addFragment(new ContainerFragment(), false);

        categoryAdapter = new CategoryDrawerAdapter(this);
        recyclerView.setAdapter(categoryAdapter);

        // onCategoryClick indexes this list by the position the adapter reports.
        categories = ContentRepository.getInstance(getApplicationContext()).getCategories(this);
        categoryAdapter.setCategories(categories);

        // config is assigned just before loadBannerAd places the banner in the ads container.
        this.config = new AppConfigLoader(this);
        loadBannerAd(mLinearLayout);
        // A launch intent carrying a "video" extra opens the downloaded-videos screen on top of
        // the root.
        openVideoFromIntent(getIntent());
    }

    /**
     * Returns early on a null intent or a missing "video" extra; the extra's value is only tested
     * for null.
     */
    private void openVideoFromIntent(Intent intent) {


        if (intent == null) return;
        String toPlay = intent.getStringExtra("video");
        if (toPlay == null) return;
        addFragment(new DownloadedVideosFragment(), true);

    }

    /**
     * When getFragments() already lists fragments, the last of them and the new fragment each get a new
     * android.support.transition.i; on an empty list neither does.
     */
    public final void addFragment(Fragment fragment, boolean addToBackStack) {
        // The top fragment is the last entry of getFragments(); for example, with
        // ContainerFragment then FavoriteVideosFragment listed, the favorites fragment gets the
        // exit transition.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.getFragments().size() > 0) {
            Fragment mainFragment = fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1);
            mainFragment.setExitTransition(new android.support.transition.i());
            fragment.setEnterTransition(new android.support.transition.i());
        }
        fragmentTransaction.add(fragment);
        // With addToBackStack false, as for the root in onCreate, a back press cannot pop this
        // fragment.
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // commit() only schedules the transaction, so getFragments() may not list this fragment
        // until it has run.
        fragmentTransaction.commit();
    }

    /**
     * Adds the fragment to the back stack with shared-element enter and return transitions,
     * matching each view in transitionViews by its own transition name.
     */
    public final void addFragmentWithTransition(Fragment fragment, View[]
            transitionViews) {
        // Shared elements and View.getTransitionName need API 21, so older devices take the plain
        // addFragment path with the back stack.
        if (Build.VERSION.SDK_INT < 21) {
            addFragment(fragment, true);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransitionSet outTransition = new FragmentTransitionSet();
        // The shared-element enter and return transitions are written straight into the fragment's
        // animation info, each as a fresh FragmentTransitionSet.
        fragment.ensureAnimationInfo().mSharedElementEnterTransition = outTransition;
        fragment.setEnterTransition(new android.support.transition.i());

        FragmentTransitionSet enterTransition = new FragmentTransitionSet();
        fragment.ensureAnimationInfo().mSharedElementReturnTransition = enterTransition;
        // The exit transition goes to the first fragment in getFragments(), while addFragment uses
        // the last one; on an empty list, get(0) throws.
        Fragment mainFragment = fragmentManager.getFragments().get(0);
        mainFragment.setExitTransition(new android.support.transition.i());


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each view needs a transition name, because that name pairs it with the matching view in
        // the new fragment.
        for (View view : transitionViews) {
            transaction.addSharedElement(view, view.getTransitionName());
        }
        // This path always puts the fragment on the back stack.
        transaction
                .add(fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * pos must be a valid index into categories, or get throws; for example, pos 2 opens
     * ListVideoCategoryFragment for the third category, logs a Category/Open event with its name
     * and then closes the drawer.
     */
    @Override
    public final void onCategoryClick(int pos) {
        Category category = categories.get(pos);
        addFragment(ListVideoCategoryFragment.newInstance(categories.get(pos)), true);
        AnalyticsTracker.trackEvent("Category", "Open", category.getName());
        drawer.closeDrawers();
    }

    /**
     * Only the five ids wired in MainActivity_ViewBinding reach here; the favorite, download and
     * apps screens go on the back stack, while rate and feedback add no fragment.
     */
    @OnClick
    public void onClick(View view) {
        // Ids not listed here fall through to drawer.closeDrawers() like the others.
        switch (view.getId()) {
            case R.id.nav_favorite:
                addFragment(new FavoriteVideosFragment(), true);
                break;
            case R.id.nav_download:
                addFragment(new DownloadedVideosFragment(), true);
                break;
            case R.id.nav_rate:
                AppLauncher.rateApp(this);
                break;
            case R.id.nav_yobimi_apps:
                addFragment(RcmAppFragment.newInstance(), true);
                break;
            case R.id.nav_report_feedback:

                // The feedback mail is an ACTION_SEND of type message/rfc822 whose subject joins a
                // fixed prefix, the app name and a fixed suffix; it is shown through a chooser so
                // the user picks the mail client.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});

                email.putExtra(Intent.EXTRA_SUBJECT, "[Android] " + getResources().getString(R.string.app_name) + ":\nReport & Feedback");

                email.setType("message/rfc822");

                startActivity(Intent.createChooser(email, "Choose a client: "));

                break;
        }
        drawer.closeDrawers();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openVideoFromIntent(intent);


    }

    /**
     * Example at the root: a press at 0 ms sets exitPressed and shows the toast, a second press at
     * 1500 ms calls super.onBackPressed, and a press at 2500 ms finds the flag cleared and shows
     * the toast again.
     */
    @Override
    public void onBackPressed() {
        // With a nonzero back stack entry count the default back handling runs at once; otherwise exiting needs
        // two presses within 2000 ms.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) super.onBackPressed();
        else if (exitPressed) {
            super.onBackPressed();
        } else {
            this.exitPressed = true;
            Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
            // new Handler() binds to the current thread's looper, here the main thread, so the
            // reset runs on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        exitPressed = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

}
