/*
 * Declares the Retrofit endpoints for the client API. Relative paths resolve against the base URL
 * of the Retrofit instance that creates the interface, while absolute paths and @Url arguments
 * override it. Most calls return Observables that emit either the raw response text or a bean,
 * sometimes wrapped in HttpResponse. refreshToken alone returns a Call so AuthTokenInterceptor can
 * run it synchronously. @QueryMap parameters go into the URL query, and @FieldMap parameters go
 * into a form-encoded body on methods marked @FormUrlEncoded.
 */
package com.mivenix.kct.net;

import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.ui.answer.bean.AnswerDetialDataBean;
import com.mivenix.kct.ui.answer.bean.AnswerListDataBean;
import com.mivenix.kct.ui.answer.bean.ProfessorDataBean;
import com.mivenix.kct.ui.study.bean.AskSuccessResponse;
import com.mivenix.kct.ui.study.bean.CodeSuccessResponse;
import com.mivenix.kct.ui.study.bean.MineStudyBean;
import com.mivenix.kct.ui.study.bean.StudyScoreDataBean;
import com.mivenix.kct.ui.study.bean.TiDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.CategoryDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaListDataBean;
import com.mvp.library.net.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseApi {
    /**
     * Base address for these paths, resolved through ServerAddress.of; it ends with a slash so
     * relative paths are appended to it rather than replacing its last segment.
     */
    String HOST = ServerAddress.of("https://api.newsportal.example/amc/client/");

    String AVOID_HTTP403_FORBIDDEN="User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";
    @GET("getApiKey")
    Observable<String> getApiKey();
    @GET("searchContentToken")
    Observable<String> searchContentToken(@QueryMap Map<String, Object> params);

    /**
     * Overloaded with the method below: this one adds memberId as an int query parameter, and the
     * other omits it.
     */
    @GET("listMemberSubscribe")
    Observable<String> getMemberSubscribeList(@Query("memberId")int memberId,@Query("versionName")String versionName, @Query("deviceId")String deviceId);

    @GET("listMemberSubscribe")
    Observable<String> getMemberSubscribeList(@Query("versionName")String versionName,@Query("deviceId")String deviceId);

    /**
     * An absolute URL here bypasses the base address entirely.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/AppApi/addUserMapRecord/")
    Observable<String> uploadLocationInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("addQuestionAnswer")
    Observable<AskSuccessResponse> addQuestionAnswer(@FieldMap Map<String, Object> params);

    @GET("bindInviterInvitationCode")
    Observable<CodeSuccessResponse> bindInviterInvitationCod(@QueryMap Map<String, Object> params);

    @GET("listStudyContent")
    Observable<HttpResponse<List<MineStudyBean>>> getMineStudylist(@QueryMap Map<String, Object> params);

    @GET("listStudyScore")
    Observable<StudyScoreDataBean> getMineStudyScorelist(@QueryMap Map<String, Object> params);

    @GET("getQuestionnaireSubjects")
    Observable<HttpResponse<TiDataBean>> getQuestionnaireSubjects(@QueryMap Map<String, Object> params);

    @GET("getDiscloseMaterialInfo")
    Observable<HttpResponse<AnswerDetialDataBean>> getAnswerDetial(@QueryMap Map<String, Object> params);

    @GET("listDiscloseChannelByCategoryCode")
    Observable<HttpResponse<AnswerListDataBean>> getAnswerList(@QueryMap Map<String, Object> params);

    @GET("listDiscloseMaterialByPublish")
    Observable<HttpResponse<ProfessorDataBean>> getProfessorAnswerList(@QueryMap Map<String, Object> params);

    @GET("getSelfContentList")
    Observable<HttpResponse<ContentDataBean>> getSelfContentList(@Query("frechannelId") String frechannelId, @Query("contentCategoryId") String contentCategoryId, @Query("pageNo") int page,@Query("pageSize") int pageSize);

    @GET("getSelfMediaFreChannel")
    Observable<HttpResponse<MediaDetialsDataBean>> getSelfMediaDetials(@Query("id") String id, @QueryMap Map<String, Object> params);

    @GET("getMySubscribeSelfMedia")
    Observable<HttpResponse<MediaListDataBean>> getMySubscribeSelfMedia(@QueryMap Map<String, Object> params);

    @GET("getSelfMediaCategory")
    Observable<HttpResponse<CategoryDataBean>> getSelfMediaCategory(@Query("nodeCode") String code, @Query("flag") String flag);

    @GET("listSelfMediaFreChannel")
    Observable<HttpResponse<MediaListDataBean>> listSelfMediaFreChannel(@Query("categoryId") String categoryId, @QueryMap Map<String, Object> params);

    @GET("searchSelfMedia")
    Observable<HttpResponse<MediaListDataBean>> searchSelfMedia(@Query("keyWord") String keyWord, @QueryMap Map<String, Object> params);

    @GET("findMySelfMedioAndSelfMedioContent")
    Observable<HttpResponse<String>> findMySelfMedioAndSelfMedioContent(@QueryMap Map<String, Object> params);

    @GET("listAllSelfMediaRecommend")
    Observable<HttpResponse<MediaListDataBean>> getRecommendSubscribeSelfMedia(@QueryMap Map<String, Object> params);

    @GET("findSelfContentListByMmberId")
    Observable<HttpResponse<ContentDataBean>> findSelfContentListByMmberId(@QueryMap Map<String, Object> params);

    @POST("findSelfMediaContentRecommend")
    Observable<HttpResponse<ContentDataBean>> findSelfMediaContentRecommend(@QueryMap Map<String, Object> params);

    @GET("getImageTextContentById")
    Observable<String> getImageTextContentById(@QueryMap Map<String, Object> params);

    @GET("getImageTextContentOthersById")
    Observable<String> getImageTextContentOthersById(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("listContentForSensors")
    Observable<String> listContentForSensors(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Generic GET counterpart, with the parameters appended as a query string to the given URL.
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("listContentByColumn")
    Observable<String> listContentByColumn(@FieldMap Map<String, Object> params);

    /**
     * Returns a Call rather than an Observable so the caller can run it with execute() on its own
     * thread and read the body as a String.
     */
    @POST
    Call<String> refreshToken(@Url String url, @Body RequestBody body);

}
