/*
 * Finds the fragment's three bound views by ID in the inflated root and assigns them to its
 * fields, failing when one is missing or of the wrong type. unbind nulls those fields and rejects
 * a second call.
 */
package com.lorravia.view.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.lorravia.common.wediget.NoScrollListView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
    private CourseDetailFragment target;

    @UiThread
    public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
        this.target = target;

        target.linDesc = Utils.findRequiredViewAsType(source, R.id.lin_desc, "field 'linDesc'", LinearLayout.class);
        target.rcvCatagory = Utils.findRequiredViewAsType(source, R.id.rcv_catagory, "field 'rcvCatagory'", NoScrollListView.class);
        target.linNodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'linNodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailFragment target = this.target;
        // The target reference is cleared before the fields, so a repeated unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linDesc = null;
        target.rcvCatagory = null;
        target.linNodata = null;
    }
}
