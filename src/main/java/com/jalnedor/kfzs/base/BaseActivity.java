/*
 * Base for screens: onCreate runs a fixed sequence of initParms with the intent extras,
 * setContentView with bindLayout's id, ButterKnife binding and then doBusiness, and onDestroy
 * releases that binding. Subclasses supply the layout id and the business step, and may call
 * setToolbar and the startActivity helpers, which build an explicit Intent to the given class.
 */
package com.jalnedor.kfzs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalnedor.kfzs.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity的基类
 *
 */

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras can be null; initParms runs before doBusiness, which may read what it set.
        initParms(getIntent().getExtras());
        setContentView(bindLayout());
        // Binding has to follow setContentView because it looks views up in the inflated layout,
        // and it precedes doBusiness so bound fields are ready there.
        unbinder = ButterKnife.bind(this);
        doBusiness(this);
    }

    /**
     * 获取Activity传递过来的参数
     * @param parms
     */
    public void initParms(Bundle parms) {
    }

    /**
     * 绑定布局文件
     * @return
     */
    public abstract int bindLayout();

    /**
     * 处理业务逻辑
     * @param mContext
     */
    public abstract void doBusiness(Context mContext);

    /**
     * 设置标题栏，返回键关闭页面
     * @param title
     */
    public void setToolbar(String title) {
        // The layout must contain toolbar and toobar_title, or findViewById returns null and the
        // setText call below throws NullPointerException.
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.toobar_title);
        tvTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Hides the action bar's own title so only the toobar_title text shows.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Set after setSupportActionBar, which installs its own navigation listener.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(new Intent(this, clz).putExtras(bundle));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // The request code comes back in onActivityResult so the caller can tell which request
        // returned.
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate reached the bind step; otherwise unbinder is null here.
        unbinder.unbind();
    }
}
