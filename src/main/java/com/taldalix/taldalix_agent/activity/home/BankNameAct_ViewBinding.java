/*
 * Binds BankNameAct to its layout. The constructor stores the action bar, a ClearNormalEditText
 * filter box, a RecyclerView, a TextView with id dialog and a SideBar in activity fields, and
 * unbind clears them. No listeners are set in this binding.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SideBar;

import per.goweii.actionbarex.SimpleActionBar;

public class BankNameAct_ViewBinding<T extends BankNameAct> implements Unbinder {
  protected T target;

  @UiThread
  public BankNameAct_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearNormalEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field named dialog is a plain TextView found by id, not a dialog window. It is nulled
    // with the others on unbind.
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.filterEdit = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
