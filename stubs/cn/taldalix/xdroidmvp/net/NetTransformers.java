// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: the request transformers under other names
// (same as XApi.getApiTransformer() and XApi.getScheduler()).
package cn.taldalix.xdroidmvp.net;

import io.reactivex.FlowableTransformer;

public class NetTransformers {

    public static <T extends IModel> FlowableTransformer<T, T> apiTransformer() {
        return XApi.getApiTransformer();
    }

    public static <T> FlowableTransformer<T, T> scheduler() {
        return XApi.getScheduler();
    }
}
