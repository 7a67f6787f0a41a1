/*
 * Shows a project's progress record for one workflow step and lets the user move between steps,
 * enter or edit that step's form, attach files and change the project's status. A six-label step
 * bar stands for step codes 1 to 11, and three popups choose the sub-step codes under labels 1 to
 * 3. Each choice sets currentClickStep and asks the presenter for that step's records. The
 * presenter answers through showRecord, which draws read-only cards or a blank form, while
 * projectType and showUserList fill the spinner lists. Uploaded file ids collect in mFileIds until
 * a form's submit sends them, and saveSucceed then reloads the same step.
 */
package com.jalnedor.kfzs.module.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jzxiang.pickerview.CustumSingleTimePicker;
import com.jzxiang.pickerview.CustumTimePicker;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.shuhart.stepview.Step2View;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.QueryRecordBean;
import com.jalnedor.kfzs.entity.UploadBean;
import com.jalnedor.kfzs.entity.UserListBean;
import com.jalnedor.kfzs.network.DownloadListener;
import com.jalnedor.kfzs.network.DownloadUtil;
import com.jalnedor.kfzs.utils.FileOpenUtils;
import com.jalnedor.kfzs.utils.LogUtils;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.TimeUtil;
import com.jalnedor.kfzs.utils.ToastUtils;
import com.jalnedor.kfzs.utils.Utils;
import com.jalnedor.kfzs.widget.CustomProgressDialog;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecordProjectActivity extends BaseActivity implements RecordProjectContract.View, OnDateSetListener {

    /**
     * Pattern used both to turn today's date into the picker's start time and to format the date
     * the picker returns into the shared date field.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    @BindView(R.id.tv_project_record)
    TextView mTvProjectRecord;
    @BindView(R.id.sv_record)
    Step2View mSvRecord;
    @BindView(R.id.tv_name_record)
    TextView mTvNameRecord;
    @BindView(R.id.tv_head_record)
    TextView mTvHeadRecord;
    @BindView(R.id.tv_step_record)
    TextView mTvStepRecord;
    @BindView(R.id.tv_revocation_record)
    TextView mTvRevocationRecord;
    @BindView(R.id.ll_container_record)
    LinearLayout mLlContainerRecord;
    @BindView(R.id.ll_content_record)
    LinearLayout mLlContent;
    @BindView(R.id.ll_revocation_record)
    LinearLayout mLlRevocationRecord;
    /**
     * Action buttons whose visibility showRecord sets from the server's button status;
     * onViewClicked handles all of them plus the assign, publish and skip buttons below.
     */
    @BindView(R.id.btn_revocation_record)
    TextView mBtnRevocationRecord;
    @BindView(R.id.btn_audit_record)
    TextView mBtnAuditRecord;
    @BindView(R.id.btn_project_record)
    TextView mBtnProjectRecord;
    @BindView(R.id.btn_project_publish)
    TextView mBtnProjectPublish;
    @BindView(R.id.btn_project_assign)
    TextView mBtnProjectAssign;
    @BindView(R.id.btn_project_skip)
    TextView mBtnSkip;
    /**
     * Step code the project has reached, as a decimal string from the launch bundle. stepGo places
     * the step bar from it and the step-click gating compares against it. Many successful submits
     * overwrite it with their own code; for example, submitLqdj sets "3".
     */
    private String mCurrentStep;
    /**
     * Launch step code, which nothing here overwrites. The skip button compares it with 9, so that
     * button does not follow later changes to mCurrentStep.
     */
    private String mRealityStep;
    private DownloadUtil mDownloadUtil;
    private RecordProjectPresenter mPresenter;
    /**
     * Sub-step pickers for step-bar labels 1, 2 and 3. Each item rewrites its label, sets
     * currentClickStep and requests that code's records.
     */
    private PopupWindow mPopupWindow1;
    private PopupWindow mPopupWindow2;
    private PopupWindow mPopupWindow3;
    /**
     * Handover and review entries from the last showRecord response. Only the first entry of each
     * is shown, as the tip under the revoke or audit state.
     */
    private List<QueryRecordBean.DataBean.JiaobanBean> mJiaoban;
    private List<QueryRecordBean.DataBean.ShenheBean> mShenhe;
    /**
     * Six step-bar labels, one per position 0 to 5. Labels 1 to 3 each stand for two or three step
     * codes, so doBusiness and the popups rewrite them to name the code in view. stepGo pushes the
     * list to the step bar.
     */
    private ArrayList<String> mStrings = new ArrayList<>();
    private CustumSingleTimePicker mDialogYearMonthDay;
    /**
     * Date and rank fields of the form built most recently. Every form builder with a date rebinds
     * mEtTime, and the picker callback and several submit methods read it, so they act on
     * whichever form was built last, including an edit dialog's form.
     */
    private TextView mEtTime, mEtRank;
    /**
     * mIndustryAdapter is created again with each step 2 form. mUserAdapter is created once in
     * doBusiness and shared by the step 3 and step 8 spinners and the assign dialog, so one
     * user-list refresh reaches all of them.
     */
    private ArrayAdapter<String> mIndustryAdapter;
    private ArrayAdapter<String> mUserAdapter;
    /**
     * Server lists behind the two adapters. A spinner position is used directly as an index into
     * these lists, so each list must keep the same order as its adapter.
     */
    private ArrayList<ProjectTypeBean.DataBean.ListBean> mProjectTypelist = new ArrayList<>();
    private ArrayList<UserListBean.DataBean.ListBean> mUserlist = new ArrayList<>();
    /**
     * mIndustryId and mUserId hold the latest spinner picks. mUserType and mCurrentUserId come
     * from shared preferences. mBtnStatus is the button state from the last showRecord, and
     * addDetails reads it again for the edit button.
     */
    private int mIndustryId, mUserType, mCurrentUserId, mUserId, mBtnStatus;
    private int mProjectId;
    /**
     * Last picked or initial date, as text in DATE_FORMAT.
     */
    private String mDate;
    /**
     * Step code whose records are on screen or were last requested, 1 to 11. It chooses the form
     * in checkRecordStep and showDialogRecord, the card layout in addDetails, and the step sent
     * with every status change. It stays 0 until doBusiness parses the launch step.
     */
    private int currentClickStep;
    /**
     * Server ids of files uploaded for the form in progress, in upload order; getFileId joins
     * them. checkRecordStep and a new entry's dialog clear this list.
     */
    private LinkedList<String> mFileIds = new LinkedList<>();
    /**
     * Upload list of the form built most recently; uploadSucceed redraws it after each upload.
     */
    private LinearLayout mLlContainerUpload;
    /**
     * Every document and image uploaded for the form in progress. They are kept alongside mFileIds
     * so uploadSucceed can redraw all of them, not just the newest batch.
     */
    private ArrayList<NormalFile> mFileUploads = new ArrayList<>();
    private ArrayList<ImageFile> mImgUploads = new ArrayList<>();
    /**
     * Dialog holding the form opened by showDialogRecord; each submit method dismisses it after a
     * valid save.
     */
    private AlertDialog mEtDialog;
    /**
     * Lead-unit value from the last response. Publishing compares it, as text, with the current
     * user's id.
     */
    private String mProjectHeadDept = "";
    /**
     * First record of the last non-empty response. The record button opens a form prefilled from
     * it but saved as a new entry.
     */
    private QueryRecordBean.DataBean.ListBean mListBean;
    private AlertDialog mRankDialog;
    /**
     * Ticked state of the six rank options, index-aligned with rankItems. It lives as long as the
     * activity, so earlier ticks stay set when the dialog reopens, even for a form prefilled with
     * different rank text.
     */
    boolean[] rankCheckedItems = new
            boolean[]{false, false, false, false, false, false};
    String[] rankItems = new String[]{"世界500强", "中国500强", "独角兽企业", "民营500强", "央企", "上市公司"};
    /**
     * Latest document or image pick. selectedFile empties both before each pick, so uploadSucceed
     * adds only the newest selection to the accumulated lists.
     */
    private ArrayList<NormalFile> mNormalFileList;
    private ArrayList<ImageFile> mIMGList;
    /**
     * Assignee chosen in the assign dialog; it defaults to the first user in the list.
     */
    private int mAssignId;

    @Override
    public void initParms(Bundle parms) {
        // Both step fields start from the same launch string. Every later use parses it with
        // Integer.parseInt, so a missing or non-numeric value fails in doBusiness.
        mRealityStep = mCurrentStep = parms.getString("step");
        mProjectId = parms.getInt("id");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_record_project;
    }

    @Override
    public void doBusiness(final Context mContext) {
        // Default labels for positions 0 to 5. Positions 1 to 3 are rewritten below when the
        // launch step is one of their other codes.
        mStrings.add("企业来函/来电");
        mStrings.add("背景调查 ▼");
        mStrings.add("递交计划 ▼ ");
        mStrings.add("尽职调查 ▼");
        mStrings.add("法制审核");
        mStrings.add("签订协议");
        //步骤
        int current = Integer.parseInt(mCurrentStep);
        // Only codes 3, 4, 6 and 8 change a label; 2, 5 and 7 keep the defaults. Example: launch
        // step 6 renames label 2, and stepGo then moves the bar to position 2.
        if (current == 3) {
            mStrings.set(1, "来区对接 ▼");
        } else if (current == 4) {
            mStrings.set(1, "意向选址 ▼");
        }
        if (current == 6) {
            mStrings.set(2, "赴企考察 ▼ ");
        }
        if (current == 8) {
            mStrings.set(3, "项目谈判 ▼ ");
        }
        // pop
        initPop1(mContext);
        initPop2(mContext);
        initPop3(mContext);
        initState();
        // The user adapter must exist before getUserList answers, because showUserList skips the
        // whole update while it is null.
        mUserAdapter = new ArrayAdapter<>(this, R.layout.spinner_text);
//网络请求
        mPresenter = new RecordProjectPresenter(this);
        //1. 获取项目类型
        mPresenter.getProjectType();
        //2.获取人员
        mPresenter.getUserList(1);
        //3.查询该项目信息
        currentClickStep = Integer.parseInt(mCurrentStep);
        // Step 11 details are requested under step 10. addDetails and showDialogRecord treat 10
        // and 11 as the same signing stage, and saveSucceed uses the same mapping.
        mPresenter.getRecordDetails(mProjectId, currentClickStep == 11 ? "10" : "" + currentClickStep);
        // Type 0 always gets the edit button in addDetails and makes publish send status 4. The id
        // is compared with mUserId there and with the lead unit when publishing.
        mUserType = SharedPreferenceUtils.getInt(this, "userType");
        mCurrentUserId = SharedPreferenceUtils.getInt(this, "id");


    }

    /**
     * Popup for position 1, offering codes 4, 3 and 2.
     */
    private void initPop1(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_step_2, null);
        mPopupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable closes on a touch outside it or a back
        // press.
        mPopupWindow1.setFocusable(true);
        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
        TextView tvTgxz = view.findViewById(R.id.tv_tgxz);
        TextView tvLqdj = view.findViewById(R.id.tv_lqdj);
        TextView tvBjdc = view.findViewById(R.id.tv_bjdc);
        // Every popup item follows the same order: rename the label, set the code, redraw the bar,
        // request records, close. stepGo places the bar from mCurrentStep, not the clicked code,
        // so the highlighted position does not move.
        tvTgxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStrings.set(1, "意向选址 ▼");
                currentClickStep = 4;
                stepGo();
                //改变信息
                mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                mPopupWindow1.dismiss();
            }
        });
        tvLqdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStrings.set(1, "来区对接 ▼");
                currentClickStep = 3;
                stepGo();
                //改变信息
                mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                mPopupWindow1.dismiss();
            }
        });
        tvBjdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStrings.set(1, "背景调查 ▼");
                currentClickStep = 2;
                stepGo();
                //改变信息
                mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                mPopupWindow1.dismiss();
            }
        });
    }

    /**
     * Popup for position 2, offering codes 5 and 6; same item flow as initPop1.
     */
    private void initPop2(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_step_3, null);
        mPopupWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow2.setFocusable(true);
        mPopupWindow2.setBackgroundDrawable(new BitmapDrawable());
        TextView tvDjjh = view.findViewById(R.id.tv_djjh);
        TextView tvFqkc = view.findViewById(R.id.tv_fqkc);
        tvDjjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStrings.set(2, "递交计划 ▼");
                currentClickStep = 5;
                stepGo();
                //改变信息
                mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                mPopupWindow2.dismiss();
            }
        });
        tvFqkc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStrings.set(2, "赴企考察 ▼");
                currentClickStep = 6;
                stepGo();
                //改变信息
                mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                mPopupWindow2.dismiss();
            }
        });
    }

    /**
     * Popup for position 3, offering codes 7 and 8; same item flow as initPop1.
     */
    private void initPop3(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_step_4, null);
        mPopupWindow3 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow3.setFocusable(true);
        mPopupWindow3.setBackgroundDrawable(new BitmapDrawable());
        TextView tvJzdc = view.findViewById(R.id.tv_jzdc);
        TextView tvXmtp = view.findViewById(R.id.tv_xmtp);
        tvJzdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStrings.set(3, "尽职调查 ▼");
                currentClickStep = 7;
                stepGo();
                //改变信息
                mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                mPopupWindow3.dismiss();
            }
        });
        tvXmtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStrings.set(3, "项目谈判 ▼");
                currentClickStep = 8;
                stepGo();
                //改变信息
                mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                mPopupWindow3.dismiss();
            }
        });
    }

    /**
     * Sets up the date picker, draws the step bar, wires step-bar taps and builds the rank dialog.
     * It needs mCurrentStep, mStrings and the three popups to be ready.
     */
    private void initState() {
        setToolbar("记录项目");
        mDate = TimeUtil.getSysDate(DATE_FORMAT);
        // Ten years in milliseconds, counting 365-day years: 10 × 365 × 86,400,000 =
        // 315,360,000,000. The long literals keep the product out of int arithmetic, where it
        // would pass the int limit at the second 60.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // The picker allows dates from ten years back to ten years ahead and opens on today. Its
        // callback is this activity, whose single-picker onDateSet writes into mEtTime.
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
                .setStartTitle("选择时间")
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.tv_select))
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .build();
        // Draws labels and position from mCurrentStep before any records arrive.
        stepGo();
        // currentClickStep is still 0 here, because doBusiness assigns it after initState returns.
        // So this call only empties the record area and upload lists; the step's form or cards
        // come later from showRecord.
        checkRecordStep(currentClickStep);
        mSvRecord.setOnStepClickListener(new Step2View.OnStepClickListener() {
            @Override
            public void onStepClick(int step, float x, float y) {
                // The skip button follows the launch step, not the clicked code: only position 4
                // of a project launched at step 9 shows it.
                if (Integer.parseInt(mRealityStep) == 9 && step == 4) {
                    mBtnSkip.setVisibility(View.VISIBLE);
                } else {
                    mBtnSkip.setVisibility(View.GONE);
                }
                // Later positions open only if the project has reached them. Positions 0 and 1 are
                // always open; position 2 needs step 5, position 3 needs 7, and positions 4 and 5
                // need 9 and 10.
                int currentStep = Integer.parseInt(mCurrentStep);

                //点击第一步
                if (step == 0) {
                    currentClickStep = 1;
                    mPresenter.getRecordDetails(mProjectId, "" + currentClickStep);
                }
                //点击第二步   背景调查、来区对接、意向选址是第二步的操作
                else if (step == 1) {
                    //pop
                    mPopupWindow1.showAsDropDown(mSvRecord, (int) (x * 1.6), -(int) (y * 2.7));
                }
                //点击了第三步
                else if (step == 2) {
                    // 2 + 3 = 5, so a project at step 4 gets no popup from position 2.
                    if ((step + 3) <= currentStep) {
                        //递交计划，赴企考察是第三步的操作
                        mPopupWindow2.showAsDropDown(mSvRecord, (int) (x * 3.05), -(int) (y * 2.7));
                    }
                }
                //点击了第四步，尽职调查、项目谈判是第四步的操作
                else if (step == 3) {
                    // 3 + 4 = 7, so a tap on position 3 at step 6 does nothing.
                    if ((step + 4) <= currentStep) {
                        mPopupWindow3.showAsDropDown(mSvRecord, (int) (x * 3.05), -(int) (y * 0.5));

                    }
                }
                //点击了第五步之后的步骤
                else {
                    // step + 5 is also the code requested: position 4 needs step 9 and position 5
                    // needs step 10.
                    if ((step + 5) <= Integer.parseInt(mCurrentStep)) {
                        // Positions 4 and 5 become codes 9 and 10. Example: a tap on position 5
                        // for a project at step 11 passes 10 <= 11, sets currentClickStep to 10
                        // and requests "10".
                        int svstep = step > 3 ? (step + 5) : step;
                        currentClickStep = svstep;
                        mPresenter.getRecordDetails(mProjectId, svstep == 11 ? "10" : ("" + svstep));
                    }
                }

            }
        });

        //评级dialog
        mRankDialog = new AlertDialog.Builder(this, R.style.ZSCheckBox)
                .setTitle("榜单排行")
                .setMultiChoiceItems(rankItems, rankCheckedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                // Only records the toggle; the rank field changes when the
                                // positive button is pressed.
                                rankCheckedItems[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Joins the ticked labels in option order with commas, then drops the
                        // trailing comma. Ticking options 0 and 2 gives those two labels joined by
                        // one comma; ticking none gives an empty string.
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < rankCheckedItems.length; j++) {
                            if (rankCheckedItems[j]) {
                                sb.append(rankItems[j]).append(",");
                            }
                        }
                        String s = sb.toString();
                        if (s.endsWith(",")) {
                            s = s.substring(0, s.length() - 1);
                        }
                        mEtRank.setText(s);
                        dialogInterface.dismiss();
                    }
                }).create();
        // Initial stage text from the launch step; showRecord later replaces it with the name of
        // the clicked step.
        mTvStepRecord.setText("当前阶段：" + Utils.getStepName(mCurrentStep));
    }

    /**
     * Turns a step code into a step-bar position. Codes 2 to 4 give 1, 5 and 6 give 2, 7 and 8
     * give 3, 9 gives 4, and 10 and 11 give 5. Worked cases: 6 − 4 = 2, 9 − 5 = 4, 11 − 6 = 5.
     * Code 1, and anything else not matched, keeps the default 1. setSteps runs first so label
     * changes show.
     */
    private void stepGo() {
        mSvRecord.setSteps(mStrings);
        int currentStep = Integer.parseInt(mCurrentStep);
        int svStep = 1;
        if (currentStep == 2) {
            svStep = currentStep - 1;
        } else if (currentStep == 3) {
            svStep = currentStep - 2;
        } else if (currentStep == 4) {
            svStep = currentStep - 3;
        } else if (currentStep == 5) {
            svStep = currentStep - 3;
        } else if (currentStep == 6) {
            svStep = currentStep - 4;
        } else if (currentStep == 7) {
            svStep = currentStep - 4;
        } else if (currentStep == 11) {
            svStep = currentStep - 6;
        } else if (currentStep > 7) {
            svStep = currentStep - 5;
        }
        mSvRecord.go(svStep, true);
    }

    /**
     * Replaces the record area with a blank form for the code and forgets all uploads, so a new
     * form never inherits another form's file ids. Codes 2 to 10 have forms here; 1, 11 and any
     * other value leave the area empty.
     */
    private void checkRecordStep(int currentClickStep) {
        mLlContainerRecord.removeAllViews();
        mFileUploads.clear();
        mImgUploads.clear();
        mFileIds.clear();
        //背景调查
        if (currentClickStep == 2) {
            mLlContainerRecord.addView(addBjdcRecord(null, false));
        }
        //来区对接
        else if (currentClickStep == 3) {
            mLlContainerRecord.addView(addLqdjRecord(null, false));
        }
        //意向选址
        else if (currentClickStep == 4) {
            mLlContainerRecord.addView(addTgxzRecord(null, false));
        }
        //递交计划
        else if (currentClickStep == 5) {
            mLlContainerRecord.addView(addDjjhRecord(null, false));
        }
        //赴企考察
        else if (currentClickStep == 6) {
            mLlContainerRecord.addView(addSdkcRecord(null, false));
        }
        //尽职调查
        else if (currentClickStep == 7) {
            mLlContainerRecord.addView(addJzdcRecord(null, false));
        }
        //项目谈判
        else if (currentClickStep == 8) {
            mLlContainerRecord.addView(addXmtpRecord(null, false));
        }
        //法制审核
        else if (currentClickStep == 9) {
            mLlContainerRecord.addView(addFzshRecord(null, false));
        }
        //签订协议
        else if (currentClickStep == 10) {
            mLlContainerRecord.addView(addQdxyRecord(null, false));
        }

    }

    /**
     * Asks whether to pick documents or images. The choice starts a picker whose result returns in
     * onActivityResult under request code 1024 or 256.
     */
    private void selectedFile() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_upload_type, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        TextView pickFile = dialogView.findViewById(R.id.tv_file_upload);
        TextView pickIMG = dialogView.findViewById(R.id.tv_img_upload);
        //每次打开上传选择时，清空上次选择的文件
        if (mNormalFileList != null) {
            mNormalFileList.clear();
        }
        if (mIMGList != null) {
            mIMGList.clear();
        }

        pickFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordProjectActivity.this, NormalFilePickActivity.class);
                // Allows up to nine documents, limited to the listed suffixes.
                intent.putExtra("MaxNumber", 9);
                String[] suffix = {"pdf", "doc", "xls", "ppt", "pptx", "docx", "xlsx"};
                intent.putExtra("Suffix", suffix);
                startActivityForResult(intent, 1024);
                dialog.dismiss();

            }
        });
        pickIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordProjectActivity.this, ImagePickActivity.class);
                startActivityForResult(intent, 256);
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1024:
                if (resultCode == RESULT_OK) {
                    // Takes the picker's result in place of the emptied list; uploadSucceed reads
                    // this field once the upload returns.
                    mNormalFileList = data.getParcelableArrayListExtra("ResultPickFILE");
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null, false);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setView(dialogView)
                            .create();
                    final LinearLayout llUpload = dialogView.findViewById(R.id.ll_container_upload);
                    for (int i = 0; i < mNormalFileList.size(); i++) {
                        //加载文件
                        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_dialog, null, false);
                        ImageView preview = itemView.findViewById(R.id.iv_preview_upload);
                        ImageView del = itemView.findViewById(R.id.iv_del_upload);
                        TextView name = itemView.findViewById(R.id.tv_name_upload);
                        final NormalFile normalFile = mNormalFileList.get(i);
                        name.setText(normalFile.getName());

                        // The icon comes from a case-sensitive suffix test on the path, so a path
                        // ending in "PDF" gets the generic icon.
                        if (normalFile.getPath().endsWith("xls") || normalFile.getPath().endsWith("xlsx")) {
                            preview.setImageResource(R.drawable.ic_excel);
                        } else if (normalFile.getPath().endsWith("doc") || normalFile.getPath().endsWith("docx")) {
                            preview.setImageResource(R.drawable.ic_word);
                        } else if (normalFile.getPath().endsWith("ppt") || normalFile.getPath().endsWith("pptx")) {
                            preview.setImageResource(R.drawable.ic_ppt);
                        } else if (normalFile.getPath().endsWith("pdf")) {
                            preview.setImageResource(R.drawable.ic_pdf);
                        } else if (normalFile.getPath().endsWith("txt")) {
                            preview.setImageResource(R.drawable.ic_txt);
                        } else {
                            preview.setImageResource(R.drawable.ic_file);
                        }
                        // Removing an item drops it from both the view and the list that confirm
                        // uploads. Removing the last one closes the dialog with nothing uploaded.
                        del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                llUpload.removeView(itemView);
                                mNormalFileList.remove(normalFile);
                                if (mNormalFileList.size() == 0) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        llUpload.addView(itemView);
                    }
                    dialogView.findViewById(R.id.tv_cancel_upload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_confirm_upload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uploads every item still listed as one batch; the server ids arrive
                            // in uploadSucceed. Cancel closes without uploading, and the next
                            // selectedFile empties the pick.
                            dialog.dismiss();
                            ArrayList<File> files = new ArrayList<>();
                            for (NormalFile nFile :
                                    mNormalFileList) {
                                files.add(new File(nFile.getPath()));
                            }
                            mPresenter.uploadFiles(files);
                        }
                    });
                    dialog.show();
                }
                break;
            case 256:
                if (resultCode == RESULT_OK) {
                    // Same flow as the document branch, with Glide loading each thumbnail from its
                    // local path.
                    mIMGList = data.getParcelableArrayListExtra("ResultPickImage");
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null, false);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setView(dialogView)
                            .create();
                    final LinearLayout llUpload = dialogView.findViewById(R.id.ll_container_upload);
                    for (int i = 0; i < mIMGList.size(); i++) {
                        //加载文件
                        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_dialog, null, false);
                        ImageView preview = itemView.findViewById(R.id.iv_preview_upload);
                        ImageView del = itemView.findViewById(R.id.iv_del_upload);
                        TextView name = itemView.findViewById(R.id.tv_name_upload);
                        final ImageFile imageFile = mIMGList.get(i);
                        name.setText(imageFile.getName());
                        Glide.with(this).load(imageFile.getPath()).into(preview);

                        del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                llUpload.removeView(itemView);
                                mIMGList.remove(imageFile);
                                if (mIMGList.size() == 0) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        llUpload.addView(itemView);
                    }
                    dialogView.findViewById(R.id.tv_cancel_upload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_confirm_upload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ArrayList<File> files = new ArrayList<>();
                            for (ImageFile nFile :
                                    mIMGList) {
                                files.add(new File(nFile.getPath()));
                            }
                            mPresenter.uploadFiles(files);
                        }
                    });
                    dialog.show();

                }
                break;
        }
    }

    /**
     * Builds the step 1 form. checkRecordStep has no blank variant for step 1, so it is opened
     * through showDialogRecord. A non-null record always makes it an edit, as there is no isEdit
     * parameter.
     */
    private View addQylhRecord(final QueryRecordBean.DataBean.ListBean listBean) {
        final View view = View.inflate(this, R.layout.item_qylh_record, null);
        Button btnSubmit = view.findViewById(R.id.btn_submit_qylh_record);
        // Each form with a date re-points mEtTime at its own field before hooking up the picker,
        // so the picker fills the form built last.
        mEtTime = view.findViewById(R.id.et_date_qylh_record);
        boolean edit = false;
        if (listBean != null) {
            edit = true;
            EditText etContact = view.findViewById(R.id.et_contact_qylh_record);
            EditText etContactJob = view.findViewById(R.id.et_contactjob_qylh_record);
            EditText etPhone = view.findViewById(R.id.et_phone_qylh_record);
            EditText etAddr = view.findViewById(R.id.et_addr_qylh_record);

            etContact.setText(listBean.getContact());
            etContactJob.setText(listBean.getContactJob());

            etPhone.setText(listBean.getContactTel());
            etAddr.setText(listBean.getProjectAddress());
            mEtTime.setText(listBean.getProjectTime());

        }
        mEtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
            }
        });
        final boolean finalEdit = edit;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQYLH(view, finalEdit, listBean);
            }
        });
        return view;
    }

    /**
     * Checks the fields in order and toasts the first empty one; the date is not checked. A valid
     * save sends the company name and id of the record passed in, so listBean must be non-null
     * here.
     */
    private void submitQYLH(View view, boolean isEdit, QueryRecordBean.DataBean.ListBean listBean) {
        String contact = findEtString(view, R.id.et_contact_qylh_record);
        String contactjob = findEtString(view, R.id.et_contactjob_qylh_record);
        String phone = findEtString(view, R.id.et_phone_qylh_record);
        String addr = findEtString(view, R.id.et_addr_qylh_record);

        if (contact.isEmpty()) {
            ToastUtils.showToast(this, "联系人不能为空");
        } else if (contactjob.isEmpty()) {
            ToastUtils.showToast(this, "联系人职务不能为空");
        } else if (phone.isEmpty()) {
            ToastUtils.showToast(this, "联系方式不能为空");
        } else if (addr.isEmpty()) {
            ToastUtils.showToast(this, "企业地点不能为空");
        } else {
            mPresenter.saveQylh("" + mProjectId, listBean.getCompanyName(), contact, contactjob, phone, mEtTime.getText().toString(), addr, 2, "" + listBean.getId());
            // With mCurrentStep at 1, positions 2 to 5 of the step bar stay closed until another
            // submit raises it.
            mCurrentStep = "1";
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }
    }

    /**
     * Builds the step 2 form, blank or filled from listBean. Each call makes a new industry
     * adapter, fills it from the project types already loaded, and rebinds mLlContainerUpload and
     * mEtRank to this form.
     */
    private View addBjdcRecord(final QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //背景调查
        final View view = View.inflate(this, R.layout.item_bjdc_record, null);
        Button btnUpload = view.findViewById(R.id.btn_upload_bjdc_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_bjdc_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_bjdc_upload);
        mEtRank = view.findViewById(R.id.tv_rank_bjdc_record);
        //所属行业
        Spinner spIndustry = view.findViewById(R.id.et_industry_bjdc_record);
        mIndustryAdapter = new ArrayAdapter<>(this, R.layout.spinner_text);
        mIndustryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spIndustry.setAdapter(mIndustryAdapter);
        //添加数据
        notifyIndustry();
        spIndustry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mProjectTypelist directly, which holds because notifyIndustry
                // adds names in list order.
                mIndustryId = mProjectTypelist.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        //拼接可修改的字段
        boolean edit = false;
        if (listBean != null) {
            // edit becomes true only when a record is given. A prefilled form opened by the record
            // button, with isEdit false, therefore saves as a new entry.
            edit = isEdit;
            EditText etRegistered = view.findViewById(R.id.et_registered_bjdc_record);
            EditText etAsset = view.findViewById(R.id.et_asset_bjdc_record);
            EditText etBusiness = view.findViewById(R.id.et_business_bjdc_record);
            EditText etRevenue = view.findViewById(R.id.et_revenue_bjdc_record);
            EditText etStock = view.findViewById(R.id.et_stock_bjdc_record);
            EditText etCase = view.findViewById(R.id.et_case_bjdc_record);
            EditText etPurpose = view.findViewById(R.id.et_purpose_bjdc_record);
            etRegistered.setText(listBean.getRegFunds());
            etAsset.setText(listBean.getAssetScale());
            etBusiness.setText(listBean.getMainBusiness());
            etRevenue.setText(listBean.getRevenueProfit());
            etStock.setText(listBean.getEquityComposition());
            etCase.setText(listBean.getSpecificCase());
            etPurpose.setText(listBean.getPurpose());
            mEtRank.setText(listBean.getCompanyRank());
            // projectTypeId must parse as an int. The spinner is then placed by exact name match;
            // with no match, or before any types have loaded, it keeps its current position.
            mIndustryId = Integer.parseInt(listBean.getProjectTypeId());
            String projectTypeName = listBean.getProjectTypeName();
            int k = mIndustryAdapter.getCount();
            for (int i = 0; i < k; i++) {
                if (projectTypeName.equals(mIndustryAdapter.getItem(i).toString())) {
                    spIndustry.setSelection(i);
                    break;
                }
            }
            //TODO 若多附件，需要展示在上传控件后面
        }

        final boolean finalEdit = edit;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBjdc(view, finalEdit, listBean);
            }
        });
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });

        // Tapping the rank field opens the shared rank dialog, whose positive button writes back
        // into mEtRank.
        mEtRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRankDialog.show();
            }
        });
        return view;


    }

    /**
     * Builds one attachment row. A tap downloads the file by server id, passing the shown name
     * along, and opens it when done. The progress dialog belongs to this row's listener: it is
     * made on the first tap and reused after that.
     */
    @NonNull
    private View addFujianView(final String remark,final String id) {
        View fileView = View.inflate(this, R.layout.item_fujian, null);
        TextView tvFileName = fileView.findViewById(R.id.tv_name_fujian);
        tvFileName.setText(remark);

        fileView.setOnClickListener(new View.OnClickListener() {
            private CustomProgressDialog mProgressDialog;

            @Override
            public void onClick(View view) {

                //访问服务器
                String fileSuffix = remark.substring((remark.lastIndexOf(".") + 1), remark.length()).toLowerCase();
                if (mProgressDialog == null) {
                    mProgressDialog = new CustomProgressDialog(RecordProjectActivity.this, R.style.CustomDialog);
                }
                mProgressDialog.show();
                // A new DownloadUtil replaces the field on each tap. Both end callbacks close the
                // progress dialog, and only a finished download opens the file.
                mDownloadUtil = new DownloadUtil();
                mDownloadUtil.downloadFile("/public/download/"+id, remark, new DownloadListener() {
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
                        FileOpenUtils.openFile(RecordProjectActivity.this,new File(localPath));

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

    /**
     * registered, business, stock and purpose are required; asset, revenue and case may be empty.
     * An edit sends the record id and a new entry an empty id. The rank text, mIndustryId and the
     * joined file ids come from shared fields.
     */
    private void submitBjdc(View view, boolean isEdit, QueryRecordBean.DataBean.ListBean listBean) {
        String registered = findEtString(view, R.id.et_registered_bjdc_record);
        String asset = findEtString(view, R.id.et_asset_bjdc_record);
        String business = findEtString(view, R.id.et_business_bjdc_record);
        String revenue = findEtString(view, R.id.et_revenue_bjdc_record);
        String stock = findEtString(view, R.id.et_stock_bjdc_record);
        String etCase = findEtString(view, R.id.et_case_bjdc_record);
        String purpose = findEtString(view, R.id.et_purpose_bjdc_record);

        if (registered.isEmpty()) {
            ToastUtils.showToast(this, "注册资金不能为空");
        } else if (business.isEmpty()) {
            ToastUtils.showToast(this, "主营业务和产品不能为空");
        } else if (stock.isEmpty()) {
            ToastUtils.showToast(this, "股权成分不能为空");
        } else if (purpose.isEmpty()) {
            ToastUtils.showToast(this, "初步意向不能为空");
        } else {
            String id = "";
            if (isEdit) {
                id = "" + listBean.getId();
            }
            mPresenter.saveBjdc("" + mProjectId, mEtRank.getText().toString(), registered, asset, getFileId(), business, revenue, stock, etCase, "" + mIndustryId, purpose, 2, id);
            mCurrentStep = "2";
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }
    }

    /**
     * Returns trimmed text, so whitespace-only input counts as empty in every check. The id must
     * name an EditText inside view.
     */
    private String findEtString(View view, int id) {
        EditText editText = view.findViewById(id);
        return editText.getText().toString().trim();
    }

    /**
     * Builds the step 3 form. Its leader spinner shares mUserAdapter, and a pick sets mUserId by
     * position in mUserlist. The record id is kept whenever a record is given, but submitLqdj uses
     * it only in edit mode, so showRecord's status 50 form is prefilled yet saves as new.
     */
    private View addLqdjRecord(final QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //来区对接
        final View view = View.inflate(this, R.layout.item_lqdj_record, null);
        mEtTime = view.findViewById(R.id.tv_time_lqdj_record);
        Button btnUpload = view.findViewById(R.id.btn_upload_lqdj_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_lqdj_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_lqdj_upload);
        //来区对接，领导配置
        Spinner spUser = view.findViewById(R.id.et_head_lqdj_record);
        mUserAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUser.setAdapter(mUserAdapter);
        spUser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mUserId = mUserlist.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            EditText etAddr = view.findViewById(R.id.et_addr_lqdj_record);
            EditText etVisitor = view.findViewById(R.id.et_visitor_lqdj_record);
            EditText etReception = view.findViewById(R.id.et_reception_lqdj_record);
            EditText etContent = view.findViewById(R.id.et_content_lqdj_record);

            EditText etVisitorJob = view.findViewById(R.id.et_visitorjob_lqdj_record);
            EditText etReceptionJob = view.findViewById(R.id.et_receptionjob_lqdj_record);
            etAddr.setText(listBean.getButtAddress());
            etVisitor.setText(listBean.getVisitor());
            etReception.setText(listBean.getReceiver());
            etVisitorJob.setText(listBean.getVisitorJob());
            etReceptionJob.setText(listBean.getReceiverJob());
            etContent.setText(listBean.getInvestigation());
            mEtTime.setText(listBean.getButtTime());

            //TODO 若多附件，需要展示在上传控件后面
            id = "" + listBean.getId();
            edit = isEdit;
        }

        // 绑定监听事件
        final String finalId = id;
        final boolean finalEdit = edit;
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLqdj(view, finalEdit, finalId);

            }
        });

        mEtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });

        return view;
    }

    /**
     * Only date and address are required. Unlike the other forms, an edit blanks the project id
     * and sends the record id, while a new entry sends the project id with an empty record id.
     */
    private void submitLqdj(View view, boolean isEdit, String id) {
        String addr = findEtString(view, R.id.et_addr_lqdj_record);
        String visitor = findEtString(view, R.id.et_visitor_lqdj_record);
        String reception = findEtString(view, R.id.et_reception_lqdj_record);
        String receptionJob = findEtString(view, R.id.et_receptionjob_lqdj_record);
        String visitorJob = findEtString(view, R.id.et_visitorjob_lqdj_record);
        String content = findEtString(view, R.id.et_content_lqdj_record);

        if (addr.isEmpty() || mEtTime.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "时间、地址不能为空");
        } else {
            String projectId = "" + mProjectId;
            String pid = "";
            if (isEdit) {
                projectId = "";
                pid = "" + id;
            }
            mPresenter.saveLqdj(pid, projectId, mEtTime.getText().toString(), addr, visitor, getFileId(), reception, content, 2, visitorJob, receptionJob, "" + mUserId);
            mCurrentStep = "3";
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }
    }

    /**
     * Builds the step 4 form, with a land-plot panel and a tenement panel switched by the radio
     * group. For a record, siteType 1 fills the plot panel; any other value fills the tenement
     * panel.
     */
    private View addTgxzRecord(final QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //意向选址
        final View view = View.inflate(this, R.layout.item_tgxz_record, null);
//选址类型，地块，物业

        final RadioGroup xzType = view.findViewById(R.id.rg_type_tgxz_record);
        final View llLot = view.findViewById(R.id.ll_lot_tgxz_record);
        final View llTenement = view.findViewById(R.id.ll_tenement_tgxz_record);
        Button btnUpload = view.findViewById(R.id.btn_upload_tgxz_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_tgxz_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_tgxz_upload);

        xzType.check(R.id.rb_lot_tgxz_record);
        // The listener is attached after the first check call. Only later changes, such as the
        // tenement check for a record whose siteType is not 1, switch panel visibility.
        xzType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
                switch (radioId) {
                    case R.id.rb_lot_tgxz_record:
                        llLot.setVisibility(View.VISIBLE);
                        llTenement.setVisibility(View.GONE);
                        break;
                    case R.id.rb_tenement_tgxz_record:
                        llLot.setVisibility(View.GONE);
                        llTenement.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            int siteType = listBean.getSiteType();
            if (siteType == 1) {
                xzType.check(R.id.rb_lot_tgxz_record);
                EditText lot = view.findViewById(R.id.et_lot_tgxz_record);
                EditText addr1 = view.findViewById(R.id.et_addr1_tgxz_record);
                EditText area1 = view.findViewById(R.id.et_area1_tgxz_record);
                EditText price1 = view.findViewById(R.id.et_price1_tgxz_record);
                EditText character = view.findViewById(R.id.et_character_tgxz_record);
                EditText element1 = view.findViewById(R.id.et_element1_tgxz_record);
                EditText status = view.findViewById(R.id.et_status_tgxz_record);
                EditText procedure = view.findViewById(R.id.et_procedure_tgxz_record);
                lot.setText(listBean.getSiteLand());
                addr1.setText(listBean.getTrafficPosition());
                area1.setText(listBean.getAcreage());
                price1.setText(listBean.getPrice());
                character.setText(listBean.getLandUsage());
                element1.setText(listBean.getTargetFactors());
                status.setText(listBean.getLandStatus());
                procedure.setText(listBean.getFormalities());
            } else {
                xzType.check(R.id.rb_tenement_tgxz_record);
                EditText building = view.findViewById(R.id.et_building_tgxz_record);
                // Focus changes on the building field are only logged.
                building.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {

                        if (b) {
                            LogUtils.d("显示pop");
                        } else {
                            LogUtils.d("隐藏pop");
                        }
                    }
                });
                EditText addr = view.findViewById(R.id.et_addr_tgxz_record);
                EditText area = view.findViewById(R.id.et_area_tgxz_record);
                EditText price = view.findViewById(R.id.et_price_tgxz_record);
                EditText element = view.findViewById(R.id.et_element_tgxz_record);

                building.setText(listBean.getOwnedBuild());
                addr.setText(listBean.getTrafficPosition());
                area.setText(listBean.getFloorArea());
                price.setText(listBean.getPrice());
                element.setText(listBean.getTargetFactors());
            }
            id = "" + listBean.getId();
            edit = isEdit;
        }

        //文件上传
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });
        final boolean finalEdit = edit;
        final String finalId = id;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTgxz(view, finalEdit, finalId);
            }
        });
        return view;
    }

    /**
     * Reads both panels but validates and sends only the checked one. A plot save sends type 1
     * with the plot fields and blanks the building and floor-area slots. A tenement save sends
     * type 2, reusing the address, price and element slots and putting building and area last.
     */
    private void submitTgxz(View view, boolean isEdit, String id) {

        RadioButton rbLot = view.findViewById(R.id.rb_lot_tgxz_record);
        String building = findEtString(view, R.id.et_building_tgxz_record);
        String addr = findEtString(view, R.id.et_addr_tgxz_record);
        String area = findEtString(view, R.id.et_area_tgxz_record);
        String price = findEtString(view, R.id.et_price_tgxz_record);
        String element = findEtString(view, R.id.et_element_tgxz_record);

        String lot = findEtString(view, R.id.et_lot_tgxz_record);
        String addr1 = findEtString(view, R.id.et_addr1_tgxz_record);
        String area1 = findEtString(view, R.id.et_area1_tgxz_record);
        String price1 = findEtString(view, R.id.et_price1_tgxz_record);
        String character = findEtString(view, R.id.et_character_tgxz_record);
        String element1 = findEtString(view, R.id.et_element1_tgxz_record);
        String status = findEtString(view, R.id.et_status_tgxz_record);
        String procedure = findEtString(view, R.id.et_procedure_tgxz_record);

        String pid = "";

        if (isEdit) {
            pid = "" + id;
        }

        if (rbLot.isChecked()) {
            //地块
            if (lot.isEmpty()) {
                ToastUtils.showToast(this, "选址需求不能为空");
            } else if (addr1.isEmpty()) {
                ToastUtils.showToast(this, "交通位置不能为空");
            } else if (area1.isEmpty()) {
                ToastUtils.showToast(this, "面积不能为空");
            } else if (price1.isEmpty()) {
                ToastUtils.showToast(this, "预估价格不能为空");
            } else if (character.isEmpty()) {
                ToastUtils.showToast(this, "用地性质不能为空");
            } else if (element1.isEmpty()) {
                ToastUtils.showToast(this, "指标要素不能为空");
            } else if (status.isEmpty()) {
                ToastUtils.showToast(this, "地块现状不能为空");
            } else if (procedure.isEmpty()) {
                ToastUtils.showToast(this, "手续办理情况不能为空");
            } else {
                mPresenter.saveTgxz("" + mProjectId, 1, lot, addr1, area1, getFileId(), price1, character, element1, status, procedure, "", "", 2, pid);
                if (mEtDialog != null) {
                    mEtDialog.dismiss();
                }
            }

        } else {
            //物业
            if (building.isEmpty()) {
                ToastUtils.showToast(this, "所属楼宇不能为空");
            } else if (addr.isEmpty()) {
                ToastUtils.showToast(this, "交通位置不能为空");
            } else if (area.isEmpty()) {
                ToastUtils.showToast(this, "面积需求不能为空");
            } else if (price.isEmpty()) {
                ToastUtils.showToast(this, "预估价格不能为空");
            } else if (element.isEmpty()) {
                ToastUtils.showToast(this, "其他需求不能为空");
            } else {
                mPresenter.saveTgxz("" + mProjectId, 2, "", addr, "", getFileId(), price, "", element, "", "", building, area, 2, pid);
                mCurrentStep = "4";
                if (mEtDialog != null) {
                    mEtDialog.dismiss();
                }
            }

        }


    }

    /**
     * Builds the step 5 form, which holds only uploads; a record contributes just its id.
     */
    private View addDjjhRecord(QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        final View view = View.inflate(this, R.layout.item_djjh_record, null);
        Button btnUpload = view.findViewById(R.id.btn_upload_djjh_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_djjh_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_djjh_upload);
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            id = "" + listBean.getId();
            edit = isEdit;
        }
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });
        final String finalId = id;
        final boolean finalEdit = edit;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDjjh(view, finalEdit, finalId);
            }
        });

        return view;
    }

    /**
     * Saves only when at least one file id has been uploaded. The empty strings fill the save's
     * other text parameters.
     */
    private void submitDjjh(View view, boolean isEdit, String id) {

        String pid = "";
        if (isEdit) {
            pid = "" + id;
        }
        String fileId = getFileId();
        if (fileId.isEmpty()) {
            ToastUtils.showToast(this, "请上传附件");
        } else {
            mPresenter.saveDjjh("" + mProjectId, fileId, "", "", "", "", "", "", 2, pid);
            mCurrentStep = "5";
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }


    }

    /**
     * Builds the step 6 form. Its check and save run inline in the submit listener, testing
     * address, items, leader and date in that order.
     */
    private View addSdkcRecord(QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //赴企考察
        final View view = View.inflate(this, R.layout.item_sdkc_record, null);
        Button btnUpload = view.findViewById(R.id.btn_upload_sdkc_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_sdkc_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_sdkc_upload);
        mEtTime = view.findViewById(R.id.tv_time_sdkc_record);
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            EditText etAddr = view.findViewById(R.id.tv_addr_sdkc_record);
            EditText etContent = view.findViewById(R.id.tv_content_sdkc_record);
            EditText etLeader = view.findViewById(R.id.tv_leader_sdkc_record);
            etAddr.setText(listBean.getAddress());
            etContent.setText(listBean.getInvestigateItem());
            etLeader.setText(listBean.getLeaderPerson());
            mEtTime.setText(listBean.getWorktime());

            id = "" + listBean.getId();
            edit = isEdit;

        }
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });
        final boolean finalEdit = edit;
        final String finalId = id;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addr = findEtString(view, R.id.tv_addr_sdkc_record);
                String content = findEtString(view, R.id.tv_content_sdkc_record);
                String leader = findEtString(view, R.id.tv_leader_sdkc_record);

                if (addr.isEmpty()) {
                    ToastUtils.showToast(RecordProjectActivity.this, "地点不能为空");
                } else if (content.isEmpty()) {
                    ToastUtils.showToast(RecordProjectActivity.this, "考察事项不能为空");
                } else if (leader.isEmpty()) {
                    ToastUtils.showToast(RecordProjectActivity.this, "带队领导和人员");
                } else if (mEtTime.getText().toString().isEmpty()) {
                    ToastUtils.showToast(RecordProjectActivity.this, "时间不能为空");
                } else {
                    String pid = "";
                    if (finalEdit) {
                        pid = "" + finalId;
                    }
                    mPresenter.saveSdkc("" + mProjectId, getFileId(), mEtTime.getText().toString(), addr, leader, content, 2, pid);
                    mCurrentStep = "6";
                    if (mEtDialog != null) {
                        mEtDialog.dismiss();
                    }
                }
            }
        });
        mEtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });


        return view;
    }

    /**
     * Builds the step 7 form, uploads only, like step 5.
     */
    private View addJzdcRecord(QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //尽职调查
        final View view = View.inflate(this, R.layout.item_jzdc_record, null);
        Button btnUpload = view.findViewById(R.id.btn_upload_jzdc_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_jzdc_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_jzdc_upload);
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            id = "" + listBean.getId();
            edit = isEdit;
        }
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFile();
            }
        });
        final String finalId = id;
        final boolean finalEdit = edit;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitJzdc(view, finalEdit, finalId);
            }
        });

        return view;
    }

    /**
     * Same rule as submitDjjh: without an uploaded id there is no save.
     */
    private void submitJzdc(View view, boolean isEdit, String id) {

        String pid = "";
        if (isEdit) {
            pid = "" + id;
        }
        String fileId = getFileId();
        if (fileId.isEmpty()) {
            ToastUtils.showToast(this, "请上传附件");
        } else {
            mPresenter.saveJzdc("" + mProjectId, fileId, "", "", "", "", "", 2, pid);
            mCurrentStep = "7";
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }
    }

    /**
     * Builds the step 8 form. Its department spinner uses the shared user list, and a pick sets
     * mUserId, which the save sends as the lead department.
     */
    private View addXmtpRecord(QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //项目谈判
        final View view = View.inflate(this, R.layout.item_xmtp_record, null);
        Button btnUpload = view.findViewById(R.id.btn_upload_xmtp_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_xmtp_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_xmtp_upload);
        mEtTime = view.findViewById(R.id.tv_time_xmtp_record);
        //牵头部门领导配置
        Spinner spUser = view.findViewById(R.id.et_org_xmtp_record);
        mUserAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUser.setAdapter(mUserAdapter);
        spUser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mUserId = mUserlist.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            EditText addr = view.findViewById(R.id.et_addr_xmtp_record);
            EditText leader = view.findViewById(R.id.et_leader_xmtp_record);
            EditText evolve = view.findViewById(R.id.et_evolve_xmtp_record);
            EditText difficulty = view.findViewById(R.id.et_difficulty_xmtp_record);

            addr.setText(listBean.getNegotiationAddress());
            leader.setText(listBean.getLeaderPerson());
            evolve.setText(listBean.getNegotiationProgress());
            difficulty.setText(listBean.getNegotiationDifficulty());
            mEtTime.setText(listBean.getNegotiationTime());
            // leaderDept must parse as an int. The spinner is then placed by name; with no match
            // it stays put, and mUserId keeps the parsed value until the user picks.
            mUserId = Integer.parseInt(listBean.getLeaderDept());
            String leaderDeptName = listBean.getLeaderDeptName();

            int k = mUserAdapter.getCount();
            for (int i = 0; i < k; i++) {
                if (leaderDeptName.equals(mUserAdapter.getItem(i).toString())) {
                    spUser.setSelection(i);
                    break;
                }
            }

            id = "" + listBean.getId();
            edit = isEdit;
        }

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });
        final String finalId = id;
        final boolean finalEdit = edit;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitXmtp(view, finalEdit, finalId);
            }
        });

        mEtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });


        return view;
    }

    /**
     * Date, address, leader, progress and difficulty are required, in that order. The check box
     * state and mUserId go out with the save.
     */
    private void submitXmtp(View view, boolean isEdit, String id) {
        String addr = findEtString(view, R.id.et_addr_xmtp_record);
        String leader = findEtString(view, R.id.et_leader_xmtp_record);
        String evolve = findEtString(view, R.id.et_evolve_xmtp_record);
        String difficulty = findEtString(view, R.id.et_difficulty_xmtp_record);
        CheckBox cbTqld = view.findViewById(R.id.cb_xmtp_record);

        if (mEtTime.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "日期不能为空");
        } else if (addr.isEmpty()) {
            ToastUtils.showToast(this, "地点不能为空");
        } else if (leader.isEmpty()) {
            ToastUtils.showToast(this, "牵头领导不能为空");
        } else if (evolve.isEmpty()) {
            ToastUtils.showToast(this, "洽谈进展不能为空");
        } else if (difficulty.isEmpty()) {
            ToastUtils.showToast(this, "主要难点不能为空");
        } else {

            String pid = "";
            if (isEdit) {
                pid = "" + id;
            }

            mPresenter.saveXmtp("" + mProjectId, getFileId(), mEtTime.getText().toString(),
                    addr, leader, mUserId, evolve, difficulty, cbTqld.isChecked(), 2, pid);
            mCurrentStep = "8";
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }
    }

    /**
     * Builds the step 9 form: date, addr and result fields plus uploads.
     */
    private View addFzshRecord(QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //法制审核
        final View view = View.inflate(this, R.layout.item_fzsh_record, null);
        Button btnUpload = view.findViewById(R.id.btn_upload_fzsh_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_fzsh_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_fzsh_upload);
        mEtTime = view.findViewById(R.id.tv_time_fzsh_record);
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            EditText addr = view.findViewById(R.id.et_addr_fzsh_record);
            EditText result = view.findViewById(R.id.et_result_fzsh_record);

            addr.setText(listBean.getAuditAddress());
            result.setText(listBean.getAuditResult());
            mEtTime.setText(listBean.getAuditTime());

            id = "" + listBean.getId();
            edit = isEdit;
        }


        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });
        final String finalId = id;
        final boolean finalEdit = edit;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFzsh(view, finalEdit, finalId);
            }
        });

        mEtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });


        return view;
    }

    /**
     * Date, addr and result are required. A valid save closes the dialog and leaves mCurrentStep
     * unchanged.
     */
    private void submitFzsh(View view, boolean isEdit, String id) {
        String addr = findEtString(view, R.id.et_addr_fzsh_record);
        String result = findEtString(view, R.id.et_result_fzsh_record);
        if (mEtTime.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "日期不能为空");
        } else if (addr.isEmpty()) {
            ToastUtils.showToast(this, "审核部门不能为空");
        } else if (result.isEmpty()) {
            ToastUtils.showToast(this, "审核意见不能为空");
        } else {
            String pid = "";

            if (isEdit) {
                pid = "" + id;
            }

            mPresenter.saveFzsh("" + mProjectId, getFileId(), mEtTime.getText().toString(), addr, result, 2, pid);
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }
    }

    /**
     * Builds the form for codes 10 and 11. The activity spinner reads a string array resource. A
     * record selects the entry whose text equals its signActiv; with no match, position 0 stays
     * selected.
     */
    private View addQdxyRecord(QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        //签订协议
        final View view = View.inflate(this, R.layout.item_qdxy_record, null);
        Button btnUpload = view.findViewById(R.id.btn_upload_qdxy_record);
        Button btnSubmit = view.findViewById(R.id.btn_submit_qdxy_record);
        mLlContainerUpload = view.findViewById(R.id.ll_container_qdxy_upload);
        mEtTime = view.findViewById(R.id.tv_time_qdxy_record);

        final Spinner spActiv = view.findViewById(R.id.et_activ_xmtp_record);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.activi, R.layout.spinner_text);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spActiv.setAdapter(adapter);
        String id = "";
        boolean edit = false;
        if (listBean != null) {
            EditText addr = view.findViewById(R.id.et_addr_qdxy_record);
            EditText leader = view.findViewById(R.id.et_leader_qdxy_record);
            EditText money = view.findViewById(R.id.et_money_qdxy_record);
            addr.setText(listBean.getSignAddress());
            leader.setText(listBean.getSignLeader());
            money.setText(listBean.getSignPrice());
            mEtTime.setText(listBean.getSignTime());
            String signActiv = listBean.getSignActiv();
            int k = adapter.getCount();
            for (int i = 0; i < k; i++) {
                if (signActiv.equals(adapter.getItem(i).toString())) {
                    spActiv.setSelection(i);
                    break;
                }
            }

            id = "" + listBean.getId();
            edit = isEdit;
        }


        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFile();
            }
        });
        final String finalId = id;
        final boolean finalEdit = edit;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQdxy(view, spActiv, finalEdit, finalId);
            }
        });

        mEtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });


        return view;
    }

    /**
     * Only addr and leader are required; money and date may be empty. The option whose text is 无
     * is sent as an empty string, and any other option as its text.
     */
    private void submitQdxy(View view, Spinner spinner, boolean isEdit, String id) {
        String addr = findEtString(view, R.id.et_addr_qdxy_record);
        String leader = findEtString(view, R.id.et_leader_qdxy_record);
        String money = findEtString(view, R.id.et_money_qdxy_record);
        String activ = spinner.getSelectedItem().toString();
        LogUtils.d(activ);
        if (addr.isEmpty()) {
            ToastUtils.showToast(this, "地点不能为空");
        } else if (leader.isEmpty()) {
            ToastUtils.showToast(this, "签约领导不能为空");
        } else {
            String pid = "";

            if (isEdit) {
                pid = "" + id;
            }

            mPresenter.saveQdxy("" + mProjectId, getFileId(), mEtTime.getText().toString(), addr, leader, money, activ.equals("无") ? "" : activ, 2, pid);
            if (mEtDialog != null) {
                mEtDialog.dismiss();
            }
        }
    }

    /**
     * Builds a read-only card for one record. All nine lines start hidden, and the step code
     * decides which to fill and show. The layout follows currentClickStep at the moment the
     * response is handled, so the response is taken to belong to the step last requested.
     */
    private View addDetails(final QueryRecordBean.DataBean.ListBean listBean) {
        View view = View.inflate(this, R.layout.item_record_details_show, null);
        TextView tv1 = view.findViewById(R.id.tv1_details_show);
        TextView tv2 = view.findViewById(R.id.tv2_details_show);
        TextView tv3 = view.findViewById(R.id.tv3_details_show);
        TextView tv4 = view.findViewById(R.id.tv4_details_show);
        TextView tv5 = view.findViewById(R.id.tv5_details_show);
        TextView tv6 = view.findViewById(R.id.tv6_details_show);
        TextView tv7 = view.findViewById(R.id.tv7_details_show);
        TextView tv8 = view.findViewById(R.id.tv8_details_show);
        TextView tv9 = view.findViewById(R.id.tv9_details_show);
        LinearLayout llFujian = view.findViewById(R.id.ll_fujian_details);
        TextView tvFujian = view.findViewById(R.id.tv_fujian_details);
        TextView tvEdit = view.findViewById(R.id.btn_record_edit);

        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
        tv7.setVisibility(View.GONE);
        tv8.setVisibility(View.GONE);
        tv9.setVisibility(View.GONE);

        //权限控制，编辑按钮是否可见
        if (mCurrentUserId == mUserId || mUserType == 0 || mBtnStatus == 7 || mBtnStatus == 5) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
        //1:企业来函 2:背景调查
        switch (currentClickStep) {
            case 1:
                //企业来函
                tv1.setText("联系人：" + listBean.getContact());
                tv2.setText("联系人职务：" + listBean.getContactJob());
                tv3.setText("联系方式：" + listBean.getContactTel());
                tv4.setText("对接日期：" + listBean.getProjectTime());
                tv5.setText("企业地点：" + listBean.getProjectAddress());
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);

                break;
            case 2:
                //背景调查
                tv1.setText("榜单排行：" + listBean.getCompanyRank());
                tv2.setText("注册资金：" + listBean.getRegFunds());
                tv3.setText("资产规模：" + listBean.getAssetScale());
                tv4.setText("所属行业：" + listBean.getProjectTypeName());
                tv5.setText("主营业务和产品：" + listBean.getMainBusiness());
                tv6.setText("最新营收利润：" + listBean.getRevenueProfit());
                tv7.setText("股权成分：" + listBean.getEquityComposition());
                tv8.setText("具体案例：" + listBean.getSpecificCase());
                tv9.setText("初步意向：" + listBean.getPurpose());

                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.VISIBLE);
                tv7.setVisibility(View.VISIBLE);
                tv8.setVisibility(View.VISIBLE);
                tv9.setVisibility(View.VISIBLE);
                break;
            case 3:
                //来区对接
                tv1.setText("来访日期：" + listBean.getButtTime());
                tv2.setText("来访地点：" + listBean.getButtAddress());
                tv3.setText("来访人：" + listBean.getVisitor());
                tv4.setText("来访人职位：" + listBean.getVisitorJob());
                tv5.setText("接待领导：" + listBean.getReceiver());
                tv6.setText("接待领导职位：" + listBean.getReceiverJob());
                tv7.setText("考察地块和内容：" + listBean.getInvestigation());
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.VISIBLE);
                tv7.setVisibility(View.VISIBLE);
                break;
            case 4:
                //意向选址
                int siteType = listBean.getSiteType();
                tv1.setText("选址类型：" + (siteType == 1 ? "地块" : "物业"));
                // A plot record shows nine lines and a tenement record six; the lines both share
                // are shown after the branch.
                if (siteType == 1) {
                    tv2.setText("选址需求：" + listBean.getSiteLand());
                    tv3.setText("交通位置：" + listBean.getTrafficPosition());
                    tv4.setText("面积：" + listBean.getAcreage());
                    tv5.setText("预估价格：" + listBean.getPrice());
                    tv6.setText("用地性质：" + listBean.getLandUsage());
                    tv7.setText("指标要素：" + listBean.getTargetFactors());
                    tv8.setText("地块现状：" + listBean.getLandStatus());
                    tv9.setText("手续办理情况等：" + listBean.getFormalities());
                    tv7.setVisibility(View.VISIBLE);
                    tv8.setVisibility(View.VISIBLE);
                    tv9.setVisibility(View.VISIBLE);
                } else {
                    tv2.setText("所属楼宇：" + listBean.getOwnedBuild());
                    tv3.setText("交通位置：" + listBean.getTrafficPosition());
                    tv4.setText("面积需求：" + listBean.getFloorArea());
                    tv5.setText("预估价格：" + listBean.getPrice());
                    tv6.setText("其他需求：" + listBean.getTargetFactors());
                    tv5.setVisibility(View.VISIBLE);
                    tv6.setVisibility(View.VISIBLE);
                }

                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.VISIBLE);

                break;
            // Steps 5 and 7 have no text lines; their cards show only attachments.
            case 5:
                //递交计划
                break;
            case 6:
                //赴企考察
                tv1.setText("日期：" + listBean.getWorktime());
                tv2.setText("地点：" + listBean.getAddress());
                tv3.setText("带队领导和人员：" + listBean.getLeaderPerson());
                tv4.setText("考察事项：" + listBean.getInvestigateItem());
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);

                break;
            case 7:
                //尽职调查
                break;
            case 8:
                //项目谈判
                tv1.setText("日期：" + listBean.getNegotiationTime());
                tv2.setText("地点：" + listBean.getNegotiationAddress());
                tv3.setText("牵头领导：" + listBean.getLeaderPerson());
                tv4.setText("牵头部门：" + listBean.getLeaderDeptName());
                tv5.setText("洽谈进展：" + listBean.getNegotiationProgress());
                tv6.setText("主要难点：" + listBean.getNegotiationDifficulty());
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.VISIBLE);


                break;
            case 9:
                //法制审核
                tv1.setText("审核日期：" + listBean.getAuditTime());
                tv2.setText("审核部门：" + listBean.getAuditAddress());
                tv3.setText("审核意见：" + listBean.getAuditResult());
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                break;
            case 10:
            case 11:
                //签订协议
                tv1.setText("签约日期：" + listBean.getSignTime());
                tv2.setText("签约地点：" + listBean.getSignAddress());
                tv3.setText("签约领导：" + listBean.getSignLeader());
                tv4.setText("签约金额：" + listBean.getSignPrice() + "万元");
                tv5.setText("签约活动：" + listBean.getSignActiv());
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                break;
            default:
                break;


        }

        //拼接附件 集合为空时，隐藏附件相关
        List<QueryRecordBean.DataBean.ListBean.FileListBean> fileList = listBean.getFileList();
        // Each attachment row gets its server id for download. With no files the heading hides and
        // llFujian stays empty.
        if (fileList != null && fileList.size() > 0) {
            tvFujian.setVisibility(View.VISIBLE);
            for (int i = 0; i < fileList.size(); i++) {
                QueryRecordBean.DataBean.ListBean.FileListBean fileListBean = fileList.get(i);
                final String remark = fileListBean.getRemark();
                int id = fileListBean.getId();
                View fileView = addFujianView(remark,""+id);
                llFujian.addView(fileView);
            }
        } else {
            tvFujian.setVisibility(View.GONE);
        }
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit reopens the matching form, prefilled and in edit mode, so its save carries
                // this record's id.
                showDialogRecord(listBean, true);
            }
        });
        return view;

    }

    /**
     * Handles the action buttons. Every status change goes through recordStatusSubmit with the
     * project, currentClickStep, an assignee id (empty except when assigning) and a code: 0 from
     * revoke, 1 from assign, 3 or 4 from publish, 4 or 5 from audit.
     */
    @OnClick({R.id.btn_project_record, R.id.btn_project_publish, R.id.btn_project_assign, R.id.btn_revocation_record,
            R.id.btn_audit_record, R.id.btn_project_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_revocation_record:
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setView(dialogView)
                        .create();
                TextView cancel = dialogView.findViewById(R.id.tv_cancel_dialog);
                TextView confirm = dialogView.findViewById(R.id.tv_confirm_dialog);
                TextView content = dialogView.findViewById(R.id.et_content_dialog);
                content.setText("是否撤销该交办？");
                confirm.setText("撤销");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Revoke sends 0 only after the confirm press; cancel just closes the
                        // dialog.
                        mPresenter.recordStatusSubmit(mProjectId, currentClickStep, "", 0);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_project_publish:
                //发布信息，签订协议阶段非牵头单位和非管理员提交后需审核
                int userId = SharedPreferenceUtils.getInt(this, "id");
                int userType = SharedPreferenceUtils.getInt(this, "userType");
                int status = 3;
                // Publish sends 4 unless all three tests fail. Example: user id 42, lead unit
                // "17", type 1 on step 10 sends 3; the same user on step 8 sends 4, because the
                // step test passes.
                if (mProjectHeadDept.equals(userId + "") || userType == 0 || currentClickStep != 10) {
                    status = 4;
                }
                mPresenter.recordStatusSubmit(mProjectId, currentClickStep, "", status);
                break;
            case R.id.btn_project_assign:
                //指派项目
                View assignView = LayoutInflater.from(this).inflate(R.layout.dialog_assign, null, false);
                final AlertDialog assignDialog = new AlertDialog.Builder(this)
                        .setView(assignView)
                        .create();
                TextView assignConfirm = assignView.findViewById(R.id.tv_confirm_dialog);
                TextView assignCancel = assignView.findViewById(R.id.tv_cancel_dialog);
                Spinner spinner = assignView.findViewById(R.id.spinner_assign);
                // The assign spinner shares mUserAdapter with the form spinners. mAssignId
                // defaults to the first user, so confirming without a pick still sends an id; with
                // an empty list it keeps its previous value, 0 at first.
                spinner.setAdapter(mUserAdapter);
                mUserAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                if (mUserlist != null && mUserlist.size() > 0) {
                    mAssignId = mUserlist.get(0).getId();
                }
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        mAssignId = mUserlist.get(i).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                assignCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        assignDialog.dismiss();
                    }
                });
                assignConfirm.setText("提交");
                assignConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.recordStatusSubmit(mProjectId, currentClickStep, "" + mAssignId, 1);
                        assignDialog.dismiss();
                    }
                });
                assignDialog.show();

                break;
            case R.id.btn_project_record:
                //录入信息
                showDialogRecord(mListBean, false);
                break;
            case R.id.btn_audit_record:
                //审核信息
                View dialogView1 = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
                final AlertDialog dialog1 = new AlertDialog.Builder(this)
                        .setView(dialogView1)
                        .create();
                TextView cancel1 = dialogView1.findViewById(R.id.tv_cancel_dialog);
                TextView confirm1 = dialogView1.findViewById(R.id.tv_confirm_dialog);
                TextView shContent = dialogView1.findViewById(R.id.et_content_dialog);
                shContent.setText("是否通过该审核？");
                // The left button sends 5 and the right sends 4, the same code an unrestricted
                // publish uses.
                cancel1.setText("不通过");
                confirm1.setText("通过");
                cancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.recordStatusSubmit(mProjectId, currentClickStep, "", 5);

                        dialog1.dismiss();
                    }
                });
                confirm1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.recordStatusSubmit(mProjectId, currentClickStep, "", 4);
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
            case R.id.btn_project_skip:
                // Asks the presenter to skip code 9 for this project; the button shows only for
                // projects launched at step 9.
                mPresenter.skipStep(mProjectId, "9");
                break;
        }

    }

    /**
     * Builds the form for currentClickStep and shows it in a dialog; codes outside 1 to 11 build
     * and show nothing. Building also rebinds mEtTime, mLlContainerUpload and, for step 2,
     * mEtRank, so picker results and uploads go to the dialog until another form is built.
     */
    private void showDialogRecord(QueryRecordBean.DataBean.ListBean listBean, boolean isEdit) {
        View etView = null;
        if (currentClickStep == 1) {
            etView = addQylhRecord(listBean);
        } else if (currentClickStep == 2) {
            etView = addBjdcRecord(listBean, isEdit);
        } else if (currentClickStep == 3) {
            etView = addLqdjRecord(listBean, isEdit);
        } else if (currentClickStep == 4) {
            etView = addTgxzRecord(listBean, isEdit);
        } else if (currentClickStep == 5) {
            etView = addDjjhRecord(listBean, isEdit);
        } else if (currentClickStep == 6) {
            etView = addSdkcRecord(listBean, isEdit);
        } else if (currentClickStep == 7) {
            etView = addJzdcRecord(listBean, isEdit);
        } else if (currentClickStep == 8) {
            etView = addXmtpRecord(listBean, isEdit);
        } else if (currentClickStep == 9) {
            etView = addFzshRecord(listBean, isEdit);
        } else if (currentClickStep == 10 || currentClickStep == 11) {
            etView = addQdxyRecord(listBean, isEdit);
        }
        if (etView != null) {
            // A new entry clears the uploaded files and their ids, so files uploaded for an earlier
            // record on this step do not go out with the save.
            if (!isEdit) {
                mFileUploads.clear();
                mImgUploads.clear();
                mFileIds.clear();
            }
            // Kept in a field so the submit methods can close it after a valid save.
            mEtDialog = new AlertDialog.Builder(this)
                    .setView(etView).create();
            mEtDialog.show();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Shows and logs the presenter's error text. No state is reset, so the screen keeps its last
     * content.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, "错误：" + msg);
        LogUtils.d("----", msg);
    }

    /**
     * Replaces the stored project types and refills the industry adapter if a step 2 form has made
     * one. Otherwise the list waits, and the next step 2 form reads it when built.
     */
    @Override
    public void projectType(ProjectTypeBean bean) {
        ProjectTypeBean.DataBean data = bean.getData();
        List<ProjectTypeBean.DataBean.ListBean> list = data.getList();
        mProjectTypelist.clear();
        mProjectTypelist.addAll(list);
        notifyIndustry();
    }

    /**
     * Clears the adapter and refills it from mProjectTypelist in order, keeping positions aligned
     * with the list; before any step 2 form exists it does nothing.
     */
    private void notifyIndustry() {
        if (mIndustryAdapter != null) {
            mIndustryAdapter.clear();
            for (int i = 0; i < mProjectTypelist.size(); i++) {
                ProjectTypeBean.DataBean.ListBean listBean = mProjectTypelist.get(i);
                String name = listBean.getName();
                mIndustryAdapter.add(name);
            }
            mIndustryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the users and refills the shared adapter in order. It then sets mUserId to the first
     * user's id, which is what a form sends if its spinner is never picked. An empty list leaves
     * mUserId unchanged and the adapter empty.
     */
    @Override
    public void showUserList(UserListBean bean) {
        UserListBean.DataBean data = bean.getData();
        List<UserListBean.DataBean.ListBean> list = data.getList();
        if (mUserAdapter != null) {
            mUserlist.clear();
            mUserlist.addAll(list);
            mUserAdapter.clear();
            for (int i = 0; i < mUserlist.size(); i++) {
                UserListBean.DataBean.ListBean listBean = mUserlist.get(i);
                if (i == 0) {
                    mUserId = listBean.getId();
                }
                String name = listBean.getName();
                mUserAdapter.add(name);
            }

            mUserAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Handles each records response: button visibility from the button status, then the header
     * texts, then the record area.
     */
    @Override
    public void showRecord(QueryRecordBean bean) {
        QueryRecordBean.DataBean data = bean.getData();
        // mBtnStatus must be set before the cards below are built, because addDetails reads it for
        // the edit button.
        mBtnStatus = data.getBtnStatus();
        if (Integer.parseInt(mRealityStep) == 9 && mBtnStatus == 1) {
            mBtnSkip.setVisibility(View.VISIBLE);
        } else {
            mBtnSkip.setVisibility(View.GONE);
        }
        mJiaoban = data.getJiaoban();
        mShenhe = data.getShenhe();

        List<QueryRecordBean.DataBean.ListBean> list = data.getList();
        mLlRevocationRecord.setVisibility(View.GONE);
        //设置按钮状态
        if (mBtnStatus == 1) {//可分配
            mBtnProjectAssign.setVisibility(View.VISIBLE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);
        } else if (mBtnStatus == 2) {//可撤销
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.VISIBLE);
            mBtnAuditRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);
            // The tip shows only the first handover entry; mJiaoban must be non-null here, as must
            // mShenhe under status 3.
            if (!mJiaoban.isEmpty()) {
                mLlRevocationRecord.setVisibility(View.VISIBLE);
                mTvRevocationRecord.setText(mJiaoban.get(0).getShowTips());
            }
        } else if (mBtnStatus == 3) {//可审核
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.VISIBLE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);

            if (!mShenhe.isEmpty()) {
                //当前审核意见
                mLlRevocationRecord.setVisibility(View.VISIBLE);
                mTvRevocationRecord.setText(mShenhe.get(0).getCurApproval());
            }
        } else if (mBtnStatus == 4) {//只读
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);
        } else if (mBtnStatus == 5) {//可提交
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.GONE);
            // Under status 5, only step 4 turns on the record button; publish always shows.
            if(currentClickStep==4){
                mBtnProjectRecord.setVisibility(View.VISIBLE);
            }
            mBtnProjectPublish.setVisibility(View.VISIBLE);
        } else if (mBtnStatus == 6) {
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);
        } else if (mBtnStatus == 7) {//可填写和可发布
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.VISIBLE);
            mBtnProjectPublish.setVisibility(View.VISIBLE);
        } else if (mBtnStatus == 8) {
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);
        } else if (mBtnStatus == 9) {
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnAuditRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);
        } else if (mBtnStatus == 50) {

        }

        //企业来函不能分配、撤销、录入和发布
        if (currentClickStep == 1) {
            mBtnProjectAssign.setVisibility(View.GONE);
            mBtnRevocationRecord.setVisibility(View.GONE);
            mBtnProjectRecord.setVisibility(View.GONE);
            mBtnProjectPublish.setVisibility(View.GONE);
        }


        // The lead unit is refreshed on every response and read only when publishing.
        mProjectHeadDept = data.getProjectHeadDept();
        mTvProjectRecord.setText(data.getProjectName());
        mTvNameRecord.setText("企业名称：" + data.getCompanyName());
        mTvHeadRecord.setText("牵头单位：" + data.getProjectHeadDeptName());
        // The stage text now follows the clicked step rather than the launch step.
        mTvStepRecord.setText("当前阶段：" + Utils.getStepName(String.valueOf(currentClickStep)));

        // The first record becomes mListBean, which the record button uses. With an
        // empty list, mListBean keeps the record from the previous response.
        if (list != null && !list.isEmpty()) {
            mLlContainerRecord.removeAllViews();
            mListBean = list.get(0);

            // Status 50 shows the first record as a prefilled step 3 form instead of cards,
            // whatever step was clicked. Other statuses add one card per record, in list order.
            // This path does not clear pending uploads.
            if (mBtnStatus == 50) {
                //状态50时加载可编辑的来区对接
                mLlContainerRecord.addView(addLqdjRecord(mListBean, false));
            } else {
                //2 根据List循环添加内容
                for (int i = 0; i < list.size(); i++) {
                    QueryRecordBean.DataBean.ListBean bean2 = list.get(i);
                    mLlContainerRecord.addView(addDetails(bean2));
                }
            }
        } else {
            String projectStep = data.getProjectStep();
            //1 未记录   直接加载填报项目单位
            if (currentClickStep == 9 && projectStep.contains("9")) {
                mBtnProjectAssign.setVisibility(View.GONE);
                mLlContainerRecord.removeAllViews();
                TextView textView = new TextView(this);
                textView.setText("法制审核已跳过");
                textView.setHeight(200);
                textView.setGravity(Gravity.CENTER);
                mLlContainerRecord.addView(textView);

            } else {
                checkRecordStep(currentClickStep);
            }
        }
    }

    /**
     * Reloads the same step after any save, asking for 10 when the step is 11, as at startup.
     */
    @Override
    public void saveSucceed() {
        ToastUtils.showToast(this, "提交成功");
        mPresenter.getRecordDetails(mProjectId, currentClickStep == 11 ? "10" : ("" + currentClickStep));
    }

    /**
     * A status change ends the screen, returning result code 0 with the succeed flag set for the
     * caller.
     */
    @Override
    public void stateSucceed() {
        ToastUtils.showToast(this, "发布成功");
        Intent data = new Intent();
        data.putExtra("succeed", true);
        setResult(0, data);
        finish();
    }

    /**
     * Appends the new server ids, merges the just-uploaded pick into the accumulated lists, and
     * redraws the upload area with everything so far, documents first, without delete buttons.
     * Example: two documents, then one image, leaves three ids and three rows, with the documents
     * above the image.
     */
    @Override
    public void uploadSucceed(UploadBean bean) {
        UploadBean.DataBean data = bean.getData();
        List<String> ids = data.getIds();
        mFileIds.addAll(ids);
        if (mNormalFileList != null) {
            mFileUploads.addAll(mNormalFileList);
        }
        if (mIMGList != null) {
            mImgUploads.addAll(mIMGList);
        }
        // mLlContainerUpload is the area of the form built last, so an upload made from an edit
        // dialog appears there.
        mLlContainerUpload.removeAllViews();
        ToastUtils.showToast(this, "上传成功");

        for (int i = 0; i < mFileUploads.size(); i++) {
//加载文件
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_dialog, null, false);
            ImageView preview = itemView.findViewById(R.id.iv_preview_upload);
            ImageView del = itemView.findViewById(R.id.iv_del_upload);
            TextView name = itemView.findViewById(R.id.tv_name_upload);
            del.setVisibility(View.GONE);
            NormalFile normalFile = mFileUploads.get(i);
            name.setText(normalFile.getName());

            if (normalFile.getPath().endsWith("xls") || normalFile.getPath().endsWith("xlsx")) {
                preview.setImageResource(R.drawable.ic_excel);
            } else if (normalFile.getPath().endsWith("doc") || normalFile.getPath().endsWith("docx")) {
                preview.setImageResource(R.drawable.ic_word);
            } else if (normalFile.getPath().endsWith("ppt") || normalFile.getPath().endsWith("pptx")) {
                preview.setImageResource(R.drawable.ic_ppt);
            } else if (normalFile.getPath().endsWith("pdf")) {
                preview.setImageResource(R.drawable.ic_pdf);
            } else if (normalFile.getPath().endsWith("txt")) {
                preview.setImageResource(R.drawable.ic_txt);
            } else {
                preview.setImageResource(R.drawable.ic_file);
            }
            mLlContainerUpload.addView(itemView);
        }
        for (int i = 0; i < mImgUploads.size(); i++) {
            //加载图片
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_dialog, null, false);
            ImageView preview = itemView.findViewById(R.id.iv_preview_upload);
            ImageView del = itemView.findViewById(R.id.iv_del_upload);
            TextView name = itemView.findViewById(R.id.tv_name_upload);
            del.setVisibility(View.GONE);
            ImageFile imageFile = mImgUploads.get(i);
            name.setText(imageFile.getName());
            Glide.with(this).load(imageFile.getPath()).into(preview);

            mLlContainerUpload.addView(itemView);

        }
    }

    /**
     * Joins ids with commas in upload order: ["12","15"] becomes "12,15". With no uploads it
     * returns an empty string, which submitDjjh and submitJzdc treat as no attachment.
     */
    private String getFileId() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mFileIds.size(); i++) {
            ids.append(mFileIds.get(i));
            if (i != mFileIds.size() - 1) {
                ids.append(",");
            }
        }
        return ids.toString();
    }

//    ************************                    时间控件                  ***********************************

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumTimePicker timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumTimePicker timePickerView, long startmillseconds, long endmillseconds) {

    }

    /**
     * mDialogYearMonthDay, the one picker built here, is a CustumSingleTimePicker, so its result
     * arrives in this overload. The date is formatted with DATE_FORMAT into mEtTime, the date
     * field of the form built last.
     */
    @Override
    public void onDateSet(CustumSingleTimePicker timePickerView, long millseconds) {
        mDate = TimeUtil.getFormatDate(millseconds, DATE_FORMAT);
        mEtTime.setText(mDate);
    }
}
