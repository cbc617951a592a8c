package com.zaltatia.bonsaicollection.tools;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicturesSDTools {

    /** Returns the directory for saving images
     * @return  File */
    public static File getPicturePath() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BonsaiCollection");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist, otherwise fall back to the alternative path
        if (! mediaStorageDir.exists()) {
            if (! mediaStorageDir.mkdirs()){
                Log.e("Fotos carnet", "Failed to create directory");
                mediaStorageDir = getAlternativePath();
            }
        }
        return mediaStorageDir;
    }

    public static File getAlternativePath() {

        File folder = null;
        try {
            folder = new File(Environment.getExternalStorageDirectory() + "/BonsaiCollection");
            if (!folder.exists()) {
                folder.mkdir();
            }
        }
        catch(Exception e){
            Log.e("Error Directorio", e.toString());
        }
        if(folder == null){
            Log.e("Error Directorio", "Error al crear directorio");
        }

        return folder;
    }


    public static File getFinishedProjectPath(){

        File mediaStorageDir = new File(getPicturePath()
                + File.separator + "FINISHED");
        if (! mediaStorageDir.exists()) {
            if (! mediaStorageDir.mkdirs()){
                Log.e("Fotos carnet", "Failed to create directory");
                mediaStorageDir = getPicturePath();
            }
        }
        return mediaStorageDir;
    }

    public static File createFinishedMediaFile(String filename) {

        // Media file name
        File mediaFile = new File(getFinishedProjectPath().getPath() + File.separator + filename);

        return mediaFile;
    }

    public static File getLast() {

        // Media file name
        File mediaFile = new File(getPicturePath().getPath() + File.separator + "last.jpeg");

        return mediaFile;
    }

    public static String getCroppedPath(String Foto_uri) {

        // Media file name
        File mediaFile = new File(getPicturePath().getPath() + File.separator + Foto_uri );
        return mediaFile.getPath();
    }


    public static File createOutputMediaFile(String filename) {

        // Media file name
        File mediaFile = new File(getPicturePath().getPath() + File.separator + filename);

        return mediaFile;
    }


    public static boolean removePicture(File file) { //Removes the file given as parameter

        return (file.delete());

    }


    public static String BitmaptoSD(Bitmap image) {


        int quality = 40;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality , bytes);

        File f = createOutputMediaFile("last.jpeg");

        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        }   catch (IOException e) {
            Log.e("ERROR", "Error al guardar la imagen.");
        }

        return f.getPath();
    }

}
