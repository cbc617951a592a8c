package com.zaltatia.bonsaicollection.objects;

/** The class create a Foto object.
 */

public class Foto {

    private int id_foto; //Identifier of the photo, unique
    private int id_bonsai; //Identifies the bonsai that the photo belongs to
    private String ruta; // Name of the filename of the picture
    private String data; //Date the photo was taken


    public Foto(int id_foto, int id_bonsai, String ruta, String data) {

        this.id_foto = id_foto;
        this.id_bonsai = id_bonsai;
        this.ruta = ruta;
        this.data = data;

    }

    //Getters
    public int getId_foto() {
        return id_foto;
    }

    public void setId_foto(int id_foto) {
        this.id_foto = id_foto;
    }

    public int getId_bonsai() {
        return id_bonsai;
    }

    public String getRuta() {
        return ruta;
    }

    public String getData() {
        return data;
    }


    //Setters
    public void setId_bonsai(int id_bonsai) {
        this.id_bonsai = id_bonsai;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public void setData(String data) {
        this.data = data;
    }
}
