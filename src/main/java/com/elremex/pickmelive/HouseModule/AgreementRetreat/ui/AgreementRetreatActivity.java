/*
 * Shows the AgreementRetreat agreement page: a title, a body text whose date placeholders are
 * filled in, a colored top bar and a back arrow that closes the screen. Views are bound in
 * onCreate through the ButterKnife binding. initView creates the presenter with a new model and
 * repository manager, then fills in the texts.
 */
package com.elremex.pickmelive.HouseModule.AgreementRetreat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.contract.AgreementRetreatContract;
import com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.model.AgreementRetreatModel;
import com.elremex.pickmelive.HouseModule.AgreementRetreat.mvp.presenter.AgreementRetreatPresenter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

public class AgreementRetreatActivity extends BaseMvpActivity<AgreementRetreatPresenter> implements
    AgreementRetreatContract.View {


  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv)
  TextView tv;
  @BindView(R.id.v_top)
  View vTop;

  @Override
  public void getListSuccess() {
  }

  @Override
  protected void initView() { getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    mPresenter=  new AgreementRetreatPresenter(new AgreementRetreatModel(new RepositoryManager()),this);
    setBarColor(R.color.colorWhite, true, vTop);
    tvTitle.setText("退租协议");
    String rent = tv.getText().toString();
    // The layout text holds the literal words year, month and day as placeholders. String.replace
    // swaps every occurrence of each word, even one inside a longer word, for the fixed digits
    // written here, in that order.
    tv.setText(rent.replace("year", "2019").replace("month", "05").replace("day", "15"));

  }

  @Override
  protected void initData() {
    getIntent();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding searches the window's decor view, so the layout must already be in place when it
    // runs; a missing id makes the binding throw.
    ButterKnife.bind(this);
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_agreement_retreat;
  }



  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    // The back arrow closes this activity and returns to whatever started it.
    finish();

  }
}
