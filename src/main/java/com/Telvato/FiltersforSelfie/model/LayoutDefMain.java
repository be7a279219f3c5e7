/*
 * Top of the serialized catalog: a list of categories, each holding layouts, each holding frames,
 * written and read as one object graph.
 */
package com.Telvato.FiltersforSelfie.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The whole layout catalog, as SaveSerializableFile stores it.
 */
public class LayoutDefMain implements Serializable {

    private static final long serialVersionUID = 1L;

    public ArrayList<LayoutDefinitionCategory> categories;

    public LayoutDefMain(ArrayList<LayoutDefinitionCategory> categories) {
        this.categories = categories;
    }
}
