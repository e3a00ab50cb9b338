/*
 * Declares the server endpoints that ApiClient.api turns into a Retrofit proxy. Each fixed route
 * targets index.php and picks its handler with the m, c and a query parameters already in its
 * path; the @Url methods let the caller pass the whole path and a field map at run time. The
 * platform, timestamp and token parameters are never declared here: CommonParamsInterceptor adds
 * them to GET queries and to form or empty POST bodies. Through the RxJava2 adapter, a request is
 * sent only when its Observable is subscribed.
 */
package app.network

import com.jaltalor.jinantimes.model.AdResponse
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CateListResponseModel
import com.jaltalor.jinantimes.model.CommentListResponseModel
import com.jaltalor.jinantimes.model.DaKaGroupListResponse
import com.jaltalor.jinantimes.model.DaKaGroupResponse
import com.jaltalor.jinantimes.model.DaKaRankListResponse
import com.jaltalor.jinantimes.model.DetailStatusResponseModel
import com.jaltalor.jinantimes.model.HornMoveInTypeResponseModel
import com.jaltalor.jinantimes.model.HotKeyWordsResponseModel
import com.jaltalor.jinantimes.model.ImageResponse
import com.jaltalor.jinantimes.model.InteractionResponseModel
import com.jaltalor.jinantimes.model.LocalCatInfoResponseModel
import com.jaltalor.jinantimes.model.MenuResponse
import com.jaltalor.jinantimes.model.MenuTagResponse
import com.jaltalor.jinantimes.model.MineFollowResponse
import com.jaltalor.jinantimes.model.MoreMenuResp
import com.jaltalor.jinantimes.model.NewsListResponse
import com.jaltalor.jinantimes.model.NoticeResponse
import com.jaltalor.jinantimes.model.RedPointResponse
import com.jaltalor.jinantimes.model.ReporterListResponse
import com.jaltalor.jinantimes.model.SpecialCatResponse
import com.jaltalor.jinantimes.model.ThemResponse
import com.jaltalor.jinantimes.model.TopicContentResponseModel
import com.jaltalor.jinantimes.model.TopicResponse
import com.jaltalor.jinantimes.model.UploadHeadResponse
import com.jaltalor.jinantimes.model.UploadResponse
import com.jaltalor.jinantimes.model.UserResponse
import com.jaltalor.jinantimes.model.WeatherResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Paths are relative to the Retrofit base URL. Every call returns an Observable of its response model.
 */
interface Api {
    /**
     * With no fields declared, Retrofit sends an empty body, which the interceptor replaces with a
     * form of just platform, timestamp and, when one is stored, token.
     */
    @POST("index.php?m=api&c=user&a=lock")
    fun lockUser(): Observable<BaseResponse>

    /**
     * Same empty-body POST as lockUser, so the stored token is the only per-user input the request
     * carries.
     */
    @POST("index.php?m=api&c=user&a=getRedPointSum")
    fun getRedPointSum(): Observable<RedPointResponse>

    /**
     * A GET, so the interceptor appends the common parameters to the query string after m, c and a
     * instead of writing a body.
     */
    @GET("index.php?m=api&c=system&a=me_pub")
    fun getMenu(): Observable<MenuResponse>

    //第三方登录接口
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=login")
    fun loginThird(
        @Field("key") key: String,
        @Field("userfrom") userfrom: String,
        @Field("nickname") nickname: String,
        @Field("headimg") headimg: String
    ): Observable<UserResponse>

    //获取用户信息
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=userinfo")
    fun getUserInfo(@Field("token") token: String?): Observable<UserResponse>

