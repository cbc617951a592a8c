package com.zaltatia.bonsaicollection;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatia.bonsaicollection.activities.Especies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EspeciesTest {

    private static void type(int field, String text) {
        ((EditText) Ui.dialog().findViewById(field)).setText(text);
    }

    @Test
    public void speciesAddedEditedAndDeletedShowEachChange() {
        Especies especies = Robolectric.buildActivity(Especies.class).setup().get();
        ListView list = (ListView) especies.findViewById(R.id.list);
        int seeded = list.getAdapter().getCount();

        especies.findViewById(R.id.add).performClick();
        type(R.id.nombre_comun, "Olive");
        type(R.id.nombre_cientifico, "Olea europaea");
        Ui.tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Olive (Olea europaea)", list.getAdapter().getItem(seeded));

        list.performItemClick(null, seeded, 0);
        assertEquals("Olive", ((EditText) Ui.dialog().findViewById(R.id.nombre_comun)).getText().toString());
        type(R.id.nombre_comun, "Wild olive");
        Ui.tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Wild olive (Olea europaea)", list.getAdapter().getItem(seeded));

        list.performItemClick(null, seeded, 0);
        Ui.tap(AlertDialog.BUTTON_NEUTRAL);
        Ui.tap(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(seeded + 1, list.getAdapter().getCount());
        list.performItemClick(null, seeded, 0);
        Ui.tap(AlertDialog.BUTTON_NEUTRAL);
        Ui.tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(seeded, list.getAdapter().getCount());
    }
}
