/*
 * Orders Origin objects by name using String.compareTo, which is case-sensitive, so "Zeta" sorts
 * before "alpha".
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;

import java.util.Comparator;

public final class OriginNameComparator implements Comparator {

    public static final OriginNameComparator ORIGIN_COMPARATOR = new OriginNameComparator();


    @Override
    public int compare(Object lhs, Object rhs) {
        // A non-Origin argument throws ClassCastException here.
        final Origin origin1 = (Origin) lhs;
        final Origin origin2 = (Origin) rhs;

        return origin1.getName().compareTo(origin2.getName());
    }
}