    /**
     * The Kotlin name channelId is sent under the catid key; voting, visits, shares and cell
     * changes all pass the news id as newsid.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=dingcai")
    fun voteOnNews(@Field("newsid") newsId: String, @Field("catid") channelId: String): Observable<BaseResponse>

    /**
     * Same dingcai action as voteOnNews, but under the special controller and without catid.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=special&a=dingcai")
    fun voteOnSpecial(@Field("newsid") newsId: String): Observable<BaseResponse>

    //每日登录任务-全局进入应用首次任务
    @POST("index.php?m=api&c=user&a=openAppTodayFirst")
    fun openAppTodayFirst(): Observable<BaseResponse>

    //添加分享任务和积分
    @POST("index.php?m=api&c=user&a=addScoreZf")
    fun addScore(): Observable<BaseResponse>

    //添加分享记录
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=add_share_log")
    fun addShareLog(@Field("newsid") newsId: String, @Field("catid") channelId: String): Observable<BaseResponse>

    /**
     * Takes the same newsid and catid pair as addShareLog, so a caller holding both ids reports a
     * visit and a share the same way.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=addvisite")
    fun addVisit(@Field("newsid") newsId: String, @Field("catid") channelId: String): Observable<BaseResponse>

    /**
     * Both values reach the server as entered: the interceptor decodes each encoded field and
     * re-adds it, and FormBody encodes it again.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=editmobile")
    fun editMobile(@Field("mobile") mobile: String, @Field("code") code: String): Observable<BaseResponse>

    //用户提交反馈
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=feedback_pub")
    fun submitFeedback(
        @Field("type") type: String,
        @Field("content") content: String,
        @Field("thumb") thumb: String,
        @Field("versionCode") versionCode: String,
        @Field("clientCode") clientCode: String
    ): Observable<BaseResponse>

    /**
     * Paired with cancelCell, which takes the same two fields, so undoing an add means sending the
     * same ids to the other action.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=addtocell")
    fun addToCell(@Field("newsid") newsId: String, @Field("catid") channelId: String): Observable<BaseResponse>

    /**
     * Counterpart of addToCell with identical fields; the two differ only in the a parameter of
     * the path.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=cancelcell")
    fun cancelCell(@Field("newsid") newsId: String, @Field("catid") channelId: String): Observable<BaseResponse>

    //获取新闻详情页
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=show_pub&isAndriod=1")
    fun getDetailStatus(@Field("id") newsId: String, @Field("catid") catId: String): Observable<DetailStatusResponseModel>

    /**
     * Like getDetailStatus, this sends the news id under the key id rather than newsid, so the two
     * field sets are not interchangeable.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=creat_haibao_pub")
    fun createPoster(@Field("id") newsId: String, @Field("catid") catId: String): Observable<ImageResponse>

    //获取评论列表
    @FormUrlEncoded
    @POST("index.php?m=api&c=coment&a=getcomment_pub")
    fun getCommentList(
        @Field("catid") channelId: String?, @Field("newsid") newsId: String?,
        @Field("page") page: Int, @Field("num") pageSize: Int
    ): Observable<CommentListResponseModel>

    @FormUrlEncoded
    @POST("index.php?m=api&c=feed&a=view_pub")
    fun getFeedView(
        @Field("catid") catId: String?, @Field("feedid") feedId: String?
    ): Observable<InteractionResponseModel>

    //更多菜单接口
    @GET("index.php?m=api&c=system&a=melist_pub")
    fun getMoreMenu(@Query("serviceid") serviceid: Int): Observable<MoreMenuResp>

    @FormUrlEncoded
    @POST
    fun getMineFollowUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<MineFollowResponse>

    /**
     * Differs from getNewsListUrl only in requiring a HashMap; both post the map as form fields to
     * the given URL and parse a NewsListResponse.
     */
    @FormUrlEncoded
    @POST
    fun getNewsListHashUrl(@Url url: String, @FieldMap params: HashMap<String, String>): Observable<NewsListResponse>

    /**
     * General form of the news-list call: any Map works, and each entry becomes one form field
     * before the interceptor adds the common ones.
     */
    @FormUrlEncoded
    @POST
    fun getNewsListUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<NewsListResponse>

    //获取评论列表
    @FormUrlEncoded
    @POST
    fun getCommentListUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<CommentListResponseModel>

    @FormUrlEncoded
    @POST
    fun getNoticeUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<NoticeResponse>

    //话题列表
    @FormUrlEncoded
    @POST
    fun getTopicListUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<TopicResponse>

    //获取评论列表
    @FormUrlEncoded
    @POST
    fun getCommentsUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<CommentListResponseModel>

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coment&a=getcomment_pub")
    fun getCommentsByType(
        @Field("newsid") newsId: String, @Field("page") page: Int,
        @Field("num") num: Int, @Field("type") type: String?
    ): Observable<CommentListResponseModel>

