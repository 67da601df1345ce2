/*
 * Orders Element objects by name with String.compareTo, so case matters: "Fire" sorts before
 * "fire". A non-Element argument throws ClassCastException, and a null name throws
 * NullPointerException.
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.database.models.Element;

import java.util.Comparator;

public final class ElementNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Element firstElement = (Element)first;
        Element secondElement = (Element)second;
        String name = firstElement.getName();
        String name2 = secondElement.getName();
        return name.compareTo(name2);
    }
    public static final ElementNameComparator INSTANCE = new ElementNameComparator();
}
