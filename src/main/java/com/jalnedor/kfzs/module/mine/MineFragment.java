/*
 * Shows the signed-in user's profile page and routes taps to other screens. doBusiness reads the
 * stored id, user type and name from shared preferences, picks one of three avatar drawables and
 * hides the three project rows for user type 2. onViewClicked sends each tapped row or icon to its
 * screen by casting the stored context to BaseActivity and calling its startActivity helpers. For
 * the project list it also passes a TYPE string. The context field is set in doBusiness and read
 * by every click branch, so clicks rely on doBusiness having run first.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.base.BaseFragment;
import com.jalnedor.kfzs.module.contact.ContactListActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

public class MineFragment extends BaseFragment {

    @BindView(R.id.rl_linkman)
    RelativeLayout mLinkman;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.rl_responsible)
    RelativeLayout mResponsible;
    @BindView(R.id.rl_participant)
    RelativeLayout mParticipant;
    @BindView(R.id.rl_underway)
    RelativeLayout mUnderway;
    /**
     * Context handed to doBusiness; every click branch casts it to BaseActivity, so it has to be
     * an activity of that type.
     */
    private Context mContext;

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void doBusiness(Context mContext) {
        this.mContext = mContext;
        int id = SharedPreferenceUtils.getInt(mContext, "id");
        int userType = SharedPreferenceUtils.getInt(mContext, "userType");
        String name = SharedPreferenceUtils.getString(mContext, "name");
        // The avatar is chosen by id modulo 3, so ids 0, 3 and 6 get the first image, 1 and 4 the
        // second, and 2 and 5 the third. A negative id gives a negative remainder (-1 % 3 is -1),
        // matches no case and leaves the layout's image unchanged.
        switch (id % 3) {
            case 0:
                mIvHead.setImageResource(R.drawable.qiye1);
                break;
            case 1:
                mIvHead.setImageResource(R.drawable.qiye2);
                break;
            case 2:
                mIvHead.setImageResource(R.drawable.qiye3);
                break;
        }

        mName.setText(name);

        // User type 2 gets no responsible, participant or underway project rows; any other value
        // keeps them as laid out.
        if (userType == 2) {
            mResponsible.setVisibility(View.GONE);
            mParticipant.setVisibility(View.GONE);
            mUnderway.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.rl_money, R.id.rl_linkman, R.id.iv_setting, R.id.rl_responsible, R.id.rl_participant, R.id.rl_underway, R.id.rl_msg, R.id.iv_more})
    public void onViewClicked(View view) {
        // One bundle is built per click, but only the three project rows fill it; the other
        // branches do not pass it on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_money:
                ((BaseActivity) mContext).startActivity(RankingsActivity.class);
                break;
            case R.id.rl_linkman:
                ((BaseActivity) mContext).startActivity(ContactListActivity.class);
                break;
            case R.id.iv_setting:
                ((BaseActivity) mContext).startActivity(SettingActivity.class);
                break;
            // The three project rows open the same list screen and differ only in the TYPE string:
            // head, part or underway.
            case R.id.rl_responsible:
                bundle.putString("TYPE", "head");
                ((BaseActivity) mContext).startActivity(MyProjectActivity.class, bundle);
                break;
            case R.id.rl_participant:
                bundle.putString("TYPE", "part");
                ((BaseActivity) mContext).startActivity(MyProjectActivity.class, bundle);
                break;
            case R.id.rl_underway:
                bundle.putString("TYPE", "underway");
                ((BaseActivity) mContext).startActivity(MyProjectActivity.class, bundle);
                break;

            case R.id.rl_msg://消息
                ((BaseActivity) mContext).startActivity(MsgListActivity.class);
                break;
            case R.id.iv_more://个人
                ((BaseActivity) mContext).startActivity(UserInfoActivity.class);
                break;
        }
    }
}
