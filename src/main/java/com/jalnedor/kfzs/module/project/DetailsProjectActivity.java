/*
 * Shows one project's details and lets the current user act on it. doBusiness relies on initParms
 * having stored the project id, reads the user type and id from shared preferences, creates the
 * presenter and asks it for the detail. The presenter answers through showDetail, which clears and
 * refills the opinion list, the instruction list and a per-step timeline, and passes the first
 * step-1 record to initCommonView. initCommonView fills the header and stores the head department,
 * step, flag and remark fields that onViewClicked later reads to choose a dialog. Those dialogs
 * call the presenter to post a message, stop or start the project, submit a stop reason or delete
 * it; tzSucceed then reloads everything and delSucceed closes the screen.
 */
package com.jalnedor.kfzs.module.project;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.ProjectDetailsDean;
import com.jalnedor.kfzs.network.DownloadListener;
import com.jalnedor.kfzs.network.DownloadUtil;
import com.jalnedor.kfzs.network.DownloadUtils;
import com.jalnedor.kfzs.utils.FileOpenUtils;
import com.jalnedor.kfzs.utils.LogUtils;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.ToastUtils;
import com.jalnedor.kfzs.utils.Utils;
import com.jalnedor.kfzs.widget.CustomProgressDialog;

import java.io.File;
import java.util.List;

/**
 * 项目详情
 */
public class DetailsProjectActivity extends BaseActivity implements DetailsProjectContract.View {

	/**
	 * Header text views below are filled only by initCommonView, from the first record of the
	 * step-1 group.
	 */
	@BindView(R.id.tv_name_details)
	TextView mTvNameDetails;
	@BindView(R.id.tv_step_details)
	TextView mTvStepDetails;
	@BindView(R.id.tv_current_details)
	TextView mTvCurrentDetails;
	@BindView(R.id.tv_initiator_details)
	TextView mTvInitiatorDetails;
	@BindView(R.id.tv_cause_details)
	TextView tvCause;
	@BindView(R.id.tv_company_details)
	TextView mTvCompanyDetails;
	@BindView(R.id.tv_industry_details)
	TextView mTvIndustryDetails;
	@BindView(R.id.tv_time_details)
	TextView mTvTimeDetails;
	@BindView(R.id.tv_trait_details)
	TextView mTvTraitDetails;
	/**
	 * Main toolbar action. doBusiness sets its label from the user type, and initCommonView may
	 * relabel it for stop/start; onViewClicked uses the same test to choose what a tap does.
	 */
	@BindView(R.id.toobar_more)
	TextView mToobarMore;
	/**
	 * Second toolbar action. initCommonView makes it visible only for type-0 users, and a tap
	 * opens the delete confirmation.
	 */
	@BindView(R.id.toobar_more1)
	TextView mToobarMore1;
	/**
	 * Wrapper and row container for leader instructions. The wrapper is hidden when the list is
	 * empty, and the container is cleared on every showDetail.
	 */
	@BindView(R.id.ll_ldzs_details)
	LinearLayout mLlLdzsDetails;
	@BindView(R.id.ll_container_ldzs)
	LinearLayout mLlContainerLdzs;
	/**
	 * Wrapper and row container for enterprise opinions, handled the same way as the instruction
	 * pair above.
	 */
	@BindView(R.id.ll_qyyj_details)
	LinearLayout mLlQyyjDetails;
	@BindView(R.id.ll_container_qyyj)
	LinearLayout mLlContainerQyyj;

	/**
	 * Read from the launch bundle key "id" and passed to every presenter call. Bundle.getInt
	 * yields 0 when the key is absent.
	 */
	private int mProjectId;
	private DetailsProjectPresenter mPresenter;
	/**
	 * Department id string of the first step-1 record. initCommonView compares it with the user id
	 * converted to a string to decide whether this user leads the project.
	 */
	private String mProjectHeadDept;
	private int mUserType;
	private int mUserId;
	/**
	 * Project flag string. "0" offers stop (the code marks it as running), and any other value
	 * offers start.
	 */
	private String mDelFlag;
	/**
	 * Null until a step-1 record has been shown. The value "11" turns off the stop/start path in
	 * both initCommonView and onViewClicked.
	 */
	private String mCurrentStep;
	/**
	 * True when the cause link should show an existing reason, false when it should open the input
	 * dialog. initCommonView sets it together with the link text.
	 */
	private boolean tvCauseStatus=false;
	/**
	 * Stop reason taken from the first step-1 record. It is shown read-only by causeContent.
	 */
	private String mRemark;
	/**
	 * Timeline container. showDetail appends one inflated row per record in every step group.
	 */
	@BindView(R.id.ll_container_details)
	LinearLayout mLlContainerDetails;
	/**
	 * Replaced by a new instance on each attachment tap, so it only ever holds the most recent
	 * download.
	 */
	private DownloadUtil mDownloadUtil;

