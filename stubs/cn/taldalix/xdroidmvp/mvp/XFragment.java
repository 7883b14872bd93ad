// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: the fragment base. onCreateView inflates
// getLayoutId() and calls bindUI(rootView); onViewCreated calls initData(savedInstanceState); getP() creates the
// presenter from newP() on first use and attaches this view to it (detached on destroy). It shows and closes the wait
// dialog and shows a NetError's message or a message dialog.
package cn.taldalix.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.net.NetError;

import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class XFragment<P> extends RxFragment implements IView {

    public Activity context;

    protected LayoutInflater layoutInflater;

    private View rootView;

    private P p;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindUI(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    public void bindUI(View rootView) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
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

    public void showDialog() {
        WaitDialog.show((AppCompatActivity) context, "加载中...");
    }

    public void showDialog(String msg) {
        WaitDialog.show((AppCompatActivity) context, msg);
    }

    /**
     * Opens this app's page in the system settings, where a refused permission can be granted.
     */
    public void toSettingAct() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startActivity(intent);
    }

    public void disDialog() {
        TipDialog.dismiss();
    }

    public void showError(NetError error) {
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void showMsgDialog(String message) {
        MessageDialog.show((AppCompatActivity) context, "提示", message);
    }

    @Override
    public void onDestroy() {
        if (p instanceof IPresent) {
            ((IPresent) p).detachV();
        }
        p = null;
        super.onDestroy();
    }
}
