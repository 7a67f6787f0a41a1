/*
 * Hosts the main screen: two fragments in a pager that cannot be swiped, switched by two
 * radio-button tabs, plus a popup MoreWindow attached to the root layout. doBusiness builds
 * everything in a fixed order: the popup, the progress dialog, the fragment list and adapter, the
 * tab listeners, and then the version check. Tab clicks set the pager page and set both radio
 * buttons' checked states by hand. The version check fetches a JSON file from the server address
 * resource and compares its version code with the installed one. It builds update prompt data only
 * when the remote code is higher.
 */
package com.jalnedor.kfzs;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.UpdateBean;
import com.jalnedor.kfzs.module.home.HomeFragment;
import com.jalnedor.kfzs.module.mine.MineFragment;
import com.jalnedor.kfzs.utils.AlexStatusBarUtils;
import com.jalnedor.kfzs.utils.AppInfoUtil;
import com.jalnedor.kfzs.widget.MoreWindow;
import com.jalnedor.kfzs.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_main)
    NoScrollViewPager mVp;
    @BindView(R.id.rb_tab_home)
    RadioButton mRbTabHome;
    @BindView(R.id.rb_tab_mine)
    RadioButton mRbTabMine;
    @BindView(R.id.ll_tab_menu)
    LinearLayout mLlTabMenu;
    @BindView(R.id.rl_mian)
    RelativeLayout mMain;
    private VpAdapter mAdapter;
    private List<Fragment> mFragments;
    private ProgressDialog dialog;
    /**
     * Created in doBusiness and attached to mMain; showMoreWindow rebuilds it if the field is
     * null.
     */
    private MoreWindow mMoreWindow;
    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void doBusiness(Context mContext) {
        AlexStatusBarUtils.setTranslucentForImageViewInFragment(this,0);
        mMoreWindow = new MoreWindow(this);
        mMoreWindow.init(mMain);
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        // List order fixes the page indexes: 0 is HomeFragment and 1 is MineFragment, matching the
        // setCurrentItem calls in the tab listeners.
        mFragments = new ArrayList<>(2);
        mFragments.add(new HomeFragment());
        mFragments.add(new MineFragment());
        mAdapter = new VpAdapter(getSupportFragmentManager(),mFragments);
        // With swiping off, pages change only through the tabs, and with just two pages an
        // offscreen limit of 2 keeps both fragments alive when switching.
        mVp.setNoScroll(true);
        mVp.setOffscreenPageLimit(2);
        mVp.setAdapter(mAdapter);
        // Each listener sets both buttons' checked state itself, so the highlighted tab always
        // matches the page just selected.
        mRbTabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVp.setCurrentItem(0);
                mRbTabMine.setChecked(false);
                mRbTabHome.setChecked(true);
            }
        });
        mRbTabMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVp.setCurrentItem(1);
                mRbTabHome.setChecked(false);
                mRbTabMine.setChecked(true);
            }
        });
        // Runs last, after the pager and tabs are ready, so the screen is usable while the request
        // is pending.
        updateApk();
    }
    /**
     * Requests the ip string resource plus /public/res/app/app.json and parses the reply into
     * UpdateBean. For example, installed code 5 against remote 6 yields UIData with the remote
     * url, updateInfo and a fixed title, while 6 against 6 leaves uiData null, so no prompt data
     * is built.
     */
    private void updateApk() {
        final AppInfoUtil appInfoUtil = new AppInfoUtil(this);
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(getString(R.string.ip)+"/public/res/app/app.json")
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        UIData uiData = null;
                        // A null response skips parsing and returns null.
                        if (result != null) {
                            UpdateBean updateBean = new Gson().fromJson(result,UpdateBean.class);
                            int versionCode = appInfoUtil.getAppInfo().getVersionCode();
                            if (versionCode < updateBean.getVersionCode()) {
                                uiData = UIData.create().setDownloadUrl(updateBean.getUrl());
                                uiData.setContent(updateBean.getUpdateInfo());
                                uiData.setTitle("有新的升级");
                            }
                        }
                        return uiData;
                    }

                    // A failed request is ignored, and the main screen stays as it is.
                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                });
        // Forces the package to be downloaded again even if a copy exists, then executeMission
        // starts the request bound to this activity.
        builder.setForceRedownload(true);
        builder.executeMission(this);
    }

    /**
     * Pager adapter over a fixed list: each position maps directly to the same list index, and the
     * count is the list size.
     */
    private static class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }
    }

    /**
     * Tapping iv_more opens the popup through showMoreWindow.
     */
    @OnClick(R.id.iv_more)
    public void onViewClicked() {
        showMoreWindow();
    }
    private void showMoreWindow() {
        // Builds the window and attaches it to mMain the same way doBusiness does, so showing
        // never runs on a null field.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this);
            mMoreWindow.init(mMain);
        }
        mMoreWindow.showMoreWindow(mMain);
    }
}
