/*
 * Holds one scheduled task tied to a bonsai through id_bonsai: its own id, two date strings, the
 * task text and a done flag kept as an int. The constructor sets every field, and the getters and
 * setters are plain. The fields are package-private, so code in the same package can also read
 * them directly.
 */
package com.zaltatia.bonsaicollection.objects;

/** The class create a Task object.
 */

public class Task {

    int id;
    int id_bonsai;
    String fecha_actual;
    String fecha_trabajo;
    String tarea;
    /**
     * Kept as an int rather than a boolean; this class places no limit on its value.
     */
    int done;

    public Task(int id, int id_bonsai, String fecha_actual, String fecha_trabajo, String tarea, int done) {
        this.id = id;
        this.id_bonsai = id_bonsai;
        this.fecha_actual = fecha_actual;
        this.fecha_trabajo = fecha_trabajo;
        this.tarea = tarea;
        this.done = done;
    }

    public int getId() {
        return id;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getId_bonsai() {
        return id_bonsai;
    }

    public String getFecha_actual() {
        return fecha_actual;
    }

    public String getFecha_trabajo() {
        return fecha_trabajo;
    }

    public String getTarea() {
        return tarea;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_bonsai(int id_bonsai) {
        this.id_bonsai = id_bonsai;
    }

    public void setFecha_actual(String fecha_actual) {
        this.fecha_actual = fecha_actual;
    }

    public void setFecha_trabajo(String fecha_trabajo) {
        this.fecha_trabajo = fecha_trabajo;
    }

    public void setTarea(String tarea) {
        this.tarea = tarea;
    }
}
