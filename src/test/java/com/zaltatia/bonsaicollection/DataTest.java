package com.zaltatia.bonsaicollection;

import android.app.Application;
import android.app.AlertDialog;

import com.zaltatia.bonsaicollection.activities.Settings;
import com.zaltatia.bonsaicollection.tools.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBHelper db = new DBHelper(app);

    private static String told(Settings settings, int button) {
        settings.findViewById(button).performClick();
        Ui.idle();
        AlertDialog message = Ui.dialog();
        return shadowOf(message).getTitle().toString();
    }

    @Test
    public void restoreBringsBackTheBackedUpData() {
        db.addBonsai(1, "", "", "", "", "Kept");
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("Database backed up in the pictures folder", told(settings, R.id.backup));
        db.addBonsai(1, "", "", "", "", "Later");
        assertEquals(2, db.getBonsaisbyID().size());

        assertEquals("Database restored", told(settings, R.id.restore));
        assertEquals(1, db.getBonsaisbyID().size());
        assertEquals("Kept", db.getBonsaisbyID().get(0).getAlias());
    }

    @Test
    public void restoreWithoutBackupSaysSo() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("No backup found in the pictures folder", told(settings, R.id.restore));
    }

    @Test
    public void firstOpenTakesTheBackupOverTheAsset() {
        db.addBonsai(1, "", "", "", "", "Kept");
        assertTrue(db.copyDatabasetoSDCard());
        assertTrue(new File(app.getApplicationInfo().dataDir, "bonsai.sqlite").delete());
        assertEquals("Kept", new DBHelper(app).getBonsaisbyID().get(0).getAlias());
    }
}
