/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation
 * and resolves each relative path against its base URL. Each response is wrapped in an RxJava
 * Observable of Result, so a request runs only when a caller subscribes. Requests pass data in one
 * of four ways: a RequestBody as the body, query parameters given singly or as a map, path values
 * put into the braced segments, or multipart parts for image uploads. Most paths begin with t/,
 * while login and the two forgotten-password calls begin with p/ and the update check uses app/.
 */
package com.zentetra.shualianbao.biz.core;

import com.zentetra.shualianbao.biz.bean.CategoryListBean;
import com.zentetra.shualianbao.biz.bean.ContactsListBean;
import com.zentetra.shualianbao.biz.bean.DataInfoBean;
import com.zentetra.shualianbao.biz.bean.DevicesInfoBean;
import com.zentetra.shualianbao.biz.bean.DevicesTradingBean;
import com.zentetra.shualianbao.biz.bean.HistoryBean;
import com.zentetra.shualianbao.biz.bean.HistoryInfoBean;
import com.zentetra.shualianbao.biz.bean.HistoryTradingBean;
import com.zentetra.shualianbao.biz.bean.LoginBean;
import com.zentetra.shualianbao.biz.bean.MerchantsDetailsBean;
import com.zentetra.shualianbao.biz.bean.MerchantsListBean;
import com.zentetra.shualianbao.biz.bean.MessageBean;
import com.zentetra.shualianbao.biz.bean.MonthBean;
import com.zentetra.shualianbao.biz.bean.MsDetailsBean;
import com.zentetra.shualianbao.biz.bean.OperatingBean;
import com.zentetra.shualianbao.biz.bean.Result;
import com.zentetra.shualianbao.biz.bean.UpdateBean;
import com.zentetra.shualianbao.biz.bean.UploadIdCardBean;
import com.zentetra.shualianbao.biz.bean.UploadLicenseBean;
import com.zentetra.shualianbao.biz.bean.UserLocationBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 登录
     */
    @POST("p/login")
    Observable<Result<LoginBean>> getlogin(@Body RequestBody requestBody);



    /**
     * 退出登录
     */
    @POST("t/logout")
    Observable<Result<String>> getlogout();

    /**
     *  忘记密码 获取验证码
     */
    @POST("p/user/send/forget/captcha")
    Observable<Result> getforgetPassCaptcha(@Body RequestBody body);

    /**
     *  忘记密码 提交修改
     */
    @POST("p/user/forget/password")
    Observable<Result> getforgetPass(@Body RequestBody body);

    /**
     *  修改密码 获取验证码
     */
    @POST("t/user/send/reset/captcha")
    Observable<Result> getUpdatePassCaptcha(@Body RequestBody body);

    /**
     *  修改密码 提交修改
     */
    @POST("t/p/user/reset/password")
    Observable<Result<String>> getUpdatePass(@Body RequestBody body);

    /**
     * 获取用户的省市区
     */
    @GET("t/user/region")
    Observable<Result<List<UserLocationBean>>> getRegion();



    /**
     * 获取首页的参数
     */
    @GET("t/statistic/current")
    Observable<Result<MonthBean>> getMonth();

    /**
     * 获取首页的历史数据
     */
    @GET("t/statistic/history")
    Observable<Result<HistoryBean>> getHistory(@Query("year") String year, @Query("statisticType") int statisticType);

    /**
     * 商户列表
     */
    @GET("t/merchant/list")
    Observable<Result<MerchantsListBean>> getMerchantsList(@QueryMap Map<String, String> map);

    /**
     * 商户详情
     */
    @GET("t/merchant/info/{merchantId}")
    Observable<Result<MsDetailsBean>> getMsDetails(@Path("merchantId")String merchantId);

    /**
     * 商户申请详情
     */
    @GET("t/merchant/apply/info/{merchantId}")
    Observable<Result<MerchantsDetailsBean>> getMerchantsDetails(@Path("merchantId") String merchantId);

    /**
     * 设备
     */
    @GET("t/merchant/device/reward/stats")
    Observable<Result<List<DevicesInfoBean>>> getDevicesInfo(@Query("merchantId")String merchantId, @Query("deviceCode")String deviceCode);

    /**
     * 统计
     */
    @GET("t/merchant/trade/stats/{merchantId}")
    Observable<Result<List<HistoryInfoBean>>> getHistoryInfo(@Path("merchantId")String merchantId);

    /**
     * 统计-交易情况
     */
    @GET("t/merchant/trade/stats/info")
    Observable<Result<HistoryTradingBean>> getHistoryTrading(@QueryMap Map<String, String> map);
    /**
     * 设备-交易情况
     */
    @GET("t/merchant/device/reward/stats/info")
    Observable<Result<DevicesTradingBean>> getDevicesTrading(@QueryMap Map<String, String> map);

    /**
     * 我的运营
      */
    @GET("t/manage/sub/list")
    Observable<Result<OperatingBean>> getOperating(@Query("manageLevel")String manageLevel, @Query("manageId") String manageId,@Query("page") int page, @Query("size") int size);

    /**
     * 我的运营 （我的）
     */
    @GET("t/manage/statistic/data")
    Observable<Result<DataInfoBean>> getStatisticData(@Query("manageId") String manageId);

    /**
     * 申请商户 - 行业信息数据
     */
    @GET("t/merchant/apply/category/list")
    Observable<Result<List<CategoryListBean>>> getCategoryList();

    /**
     * 获取关联者列表
     */
    @GET("t/relation/direct")
    Observable<Result<ContactsListBean>> getContactsList(@Query("page") int page, @Query("size") int size);

    /**
     * 新增关联者
     */
    @POST("t/p/relation/maker/add")
    Observable<Result> getAddMaker(@Body RequestBody requestBody);

    /**
     * 提交商户申请
     */
    @POST("t/p/merchant/apply/add")
    Observable<Result> getAddApply(@Body RequestBody requestBody);

    /**
     * 删除申请
     */
    @POST("t/merchant/apply/delete/{merchantId}")
    Observable<Result> getDelApply(@Path("merchantId")String merchantId);

    /**
     * 关联者列表（不解析数据）
     */
    @GET("t/relation/direct")
    Observable<Result> getAddGuest(@Query("page") int page, @Query("size") int size);

    /**
     * 上传身份证图片
     */
    @Multipart
    @POST("t/merchant/apply/upload/idCard")
    Observable<Result<UploadIdCardBean>> getUploadIdCard(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> maps);

    /**
     * 上传营业执照图片
     */
    @Multipart
    @POST("t/merchant/apply/upload/license")
    Observable<Result<UploadLicenseBean>> getUploadLicense(@Part MultipartBody.Part file);

    /**
     * 上传银行卡图片
     */
    @Multipart
    @POST("t/merchant/apply/upload/bankCard")
    Observable<Result<BankCardBean>> getUploadBankCard(@Part MultipartBody.Part file);

    /**
     * 上传图片
     */
    @Multipart
    @POST("t/merchant/apply/upload/image")
    Observable<Result> getUploadImage(@Part MultipartBody.Part file);

    /**
     * 更新
     */
    @GET("app/update")
    Observable<Result<UpdateBean>> getUpdate(@QueryMap Map<String, String> map);

    /**
     * 消息
     */
    @GET("t/user/message/list")
    Observable<Result<MessageBean>> getMessageList(@Query("page") int page, @Query("size") int size);

    /**
     * 未读消息数量
     */
    @GET("t/user/message/count/unRead")
    Observable<Result<Integer>> getUnReadNum();

    /**
     * 全部地区数据
     */
    @GET("t/region/all")
    Observable<Result<List<UserLocationBean>>> getRegionAll();

    /**
     * 设置全部已读
     */
    @POST("t/user/message/read/all")
    Observable<Result> getReadMessage();

    /**
     * 删除全部消息
     */
    @POST("t/user/message/delete/all")
    Observable<Result> getDeleteMessage();

    /**
     * 删除单个消息
     */
    @POST("t/user/message/delete/{messageId}")
    Observable<Result> getDelMessageId(@Path("messageId")String messageId);
}
