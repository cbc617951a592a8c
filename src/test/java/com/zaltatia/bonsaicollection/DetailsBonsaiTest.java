package com.zaltatia.bonsaicollection;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltatia.bonsaicollection.activities.AddBonsai;
import com.zaltatia.bonsaicollection.activities.DetailsBonsai;
import com.zaltatia.bonsaicollection.tools.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsBonsaiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBHelper db = new DBHelper(app);
    private final ActivityController<DetailsBonsai> details;

    public DetailsBonsaiTest() {
        db.addBonsai(3, "Indoors", "", "01/02/2020", "03/04/2024", "Mine");
        details = Robolectric.buildActivity(DetailsBonsai.class,
                new Intent(app, DetailsBonsai.class).putExtra("idBonsai", 1)).setup();
    }

    private String text(int id) {
        return ((TextView) details.get().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBonsaiAndEditUpdatesIt() {
        assertEquals("Mine\nFicus (Ficus retusa)\nBroadleaf\nAdded: 01/02/2020\nLast transplant: 03/04/2024\nIndoors",
                text(R.id.info));
        shadowOf(details.get()).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(AddBonsai.class.getName(), edit.getComponent().getClassName());

        AddBonsai form = Robolectric.buildActivity(AddBonsai.class, edit).setup().get();
        assertEquals("Mine", ((EditText) form.findViewById(R.id.alias)).getText().toString());
        ((Spinner) form.findViewById(R.id.especie)).setSelection(3);
        ((EditText) form.findViewById(R.id.alias)).setText("Ours");
        form.findViewById(R.id.save).performClick();
        details.pause().resume();
        assertEquals("Ours\nJuniper (Juniperus chinensis)\nConifer\nAdded: 01/02/2020\nLast transplant: 03/04/2024\nIndoors",
                text(R.id.info));
        assertEquals(1, db.getBonsaisbyID().size());
    }

    @Test
    public void deleteAsksThenRemovesTheBonsai() {
        shadowOf(details.get()).clickMenuItem(R.id.action_delete);
        Ui.tap(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(details.get().isFinishing());
        assertNotNull(db.getBonsaiById(1));

        shadowOf(details.get()).clickMenuItem(R.id.action_delete);
        Ui.tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(details.get().isFinishing());
        assertNull(db.getBonsaiById(1));
    }

    @Test
    public void taskAddedIsPendingAndATapMovesItToDoneAndBack() {
        details.get().findViewById(R.id.addtask).performClick();
        ((EditText) Ui.dialog().findViewById(R.id.tarea)).setText("Water");
        ((EditText) Ui.dialog().findViewById(R.id.fecha)).setText("05/06/2026");
        Ui.tap(AlertDialog.BUTTON_POSITIVE);
        LinearLayout pending = (LinearLayout) details.get().findViewById(R.id.tasks);
        LinearLayout done = (LinearLayout) details.get().findViewById(R.id.historial);
        assertEquals("05/06/2026  Water", ((TextView) pending.getChildAt(0)).getText().toString());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), db.getTasksBonsai(1).get(0).getFecha_actual());

        pending.getChildAt(0).performClick();
        assertEquals(0, pending.getChildCount());
        assertEquals("05/06/2026  Water", ((TextView) done.getChildAt(0)).getText().toString());
        done.getChildAt(0).performClick();
        assertEquals(0, done.getChildCount());
        assertEquals(1, pending.getChildCount());
    }
}
