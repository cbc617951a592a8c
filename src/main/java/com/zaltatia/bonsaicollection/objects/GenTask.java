/*
 * Holds one general task entry: an id, a month label and the task text for that month, all set by
 * the constructor and read or replaced through plain accessors.
 */
package com.zaltatia.bonsaicollection.objects;

public class GenTask {
    int id;
    String mes;
    String trabajos;

    public GenTask(int id, String month, String tasks){
        this.id = id;
        this.mes = month;
        this.trabajos = tasks;
    }

    public int getId() {
        return id;
    }

    public String getMes() {
        return mes;
    }

    public String getTrabajos() {
        return trabajos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setTrabajos(String trabajos) {
        this.trabajos = trabajos;
    }
}
