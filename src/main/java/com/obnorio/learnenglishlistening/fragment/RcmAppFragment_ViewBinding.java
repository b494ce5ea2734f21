/*
 * Binds RcmAppFragment's toolbar and listApp views by id from the inflated root, and clears both
 * fields in unbind.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnorio.learn.english.listening.R;

public class RcmAppFragment_ViewBinding implements Unbinder {
    private RcmAppFragment target;

    public RcmAppFragment_ViewBinding(RcmAppFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A missing listApp view, or one that is not a ListView, throws after toolbar is already
        // set.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listApp, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        RcmAppFragment target = this.target;
        // Clearing this.target first lets the null check turn a second unbind into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.listView = null;
    }
}
