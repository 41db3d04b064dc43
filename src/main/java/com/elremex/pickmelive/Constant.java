package com.elremex.pickmelive;

import java.io.File;

/**
 * App-wide settings.
 */
public class Constant {
    /**
     * Folder of downloaded contract files, inside the app's own external files.
     */
    public static final String SD_HOME_DIR = BaseApplication.currentApplication().getExternalFilesDir(null) + File.separator;
}
