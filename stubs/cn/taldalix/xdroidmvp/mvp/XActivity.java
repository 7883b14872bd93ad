// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: the activity base. onCreate sets the layout of
// getLayoutId(), then calls bindUI(content view), bindEvent() and initData(savedInstanceState); getP() creates the
// presenter from newP() on first use and attaches this view to it (detached on destroy). It shows and closes the wait
// dialog, shows a NetError's message, and keeps screenshots off (FLAG_SECURE) where enableSc() returns false.
package cn.taldalix.xdroidmvp.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.net.NetError;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class XActivity<P> extends RxAppCompatActivity implements IView {

    public AppCompatActivity context;

    private P p;

    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (!enableSc()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindUI(findViewById(android.R.id.content));
        }
        bindEvent();
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    public void bindUI(View rootView) {
    }

    public void bindEvent() {
    }

    /**
     * false keeps this screen out of screenshots and screen recordings.
     */
    protected boolean enableSc() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof IPresent) {
                ((IPresent) p).attachV(this);
            }
        }
        return p;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public void showDialog() {
        WaitDialog.show(this, "加载中...");
    }

    public void showDialog(String msg) {
        WaitDialog.show(this, msg);
    }

    public void showWaitDialog(String msg) {
        WaitDialog.show(this, msg);
    }

    /**
     * Opens this app's page in the system settings, where a refused permission can be granted.
     */
    public void toSettingAct() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivity(intent);
    }

    public void disDialog() {
        TipDialog.dismiss();
    }

    public void showError(NetError error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (p instanceof IPresent) {
            ((IPresent) p).detachV();
        }
        p = null;
        super.onDestroy();
    }
}
