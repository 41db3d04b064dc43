/*
 * Base model that keeps the repository manager given to its constructor and sets that field to
 * null when onDestroy runs.
 */
package com.elremex.pickmelive.common.mvp;

import com.elremex.pickmelive.common.net.IRepositoryManager;

public class BaseModel implements IModel {
    /**
     * Set per instance to the simple name of the runtime subclass.
     */
    public String TAG = this.getClass().getSimpleName();
    IRepositoryManager mIRepositoryManager;

    public BaseModel(IRepositoryManager iRepositoryManager){
        this.mIRepositoryManager = iRepositoryManager;
    }

    @Override
    public void onDestroy() {
        mIRepositoryManager = null;
    }
}
