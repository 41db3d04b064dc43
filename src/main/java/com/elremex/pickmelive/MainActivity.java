/*
 * Hosts four tab fragments in one container and switches among them by hiding and showing, so each
 * fragment is created at most once per activity. showTab is the single path for switching: it
 * creates fragments lazily under the tags "tab0" to "tab3", updates the tab selection and records
 * current. The manager tab's visibility follows the login and role flags through showManagerTab.
 * That method runs at start and again on "role" and "isLogin" events from RxBus. An "isLogin"
 * event with a logged-in user also starts the IM login.
 */
package com.elremex.pickmelive;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elremex.pickmelive.MsgModule.notice.NoticeFragment;
import com.elremex.pickmelive.TabModule.home.HomeFragment;
import com.elremex.pickmelive.TabModule.manager.ManagerFragment;
import com.elremex.pickmelive.TabModule.my.MyFragment;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.elremex.pickmelive.util.ImUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The launcher and tab host: home, manager (landlord and manager roles only), messages and my.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_MANAGER = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_MY = 3;

    /**
     * Indexed by the TAB_ constants, and each slot pairs with the tab view at the same index.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab(TAB_HOME) is not skipped by its equality
     * check.
     */
    private int current = -1;
    private Disposable roleEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_manager),
                findViewById(R.id.tv_tab_msg), findViewById(R.id.tv_tab_my)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // After recreation the FragmentManager has already restored the fragments. Looking them up
        // by their tags lets showTab hide or show them instead of adding duplicates.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        // Runs while current is still -1, so it can only hide the tab here and never redirects.
        showManagerTab();
        showTab(TAB_HOME);
        if (SPUtils.isLogin()) {
            ImUtil.loginIm();
        }
        // Events come from any thread and are observed on the main thread because they change
        // views.
        roleEvents = RxBus.getInstance().getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if ("role".equals(event) || "isLogin".equals(event)) {
                        showManagerTab();
                    }
                    if ("isLogin".equals(event) && SPUtils.isLogin()) {
                        ImUtil.loginIm();
                    }
                });
    }

    /**
     * The manager tab is there for the landlord and manager roles of a logged-in user.
     */
    private void showManagerTab() {
        boolean managing = SPUtils.isLogin() && (SPUtils.isLandlord() || SPUtils.isManager());
        tabs[TAB_MANAGER].setVisibility(managing ? android.view.View.VISIBLE : android.view.View.GONE);
        // If the shown tab just became hidden, the screen moves to home rather than showing a tab
        // the user can no longer select.
        if (!managing && current == TAB_MANAGER) {
            showTab(TAB_HOME);
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_HOME:
                return new HomeFragment();
            case TAB_MANAGER:
                return new ManagerFragment();
            case TAB_MSG:
                return new NoticeFragment();
            case TAB_MY:
                return new MyFragment();
            default:
                return new Fragment();
        }
    }

    public void showTab(int index) {
        // A repeat tap on the current tab does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every other existing fragment, so only the target stays visible in the shared
        // container.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // The tag "tab" + index is the one onCreate looks up on restore; the two must stay in
            // step.
            transaction.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Unlike commit, this does not throw if the switch comes after the state has been saved.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    public int getCurrentTab() {
        return current;
    }

    @Override
    protected void onDestroy() {
        // Stops the RxBus subscription so events no longer reach this activity's views after
        // destroy.
        if (roleEvents != null) {
            roleEvents.dispose();
        }
        super.onDestroy();
    }
}
