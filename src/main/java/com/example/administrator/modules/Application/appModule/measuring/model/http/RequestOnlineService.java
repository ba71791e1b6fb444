/*
 * Declares the Retrofit endpoints for measuring, site images, reporting, and safety and quality
 * inspections. Each endpoint is a POST whose reply is parsed into a bean and returned as an RxJava
 * 1 Observable. Most methods send a form-encoded body with the token plus screen-specific fields,
 * while the save methods take a RequestBody the caller builds. Safety paths under zhgdMobileSec
 * largely mirror quality paths under zhgdMobileQuality, with the same parameters and result types.
 * The interface is package-private, so only classes in this http package, where RequestHelper also
 * lives, can reference it.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.http;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.DeleteCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.CheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.creatcheck.CreateCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.Unread;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.CreateSecurityBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.Userlist;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean.ItemFloorInfoBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.ListFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main.MeasuringBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_markbean.AddMarkBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.next_floor_bean.NextFloorBean;
import com.example.administrator.modules.Application.appModule.suishoupai.model.bean.ImageUrlBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries.
 */
interface RequestOnlineService {
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileDeviceMeasure/getMeasureTypeDate")
    Observable<ItemFloorInfoBean> getFloorInfoBean(
            @Field("token")String token,
            @Field("id")String id
    );

    /**
     * Only the token is sent; ListFloorBean is the same type MainViewModellmpl receives from
     * RequestHelper.getListFloorBean.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileDeviceMeasure/firstTotalView")
    Observable<ListFloorBean> getListFloorBean(
            @Field("token")String token
    );

    /**
     * Token-only request whose MeasuringBean reply is the type MainModelImpl.loadHomePage
     * consumes.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileDeviceMeasure/measureStatistics")
    Observable<MeasuringBean> getMeasuringBean(
            @Field("token")String token);

    /**
     * Every field here is a String, so callers format building and floor numbers themselves.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileDeviceMeasure/getMeasureType")
    Observable<MeasuringCardBean> getMesuringCardBean(@Field("token")String token,@Field("building")String building,@Field("floor")String floor);

    /**
     * Uses the same getMeasureTypeDate path as getFloorInfoBean, but sends building and floor
     * instead of id and parses the reply as MeasuringCardBean, so a change to that server action
     * affects both methods.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileDeviceMeasure/getMeasureTypeDate")
    Observable<MeasuringCardBean> getMeasuringFloorBottom(@Field("token")String token,@Field("building")String building,@Field("floor")String floor);

    /**
     * Scoped by building only, with no floor field.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileDeviceMeasure/totalViewData")
    Observable<NextFloorBean> getNextFloorBean(@Field("token")String token,@Field("building")String building);

    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileImage/getAllImage")
    Observable<ImageUrlBean> getImageUriBean(@Field("token")String token);

    /**
     * Sends one measurement record in which id, status, flatness, vertical and section all travel
     * as strings, so the caller decides their number formatting.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileDeviceMeasure/saveMeasureHistory")
    Observable<AddMarkBean> sendMesuringPoint(
            @Field("token") String token,
            @Field("id") String id,
            @Field("status") String status,
            @Field("flatness") String flatness,
            @Field("vertical") String vertical,
            @Field("section") String section
            );

    /**
     * Unlike the other methods, this path sits under /api/index.php with its own query string,
     * while the seven report fields go in the form body and no token is sent.
     */
    @FormUrlEncoded
    @POST("/api/index.php?m=mobile&method=i_report")
    Observable<MeasuringCardBean> reportSubmit(@Field("Reported_linkman")String Reported_linkman
            ,@Field("Reporter_tel")String Reporter_tel,@Field("Reported_name")String Reported_name,
                                               @Field("Reported_place")String Reported_place,@Field("Reported_company")String Reported_company,
                                               @Field("Reported_post")String Reported_post,@Field("Reported_info")String Reported_info);

       //安全检查获取检查项信息
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/listSecInfo")
    Observable<CreateSecurityCheckBean> createSecInfoBean(
            @Field("token") String token,
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("isAccomplish") String isAccomplish
    );

    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/groupUserList")
    Observable<CreateSecurityBean> getQualityBean(@Field("token")String token);

