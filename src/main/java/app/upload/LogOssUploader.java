/*
 * Uploads a local text file to an OSS bucket and reports the outcome through an UploadCallback.
 * init must run before upload, because it builds the OSSClient with credentials, timeouts and
 * retry limits and stores the callback. upload sends the file asynchronously under the given key
 * and returns before the transfer ends. On success it reports an address made by appending the key
 * to the bucket host; on failure it reports a message saying whether the local client or the
 * service failed.
 */
package app.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

public class LogOssUploader {

    /**
     * Must precede upload, since upload uses client and callback without checking them; calling it
     * again replaces both.
     */
    public void init(Context context, UploadCallback callback) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

        ClientConfiguration conf = ClientConfiguration.getDefaultConf();
        ArrayList<String> excepts = new ArrayList<>();
        // Hosts in this list are excluded from the SDK's custom-CNAME handling.
        excepts.add("vpc.endpoint.sample.com");
        conf.setCustomCnameExcludeList(excepts);
        conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒。
        conf.setSocketTimeout(30 * 1000); // socket超时 30 秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数 5 个。
        conf.setMaxErrorRetry(1); // 失败后最大重试次数 1 次。

        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        client = new OSSClient(context, endpoint, credentialProvider, conf);

        this.context = context;
        this.callback = callback;
    }

    /**
     * These fields are assigned only in init.
     */
    private Context context;
    private UploadCallback callback;

    private OSSClient client;

    /**
     * url serves both as the object key and, appended directly to the bucket host, as the reported
     * address; without a leading slash the two run together.
     */
    public void upload(String url, String localPath) {

        LogUtils.d("ossUpload 开始上传");

        // 构造上传请求
        ObjectMetadata metadata = new ObjectMetadata();
        // The content type is fixed to UTF-8 plain text whatever the file holds.
        metadata.setContentType("text/plain;charset=utf-8");

        PutObjectRequest put = new PutObjectRequest("wpgjpaylog", url,  localPath, metadata);

        // 设置上传回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                System.out.println("PutObjectcurrentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The result arrives later through one of these callbacks, never as a return value of
        // upload.
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            // When both exceptions are present, the service error code replaces the network
            // message because it is checked second; with neither, the message is just the fixed
            // prefix followed by ", ".
            private void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String msg = "";

                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                    msg = "请检查您的网络，重新上传";
                }

                if (serviceException != null) {
                    // 服务异常
                    System.out.println("ErrorCode" + serviceException.getErrorCode());
                    System.out.println("RequestId" + serviceException.getRequestId());
                    System.out.println("HostId" + serviceException.getHostId());
                    System.out.println("RawMessage" + serviceException.getRawMessage());

                    msg = "错误码#"+serviceException.getErrorCode();
                }

                callback.Fails("图片上传失败, " + msg);
            }

            // The reported address is built by plain concatenation and does not depend on the
            // service result; ETag and RequestId are only printed.
            private void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                    System.out.println("PutObjectUploadSuccess");
                    System.out.println("ETag" + result.getETag());
                    System.out.println("RequestId" + result.getRequestId());

                    String ossPath = "https://wpgjpaylog.oss-cn-shanghai.aliyuncs.com" + url;

                    System.out.println("url:" + ossPath);

                    // The original localPath is handed back so that the caller can match the
                    // result to the file it submitted.
                    callback.Success(ossPath, localPath);
            }

        });

    }


}
