package com.galsarex.utils.common;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class DateHelper {

    /**
     * @return today's date, eg., 2026-12-12
     */
    public static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }
}