    /**
     * Token-only safety call. The paged createQualityInfoBean below sends pageNo, pageSize and
     * isAccomplish as strings exactly like createSecInfoBean, so paging arithmetic stays in the
     * caller.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/groupUserList")
    Observable<CreateSecurityBean> getSecurityBean(@Field("token")String token);

        /**
     * 请求数据
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/listQualityInfo")
    Observable<CreateSecurityCheckBean> createQualityInfoBean(
            @Field("token") String token,
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("isAccomplish") String isAccomplish
    );
    /**
     * Retrofit writes one treeIds[] pair per array element, so ids a and b produce
     * treeIds[]=a&treeIds[]=b, and an empty array adds no pair; the reply wraps a List of SecInfo.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/searchQualityInfo")
    Observable<CreateUnreadBean<List<SecInfo>>> createQualityInfoSearchBean(
            @Field("token") String token,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("treeIds[]") String[] treeId,
            @Field("result") String result,
            @Field("isAccomplish") String isAccomplish,
            @Field("searchStr") String searchStr
    );

    /**
     * Fetches one safety record by id; here CreateUnreadBean wraps a single SecInfo, not a list as
     * in the search calls.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/secInfo")
    Observable<CreateUnreadBean<SecInfo>> createSecInfo(
            @Field("token") String token,
            @Field("id") String id
    );

        @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/qualityInfo")
    Observable<CreateUnreadBean<SecInfo>> createQualityInfo(
            @Field("token") String token,
            @Field("id") String id
    );

    /**
     * Only the safety module declares this per-record user list, returned as a List of Userlist.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/userlist")
    Observable<CreateUnreadBean <List<Userlist>>> createUserlistBean(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/replyRecord")
    Observable<CreateSecurityCheckItemBean> createSecurityCheckItemBean(
            @Field("token")String token,
            @Field("id")String id
    );

    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/replyRecord")
    Observable<CreateSecurityCheckItemBean> createQualityCheckItemBean(
            @Field("token")String token,
            @Field("id")String id
    );

    //安全检查获取去拍查项
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/checkType")
    Observable<CheckBean> getCheckBean(
            @Field("token")String token
    );

    @POST("/a/mobile/zhgdMobileSec/saveSecInfo")
    Observable<CreateSecCheckBean> createSecCheckBean(@Body RequestBody json);

    //检查用的RequestBody
    @POST("/a/mobile/zhgdMobileSec/saveSecReview")
    Observable<CreateSecCheckBean> createSecReview(@Body RequestBody json);

    /**
     * This method and the review and rectification save calls all reuse CreateSecCheckBean as
     * their reply type.
     */
    @POST("/a/mobile/zhgdMobileQuality/saveQualityInfo")
    Observable<CreateSecCheckBean> createQualityCheckBean(@Body RequestBody json);

    @POST("/a/mobile/zhgdMobileQuality/saveQualityReview")
    Observable<CreateSecCheckBean> createQualitycReview(@Body RequestBody json);

    //获取质量检查的列表
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/checkType")
     Observable<CheckBean> getQualityCheckBean(
            @Field("token")String token
    );
    //已整改页面
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/rectificationRecord")
    Observable<CreateUnreadBean<Unread>> rectificationRecord(
            @Field("token")String token
    );

    /**
     * The delete and tree-item calls that follow also come in safety and quality pairs, taking
     * token plus id or token plus name.
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/rectificationRecord")
    Observable<CreateUnreadBean<Unread>> rectificationRecordQuality(
            @Field("token")String token
    );

    //安全检查页面删除功能
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/deleteProperty")
    Observable<DeleteCheckItemBean>deleteCheckItemBean(@Field("token")String token, @Field("id")String id);
    //质量检查的页面删除功能
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/deleteProperty")
    Observable<DeleteCheckItemBean>deleteQualityCheckItemBean(@Field("token")String token, @Field("id")String id);
    //创建安全检查的检查项
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/saveSecTree")
    Observable<CreateCheckItemBean>createCheckItemBean(@Field("token")String token, @Field("name")String name);
    //创建质量检查的检查项
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileQuality/saveQualityTree")
    Observable<CreateCheckItemBean>createCheckQualityItemBean(@Field("token")String token, @Field("name")String name);


    @POST("/a/mobile/zhgdMobileSec/saveSecRects")
    Observable<CreateSecCheckBean> createSecRects(@Body RequestBody json);

    /**
     * The safety search after this takes the same seven fields as createQualityInfoSearchBean,
     * including the treeIds[] array.
     */
    @POST("/a/mobile/zhgdMobileQuality/saveQualityRects")
    Observable<CreateSecCheckBean> createQualityRects(@Body RequestBody json);


    /**
     * 请求数据
     */
    @FormUrlEncoded
    @POST("/a/mobile/zhgdMobileSec/searchSecInfo")
    Observable<CreateUnreadBean<List<SecInfo>>> createSecInfoSearchBean(
            @Field("token") String token,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("treeIds[]") String[] treeId,
            @Field("result") String result,
            @Field("isAccomplish") String isAccomplish,
            @Field("searchStr") String searchStr
    );
}
