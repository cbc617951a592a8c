/*
 * Home screen: shows the saved bonsais in a grid, with the last photo of each, and lets the user
 * open a bonsai's details, add a bonsai, or move through a side drawer to the species, general
 * tasks, settings and about screens. The order of the grid comes from the static Settings.orderby,
 * read from shared preferences. cargarBonsais reloads the list from DBHelper and replaces the grid
 * adapter; it runs in onCreate and again on every onResume, so returning from add or edit screens
 * refreshes the grid. The grid click handler and the adapter both read the bonsais field that
 * cargarBonsais sets.
 */
package com.zaltatia.bonsaicollection.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.adapters.MenuListAdapter;
import com.zaltatia.bonsaicollection.objects.Bonsai;
import com.zaltatia.bonsaicollection.tools.DBHelper;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    private ListView mDrawerList;
    private DrawerLayout drawer;
    /**
     * Always replaced as a whole by cargarBonsais. The click listener reads this field by
     * position, so it indexes the same list the current adapter displays.
     */
    private ArrayList<Bonsai> bonsais;
    private DBHelper myDataBase;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarIcon(R.drawable.ic_ab_drawer);
        //Cargamos ordenación de la base de datos
        Settings.orderby = PreferenceManager.getDefaultSharedPreferences(this).getInt("orderby", 0);

        //Se tiene instalado la versión gratuita, se muestra publicidad
        if (getApplicationInfo().packageName.equals("com.zaltatia.bonsaicollection")) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.layoutadmob);
            AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
            layout.addView(adView);
            adView.loadAd(new AdRequest());
        }

        // An empty list so the field is not null before cargarBonsais assigns the loaded one.
        bonsais = new ArrayList<Bonsai>();
        //Cargar Datos
        myDataBase = new DBHelper(this);

        gridView = (GridView) findViewById(R.id.gridView);
        //Implementamos el Listener para detectar el click en el grid y crear un nuevo intent con los datos del bonsai seleccionado
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //Creamos la acción y seleccionamos el Activity que se iniciará
                Intent details = new Intent(MainActivity.this, DetailsBonsai.class);
                //Preparamos el envio de parametros con el id del bonsai seleccionado
                details.putExtra("idBonsai", bonsais.get(position).getId());
                startActivity(details);
            }
        });

        //Cargamos los bonsais de la base de datos
        cargarBonsais();

        //Preparamos el menu lateral
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        drawer.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // Configuramos el ListAdapter y OnItemClickListener para la lista de navegación
        mDrawerList = (ListView) findViewById(R.id.listview_drawer);
        Resources res = getResources();

        // The order of these titles fixes the drawer positions that selectItem switches on: 0 my
        // bonsais, 1 species, 2 general tasks, 3 settings, 4 about.
        String[] title = {res.getString(R.string.misbonsais), res.getString(R.string.listaesoecies),
                res.getString(R.string.tareasgenerales), res.getString(R.string.preferences),
                res.getString(R.string.about)};
        // No subtitles are given, so the drawer rows carry titles only.
        String[] subtitle = {};

        //Menu lateral con los datos agregados
        MenuListAdapter mMenuAdapter = new MenuListAdapter(this, title, subtitle);
        mDrawerList.setAdapter(mMenuAdapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        //Detectores para el fab
        FloatingActionButton addbonsai = (FloatingActionButton) findViewById(R.id.addbonsai);
        addbonsai.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent nuevoBonsai = new Intent(MainActivity.this, AddBonsai.class);
                startActivity(nuevoBonsai);
            }
        });
    }

    /**
     * Clic listenner para el menu lateral. Inicia el activity correspondiente
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Position 0 matches no case because it is the current screen; it only closes the drawer.
     */
    private void selectItem(int position) {

        switch (position) {
            case 1:
                Intent especies = new Intent(MainActivity.this, Especies.class);
                startActivity(especies);
                break;
            case 2:
                Intent generaltasks = new Intent(MainActivity.this, GeneralTasks.class);
                startActivity(generaltasks);
                break;
            case 3:
                Intent ajustes = new Intent(MainActivity.this, Settings.class);
                startActivity(ajustes);
                break;
            case 4:
                Intent about = new Intent(MainActivity.this, About.class);
                startActivity(about);
                break;
        }
        // Cerra el menu lateral al seleccionar el item del menu
        drawer.closeDrawer(mDrawerList);
    }

    public void cargarBonsais() {
        // 0 loads the bonsais in id order; any other value, for example 1, loads them ordered by
        // name.
        switch (Settings.orderby) {
            case 0:
                bonsais = myDataBase.getBonsaisbyID();
                break;
            default:
                bonsais = myDataBase.getBonsaisbyName();
        }
        // A new adapter is built over the new list each time, instead of notifying the old one.
        gridView.setAdapter(new GridViewAdapter(bonsais));
    }

    /**
     * Shows a dialog without a title, built from bannerlayout. Its close button dismisses the
     * dialog and its buy button opens the store page through aComprar.
     */
    public void comprarApp() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.bannerlayout, null));
        Button dialogButton = (Button) dialog.findViewById(R.id.cerrarbanner);
        Button comprarButton = (Button) dialog.findViewById(R.id.comprarbanner);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        comprarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aComprar();
            }
        });
        dialog.show();
    }

    private void aComprar() {
        // Tries the store app's market scheme first. If starting that intent throws, for example
        // because no app handles the scheme, the same page opens through the web address instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.zaltatia.bonsaicollectionpro"));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri
                    .parse("https://play.google.com/store/apps/details?id=com.zaltatia.bonsaicollectionpro"));
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    private class GridViewAdapter extends BaseAdapter {
        /*
         Adaptador personalizado para crear los itemes de la cuadrícula.
        */
        ArrayList<Bonsai> bonsais;

        GridViewAdapter(ArrayList<Bonsai> bonsais) {
            this.bonsais = bonsais;
        }

        @Override
        public int getCount() {
            return bonsais.size();
        }

        @Override
        public Bonsai getItem(int position) {
            return bonsais.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the bonsai's database id, not the grid position.
            return bonsais.get(position).getId();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, viewGroup, false);
            }

            // Queries the database on every bind to get the bonsai's latest photo path, and keeps
            // that path as the cell's tag.
            String imageUrl = myDataBase.getLastPhotoBonsai(bonsais.get(position).getId());
            view.setTag(imageUrl);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // fit() makes Picasso wait until the ImageView has been measured and resizes the image
            // to its bounds; centerCrop fills the cell and trims the overflow.
            Picasso.with(view.getContext())
                    .load(imageUrl)
                    .fit()
                    .centerCrop()
                    .into(image);

            TextView text = (TextView) view.findViewById(R.id.text);
            // Builds two lines: id, a dot and the botanical name, then the alias. For example,
            // bonsai 3 with a Ficus species and alias "Mine" shows "3. Ficus..." above " Mine".
            text.setText(getItem(position).getId() + ". " + getItem(position).getEspecie().getNombre_botanico()
                    + "\n " + getItem(position).getAlias());
            text.setTextSize(14);

            return view;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Cargamos el menu lateral
            case android.R.id.home:
                // The home button opens the drawer from the start edge and consumes the event.
                drawer.openDrawer(Gravity.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this runs right after onCreate, so the database is read twice. Later it
        // refreshes the grid after returning from add, details or settings screens.
        cargarBonsais();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics start and stop calls are paired with the activity's visible lifetime, onStart
        // with onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
