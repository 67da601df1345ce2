/*
 * Orders Family objects by name with String.compareTo, so case matters: "Dark" sorts before
 * "dark". A non-Family argument throws ClassCastException, and a null name throws
 * NullPointerException.
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.database.models.Family;

import java.util.Comparator;

public final class FamilyNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Family firstFamily = (Family)first;
        Family secondFamily = (Family)second;
        String name = firstFamily.getName();
        String name2 = secondFamily.getName();
        return name.compareTo(name2);
    }
    public static final FamilyNameComparator INSTANCE = new FamilyNameComparator();
}
