/*
 * Keeps a serializable set of filter choices plus an order type. The choices are a list of
 * FilterObject entries, each keyed by an int type and holding a map from value strings to Boolean
 * flags. addFilter creates the list and the per-type entry on demand, hasThisFilter reports
 * whether a value is flagged true, and removeFilter drops a value again. The list starts null, and
 * getFilters returns that same list object, so callers get null until a filter is added or
 * setFilters is called.
 */
package com.elveto.empiresandpuzzles.toolbox.filtering;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FilterModel implements Serializable {
    private static final long serialVersionUID = -1985208010223414230L;
    private int orderType;
    private ArrayList<FilterObject> filters;

    /**
     * An entry is created for the type only when none exists, so repeated calls keep one entry per
     * type, and putting a value twice just stores true again. Example: addFilter(3, "a") then
     * addFilter(3, "b") leaves one type-3 entry whose map holds both keys.
     */
    public void addFilter(int type, String value){
        if (filters == null) filters = new ArrayList<>();

        boolean includes = false;
        for (FilterObject obj : filters) {
            if (obj.getType() == type) {
                includes = true;
                break;
            }
        }
        if (!includes) {
            filters.add(new FilterObject(type));
        }
        for (FilterObject obj : filters) {
            if (obj.getType() == type) {
                if (obj.getFiltersMap() == null) {
                    obj.setFiltersMap(new HashMap<String, Boolean>());
                }
                obj.getFiltersMap().put(value, true);
                break;
            }
        }
    }

    public ArrayList<FilterObject> getFilters() {
        return this.filters;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public boolean hasThisFilter(int type, String value) {
        if (filters == null) return false;
        for (FilterObject obj : filters) {
            // Objects of the right type without a map are skipped
            if (obj.getType() == type && obj.getFiltersMap() != null) {
                // A key stored as false or null counts as absent. The method returns at the first
                // usable entry, so later entries of the same type are never read.
                return obj.getFiltersMap().containsKey(value) && obj.getFiltersMap().get(value) != null && obj.getFiltersMap().get(value);
            }
        }
        return false;
    }

    /**
     * Only the first entry whose type matches is touched. An entry left with an empty map stays in
     * the list.
     */
    public void removeFilter(int type, String value) {
        if (filters != null) {
            for (FilterObject obj : filters) {
                if (obj.getType() == type) {
                    if (obj.getFiltersMap() != null) {
                        obj.getFiltersMap().remove(value);
                    }
                    break;
                }
            }
        }
    }

    public void setFilters(ArrayList<FilterObject> filters) {
        this.filters = filters;
    }

    public void setOrderType(int type) {
        this.orderType = type;
    }

    @Override
    public String toString() {
        return "FilterModel{orderType=" + this.orderType + ", filters=" + this.filters + '}';
    }
}
