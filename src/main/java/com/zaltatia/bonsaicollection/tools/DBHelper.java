/*
 * Keeps the app's SQLite file in its data directory. When the file is missing it is copied in from
 * a backup in the public Pictures folder if one exists, or else from the bundled asset. The file
 * can also be backed up to that folder or restored from it. Each read and write method calls
 * open(), which makes sure the file exists and opens it read-write into myDataBase, then runs its
 * statement and calls close(), so each call uses its own connection. The remove methods use
 * whatever connection myDataBase holds and open none themselves.
 */
package com.zaltatia.bonsaicollection.tools;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.zaltatia.bonsaicollection.objects.Bonsai;
import com.zaltatia.bonsaicollection.objects.Especie;
import com.zaltatia.bonsaicollection.objects.Foto;
import com.zaltatia.bonsaicollection.objects.GenTask;
import com.zaltatia.bonsaicollection.objects.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The schema comes from the copied file rather than from SQL run here, which is why onCreate and
 * onUpgrade are left empty.
 */
public class DBHelper extends SQLiteOpenHelper{

    //BONSAIS
    public static String TABLA_BONSAIS = "bonsai";

    /**
     * Key column name shared by every table, so one constant serves all the queries and column
     * arrays below.
     */
    public static String ID = "_id";
    public static String ALIAS = "alias";
    public static String IDESPECIE = "id_especie";
    public static String NOTAS = "notas";
    public static String RUTAICONO = "rutaicono";
    public static String FECHAALTA = "fecha_alta";
    public static String ULTTRANSP = "ult_transplant";

    private static final String cols_bonsai[] = {ID, IDESPECIE, NOTAS, RUTAICONO, FECHAALTA, ULTTRANSP, ALIAS};

    //ESPECIES
    public static String TABLA_ESPECIES = "especies";

    public static String NOMCOMU = "nombre_comun";
    public static String NOMBOTANIC = "nombre_cientifico";
    public static String TIPO = "tipo";
    public static String OBSERVACIONES = "observaciones";

    private static final String cols_especies[] = {ID, NOMCOMU, NOMBOTANIC, TIPO, OBSERVACIONES};

    //TAREAS
    public static String TABLA_TAREAS = "trabajo";

    public static String ID_BONSAI = "id_bonsai";
    public static String FECHA_ACTUAL = "fecha_actual";
    public static String FECHA_TAREA = "fecha_trabajo";
    public static String TAREA = "tarea";
    public static String DONE = "done";

    /**
     * Column list for the task table, passed to query() by both task readers.
     */
    private static final String cols_tarea[] = {ID, ID_BONSAI, FECHA_ACTUAL, FECHA_TAREA, TAREA, DONE};

    //TAREAS GENERALES
    public static String TABLA_TRABAJOSGENERALES = "generales";

    public static String MES = "mes";
    public static String TRABAJOS = "trabajos";

    private static final String cols_trabgenerales[] = {ID, MES, TRABAJOS};

    //FOTOS
    public static String TABLA_FOTOS = "fotos";

    public static String RUTAIMAGEN = "ruta";
    public static String DATA = "data";

    private static final String cols_fotos[] = {ID, ID_BONSAI, RUTAIMAGEN, DATA};


    /**
     * Static, so every helper instance shares it; the constructor overwrites this default with the
     * real data directory.
     */
    @SuppressLint("SdCardPath")
    private static String DB_PATH = "/data/data/com.zaltatia.bonsaicollection/";
    /**
     * The same name is used for the bundled asset, the backup in Pictures/BonsaiCollection and the
     * working copy in DB_PATH.
     */
    private static String DB_NAME ="bonsai.sqlite";

    private final Context myContext;
    /**
     * Set by open() and used by every query and write; after close() it still refers to the closed
     * connection.
     */
    private SQLiteDatabase myDataBase;

    /**
     * The version number is passed to the base class, but open() opens the file directly, so the
     * base class never applies it.
     */
    public DBHelper(Context context) {
        super(context, DB_NAME, null, 3);
        this.myContext = context;
        DB_PATH = context.getApplicationInfo().dataDir + "/";
    }

