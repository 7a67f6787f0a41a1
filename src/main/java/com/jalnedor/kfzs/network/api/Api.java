package com.jalnedor.kfzs.network.api;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.entity.ContactListBean;
import com.jalnedor.kfzs.entity.HomeBean;
import com.jalnedor.kfzs.entity.HomeIndexCountBean;
import com.jalnedor.kfzs.entity.HomeIndustryBean;
import com.jalnedor.kfzs.entity.LoginBean;
import com.jalnedor.kfzs.entity.MsgBean;
import com.jalnedor.kfzs.entity.MyProjectListBean;
import com.jalnedor.kfzs.entity.ProjectDetailsDean;
import com.jalnedor.kfzs.entity.ProjectListBean;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.QueryRecordBean;
import com.jalnedor.kfzs.entity.SignRankBean;
import com.jalnedor.kfzs.entity.UploadBean;
import com.jalnedor.kfzs.entity.UserListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Description：首页所有网络请求
 */
public interface Api {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("public/login")
    Observable<LoginBean> login(@Field("username") String username, @Field("password") String password);

    /**
     * 首页接口
     */
    @FormUrlEncoded
    @POST("index")
    Observable<HomeBean> getHomeDate(@Field("beginDate") String beginDate, @Field("endDate") String endDate);

    /**
     * 行业分析
     */
    @FormUrlEncoded
    @POST("indexIndustry")
    Observable<HomeIndustryBean> getHomeIndustry(@Field("beginDate") String beginDate, @Field("endDate") String endDate, @Field("status") String status);

    /**
     * 首页动态消息
     */
    @POST("indexCount")
    Observable<HomeIndexCountBean> getIndexCount();

    /**
     * 下载接口
     *
     * @param url 接口地址
     * @return 数据
     */
    @Streaming
    @Headers("Accept-Encoding:identity")
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 通讯录
     */
    @FormUrlEncoded
    @POST("/web/m/myContact")
    Observable<ContactListBean> getContact(@Field("searchText") String username);

    /**
     * 删除联系人
     */
    @FormUrlEncoded
    @POST("/web/contact/delete")
    Observable<CommonBean> delContact(@Field("id") String id);

    /**
     * 我的项目
     */
    @FormUrlEncoded
    @POST("/web/m/myProject")
    Observable<MyProjectListBean> myProjectList(@Field("type") String type, @Field("projectName") String projectName);

