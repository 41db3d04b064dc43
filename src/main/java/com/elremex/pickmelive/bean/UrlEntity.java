/*
 * Tracks one media slot through its upload. An empty localUrl means the item is already remote,
 * and a local file with an empty url is still pending until the caller stores the server's answer
 * with setUrl. getBody builds the multipart "file" part once and caches it, and its progress
 * callbacks write into percentage, which getPercentage hides once the slot counts as uploaded.
 */
package com.elremex.pickmelive.bean;

import com.elremex.pickmelive.common.network.ProgressRequestBody;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * One picture or video slot: its local file, the url the server returned for it, its position in
 * the list and its upload progress. The upload endpoints answer with the url only.
 */
public class UrlEntity {

    private int position;
    /**
     * Both strings default to empty rather than null, so an unset slot has nothing local to
     * upload.
     */
    private String localUrl = "";
    private String url = "";
    /**
     * -1 means there is no progress to show. The upload callbacks overwrite it and reset it to -1
     * on error or finish.
     */
    private int percentage = -1;
    /**
     * Being transient keeps the multipart part out of Java serialization and out of Gson's JSON.
     */
    private transient MultipartBody.Part body;

    public UrlEntity() {
    }

    public UrlEntity(String localUrl, String url) {
        this.localUrl = localUrl;
        this.url = url;
    }

    public UrlEntity(int position, String localUrl, String url) {
        this.position = position;
        this.localUrl = localUrl;
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prefers the local file, so a freshly picked picture shows before its upload returns a url.
     */
    public String getShowUrl() {
        return isEmpty(localUrl) ? url : localUrl;
    }

    public String getPostUrl() {
        return url;
    }

    /**
     * Example: localUrl "" gives true; localUrl "/a.jpg" with url "" gives false; after setUrl
     * stores the server's answer it gives true.
     */
    public boolean isUploadSuccess() {
        return isEmpty(localUrl) || !isEmpty(url);
    }

    public int getPercentage() {
        return isUploadSuccess() ? -1 : percentage;
    }

    public MultipartBody.Part getBody() {
        // The part is built only on the first call that has a local file. Later calls return the
        // cached part until setBody replaces it.
        if (body == null && !isEmpty(localUrl)) {
            File file = new File(localUrl);
            ProgressRequestBody fileBody = new ProgressRequestBody(file, "image/*",
                    new ProgressRequestBody.UploadCallbacks() {
                        @Override
                        public void onProgressUpdate(int value) {
                            percentage = value;
                        }

                        @Override
                        public void onError() {
                            percentage = -1;
                        }

                        @Override
                        public void onFinish() {
                            percentage = -1;
                        }
                    });
            body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        }
        return body;
    }

    public void setBody(MultipartBody.Part body) {
        this.body = body;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public interface pbCallbackIm {
        void getValue(int value);
    }
}
