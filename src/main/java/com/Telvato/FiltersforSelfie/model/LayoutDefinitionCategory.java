/*
 * One level of the serialized catalog, between LayoutDefMain and LayoutDefinition: a display name
 * and its list of layouts, set once by the constructor.
 */
package com.Telvato.FiltersforSelfie.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named group of layouts in the catalog.
 */
public class LayoutDefinitionCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    public String catName;
    public ArrayList<LayoutDefinition> layoutDefinitions;

    public LayoutDefinitionCategory(String catName, ArrayList<LayoutDefinition> layoutDefinitions) {
        this.catName = catName;
        this.layoutDefinitions = layoutDefinitions;
    }
}
