/*
 * Holds one mutable DataModel reference behind the ModelContainer getter and setter.
 */
package com.velvelin.ads;

public class ModelHolder implements ModelContainer {
    public DataModel model;

    public DataModel getModel() {
        return model;
    }

    public void setModel(DataModel model) {
        this.model = model;
    }
}
