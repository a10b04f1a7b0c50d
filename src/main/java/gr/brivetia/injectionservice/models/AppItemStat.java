/*
 * Holds one name and value pair, each with an "El" counterpart, plus a flag that starts false.
 * Strings start empty, and the copy constructor gives a separate object with the same five values.
 */
package gr.brivetia.injectionservice.models;

public class AppItemStat {
    private boolean editable = false;
    private String name = "";
    private String nameEl = "";
    private String value = "";
    private String valueEl = "";

    public AppItemStat() {
    }

    public String getName() {
        return name;
    }

    public String getNameEl() {
        return nameEl;
    }

    public String getValue() {
        return value;
    }

    public String getValueEl() {
        return valueEl;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEl(String nameEl) {
        this.nameEl = nameEl;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueEl(String valueEl) {
        this.valueEl = valueEl;
    }

    /**
     * Copies each of the five fields from the given stat; because strings cannot change, later
     * setter calls on either object do not affect the other. A null argument throws
     * NullPointerException.
     */
    public AppItemStat(AppItemStat stat) {
        this.editable = stat.isEditable();
        this.name = stat.getName();
        this.nameEl = stat.getNameEl();
        this.value = stat.getValue();
        this.valueEl = stat.getValueEl();
    }
}
