/*
 * Binds SearchActivity's eight view fields by id and clears them again. The two-argument
 * constructor looks up each id under the given root view. The one-argument form uses the
 * activity's decor view as that root. unbind nulls the fields and throws if it is called a second
 * time.
 */
package com.lorravia.view.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.cyflowlayoutlibrary.FlowLayoutScrollView;
import com.lorravia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.ivSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    target.fsvSearchHistory = Utils.findRequiredViewAsType(source, R.id.fsv_search_history, "field 'fsvSearchHistory'", FlowLayoutScrollView.class);
    target.ivStartSearch = Utils.findRequiredViewAsType(source, R.id.iv_start_search, "field 'ivStartSearch'", ImageView.class);
    target.rvSearchCourseList = Utils.findRequiredViewAsType(source, R.id.rv_search_course_list, "field 'rvSearchCourseList'", RecyclerView.class);
    target.srfResultView = Utils.findRequiredViewAsType(source, R.id.srf_result_view, "field 'srfResultView'", SmartRefreshLayout.class);
    target.rlHistoryLayout = Utils.findRequiredViewAsType(source, R.id.rl_history_layout, "field 'rlHistoryLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target becomes null after the first unbind, so a second call fails here rather than silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference, so SearchActivity must not use these fields after unbind.
    target.etSearchContent = null;
    target.tvSearchCancel = null;
    target.ivSearchDelete = null;
    target.fsvSearchHistory = null;
    target.ivStartSearch = null;
    target.rvSearchCourseList = null;
    target.srfResultView = null;
    target.rlHistoryLayout = null;
  }
}
