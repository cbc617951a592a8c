/*
 * Settings: the order of the home grid (0 by id, 1 by name), kept in the static orderby and in the
 * "orderby" preference, and the backup of the database to the pictures folder and its restore.
 */
package com.zaltatia.bonsaicollection.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.tools.DBHelper;
import com.zaltatia.bonsaicollection.tools.Dialog;

import java.io.IOException;

public class Settings extends BaseActivity {
    public static int orderby;
    private DBHelper myDataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.preferences));
        myDataBase = new DBHelper(this);

        RadioGroup order = (RadioGroup) findViewById(R.id.orderby);
        order.check(orderby == 0 ? R.id.byid : R.id.byname);
        order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                orderby = checkedId == R.id.byid ? 0 : 1;
                PreferenceManager.getDefaultSharedPreferences(Settings.this).edit().putInt("orderby", orderby).apply();
            }
        });

        findViewById(R.id.backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDataBase.open();
                aviso(myDataBase.copyDatabasetoSDCard() ? R.string.backup_ok : R.string.backup_error);
            }
        });

        findViewById(R.id.restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean restored = false;
                try {
                    restored = myDataBase.restoreDataBasefromSD();
                } catch (IOException e) {
                    Log.e("ERROR", "Error restoring the database: " + e);
                }
                aviso(restored ? R.string.restore_ok : R.string.restore_error);
            }
        });
    }

    private void aviso(int message) {
        Dialog dialog = new Dialog(this);
        dialog.setDialogNeutralOption(getResources().getString(message), getResources().getString(R.string.ok));
        dialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settings;
    }
}
