// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: the view side of a presenter (XActivity and
// XFragment implement it; the screens' view interfaces extend it).
package cn.taldalix.xdroidmvp.mvp;

public interface IView {
}