	@Override
	public int bindLayout() {
		return R.layout.activity_details_project;
	}

	@Override
	public void initParms(Bundle parms) {
		mProjectId = parms.getInt("id");
	}

	@Override
	public void doBusiness(final Context mContext) {
		setToolbar("项目详情");
		mUserType = SharedPreferenceUtils.getInt(this, "userType");
		mUserId = SharedPreferenceUtils.getInt(this, "id");
		// Type 2 posts instructions and type 3 posts opinions. Both labels are only shown until
		// initCommonView runs.
		if (mUserType == 2) {
			mToobarMore.setVisibility(View.VISIBLE);
			mToobarMore.setText("指示");
		} else if (mUserType == 3) {
			mToobarMore.setVisibility(View.VISIBLE);
			mToobarMore.setText("意见");
		} else {
			// Other user types also get the button, keeping whatever text the layout defines,
			// until initCommonView relabels it.
			mToobarMore.setVisibility(View.VISIBLE);
		}
		// The presenter is created here and nowhere else. onViewClicked, the dialogs and onDestroy
		// all assume this method has already run.
		mPresenter = new DetailsProjectPresenter(this);
		mPresenter.getDetail(mProjectId);
	}

	/**
	 * Fills the header from one step-1 record and derives the stored permission fields from it. If
	 * the detail has no step-1 record this is never called, the header keeps its layout text and
	 * mCurrentStep stays null.
	 */
	private void initCommonView(ProjectDetailsDean.DataBean.MapBean.QylhBean qylhBean) {
		mTvNameDetails.setText("项目名称：" + qylhBean.getProjectName());
		mTvStepDetails.setText("当前阶段：" + Utils.getStepName(qylhBean.getCurrentStep()));
		mTvInitiatorDetails.setText("牵头单位：" + qylhBean.getProjectHeadDeptName());
		mTvCurrentDetails.setText("当前负责单位：" + qylhBean.getProjectStepDeptName());
		mTvCompanyDetails.setText("企业名称：" + qylhBean.getCompanyName());
		// A null industry name is shown as "暂无" instead of the text "null" that string
		// concatenation would produce.
		mTvIndustryDetails.setText("所属行业：" + (qylhBean.getProjectTypeName() == null ? "暂无" : qylhBean.getProjectTypeName()));
		mTvTimeDetails.setText("创建时间：" + qylhBean.getProjectTime());
		// The trait label appears only when the flag string is non-null. Its visibility is set in
		// both branches because the header views are reused across reloads.
		if (qylhBean.getProjectFlag() == null) {
			mTvTraitDetails.setVisibility(View.GONE);
		} else {
			mTvTraitDetails.setVisibility(View.VISIBLE);
			mTvTraitDetails.setText(qylhBean.getProjectFlag());
		}

		mProjectHeadDept = qylhBean.getProjectHeadDept();
		mDelFlag = qylhBean.getDelFlag();
		String currentStep = qylhBean.getCurrentStep();
		mCurrentStep = currentStep;
		// Leader test: with user id 42, a head department of "42" matches. A type-0 user passes
		// whatever the department is.
		if (mProjectHeadDept.equals("" + mUserId) || mUserType == 0) {
			// At step "11" nothing here changes. The button keeps the label doBusiness gave it,
			// and a tap posts a message instead of stopping or starting.
			if (!currentStep.equals("11")) {
				if (mUserType == 0) {
					// The delete action is shown only to type-0 users, and only while the step is
					// not "11".
					mToobarMore1.setVisibility(View.VISIBLE);
				}
				mToobarMore.setVisibility(View.VISIBLE);
				// The label names the action available now: a flag of "0" offers 停滞 (stop), any
				// other flag offers 启动 (start). tzContact reads the same flag to choose the
				// presenter call.
				if (mDelFlag.equals("0")) {
					mToobarMore.setText("停滞");
				} else {
					mToobarMore.setText("启动");
				}
			}
		}
		String projectStepDept = qylhBean.getProjectStepDept();
		mRemark = qylhBean.getRemark();
		// Three outcomes. If the user is the current step's department, the flag is not "0" and
		// the remark is empty, the link asks for a reason. If the flag is not "0" and a remark
		// exists, anyone can view it. Otherwise the link is hidden. Example: flag "1", empty
		// remark, matching step department gives 填写停滞原因 with tvCauseStatus false.
		if(projectStepDept.equals("" + mUserId)&&!mDelFlag.equals("0")&&TextUtils.isEmpty(mRemark)){
			tvCause.setVisibility(View.VISIBLE);
			tvCause.setText("填写停滞原因");
			tvCauseStatus=false;
		}else if(!mDelFlag.equals("0")&&!TextUtils.isEmpty(mRemark)){
			tvCause.setVisibility(View.VISIBLE);
			tvCause.setText("查看停滞原因");
			tvCauseStatus=true;
		}else{
			tvCause.setVisibility(View.GONE);
		}
	}


	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showError(String msg) {
		// Errors are only logged. The screen keeps whatever it showed before.
		LogUtils.d(msg);
	}

