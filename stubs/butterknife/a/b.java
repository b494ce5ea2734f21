// Stand-in for ButterKnife's shrunk view-lookup helper (butterknife.internal.Utils under its shrunk name).
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups that the generated _ViewBinding classes call, handed on to ButterKnife's Utils.
 */
public final class b {
    private b() {
    }

    /** The view with this id, cast to the given type; fails when it is missing. */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** The view with this id; fails when it is missing. */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** The given view cast to the given type. */
    public static <T> T b(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
