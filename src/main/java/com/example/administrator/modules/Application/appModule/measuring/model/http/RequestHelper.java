/*
 * Wraps the calls declared in RequestOnlineService as RxJava Observables. Callers get the shared
 * instance through getInstance and then call one method per endpoint. Each method asks getService
 * for a fresh proxy built from the single static Retrofit builder and forwards its arguments
 * unchanged. It then sets threading so the request runs on a new background thread and results
 * arrive on the Android main thread. The builder, base address and Gson converter are static state
 * fixed when the class loads, so every method talks to the same server with the same JSON mapping.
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
import com.example.administrator.system.OKhttp.LinkHelper;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.GsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestHelper {

    /**
     * Holds the one shared instance; it stays null until the first getInstance call and is then
     * handed back by later calls.
     */
    private static RequestHelper mInstance=null;
    /**
     * Server root for every request, computed once by LinkHelper.at when the class loads. It must
     * stay declared above url and builder, because static fields initialize top to bottom and both
     * read it; moving it lower would hand them null.
     */
    private static String baseUrl=LinkHelper.at("http://server.example/");

    /**
     * Full address formed by appending a fixed path to baseUrl once at class load. It is a plain
     * public string and not part of the Retrofit setup below, so requests built by getService do
     * not go through it.
     */
    public static String url = baseUrl+ "/a/mobile/zhgdMobileSec/getPhoto";

    private static Retrofit.Builder builder=new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl);

    /**
     * Builds a new Retrofit from the shared builder on each call and returns a dynamic proxy
     * implementing the given interface. As a result, every public method below creates a fresh
     * Retrofit and proxy per request rather than reusing one.
     */
    private <S>S getService(Class<S> service){
        Retrofit retrofit=builder.build();
        return retrofit.create(service);
    }

    /**
     * Creates the instance on first use and returns the stored one afterwards; instances carry no
     * state of their own, since all configuration lives in static fields.
     */
    public static RequestHelper getInstance(){
        if(mInstance == null){
            synchronized (RequestHelper.class){
                mInstance=new RequestHelper();
            }
        }
        return mInstance;
    }

    /**
     * Each method below follows this pattern. The returned Observable is cold, so no request is
     * sent until a subscriber attaches, and each new subscription sends the request again.
     * subscribeOn starts a new thread for that work, and observeOn moves onNext, onError and
     * onCompleted to the Android main thread, where views may be updated.
     */
    public Observable<MeasuringBean> getMeasuringBean(String token){
        return getService(RequestOnlineService.class).getMeasuringBean(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The token and building strings are forwarded in this order; how each is placed in the
     * request is fixed by RequestOnlineService's annotations, not here.
     */
    public Observable<NextFloorBean> getNextFloorBean(String token,String building){
        return getService(RequestOnlineService.class).getNextFloorBean(token,building)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Takes only the token; any network or parse failure reaches the subscriber's onError on the
     * main thread rather than being thrown here.
     */
    public Observable<ListFloorBean> getListFloorBean(String token){
        return getService(RequestOnlineService.class).getListFloorBean(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Nothing here checks the arguments, so a null id goes straight to Retrofit, and the service
     * annotations decide what is sent.
     */
    public Observable<ItemFloorInfoBean> getFloorInfoBean(String token,String id){
        return getService(RequestOnlineService.class).getFloorInfoBean(token,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Forwards token, building and floor to getMesuringCardBean, whose name differs from this
     * wrapper's, so a search for one name will not find the other.
     */
    public Observable<MeasuringCardBean> getMeasuringCardBean(String token,String building,String floor){
        return  getService(RequestOnlineService.class).getMesuringCardBean(token,building,floor)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * All five values travel as strings after the token, in the order id, status, flatness,
     * vertical, section. Because every parameter has the same type, swapping two arguments still
     * compiles but sends each value under the other's name.
     */
    public Observable<AddMarkBean> sendMesuringPoint(String token,String id, String status,String flatness,String vertical,String section){
        return  getService(RequestOnlineService.class).sendMesuringPoint(token,id,status,
                 flatness, vertical,section)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }public Observable<ImageUrlBean> getImageUrlBean(String token){
        // Delegates to getImageUriBean on the service; only the token is sent, and the reply is
        // mapped to ImageUrlBean.
        return getService(RequestOnlineService.class).getImageUriBean(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Returns a CreateSecurityBean, the same result type getQualityBean uses, so one subscriber
     * type can handle both.
     */
    public Observable<CreateSecurityBean> getSecurityBean(String token){
        return getService(RequestOnlineService.class).getSecurityBean(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The result type is CreateUnreadBean parameterized with Unread, matching
     * rectificationRecordQualityBean; Retrofit passes that full generic type to Gson to build the
     * inner object.
     */
    public Observable<CreateUnreadBean<Unread>> rectificationRecordBean(String token){
        return getService(RequestOnlineService.class).rectificationRecord(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Here the first argument is named serviceName rather than token, but it is forwarded
     * unchanged in the same first position.
     */
    public Observable<CheckBean> getCheckBean(String serviceName){
        return getService(RequestOnlineService.class).getCheckBean(serviceName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends serviceName and name in that order; the reply is parsed into CreateCheckItemBean.
     */
    public Observable<CreateCheckItemBean> createCheckItemBean(String serviceName, String name){
        return getService(RequestOnlineService.class).createCheckItemBean(serviceName,name)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Has the same signature as deleteQualityCheckItemBean, which takes the same two strings but
     * calls a different service method.
     */
    public Observable<DeleteCheckItemBean> deleteCheckItemBean(String serviceName,String id){
        return getService(RequestOnlineService.class).deleteCheckItemBean(serviceName,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
                    /*安全文明     */
    /*安全文明-创建安全质量安全检查*/
    public Observable<CreateSecCheckBean> createSecCheck(RequestBody body){
        // Sends a RequestBody the caller has already built, so its content type and encoding come
        // from that body; this class adds no fields of its own.
        return getService(RequestOnlineService.class).createSecCheckBean(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    };
    /*安全文明-安全质量安全已检查---安全隐患全部信息*/
    public Observable<CreateSecurityCheckBean> createSecInfo(String token, String pageNo,String pageSize,String recordStatus){
        // Four-argument overload of createSecInfo, which Java chooses over the two-argument
        // version by argument count. pageNo and pageSize arrive as strings, so the caller converts
        // numbers before calling.
        return getService(RequestOnlineService.class).createSecInfoBean(token,pageNo,pageSize,recordStatus)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    };
    /*安全文明-安全质量未检查--服务名称*/
    public Observable<CreateSecurityCheckItemBean> createSecurityCheckItemBean(String serviceName,String taskId){
        // Forwards serviceName and taskId; its quality counterpart createQualityCheckItemBean has
        // the same shape and result type.
        return getService(RequestOnlineService.class).createSecurityCheckItemBean(serviceName,taskId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /*安全文明-安全质量下的安全隐患--立即整改*/
    public Observable<CreateSecCheckBean> createSecRects(RequestBody body){
        // Like createSecCheck, takes a prebuilt body and reports through CreateSecCheckBean, the
        // result type shared by every RequestBody method in this class.
        return getService(RequestOnlineService.class).createSecRects(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    };
    /*安全文明-安全质量下的安全隐患--立即复查*/
    public Observable<CreateSecCheckBean> createSecReview(RequestBody body){
        // Same flow as createSecRects, but the body goes to the service method createSecReview.
        return getService(RequestOnlineService.class).createSecReview(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    };
    /*安全文明-安全质量安全已检查---安全隐患---安全隐患搜索*/
    public Observable<CreateUnreadBean<List<SecInfo>>> createSecInfoSearch(String serviceName, String beginDate, String endDate, String[] colUnitlds, String riskFrom, String recordStatus, String rectIndent){
        // Seven filters are forwarded by position, with colUnitlds as an array. With six String
        // parameters around it, argument order alone keeps serviceName, beginDate, endDate,
        // riskFrom, recordStatus and rectIndent apart.
        return getService(RequestOnlineService.class).createSecInfoSearchBean(serviceName,beginDate,endDate,colUnitlds,riskFrom,recordStatus,rectIndent)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CreateUnreadBean<SecInfo>> createSecInfo(String serviceName,String id){
        // Two-argument overload of createSecInfo, returning one SecInfo wrapped in
        // CreateUnreadBean instead of the paged CreateSecurityCheckBean.
        return getService(RequestOnlineService.class).createSecInfo(serviceName,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

                    /*质量文明     */
    public Observable<CreateSecurityBean> getQualityBean(String serviceName){
        // Counterpart of getSecurityBean with the same CreateSecurityBean result, but it calls the
        // service method getQualityBean with serviceName.
        return getService(RequestOnlineService.class).getQualityBean(serviceName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /*安全质量文明-整改记录*/
    public Observable<CreateUnreadBean<Unread>> rectificationRecordQualityBean(String serviceName){
        // Mirrors rectificationRecordBean, with the same CreateUnreadBean<Unread> result but a
        // separate service method.
        return getService(RequestOnlineService.class).rectificationRecordQuality(serviceName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /*安全质量文明-安全质量安全已检查---安全隐患全部信息*/
    public Observable<CreateSecurityCheckBean> createQualityInfo(String serviceName, String pageNo,String pageSize,String recordStatus){
        // Takes the same four string arguments and returns the same CreateSecurityCheckBean as the
        // four-argument createSecInfo, but routes them to createQualityInfoBean.
        return getService(RequestOnlineService.class).createQualityInfoBean(serviceName,pageNo,pageSize,recordStatus)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    };
    /*安全质量文明-安全质量未检查--服务名称*/
    public Observable<CreateSecurityCheckItemBean> createQualityCheckItemBean(String serviceName,String taskId){
        // Forwards serviceName and taskId in the same order as createSecurityCheckItemBean, but to
        // createQualityCheckItemBean.
        return getService(RequestOnlineService.class).createQualityCheckItemBean(serviceName,taskId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /*安全质量文明-安全质量下的安全隐患--立即整改*/
    public Observable<CreateSecCheckBean> createQualityRects(RequestBody body){
        // Prebuilt body sent through createQualityRects, the counterpart of createSecRects.
        return getService(RequestOnlineService.class).createQualityRects(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    };
    /*安全质量文明-安全质量下的安全隐患--立即复查*/
    public Observable<CreateSecCheckBean> createQualityReview(RequestBody body){
        // Delegates to the service method createQualitycReview, whose name differs from this
        // wrapper's by one letter, so a search for one will not find the other.
        return getService(RequestOnlineService.class).createQualitycReview(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    };
    /*安全质量文明-安全质量文明检验批*/
    public Observable<CheckBean> getQualityCheckBean(String serviceName){
        // Returns the same CheckBean type as getCheckBean, so the two can share parsing and
        // display code.
        return getService(RequestOnlineService.class).getQualityCheckBean(serviceName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /*安全质量文明-安全质量文明检验批-添加检验批项目*/
    public Observable<CreateCheckItemBean> createCheckQualityItemBean(String serviceName, String name){
        // Counterpart of createCheckItemBean: serviceName then name, answered with
        // CreateCheckItemBean.
        return getService(RequestOnlineService.class).createCheckQualityItemBean(serviceName,name)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /*安全质量文明-安全质量文明检验批-删除检验批项目*/
    public Observable<DeleteCheckItemBean> deleteQualityCheckItemBean(String serviceName,String id){
        // Counterpart of deleteCheckItemBean; both reply with DeleteCheckItemBean.
        return getService(RequestOnlineService.class).deleteQualityCheckItemBean(serviceName,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CreateSecCheckBean> createQualityCheck(RequestBody body){
        // Posts a prebuilt body through createQualityCheckBean, the counterpart of createSecCheck.
        return getService(RequestOnlineService.class).createQualityCheckBean(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CreateUnreadBean<List<Userlist>>> createUserlist(String token,String id){
        // Takes a token and id and returns a list of Userlist entries inside CreateUnreadBean;
        // Gson builds the list from the generic type declared on the service.
        return getService(RequestOnlineService.class).createUserlistBean(token,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /*安全质量文明-安全质量安全已检查---安全隐患---安全隐患搜索*/
    public Observable<CreateUnreadBean<List<SecInfo>>> createQualityInfoSearch(String serviceName, String beginDate, String endDate, String[] colUnitlds, String riskFrom, String recordStatus, String rectIndent){
        // Uses the same seven-parameter order as createSecInfoSearch, so a call written for one
        // can be switched to the other by changing only the method name.
        return getService(RequestOnlineService.class).createQualityInfoSearchBean(serviceName,beginDate,endDate,colUnitlds,riskFrom,recordStatus,rectIndent)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CreateUnreadBean<SecInfo>> createQualityInfo(String serviceName,String id){
        // Two-argument overload of createQualityInfo, which Java chooses over the four-argument
        // one by argument count; it returns a single SecInfo.
        return getService(RequestOnlineService.class).createQualityInfo(serviceName,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }









}
