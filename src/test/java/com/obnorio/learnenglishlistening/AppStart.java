/*
 * Runs under native graphics mode, so drawing the decor view yields real pixels rather than a
 * blank bitmap. Control moves from starting the server, through activity setup and a polling loop
 * on the main looper, to one last settling idle before output is written. The server is stopped in
 * finally, even when setup or drawing throws.
 */
package com.obnorio.learnenglishlistening;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnorio.learn.english.listening.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: serves the sample content, launches MainActivity, lets the main looper run
 * until the category grid has loaded, prints the visible text and writes target/start.png. Asserts
 * nothing. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            // The loop gives up after 15 s of wall time without failing. A grid that never loads
            // still produces the text dump and screenshot of whatever is on screen.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && !shows(root, R.id.tv_name)) {
                // idleFor advances the paused main looper's clock so posted work runs. The real
                // sleep gives the server and background threads wall time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // One more second of looper time lets pending animations and posted work finish before
            // the text is read and the screen is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("---- visible text ----");
            printText(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("---- screen written to " + png.getAbsolutePath() + " ----");
        } finally {
            server.stop();
        }
    }

    private static boolean shows(View view, int id) {
        // A depth-first search that stops at the first matching view that isShown. isShown is true
        // only when the view and all its ancestors are visible.
        if (view.getId() == id && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), id)) return true;
            }
        }
        return false;
    }

    private static void printText(View view) {
        // A hidden subtree is skipped whole, since isShown is false for every child of a hidden
        // view.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
