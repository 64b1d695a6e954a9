package com.galsarex.enums.common;

import com.galsarex.enums.common.ConfigEnums.BusinessType;
import com.galsarex.enums.common.ConfigEnums.ChromeDriverVersion;
import com.galsarex.enums.common.ConfigEnums.GhostDriverVersion;
import com.galsarex.enums.common.ConfigEnums.Log;
import com.galsarex.enums.common.ConfigEnums.Quantity;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.*;

class ConfigEnumsTest {

    @Test
    void businessTypeTellsWhatItSupplies() {
        assertTrue(BusinessType.Book.containsBook() && !BusinessType.Book.containsProduct());
        assertTrue(BusinessType.Product.containsProduct() && !BusinessType.Product.containsBook());
        assertTrue(BusinessType.BookAndProduct.containsBook() && BusinessType.BookAndProduct.containsProduct());
        assertArrayEquals(BusinessType.values(), BusinessType.getOptions(null));
        assertEquals("Books and products", BusinessType.BookAndProduct.toString());
        for (BusinessType type : BusinessType.values()) {
            assertFalse(type.toString().isEmpty());
        }
    }

    @Test
    void webDriverFilesFollowTheHomeSetting() {
        assertEquals(Directory.WebDriver.path() + File.separator + "chromedriver97.0.exe", ChromeDriverVersion.V970.filePath());
        System.setProperty(ConfigEnums.WEB_DRIVER_HOME_KEY, "drivers");
        try {
            assertEquals("drivers" + File.separator + "phantomjs2.1.1.exe", GhostDriverVersion.V211.filePath());
        } finally {
            System.clearProperty(ConfigEnums.WEB_DRIVER_HOME_KEY);
        }
        assertArrayEquals(new int[]{96, 96}, ChromeDriverVersion.V960.chromeVersionRange());
        assertEquals("ChromeDriver 96.0 (Chrome 96 to 96)", ChromeDriverVersion.V960.toString());
    }

    @Test
    void quantityByValue() {
        for (int value = 1; value <= 10; value++) {
            assertEquals(value, Quantity.byValue(value).value());
            assertFalse(Quantity.byValue(value).toString().isEmpty());
        }
        assertEquals("Three", Quantity.Three.toString());
        assertThrows(IllegalArgumentException.class, () -> Quantity.byValue(0));
        assertThrows(IllegalArgumentException.class, () -> Quantity.byValue(11));
    }

    @Test
    void logFilesAreDatedAndValidOnceWritten() throws IOException {
        File log = Log.Usage.file();
        assertEquals(Directory.Log.path() + File.separator + "usage." + LocalDate.now() + ".log", log.getPath());
        File folder = log.getParentFile();
        boolean madeFolder = folder.mkdirs();
        try {
            assertFalse(Log.Usage.valid());
            assertTrue(log.createNewFile());
            assertFalse(Log.Usage.valid());
            try (FileWriter writer = new FileWriter(log)) {
                writer.write("used");
            }
            assertTrue(Log.Usage.valid());
        } finally {
            log.delete();
            if (madeFolder) {
                assertTrue(folder.delete());
            }
        }
        for (Log type : Log.values()) {
            assertFalse(type.desc().isEmpty());
        }
    }

    @Test
    void plainValues() {
        assertEquals(7, ConfigEnums.DateRange.Weekly.value());
        assertEquals("logback.xml", ConfigEnums.LogMode.Productive.cfgFile());
    }
}
