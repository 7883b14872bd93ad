/*
 * Retrofit interface that Api creates twice, once per base URL, and that JuheApi also creates on
 * its own base URL. The relative paths such as "auth/bankQuery" resolve against whichever base URL
 * the instance was created with. The @Url methods instead take a full or relative URL on each
 * call. The fixed-path methods send every argument as a query parameter with an empty body and
 * return JuHeResponse.
 */
package com.taldalix.taldalix_agent.net;

import com.taldalix.taldalix_agent.model.datagram.JuHeResponse;
import com.taldalix.taldalix_agent.model.datagram.RequestDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * 类描述：api定义类
 */

public interface ApiService {

    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String url);

    /**
     * Same streaming download, but sent as a POST with the datagram as the body, serialized by the
     * Retrofit instance's converter.
     */
    @Streaming
    @POST
    Flowable<ResponseBody> downloadFile(@Url String url, @Body RequestDatagram datagram);

    @POST
    Flowable<ResponseDatagram<String>> post(@Url String url, @Body RequestDatagram datagram);

    /**
     * The raw Map is sent as the body without encryption. HttpNetParams.commonParamsV2 is the
     * helper that adds version, serialNo, timestamp and extras to such a map.
     */
    @POST
    Flowable<ResponseDatagramV2> postV2(@Url String url, @Body Map requestMap);

    /**
     * 三认证
     */
    @POST("auth/authCertification")
    Flowable<JuHeResponse> authCertification(@Query("channel_no") String channelNo,
                                            @Query("user_card_name") String userCardName, @Query("id_card_no") String idCardNo, @Query("bank_card_no") String bankCardNo,
                                            @Query("tel") String tel, @Query("order_id") String orderId, @Query("sign") String sign
    );

    /**
     * Calls the same endpoint as the overload above but never sends tel. Arguments are positional,
     * so order_id must come before sign here.
     */
    @POST("auth/authCertification")
    Flowable<JuHeResponse> authCertification(@Query("channel_no") String channelNo,
                                            @Query("user_card_name") String userCardName, @Query("id_card_no") String idCardNo, @Query("bank_card_no") String bankCardNo,
                                            @Query("order_id") String orderId, @Query("sign") String sign
    );

    /**
     * getRegion and findCityDistrict take sign before orderId, the reverse of authCertification,
     * so the order of call arguments matters.
     */
    @POST("nation/getRegion")
    Flowable<JuHeResponse> getRegion(@Query("channel_no") String channelNo, @Query("name") String name, @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("nation/findCityDistrict")
    Flowable<JuHeResponse> findCityDistrict(@Query("channel_no") String channelNo, @Query("name") String name, @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId);

    /**
     * bankQuery and bankQuery2 have identical paths and parameters, so both send the same request.
     */
    @POST("auth/bankQuery")
    Flowable<JuHeResponse> bankQuery(@Query("channel_no") String channelNo, @Query("bank_card_no") String bankCardNo, @Query("order_id") String orderId, @Query("sign") String sign);

    @POST("auth/bankQuery")
    Flowable<JuHeResponse> bankQuery2(@Query("channel_no") String channelNo, @Query("bank_card_no") String bankCardNo, @Query("order_id") String orderId, @Query("sign") String sign);

    @POST("auth/bankIdentify")
    Flowable<JuHeResponse> bankIdentify(@Query("channel_no") String channelNo, @Query("pic_url") String pic_url,
                                       @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/getUnionSubBankInfo")
    Flowable<JuHeResponse> bankList(@Query("channel_no") String channelNo,
                                   @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId);

    /**
     * Calls the same endpoint as bankList, adding province, city and bank codes to narrow the
     * result.
     */
    @POST("auth/getUnionSubBankInfo")
    Flowable<JuHeResponse> findSubBank(@Query("channel_no") String channelNo,
                                      @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId, @Query("province_code") String province_code, @Query("city_code") String city_code, @Query("bank_code") String bank_code);

    @POST("auth/authIdCard")
    Flowable<JuHeResponse> authIdCard(@Query("channel_no") String channelNo, @Query("user_card_name") String userCardName, @Query("id_card_no") String idCardNo, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/businessLicenseIdentify")
    Flowable<JuHeResponse> businessLicenseIdentify(@Query("channel_no") String channelNo, @Query("image_url") String image_url,
                                                  @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/companyBaseinfo")
    Flowable<JuHeResponse> companyAuth(@Query("channel_no") String channelNo, @Query("company_name") String company_name, @Query("company_code") String company_code,
                                      @Query("legal_name") String legal_name, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/custPicIdentify")
    Flowable<JuHeResponse> custPicIdentify(@Query("channel_no") String channelNo, @Query("pic_url") String pic_url, @Query("pic_type") String pic_type,
                                          @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/doubleIdCard")
    Flowable<JuHeResponse> doubleIdCard(@Query("channel_no") String channelNo, @Query("pic_url1") String pic_url1, @Query("pic_url2") String pic_url2,
                                       @Query("sign") String sign, @Query("order_id") String orderId);

    /**
     * Unlike doubleIdCard above, this method takes order_id before sign.
     */
    @POST("auth/matchPic")
    Flowable<JuHeResponse> matchPic(@Query("channel_no") String channelNo, @Query("pic_url1") String pic_url1, @Query("pic_url2") String pic_url2,
                                   @Query("order_id") String orderId, @Query("sign") String sign);

    /**
     * Returning Response<ResponseBody> lets the caller read the status code and headers. With this
     * wrapper, Retrofit's RxJava adapter emits non-2xx replies as normal items rather than as
     * errors.
     */
    @GET
    Observable<Response<ResponseBody>> h5Suc(@Url String url, @Query("uid") String uid, @Query("p") String p, @Query("clicktime") String clicktime, @Query("activityid") String activityid);
}