	@Override
	public void showDetail(ProjectDetailsDean bean) {
		ProjectDetailsDean.DataBean data = bean.getData();
		List<ProjectDetailsDean.DataBean.CustomlistBean> customlist = data.getCustomlist();
		List<ProjectDetailsDean.DataBean.HeadlistBean> headlist = data.getHeadlist();
		List<ProjectDetailsDean.DataBean.MapBean> stepData = data.getMap();


		//企业意见
		mLlContainerQyyj.removeAllViews();
		// An empty opinion list hides the whole section, title included. Otherwise one row is
		// inflated per entry, in list order.
		if (customlist.isEmpty()) {
			mLlQyyjDetails.setVisibility(View.GONE);
		} else {
			mLlQyyjDetails.setVisibility(View.VISIBLE);
			for (int i = 0; i < customlist.size(); i++) {
				// Opinion rows reuse the instruction row layout, with the name line hidden.
				View v = View.inflate(this, R.layout.item_ldzs_details, null);
				ProjectDetailsDean.DataBean.CustomlistBean customlistBean = customlist.get(i);

				TextView tvName = v.findViewById(R.id.tv_leadrer_name_details);
				TextView tvTime = v.findViewById(R.id.tv_leadrer_time_details);
				TextView tvContent = v.findViewById(R.id.tv_leadrer_content_details);

				tvName.setVisibility(View.GONE);
				tvTime.setText("时间：" + customlistBean.getCreateDate());
				tvContent.setText(customlistBean.getContent());

				mLlContainerQyyj.addView(v);
			}
		}
		//领导指示
		mLlContainerLdzs.removeAllViews();
		// Same empty rule for leader instructions. Each row shows the leader's name and job
		// separated by two spaces, then the time and content.
		if (headlist.isEmpty()) {
			mLlLdzsDetails.setVisibility(View.GONE);
		} else {
			mLlLdzsDetails.setVisibility(View.VISIBLE);
			for (int i = 0; i < headlist.size(); i++) {
				View v = View.inflate(this, R.layout.item_ldzs_details, null);
				ProjectDetailsDean.DataBean.HeadlistBean headlistBean = headlist.get(i);

				TextView tvName = v.findViewById(R.id.tv_leadrer_name_details);
				TextView tvTime = v.findViewById(R.id.tv_leadrer_time_details);
				TextView tvContent = v.findViewById(R.id.tv_leadrer_content_details);

				tvName.setText("领导：" + headlistBean.getHeadName() + "  " + headlistBean.getJob());
				tvTime.setText("时间：" + headlistBean.getCreateDate());
				tvContent.setText(headlistBean.getContent());

				mLlContainerLdzs.addView(v);
			}
		}
		//判断步骤

		mLlContainerDetails.removeAllViews();
		// Step groups are rendered in the order the server sends them. Each group's step string
		// selects the row layout and fields, and a step value with no case adds no rows.
		for (int i = 0; i < stepData.size(); i++) {
			ProjectDetailsDean.DataBean.MapBean mapBean = stepData.get(i);
			String step = mapBean.getStep();
			// A switch on a String calls its hashCode first, so a null step throws
			// NullPointerException here.
			switch (step) {
				case "1":
					List<ProjectDetailsDean.DataBean.MapBean.QylhBean> qylh = mapBean.getQylh();
					for (int j = 0; j < qylh.size(); j++) {
						ProjectDetailsDean.DataBean.MapBean.QylhBean qylhBean = qylh.get(j);
						// Only the first step-1 record feeds the header and permission fields.
						// Every step-1 record still gets its own timeline row.
						if (j == 0) {
							initCommonView(qylhBean);
						}
						View v = View.inflate(this, R.layout.item_qylh_details, null);


						TextView tvTime = v.findViewById(R.id.tv_time_qylh_details);
						View line = v.findViewById(R.id.view_line_qylh_details);

						TextView tvCompany = v.findViewById(R.id.tv_company_qylh_details);
						TextView tvLinkMan = v.findViewById(R.id.tv_linkman_qylh_details);
						TextView tvJob = v.findViewById(R.id.tv_job_qylh_details);
						TextView tvPhone = v.findViewById(R.id.tv_phone_qylh_details);
						TextView tvAddr = v.findViewById(R.id.tv_addr_qylh_details);

						tvTime.setText(qylhBean.getCreateDate());
						tvCompany.setText("企业名称：" + qylhBean.getCompanyName());
						tvLinkMan.setText("联系人：" + qylhBean.getContact());
						tvJob.setText("职务：" + qylhBean.getContactJob());
						tvPhone.setText("联系方式：" + qylhBean.getContactTel());
						tvAddr.setText("企业地址：" + qylhBean.getProjectAddress());

						// The divider is hidden only on the final record of the final group, so
						// the timeline line stops at the last row. Example: with 3 groups and 2
						// records in the last, only i == 2 with j == 1 hides it.
						if (stepData.size() - 1 == i) {
							if (qylh.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}

						mLlContainerDetails.addView(v);
					}
					break;
				case "2":
					List<ProjectDetailsDean.DataBean.MapBean.BjdcBean> bjdc = mapBean.getBjdc();
					for (int j = 0; j < bjdc.size(); j++) {
						ProjectDetailsDean.DataBean.MapBean.BjdcBean bjdcBean = bjdc.get(j);
						View v = View.inflate(this, R.layout.item_bjdc_details, null);
						TextView tvTime = v.findViewById(R.id.tv_time_bjdc_details);
						View line = v.findViewById(R.id.view_line_bjdc_details);

						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_bjdc_details);

						TextView tvRanking = v.findViewById(R.id.tv_ranking_bjdc_details);
						TextView tvCapital = v.findViewById(R.id.tv_capital_bjdc_details);
						TextView tvProperty = v.findViewById(R.id.tv_property_bjdc_details);
						TextView tvBusiness = v.findViewById(R.id.tv_business_bjdc_details);
						TextView tvEquity = v.findViewById(R.id.tv_equity_bjdc_details);
						TextView tvRevenue = v.findViewById(R.id.tv_revenue_bjdc_details);
						TextView tvCase = v.findViewById(R.id.tv_case_bjdc_details);
						TextView tvIntention = v.findViewById(R.id.tv_intention_bjdc_details);

						tvTime.setText(bjdcBean.getCreateDate());
						tvRanking.setText("榜单排名：" + bjdcBean.getCompanyRank());
						tvCapital.setText("注册资金：" + bjdcBean.getRegFunds());
						tvProperty.setText("资产规模：" + bjdcBean.getAssetScale());
						tvBusiness.setText("主营业务：" + bjdcBean.getMainBusiness());
						tvEquity.setText("股权成分：" + bjdcBean.getEquityComposition());
						tvRevenue.setText("最新营收：" + bjdcBean.getRevenueProfit());
						tvCase.setText("具体案例：" + bjdcBean.getSpecificCase());
						tvIntention.setText("初步意向：" + bjdcBean.getPurpose());
						//附件
						List<ProjectDetailsDean.DataBean.MapBean.BjdcBean.FileListBean> fileList = bjdcBean.getFileList();
						// A null file list adds no attachment rows. Each file becomes a tappable
						// row labelled with its remark and downloaded by its id.
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.BjdcBean.FileListBean fileListBean = fileList.get(k);
								final String remark = fileListBean.getRemark();
								final View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (bjdc.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}

						mLlContainerDetails.addView(v);
					}
					break;
				case "3":
					final List<ProjectDetailsDean.DataBean.MapBean.LqdjBean> lqdj = mapBean.getLqdj();
					for (int j = 0; j < lqdj.size(); j++) {
						View v = View.inflate(this, R.layout.item_lqdj_details, null);
						ProjectDetailsDean.DataBean.MapBean.LqdjBean lqdjBean = lqdj.get(j);
						TextView tvTime = v.findViewById(R.id.tv_time_lqdj_details);
						View line = v.findViewById(R.id.view_line_lqdj_details);

						TextView tvVisit = v.findViewById(R.id.tv_visit_lqdj_details);
						TextView tvReception = v.findViewById(R.id.tv_reception_lqdj_details);
						TextView tvAddr = v.findViewById(R.id.tv_addr_lqdj_details);
						TextView tvContent = v.findViewById(R.id.tv_content_lqdj_details);
						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_lqdj_details);

						tvTime.setText(lqdjBean.getCreateDate());
						tvVisit.setText("来访人员及职务：" + lqdjBean.getVisitor() + "\t" + lqdjBean.getVisitorJob());
						tvReception.setText("接待领导及职务：" + lqdjBean.getReceiver() + "\t" + lqdjBean.getReceiverJob());
						tvAddr.setText("考察地点：" + lqdjBean.getButtAddress());
						tvContent.setText("考察内容：" + lqdjBean.getInvestigation());
						//附件
						List<ProjectDetailsDean.DataBean.MapBean.LqdjBean.FileListBean> fileList = lqdjBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.LqdjBean.FileListBean fileListBean = fileList.get(k);
								final String remark = fileListBean.getRemark();
								View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (lqdj.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}
						mLlContainerDetails.addView(v);
					}
					break;
				case "4":
					List<ProjectDetailsDean.DataBean.MapBean.TgxzBean> tgxz = mapBean.getTgxz();
					for (int j = 0; j < tgxz.size(); j++) {
						View v = View.inflate(this, R.layout.item_tgxz_details, null);
						ProjectDetailsDean.DataBean.MapBean.TgxzBean tgxzBean = tgxz.get(j);

						TextView tvTime = v.findViewById(R.id.tv_time_tgxz_details);

						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_tgxz_details);
						View line = v.findViewById(R.id.view_line_tgxz_details);
						TextView tv1 = v.findViewById(R.id.tv_tv1_tgxz_details);
						TextView tv2 = v.findViewById(R.id.tv_tv2_tgxz_details);
						TextView tv3 = v.findViewById(R.id.tv_tv3_tgxz_details);
						TextView tv4 = v.findViewById(R.id.tv_tv4_tgxz_details);
						TextView tv5 = v.findViewById(R.id.tv_tv5_tgxz_details);
						TextView tv6 = v.findViewById(R.id.tv_tv6_tgxz_details);
						TextView tv7 = v.findViewById(R.id.tv_tv7_tgxz_details);
						TextView tv8 = v.findViewById(R.id.tv_tv8_tgxz_details);

						tvTime.setText(tgxzBean.getCreateDate());
						// Integer.parseInt throws NumberFormatException if the site type is null
						// or not numeric. Value 1 takes the land branch, and every other number
						// takes the building branch.
						int siteType = Integer.parseInt(tgxzBean.getSiteType());

						// The land branch uses all eight rows and makes rows 6 to 8 visible
						// explicitly.
						if (siteType == 1) {//土地
							tv1.setText("选址需求：" + tgxzBean.getSiteLand());
							tv2.setText("交通位置：" + tgxzBean.getTrafficPosition());
							tv3.setText("面积需求：" + tgxzBean.getAcreage());
							tv4.setText("预估价格：" + tgxzBean.getPrice());
							tv5.setText("用地性质：" + tgxzBean.getLandUsage());

							tv6.setText("指标要素：" + tgxzBean.getTargetFactors());
							tv7.setText("地块现状：" + tgxzBean.getLandStatus());
							tv8.setText("手续办理情况等：" + tgxzBean.getFormalities());


							tv6.setVisibility(View.VISIBLE);
							tv7.setVisibility(View.VISIBLE);
							tv8.setVisibility(View.VISIBLE);

						} else {//楼宇
							tv1.setText("所属楼宇：" + tgxzBean.getOwnedBuild());
							tv2.setText("交通位置：" + tgxzBean.getTrafficPosition());
							tv3.setText("面积需求：" + tgxzBean.getFloorArea());
							tv4.setText("预估价格：" + tgxzBean.getPrice());
							tv5.setText("其他需求：" + tgxzBean.getTargetFactors());

							// A building has five rows and hides rows 6 to 8.
							tv7.setVisibility(View.GONE);
							tv8.setVisibility(View.GONE);
							tv6.setVisibility(View.GONE);
						}

						List<ProjectDetailsDean.DataBean.MapBean.TgxzBean.FileListBean> fileList =
								tgxzBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.TgxzBean.FileListBean fileListBean =
										fileList.get(k);
								final String remark = fileListBean.getRemark();
								View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}

						if (stepData.size() - 1 == i) {
							if (tgxz.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}

						mLlContainerDetails.addView(v);
					}
					break;
				case "5":
					List<ProjectDetailsDean.DataBean.MapBean.TjjhBean> tjjh = mapBean.getTjjh();
					for (int j = 0; j < tjjh.size(); j++) {
						// Step 5 rows show only the creation time and attachments.
						View v = View.inflate(this, R.layout.item_djjh_details, null);
						ProjectDetailsDean.DataBean.MapBean.TjjhBean tjjhBean = tjjh.get(j);

						TextView tvTime = v.findViewById(R.id.tv_time_djjh_details);
						View line = v.findViewById(R.id.view_line_djjh_details);
						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_djjh_details);

						tvTime.setText(tjjhBean.getCreateDate());
						List<ProjectDetailsDean.DataBean.MapBean.TjjhBean.FileListBean> fileList =
								tjjhBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.TjjhBean.FileListBean fileListBean =
										fileList.get(k);
								final String remark = fileListBean.getRemark();
								View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (tjjh.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}
						mLlContainerDetails.addView(v);
					}
					break;
				case "6":
					//实地考察
					List<ProjectDetailsDean.DataBean.MapBean.SdkcBean> sdkc = mapBean.getSdkc();
					for (int j = 0; j < sdkc.size(); j++) {
						View v = View.inflate(this, R.layout.item_sdkc_details, null);
						ProjectDetailsDean.DataBean.MapBean.SdkcBean sdkcBean = sdkc.get(j);

						TextView tvTime = v.findViewById(R.id.tv_time_sdkc_details);
						View line = v.findViewById(R.id.view_line_sdkc_details);
						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_sdkc_details);

