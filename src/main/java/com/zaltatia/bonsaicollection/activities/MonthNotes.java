/*
 * Edits the free-text task notes for one month. It receives the month title, stored month value,
 * row id and current text as extras from GeneralTasks. Saving writes them back through
 * DBHelper.editJobs, and GeneralTasks reloads them when it resumes.
 */
package com.zaltatia.bonsaicollection.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.tools.DBHelper;

public class MonthNotes extends BaseActivity {
    private int id_trabajo;
    private String mes;
    private DBHelper myDataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myDataBase = new DBHelper(this);
        //Cargar fuente para los iconos
        Typeface font_awesome = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        final EditText detalles = (EditText) findViewById(R.id.detalles);
        Button save = (Button) findViewById(R.id.editbutton);
        Button cancel = (Button) findViewById(R.id.cancel);

        //Cargar fuente de iconos
        save.setTypeface(font_awesome);
        cancel.setTypeface(font_awesome);

        Bundle extras = getIntent().getExtras();

        // When no extras arrive, id_trabajo stays 0 and mes stays null, and both are then passed
        // to editJobs on save.
        if (extras != null) {
            setTitle(extras.getString("month"));
            detalles.setText(extras.getString("details"));
            mes = extras.getString("mes");
            id_trabajo = extras.getInt("id_trabajo");

        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the edited text under the same id and month that were received, then
                // closes. Cancel closes without writing anything.
                myDataBase.editJobs(id_trabajo, mes, detalles.getText().toString());

                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_month_notes;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
