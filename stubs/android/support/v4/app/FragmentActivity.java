// Stand-in for the support library's FragmentActivity (android.support.v4.app.FragmentActivity).
package android.support.v4.app;

import android.app.Activity;

/**
 * An activity that hosts fragments in its fragment container and hands its own resume, pause,
 * stop and back press to them.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this, null);
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Fragments resume right after the activity here; the library resumes them from
        // onPostResume.
        fragments.each(0);
    }

    @Override
    protected void onPause() {
        fragments.each(1);
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.each(2);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (!fragments.pop()) super.onBackPressed();
    }
}
