/*
 * Dialog dismiss listener that closes the given ActMaintainAdd; initLocat uses it when location
 * permission is refused.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import com.kongzue.dialog.interfaces.OnDismissListener;

 class FinishOnDismissListener implements  OnDismissListener{

    final ActMaintainAdd activity;
     FinishOnDismissListener( ActMaintainAdd activity) {
      this.activity = activity;
     }

     @Override
     public void onDismiss() {
         activity.finish();
     }
 }
