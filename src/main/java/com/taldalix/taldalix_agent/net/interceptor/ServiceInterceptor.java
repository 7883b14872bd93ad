/*
 * Wraps each OkHttp call in a one-time recovery path. It always sends the request first. Only when
 * the URL contains a fixed service prefix and the raw network response code is 501, 502, 503 or
 * 504 does it send the same request to a configured token URL. If that token call answers 200, the
 * original request is sent once more and that response is returned; otherwise the token response
 * itself goes back to the caller. The token URL comes from the nested Builder, and a null or empty
 * one turns the retry branch off.
 */
package com.taldalix.taldalix_agent.net.interceptor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceInterceptor implements Interceptor {
    private static final String TAG = "ServiceInterceptor";
    /**
     * Set once from the Builder and never changed afterwards; TextUtils.isEmpty on it gates the
     * whole retry branch.
     */
    private String tokenInterceptorUrl;

    public ServiceInterceptor(Builder builder) {
        this.tokenInterceptorUrl = builder.tokenUrl;
    }

    private Response doRequest(Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }

    /**
     * Logs every retry step at error level under TAG.
     */
    public static void loginfo(String msg) {
        Log.e(TAG, msg);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request mainRequest = chain.request();
        Response response = doRequest(chain, mainRequest);
        //请求token接口
        if (mainRequest.url().toString().contains("http://api.service.example:10800/")) {
            // The code is read from networkResponse(), the reply that came over the network, and
            // not from the final response object.
            if (response != null && !TextUtils.isEmpty(tokenInterceptorUrl)
                    && (response.networkResponse().code() == 501
                    || response.networkResponse().code() == 502
                    || response.networkResponse().code() == 504
                    || response.networkResponse().code() == 503)) {
                loginfo("====   post 501 post 504====");

                //重新构建请求
                Request.Builder mainNewBuilder = mainRequest.newBuilder();
                HttpUrl oldHttpUrl = mainRequest.url();
                HttpUrl newTokenHttpUrl = HttpUrl
                        .parse(tokenInterceptorUrl)
                        .newBuilder()
                        .build();

                Request tokenRequest = mainNewBuilder.url(newTokenHttpUrl).build();
                // The failed response is closed before the next proceed, so its connection is
                // released before the chain is called again.
                response.close();

                Response tokenResponse = doRequest(chain, tokenRequest);
                loginfo("====   token request start  ====");
                if (tokenResponse != null && tokenResponse.networkResponse().code() == 200) {
                    loginfo("====   token request succeess   ====");
                    tokenResponse.close();
                    //http 连接成功
                    Request mainNewRequest = mainNewBuilder.url(oldHttpUrl).build();
                    return doRequest(chain, mainNewRequest);
                } else {
                    // A failed token call is passed up as the result, so the caller sees the token
                    // endpoint's status rather than the original 50x.
                    return tokenResponse;
                }

            } else {
                return response;
            }
        } else {
            return response;

        }

    }

    /**
     * 通过以下方法构造出 ServiceInterceptor:
     * new ServiceInterceptor
     * .Builder()
     * .setTokenUrl("http://token.example")
     * .build();
     */

    public static class Builder {
        private String tokenUrl;

        public Builder setTokenUrl(String tokenUrl) {
            this.tokenUrl = tokenUrl;
            return this;
        }

        public ServiceInterceptor build() {
            return new ServiceInterceptor(this);
        }
    }
}
