package com.zaltatia.bonsaicollection.objects;

/** The class create an specie object.
 */

public class Especie {

    private int id; //Identifier of the specie, unique
    private String nombre_comun; //Common name of the species
    private String nombre_botanico; //Scientific name of the species
    private String tipo; //Type may be coniferous, broadleaf, etc...
    private String observaciones; //Specie observations

    public Especie(int id, String nombre_comun, String nombre_botanico, String tipo, String observaciones) {

        this.id = id;
        this.nombre_comun = nombre_comun;
        this.nombre_botanico = nombre_botanico;
        this.tipo = tipo;
        this.observaciones = observaciones;
    }

    //Getters
    public int getId() {
        return id;
    }

    public String getNombre_comun() {
        return nombre_comun;
    }

    public String getNombre_botanico() {
        return nombre_botanico;
    }

    public String getTipo() {
        return tipo;
    }

    public String getObservaciones() {
        return observaciones;
    }


    //Setters
    public void setId(int id) {
        this.id = id;
    }

    public void setNombre_comun(String nombre_comun) {
        this.nombre_comun = nombre_comun;
    }

    public void setNombre_botanico(String nombre_botanico) {
        this.nombre_botanico = nombre_botanico;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}
