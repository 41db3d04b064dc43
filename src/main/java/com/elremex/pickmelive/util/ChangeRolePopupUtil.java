/*
 * Builds the dialog shown when switching to another role fails. The role string selects the title,
 * message and button labels, and isPending takes priority over isCertified in choosing the
 * message. The confirm listener then opens the matching next screen and finishes the current
 * activity, except for one role, where it only dismisses the dialog. The two-argument overload
 * passes false for both flags, which gives the text for an uncertified user.
 */
package com.elremex.pickmelive.util;

import android.app.Activity;
import android.content.Intent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.AccountModule.accountConfirm.ui.AccountConfirmActivity;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;

/**
 * 切换角色提醒弹窗工具类
 */
public class ChangeRolePopupUtil {

    public static BasePopupView getChangeRolePopup(Activity activity,String role) {
        return ChangeRolePopupUtil.getChangeRolePopup(activity,role,false,false);
    }

    /**
     * A role string matching none of the four branches leaves title, content and the confirm label
     * empty. Only the cancel label is set, and confirming just dismisses the dialog.
     */
    public static BasePopupView getChangeRolePopup(Activity mContext,String role,boolean isCertified,boolean isPending) {
        String title = "";
        String content = "";
        String contentLeft = "";
        String leftRed = "";
        String rightRed = "取消";
        if ("租客".equals(role)){
            title ="切换租客失败";
            // This awaiting-review text stays only when the user is certified and not pending.
            // Pending is checked first, so pending with isCertified false still shows the
            // wait-for-the-other-role text.
            content = "审核中，预计在一个工作日完成审核";
            if (isPending){
                content="请等待另一身份审核完成后再认证";
            }else {
                if (!isCertified){
                    content="您还没有签约租房";
                }
            }
            // The confirm button gets a label only when the user is neither pending nor certified,
            // since only then is there a next step to offer. Otherwise an empty label is passed to
            // setConfirmText.
            if (isPending || isCertified){
                leftRed="";
            }else {
                leftRed = "去租房";
            }
        }else if ("房东".equals(role)){
            title = "切换房东失败";
            content = "审核中，预计在一个工作日完成审核";
            if (isPending){
                content="请等待另一身份审核完成后再认证";
            }else {
                if (!isCertified){
                    content="您还未进行身份认证或认证未通过，请前往查看";
                }
            }
            if (isPending || isCertified){
                leftRed="";
            }else {
                leftRed = "查看";
            }
        }else if ("房管".equals(role)){
            title ="切换房管失败";
            content = "审核中，预计在一个工作日完成审核";
            if (isPending){
                content="请等待另一身份审核完成后再认证";
            }else {
                if (!isCertified){
                    content="房东还没有给您授权成为管理员";
                }
            }
            // In this branch the confirm side acts as the cancel action, and onConfirm below does
            // nothing for this role except dismiss.
            leftRed = "取消";//做取消按钮
            rightRed = "";//隐藏
        }else if ("楼盘".equals(role)){
            title ="切换楼盘失败";
            content = "审核中，预计在一个工作日完成审核";
            if (isPending){
                content="请等待另一身份审核完成后再认证";
            }else {
                if (!isCertified){
                    content="您还未进行身份认证或认证未通过，请前往查看";
                }
            }
            if (isPending || isCertified){
                leftRed="";
            }else {
                leftRed = "查看";
            }
        }

        final MyConfirmPopupView popupView = new MyConfirmPopupView(mContext);
        popupView.setTitleContent(title, content,contentLeft);
        popupView.setCancelText(rightRed);
        popupView.setConfirmText(leftRed);
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Dismisses the dialog first, so it is closed before the activity is finished and
                // the next screen starts.
                popupView.dismiss();
                if ("租客".equals(role)) {
                    Intent intent = new Intent(mContext, HouseListActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else if ("房东".equals(role)){
                    Intent intent = new Intent(mContext, AccountConfirmActivity.class);
                    // This extra value separates this branch from the later one, which sends 2 to
                    // the same confirmation screen.
                    intent.putExtra("confirmType", 1);
                    mContext.startActivity(intent);
                    mContext.finish();
                }else if ("房管".equals(role)){
                    // 房管只关闭弹窗
                }else if ("楼盘".equals(role)){
                    Intent intent = new Intent(mContext, AccountConfirmActivity.class);
                    intent.putExtra("confirmType", 2);
                    mContext.startActivity(intent);
                    mContext.finish();
                 }
                }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        // The popup is built but not shown. The caller must call show() on the returned view.
        return new XPopup.Builder(mContext).asCustom(popupView);
    }

}