						TextView tvAddr = v.findViewById(R.id.tv_addr_sdkc_details);
						TextView tvLeader = v.findViewById(R.id.tv_leader_sdkc_details);
						TextView tvContent = v.findViewById(R.id.tv_content_sdkc_details);

						tvTime.setText(sdkcBean.getCreateDate());
						tvAddr.setText("考察地点：" + sdkcBean.getAddress());
						tvLeader.setText("带队领导及人员：" + sdkcBean.getLeaderPerson());
						tvContent.setText("考察事项：" + sdkcBean.getInvestigateItem());

						List<ProjectDetailsDean.DataBean.MapBean.SdkcBean.FileListBean> fileList =
								sdkcBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.SdkcBean.FileListBean fileListBean =
										fileList.get(k);
								final String remark = fileListBean.getRemark();
								View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (sdkc.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}
						mLlContainerDetails.addView(v);
					}
					break;
				case "7":
					// Step 7 rows, like step 5, show only the creation time and attachments.
					List<ProjectDetailsDean.DataBean.MapBean.JzdcBean> jzdc = mapBean.getJzdc();
					for (int j = 0; j < jzdc.size(); j++) {
						View v = View.inflate(this, R.layout.item_jzdc_details, null);
						ProjectDetailsDean.DataBean.MapBean.JzdcBean jzdcBean = jzdc.get(j);

						TextView tvTime = v.findViewById(R.id.tv_time_jzdc_details);
						View line = v.findViewById(R.id.view_line_jzdc_details);
						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_jzdc_details);

						tvTime.setText(jzdcBean.getCreateDate());
						List<ProjectDetailsDean.DataBean.MapBean.JzdcBean.FileListBean> fileList =
								jzdcBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.JzdcBean.FileListBean fileListBean =
										fileList.get(k);
								final String remark = fileListBean.getRemark();
								View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (jzdc.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}

						mLlContainerDetails.addView(v);
					}
					break;
				case "8":
					// Step 8 rows show negotiation place, lead person, lead department, progress
					// and main difficulty, plus attachments.
					List<ProjectDetailsDean.DataBean.MapBean.XmtpBean> xmtp = mapBean.getXmtp();
					for (int j = 0; j < xmtp.size(); j++) {
						View v = View.inflate(this, R.layout.item_xmtp_details, null);
						ProjectDetailsDean.DataBean.MapBean.XmtpBean xmtpBean = xmtp.get(j);

						TextView tvTime = v.findViewById(R.id.tv_time_xmtp_details);

						View line = v.findViewById(R.id.view_line_xmtp_details);
						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_xmtp_details);

						TextView tvAddr = v.findViewById(R.id.tv_addr_xmtp_details);
						TextView tvLeader = v.findViewById(R.id.tv_leader_xmtp_details);
						TextView tvOrg = v.findViewById(R.id.tv_org_xmtp_details);
						TextView tvEvolve = v.findViewById(R.id.tv_evolve_xmtp_details);
						TextView tvDifficulty = v.findViewById(R.id.tv_difficulty_xmtp_details);


						tvTime.setText(xmtpBean.getCreateDate());
						tvAddr.setText("洽谈地点：" + xmtpBean.getNegotiationAddress());
						tvLeader.setText("牵头领导：" + xmtpBean.getLeaderPerson());
						tvOrg.setText("牵头部门：" + xmtpBean.getLeaderDeptName());
						tvEvolve.setText("洽谈进展：" + xmtpBean.getNegotiationProgress());
						tvDifficulty.setText("主要难点：" + xmtpBean.getNegotiationDifficulty());
						//附件
						List<ProjectDetailsDean.DataBean.MapBean.XmtpBean.FileListBean> fileList =
								xmtpBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.XmtpBean.FileListBean fileListBean =
										fileList.get(k);
								final String remark = fileListBean.getRemark();
								View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (xmtp.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}
						mLlContainerDetails.addView(v);
					}
					break;
				case "9":
					// Step 9 rows show two audit fields and attachments.
					List<ProjectDetailsDean.DataBean.MapBean.FzshBean> fzsh = mapBean.getFzsh();
					for (int j = 0; j < fzsh.size(); j++) {
						View v = View.inflate(this, R.layout.item_fzsh_details, null);
						ProjectDetailsDean.DataBean.MapBean.FzshBean fzshBean = fzsh.get(j);

						TextView tvTime = v.findViewById(R.id.tv_time_fzsh_details);
						View line = v.findViewById(R.id.view_line_fzsh_details);
						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_fzsh_details);

						TextView tvAddr = v.findViewById(R.id.tv_addr_fzsh_details);
						TextView tvResult = v.findViewById(R.id.tv_result_fzsh_details);

						tvTime.setText(fzshBean.getCreateDate());
						tvAddr.setText("审核人员：" + fzshBean.getAuditAddress());
						tvResult.setText("审核结果：" + fzshBean.getAuditResult());

						//附件
						List<ProjectDetailsDean.DataBean.MapBean.FzshBean.FileListBean> fileList =
								fzshBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.FzshBean.FileListBean fileListBean =
										fileList.get(k);
								final String remark = fileListBean.getRemark();
								final View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (fzsh.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}
						mLlContainerDetails.addView(v);
					}
					break;
				case "10":
					//签订协议
					List<ProjectDetailsDean.DataBean.MapBean.QdxyBean> qdxy = mapBean.getQdxy();
					for (int j = 0; j < qdxy.size(); j++) {
						View v = View.inflate(this, R.layout.item_qdxy_details, null);
						ProjectDetailsDean.DataBean.MapBean.QdxyBean qdxyBean = qdxy.get(j);

						TextView tvTime = v.findViewById(R.id.tv_time_qdxy_details);
						View line = v.findViewById(R.id.view_line_qdxy_details);
						LinearLayout llFujian = v.findViewById(R.id.ll_fujian_qdxy_details);

						TextView tvAddr = v.findViewById(R.id.tv_addr_qdxy_details);
						TextView tvLeadrer = v.findViewById(R.id.tv_leadrer_qdxy_details);
						TextView tvPrice = v.findViewById(R.id.tv_price_qdxy_details);

						tvTime.setText(qdxyBean.getCreateDate());
						tvAddr.setText("签约地点：" + qdxyBean.getSignAddress());
						tvLeadrer.setText("签约领导：" + qdxyBean.getSignLeader());
						tvPrice.setText("签约金额：" + qdxyBean.getSignPrice() + "万元");
						//附件
						List<ProjectDetailsDean.DataBean.MapBean.QdxyBean.FileListBean> fileList =
								qdxyBean.getFileList();
						if (fileList != null) {
							for (int k = 0; k < fileList.size(); k++) {
								ProjectDetailsDean.DataBean.MapBean.QdxyBean.FileListBean fileListBean =
										fileList.get(k);
								final String remark = fileListBean.getRemark();
								View fileView = addFujianView(remark, "" + fileListBean.getId());
								llFujian.addView(fileView);
							}
						}
						if (stepData.size() - 1 == i) {
							if (qdxy.size() - 1 == j) {
								line.setVisibility(View.GONE);
							}
						}
						mLlContainerDetails.addView(v);
					}
					break;
			}
		}

	}

	@Override
	public void delSucceed() {
		finish();
	}

	@Override
	public void tzSucceed() {
		mPresenter.getDetail(mProjectId);
	}


	@OnClick({R.id.toobar_more, R.id.toobar_more1, R.id.tv_cause_details})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.toobar_more:
				// Same rule as in initCommonView. Once the project has loaded, the head department
				// or a type-0 user gets stop/start, except at step 11; everyone else gets the
				// message dialog.
				if (mCurrentStep != null && !mCurrentStep.equals("11")
						&& (mProjectHeadDept.equals("" + mUserId) || mUserType == 0)) {//项目牵头单位
					tzContact();
				} else {
					View view = LayoutInflater.from(this)
							.inflate(R.layout.dialog_indicator, null, false);
					final AlertDialog dialog = new AlertDialog.Builder(this)
							.setView(view)
							.create();
					final TextView title = view.findViewById(R.id.tv_title_indicator);
					final EditText etContent = view.findViewById(R.id.et_content_indicator);

					TextView cancel = view.findViewById(R.id.tv_cancel_indicator);
					TextView confirm = view.findViewById(R.id.tv_confirm_indicator);

					// Message type sent to saveMsg: type-2 users send 1, type-3 users send 4. Any
					// other type keeps the default 1 and the layout's own title.
					int mt = 1;
					if (mUserType == 2) {//指示
						title.setText("领导指示");
						mt = 1;
					} else if (mUserType == 3) {//意见
						title.setText("企业意见");
						mt = 4;
					}
					// The chosen type is copied into a final local so the anonymous confirm
					// listener can capture it.
					final int finalMt = mt;

					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					confirm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String content = etContent.getText().toString().trim();
							// Text that is empty after trimming only raises a toast, and the
							// dialog stays open for another try.
							if (content.isEmpty()) {
								ToastUtils.showToast(DetailsProjectActivity.this, "请输入内容");
							} else {
								mPresenter.saveMsg(mProjectId, content, finalMt);
								dialog.dismiss();
							}
						}
					});
					dialog.show();
				}
				break;
			// Reached only by type-0 users, the only ones for whom the second toolbar action is
			// visible.
			case R.id.toobar_more1:
				del();
				break;
			case R.id.tv_cause_details:
				// Picks viewing or entering the reason from the flag initCommonView set alongside
				// the link text.
				if(tvCauseStatus){
					causeContent(mRemark);
				}else{
					causeEdit();
				}
				break;
		}
	}

	/**
	 * Input dialog for the stop reason. The trimmed text is sent to the presenter with the project
	 * id as a string, and the dialog closes right after.
	 */
	private void causeEdit() {
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_indicator, null, false);
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(inflate).create();
		TextView title = inflate.findViewById(R.id.tv_title_indicator);
		TextView cancel = inflate.findViewById(R.id.tv_cancel_indicator);
		TextView confirm = inflate.findViewById(R.id.tv_confirm_indicator);
		final EditText content = inflate.findViewById(R.id.et_content_indicator);

		title.setText("请输入停滞原因");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setText("提交");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String cause = content.getText().toString().trim();
				mPresenter.reason("" + mProjectId,cause);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Read-only reason dialog. Both buttons are hidden, so it closes through the back key or a
	 * touch outside, which AlertDialog allows by default.
	 */
	private void causeContent(String mRemark) {
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(inflate).create();
		TextView title = inflate.findViewById(R.id.tv_title_dialog);
		TextView content = inflate.findViewById(R.id.et_content_dialog);
		TextView cancel = inflate.findViewById(R.id.tv_cancel_dialog);
		TextView confirm = inflate.findViewById(R.id.tv_confirm_dialog);

		cancel.setVisibility(View.GONE);
		confirm.setVisibility(View.GONE);

		title.setText("停滞原因");
		content.setText(mRemark);
		dialog.show();
	}


	/**
	 * Confirmation before deleting. Confirm calls the presenter's exit with the id as a string,
	 * and a success comes back through delSucceed, which finishes the activity.
	 */
	private void del() {
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(inflate)
				.create();

		TextView content = inflate.findViewById(R.id.et_content_dialog);
		TextView cancel = inflate.findViewById(R.id.tv_cancel_dialog);
		TextView confirm = inflate.findViewById(R.id.tv_confirm_dialog);

		content.setText("删除后将从系统彻底删除，是否删除？");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setText("删除");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.exit(mProjectId + "");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Stop/start confirmation. The flag decides both the wording and the call: "0" sends
	 * stagnancy(id, -1), and any other value sends stagnancy(id, 0).
	 */
	private void tzContact() {
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(inflate)
				.create();

		TextView content = inflate.findViewById(R.id.et_content_dialog);
		TextView cancel = inflate.findViewById(R.id.tv_cancel_dialog);
		TextView confirm = inflate.findViewById(R.id.tv_confirm_dialog);

		if (mDelFlag.equals("0")) {//启用中
			confirm.setText("停滞");
			content.setText("是否停滞该项目？");
		} else {
			confirm.setText("启动");
			content.setText("是否启用项目？");
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDelFlag.equals("0")) {//启用中
					mPresenter.stagnancy(mProjectId + "", -1);
				} else {//停滞中
					mPresenter.stagnancy(mProjectId + "", 0);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@NonNull
	private View addFujianView(final String remark, final String id) {
		View fileView = View.inflate(this, R.layout.item_fujian, null);
		TextView tvFileName = fileView.findViewById(R.id.tv_name_fujian);
		tvFileName.setText(remark);

		fileView.setOnClickListener(new View.OnClickListener() {

			// Each row creates its own progress dialog on its first tap and reuses it on later
			// taps of that row.
			private CustomProgressDialog mProgressDialog;

			@Override
			public void onClick(View v) {
				remark.substring(remark.lastIndexOf(".") + 1, remark.length()).toLowerCase();
				if (mProgressDialog == null) {
					mProgressDialog = new CustomProgressDialog(DetailsProjectActivity.this, R.style.CustomDialog);
				}
				// The dialog is shown before the download starts. Both onFinish and onFailure
				// dismiss it.
				mProgressDialog.show();
				mDownloadUtil = new DownloadUtil();
				mDownloadUtil.downloadFile("/public/download/" + id, remark, new DownloadListener() {
					@Override
					public void onStart() {
						LogUtils.d("开始下载……");
					}

					@Override
					public void onProgress(int currentLength) {
						LogUtils.d("当前进度" + currentLength);
					}

					@Override
					public void onFinish(String localPath) {
						LogUtils.d("下载完成" + localPath);
						mProgressDialog.dismiss();
						// The finished file is handed to FileOpenUtils by its local path. A failed
						// download is only logged.
						FileOpenUtils.openFile(DetailsProjectActivity.this, new File(localPath));
					}

					@Override
					public void onFailure() {
						LogUtils.d("下载失败");
						mProgressDialog.dismiss();
					}
				});
			}
		});
		return fileView;
	}

	@Override
	protected void onDestroy() {
		DownloadUtils.newInstance().unregisterBroadcast();
		mPresenter.unsubscribe();
		super.onDestroy();
	}
}
