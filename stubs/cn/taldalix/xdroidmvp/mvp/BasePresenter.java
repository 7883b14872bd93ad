// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: the presenter base; holds the attached view,
// read with getView().
package cn.taldalix.xdroidmvp.mvp;

public class BasePresenter<V extends IView> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getView() {
        return v;
    }
}