    /**
     * True when the working copy exists in the app's data directory; the file's contents are not
     * checked.
     */
    public boolean checkDataBase() {
        File databaseFile = new File(DB_PATH + DB_NAME);
        return databaseFile.exists();
    }

    /**
     * Looks for the backup at Pictures/BonsaiCollection/bonsai.sqlite in public external storage.
     */
    public boolean checkDataBaseSD() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BonsaiCollection");
        File databaseFile = new File(file + "/" + DB_NAME);
        return databaseFile.exists();
    }

    /**
     * Only called when no working copy exists, and it prefers an existing backup over the bundled
     * asset. Both branches copy in 1024-byte chunks until read() returns no more bytes.
     */
    private void copyDataBase() throws IOException {

        if(checkDataBaseSD()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BonsaiCollection");

            InputStream myInput = new FileInputStream(file+"/"+DB_NAME);

            String outFileName = DB_PATH + DB_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        } else {
            InputStream myInput = myContext.getAssets().open(DB_NAME);

            String outFileName = DB_PATH + DB_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Overwrites the working copy with the backup whether or not a working copy already exists.
     * Returns false, with nothing written, when there is no backup.
     */
    public boolean restoreDataBasefromSD() throws IOException {

        boolean copiada = false;

        if(checkDataBaseSD()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BonsaiCollection");

            InputStream myInput = new FileInputStream(file+"/"+DB_NAME);

            String outFileName = DB_PATH + DB_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();

            copiada = true;
        }
        return copiada;
    }

    /**
     * Copies the working file to Pictures/BonsaiCollection and returns true only when the whole
     * copy finishes. Any exception leaves the result false.
     */
    public boolean copyDatabasetoSDCard(){

        boolean copiada = false;

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BonsaiCollection");
        if (!file.exists()) {
            // mkdir() creates only this last folder, so it relies on the Pictures directory
            // already being there.
            file.mkdir(); //Si la carpeta no existe la crea
        }

        // Closes this helper's connection before the file is read, so the copy is made while this
        // helper has nothing open on it.
        this.close();
        try {


            InputStream mInput = new FileInputStream(DB_PATH + DB_NAME);
            OutputStream mOutput = new FileOutputStream(file + "/" + DB_NAME);
            byte[] buffer = new byte[1024];

            int length;
            while((length = mInput.read(buffer))>0)
            {
                mOutput.write(buffer, 0, length);
            }

            mOutput.flush();
            mOutput.close();
            mInput.close();

            copiada = true;


        } catch (Exception e) {

        }
        return copiada;
    }

    /**
     * Called at the start of every read and write method. createDataBase() ensures the file exists
     * first, because openDatabase() on a missing path is not asked to create one.
     */
    public void open(){

        try {
            createDataBase();
        } catch (IOException mIOException) {
            Log.i("INFO ERROR", "Error al crearla!");
        }

        String mPath = DB_PATH + DB_NAME;
        // Opened straight from the path rather than through getWritableDatabase(), so the helper's
        // version handling and its callbacks are not involved.
        myDataBase = SQLiteDatabase.openDatabase( mPath, null, SQLiteDatabase.OPEN_READWRITE );
    }

    @Override
    public synchronized void close() {

        // Skips everything when open() has never run. Otherwise it closes the direct connection
        // and then lets the base class close anything it opened.
        if(myDataBase != null) {
            myDataBase.close();
            super.close();
        }

    }

    /**
     * A copy is made only when the working file is missing, so an existing file is never replaced
     * here. restoreDataBasefromSD() is the way to overwrite it.
     */
    public void createDataBase() throws IOException{
        boolean existe = checkDataBase();

        if(existe){
            //si la base de datos existe no hacemos nada
            Log.i("INFO", "La base de dades existeix!");

        }else{

            //Si no existe copiamos la base de datos.
            try {

                copyDataBase();

            } catch (IOException e) {
                // The IOException is rethrown as an Error, which is unchecked and not an
                // Exception. So neither the IOException catch in open() nor the catch (Exception)
                // blocks in the callers handle it.
                throw new Error("Error copiando Base de Datos!!!!!! Mensaje: " + e.getMessage() + " Causa: " + e.getCause());
            }
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The implicit join keeps only bonsais whose id_especie matches a species row, so a bonsai
     * with an unknown species is left out of the list. Rows come back in ascending bonsai id
     * order.
     */
    public ArrayList<Bonsai> getBonsaisbyID(){
        open();
        Bonsai bonsai;
        Especie esp;
        ArrayList<Bonsai> bonsais = new ArrayList<>();
        Cursor resultado = myDataBase.rawQuery("SELECT bonsai._id, bonsai.alias, bonsai.id_especie, bonsai.notas, bonsai.rutaicono, bonsai.fecha_alta, bonsai.ult_transplant, especies.nombre_comun, especies.nombre_cientifico, especies.tipo, especies.observaciones from bonsai, especies where especies._id=bonsai.id_especie ORDER BY bonsai._id ASC", null);

        if(resultado.moveToFirst()){
            do{
                // Only bonsai._id is selected, so the _id column read below is the bonsai's id.
                // The species id is taken from bonsai.id_especie.
                esp = new Especie(resultado.getInt(resultado.getColumnIndex(IDESPECIE)), resultado.getString(resultado.getColumnIndex(NOMCOMU)), resultado.getString(resultado.getColumnIndex(NOMBOTANIC)), resultado.getString(resultado.getColumnIndex(TIPO)), resultado.getString(resultado.getColumnIndex(OBSERVACIONES)));
                bonsai = new Bonsai(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getString(resultado.getColumnIndex(ALIAS)), esp, resultado.getString(resultado.getColumnIndex(RUTAICONO)), resultado.getString(resultado.getColumnIndex(FECHAALTA)), resultado.getString(resultado.getColumnIndex(ULTTRANSP)), resultado.getString(resultado.getColumnIndex(NOTAS)));
                bonsais.add(bonsai);
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        return bonsais;
    }

    /**
     * Same join as getBonsaisbyID but ordered by alias. SQLite's default BINARY collation compares
     * bytes, so an alias starting with "Z" sorts before one starting with "a".
     */
    public ArrayList<Bonsai> getBonsaisbyName(){
        open();
        Bonsai bonsai;
        Especie esp;
        ArrayList<Bonsai> bonsais = new ArrayList<>();
        Cursor resultado = myDataBase.rawQuery("SELECT bonsai._id, bonsai.alias, bonsai.id_especie, bonsai.notas, bonsai.rutaicono, bonsai.fecha_alta, bonsai.ult_transplant, especies.nombre_comun, especies.nombre_cientifico, especies.tipo, especies.observaciones from bonsai, especies where especies._id=bonsai.id_especie ORDER BY bonsai.alias ASC", null);

        if(resultado.moveToFirst()){
            do{
                esp = new Especie(resultado.getInt(resultado.getColumnIndex(IDESPECIE)), resultado.getString(resultado.getColumnIndex(NOMCOMU)), resultado.getString(resultado.getColumnIndex(NOMBOTANIC)), resultado.getString(resultado.getColumnIndex(TIPO)), resultado.getString(resultado.getColumnIndex(OBSERVACIONES)));
                bonsai = new Bonsai(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getString(resultado.getColumnIndex(ALIAS)), esp, resultado.getString(resultado.getColumnIndex(RUTAICONO)), resultado.getString(resultado.getColumnIndex(FECHAALTA)), resultado.getString(resultado.getColumnIndex(ULTTRANSP)), resultado.getString(resultado.getColumnIndex(NOTAS)));
                bonsais.add(bonsai);
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        return bonsais;
    }

    /**
     * Returns every row of the general-work table in ascending id order.
     */
    public ArrayList<GenTask> getGenTasks(){
        open();
        GenTask trabGenerales;
        ArrayList<GenTask> trabajos = new ArrayList<>();
        Cursor resultado = myDataBase.query(TABLA_TRABAJOSGENERALES, cols_trabgenerales, null, null, null, null, ID);

        if(resultado.moveToFirst()){
            do{
                trabGenerales = new GenTask(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getString(resultado.getColumnIndex(MES)), resultado.getString(resultado.getColumnIndex(TRABAJOS)));
                trabajos.add(trabGenerales);
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        return trabajos;
    }

    /**
     * Rows are in ascending id order, the same order getNomEspecies() uses, so index i in both
     * lists refers to the same species.
     */
    public ArrayList<Especie> getEspecies(){
        open();
        Especie especie;
        ArrayList<Especie> especies = new ArrayList<>();
        Cursor resultado = myDataBase.query(TABLA_ESPECIES, cols_especies, null, null, null, null, ID);

        if(resultado.moveToFirst()){
            do{
                especie = new Especie(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getString(resultado.getColumnIndex(NOMCOMU)), resultado.getString(resultado.getColumnIndex(NOMBOTANIC)), resultado.getString(resultado.getColumnIndex(TIPO)), resultado.getString(resultado.getColumnIndex(OBSERVACIONES)));
                especies.add(especie);
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        return especies;
    }

    /**
     * Returns null when no species has this id.
     */
    public Especie getEspecieById(int ID_Especie){
        open();
        Especie esp = null;
        String query = "SELECT * FROM "+TABLA_ESPECIES+" WHERE "+ID+ "="+ ID_Especie;
        Cursor resultado = myDataBase.rawQuery(query, null);

        if(resultado.moveToFirst()){
            esp = new Especie(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getString(resultado.getColumnIndex(NOMCOMU)), resultado.getString(resultado.getColumnIndex(NOMBOTANIC)), resultado.getString(resultado.getColumnIndex(TIPO)), resultado.getString(resultado.getColumnIndex(OBSERVACIONES)));
        }
        resultado.close();
        close();
        return esp;
    }

    /**
     * Relies on SQLite returning the other column from the row that holds the maximum id, so the
     * path is that of the bonsai's most recently inserted photo.
     */
    public String getLastPhotoBonsai(int id){
        open();
        String photo = "";
        String query = "SELECT MAX("+ID+"), "+RUTAIMAGEN+" FROM "+TABLA_FOTOS+" WHERE "+ID_BONSAI+ "="+id;
        Cursor resultado = myDataBase.rawQuery(query, null);

        // An aggregate with no GROUP BY still returns one row when the bonsai has no photos. In
        // that case the path read is SQL NULL, not the empty default.
        if(resultado.moveToFirst()){
            photo = resultado.getString(resultado.getColumnIndex(RUTAIMAGEN));
        }
        resultado.close();
        close();
        return photo;
    }

    /**
     * Returns null when the bonsai does not exist or when its species row is missing, because of
     * the join condition.
     */
    public Bonsai getBonsaiById(int id){
        open();
        Bonsai bonsai = null;
        Especie especie;
        String query = "SELECT bonsai._id, bonsai.alias, bonsai.id_especie, bonsai.notas, bonsai.rutaicono, bonsai.fecha_alta, bonsai.ult_transplant, especies.nombre_comun, especies.nombre_cientifico, especies.tipo, especies.observaciones from bonsai, especies where especies._id=bonsai.id_especie AND "+TABLA_BONSAIS+"."+ID+ "="+ id;
        Cursor resultado = myDataBase.rawQuery(query, null);

        if(resultado.moveToFirst()){
            especie = new Especie(resultado.getInt(resultado.getColumnIndex(IDESPECIE)), resultado.getString(resultado.getColumnIndex(NOMCOMU)), resultado.getString(resultado.getColumnIndex(NOMBOTANIC)), resultado.getString(resultado.getColumnIndex(TIPO)), resultado.getString(resultado.getColumnIndex(OBSERVACIONES)));
            bonsai = new Bonsai(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getString(resultado.getColumnIndex(ALIAS)), especie, resultado.getString(resultado.getColumnIndex(RUTAICONO)), resultado.getString(resultado.getColumnIndex(FECHAALTA)), resultado.getString(resultado.getColumnIndex(ULTTRANSP)), resultado.getString(resultado.getColumnIndex(NOTAS)));
        }
        resultado.close();
        close();
        return bonsai;
    }

    /**
     * Returns botanical names only, in ascending id order, matching the order of getEspecies().
     */
    public ArrayList<String> getNomEspecies(){
        open();
        String nombre;
        ArrayList<String> nombres = new ArrayList<>();
        Cursor resultado = myDataBase.query(TABLA_ESPECIES, cols_especies, null, null, null, null, ID);

        if(resultado.moveToFirst()){
            do{
                nombre = resultado.getString(resultado.getColumnIndex(NOMBOTANIC));
                nombres.add(nombre);
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        return nombres;
    }

    /**
     * Reads every task row and keeps, in Java, only those for this bonsai that are still pending
     * (done == 0).
     */
    public ArrayList<Task> getTasksBonsai(int ID_Bonsai){
        open();
        Task task;
        ArrayList<Task> tasks = new ArrayList<>();
        // SQLite has no DATE type, so this cast applies numeric affinity and sorts by the text's
        // leading number. For example "2020-05-01" and "2020-01-30" both become 2020 and tie.
        Cursor resultado = myDataBase.query(TABLA_TAREAS, cols_tarea, null, null, null, null,"CAST("+FECHA_TAREA+ " AS DATE) ASC");
        if(resultado.moveToFirst()){
            do{
                int comp = resultado.getInt(resultado.getColumnIndex(ID_BONSAI));
                if(comp==ID_Bonsai && resultado.getInt(resultado.getColumnIndex(DONE))==0) {
                    task = new Task(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getInt(resultado.getColumnIndex(ID_BONSAI)), resultado.getString(resultado.getColumnIndex(FECHA_ACTUAL)), resultado.getString(resultado.getColumnIndex(FECHA_TAREA)), resultado.getString(resultado.getColumnIndex(TAREA)), resultado.getInt(resultado.getColumnIndex(DONE)));
                    tasks.add(task);
                }
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        // Turns the ascending order into descending, so the task with the highest sort key comes
        // first. Ties are reversed as well.
        Collections.reverse(tasks);
        return tasks;
    }

    /**
     * Same filtering as getTasksBonsai() but keeps only finished tasks (done == 1). The list is
     * not reversed, so it stays in ascending cast order.
     */
    public ArrayList<Task> getHistorialTasksBonsai(int ID_Bonsai){
        open();
        Task task;
        ArrayList<Task> tasks = new ArrayList<>();
        Cursor resultado = myDataBase.query(TABLA_TAREAS, cols_tarea, null, null, null, null,"CAST("+FECHA_TAREA+ " AS DATE) ASC");
        if(resultado.moveToFirst()){
            do{
                int comp = resultado.getInt(resultado.getColumnIndex(ID_BONSAI));
                if(comp==ID_Bonsai && resultado.getInt(resultado.getColumnIndex(DONE))==1) {
                    task = new Task(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getInt(resultado.getColumnIndex(ID_BONSAI)), resultado.getString(resultado.getColumnIndex(FECHA_ACTUAL)), resultado.getString(resultado.getColumnIndex(FECHA_TAREA)), resultado.getString(resultado.getColumnIndex(TAREA)), resultado.getInt(resultado.getColumnIndex(DONE)));
                    tasks.add(task);
                }
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        return tasks;
    }

    /**
     * Filters all photo rows in Java by bonsai id. The query sorts only on id_bonsai, so the order
     * among one bonsai's photos is whatever SQLite returns, and the list is then reversed.
     */
    public ArrayList<Foto> getImagenesBonsai(int ID_Bonsai){
        open();
        Foto foto;
        ArrayList<Foto> fotos = new ArrayList<>();
        Cursor resultado = myDataBase.query(TABLA_FOTOS, cols_fotos, null, null, null, null,ID_BONSAI);
        if(resultado.moveToFirst()){
            do{
                int comp = resultado.getInt(resultado.getColumnIndex(ID_BONSAI));
                if(comp==ID_Bonsai) {
                    foto = new Foto(resultado.getInt(resultado.getColumnIndex(ID)), resultado.getInt(resultado.getColumnIndex(ID_BONSAI)), resultado.getString(resultado.getColumnIndex(RUTAIMAGEN)), resultado.getString(resultado.getColumnIndex(DATA)));
                    fotos.add(foto);
                }
            }while (resultado.moveToNext());
        }
        resultado.close();
        close();
        Collections.reverse(fotos);
        return fotos;
    }

    /**
     * Overwrites every column of the matching row, writing the id back as its own value. The count
     * of updated rows is not checked, so an id with no row still returns true.
     */
    public boolean editBonsai(int id_bonsai_actual, int id_especie, String notas, String rutaicono, String fechaalta, String ulttrans, String alias){
        open();
        boolean correct=false;
        try {
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put(ID, id_bonsai_actual);
            nuevoRegistro.put(IDESPECIE, id_especie);
            nuevoRegistro.put(NOTAS, notas);
            nuevoRegistro.put(RUTAICONO, rutaicono);
            nuevoRegistro.put(FECHAALTA, fechaalta);
            nuevoRegistro.put(ULTTRANSP, ulttrans);
            nuevoRegistro.put(ALIAS, alias);

            myDataBase.update(TABLA_BONSAIS, nuevoRegistro, ID+"="+id_bonsai_actual,null);
            correct=true;
        }catch (Exception e){
            Log.e("ERROR INSERT","Message:"+e);
        }
        close();
        return correct;
    }

    /**
     * Same pattern as editBonsai(). Returns true unless update() throws, even when no species has
     * this id.
     */
    public boolean editSpecie(int id_actual, String nomcomu, String nombotanic, String tipo, String observaciones){
        open();
        boolean correct=false;
        try {
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put(ID, id_actual);
            nuevoRegistro.put(NOMCOMU, nomcomu);
            nuevoRegistro.put(NOMBOTANIC, nombotanic);
            nuevoRegistro.put(TIPO, tipo);
            nuevoRegistro.put(OBSERVACIONES, observaciones);

            myDataBase.update(TABLA_ESPECIES, nuevoRegistro, ID+"="+id_actual,null);
            correct=true;
        }catch (Exception e){
            Log.e("ERROR INSERT","Message:"+e);
        }
        close();

        return correct;
    }

    /**
     * Flips the done flag: a task with done 0 is stored as 1 and one with done 1 as 0. This moves
     * it between getTasksBonsai() and getHistorialTasksBonsai().
     */
    public boolean editTask(Task tarea){
        open();
        boolean correct = false;
        try {
            ContentValues nuevoRegistro = new ContentValues();

            if(tarea.getDone()==0) {

                // The task text column is not put, so update() leaves the stored text unchanged.
                nuevoRegistro.put(ID, tarea.getId());
                nuevoRegistro.put(ID_BONSAI, tarea.getId_bonsai());
                nuevoRegistro.put(FECHA_ACTUAL, tarea.getFecha_actual());
                nuevoRegistro.put(FECHA_TAREA, tarea.getFecha_trabajo());
                nuevoRegistro.put(DONE, 1);

                myDataBase.update(TABLA_TAREAS, nuevoRegistro, ID + "=" + tarea.getId(), null);
                correct = true;
            }else if(tarea.getDone()==1){
                nuevoRegistro.put(ID, tarea.getId());
                nuevoRegistro.put(ID_BONSAI, tarea.getId_bonsai());
                nuevoRegistro.put(FECHA_ACTUAL, tarea.getFecha_actual());
                nuevoRegistro.put(FECHA_TAREA, tarea.getFecha_trabajo());
                nuevoRegistro.put(DONE, 0);

                myDataBase.update(TABLA_TAREAS, nuevoRegistro, ID + "=" + tarea.getId(), null);
                correct = true;
            }
        } catch (Exception e) {
            Log.e("ERROR INSERT", "Message:" + e);
        }
        close();

        return correct;
    }

    /**
     * Replaces the month and work text of the general-work row with this id. Returns true unless
     * update() throws.
     */
    public boolean editJobs(int id, String mes, String trabajos){
        open();
        boolean correct=false;
        try {
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put(ID, id);
            nuevoRegistro.put(MES, mes);
            nuevoRegistro.put(TRABAJOS, trabajos);

            myDataBase.update(TABLA_TRABAJOSGENERALES, nuevoRegistro, ID+"="+id,null);
            correct=true;

        }catch (Exception e){
            Log.e("ERROR INSERT","Message:"+e);
        }
        close();
        return correct;
    }

    /**
     * The id is left out so SQLite assigns it. Android's insert() reports failure by returning -1
     * rather than throwing, and that value is ignored, so the result is true unless something else
     * throws.
     */
    public boolean addBonsai(int id_especie, String notas, String rutaicono, String fechaalta, String ulttrans, String alias){
        open();
        boolean correct = false;
        try {
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put(IDESPECIE, id_especie);
            nuevoRegistro.put(NOTAS, notas);
            nuevoRegistro.put(RUTAICONO, rutaicono);
            nuevoRegistro.put(FECHAALTA, fechaalta);
            nuevoRegistro.put(ULTTRANSP, ulttrans);
            nuevoRegistro.put(ALIAS, alias);

            myDataBase.insert(TABLA_BONSAIS, null, nuevoRegistro);
            correct=true;
        }catch (Exception e){
            Log.e("ERROR INSERT","Message:"+e);
        }
        close();

        return correct;
    }

    /**
     * New tasks always start with done = 0, so they appear in getTasksBonsai() until editTask()
     * flips them.
     */
    public boolean addTask(int id_bonsai, String fecha_actual, String fecha_tarea, String tarea){
        open();
        boolean correct = false;
        try {
            ContentValues nuevoRegistro = new ContentValues();

            nuevoRegistro.put(ID_BONSAI, id_bonsai);
            nuevoRegistro.put(FECHA_ACTUAL, fecha_actual);
            nuevoRegistro.put(FECHA_TAREA, fecha_tarea);
            nuevoRegistro.put(TAREA, tarea);
            nuevoRegistro.put(DONE, 0);

            myDataBase.insert(TABLA_TAREAS, null, nuevoRegistro);
            correct=true;
        }catch (Exception e){
            Log.e("ERROR INSERT","Message:"+e);
        }
        close();
        return correct;
    }

    /**
     * Adds a species with an id that SQLite assigns. The boolean result follows the same rule as
     * addBonsai().
     */
    public boolean addSpecie(String nomcomu, String nombotanic, String tipo, String observaciones){
        open();
        boolean correct = false;
        try {
            ContentValues nuevoRegistro = new ContentValues();

            nuevoRegistro.put(NOMCOMU, nomcomu);
            nuevoRegistro.put(NOMBOTANIC, nombotanic);
            nuevoRegistro.put(TIPO, tipo);
            nuevoRegistro.put(OBSERVACIONES, observaciones);

            myDataBase.insert(TABLA_ESPECIES, null, nuevoRegistro);
            correct=true;
        }catch (Exception e){
            Log.e("ERROR INSERT","Message:"+e);
        }
        close();
        return correct;
    }

    /**
     * Adds a photo row for a bonsai. With the highest id so far it becomes the one that
     * getLastPhotoBonsai() returns.
     */
    public boolean addPhoto(int id_bonsai, String file, String data){
        open();
        boolean correct = false;
        try {
            ContentValues nuevoRegistro = new ContentValues();

            nuevoRegistro.put(ID_BONSAI, id_bonsai);
            nuevoRegistro.put(RUTAIMAGEN, file);
            nuevoRegistro.put(DATA, data);

            myDataBase.insert(TABLA_FOTOS, null, nuevoRegistro);
            correct=true;
        }catch (Exception e){
            Log.e("ERROR INSERT","Message:"+e);
        }
        close();
        return correct;
    }

    /**
     * True only when at least one row was deleted. It uses myDataBase without calling open() and
     * without closing it afterwards.
     */
    public boolean removeBonsai(int id){
        return myDataBase.delete(TABLA_BONSAIS, ID + "=" + id, null) > 0;
    }

    /**
     * Deletes the species row only. Bonsais pointing to it then drop out of the joined bonsai
     * queries.
     */
    public boolean removeSpecie(int id){
        return myDataBase.delete(TABLA_ESPECIES, ID + "=" + id, null) > 0;
    }

    /**
     * Both the bonsai id and the photo id must match, so a photo id given with the wrong bonsai
     * deletes nothing and returns false.
     */
    public boolean removePhoto(int id_bonsai, int id_foto){
        return myDataBase.delete(TABLA_FOTOS, ID_BONSAI + "=" + id_bonsai + " AND " + ID + "=" + id_foto, null) > 0;
    }
}
