/*
 * Shows one bonsai photo full screen and lets the user delete it. The bonsai id, photo id, image
 * path and title arrive as extras. The image is shown through the Universal Image Loader
 * singleton, which is initialised on each onCreate. Deleting removes the database row first, and
 * only if that succeeds deletes the file on storage and closes the screen. existsinWeb is a
 * separate static check of whether a URL answers with HTTP 200.
 */
package com.zaltatia.bonsaicollection.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.tools.DBHelper;
import com.zaltatia.bonsaicollection.tools.PicturesSDTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoDetail extends BaseActivity {
    private int idBonsai;
    private int idPhoto;
    private String path;
    private File imgFile;
    private DBHelper myDataBase;
    /**
     * ImageLoader.getInstance() returns a process-wide instance, so its configuration is shared
     * with every other user of the library.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myDataBase = new DBHelper(this);

        //Creamos la configuración por defecto para ImageLoader
        imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));

        Bundle extras = getIntent().getExtras();
        //Comprobamos si se reciben parametros
        if (extras != null) {
            idBonsai = extras.getInt("idBonsai");
            idPhoto = extras.getInt("idPhoto");
            path = extras.getString("imagePath");
            String data = extras.getString("data");
            setTitle(data);
            //Convertir path de la foto en un Objeto de tipo File.
            imgFile = new File(Uri.parse(path).getPath());
        }

        ImageView imageView = (ImageView) findViewById(R.id.imageView1);


        if (imgFile.exists()) {
            imageLoader.displayImage(path, imageView);
        } else {
            try {
                imageLoader.displayImage(path, imageView);
            } catch (Exception e) {
                Log.e("ERROR", "Error displaying image");
            }
        }

    }

    /**
     * Sends a HEAD request and returns true only when the response code is 200. Redirects, other
     * codes and any exception all return false.
     */
    public static boolean existsinWeb(String URLName) {
        boolean exists = false;
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod("HEAD");
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                exists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_photo_detail;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflar el menu. Añade elementos a la action bar.
        getMenuInflater().inflate(R.menu.menu_image_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Cierra la actividad al pulsar en "<"
                finish();
                break;
            case R.id.action_delete:
                // Confirmation dialog; the negative button has an empty handler, so it only closes
                // the dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(PhotoDetail.this, R.style.Base_Theme_AppCompat_Light));
                Resources res = getResources();
                alert.setTitle(String.format(res.getString(R.string.deletephoto)));
                alert.setPositiveButton(res.getString(R.string.delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //Abrir base de datos
                        myDataBase.open();
                        // The database connection is opened for this one call and closed on both
                        // outcomes. The file is removed and the screen closed only when
                        // removePhoto reports success; on failure the screen stays open.
                        if (myDataBase.removePhoto(idBonsai, idPhoto)) {
                            myDataBase.close();
                            //Borramos el archivo
                            PicturesSDTools.removePicture(imgFile);
                            //Cerramos la actividad
                            finish();
                        } else
                            myDataBase.close();
                    }
                });

                alert.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached after the home and delete cases, which return false even though they handled the
        // item.
        return false;
    }


}
