/*
 * OkHttp interceptor that adds the stored token to every request as the Access-Token header, then
 * logs the request and the response. Text bodies are first tried as DES/hex datagrams, decrypted
 * with the key from HttpNetParams.commonKey; if that fails, the raw text is logged. Logging the
 * response consumes its body, so a new response carrying the same string is returned. Errors while
 * logging are caught, so they never stop the call.
 */
package com.taldalix.taldalix_agent.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.RequestDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.exception.DatagramException;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import log.AppLogger;
import log.JsonFormatter;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * desc   : 定制日志拦截器
 */
public class CustomLogInterceptor implements Interceptor {

    public static final String TAG = "WP_AGENT";


    /**
     * The only caller checks that the body is non-null first. An IOException while writing yields
     * a fixed placeholder text rather than failing the request.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * Checks only the subtype, so application/json and text/plain both count as text. Multipart
     * and binary bodies do not count, so uploads are never read into a string.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        return "text".equals(mediaType.subtype())   //
                || "json".equals(mediaType.subtype())//
                || "xml".equals(mediaType.subtype()) //
                || "html".equals(mediaType.subtype())//
                || "webviewhtml".equals(mediaType.subtype())
                || "x-www-form-urlencoded".equals(mediaType.subtype())
                || "plain".equals(mediaType.subtype());
    }

    private void logRequest(Request request) {
        StringBuilder requestMsg = new StringBuilder();
        try {
            String url = request.url().toString();

            Headers headers = request.headers();

            requestMsg.append("url : ").append(url).append("\n");
            requestMsg.append("method : ").append(request.method());

            if (headers != null && headers.size() > 0) {
                // 日志中不输出令牌
                Headers shownHeaders = headers.get("Access-Token") != null
                        ? headers.newBuilder().set("Access-Token", "***").build() : headers;
                requestMsg.append("\n");
                requestMsg.append("headers : ")
                        .append(shownHeaders.toString());
            }

            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    if (isText(mediaType)) {
                        String requestBodyStr = bodyToString(request);
                        try {
                            RequestDatagram datagram = new RequestDatagram();
                            // decryptHexDes throws DatagramException when the body is not a valid
                            // datagram; that case falls through to logging the raw text.
                            Object plainBody = datagram.decryptHexDes(requestBodyStr, HttpNetParams.commonKey()).getData();
                            plainBody = JsonFormatter.format(JsonUtils2.toJsonNonNull(plainBody));
                            requestMsg.append("\n");
                            requestMsg.append("params(已解密) : ")
                                    .append(plainBody);
                        } catch (DatagramException e) {
                            requestMsg.append("\n");
                            requestMsg.append("params(未加密) : ")
                                    .append(requestBodyStr);
                        }
                    } else {
                        requestMsg.append("\n");
                        requestMsg.append("params :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so any exception from the outer catch still logs whatever part of
        // the message was built.
        LogUtils.d(requestMsg.toString());
    }

    private Response logResponse(Response response) {
        try {
            String msg = "response: " + response.request().url().toString() + "\n";

            // The builder copy shares the same body object, so reading rawBody consumes the
            // original response's stream.
            ResponseBody rawBody = response.newBuilder().build().body();
            if (rawBody != null) {
                MediaType mediaType = rawBody.contentType();
                if (mediaType != null) {
                    if (isText(mediaType)) {
                        // string() reads the whole body into memory and closes the stream; from
                        // here on, the response must be rebuilt before it is returned.
                        String responseStr = rawBody.string();
                        String dataBodyStr = responseStr;
                        // 这里无法确定dataBodyStr是不是被解密了，只能做2次尝试性的解决
                        try {
                            ResponseDatagram datagram = new ResponseDatagram();
                            dataBodyStr = datagram.decryptHexDes(responseStr, HttpNetParams.commonKey());
                            dataBodyStr = JsonFormatter.format(JsonUtils2.toJsonNonNull(dataBodyStr));
                            LogUtils.i(msg + "(已解密)" + dataBodyStr);
                            // The new body carries the original encrypted text, not the decrypted
                            // one, so later converters still see the server's payload unchanged.
                            ResponseBody body = ResponseBody.create(mediaType, responseStr);
                            return response.newBuilder().body(body).build();
                        } catch (Exception e) {
                            try {
                                dataBodyStr = JsonFormatter.format(responseStr);
                                LogUtils.i(msg + "(未解密)" + dataBodyStr);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            ResponseBody body = ResponseBody.create(mediaType, responseStr);
                            return response.newBuilder().body(body).build();
                        }

                    } else {
                        // Non-text bodies are never read, so the original response is returned
                        // intact below.
                        AppLogger.log(msg + "data :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //在这里添加统一header
        String token = SPUtils.getInstance().getString("token_key");
        // addHeader appends rather than replaces, so a request that already has Access-Token ends
        // up with two values.
        Request.Builder builder = chain.request()
                .newBuilder();
        builder.addHeader("Access-Token", token);
        Request request = builder.build();

        // Logging runs after the header is added, so the log shows the masked header.
        logRequest(request);
        // IOExceptions from the network are not caught here and propagate to the caller.
        Response response = chain.proceed(request);
        return logResponse(response);
    }
}
