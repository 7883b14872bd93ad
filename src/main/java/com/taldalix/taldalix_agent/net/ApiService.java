package com.taldalix.taldalix_agent.net;

import com.taldalix.taldalix_agent.model.datagram.JuHeResponse;
import com.taldalix.taldalix_agent.model.datagram.RequestDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.ApiCall;
import rx.Observable;

/**
 * 类描述：api定义类
 */

public interface ApiService {

    @Streaming
    @GET
    ApiCall<ResponseBody> downloadFile(@Url String url);

    @Streaming
    @POST
    ApiCall<ResponseBody> downloadFile(@Url String url, @Body RequestDatagram datagram);

    @POST
    ApiCall<ResponseDatagram> post(@Url String url, @Body RequestDatagram datagram);

    @POST
    ApiCall<ResponseDatagramV2> postV2(@Url String url, @Body HashMap requestMap);

    /**
     * 三认证
     */
    @POST("auth/authCertification")
    ApiCall<JuHeResponse> authCertification(@Query("channel_no") String channelNo,
                                            @Query("user_card_name") String userCardName, @Query("id_card_no") String idCardNo, @Query("bank_card_no") String bankCardNo,
                                            @Query("tel") String tel, @Query("order_id") String orderId, @Query("sign") String sign
    );

    @POST("auth/authCertification")
    ApiCall<JuHeResponse> authCertification(@Query("channel_no") String channelNo,
                                            @Query("user_card_name") String userCardName, @Query("id_card_no") String idCardNo, @Query("bank_card_no") String bankCardNo,
                                            @Query("order_id") String orderId, @Query("sign") String sign
    );

    @POST("nation/getRegion")
    ApiCall<JuHeResponse> getRegion(@Query("channel_no") String channelNo, @Query("name") String name, @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("nation/findCityDistrict")
    ApiCall<JuHeResponse> findCityDistrict(@Query("channel_no") String channelNo, @Query("name") String name, @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/bankQuery")
    ApiCall<JuHeResponse> bankQuery(@Query("channel_no") String channelNo, @Query("bank_card_no") String bankCardNo, @Query("order_id") String orderId, @Query("sign") String sign);

    @POST("auth/bankQuery")
    ApiCall<JuHeResponse> bankQuery2(@Query("channel_no") String channelNo, @Query("bank_card_no") String bankCardNo, @Query("order_id") String orderId, @Query("sign") String sign);

    @POST("auth/bankIdentify")
    ApiCall<JuHeResponse> bankIdentify(@Query("channel_no") String channelNo, @Query("pic_url") String pic_url,
                                       @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/getUnionSubBankInfo")
    ApiCall<JuHeResponse> bankList(@Query("channel_no") String channelNo,
                                   @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/getUnionSubBankInfo")
    ApiCall<JuHeResponse> findSubBank(@Query("channel_no") String channelNo,
                                      @Query("type") String type, @Query("sign") String sign, @Query("order_id") String orderId, @Query("province_code") String province_code, @Query("city_code") String city_code, @Query("bank_code") String bank_code);

    @POST("auth/authIdCard")
    ApiCall<JuHeResponse> authIdCard(@Query("channel_no") String channelNo, @Query("user_card_name") String userCardName, @Query("id_card_no") String idCardNo, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/businessLicenseIdentify")
    ApiCall<JuHeResponse> businessLicenseIdentify(@Query("channel_no") String channelNo, @Query("image_url") String image_url,
                                                  @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/companyBaseinfo")
    ApiCall<JuHeResponse> companyAuth(@Query("channel_no") String channelNo, @Query("company_name") String company_name, @Query("company_code") String company_code,
                                      @Query("legal_name") String legal_name, @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/custPicIdentify")
    ApiCall<JuHeResponse> custPicIdentify(@Query("channel_no") String channelNo, @Query("pic_url") String pic_url, @Query("pic_type") String pic_type,
                                          @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/doubleIdCard")
    ApiCall<JuHeResponse> doubleIdCard(@Query("channel_no") String channelNo, @Query("pic_url1") String pic_url1, @Query("pic_url2") String pic_url2,
                                       @Query("sign") String sign, @Query("order_id") String orderId);

    @POST("auth/matchPic")
    ApiCall<JuHeResponse> matchPic(@Query("channel_no") String channelNo, @Query("pic_url1") String pic_url1, @Query("pic_url2") String pic_url2,
                                   @Query("order_id") String orderId, @Query("sign") String sign);

    @GET
    Observable<Response<ResponseBody>> h5Suc(@Url String url, @Query("uid") String uid, @Query("p") String p, @Query("clicktime") String clicktime, @Query("activityid") String activityid);
}
