/*
 * Binds the NetInfoAuthActivity form and routes taps on three views to the same onClick(View). The
 * form has four EditText inputs, a LinearLayout, the action bar, a button, a text view and an
 * image view. Each clickable view gets its own debouncing listener and a private reference. unbind
 * uses those references to detach all three listeners after nulling the nine fields.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class NetInfoAuthActivity_ViewBinding<T extends NetInfoAuthActivity> implements Unbinder {
  protected T target;

  /**
   * These three references exist only for unbind. The matching target fields are nulled first, so
   * the listeners are removed through these.
   */
  private View btnNextStepView;

  private View tvSendCodeView;

  private View ivPictureCodeView;

  @UiThread
  public NetInfoAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.llAuthCode = Utils.findRequiredViewAsType(source, R.id.ll_auth_code, "field 'llAuthCode'", LinearLayout.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    View view;
    // view is reassigned for each clickable lookup, so its value must be copied into the matching
    // private field before the next findRequiredView call.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick with the tapped view. That method must branch
        // on the view's id: btn_next_step, tv_send_code or iv_picture_code.
        target.onClick(v);
      }
    });
    // castView requires a TextView here. A Button would also pass, since Button extends TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_picture_code, "field 'ivPictureCode' and method 'onClick'");
    // The cast requires an ImageView; taps on it reach onClick the same way as taps on the button.
    target.ivPictureCode = Utils.castView(view, R.id.iv_picture_code, "field 'ivPictureCode'", ImageView.class);
    ivPictureCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPictureCode = Utils.findRequiredViewAsType(source, R.id.et_picture_code, "field 'etPictureCode'", EditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAuthCode = null;
    target.etLoginName = null;
    target.actionBar = null;
    target.btnNextStep = null;
    target.tvSendCode = null;
    target.etInputPhone = null;
    target.ivPictureCode = null;
    target.etPictureCode = null;
    target.etMsgCode = null;

    // Each of the three listeners is removed separately, in binding order. Skipping one would
    // leave that view holding the captured activity.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;

    ivPictureCodeView.setOnClickListener(null);
    ivPictureCodeView = null;

    this.target = null;
  }
}
