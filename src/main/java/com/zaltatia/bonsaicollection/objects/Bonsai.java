package com.zaltatia.bonsaicollection.objects;

/** The class create a bonsai object.
 */


public class Bonsai {

    private int id; //Identifier of the bonsai, unique
    private String alias; //Tag used by the Grower to refer to his bonsai
    private Especie especie; //Bonsai species
    private String ruta_avatar; //Path of the main picture of the bonsai, in SDcard
    private String fecha_alta; //Date when the bonsai was first included in the collection
    private String ult_transplt; //Date when the bonsai was transplanted last
    private String notes; //Notes on bonsai


    public Bonsai(int id, String alias, Especie especie, String ruta_avatar, String fecha_alta, String ult_transplt, String notes) {

        this.alias = alias;
        this.id = id;
        this.especie = especie;
        this.ruta_avatar = ruta_avatar;
        this.fecha_alta = fecha_alta;
        this.ult_transplt = ult_transplt;
        this.notes =notes;
    }

    //Getters
    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Especie getEspecie() {
        return especie;
    }

    public String getRuta_avatar() {
        return ruta_avatar;
    }

    public String getFecha_alta() {
        return fecha_alta;
    }

    public String getUlt_transplt() {
        return ult_transplt;
    }

    public String getNotes() {
        return notes;
    }


    //Setters
    public void setId(int id) {
        this.id = id;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public void setRuta_avatar(String ruta_avatar) {
        this.ruta_avatar = ruta_avatar;
    }

    public void setFecha_alta(String fecha_alta) {
        this.fecha_alta = fecha_alta;
    }

    public void setUlt_transplt(String ult_transplt) {
        this.ult_transplt = ult_transplt;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
