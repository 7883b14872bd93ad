// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: a view interface the screens' view contracts
// extend.
package cn.taldalix.xdroidmvp.mvp;

public interface BaseView extends IView {
}
