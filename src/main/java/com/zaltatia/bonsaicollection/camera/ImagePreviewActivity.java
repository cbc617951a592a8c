package com.zaltatia.bonsaicollection.camera;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zaltatia.bonsaicollection.R;
import com.zaltatia.bonsaicollection.activities.BaseActivity;
import com.zaltatia.bonsaicollection.tools.DBHelper;
import com.zaltatia.bonsaicollection.tools.PicturesSDTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePreviewActivity extends BaseActivity {

    private ImageView myImageView;
    private DBHelper myDataBase;
    Uri uriImage;
    Bitmap finalBitmap;
    /**
     * idBonsai and source come from the intent extras and stay 0 when there are no extras;
     * cameraType is read only by setCorrectRotate.
     */
    private int idBonsai, source, cameraType;
    private String pathToShow;
    private File imgFile;


    /**
     * Field initializers run before onCreate, so the singleton is already held when it is
     * configured there.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // Set the activity title
        setTitle(getResources().getString(R.string.save));


        // Create global configuration and initialize ImageLoader with this config
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getBaseContext());
        imageLoader.init(config);

        //Defines the database
        myDataBase = new DBHelper(this);

        //Retrieving variables from extras
        if (extras != null) {
            uriImage = extras.getParcelable("URI");
            idBonsai = extras.getInt("idBonsai");
            source = extras.getInt("source");
        }


        // A source of 1 means a gallery content URI that must be resolved through MediaStore; any
        // other value means a file URI whose getPath is already the absolute path.
        if (source==1) //The source is the gallery
        {
            pathToShow = getRealPathFromURI(this, uriImage); //We get the path given by the uri
            imgFile = new File(pathToShow);
        }

        else {
            pathToShow = uriImage.getPath(); //We already have the absolute path of the picture
            imgFile = new File(pathToShow);

        }


        // We set the Font Awesome font
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        // Defining the ImageView
        myImageView = (ImageView) findViewById(R.id.imageView1);

        Button accept = (Button) findViewById(R.id.buttonyes);

        accept.setTypeface(font);


        // Add an onClick listener
        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // displayImage loads asynchronously, so until it has set a BitmapDrawable a click
                // does nothing.
                if (!(myImageView.getDrawable() instanceof BitmapDrawable)) return; //The photo is not shown yet

                //Date and time retrieving
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                // Day, month and four-digit year, then 24-hour time, stored as text alongside the
                // photo.
                String currentDateandTime = sdf.format(new Date());

                //Saving photo to SD card
                PicturesSDTools.BitmaptoSD(((BitmapDrawable) myImageView.getDrawable()).getBitmap());

                //Saving the photo to the database
                myDataBase.addPhoto(idBonsai, pathToShow, currentDateandTime);

                finish();
            }
        });




        //The photo is there so we display it
        if (imgFile.exists()) {

            pathToShow = "file://" +pathToShow;
            imageLoader.displayImage(pathToShow, myImageView);
        }

    }

    /**
     * Resolves a gallery content URI to a file path by querying its MediaStore DATA column;
     * loadInBackground runs the query on the calling thread here, and the path is read from the
     * first row before the cursor is closed.
     */
    private String getRealPathFromURI(Context mContext, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(mContext, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index =  cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_preview;
    }



    /**
     * Decodes the file and returns a rotated copy so it displays upright. When cameraType is 1 it
     * always turns 270 degrees; otherwise it follows the EXIF orientation tag for the 90, 180 and
     * 270 cases. For any other tag value, including a missing tag (read as normal), it returns the
     * decoded bitmap unchanged. For example, a 4000x3000 image tagged ROTATE_90 comes back as
     * 3000x4000. Throws IOException when ExifInterface cannot read the file.
     */
    private Bitmap setCorrectRotate(String photoPath) throws IOException {

        // Rotate orientations
        ExifInterface exif = new ExifInterface(photoPath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Log.d("orientation", "orientation " + String.valueOf(orientation));

        Log.d("orientation exif 90", "orientation nueva " + String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));

        Log.d("orientation exif 180 ", "orientation nueva " + String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        Log.d("orientation exif 270", "orientation nueva " + String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));

        Bitmap myBitmap = BitmapFactory.decodeFile(photoPath);


        Matrix m = new Matrix();


        if (cameraType == 1) {
            m.postRotate(270);
            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), m, true);

        } else {
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), m, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), m, true);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), m, true);
                    break;
            }

        }
        return myBitmap;
    }


    // Menu icons are inflated just as they were with actionbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false for the home and delete items handled here; every other item is passed to
        // the superclass, whose answer is returned.
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_delete:
                // Short-circuit order matters: for a gallery picture removePicture is never
                // called, so the user's file is kept. For a camera picture the screen closes only
                // if the delete succeeded.
                if (source == 1 || PicturesSDTools.removePicture(imgFile)){ //Deletes the camera's picture from SD card, never the gallery's
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
