/*
 * Declares the SDK's HTTP endpoints for Retrofit, covering config, sign-up, login, password
 * recovery, binding, cards, rebates, payments, coupons, exception reports and real-name
 * submission. ApiClient.init builds the implementation. Each method returns an RxJava Observable
 * that sends its request when subscribed, and callers pass the Response envelope to
 * ApiClient.unwrap. @FormUrlEncoded POSTs carry their @Field values in the form body, while @GET
 * methods put @Query values in the URL.
 */
package com.mitanor.sdk.data.http;

import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.Card;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.data.model.Data;
import com.mitanor.sdk.data.model.FindPwdUser;
import com.mitanor.sdk.data.model.PayChannel;
import com.mitanor.sdk.data.model.PhoneCheck;
import com.mitanor.sdk.data.model.RePayInfo;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.model.UserCanUseCouponJson;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * The leading slash makes Retrofit resolve each path from the host root of the base URL.
     * game_id here is a query value, and ParamsInterceptor appends a second game_id to the same
     * URL.
     */
    @GET("/config.api")
    Observable<Response<Config>> getConfig(@Query("game_id") String gameId);

    /**
     * Only the password is sent in the body. Game and device identity reach the server through the
     * interceptor's query parameters.
     */
    @POST("/auth/reg_guest.api")
    @FormUrlEncoded
    Observable<Response<User>> registerGuest(
            @Field("password") String password
    );

    /**
     * Device details, game_id, loc_id and loc_type go in the form body, and the interceptor also
     * puts game_id, loc_id and loc_type in the URL. phone_os is an int field.
     */
    @POST("/auth/reg_active.api")
    @FormUrlEncoded
    Observable<Response<String>> activeRegister(
            @Field("phone_vercode") String phone_vercode,
            @Field("phone_version") String phone_version,
            @Field("phone_brand") String phone_brand,
            @Field("phone_device") String phone_device,
            @Field("game_id") String gameId,
            @Field("phone_os") int phone_os,
            @Field("phone_osver") String phone_osver,
            @Field("phone_serial") String serial,
            @Field("loc_id") String loc_id,
            @Field("loc_type") String loc_type
    );

    /**
     * Takes the same fields as activeRegister plus id. It is declared with the raw Response type,
     * so ApiClient.unwrap returns a plain Object here.
     */
    @POST("/auth/ref_active.api")
    @FormUrlEncoded
    Observable<Response> refActiveRegister(
            @Field("id") String id,
            @Field("phone_vercode") String phone_vercode,
            @Field("phone_version") String phone_version,
            @Field("phone_brand") String phone_brand,
            @Field("phone_device") String phone_device,
            @Field("game_id") String gameId,
            @Field("phone_os") int phone_os,
            @Field("phone_osver") String phone_osver,
            @Field("phone_serial") String serial,
            @Field("loc_id") String loc_id,
            @Field("loc_type") String loc_type
    );

    /**
     * Response<Void> endpoints carry no data. unwrap returns null for them, and success is
     * signalled only by unwrap not throwing.
     */
    @POST("/auth/send_code.api")
    @FormUrlEncoded
    Observable<Response<Void>> sendLoginCode(
            @Field("phone") String phone
    );

    /**
     * The phone, password and ref logins all return User. The interceptor adds user and token
     * headers only while LoginManager has a current user.
     */
    @POST("/auth/login_phone.api")
    @FormUrlEncoded
    Observable<Response<User>> loginByPhone(
            @Field("phone") String phone,
            @Field("code") String code
    );

    @POST("/auth/passwd_login.api")
    @FormUrlEncoded
    Observable<Response<User>> passwordLogin(
            @Field("info") String user,
            @Field("password") String password
    );

    @POST("/auth/ref_login.api")
    @FormUrlEncoded
    Observable<Response<User>> refLogin(
            @Field("user_id") int userId,
            @Field("token") String token
    );

    /**
     * Sends no parameters of its own, so the request is identified only by what ParamsInterceptor
     * adds.
     */
    @GET("/user/online.api")
    Observable<Response<Void>> reportOnline();

    @POST("/passwd/send_code.api")
    @FormUrlEncoded
    Observable<Response<Void>> sendPasswordCode(
            @Field("info") String info
    );
    @POST("/passwd/find.api")
    @FormUrlEncoded
    Observable<Response<FindPwdUser>> findPassword(
            @Field("info") String info
    );

    /**
     * The Java parameter is named username, but the field sent is info, together with code and
     * password in one body.
     */
    @POST("/passwd/edit.api")
    @FormUrlEncoded
    Observable<Response<Void>> editPassword(
            @Field("info") String username,
            @Field("code") String code,
            @Field("password") String password
    );

    @POST("/user/edit_passwd.api")
    @FormUrlEncoded
    Observable<Response<Void>> changePassword(
            @Field("old_password") String oldPwd,
            @Field("new_password") String newPwd
    );

    @POST("/user/bind_phone_check.api")
    @FormUrlEncoded
    Observable<Response<Void>> checkBindPhone(
            @Field("unbind_token") String unbindToken,
            @Field("phone") String phone,
            @Field("code") String code
    );

    @POST("/user/bind_send_code.api")
    @FormUrlEncoded
    Observable<Response<Void>> sendBindCode(
            @Field("phone") String phone
    );

    /**
     * Returns PhoneCheck data, unlike the other binding calls, which return Void or String.
     */
    @POST("/user/bind_phone.api")
    @FormUrlEncoded
    Observable<Response<PhoneCheck>> bindPhone(
            @Field("phone") String phone
    );

    @POST("/user/bind_account.api")
    @FormUrlEncoded
    Observable<Response<Void>> bindAccount(
            @Field("account") String account
    );

    @POST("/user/unbind_send_code.api")
    @FormUrlEncoded
    Observable<Response<Void>> sendUnbindCode(
            @Field("game_id") String gameId
    );

    @POST("/user/unbind_phone.api")
    @FormUrlEncoded
    Observable<Response<String>> unbindPhone(
            @Field("code") String code
    );

    @GET("/mitanor/check_bind_user.api")
    Observable<Response<Void>> checkBindUser();

    @GET("/active.api")
    Observable<Response<List<RebateIndex.Link>>> getActivities();

    @GET("/card/index.api")
    Observable<Response<List<Card>>> getCards();

    @GET("/card/receive.api")
    Observable<Response<String>> receiveCard(
            @Query("id") int id
    );

    /**
     * os is an int field, and the report itself is the info string.
     */
    @POST("/log/app_exception.api")
    @FormUrlEncoded
    Observable<Response<Void>> reportAppException(
            @Field("info") String info,
            @Field("os") int os
    );

    @GET("/rebate/index.api")
    Observable<Response<RebateIndex>> getRebateIndex();

    @GET("/rebate/faq.api")
    Observable<Response<List<RebateIndex.Link>>> getRebateFaq();

    @GET("/pay/list.api")
    Observable<Response<PayChannel>> getPayChannels(
            @Query("os") int os
    );

    /**
     * The ali_qrcode, ali_app and wx_h5 calls take identical fields and each returns RePayInfo.
     * money and the target values are strings, and coupon_id is an int.
     */
    @POST("/pay/ali_qrcode.api")
    @FormUrlEncoded
    Observable<Response<RePayInfo>> getAliQrcodePayInfo(
            @Field("target_server") String target,
            @Field("target_order") String order,
            @Field("money") String money,
            @Field("target_ext") String ext,
            @Field("remark") String remark,
            @Field("coupon_id") int couponId
    );

    @POST("/pay/ali_app.api")
    @FormUrlEncoded
    Observable<Response<RePayInfo>> getAliAppPayInfo(
            @Field("target_server") String target,
            @Field("target_order") String order,
            @Field("money") String money,
            @Field("target_ext") String ext,
            @Field("remark") String remark,
            @Field("coupon_id") int couponId
    );

    @POST("/pay/wx_h5.api")
    @FormUrlEncoded
    Observable<Response<RePayInfo>> getWxH5PayInfo(
            @Field("target_server") String target,
            @Field("target_order") String order,
            @Field("money") String money,
            @Field("target_ext") String ext,
            @Field("remark") String remark,
            @Field("coupon_id") int couponId
    );

    /**
     * Data is Void here, so the order outcome is read from the envelope code through unwrap.
     */
    @GET("/pay/order_status.api")
    Observable<Response<Void>> getOrderStatus(
            @Query("order") String order
    );

    /**
     * Both coupon queries send the amount as an int money query parameter, although the Java name
     * is paymoney.
     */
    @GET("/mitanor/user_coupons.api")
    Observable<Response<Data>> getUserCoupons(
            @Query("money") int paymoney
    );

    @GET("/mitanor/user_pay_can_use_coupon.api")
    Observable<Response<UserCanUseCouponJson>> getUserPayCanUseCoupon(
            @Query("money") int paymoney
    );

    @POST("/mitanor/exchange_coupon.api")
    @FormUrlEncoded
    Observable<Response<Void>> userExchangeCoupon(
            @Field("coupon_id") int couponId
    );

    @POST("/user/real_name.api")
    @FormUrlEncoded
    Observable<Response<Void>> realName(
            @Field("name") String name,
            @Field("id_card") String id_card
    );
}