    /**
     * version is sent as a form field, and the interceptor places the common fields ahead of it.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=content&a=cateList_pub")
    fun getCateList(@Field("version") version: String): Observable<CateListResponseModel>

    //获取记者列表
    @FormUrlEncoded
    @POST
    fun getReporterListUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<ReporterListResponse>

    //获取热搜关键字
    @POST("index.php?m=api&c=content&a=searchAggr_pub")
    fun getHotKeyWords(): Observable<HotKeyWordsResponseModel>

    @FormUrlEncoded
    @POST
    fun getDaKaRankUrl(@Url url: String, @FieldMap params: Map<String, String>): Observable<DaKaRankListResponse>

    //编辑用户
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=edituser")
    fun editUser(
        @Field("sex") sex: String?,
        @Field("area") area: String?,
        @Field("birthday") birthday: String?,
        @Field("nickname") nickname: String?,
        @Field("reporterinfo") reporterinfo: String?
    ): Observable<BaseResponse>

    //获取本地频道信息
    @FormUrlEncoded
    @POST("index.php?m=api&c=system&a=citylbs_pub")
    fun getLocalCatInfo(@Field("cityname") cityName: String): Observable<LocalCatInfoResponseModel>

    /**
     * Sign-in is a GET, so the stored token travels in the query string rather than in a form
     * body.
     */
    @GET("index.php?m=api&c=user&a=sign")
    fun signIn(): Observable<BaseResponse>

    //获取专题下子栏目
    @GET("index.php?m=api&c=content&a=subcategroy_pub")
    fun getSpecialSubCategory(@Query("catid") id: String): Observable<SpecialCatResponse>

    //  专题详情
    @FormUrlEncoded
    @POST("index.php?m=api&c=special&a=special_info_pub")
    fun getSpecialInfo(@Field("id") id: String?): Observable<TopicContentResponseModel>

    //获取天气
    @GET("index.php?m=api&c=system&a=weather_pub")
    fun getWeather(@Query("district_id") district_id: String): Observable<WeatherResponse>

    //获取主题颜色
    @GET("index.php?m=api&c=system&a=app_theme_pub")
    fun getAppTheme(): Observable<ThemResponse>

    //获取开屏广告
    @GET("index.php?m=api&c=system&a=get_cover_pub")
    fun getCoverAd(): Observable<AdResponse>

    //发送验证
    @FormUrlEncoded
    @POST("index.php?m=api&c=sms&a=send_sms1")
    fun sendSms(@Field("mobile") type: String): Observable<UserResponse>

    //验证码登录注册
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=login")
    fun loginByCode(
        @Field("key") key: String?, @Field("tel") tel: String?,
        @Field("userfrom") userfrom: String?, @Field("code") code: String?, @Field("gt") gt: String?
    ): Observable<UserResponse>

    //一键登录
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=login")
    fun loginByPhone(
        @Field("tel") tel: String,
        @Field("code") code: String,
        @Field("key") key: String,
        @Field("userfrom") userfrom: String,
        @Field("nickname") nickname: String,
        @Field("headimg") headimg: String
    ): Observable<UserResponse>

    //热线分类列表
    @POST("index.php?m=api&c=media&a=mediatypes_pub")
    fun getMediaTypes(): Observable<HornMoveInTypeResponseModel>

    //榜单列表
    @POST("index.php?m=api&c=media&a=mediagroupLists_pub")
    fun getMediaGroupList(): Observable<DaKaGroupResponse>

    //榜单详情
    @FormUrlEncoded
    @POST("index.php?m=api&c=media&a=allmediasList_pub")
    fun getAllMedias(@Field("groupid") groupId: String?): Observable<DaKaGroupListResponse>

    /**
     * A GET with no declared parameters, so the query holds only the path's m, c and a plus the
     * common parameters.
     */
    @GET("index.php?m=api&c=user&a=isshowshop_pub")
    fun isShowShop(): Observable<MenuTagResponse>

    //投票
    @FormUrlEncoded
    @POST("index.php?m=api&c=vote&a=vote_post")
    fun postVote(@Field("radio") type: String): Observable<BaseResponse>

    //设置用户头像
    @Multipart
    @POST("index.php?m=api&c=user&a=uploadhead")
    fun uploadHead(@Part("token") token: RequestBody?, @Part uploadFile: MultipartBody.Part): Observable<UploadHeadResponse>

    @Headers("Accept:application/json")
    @Multipart
    @POST("index.php?m=api&c=interactive&a=upload")
    fun uploadFile(
        @Part("token") tokenBody: RequestBody?,
        @Part("catid") catIdBody: RequestBody?,
        @Part uploadFile: MultipartBody.Part
    ): Observable<UploadResponse>
}
