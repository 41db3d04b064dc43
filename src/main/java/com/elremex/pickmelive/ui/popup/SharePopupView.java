/*
 * Bottom popup that shares one web page to one of four ShareSDK platforms, chosen by tapping a
 * row; a cancel row just closes it. A caller stores the title, link and picture with setData
 * before the user taps. share then builds web-page share parameters from those fields and hands
 * them to the chosen platform. The outcome goes to a PlatformActionListener that only logs
 * completion, error or cancellation, and tapping a share row does not close the popup.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.util.LogUtils;

import java.util.HashMap;

public class SharePopupView extends BottomPopupView {

    private Callback callback;
    private String TAG = "SharePopupView";
    private Context context;

    public SharePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e("tag", "CustomPartShadowPopupView onCreate");
        // The cancel row only dismisses. Each of the other four rows passes a fixed platform name
        // to share.
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.ll_share1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(Wechat.NAME);
            }
        });

        findViewById(R.id.ll_share2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(WechatMoments.NAME);
            }
        });

        findViewById(R.id.ll_share3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QQ.NAME);
            }
        });

        findViewById(R.id.ll_share4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QZone.NAME);
            }
        });

    }





    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share;
    }


    public interface Callback {
        void onCallPhone(String phone);
    }




    /**
     * These default to empty strings, so a share made before setData sends empty title, link and
     * image values.
     */
    private String title = "" ;
    private String url = "" ;
    private String pic = "" ;

    public void setData(String title ,String url,String pic){
        this.title = title ;
        this.url = url ;
        this.pic = pic ;
    }

    /**
     * platformStr is a ShareSDK platform name. The four rows pass the Wechat, WechatMoments, QQ
     * and QZone names.
     */
    public void share(String platformStr) {
        LogUtils.i(TAG,"this.title -> "+this.title);
        LogUtils.i(TAG,"this.url -> "+this.url);
        LogUtils.e(TAG+" platform -> ",platformStr);


        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(this.title);//标题
        sp.setTitleUrl(this.url); //标题的超链接
        // The title doubles as the description text, since no separate description is stored.
        sp.setText(this.title);//分享描述
        sp.setImageUrl(this.pic);//分享图片

        // The web-page share type sends a link. The single stored url fills the title link, the
        // site address and the page address alike.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setSiteUrl(this.url);
        sp.setUrl(this.url);


        Platform platform = ShareSDK.getPlatform(platformStr);
        // Each tap installs a fresh listener that only logs the outcome. Nothing is reported back
        // to the caller, and the popup is not closed.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.i(TAG,"onComplete :\n" + platform.getName() + "\n" + i + "\n" + hashMap.toString());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.i(TAG,"onError :\n"+platform.getName()+"\n"+i+"\n"+throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.i(TAG,"onCancel :\n"+platform.getName()+"\n"+i+"\n");
            }
        });
        platform.share(sp);
    }


}
