package com.elremex.pickmelive.bean;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.common.network.ProgressRequestBody;
import com.elremex.pickmelive.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.MultipartBody;

public class UrlListEntity {
    private ArrayList<UrlEntity> list = new ArrayList<>();
    /**
     * Orders entries by ascending getPosition, using the difference of the two positions as the
     * comparison result.
     */
    Comparator<UrlEntity> comparator = new Comparator<UrlEntity>() {
        @Override
        public int compare(UrlEntity o1, UrlEntity o2) {
            return o1.getPosition() - o2.getPosition();
        }
    };
    private int type;

    public UrlListEntity(int type) {
        this.type = type;
    }

    public UrlListEntity(int type, int limit) {
        this.type = type;
        this.limit = limit;
    }

    /**
     * Capacity used by the add and query methods. It stays 0 when the one-argument constructor is
     * used, and 0 means no cap.
     */
    private int limit;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<UrlEntity> getList() {
        return list;
    }

    public void setList(ArrayList<UrlEntity> list) {
        this.list = list;
    }

    public void reset() {
        list = new ArrayList<>();
    }

    public void sortList() {
        Collections.sort(list, comparator);
    }

    /**
     * Logs the list as JSON, then returns true only if every entry reports isUploadSuccess. An
     * empty list returns true.
     */
    public boolean checkUpload() {
        LogUtils.i("UrlListEntity", BaseApplication.gson.toJson(list));
        boolean isAllFinish = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isUploadSuccess()) {
                isAllFinish = false;
            }
        }
        return isAllFinish;
    }

    /**
     * Sorts first, then copies each entry's show URL in order. An extra "" slot is appended only
     * when the list is below its limit. For example, limit 3 with two entries gives [a, b, ""],
     * while with limit 0 the check 2 < 0 fails and nothing is appended.
     */
    public ArrayList<String> getShowList() {
        sortList();
        LogUtils.i("UrlListEntity", BaseApplication.gson.toJson(list));
        ArrayList<String> showList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            showList.add(list.get(i).getShowUrl());
        }
        if (showList.size() < limit) {
            showList.add("");
        }
        return showList;
    }

    /**
     * Sorts and returns each entry's post URL in order, without the placeholder that getShowList
     * adds.
     */
    public ArrayList<String> getPostList() {
        sortList();
        ArrayList<String> postList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            postList.add(list.get(i).getPostUrl());
        }
        return postList;
    }


    /**
     * With limit 0 the entry is added but no upload body is built. With a limit set, a new entry
     * built with the current list size gets a body with no progress callback. When the list is
     * already full, nothing is added and null is returned.
     */
    public UrlEntity addEntity(String localUrl) {
        LogUtils.i("UrlListEntity", "localUrl " + localUrl);
        UrlEntity urlEntity = null;
        if (limit == 0) {
            urlEntity = new UrlEntity(list.size(), localUrl, "");
            list.add(urlEntity);
        } else {
            if (list.size() < limit) {
                urlEntity = new UrlEntity(list.size(), localUrl, "");
                list.add(urlEntity);
                urlEntity.setBody(getUploadBody(localUrl, null));
            }
        }


        return urlEntity;
    }


    /**
     * Replaces the whole list with a single entry built with 0 and showUrl, and attaches an upload
     * body that reports progress to callback.
     */
    public UrlEntity getEntity(String showUrl, final UrlEntity.pbCallbackIm callback) {
        LogUtils.i("UrlListEntity", "localUrl " + showUrl);
        UrlEntity urlEntity = null;
        urlEntity = new UrlEntity(0, showUrl, "");
        list.clear();
        list.add(urlEntity);
        urlEntity.setBody(getUploadBody(showUrl, callback));
        return urlEntity;
    }


    /**
     * Clears the list first, so the new entry is built with size 0 and becomes the only element.
     * The body is built with no callback.
     */
    public UrlEntity reSetEntity(String localUrl) {
        list.clear();
        LogUtils.i("UrlListEntity", "localUrl " + localUrl);
        UrlEntity urlEntity = null;

        urlEntity = new UrlEntity(list.size(), localUrl, "");
        list.add(urlEntity);
        urlEntity.setBody(getUploadBody(localUrl, null));


        return urlEntity;
    }

    /**
     * Same capacity rules as the one-argument addEntity, but the body forwards progress to
     * callback. With limit 0, no body is built and callback is never used.
     */
    public UrlEntity addEntity(String localUrl, final UrlEntity.pbCallbackIm callback) {
        LogUtils.i("UrlListEntity", "localUrl " + localUrl);
        UrlEntity urlEntity = null;
        if (limit == 0) {
            urlEntity = new UrlEntity(list.size(), localUrl, "");
            list.add(urlEntity);

        } else {
            if (list.size() < limit) {
                urlEntity = new UrlEntity(list.size(), localUrl, "");
                list.add(urlEntity);
                urlEntity.setBody(getUploadBody(localUrl, callback));
            }
        }
        return urlEntity;
    }

    /**
     * Returns the next free slot index, 0 when there is no limit, or -1 when full. For example,
     * limit 3 with two entries gives 2, and with three entries gives -1.
     */
    public int getLastPosition() {
        if (limit == 0) {
            return 0;
        } else {
            if (list.size() < limit) {
                return list.size();
            } else {
                return -1;
            }
        }
    }

    public MultipartBody.Part getUploadBody(String localUrl, final UrlEntity.pbCallbackIm callback) {
        LogUtils.i("UrlListEntity", "localUrl -> " + localUrl);

        File file = new File(localUrl);
        ProgressRequestBody fileBody = new ProgressRequestBody(file,
                "image/*", new ProgressRequestBody.UploadCallbacks() {

            @Override
            public void onProgressUpdate(int percentage) {
                LogUtils.e("UrlListEntity", "onProgressUpdate: " + percentage);
                if (callback != null) {
                    callback.getValue(percentage);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        return filePart;

    }


    /**
     * Number of images still allowed: limit minus the current size, or 1 when limit is 0. For
     * example, limit 9 with four entries gives 5.
     */
    public int getPickNum() {
        if (limit == 0) {
            return 1;
        } else {
            return limit - list.size();
        }
    }


    /**
     * Appends one no-argument UrlEntity per string with only its URL set. No body is built and the
     * limit is not checked, so getPickNum can go negative afterward: limit 3 with five entries
     * gives -2.
     */
    public void addUrlList(ArrayList<String> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            UrlEntity entity=new UrlEntity();
            entity.setUrl(selectList.get(i));
            list.add(entity);
        }
    }
}
