/*
 * Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry here serves (see
 * StandardGSYVideoPlayer): the library's player manager. No player decodes anything here, so there
 * is nothing to release.
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void releaseAllVideos() {
    }
}
