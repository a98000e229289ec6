package com.lorravia.model;

/**
 * A role in the family (称呼) offered by the profile editor: its cell id, its name, and whether it
 * is the one chosen.
 */
public class RoleEntity {
    private int id;
    private String name;
    private boolean checked;

    public RoleEntity(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
