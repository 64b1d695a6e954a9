package com.galsarex.ui.utils;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * UI texts from the labels bundle
 */
public class UIText {
    private static final ResourceBundle LABELS = ResourceBundle.getBundle("labels");

    public static String label(String key, Object... params) {
        return MessageFormat.format(LABELS.getString(key), params);
    }
}
