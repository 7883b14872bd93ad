/*
 * Binds a BlueSeaApplyNormalAct screen to its layout through Butter Knife. The constructor fills
 * the activity's view fields, including a card-name label. It routes clicks on the upload image,
 * the card row and the next-step button to one onViewClicked(View) that must switch on the view
 * id. unbind() nulls every field it set, clears those three listeners and throws if called again.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class BlueSeaApplyNormalAct_ViewBinding<T extends BlueSeaApplyNormalAct> implements Unbinder {
  protected T target;

  private View ivUploadCyfwView;

  private View llCardView;

  private View btnNextStepView;

  @UiThread
  public BlueSeaApplyNormalAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etAli = Utils.findRequiredViewAsType(source, R.id.et_ali, "field 'etAli'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_upload_cyfw, "field 'ivUploadCyfw' and method 'onViewClicked'");
    target.ivUploadCyfw = Utils.castView(view, R.id.iv_upload_cyfw, "field 'ivUploadCyfw'", ImageView.class);
    ivUploadCyfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card-name label is looked up as a plain field with no listener; it sits inside the
    // clickable card row, which is bound separately below.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    // The activity has no field for the card row, so llCardView is the only handle unbind() has
    // for removing this listener.
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.llContent = null;
    target.etAli = null;
    target.ivUploadCyfw = null;
    target.tvCardName = null;

    // Each cleared listener drops its reference to the final target captured in the constructor.
    ivUploadCyfwView.setOnClickListener(null);
    ivUploadCyfwView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;

    this.target = null;
  }
}
