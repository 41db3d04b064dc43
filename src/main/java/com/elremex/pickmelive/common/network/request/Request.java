/*
 * Declares, for Retrofit, the HTTP calls the app makes to its rental backend. These cover
 * listings, login and profile, messages, file upload, landlord and manager building and room
 * workflows, billing, rent collection and payment orders. Retrofit builds an implementation of the
 * interface at runtime. Each method turns the caller's RequestBody, multipart part or query map,
 * plus a header map, into one request whose path is resolved against BASE_URL. Most methods return
 * an RxJava Observable of a Response wrapper decoded into a bean, while three return a raw Call of
 * ResponseBody. Nothing is stored here, so headers must be passed on every call, and many
 * endpoints come in pairs that differ only by a hoster/bill or managers path segment for the
 * caller's role.
 */
package com.elremex.pickmelive.common.network.request;

import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.IdCardInfo;
import com.elremex.pickmelive.HouseModule.AddManager.mvp.model.entity.ManagerInfoEntity;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity.StatusListBean;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractNoBean;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractUrlBean;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseList.mvp.model.entity.CityDSInfo;
import com.elremex.pickmelive.HouseModule.RentPayDetail.mvp.model.entity.MonthRentInfo;
import com.elremex.pickmelive.HouseModule.RentPayList.mvp.model.entity.RentPayListBean;
import com.elremex.pickmelive.HouseModule.RoomList.mvp.model.entity.MoreRoomListBean;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity.RoomPersonsBean;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.BuildInfo;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.mvp.model.entity.SubwayLineBean;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.entity.BuildListBean;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity.RoomBuildInfo;
import com.elremex.pickmelive.HouseModule.UploadRoomList.mvp.model.entity.UploadRoomListBean;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity.CouponListBean;
import com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity.OrderListBean;
import com.elremex.pickmelive.LoginModule.bean.CodeEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.ManagerModule.IncomeDetail.mvp.model.entity.IncomeDetailBean;
import com.elremex.pickmelive.ManagerModule.IncomeMonthDetail.mvp.model.entity.IncomeMonthDetailBean;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity.MakeBillMeterBean;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.mvp.model.entity.MakeBillDetailBean;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentRoomNumBean;
import com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity.RentStatueEntity;
import com.elremex.pickmelive.ManagerModule.RentStatueList.mvp.model.entity.RentStatueListBean;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.BuildCollectionEntity;
import com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity.RoomCollectionEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.SetModule.AboutUs.mvp.model.entity.UpdateBean;
import com.elremex.pickmelive.SetModule.ContactService.mvp.model.entity.ContactBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.BannerBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.HomeListBean;
import com.elremex.pickmelive.TabModule.home.mvp.model.entity.StatisticEntity;
import com.elremex.pickmelive.TabModule.manager.mvp.model.entity.SumBean;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.CheckBean;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.bean.SuccessBean;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.pay.AliPayInfo;
import com.elremex.pickmelive.common.network.response.Response;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface Request {

    /**
     * Interface fields are implicitly public static final, so this is a shared compile-time
     * constant that Retrofit setup code can read. It is a bare host, which parses with an empty
     * final path segment, so Retrofit accepts it without a trailing slash. Every endpoint path
     * below starts with "/", and Retrofit resolves such paths against the host root. If a path
     * prefix were added here, it would be dropped from every request and would also need a
     * trailing slash to be accepted. Changing the host moves every call in the interface at once.
     */
    String BASE_URL = "https://www.rental-service.example";

    //TabModule
    //列表模式查看房源列表
    @POST("/jzero/zf/index/indexRoomsForType")
    Observable<Response<HomeListBean>> indexRoomsForType(@Body RequestBody body,
                                                         @HeaderMap Map<String, String> headers);

    //合租/整租模式查看房源列表
    @POST("/jzero/zf/index/indexRoomsForRant")
    Observable<Response<HomeListBean>> indexRoomsForRant(@Body RequestBody body,
                                                         @HeaderMap Map<String, String> headers);

    //首页列表数据
    @POST("/jzero/zf/index/indexRooms")
    Observable<Response<HomeListBean>> indexRooms(@Body RequestBody body,
                                                  @HeaderMap Map<String, String> headers);

    //查看banner
    @GET("/jzero/zf/index/indexBanner")
    Observable<Response<BaseList<BannerBean>>> indexBanner(@HeaderMap Map<String, String> headers);

    //首页统计数据
    @GET("/jzero/zf/index/indexStatistic")
    Observable<Response<StatisticEntity>> indexStatistic(@HeaderMap Map<String, String> headers);

    @POST("/jzero/zf/index/indexBuildingRooms")
    Observable<Response<BaseList<MoreRoomListBean>>> indexBuildingRooms(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //首页楼盘列表
    @POST("/jzero/lp/index/indexEstates")
    Observable<Response<BaseList<ShopBean>>> indexEstates(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房东获取出租中房间列表
    @POST("/jzero/zf/hoster/getBuildingRenting")
    Observable<Response<BaseList<RoomListBean>>> getBuildingRenting(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员获取出租中房间列表
    @POST("/jzero/zf/managers/getBuildingRenting")
    Observable<Response<BaseList<RoomListBean>>> getBuildingRentingManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //物业首页列表
    @POST("/jzero/lp/index/buildList")
    Observable<Response<BaseList<PropertyListBean>>> buildList(@Body RequestBody body,
                                                               @HeaderMap Map<String, String> headers);

    //        物业/房间搜索
    @POST("/jzero/index/search/queryInfo")
    Observable<Response<QueryInfo>> queryInfo(@HeaderMap Map<String, String> header);

    //物业/房间收藏
    @POST("/jzero/lp/collections/collectionBuild")
    Observable<Response<EmptyEntity>> collectionBuild(@Body RequestBody body,
                                                      @HeaderMap Map<String, String> header);

    /**
     * This hits the same collections action name as collectionBuild, but under the zf path segment
     * instead of lp. Both decode the result into EmptyEntity. Callers choose between the two by
     * what is being collected. Nothing in this interface checks that the id placed in the body
     * belongs to the segment being called, so a mismatched pairing is sent to the server as is.
     */
    @POST("/jzero/zf/collections/collectionBuild")
    Observable<Response<EmptyEntity>> collectionBuildRoom(@Body RequestBody body, @HeaderMap Map<String, String> header);

    //    物业我的收藏
    @POST("/jzero/lp/collections/myCollections")
    Observable<Response<BuildCollectionEntity>> myCollections(@Body RequestBody body,
                                                              @HeaderMap Map<String, String> header);


    /**
     * This is the zf counterpart of myCollections. It takes the same body and header arguments but
     * decodes into RoomCollectionEntity instead of BuildCollectionEntity. Code that shows both
     * kinds of saved items therefore needs separate result handling for each, even though the
     * action name and the call shape are identical.
     */
    @POST("/jzero/zf/collections/myCollections")
    Observable<Response<RoomCollectionEntity>> myCollectionsRoom(@Body RequestBody body, @HeaderMap Map<String, String> header);

    //    删除物业收藏
    @POST("/jzero/lp/collections/delMyCollection")
    Observable<Response<EmptyEntity>> delMyCollection(@Body RequestBody body,
                                                      @HeaderMap Map<String, String> header);

    /**
     * This is the zf counterpart of delMyCollection, with the same arguments and the same
     * EmptyEntity result. Together with collectionBuildRoom and myCollectionsRoom, it forms a set
     * of three zf collection calls that parallels the three lp calls. The two sets differ only by
     * path segment and, for the listing call, by result type. Renaming one endpoint of a set does
     * not change its partner on the other segment.
     */
    @POST("/jzero/zf/collections/delMyCollection")
    Observable<Response<EmptyEntity>> delMyCollectionRoom(@Body RequestBody body, @HeaderMap Map<String, String> header);

    //SquareModule
    //获取广场房源列表
    @POST("/jzero/lp/index/getEstatesList")
    Observable<Response<BaseList<ShopBean>>> getEstatesList(@Body RequestBody body,
                                                            @HeaderMap Map<String, String> headers);

    //MsgModule
    //获取系统消息
    @GET("/jzero/zxw/user/sysInform")
    Observable<Response<MsgListEntity>> sysInform(@QueryMap HashMap<String, Object> params,
                                                  @HeaderMap Map<String, String> headers);

    //获取系统消息类型
    @GET("/jzero/zxw/user/sysInformType")
    Observable<Response<MsgEntity>> sysInformType(@QueryMap HashMap<String, Object> params,
                                                  @HeaderMap Map<String, String> headers);

    //获取系统消息按类型分类
    @GET("/jzero/zxw/user/sysInformForType")
    Observable<Response<MsgListEntity>> sysInformForType(@QueryMap HashMap<String, Object> params,
                                                         @HeaderMap Map<String, String> headers);

    //通过验证码进行登陆
    @POST("/jzero/zxw/user/loginByCode")
    Observable<Response<UserInfoEntity>> loginByCode(@Body RequestBody body,
                                                     @HeaderMap Map<String, String> headers);

    //通过密码进行登陆
    @POST("/jzero/zxw/user/loginByPwd")
    Observable<Response<UserInfoEntity>> loginByPwd(@Body RequestBody body,
                                                    @HeaderMap Map<String, String> headers);

    //获取验证码
    @POST("/jzero/zxw/user/getVerifyCode")
    Observable<Response<CodeEntity>> getVerifyCode(@Body RequestBody body,
                                                   @HeaderMap Map<String, String> headers);

    //获取用户信息
    @POST("/jzero/zxw/user/getUserInfo")
    Observable<Response<UserInfoEntity>> getUserInfo(@Body RequestBody body,
                                                     @HeaderMap Map<String, String> headers);

    //更改角色
    @POST("/jzero/zxw/user/changeRole")
    Observable<Response<EmptyEntity>> changeRole(@Body RequestBody body,
                                                 @HeaderMap Map<String, String> headers);

    //注册
    @POST("/jzero/zxw/user/registe")
    Observable<Response<UserInfoEntity>> registered(@Body RequestBody body,
                                                    @HeaderMap Map<String, String> headers);

    //消息确认阅读
    @POST("/jzero/zxw/user/readInform")
    Observable<Response<EmptyEntity>> readInform(@Body RequestBody body,
                                                 @HeaderMap Map<String, String> headers);

    //上传文件
    @Multipart
    @POST("/jzero/zxw/fdfs/upload/file")
    Observable<Response<UrlEntity>> uploadFile(@Part MultipartBody.Part file, @HeaderMap Map<String, String> header);

    //删除文件
    @POST("/jzero/zxw/fdfs/delete/file")
    Observable<Response<UrlEntity>> deleteFile(@Body RequestBody body, @HeaderMap Map<String, String> header);

    //房东身份信息录入
    @POST("/jzero/zxw/user/hostIdentityInfoInput")
    Observable<Response<SuccessBean>> hostIdentityInfoInput(@Body RequestBody body, @HeaderMap Map<String, String> header);

    //普通用户身份信息录入
    @POST("/jzero/zxw/user/generalIdentityInfoInput")
    Observable<Response<SuccessBean>> generalIdentityInfoInput(@Body RequestBody body, @HeaderMap Map<String, String> header);

    //HouseModule
    //获取城市地铁线路
    @POST("/jzero/zf/subway/getLocalSubway")
    Observable<Response<SubwayLineBean>> getLocalSubway(@Body RequestBody body,
                                                        @HeaderMap Map<String, String> headers);

    //分页获取所有城市列表
    @POST("/jzero/zf/subway/getLocalCityDS")
    Observable<Response<CityDSInfo>> getLocalCityDS(@Body RequestBody body,
                                                    @HeaderMap Map<String, String> headers);

    //查询行政区（分页）
    @POST("/jzero/zf/subway/getChinaCity")
    Observable<Response<CityListInfo>> getChinaCity(@HeaderMap Map<String, String> headers);

    //优惠券列表
    @POST("/jzero/admin/manage/coupon/getCouponListById")
    Observable<Response<BaseList<CouponListBean>>> getCouponListById(@Body RequestBody body,
                                                                     @HeaderMap Map<String, String> headers);

    //优惠券订单列表
    @POST("/jzero/admin/manage/coupon/getCouponPayListById")
    Observable<Response<OrderListBean>> getCouponPayListById(@Body RequestBody body,
                                                             @HeaderMap Map<String, String> headers);

    //用户优惠券列表
    @POST("/jzero/admin/manage/coupon/getCouponUserListById")
    Observable<Response<BaseList<CouponListBean>>> getCouponUserListById(@Body RequestBody body,
                                                                         @HeaderMap Map<String, String> headers);

    //注册成为房东
    @POST("/jzero/zf/managers/addhostManager")
    Observable<Response<EmptyEntity>> addhostManager(@Body RequestBody body,
                                                     @HeaderMap Map<String, String> headers);

    //房东认证状态查询
    @POST("/jzero/zf/managers/gethostManager")
    Observable<Response<ManagerInfoEntity>> gethostManager(@Body RequestBody body,
                                                           @HeaderMap Map<String, String> headers);

    //房东信息修改
    @POST("/jzero/zf/managers/updatehostManager")
    Observable<Response<EmptyEntity>> updatehostManager(@Body RequestBody body,
                                                        @HeaderMap Map<String, String> headers);

    //返回重新提交认证
    @POST("/jzero/zf/managers/managerRePost")
    Observable<Response<EmptyEntity>> managerRePost(@Body RequestBody body,
                                                    @HeaderMap Map<String, String> headers);

    //查询房东对于楼栋的操作权限
    @POST("/jzero/zf/managers/getBuildingManager")
    Observable<Response<StatusListBean>> getBuildingManager(@Body RequestBody body,
                                                            @HeaderMap Map<String, String> headers);

    //管理人员获取楼栋列表
    @POST("/jzero/zf/managers/getBuildingList")
    Observable<Response<EmptyEntity>> getBuildingList(@Body RequestBody body,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * This posts a caller-built body to the managers path and decodes the data into EmptyEntity,
     * the same result type as getBuildingList above it. Any payload the server returns can
     * therefore be read only through the fields EmptyEntity declares. A caller that needs a
     * structured result from this endpoint would have to change the generic type here, and the
     * Observable type would change for every subscriber with it.
     */
    @POST("/jzero/zf/managers/getManagerHosters")
    Observable<Response<EmptyEntity>> getManagerHosters(@Body RequestBody body,
                                                        @HeaderMap Map<String, String> headers);

    //        更新后台人员身份
    @POST("/jzero/zf/managers/updateManagerState")
    Observable<Response<EmptyEntity>> updateManagerState(@Body RequestBody body,
                                                         @HeaderMap Map<String, String> headers);

    //OrderListModule
    //查询待创建楼栋数
    @POST("/jzero/zxw/user/hasPassBuilding")
    Observable<Response<CheckBean>> hasPassBuilding(@Body RequestBody body,
                                                    @HeaderMap Map<String, String> headers);

    //查询楼栋房间审核状态
    @POST("/jzero/zxw/user/hasPassBuildingRoom")
    Observable<Response<CheckBean>> hasPassBuildingRoom(@Body RequestBody body,
                                                        @HeaderMap Map<String, String> headers);

    //获取对应的订单分类列表
    @POST("/jzero/zf/hoster/getHostBuildingByStatus")
    Observable<Response<BuildTagBeanList>> getHostBuildingByStatus(@Body RequestBody body,
                                                                   @HeaderMap Map<String, String> headers);

    //管理人员获取对应的订单分类列表
    @POST("/jzero/zf/managers/getHostBuildingByStatus")
    Observable<Response<BuildTagBeanList>> getHostBuildingByStatusManagers(@Body RequestBody body,
                                                                           @HeaderMap Map<String, String> headers);

    //获取对应楼栋订单分类列表数据
    @POST("/jzero/zf/hoster/getHostBuildingStatus")
    Observable<Response<BaseList<BuildListBean>>> getHostBuildingStatus(@Body RequestBody body,
                                                                        @HeaderMap Map<String, String> headers);

    //管理人员获取对应楼栋订单分类列表数据
    @POST("/jzero/zf/managers/getHostBuildingStatus")
    Observable<Response<BaseList<BuildListBean>>> getHostBuildingStatusManagers(@Body RequestBody body,
                                                                                @HeaderMap Map<String, String> headers);

    //个人订单中心修改订单/修改单元/新增楼栋/房间时通过楼栋id获取楼栋的信息
    @POST("/jzero/zf/hoster/getBuildingInfo")
    Observable<Response<BuildInfo>> getBuildingInfo(@Body RequestBody body,
                                                    @HeaderMap Map<String, String> headers);

    //管理人员通过楼栋id获取楼栋的信息
    @POST("/jzero/zf/managers/getBuildingInfo")
    Observable<Response<BuildInfo>> getBuildingInfoManagers(@Body RequestBody body,
                                                            @HeaderMap Map<String, String> headers);

    //完善与修改楼栋信息
    @POST("/jzero/zf/hoster/uploadBuildInfo")
    Observable<Response<EmptyEntity>> uploadBuildInfo(@Body RequestBody body,
                                                      @HeaderMap Map<String, String> headers);

    //管理人员完善与修改楼栋信息
    @POST("/jzero/zf/managers/uploadBuildInfo")
    Observable<Response<EmptyEntity>> uploadBuildInfoManagers(@Body RequestBody body,
                                                              @HeaderMap Map<String, String> headers);

    //上传楼栋房间信息
    @POST("/jzero/zf/hoster/uploadBuildRoomInfo")
    Observable<Response<EmptyEntity>> uploadBuildRoomInfo(@Body RequestBody body,
                                                          @HeaderMap Map<String, String> headers);

    //管理人员上传楼栋房间信息
    @POST("/jzero/zf/managers/uploadBuildRoomInfo")
    Observable<Response<EmptyEntity>> uploadBuildRoomInfoManagers(@Body RequestBody body,
                                                                  @HeaderMap Map<String, String> headers);

    //根据楼栋id与对应订单状态查看对应楼栋的单元
    @POST("/jzero/zf/hoster/getBuildingRooms")
    Observable<Response<BaseList<UploadRoomListBean>>> getBuildingRooms(@Body RequestBody body,
                                                                        @HeaderMap Map<String, String> headers);

    //管理人员根据楼栋id与对应订单状态查看对应楼栋的单元
    @POST("/jzero/zf/managers/getBuildingRooms")
    Observable<Response<BaseList<UploadRoomListBean>>> getBuildingRoomsManagers(@Body RequestBody body,
                                                                                @HeaderMap Map<String, String> headers);

    //根据单元号+楼栋id+需要查询的状态获取当前的房间列表(楼栋项目新增)
    @POST("/jzero/zf/hoster/getBuildContract")
    Observable<Response<BaseList<RoomListBean>>> getBuildContract(@Body RequestBody body,
                                                                  @HeaderMap Map<String, String> headers);

    //管理人员根据单元号+楼栋id+需要查询的状态获取当前的房间列表
    @POST("/jzero/zf/managers/getBuildContract")
    Observable<Response<BaseList<RoomListBean>>> getBuildContractManagers(@Body RequestBody body,
                                                                          @HeaderMap Map<String, String> headers);

    //草案发布(发布楼栋）
    @POST("/jzero/zf/hoster/delDraftRoom")
    Observable<Response<EmptyEntity>> delDraftRoom(@Body RequestBody body,
                                                   @HeaderMap Map<String, String> headers);

    //物业楼栋新增
    @POST("/jzero/lp/builds/uploadBuildInfo")
    Observable<Response<EmptyEntity>> uploadBuildInfoProperty(@Body RequestBody body,
                                                              @HeaderMap Map<String, String> headers);

    //更改楼栋出租状态
    @POST("/jzero/lp/builds/buildStatus")
    Observable<Response<EmptyEntity>> buildStatus(@Body RequestBody body,
                                                  @HeaderMap Map<String, String> headers);

    //在我的楼盘列表中展示
    @POST("/jzero/lp/builds/myBuilds")
    Observable<Response<BaseList<PropertyListBean>>> myBuilds(@Body RequestBody body,
                                                              @HeaderMap Map<String, String> headers);

    //PropertyDetailModule
    //        查看楼盘基本信息
    @POST("/jzero/lp/index/buildDetail")
    Observable<Response<PropertyDetailBean>> buildDetail(@Body RequestBody body,
                                                         @HeaderMap Map<String, String> headers);

    //成为房东的基本信息输入
    @POST("/jzero/zxw/user/buildIdentityInfoInput")
    Observable<Response<SuccessBean>> buildIdentityInfoInput(@Body RequestBody body,
                                                             @HeaderMap Map<String, String> headers);

    //房源类型、身份证、查询楼盘详情
    @POST("/jzero/zf/renter/getBuildRoomInfo")
    Observable<Response<HouseDetailEntity>> getBuildRoomInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //保存或修改租客信息
    @POST("/jzero/zf/renter/saveOrUpdateRoomPerson")
    Observable<Response<EmptyEntity>> saveOrUpdateRoomPerson(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //删除租客信息
    @POST("/jzero/zf/renter/delRoomPerson")
    Observable<Response<EmptyEntity>> delRoomPerson(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房间退租申请新增
    @POST("/jzero/zf/renter/throwContract")
    Call<ResponseBody> throwContract(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客申请退租
    @POST("/jzero/zf/renter/applyThrow")
    Observable<Response<EmptyEntity>> applyThrow(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房东同意退租
    @POST("/jzero/zf/hoster/agreeThrow")
    Observable<Response<EmptyEntity>> agreeThrow(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员同意退租
    @POST("/jzero/zf/managers/agreeThrow")
    Observable<Response<EmptyEntity>> agreeThrowManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取用户协议
    @POST("/jzero/zxw/user/agreement")
    Observable<Response<AgreementInfo>> agreement(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房东获取待修改的房间详情
    @POST("/jzero/zf/hoster/getRoomInfoToUpdate")
    Observable<Response<HouseDetailEntity>> getRoomInfoToUpdate(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员获取待修改的房间详情
    @POST("/jzero/zf/managers/getRoomInfoToUpdate")
    Observable<Response<HouseDetailEntity>> getRoomInfoToUpdateManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //添加租客信息页面
    @POST("/jzero/zf/renter/getIdCartInfo")
    Observable<Response<IdCardInfo>> getIdCartInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * This is the managers-path twin of getIdCartInfo, with the same method name on the server
     * side. The renter call decodes into IdCardInfo, while this one decodes into EmptyEntity.
     * Result-handling code written for the renter call cannot be reused here without changing the
     * declared type. As with the other managers variants, the request body is built by the caller
     * and is not checked against the renter variant's body.
     */
    @POST("/jzero/zf/managers/getIdCartInfo")
    Observable<Response<EmptyEntity>> getIdCartInfoManager(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房主修改房间状态
    @POST("/jzero/zf/hoster/updateRoomRentingStatus")
    Observable<Response<EmptyEntity>> updateRoomRentingStatus(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员修改房间状态
    @POST("/jzero/zf/managers/updateRoomRentingStatus")
    Observable<Response<EmptyEntity>> updateRoomRentingStatusManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取房间租客信息
    @POST("/jzero/zf/renter/getRoomPersons")
    Observable<Response<RoomPersonsBean>> getRoomPersons(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房东房间获取租客信息
    @POST("/jzero/zf/hoster/getRoomRentersInfo")
    Observable<Response<RoomPersonsBean>> getRoomRentersInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员获取租客信息
    @POST("/jzero/zf/managers/getRoomRentersInfo")
    Observable<Response<RoomPersonsBean>> getRoomRentersInfoManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取正在待审核租客列表
    @POST("/jzero/zf/hoster/getRoomRenters")
    Observable<Response<BaseList<RoomListBean>>> getRoomRenters(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员获取正在待审核租客列表
    @POST("/jzero/zf/managers/getRoomRenters")
    Observable<Response<BaseList<RoomListBean>>> getRoomRentersManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取待退租列表
    @POST("/jzero/zf/hoster/getThrowRooms")
    Observable<Response<BaseList<RoomListBean>>> getThrowRooms(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员获取待退租列表
    @POST("/jzero/zf/managers/getThrowRooms")
    Observable<Response<BaseList<RoomListBean>>> getThrowRoomsManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客同意退租
    @POST("/jzero/zf/renter/toThrow")
    Observable<Response<RetreatRoomBean>> toThrow(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房东确认退租
    @POST("/jzero/zf/hoster/toAgree")
    Observable<Response<RetreatRoomBean>> toAgree(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    管理人员确认退租
    @POST("/jzero/zf/managers/toAgree")
    Observable<Response<RetreatRoomBean>> toAgreeManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    新发布房源/撤回房源
    @POST("/jzero/zf/managers/delDraftRoom")
    Observable<Response<EmptyEntity>> delDraftRoomManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    批量出账
    @POST("/jzero/zf/bill/batchRentDetailSendForApp")
    Observable<Response<EmptyEntity>> batchRentDetailSend(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    批量出账
    @POST("/jzero/zf/managers/batchRentDetailSendForApp")
    Observable<Response<EmptyEntity>> batchRentDetailSendManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    未匹配租客通知（一键催租）
    @POST("/jzero/zf/bill/oneKeyUrgeRent")
    Observable<Response<EmptyEntity>> oneKeyUrgeRent(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    未匹配租客通知（一键催租）
    @POST("/jzero/zf/managers/oneKeyUrgeRent")
    Observable<Response<EmptyEntity>> oneKeyUrgeRentManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取抄电表抄水表日期
    @POST("/jzero/zf/bill/getBuildDate")
    Observable<Response<BaseList<String>>> getBuildDate(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取抄电表抄水表日期
    @POST("/jzero/zf/managers/getBuildDate")
    Observable<Response<BaseList<String>>> getBuildDateManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取房间抄电表抄水表数目及其信息
    @POST("/jzero/zf/bill/getBuildRoomsToLog")
    Observable<Response<BaseList<MakeBillMeterBean>>> getBuildRoomsToLog(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取房间抄电表抄水表数目及其信息
    @POST("/jzero/zf/managers/getBuildRoomsToLog")
    Observable<Response<BaseList<MakeBillMeterBean>>> getBuildRoomsToLogManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //出账填写房间
    @POST("/jzero/zf/bill/getBuildRoomsToBill")
    Observable<Response<MakeBillRoomEntity>> getBuildRoomsToBill(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //出账填写房间
    @POST("/jzero/zf/managers/getBuildRoomsToBill")
    Observable<Response<MakeBillRoomEntity>> getBuildRoomsToBillManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    水电表抄表
    @POST("/jzero/zf/bill/monthPowerInput")
    Observable<Response<EmptyEntity>> monthPowerInput(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    水电表抄表
    @POST("/jzero/zf/managers/monthPowerInput")
    Observable<Response<EmptyEntity>> monthPowerInputManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //        根据房间获取楼栋信息
    @POST("/jzero/zf/hoster/getRoomBuildingId")
    Observable<Response<RoomBuildInfo>> getRoomBuildingId(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //生成账单
    @POST("/jzero/zf/bill/rentDetailSend")
    Observable<Response<EmptyEntity>> rentDetailSend(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //生成账单
    @POST("/jzero/zf/managers/rentDetailSend")
    Observable<Response<EmptyEntity>> rentDetailSendManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //        生成账单表单数据预览
    @POST("/jzero/zf/bill/roomRentDetail")
    Observable<Response<MakeBillDetailBean>> roomRentDetail(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //        生成账单表单数据预览
    @POST("/jzero/zf/managers/roomRentDetail")
    Observable<Response<MakeBillDetailBean>> roomRentDetailManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //    收款
    @POST("/jzero/zf/bill/payStatistic")
    Observable<Response<RentRoomNumBean>> payStatistic(@Body RequestBody body,
                                                       @HeaderMap Map<String, String> headers);

    //    收款
    @POST("/jzero/zf/managers/payStatistic")
    Observable<Response<RentRoomNumBean>> payStatisticManagers(@Body RequestBody body,
                                                               @HeaderMap Map<String, String> headers);

    //添加租客签订合同
    @POST("/jzero/zf/renter/signContract")
    Observable<Response<EmptyEntity>> signContract(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客签约
    @POST("/jzero/zf/renter/toSign")
    Observable<Response<EmptyEntity>> toSign(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //查看合同编号
    @GET("/jzero/zf/renter/contractNo")
    Observable<Response<ContractNoBean>> contractNo(@HeaderMap Map<String, String> headers);

    //预览合同
    @POST("/jzero/zf/renter/showContract")
    Call<ResponseBody> showContract(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //活动支付（支付宝）
    @POST("/jzero/pay/activity/aliPay")
    Observable<Response<AliPayInfo>> activityAliPay(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //信息支付（支付宝）
    @POST("/jzero/pay/info/aliPay")
    Observable<Response<EmptyEntity>> aliPay(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //签约支付（支付宝）
    @POST("/jzero/pay/sign/aliPay")
    Observable<Response<AliPayInfo>> aliPaySign(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //退租通知
    @POST("/jzero/zf/renter/backThrow")
    Observable<Response<EmptyEntity>> backThrow(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //下架与上架房间状态
    @POST("/jzero/zf/hoster/upRoomAgain")
    Observable<Response<EmptyEntity>> upRoomAgain(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员下架与上架房间状态
    @POST("/jzero/zf/managers/upRoomAgain")
    Observable<Response<EmptyEntity>> upRoomAgainManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //收租金额
    @POST("/jzero/zf/bill/getSumIncome")
    Observable<Response<SumBean>> getSumIncome(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //账单明细
    @POST("/jzero/zf/bill/getIncomeDetail")
    Observable<Response<IncomeDetailBean>> getIncomeDetail(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员账单明细
    @POST("/jzero/zf/managers/getIncomeDetail")
    Observable<Response<IncomeDetailBean>> getIncomeDetailManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客支付月租接口（支付宝）
    @POST("/jzero/pay/rent/aliPay")
    Observable<Response<AliPayInfo>> aliPayRent(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客查询月租
    @POST("/jzero/zf/renter/getMonthRentInfo")
    Observable<Response<MonthRentInfo>> getMonthRentInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //房东查询月租
    @POST("/jzero/zf/hoster/getMonthRentInfo")
    Observable<Response<MonthRentInfo>> getMonthRentInfoHoster(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员查询月租
    @POST("/jzero/zf/managers/getMonthRentInfo")
    Observable<Response<MonthRentInfo>> getMonthRentInfoManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客查询租客月度账单
    @POST("/jzero/zf/renter/getUserMonthRentLogs")
    Observable<Response<BaseList<RentPayListBean>>> getUserMonthRentLogs(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客月租账单缴费情况
    @POST("/jzero/zf/renter/payMonthRent")
    Observable<Response<EmptyEntity>> payMonthRent(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //根据楼栋id+月份时间(yyyy-MM)查询当前楼栋下对应月份的收租收入统计
    @POST("/jzero/zf/bill/getBuildMonthIncomes")
    Observable<Response<IncomeMonthDetailBean>> getBuildMonthIncomes(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员根据楼栋id+月份时间(yyyy-MM)查询当前楼栋下对应月份的收租收入统计
    @POST("/jzero/zf/managers/getBuildMonthIncomes")
    Observable<Response<IncomeMonthDetailBean>> getBuildMonthIncomesManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //根据楼栋id+月份时间(yyyy-MM)查询当前楼栋下对应月份的收租统计以及收租楼栋楼层与对应房间信息
    @POST("/jzero/zf/bill/getPayStatusRoomsInfo")
    Observable<Response<BaseList<RentStatueListBean>>> getPayStatusRoomsInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员根据楼栋id+月份时间(yyyy-MM)查询当前楼栋下对应月份的收租统计以及收租楼栋楼层与对应房间信息
    @POST("/jzero/zf/managers/getPayStatusRoomsInfo")
    Observable<Response<BaseList<RentStatueListBean>>> getPayStatusRoomsInfoManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //根据楼栋id+月份时间(yyyy-MM)查询当前楼栋下对应月份的收租统计
    @POST("/jzero/zf/bill/rentStatistic")
    Observable<Response<RentStatueEntity>> rentStatistic(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //管理人员根据楼栋id+月份时间(yyyy-MM)查询当前楼栋下对应月份的收租统计
    @POST("/jzero/zf/managers/rentStatistic")
    Observable<Response<RentStatueEntity>> rentStatisticManagers(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //设置极光推送id
    @POST("/jzero/zxw/user/userSetJiguangId")
    Observable<Response<EmptyEntity>> userSetJiguangId(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //修改头像
    @POST("/jzero/zxw/user/updateHead")
    Observable<Response<EmptyEntity>> updateHead(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //修改昵称
    @POST("/jzero/zxw/user/updateNick")
    Observable<Response<EmptyEntity>> updateNick(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //修改密码
    @POST("/jzero/zxw/user/updatePwd")
    Observable<Response<UserInfoEntity>> updatePwd(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //意见反馈
    @POST("/jzero/zxw/user/userFeedback")
    Observable<Response<EmptyEntity>> userFeedback(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //退出登录
    @POST("/jzero/zxw/user/userUnSetJiguangId")
    Observable<Response<EmptyEntity>> userUnSetJiguangId(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取客服联系方式
    @POST("/jzero/index/search/zhuxuanwoInfo")
    Observable<Response<ContactBean>> zhuxuanwoInfo(@HeaderMap Map<String, String> headers);

    //租客合同在线签约
    @POST("/jzero/zf/renter/roomContract")
    Observable<Response<ContractUrlBean>> roomContractUrl(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //租客合同在线签约（原始响应）
    @POST("/jzero/zf/renter/roomContract")
    Call<ResponseBody> roomContract(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //获取最低版本号
    @GET("/jzero/zf/index/getLeastVersion")
    Observable<Response<UpdateBean>> getLeastVersion(@QueryMap HashMap<String, Object> params,
                                                     @HeaderMap Map<String, String> headers);

}
