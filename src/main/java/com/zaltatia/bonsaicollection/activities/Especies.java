/*
 * The species list: a tap opens the species' form to edit or delete it, the add button an empty
 * form for a new one. The list is reloaded from DBHelper after every change.
 */
package com.zaltatia.bonsaicollection.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.objects.Especie;
import com.zaltatia.bonsaicollection.tools.DBHelper;
import com.zaltatia.bonsaicollection.tools.Dialog;

import java.util.ArrayList;

public class Especies extends BaseActivity {
    private DBHelper myDataBase;
    private ListView lista;
    private ArrayList<Especie> especies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.listaesoecies));
        myDataBase = new DBHelper(this);

        lista = (ListView) findViewById(R.id.list);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formulario(myDataBase.getEspecieById(especies.get(position).getId()));
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formulario(null);
            }
        });
        cargarEspecies();
    }

    private void cargarEspecies() {
        especies = myDataBase.getEspecies();
        ArrayList<String> nombres = new ArrayList<>();
        for (Especie especie : especies) {
            nombres.add(especie.getNombre_comun() + " (" + especie.getNombre_botanico() + ")");
        }
        lista.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple_list, R.id.text, nombres));
    }

    /** Form of a species; null gives an empty one that adds a new species. */
    private void formulario(final Especie especie) {
        View form = getLayoutInflater().inflate(R.layout.dialog_especie, null);
        final EditText comun = (EditText) form.findViewById(R.id.nombre_comun);
        final EditText botanico = (EditText) form.findViewById(R.id.nombre_cientifico);
        final EditText tipo = (EditText) form.findViewById(R.id.tipo);
        final EditText observaciones = (EditText) form.findViewById(R.id.observaciones);
        if (especie != null) {
            comun.setText(especie.getNombre_comun());
            botanico.setText(especie.getNombre_botanico());
            tipo.setText(especie.getTipo());
            observaciones.setText(especie.getObservaciones());
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.listaesoecies));
        alert.setView(form);
        alert.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (especie == null) {
                    myDataBase.addSpecie(comun.getText().toString(), botanico.getText().toString(),
                            tipo.getText().toString(), observaciones.getText().toString());
                } else {
                    myDataBase.editSpecie(especie.getId(), comun.getText().toString(), botanico.getText().toString(),
                            tipo.getText().toString(), observaciones.getText().toString());
                }
                cargarEspecies();
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.cancel), null);
        if (especie != null) {
            alert.setNeutralButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    borrar(especie);
                }
            });
        }
        alert.show();
    }

    private void borrar(final Especie especie) {
        Dialog dialog = new Dialog(this);
        dialog.setDialogDoubleOption(getResources().getString(R.string.deletespecie),
                getResources().getString(R.string.delete), getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        myDataBase.open();
                        myDataBase.removeSpecie(especie.getId());
                        myDataBase.close();
                        cargarEspecies();
                    }
                }, null);
        dialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_especies;
    }
}
