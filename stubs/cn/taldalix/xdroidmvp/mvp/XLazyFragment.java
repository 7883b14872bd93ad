// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: a fragment base whose onStartLazy() runs each
// time the fragment becomes the resumed page (XFragmentAdapter resumes only the page on screen), so a pager loads a
// page's data when it is shown.
package cn.taldalix.xdroidmvp.mvp;

public abstract class XLazyFragment<P> extends XFragment<P> {

    @Override
    public void onResume() {
        super.onResume();
        onStartLazy();
    }

    protected void onStartLazy() {
    }
}
