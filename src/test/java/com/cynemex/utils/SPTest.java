package com.cynemex.utils;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPTest {

    /** Stands for the objects the app keeps (mileage, listening settings): fields, no accessors. */
    static class Record {
        String orderUuid;
        double distance;
        java.util.List<String> points;
    }

    private SP sp;

    @Before
    public void setUp() {
        sp = new SP(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesRoundTripAndMissingKeysGiveDefaults() {
        sp.putString("login_account", "13800000001");
        sp.putInt("driver_type", 2);
        sp.putBoolean("ISAGREEPOLICY", true);

        SP again = new SP(RuntimeEnvironment.getApplication());
        assertEquals("13800000001", again.getString("login_account", ""));
        assertEquals(2, again.getInt("driver_type"));
        assertTrue(again.getBoolean("ISAGREEPOLICY"));

        assertEquals("0", sp.getString("lat", "0"));
        assertEquals(0, sp.getInt("system_volume_size"));
        assertFalse(sp.getBoolean("IS_NOT_FIRST"));
        assertNull(sp.getObject("order-1", Record.class));
    }

    @Test
    public void objectRoundTripsAndRemoveForgetsIt() {
        Record record = new Record();
        record.orderUuid = "order-1";
        record.distance = 1234.5;
        record.points = java.util.Arrays.asList("113.1,23.1", "113.2,23.2");
        sp.putObject(record.orderUuid, record);

        Record read = sp.getObject("order-1", Record.class);
        assertEquals("order-1", read.orderUuid);
        assertEquals(1234.5, read.distance, 0);
        assertEquals(record.points, read.points);

        sp.remove("order-1");
        assertNull(sp.getObject("order-1", Record.class));
    }
}
