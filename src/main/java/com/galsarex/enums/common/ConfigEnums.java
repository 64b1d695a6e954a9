/*
 * Holds the fixed option sets used for configuration: item and supply-channel types, date ranges,
 * browsers with their driver executables, quantities, logging modes, log files and account types.
 * Several enums render themselves through UIText labels keyed by their lowercased constant name,
 * so each constant needs a matching label key. The driver and log enums turn constants into file
 * paths. Driver files sit under the web-driver home, which is read from a system property with the
 * WebDriver directory as fallback, and log files sit under the Log directory with today's date put
 * into dated names.
 */
package com.galsarex.enums.common;

import com.galsarex.ui.utils.UIText;
import com.galsarex.utils.common.DateHelper;

import java.io.File;

public class ConfigEnums {
    /**
     * System property that, when set, overrides the default directory returned by
     * getWebDriverHome.
     */
    static final String WEB_DRIVER_HOME_KEY = "kber.webdriver.home";

    public enum ItemType {
        BookCD,
        Product
    }

    /**
     * 供货渠道类型
     */
    public enum BusinessType {
        Book,
        Product,
        BookAndProduct;

        /**
         * Cached once at class load, so getOptions hands out this same array on every call.
         */
        private static final BusinessType[] ALL = values();

        /**
         * BookAndProduct counts as both kinds, so it passes this check and containsBook.
         */
        public boolean containsProduct() {
            return this == Product || this == BookAndProduct;
        }

        public boolean containsBook() {
            return this == Book || this == BookAndProduct;
        }

        /**
         * The country argument is not consulted, and every channel type is offered.
         */
        public static BusinessType[] getOptions(Country country) {
            return ALL;
        }

        @Override
        public String toString() {
            // Builds a key such as label.dropshipping.type.bookandproduct for BookAndProduct, so
            // renaming a constant changes its label key.
            return UIText.label("label.dropshipping.type." + name().toLowerCase());
        }
    }

    public enum DateRange {
        /**
         * Each value is the span length in days, so Monthly and Quarterly are fixed 30 and 90
         * days, not calendar months.
         */
        Daily(1),
        Weekly(7),
        Monthly(30),
        Quarterly(90),
        HalfYear(180),
        Yearly(365);

        private final int value;

        public int value() {
            return value;
        }

        DateRange(int range) {
            this.value = range;
        }
    }

    /**
     * Browser options
     */
    public enum Browser {
        Chrome,
        Ghost
    }

    /**
     * PhantomJS driver versions
     */
    public enum GhostDriverVersion {
        V211("2.1.1"),
        V200("2.0.0"),
        V198("1.9.8");

        private final String version;

        public String version() {
            return version;
        }

        GhostDriverVersion(String version) {
            this.version = version;
        }

        /**
         * Gives <driver home>/phantomjs<version>.exe, so for V211 the file name is
         * phantomjs2.1.1.exe.
         */
        public String filePath() {
            return getWebDriverHome() + File.separator + "phantomjs" + version + ".exe";
        }
    }

    /**
     * The property is read on each call, so a value set after startup still takes effect.
     */
    static String getWebDriverHome() {
        return System.getProperty(WEB_DRIVER_HOME_KEY, Directory.WebDriver.path());
    }

    /**
     * Chrome driver versions
     */
    public enum ChromeDriverVersion {
        /**
         * Each constant pairs one driver release with the browser major versions it is listed for,
         * as min and max, and here the two are equal, so each driver covers a single major
         * version.
         */
        V970("97.0", 97, 97),
        V960("96.0", 96, 96),
        V950("95.0", 95, 95),
        V940("94.0", 94, 94),
        V930("93.0", 93, 93),
        V920("92.0", 92, 92),
        V910("91.0", 91, 91),
        V900("90.0", 90, 90),
        V890("89.0", 89, 89),
        V880("88.0", 88, 88),
        V870("87.0", 87, 87),
        V860("86.0", 86, 86),
        V850("85.0", 85, 85),
        V840("84.0", 84, 84),
        V830("83.0", 83, 83),
        V810("81.0", 81, 81),
        V800("80.0", 80, 80),
        V790("79.0", 79, 79),
        V780("78.0", 78, 78),
        V770("77.0", 77, 77),
        V760("76.0", 76, 76),
        V750("75.0", 75, 75),
        V740("74.0", 74, 74),
        V730("73.0", 73, 73),
        V720("72.0", 72, 72)
        ;

        private final String version;
        private final int minChromeVersion;
        private final int maxChromeVersion;

        public String filePath() {
            return getWebDriverHome() + File.separator + "chromedriver" + version + ".exe";
        }

        public String version() {
            return version;
        }

        /**
         * Returns a fresh two-element array {min, max} on each call.
         */
        public int[] chromeVersionRange() {
            return new int[]{minChromeVersion, maxChromeVersion};
        }

        ChromeDriverVersion(String version, int minChromeVersion, int maxChromeVersion) {
            this.version = version;
            this.minChromeVersion = minChromeVersion;
            this.maxChromeVersion = maxChromeVersion;
        }

        @Override
        public String toString() {
            // The label gets the version, min and max as arguments, in that order.
            return UIText.label("label.chromedriver", version, minChromeVersion, maxChromeVersion);
        }
    }

    /**
     * Supported quantities
     */
    public enum Quantity {
        One(1),
        Two(2),
        Three(3),
        Four(4),
        Five(5),
        Six(6),
        Seven(7),
        Eight(8),
        Nine(9),
        Ten(10);

        private final int value;

        Quantity(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // The key is label.quantity plus the lowercased name, for example
            // label.quantity.three.
            return UIText.label("label.quantity." + name().toLowerCase());
        }

        public int value() {
            return value;
        }

        /**
         * Scans the ten constants in turn. Any value outside 1 to 10, including 0 or a negative,
         * throws IllegalArgumentException instead of returning null.
         */
        public static Quantity byValue(int value) {
            for (Quantity quantity : values()) {
                if (quantity.value() == value) {
                    return quantity;
                }
            }
            throw new IllegalArgumentException("Illegal Quantity Value: " + value);
        }
    }

    /**
     * Logging modes
     */
    public enum LogMode {
        Development("logback_test.xml"),
        Productive("logback.xml");
        private final String cfgFile;

        public String cfgFile() {
            return cfgFile;
        }

        LogMode(String cfgFile) {
            this.cfgFile = cfgFile;
        }
    }

    /**
     * Log file types
     */
    public enum Log {
        /**
         * Names containing %s are per-day files that filePath fills with today's date, while Error
         * and Deploy keep one fixed file each.
         */
        Error("error.log"),
        MailMan("mailman.%s.log"),
        Usage("usage.%s.log"),
        Service("service.%s.log"),
        Deploy("deploy.log"),
        ReturnRequestFollowUp("returnreq.%s.log");

        private final String fileName;

        Log(String fileName) {
            this.fileName = fileName;
        }

        public String fileName() {
            return fileName;
        }

        public File file() {
            return new File(filePath());
        }

        /**
         * A log counts as valid only if its file exists and is non-empty, and for dated logs only
         * today's file is checked.
         */
        public boolean valid() {
            File log = file();
            return log.exists() && log.length() > 0;
        }

        public String filePath() {
            String path = Directory.Log.path() + File.separator + fileName;
            // Replaces every %s in the whole path, the directory part included.
            return path.replace("%s", DateHelper.today());
        }

        public String desc() {
            return UIText.label("label.log." + name().toLowerCase());
        }
    }

    public enum AccountType {
        Seller,
        PrimeBuyer,
        PtBuyer,
        EmailSender
    }
}
