/*
 * Shows the twelve months in a list and opens MonthNotes for the tapped month, passing that
 * month's name together with the stored general task from DBHelper. The month names in meses and
 * the task rows in trabajos are separate lists joined only by position, so row N of the list and
 * entry N of trabajos must describe the same month. onCreate builds both and wires the click
 * handler. onResume reloads trabajos so the text passed on the next tap reflects edits saved in
 * MonthNotes.
 */
package com.zaltatia.bonsaicollection.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.objects.GenTask;
import com.zaltatia.bonsaicollection.tools.DBHelper;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class GeneralTasks extends BaseActivity {
    private DBHelper DB;
    /**
     * Localised month names, index 0 for the first month; both the adapter and the click handler
     * read this list by list position.
     */
    private ArrayList<String> meses;
    private ListView listatasks;
    /**
     * Tasks from DBHelper.getGenTasks(); the list never displays them, only the click handler
     * reads them, using the tapped position as the index.
     */
    private ArrayList<GenTask> trabajos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DB = new DBHelper(this);
        setTitle(getResources().getString(R.string.tareasgenerales));

        //Se se ha instalado la versión Free mostramos publicidad
        if (getApplicationInfo().packageName.equals("com.zaltatia.bonsaicollection")) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.layoutadmob);
            AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
            layout.addView(adView);
            adView.loadAd(new AdRequest());
        }
        //rellenamos las opciones del ListView y el adaptador
        initmeses();
        // Loaded before the listener is attached, so the first tap already finds data.
        trabajos = DB.getGenTasks();
        listatasks = (ListView) findViewById(R.id.list);
        // The adapter receives only meses, so each row shows just a month name.
        listatasks.setAdapter(new ItemAdapter(this, meses));
        //Listener para controlar el click de item en el listview
        listatasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Creamos la acción y seleccionamos el Activity que se iniciará
                Intent intent = new Intent(GeneralTasks.this, MonthNotes.class);
                //Preparamos el envio de parametros con el mes seleccionado y sus trabajos
                intent.putExtra("month", meses.get(position));
                // The same position indexes trabajos, so getGenTasks must return at least twelve
                // entries in month order. A shorter list throws IndexOutOfBoundsException on the
                // later rows.
                intent.putExtra("mes", trabajos.get(position).getMes());
                intent.putExtra("id_trabajo", trabajos.get(position).getId());
                intent.putExtra("details", trabajos.get(position).getTrabajos());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the tasks here means that after MonthNotes saves and finishes, the next tap
        // sends the updated details rather than the copy loaded in onCreate.
        trabajos = DB.getGenTasks();
        listatasks.setAdapter(new ItemAdapter(this, meses));

    }

    public void initmeses() {
        Resources res = getResources();

        meses = new ArrayList<String>();
        // The insertion order fixes the mapping from row to month: position 0 is the first month
        // and 11 the last.
        meses.add(0, String.format(res.getString(R.string.geneer)));
        meses.add(1, String.format(res.getString(R.string.febrer)));
        meses.add(2, String.format(res.getString(R.string.mars)));
        meses.add(3, String.format(res.getString(R.string.abril)));
        meses.add(4, String.format(res.getString(R.string.maig)));
        meses.add(5, String.format(res.getString(R.string.juny)));
        meses.add(6, String.format(res.getString(R.string.juliol)));
        meses.add(7, String.format(res.getString(R.string.agost)));
        meses.add(8, String.format(res.getString(R.string.setembre)));
        meses.add(9, String.format(res.getString(R.string.octubre)));
        meses.add(10, String.format(res.getString(R.string.novembre)));
        meses.add(11, String.format(res.getString(R.string.desembre)));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_general_tasks;
    }

    /**
     * Adapter over a plain list of strings; it inflates item_simple_list rows and puts one string
     * into the text view of each row.
     */
    class ItemAdapter extends BaseAdapter {

        public ItemAdapter(Context context, ArrayList<String> meses) {
            this.context = context;
            this.meses = meses;
        }

        private ArrayList<String> meses;
        private Context context;

        public int getCount() {
            return meses.size();
        }

        /**
         * Returns the position itself rather than the string; the click handler does not use
         * getItem.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Si el view es null, hay que crearlo, de lo contrario se reutiliza
            View view = convertView;
            ViewHolder holder;
            // Revisamos si el view es null
            if (convertView == null) {
                // Crear un nuevo view
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_simple_list, parent, false);
                holder = new ViewHolder();

                holder.text = (TextView) view.findViewById(R.id.text);
                // Almacenar los IDs de los views en la jerarquia dentro del ViewHolder
                view.setTag(holder);

            } else {
                //Si el view estaba reciclado podemos utilizar su holder de nuevo
                holder = (ViewHolder) view.getTag();
            }

            // Set strings de los views
            holder.text.setText(meses.get(position));

            // Devolvemos el view
            return view;
        }

        private class ViewHolder {
            public TextView text;
            public TextView text2;

        }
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
