/*
 * Form of a bonsai: alias, species, notes, date added and last transplant. Save adds a new bonsai,
 * or, when the screen is started with the extra idBonsai, updates that bonsai; then it closes.
 */
package com.zaltatia.bonsaicollection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.objects.Bonsai;
import com.zaltatia.bonsaicollection.objects.Especie;
import com.zaltatia.bonsaicollection.tools.DBHelper;

import java.util.ArrayList;

public class AddBonsai extends BaseActivity {
    private DBHelper myDataBase;
    private ArrayList<Especie> especies;
    /** The bonsai being edited; null when a new one is added. */
    private Bonsai bonsai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.addbonsai));
        myDataBase = new DBHelper(this);

        final EditText alias = (EditText) findViewById(R.id.alias);
        final Spinner especie = (Spinner) findViewById(R.id.especie);
        final EditText notas = (EditText) findViewById(R.id.notas);
        final EditText fechaAlta = (EditText) findViewById(R.id.fecha_alta);
        final EditText ultTransplant = (EditText) findViewById(R.id.ult_transplant);

        // The species' names come in the same id order as the species themselves.
        especies = myDataBase.getEspecies();
        especie.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, myDataBase.getNomEspecies()));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bonsai = myDataBase.getBonsaiById(extras.getInt("idBonsai"));
            setTitle(bonsai.getAlias());
            alias.setText(bonsai.getAlias());
            notas.setText(bonsai.getNotes());
            fechaAlta.setText(bonsai.getFecha_alta());
            ultTransplant.setText(bonsai.getUlt_transplt());
            for (int i = 0; i < especies.size(); i++) {
                if (especies.get(i).getId() == bonsai.getEspecie().getId()) {
                    especie.setSelection(i);
                }
            }
        }

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idEspecie = especies.get(especie.getSelectedItemPosition()).getId();
                if (bonsai == null) {
                    myDataBase.addBonsai(idEspecie, notas.getText().toString(), "", fechaAlta.getText().toString(),
                            ultTransplant.getText().toString(), alias.getText().toString());
                } else {
                    myDataBase.editBonsai(bonsai.getId(), idEspecie, notas.getText().toString(), bonsai.getRuta_avatar(),
                            fechaAlta.getText().toString(), ultTransplant.getText().toString(), alias.getText().toString());
                }
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_bonsai;
    }
}
