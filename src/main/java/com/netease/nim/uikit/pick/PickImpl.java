/*
 * Opens PictureSelector pickers for images, videos or the camera on behalf of one Activity, and
 * keeps the path lists that the picked files fill. The setters only store options; onPickPic and
 * onPickVideo read them inside the permission callback, so they must be set before those calls.
 * Picker results go to the Activity's onActivityResult, which can hand its arguments to onResult
 * to get file paths. The addData helpers keep a path list whose last entry may be an empty string,
 * and that entry is added again while the list is still below a limit.
 */
package com.netease.nim.uikit.pick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PickImpl implements pickListener{
    private String TAG = PickImpl.class.getSimpleName();
    public static final int REQUEST_CODE_CHOOSE = 23;
    private int REQUEST_CODE_CHOOSE_PHOTO_SHOOT = 111;
    private Activity activity;
    private boolean isClip;
    private boolean crop;
    private boolean isShowTack = true;
    /**
     * Maximum selection count. 0 makes the pickers fall back to 1 or 9, depending on isSingle.
     */
    private int limit;
    private boolean isSingle;
    private String url;
    /**
     * Suffixes checked by isVideo and filled by the constructor. They are compared with endsWith,
     * so case matters: "clip.MP4" does not match "mp4".
     */
    ArrayList<String> types = new ArrayList<>();
    private String authority = "com.elremex.pickmelive.provider";
    private String currentPhotoPath;
    /**
     * onResult treats this request code as a finished crop whose result Intent carries the image
     * Uri in getData().
     */
    private static final int REQUEST_CROP_PHOTO = 102;
    public PickImpl(Activity activity){
        this.activity = activity;
        types.add("mpeg");
        types.add("mp4");
        types.add("mov");
        types.add("3gp");
        types.add("3g2");
        types.add("mkv");
        types.add("webm");
        types.add("ts");
        types.add("avi");
    }

    @Override
    public void onPick() {
    }

    /**
     * Each setter only stores its value. Nothing is launched until a pick method runs.
     */
    public void setLimit(int limit){
        this.limit = limit;
    }

    public void setCrop(boolean crop){
        this.crop = crop;
    }

    public void setShowTack(boolean showTack){
        this.isShowTack = showTack;
    }

    public void showVideo(String url){
        this.url = url;
    }

    public void setSingle(boolean isSingle){
        this.isSingle =isSingle;
    }

    public void setClip(boolean isClip){
        this.isClip =isClip;
    }

    /**
     * Returns true when type ends with any entry in types; "clip.mp4" gives true. A null type
     * gives false.
     */
    public boolean isVideo(String type){
        if (type==null){
            return false;
        }
        boolean isVideo = false;
        for (int i=0;i<types.size();i++){
            if (type.endsWith(types.get(i))){
                isVideo=true;
            }

        }
        return isVideo;
    }

    //拍摄
    public void onTakePhoto(){
        // The result comes back under request code PictureConfig.REQUEST_CAMERA, so the caller's onActivityResult must
        // match that code. The crop is fixed at 1:1.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(1024)// 小于1024kb不压缩
                .queryMaxFileSize(1)
                .compressQuality(80)
                .isSingleDirectReturn(false)//单选或者裁剪压缩是否直接返回 true or false
                .loadImageEngine(GlideEngine.createGlideEngine())
                .withAspectRatio(1,1)//注意：此处 请勿再设置 withAspectRatio(9,16) 或者任何参数，否则设置无效
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    //选照片
    public void onPickPic(){
        // RxPermissions emits true only when both storage and camera are granted. The picker is
        // built inside that callback, so it uses the field values current when the grant arrives.
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(b -> {
            if (b){
                // Example: limit 0 with isSingle false gives num 9 and model 2. Limit 1 gives num
                // 1 and model 1 whatever isSingle is.
                int num = limit;
                if (limit==0){
                    if (isSingle){
                        num = 1;
                    }else {
                        num = 9;
                    }
                }

                // 1 = 单选, 2 = 多选
                int model;
                if (num==1){
                    model = 1;
                }else {
                    model = 2;
                }
                // Only the crop branch fixes the aspect ratio at 1:1. Both branches return under
                // request code PictureConfig.CHOOSE_REQUEST.
                if (crop){
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(num)
                            .compress(true)// 是否压缩 true or false
                            .enableCrop(crop)// 是否裁剪 true or false
                            .minimumCompressSize(1024)// 小于1024kb不压缩
                            .compressQuality(80)
                            .selectionMode(model)
                            .isSingleDirectReturn(true)//单选或者裁剪压缩是否直接返回 true or false
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .withAspectRatio(1,1)//注意：此处 请勿再设置 withAspectRatio(9,16) 或者任何参数，否则设置无效
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }else {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(num)
                            .compress(true)// 是否压缩 true or false
                            .minimumCompressSize(1024)// 小于1024kb不压缩
                            .compressQuality(80)
                            .selectionMode(model)
                            .isSingleDirectReturn(true)//单选或者裁剪压缩是否直接返回 true or false
                            .enableCrop(crop)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }else {
                // On denial the user sees a toast and both permissions are requested again with
                // request code 200. That answer reaches the Activity's onRequestPermissionsResult,
                // not this subscriber.
                Toast.makeText(activity, "请打开相机权限", Toast.LENGTH_SHORT).show();
                //申请权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 200);
            }
        });

    }

    public void onPickVideo(){
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(b -> {
            if (b){
                // Same default as onPickPic: a limit of 0 becomes 1 or 9, depending on isSingle.
                int num = limit;
                if (limit==0){
                    if (isSingle){
                        num = 1;
                    }else {
                        num = 9;
                    }
                }

                // Uses the same count default as images but never sets a selection mode. Videos
                // also return under PictureConfig.CHOOSE_REQUEST, so the result code alone does not tell images from
                // videos.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(num)
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(1024)// 小于1024kb不压缩
                        .videoQuality(0)
                        .queryMaxFileSize(3)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }else {
                Toast.makeText(activity, "请打开相机权限", Toast.LENGTH_SHORT).show();
                //申请权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 200);
            }
        });

    }

    /**
     * Returns selectList unchanged; data is never read.
     */
    @Override
    public ArrayList<String> getResultList(Intent data,ArrayList<String> selectList){
        return selectList;
    }

    /**
     * Only a RESULT_OK reply is handled. Any other result code, or any request code other than
     * REQUEST_CROP_PHOTO and REQUEST_CODE_CHOOSE_PHOTO_SHOOT, returns an empty list.
     */
    public ArrayList<String> onResult(int requestCode, int resultCode, Intent data){
        //最好在此处 resultCode和requestCode都做判断，避免活动被销毁后异常重启,并且进行其他跳转时存在的异常情况
        ArrayList<String> selectList = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CROP_PHOTO) { //裁剪

                //解析剪裁后的图片Uri
                final Uri cropanyUri = data.getData();
                if (cropanyUri != null) {
                    // The Uri is turned into a file path through FileUtil. Only a non-null Uri
                    // adds an entry, so the list holds at most one path.
                    String photoPath = FileUtil.getRealFilePathFromUri(activity, cropanyUri);
                    BitmapFactory.decodeFile(photoPath);
                    selectList.add(photoPath);
                }
            } else if (requestCode ==  REQUEST_CODE_CHOOSE_PHOTO_SHOOT) {
                // Clipping only happens when a photo path has been recorded.
                if (currentPhotoPath != null) {
                    gotoClipActivity(Uri.parse(currentPhotoPath));
                }
            }
        }
        // With at most one path added above, this leaves either that non-empty path or an empty
        // list.
        for (int i=0;i<selectList.size();i++){
            if (TextUtils.isEmpty(selectList.get(i))){
                selectList.remove(i);
            }
        }
        return selectList;
    }

    /**
     * Needs a non-empty list because it removes the last entry unconditionally, then appends
     * selectList and a new empty string. An empty dateList throws IndexOutOfBoundsException.
     */
    public void addData(ArrayList<String> dateList,ArrayList<String >selectList){
        dateList.remove(dateList.size()-1);
        dateList.addAll(selectList);
        dateList.add("");
    }

    /**
     * Only non-empty entries are counted, so the trailing empty slot does not use up the limit.
     * Example: [a, b, ""] plus two picks with limit 4 gives 2 + 2 = 4 and passes; with limit 3 it
     * shows a toast and dateList stays unchanged.
     */
    public void addDataWithLimit(ArrayList<String> dateList,ArrayList<String >selectList,int limit){
        ArrayList<String> data = new ArrayList<>();
        for (int i=0;i<dateList.size();i++){
            if (!TextUtils.isEmpty(dateList.get(i))){
                data.add(dateList.get(i));
            }
        }
            if ((data.size()+selectList.size()) <= limit) {
                addData(dateList, selectList,limit);
            }else {
                Toast.makeText(activity, "超过发布图片的数量", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Same check for any List. Once the check passes, the list is cast to ArrayList, so any other
     * List type throws ClassCastException.
     */
    public void addDataWithLimit(List<String> dateList, ArrayList<String > selectList, int limit){
        ArrayList<String> data = new ArrayList<>();
        for (int i=0;i<dateList.size();i++){
            if (!TextUtils.isEmpty(dateList.get(i))){
                data.add(dateList.get(i));
            }
        }
        if ((data.size()+selectList.size()) <= limit) {
            addData((ArrayList<String>) dateList, selectList,limit);
        }else {
            Toast.makeText(activity, "超过发布图片的数量", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the last entry only if it is empty, appends the picks, and adds a new empty slot
     * only while the size is below limit. Example: [a, b, ""] plus [c, d] with limit 4 ends as [a,
     * b, c, d]; with limit 9 it ends as [a, b, c, d, ""]. Calls get(size-1), so an empty list
     * throws.
     */
    public void addData(ArrayList<String> dateList,ArrayList<String >selectList,int limit){
        if (TextUtils.isEmpty(dateList.get(dateList.size()-1))){
            dateList.remove(dateList.size()-1);
        }
        dateList.addAll(selectList);
        if (dateList.size()<limit){
            dateList.add("");
        }
    }

    public void gotoClipActivity(Uri uri) {
    }

}
