/*
 * Holds one filter group: an int type and a map from value strings to Boolean flags. The map stays
 * null until setFilterMap is called, which FilterModel does the first time a value is added for
 * this type. FilterModel stores these objects in its list.
 */
package com.elveto.empiresandpuzzles.toolbox.filtering;

import java.io.Serializable;
import java.util.HashMap;

public class FilterObject implements Serializable {
    private static final long serialVersionUID = -7942037852138371758L;
    private HashMap<String, Boolean> filtersMap;
    private int type;

    public FilterObject(int type) {
        this.type = type;
    }

    public HashMap<String, Boolean> getFiltersMap() {
        return this.filtersMap;
    }

    public int getType() {
        return this.type;
    }

    public void setFiltersMap(HashMap<String, Boolean> filtersMap) {
        this.filtersMap = filtersMap;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FilterObject{type=" + this.type + ", filtersMap=" + this.filtersMap + '}';
    }
}
