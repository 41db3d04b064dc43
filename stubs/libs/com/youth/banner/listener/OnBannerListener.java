/*
 * Stand-in for Banner 1.4's OnBannerListener (com.youth.banner:banner), which no registry here
 * serves: told the index of the image tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
