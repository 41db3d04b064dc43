/*
 * Streams a file as an OkHttp request body in chunks of a fixed size and reports upload progress
 * to a listener on the main thread. For each chunk, writeTo reads the file into a buffer, posts a
 * progress update through a Handler on the main looper, then writes the chunk to the sink. The
 * file stream is closed even when a read or write fails.
 */
package com.elremex.pickmelive.common.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private String mPath;
    private UploadCallbacks mListener;

    private String mMediaType;

    private File mFile;

    /**
     * Chunk size in bytes; the three-argument constructor keeps this default of 1024.
     */
    private int mEachBufferSize = 1024;

    public ProgressRequestBody(File file, String mediaType, int eachBufferSize, UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mEachBufferSize = eachBufferSize;
        mListener = listener;
    }

    public ProgressRequestBody(File file, String mediaType, UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mMediaType);
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[mEachBufferSize];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                // The update is posted before uploaded grows, so it reports the bytes sent before
                // this chunk. A 2048-byte file with 1024-byte chunks posts 0 and then 50. An empty
                // file posts nothing, so ProgressUpdater never divides by zero.
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                bufferedSink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Integer division truncates: 1000 of 3000 bytes gives 100000 / 3000 = 33.
            mListener.onProgressUpdate(new BigDecimal((100 * mUploaded) / mTotal).intValue());
        }
    }

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
        void onError();
        void onFinish();
    }
}
