/*
 * Shows the installed version and checks it against the server's latest. initView builds the
 * presenter and wires the rows, initData asks for the latest version, and getVersionSuccess
 * compares the two names with isNewer. When the server's version is newer its download address is
 * stored and the update row opens it in a viewer; otherwise tapping the row asks the server again.
 */
package com.elremex.pickmelive.SetModule.AboutUs.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.AboutUs.mvp.contract.AboutUsContract;
import com.elremex.pickmelive.SetModule.AboutUs.mvp.model.AboutUsModel;
import com.elremex.pickmelive.SetModule.AboutUs.mvp.model.entity.UpdateBean;
import com.elremex.pickmelive.SetModule.AboutUs.mvp.presenter.AboutUsPresenter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.util.AppUtil;

/**
 * About us: the installed version and, when the server has a newer one, a row that downloads it.
 */
public class AboutUsActivity extends BaseMvpActivity<AboutUsPresenter> implements AboutUsContract.View {

    private TextView tvNewVersion;
    /**
     * Installed versionName, compared with the server's in getVersionSuccess.
     */
    private String version;
    /**
     * Non-null only while the server reports a newer version; the update row checks it to choose
     * between opening the link and asking again.
     */
    private String downloadUrl;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        mPresenter = new AboutUsPresenter(new AboutUsModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        version = AppUtil.getVersionName(this);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 v" + version);
        tvNewVersion = findViewById(R.id.tv_new_version);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.cl_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadUrl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                } else {
                    mPresenter.getLeastVersion();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getLeastVersion();
    }

    @Override
    public void getVersionSuccess(UpdateBean updateBean) {
        // For example, server "2.0" against installed "1.9.9" stores the link, while server "1.2"
        // against installed "1.2.0" does not.
        if (isNewer(updateBean.getVersionName(), version)) {
            downloadUrl = updateBean.getDownloadUrl();
            tvNewVersion.setText("发现新版本 v" + updateBean.getVersionName());
        } else {
            downloadUrl = null;
            tvNewVersion.setText("已是最新版本");
        }
    }

    /**
     * Compares dotted version names part by part as numbers, e.g. 1.10 is newer than 1.9.
     */
    private boolean isNewer(String server, String installed) {
        // A null name becomes an empty array, so every one of its parts compares as 0.
        String[] a = server == null ? new String[0] : server.split("\\.");
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0: "1.2" against "1.2.0" compares 1 with 1, 2 with 2, 0 with
            // 0 and returns false.
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: for "2.0.1" against "2.1", 2 equals 2, then 0
                // is less than 1, so the result is false.
                return x > y;
            }
        }
        return false;
    }

    private int parse(String part) {
        try {
            // Surrounding spaces are trimmed, and a part such as "3b" fails to parse and counts as
            // 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
