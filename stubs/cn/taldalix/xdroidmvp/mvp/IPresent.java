// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: a presenter that XActivity and XFragment attach
// their view to when they create it, and detach when they are destroyed.
package cn.taldalix.xdroidmvp.mvp;

public interface IPresent<V extends IView> {

    void attachV(V view);

    void detachV();
}