    /**
     * 消息
     */
    @FormUrlEncoded
    @POST("/web/msg/list")
    Observable<MsgBean> msgList(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/web/user/password")
    Observable<CommonBean> password(@Field("password") String password, @Field("newPassword") String newPassword);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("/web/project/exit")
    Observable<CommonBean> exit(@Field("id") String id);

    /**
     * 选择项目类型
     */
    @POST("/web/project/type/select")
    Observable<ProjectTypeBean> projectType();

    /**
     * 创建项目
     */
    @FormUrlEncoded
    @POST("/web/project/save")
    Observable<CommonBean> creatProject(@Field("projectName") String projectName, @Field("companyName") String companyName,
                                        @Field("contact") String contact, @Field("contactJob") String contactJob,
                                        @Field("contactTel") String contactTel, @Field("projectTime") String projectTime,
                                        @Field("projectAddress") String projectAddress);

    /**
     * 保存企业联络、更新项目
     * <p>
     * id              无      String     项目id
     * projectId       无      String     项目id
     * companyName     无      String     企业名称
     * contact         无      String     接洽对象
     * contactJob      无      String     职位
     * contactTel      无      String     接洽对象
     * projectTime     无      String     商洽时间
     * projectAddress  无      String     商洽地点
     * status          无      int        项目状态
     */
    @FormUrlEncoded
    @POST("/web/project/save")
    Observable<CommonBean> saveQylh(@Field("projectId") String projectId, @Field("companyName") String companyName,
                                    @Field("contact") String contact, @Field("contactJob") String contactJob,
                                    @Field("contactTel") String contactTel, @Field("projectTime") String projectTime,
                                    @Field("projectAddress") String projectAddress, @Field("status") int status,
                                    @Field("id") String id);

    /**
     * 保存落签调查、更新
     * id              无   String   本业务id
     * projectId       无   String   项目id
     * projectFileId   无   String   聚落文件id
     * buttTime        无   String   接洽时间
     * buttAddress     无   String   接洽地点
     * visitor         无   String   来访人员
     * visitorJob      无   String   职位
     * receiver        无   String   接待人员
     * receiverJob     无   String   职位
     * projectHeadDept 无   String   分管领导-部门负责人，逗号分割
     * investigation   无   String   落签调查
     * status          无   int      项目状态
     */
    @FormUrlEncoded
    @POST("/web/project_butt/save")
    Observable<CommonBean> saveLqdj(@Field("id") String id, @Field("projectId") String projectId,
                                    @Field("buttTime") String buttTime, @Field("buttAddress") String buttAddress,
                                    @Field("visitor") String visitor, @Field("projectFileId") String projectFileId,
                                    @Field("receiver") String receiver, @Field("investigation") String investigation,
                                    @Field("status") int status, @Field("visitorJob") String visitorJob,
                                    @Field("receiverJob") String receiverJob, @Field("projectHeadDept") String projectHeadDept);

    /**
     * 初步受理、更新
     * <p>
     * id                           无      String         本业务id
     * projectId                    无      String         项目id
     * projectFileId                无      String         聚落文件id
     * enterpriseBackground         无      String         企业背景
     * projectBackground            无      String         项目背景
     * projectAnalysis              无      String         项目分析
     * financialCalculation         无      String         财务测算
     * projectConstructionPlan      无      String         项目建设方案
     * requiredPolicyConditions     无      String         所需政策条件
     * status                       无      int            项目状态（1项目立项,0项目暂缓）
     */
    @FormUrlEncoded
    @POST("/web/project_proposal/save")
    Observable<CommonBean> saveDjjh(@Field("projectId") String projectId, @Field("projectFileId") String projectFileId,
                                    @Field("enterpriseBackground") String enterpriseBackground,
                                    @Field("projectBackground") String projectBackground, @Field("projectAnalysis") String projectAnalysis,
                                    @Field("financialCalculation") String financialCalculation,
                                    @Field("projectConstructionPlan") String projectConstructionPlan,
                                    @Field("requiredPolicyConditions") String requiredPolicyConditions,
                                    @Field("status") int status, @Field("id") String id);

    /**
     * 查询项目记录列表
     */
    @FormUrlEncoded
    @POST("/web/record/query")
    Observable<QueryRecordBean> queryRecord(@Field("projectId") long projectId, @Field("step") String step);

    /**
     * 流程状态调整
     */
    @FormUrlEncoded
    @POST("/web/record/submit")
    Observable<CommonBean> recordStatusSubmit(@Field("projectId") int projectId, @Field("step") int step,
                                              @Field("stepUserId") String stepUserId, @Field("status") int status);

    /**
     * 项目详情
     */
    @FormUrlEncoded
    @POST("/web/record/detail")
    Observable<ProjectDetailsDean> detail(@Field("projectId") long projectId);


    /**
     * 消息审核
     */
    @FormUrlEncoded
    @POST("/web/msg/audit")
    Observable<CommonBean> msgAudit(@Field("id") String id, @Field("audit") boolean audit);

    /**
     * 更新消息状态
     */
    @FormUrlEncoded
    @POST("/web/msg/update")
    Observable<CommonBean> msgUpdate(@Field("id") String id);

    /**
     * 查找可用管理账号
     * 1=专员， 2=部门负责人，3=部门主管领导
     */
    @FormUrlEncoded
    @POST("/web/user/select")
    Observable<UserListBean> userList(@Field("userType") int userType);

    /**
     * 保存商洽交通
     * id                id            无
     * projectFileId     聚落文件id    无
     * negotiationTime   商洽时间      无
     * negotiationAddress 商洽地点      无
     * leaderPerson      接洽领导/对象  无
     * leaderDept        所在部门      无
     * negotiationProgress 进展情况     无
     * negotiationDifficulty 商谈难点      无
     * callLeader        是否现场指挥    无  true/false
     * projectId         项目ID         无
     * status            原流程状态      无
     */
    @FormUrlEncoded
    @POST("/web/project_negotiation/save")
    Observable<CommonBean> saveXmtp(@Field("projectId") String projectId, @Field("projectFileId") String project,
                                    @Field("negotiationTime") String negotiationTime, @Field("negotiationAddress") String negotiationAddress,
                                    @Field("leaderPerson") String leaderPerson, @Field("leaderDept") int leaderDept,
                                    @Field("negotiationProgress") String negotiationProgress,
                                    @Field("negotiationDifficulty") String negotiationDifficulty,
                                    @Field("callLeader") boolean callLeader, @Field("status") int status,
                                    @Field("id") String id);

    /**
     * 多条件查询我的项目列表
     */
    @FormUrlEncoded
    @POST("/web/project/list")
    Observable<ProjectListBean> projectList(@Field("pageSize") int pageSize, @Field("pageNo") int pageNo, @Field("projectName") String projectName,
                                            @Field("currentStep") String currentStep, @Field("projectHeadDept") String projectHeadDept,
                                            @Field("projectTypeId") String projectTypeId, @Field("startTime") String startTime,
                                            @Field("endTime") String endTime, @Field("tz") int tz, @Field("major") String major);

    /**
     * 通用列表查询
     */
    @FormUrlEncoded
    @POST("/web/project/list")
    Observable<ProjectListBean> projectList(@Field("pageSize") int pageSize, @Field("pageNo") int pageNo, @Field("projectName") String projectName,
                                            @Field("currentStep") String currentStep, @Field("projectHeadDept") String projectHeadDept,
                                            @Field("projectTypeId") String projectTypeId, @Field("startTime") String startTime,
                                            @Field("endTime") String endTime, @Field("tz") int tz, @Field("audFlag") String audFlag,
                                            @Field("major") String major);

    /**
     * 我的  通讯录导入
     * list 是通讯录的列表json字符串
     */
    @FormUrlEncoded
    @POST("/web/contact/saveBatch")
    Observable<CommonBean> importContact(@Field("list") String list);

    /**
     * 保存/修改落签调查
     * id              id           无      String      记录id
     * projectId       项目id       无      String      项目id
     * projectFileId   专属文件id   无      String      专属文件id
     * worktime        接洽时间     无
     * address         接洽地点     无
     * leaderPerson    汇报对象     无
     * investigateItem 需调查项目说明或难点 无
     * status          原状态       无
     */
    @FormUrlEncoded
    @POST("/web/project_investigate/save")
    Observable<CommonBean> saveSdkc(@Field("projectId") String projectId, @Field("projectFileId") String project,
                                    @Field("worktime") String worktime, @Field("address") String address,
                                    @Field("leaderPerson") String leaderPerson, @Field("investigateItem") String investigateItem,
                                    @Field("status") int status, @Field("id") String id);

    /**
     * 保存/修改项目可行性分析
     * id              id           无      String   记录id
     * projectId       项目id       无      String   项目id
     * projectFileId   专属文件id   无      String   专属文件id
     * equityCompositionSure 股权构成是否确认 无
     * benefitEvaluation   效益考察评估    无
     * projectCalculation  项目测算        无
     * policyCalculation   政策性测算      无
     * status              原状态          无
     */
    @FormUrlEncoded
    @POST("/web/project_due/save")
    Observable<CommonBean> saveJzdc(@Field("projectId") String projectId, @Field("projectFileId") String projectFileId,
                                    @Field("backgroundSure") String backgroundSure, @Field("equityCompositionSure") String equityCompositionSure,
                                    @Field("benefitEvaluation") String benefitEvaluation, @Field("projectCalculation") String projectCalculation,
                                    @Field("policyCalculation") String policyCalculation, @Field("status") int status, @Field("id") String id);

    /**
     * 项目建设用地现场勘探
     * id               id             无    id
     * projectId        项目id         无    String
     * projectFileId    专属文件id     无    String
     * siteType         场区类型       无    int         0:厂区, 1:其他厂区
     * siteLand         场区地分布     无    String
     * trafficPosition  交通地理位置   无    String
     * acreage          占地面积       无    String
     * price            工业用地价     无    String
     * landUsage        土地用途       无    String
     * targetFactors    是否符合供地目录规定 无 String
     * landStatus       土地现状       无    String
     * formalities      手续         无    String
     * ownedBuild           地面建筑           无    String
     * floorArea            建筑面积          无    String
     * status               原状态         无    int
     */
    @FormUrlEncoded
    @POST("/web/project_site/save")
    Observable<CommonBean> saveTgxz(@Field("projectId") String projectId, @Field("siteType") int siteType,
                                    @Field("siteLand") String siteLand, @Field("trafficPosition") String trafficPosition,
                                    @Field("acreage") String acreage, @Field("projectFileId") String projectFileId,
                                    @Field("price") String price, @Field("landUsage") String landUsage,
                                    @Field("targetFactors") String targetFactors, @Field("landStatus") String landStatus,
                                    @Field("formalities") String formalities, @Field("ownedBuild") String ownedBuild,
                                    @Field("floorArea") String floorArea, @Field("status") int status, @Field("id") String id);

    /**
     * 保存企业背景信息
     */
    @FormUrlEncoded
    @POST("/web/project_background/save")
    Observable<CommonBean> saveBjdc(@Field("projectId") String projectId, @Field("companyRank") String companyRank,
                                    @Field("regFunds") String regFunds, @Field("assetScale") String assetScale,
                                    @Field("projectFileId") String projectFileId, @Field("mainBusiness") String mainBusiness,
                                    @Field("revenueProfit") String revenueProfit, @Field("equityComposition") String equityComposition,
                                    @Field("specificCase") String specificCase, @Field("projectTypeId") String projectTypeId,
                                    @Field("purpose") String purpose, @Field("status") int status, @Field("id") String id);

    /**
     * 内部审批
     * id               id                无      String
     * projectId        项目id            无      String
     * projectFileId    专属文件id        无      String
     * auditTime        内部审批时间      无      String
     * auditAddress     内部审批地点      无      String
     * auditResult      内部审批记录      无      String
     * status           原状态           无      int
     */
    @FormUrlEncoded
    @POST("/web/project_audit/save")
    Observable<CommonBean> saveFzsh(@Field("projectId") String projectId, @Field("projectFileId") String project,
                                    @Field("auditTime") String auditTime, @Field("auditAddress") String auditAddress,
                                    @Field("auditResult") String auditResult, @Field("status") int status, @Field("id") String id);

    /**
     * 保存签约信息
     */
    @FormUrlEncoded
    @POST("/web/project_agreement/save")
    Observable<CommonBean> saveQdxy(@Field("projectId") String projectId, @Field("projectFileId") String projectFileId,
                                    @Field("signTime") String signTime, @Field("signAddress") String signAddress,
                                    @Field("signLeader") String signLeader, @Field("signPrice") String signPrice,
                                    @Field("signActiv") String signActiv, @Field("status") int status, @Field("id") String id);

    /**
     * 消息发送
     * projectId 项目id
     * curApproval 指定审批人id逗号分隔
     * msgType 消息类型
     */
    @FormUrlEncoded
    @POST("/web/msg/save")
    Observable<CommonBean> saveMsg(@Field("projectId") long projectId, @Field("curApproval") String curApproval, @Field("msgType") int msgType);

    /**
     * 项目排名
     */
    @FormUrlEncoded
    @POST("/web/m/signRank")
    Observable<SignRankBean> signRank(@Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * 项目阻塞和非阻塞
     * id 项目id
     * flag 1阻塞，0非阻塞
     */
    @FormUrlEncoded
    @POST("/web/project/stagnancy")
    Observable<CommonBean> stagnancy(@Field("id") String id, @Field("flag") int flag);

    /**
     * 快速重启
     * projectId
     * step 流程
     */
    @FormUrlEncoded
    @POST("/web/project/skipStep")
    Observable<CommonBean> skipStep(@Field("projectId") int projectId, @Field("step") String step);

    /**
     * 驳回留言
     */
    @FormUrlEncoded
    @POST("/web/msg/reason")
    Observable<CommonBean> reason(@Field("projectId") String projectId, @Field("reason") String reason);

    /**
     * 多张图片上传
     */
    @Multipart
    @POST("/public/uploadBatch")
    Observable<UploadBean> uploadBatch(@Part List<MultipartBody.Part> file);
}
