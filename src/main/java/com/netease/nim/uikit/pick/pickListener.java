/*
 * Pick contract: a trigger hook plus turning result data into paths.
 */
package com.netease.nim.uikit.pick;

import android.content.Intent;

import java.util.ArrayList;

public interface pickListener {
    void onPick();

    ArrayList<String> getResultList(Intent data, ArrayList<String> selectList);
}
