/*
 * Binds the ActMcc screen's action bar, list and search field from the given view into the target,
 * and clears those fields in unbind.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMcc_ViewBinding<T extends ActMcc> implements Unbinder {
  protected T target;

  @UiThread
  public ActMcc_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field is named etSearch, but the layout id is filter_edit. The view there must be a
    // ClearNormalEditText or a subclass, or binding throws.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'etSearch'", ClearNormalEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.rv = null;
    target.etSearch = null;

    this.target = null;
  }
}
