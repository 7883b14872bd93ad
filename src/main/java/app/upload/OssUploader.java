/*
 * Uploads images to OSS, either one at a time asynchronously or as a blocking batch. A public or
 * protected bucket is chosen by whether a merchant id is given. init must run first: it builds the
 * shared client, and when SP_URL_HOST is set it redirects both the endpoint and the public address
 * prefix to that host. Object keys start with the current date and, for protected uploads, the
 * merchant id. Public uploads are reported as publicUrl plus the key, and protected ones as a
 * presigned GET link valid for 1800 seconds. Asynchronous results go to the stored UploadCallback.
 */
package app.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OssUploader {

    /**
     * Must precede every upload call, since client and publicUrl are set only here.
     */
    public void init(Context context, UploadCallback callback) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

        ClientConfiguration conf = ClientConfiguration.getDefaultConf();
        ArrayList<String> excepts = new ArrayList<>();
        excepts.add("vpc.endpoint.sample.com");
        conf.setCustomCnameExcludeList(excepts);
        conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒。
        conf.setSocketTimeout(15 * 1000); // socket超时 15 秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数 5 个。
        conf.setMaxErrorRetry(1); // 失败后最大重试次数 1 次。

        String endpoint = "https://oss-cn-shanghai.aliyuncs.com/";
        // The trailing slash lets object keys be appended directly to form an address.
        publicUrl = "https://pub-images.oss-cn-shanghai.aliyuncs.com/";
        // 服务器地址设置 SP_URL_HOST 有值时上传到该地址（同 JuheApi）；IP 地址的终端要给出 Host 头
        String host = SPUtils.getInstance().getString("SP_URL_HOST");
        // The stored host must end in "/" like the default endpoint, since "pub-images/" is
        // appended to it directly. Uri.getHost strips the scheme and port, so only the host name
        // goes into the IP-with-header setting.
        if (!TextUtils.isEmpty(host)) {
            endpoint = host;
            publicUrl = host + "pub-images/";
            conf.setIpWithHeader(Uri.parse(host).getHost());
        }
        client = new OSSClient(context, endpoint, credentialProvider, conf);

        this.context = context;
        this.callback = callback;
    }

    private Context context;
    private UploadCallback callback;
    /**
     * 公开桶中对象的地址前缀
     */
    private String publicUrl;

    /**
     * Null until init runs.
     */
    public OSSClient client;

    /**
     * An empty merchant id selects pub-images and a date-only key.
     */
    public void upload(String url, String localPath) {
        uploadImage(url, localPath, "");
    }

    /**
     * url becomes the file-name part of the key, and the same string is passed to
     * buildOssObjectMetadata to choose the content type.
     */
    public void uploadImage(String url, String localPath, String imgMerchantId) {

        String objectKey = buildObjectKey(url, imgMerchantId);

        String bucketName = "pub-images";

        // Any non-empty merchant id routes the upload to protect-images; the id also becomes a
        // segment of the key.
        if (!TextUtils.isEmpty(imgMerchantId)) {
            bucketName = "protect-images";
        }

        LogUtils.d("上传图片" + " url:" + objectKey + "\nimgMerchantId:" + imgMerchantId + "\nbucketName:" + bucketName);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath, buildOssObjectMetadata(url));

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            // When both exceptions are present, the service error code wins because it is checked
            // second.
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
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());

                    msg = "错误码#"+serviceException.getErrorCode();
                }

                callback.Fails("图片上传失败, " + msg);
            }

            // objectKey and imgMerchantId are captured per call, so each concurrent upload reports
            // its own key.
            private void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                String ossPath = "";
                if (TextUtils.isEmpty(imgMerchantId)) {
                    ossPath = publicUrl + objectKey;
                } else {
                    // presignUrl returns null if signing throws ClientException, and the callback
                    // then receives null as the address.
                    ossPath = presignUrl(objectKey, "protect-images");
                }
                System.out.println("图片上传成功:" + ossPath);
                callback.Success(ossPath, localPath);
            }
        });
    }

    /**
     * 同步上传多张图片，返回上传成功的链接列表
     *
     * @param paths 本地图片路径
     */
    public List uploadImages(List<String> paths, String imgMerchantId) {
        // Uploads run on the calling thread one putObject after another, so the method blocks
        // until every path has been tried.
        List<String> resultList = new ArrayList<>();
        String ossPath = "";
        for (String path : paths) {
            // The extension is taken after the last dot, so "a/b.photo.jpg" gives ".jpg". The
            // ".png" branch is reached only when split yields no pieces, as for a path made only
            // of dots.
            String[] filenames = path.split("\\.");
            String hz;
            if (filenames.length > 0) {
                hz = "." + filenames[filenames.length - 1];
            } else {
                hz = ".png";
            }

            // Each file gets a fresh random UUID name, so original names are not kept and a
            // repeated path creates separate objects.
            String objectName = buildObjectKey(UUID.randomUUID() + hz, imgMerchantId);

            String bucketName = "pub-images";

            if (!TextUtils.isEmpty(imgMerchantId)) {
                bucketName = "protect-images";
            }

            LogUtils.d("上传图片" + " url:" + objectName + "\nimgMerchantId:" + imgMerchantId + "\nbucketName:" + bucketName);

            // Here hz is passed for the content type, whereas uploadImage passes the whole url.
            PutObjectRequest put2 = new PutObjectRequest(bucketName, objectName, path, buildOssObjectMetadata(hz));

            // A failed file is logged and skipped, so the returned list can be shorter than paths,
            // with no marker of which file failed.
            try {
                client.putObject(put2);
                if(TextUtils.isEmpty(imgMerchantId)){
                    ossPath = publicUrl + objectName;
                }else{
                    // If signing fails, a null entry is added to the list.
                    ossPath =  presignUrl(objectName,"protect-images");//oss临时授权用的
                }
                LogUtils.e("图片上传成功：" +ossPath);
                resultList.add(ossPath);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("文件上传失败");
            }
        }
        return resultList;

    }

    /**
     * 生成oss临时授权链接 url
     * @return  url
     */
    public String presignUrl(String objectKey,String bucketName ) {
        // Returns null when signing throws ClientException; other exceptions propagate.
        String ossUrl = null;
        try {
            long expiredOssTempAuthSecond = 1800L;//备注:1800代表是半个小时

            // bucketName, objectName
            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);

            //  设置签名URL过期时间，单位为秒
            request.setExpiration(expiredOssTempAuthSecond);
            // 生成GET方法的签名URL
            request.setMethod(HttpMethod.GET);

            // The link permits GET on this object for 1800 seconds after it is generated.
            ossUrl = client.presignConstrainedObjectURL(request);

            LogUtils.d("签名后 url:" ,ossUrl);

        } catch (ClientException e) {
            e.printStackTrace();
        }
        return ossUrl;
    }


    // 处理 文件路径
    public static String buildObjectKey(String url,String merchantId){
        // The date part comes from DateUtils.format2 with pattern yyyyMMdd at call time. Name
        // x.jpg with merchant m1 gives <date>/m1/x.jpg, and without a merchant <date>/x.jpg.
        if(TextUtils.isEmpty(merchantId)){
            return DateUtils.format2(new Date(), "yyyyMMdd") + "/" + url;
        }else{
            return DateUtils.format2(new Date(), "yyyyMMdd") + "/" + merchantId + "/" + url;
        }
    }

    //设定上传文件的HTTP请求头 metadata;
    private static ObjectMetadata buildOssObjectMetadata(String type) {
        // Only the content type is set, taken from ImageUtils.getMimeType applied to the given
        // string.
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(ImageUtils.getMimeType(type));
        return metadata;
    }
}
