package com.taldalix.taldalix_agent.activity.home;

import com.kongzue.dialog.interfaces.OnDismissListener;

 /**
  * Finishes the given LocationActivity when the dialog it is attached to is dismissed.
  */
 class FinishOnDismissListener implements OnDismissListener{
    final LocationActivity v;

     FinishOnDismissListener(LocationActivity v) {
        this.v = v;
    }

    @Override
    public void onDismiss() {
        v.finish();
    }
}
