/*
 * Shows a rental contract as a PDF and lets the user go on to payment, or to the house list when
 * they are not a renter. Each resume re-reads the launch intent's extras, which decide what the
 * presenter loads: a contract number, room contract data, or agreement text. Presenter results
 * come back through getDataSuccess, onShow and geDataSuccess. getDataSuccess adds the contract
 * number to the shared map and requests the contract file. onShow either opens a local file in
 * pdfView or starts a remote download that reports back through the DownloadFile.Listener methods.
 * The map and allPrice fields later go to PayWayActivity when the post button is tapped.
 */
package com.elremex.pickmelive.HouseModule.ContractDetail.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.contract.ContractDetailContract;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.ContractDetailModel;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.model.entity.ContractNoBean;
import com.elremex.pickmelive.HouseModule.ContractDetail.mvp.presenter.ContractDetailPresenter;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.PayWay.ui.PayWayActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.show.mvp.model.entity.AgreementInfo;
import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.TipPopupView;
import com.elremex.pickmelive.util.LogUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Implements DownloadFile.Listener so that a RemotePDFViewPager created in onShow reports its
 * download progress, result and errors to this activity.
 */
public class ContractDetailActivity extends BaseMvpActivity<ContractDetailPresenter> implements ContractDetailContract.View, DownloadFile.Listener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contract_no)
    TextView tvContractNo;
    @BindView(R.id.cl_code)
    ConstraintLayout clCode;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.tv_rent_tip)
    TextView tvRentTip;
    @BindView(R.id.tv_to_list)
    TextView tvToList;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_room_no)
    TextView tvRoomNo;


    private String path;

    /**
     * Closed in onDestroy, but only when it has been set.
     */
    private BasePDFPagerAdapter adapter;
    /**
     * Updated only when the extra is present, so a value from an earlier resume can carry over.
     */
    private boolean isFormRent;
    private String roomId;
    private String allPrice;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void initData() {

    }
    /**
     * Order parameters: replaced by the "map" extra, given "contractNo" in getDataSuccess, and
     * passed to PayWayActivity on tv_post.
     */
    private HashMap<String, Object> map=new HashMap<>();


    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter is created here because onResume calls it.
        mPresenter = new ContractDetailPresenter(new ContractDetailModel(new RepositoryManager()), this);

        setBarColor(R.color.colorWhite, true, vTop);

        tvTitle.setText("合同查询");
        // Initialises the FileDownloader library with this context before any download is started.
        FileDownloader.setup(this);
    }

    /**
     * Built lazily on the first qualifying agreement result, then reused.
     */
    private TipPopupView tipPopupView;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through
        // ContractDetailActivity_ViewBinding; each view must already be in the window or binding
        // throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


      // onNewIntent never calls setIntent, so this is always the launching intent, and every
      // resume repeats the presenter requests below.
      Intent  intent = this.getIntent();

        if (intent.hasExtra("isFormRent")) {
            isFormRent = intent.getBooleanExtra("isFormRent", false);
        }
        // The title extra switches on the bottom bar and the contract-number area and requests the
        // number; the answer arrives in getDataSuccess.
        if (intent.hasExtra("title")) {
            String title = intent.getStringExtra("title");
            tvTitle.setText(title);
            clBottom.setVisibility(View.VISIBLE);
            clCode.setVisibility(View.VISIBLE);
            mPresenter.contractNo();
        }
        if (intent.hasExtra("map")) {
            // Replaces the default empty map; expireDate is dropped so it is not forwarded to
            // PayWayActivity.
            map = (HashMap) intent.getSerializableExtra("map");
            // Requests the agreement keyed "miao"; the result arrives in geDataSuccess and may
            // open the tip popup.
            mPresenter.agreement("miao");
            if (map!=null) {
                map.remove("expireDate");
            }
        }



        if (intent.hasExtra("roomId")) {
            roomId = intent.getStringExtra("roomId");

            // In the rent flow, a non-renter sees the tip and the list link instead of the PDF.
            // The early return also skips roomNo and allPrice.
            if (isFormRent) {
                if (!UserInfoParse.isRenter()) {
                    tvRentTip.setVisibility(View.VISIBLE);
                    tvToList.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    return;
                } else {
                    mPresenter.agreement("miao");
                }
            }
            if (!TextUtils.isEmpty(roomId)) {
                // A non-numeric roomId makes Long.parseLong throw NumberFormatException; for
                // example "42" becomes 42L.
                mPresenter.roomContract(Long.parseLong(roomId));
                mPresenter.agreement("miao");
            }
        }

        if (intent.hasExtra("roomNo")) {
            tvRoomNo.setVisibility(View.VISIBLE);
            tvRoomNo.setText(intent.getStringExtra("roomNo"));
        }

        if (intent.hasExtra("allPrice")) {
            // Stored only to be forwarded with the tv_post click.
            allPrice = intent.getStringExtra("allPrice");
        }

    }

    /**
     * The binding class routes all three listeners here; the view id selects the branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_post, R.id.tv_to_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post:
                // Carries allPrice and the map, which holds contractNo once getDataSuccess has
                // run.
                Intent itPost=new Intent(this,PayWayActivity.class);
                itPost.putExtra("allPrice",allPrice);
                itPost.putExtra("map",map);
                startActivity(itPost);
                break;
            case R.id.tv_to_list:
                Intent itToList=new Intent(this,HouseListActivity.class);
                startActivity(itToList);
                break;
        }
    }

    @Override
    public void getDataSuccess(ContractNoBean t) {
         // Shows the number, stores it under "contractNo", then asks for the contract file with
         // the updated map; the file path comes back in onShow.
         tvContractNo.setText(String.format("合同编号：%s", t.getContractNo()));
        map.put("contractNo",t.getContractNo());
        mPresenter.showContract(map,t.getContractNo());
    }

    @Override
    public void signSuccess() {
        toastUtils.showSingleToast("签约成功");
        // Opens MainActivity without finishing this screen.
        Intent it=new Intent(this,MainActivity.class);
        startActivity(it);
    }

    @Override
    public void onShow(String path) {
        // With a roomId, the path is treated as a URL and downloaded; onSuccess or onFailure
        // follows. Otherwise it is opened as a local file.
        if (!TextUtils.isEmpty(roomId)) {
          RemotePDFViewPager remotePDFViewPager = new RemotePDFViewPager(ContractDetailActivity.this, path, this);
        } else {
            pdfView.fromFile(new File(path)).enableSwipe(true).swipeHorizontal(false).load();

        }
    }


    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        LogUtils.d(TAG, "destinationPath" + destinationPath);
        LogUtils.d(TAG, "url" + url);
        // Renders the downloaded file with vertical page swiping.
        pdfView.fromFile(new File(destinationPath)).enableSwipe(true).swipeHorizontal(false).load();
    }


    @Override
    public void onFailure(Exception e) {
        // A failed download is only printed, so pdfView keeps whatever it showed before.
        e.printStackTrace();
    }

    @Override
    public void geDataSuccess(AgreementInfo t) {
        try {
            // Only the three listed keys show a popup. Any exception, such as a null agreement, is
            // caught and printed.
            if ("importanceTip".equals(t.getAgreement().getAmKey()) ||
                    "pandal".equals(t.getAgreement().getAmKey())||"miao".equals(t.getAgreement().getAmKey())) {
                // The popup keeps the content from its first creation; later results re-show it
                // without updating the text.
                if (null == tipPopupView) {
                    tipPopupView = (TipPopupView) new XPopup.Builder(this)
                            .autoOpenSoftInput(false)
                            .asCustom(new TipPopupView(this, t.getAgreement().getContent()));
                }
                tipPopupView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps navigation inside the WebView: each requested URL is loaded in place, and returning
     * true stops the default handling.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView
                                                        view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString()); //在当前的webview中跳转到新的url
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("WebView", "开始访问网页");
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("WebView", "访问网页结束");
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Sets the activity window title, not tvTitle.
            setTitle(title);
        }
    }

    /**
     * 此方法为网络加载方案
     * 使用InputStream读取远程图片
     *
     * @param imgPath 图片的网络路径
     */
    private InputStream getImageStream(String imgPath) {
        // Returns the response stream only for HTTP 200; any other status or an IOException yields
        // null. Connect and read each time out after 5 seconds.
        URL url;
        InputStream is = null;
        try {
            url = new URL(imgPath);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setReadTimeout(5 * 1000);
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            }
        } catch (IOException e) {
            System.out.println("获取网络图片出现异常，图片路径为：" + imgPath);
            e.printStackTrace();
        }
        return is;
    }




    /**
     * Runs an asynchronous GET; the callbacks run on OkHttp's background thread, not the UI
     * thread.
     */
    private void loadPdf( String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("moer", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                ResponseBody body = response.body();//拿到了response的body
                InputStream inputStream = body.byteStream();
                // Always writes to "n.pdf" at the external storage root, replacing the previous
                // download.
                File file = new File(Environment.getExternalStorageDirectory(), "n." + "pdf");//初始化一个file文件

                FileOutputStream fileOutputStream = new FileOutputStream(file);//使用FIleoutStream进行一系列文件的存储
                // The body is copied in chunks of up to 128 bytes, writing only the len bytes each
                // read returns.
                byte[] bytes = new byte[128];
                int len;
                while ((len = inputStream.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, len);//写出的长度
                }
                fileOutputStream.flush();//文件的一个刷新

                fileOutputStream.close();
                inputStream.close();
            }
        });

    }
    protected String getPdfPathOnSDCard(String pdfName) {
        // Resolves a name inside the app-specific external "pdf" directory, e.g. "a.pdf" becomes
        // that directory plus "/a.pdf".
        return new File(getExternalFilesDir("pdf"), pdfName).getAbsolutePath();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released only when set.
        if (adapter != null) {
            adapter.close();
        }
    }
}
