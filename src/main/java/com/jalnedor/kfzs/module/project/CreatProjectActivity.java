/*
 * Form for creating a project from company, project, contact, position, phone, address and a
 * meeting date, submitted through CreatProjectPresenter. A step view at the top lists six process
 * stages. The date starts as today in yyyy-MM-dd format and is replaced whenever the single-date
 * picker reports a choice. On submit the fields are checked in screen order and the first failure
 * stops with a toast. On success the project list opens and this form closes.
 */
package com.jalnedor.kfzs.module.project;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.CustumSingleTimePicker;
import com.jzxiang.pickerview.CustumTimePicker;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.shuhart.stepview.Step2View;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.utils.TimeUtil;
import com.jalnedor.kfzs.utils.ToastUtils;
import com.jalnedor.kfzs.utils.Utils;
import com.jalnedor.kfzs.widget.CustomProgressDialog;

import java.util.ArrayList;

public class CreatProjectActivity extends BaseActivity implements OnDateSetListener, CreatProjectContract.View {

    @BindView(R.id.sv_creat)
    Step2View mStepView;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_project)
    EditText mEtProject;
    @BindView(R.id.et_linkman)
    EditText mEtLinkman;
    @BindView(R.id.et_job)
    EditText mEtJob;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_time)
    TextView mEtTime;
    @BindView(R.id.et_addr)
    EditText mEtAddr;
    @BindView(R.id.btn_submit_creat)
    Button mButton;

    private CustumSingleTimePicker mDialogYearMonthDay;

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    private CreatProjectPresenter mPresenter;
    /**
     * Chosen date as a yyyy-MM-dd string; this value, not the TextView's text, is what gets
     * submitted.
     */
    private String mDate;
    private CustomProgressDialog mProgressDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_creat_project;
    }

    @Override
    public void doBusiness(Context mContext) {
        setToolbar("新建项目");
        mPresenter = new CreatProjectPresenter(this);
        mProgressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("企业来函/来电");
        strings.add("背景调查");
        strings.add("递交计划书");
        strings.add("尽职调查");
        strings.add("法制审核");
        strings.add("签订协议");
        mStepView.setSteps(strings);
        initData();
    }

    private void initData() {
        mDate = TimeUtil.getSysDate(DATE_FORMAT);
        mEtTime.setText(mDate);
        // 3650 days of 86,400,000 ms each, so the picker's range runs from 3650 days before now to
        // 3650 days after.
        long tenYears = 315360000000L;
        // Start and end millis are both today's date parsed back from mDate, so the wheels open on
        // today. setCallBack(this) routes the choice to the CustumSingleTimePicker overload of
        // onDateSet.
        mDialogYearMonthDay = new CustumSingleTimePicker.Builder()
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setHourText("")
                .setMinuteText("")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - tenYears)
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setStartMillis(TimeUtil.getStringToDate(mDate, DATE_FORMAT))
                .setEndTimeMillis(TimeUtil.getStringToDate(mDate, DATE_FORMAT))
                .setStartTitle("对接时间")
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.tv_select))
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .build();
    }


    @OnClick({R.id.et_time, R.id.btn_submit_creat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_time:
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.btn_submit_creat:
                String company = checkEdit(mEtCompany, "请输入企业名称");
                if (company == null)
                    break;
                String project = checkEdit(mEtProject, "请输入项目名称");
                if (project == null)
                    break;
                String linkMan = checkEdit(mEtLinkman, "请输入联系人");
                if (linkMan == null)
                    break;
                String job = checkEdit(mEtJob, "请输入联系人职位");
                if (job == null)
                    break;
                String phone = checkEdit(mEtPhone, "请输入联系方式");
                if (phone == null)
                    break;
                // The phone passes if either Utils check accepts it, so both formats tested there
                // are allowed.
                if (!Utils.checkMobile(phone) && !Utils.checkphone(phone)) {
                    ToastUtils.showToast(CreatProjectActivity.this, "联系方式需为手机号或电话号");
                    break;
                }
                String addr = checkEdit(mEtAddr, "请输入企业地址");
                if (addr == null)
                    break;
                // mDate is filled in initData and by the picker; the check keeps an empty date
                // from being sent.
                if (mDate.isEmpty()) {
                    ToastUtils.showToast(CreatProjectActivity.this, "请选择对接时间");
                    break;
                }
                // The argument order is project then company, unlike the order of the checks
                // above; keep it in step with CreatProjectPresenter.creat.
                mPresenter.creat(project, company, linkMan, job, phone, mDate, addr);
                break;
        }
    }

    /**
     * Returns the trimmed text, or null after moving focus to the empty field and showing err;
     * whitespace-only input counts as empty. Focusability is set first because requestFocus does
     * nothing on a view that cannot take focus.
     */
    private String checkEdit(EditText et, String err) {
        String info = et.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            ToastUtils.showToast(CreatProjectActivity.this, err);
            return null;
        } else
            return info;
    }


    /**
     * These three overloads are required by OnDateSetListener and left empty; only the single
     * picker built in initData reports to this activity.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumTimePicker timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumTimePicker timePickerView, long startmillseconds, long endmillseconds) {

    }

    @Override
    public void onDateSet(CustumSingleTimePicker timePickerView, long millseconds) {
        // Keeps mDate and the shown text in the same format used to open the picker, so the next
        // opening can parse it.
        mDate = TimeUtil.getFormatDate(millseconds, DATE_FORMAT);
        mEtTime.setText(mDate);
    }

    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        // The presenter's message is shown after a fixed prefix saying that the submission failed.
        ToastUtils.showToast(CreatProjectActivity.this, "提交失败：" + msg);
    }

    @Override
    public void showResult(CommonBean bean) {
        // Opens the project list and closes this form, so pressing back does not return to the
        // submitted form.
        ToastUtils.showToast(CreatProjectActivity.this, "创建成功，请等待审核");
        startActivity(ListProjectActivity.class);
        finish();
    }
}
