// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: the presenter most screens use; getV() is the
// attached view.
package cn.taldalix.xdroidmvp.mvp;

public class XPresent<V extends IView> extends BasePresenter<V> {

    public V getV() {
        return getView();
    }
}
