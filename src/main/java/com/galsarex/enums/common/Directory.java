package com.galsarex.enums.common;

import java.io.File;

/**
 * Folders under the program's working folder
 */
public enum Directory {
    WebDriver,
    Log;

    public String path() {
        return System.getProperty("user.dir") + File.separator + name();
    }
}
