/*
 * Lazily created singleton that shares one selected NewRegisterData and an active flag between
 * callers. Both stay as set until changed, and clearSelected drops the selection.
 */
package app.core;

import app.member.register.model.NewRegisterData;

public class StateHolder {
    public static StateHolder instance;

    public NewRegisterData selected;

    /**
     * Starts false until setActive changes it.
     */
    public boolean active = false;

    public static StateHolder getInstance() {
        if (instance == null) {
            instance = new StateHolder();
        }
        return instance;
    }

    public void clearSelected() {
        if (selected != null) {
            selected = null;
        }
    }

    public NewRegisterData getSelected() {
        return selected;
    }

    public boolean isActive() {
        return active;
    }

    public void setSelected(NewRegisterData selected) {
        this.selected = selected;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
