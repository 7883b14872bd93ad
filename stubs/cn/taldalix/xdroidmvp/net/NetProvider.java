// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: what the app registers with
// XApi.registerProvider(...) to configure the HTTP client: the interceptors every request passes through.
package cn.taldalix.xdroidmvp.net;

import okhttp3.Interceptor;

public interface NetProvider {

    Interceptor[] configInterceptors();
}
