/*
 * Orders Classe objects by class name using String.compareTo, which is case-sensitive, so "Zeta"
 * sorts before "alpha".
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;

import java.util.Comparator;

public final class ClasseNameComparator implements Comparator {

    public static final ClasseNameComparator CLASSE_COMPARATOR = new ClasseNameComparator();


    @Override
    public int compare(Object lhs, Object rhs) {
        // A non-Classe argument throws ClassCastException here.
        final Classe classe1 = (Classe) lhs;
        final Classe classe2 = (Classe) rhs;

        return classe1.getClassName().compareTo(classe2.getClassName());
    }
}
