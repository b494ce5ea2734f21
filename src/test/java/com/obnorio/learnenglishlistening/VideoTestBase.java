/*
 * Adds to the app test base the names of the sample category and its three videos, and helpers
 * that reach the player and the lists as a user would. Views are found by id, by shown text or by
 * walking the view tree, and button icons are read back as the drawable resource ids they were
 * made from.
 */
package com.obnorio.learnenglishlistening;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.gson.Gson;
import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.model.Video;

import java.util.ArrayList;
import java.util.List;

/** The player and list screens as a person reaches them. */
public abstract class VideoTestBase extends AppTestBase {
    static final String SCI = "Science and Math", V1 = "How tides rise and fall", V2 = "The life of a small star",
            V3 = "Counting in base two";

    static String url(String id) {
        return "https://s2.media-host.example/ted/videos/" + id + ".mp4";
    }

    static Video video(String id) {
        // Builds a Video holding only an id and a titleMap of the id plus .mp4, the form the tests
        // pass to ContentRepository.
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"titleMap\":\"" + id + ".mp4\"}", Video.class);
    }

    ContentRepository repo() {
        return ContentRepository.getInstance(activity);
    }

    VideoView player() {
        return byId(R.id.video_view);
    }

    /** Opens the category from the grid and taps the video in its list; the player shows its cover. */
    void open(String category, String title) {
        launchLoaded();
        tap(category);
        waitFor("videos", () -> shown(title) != null);
        rowButton(title, 0).performClick();
        // Gives the player 100 ms to appear after the row's click.
        idle(100);
    }

    void waitPlaying() {
        waitFor("playing", () -> player() != null && player().isPlaying());
    }

    String text(int id) {
        TextView view = byId(id);
        return view == null ? null : view.getText().toString();
    }

    String title() {
        return ((TextView) ((ViewGroup) byId(R.id.toolbar)).getChildAt(1)).getText().toString();
    }

    int icon(View view) {
        // Works only for an ImageView whose drawable was created from a resource.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The views with this id under the view. */
    static List<View> all(View view, int id, List<View> out) {
        // Depth first with the parent before its children, so matches come in view-tree order.
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    /** Row titles of the top list. */
    List<String> rows() {
        List<String> titles = new ArrayList<>();
        // Titles come in the recycler's child order, which the tests compare as the order shown.
        for (View v : all(byId(R.id.recycler_view), R.id.tv_title, new ArrayList<>())) titles.add(((TextView) v).getText().toString());
        return titles;
    }

    /** A button on the row of the top list that shows this title. */
    View rowButton(String title, int id) {
        // Climbs from the title view through its parents: with id 0 to the first one that has a
        // click listener, the row itself, and otherwise to the first that contains a view with
        // that id.
        View row = shown(title);
        while (id == 0 ? !row.hasOnClickListeners() : row.findViewById(id) == null) row = (View) row.getParent();
        return id == 0 ? row : row.findViewById(id);
    }
}
