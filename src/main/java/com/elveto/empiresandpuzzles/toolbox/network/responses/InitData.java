/*
 * Carries ten lists of database models (heroes, classes, elements, extras, families, mana,
 * origins, stars, emblem nodes and grades) as one bundle. Each list is a public field with a
 * matching getter, so callers can read or replace a list either way. Getters return the held list
 * itself, so changes made through a returned list show up in this object.
 */
package com.elveto.empiresandpuzzles.toolbox.network.responses;

import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNode;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Family;
import com.elveto.empiresandpuzzles.toolbox.database.models.Grade;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Mana;
import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;
import com.elveto.empiresandpuzzles.toolbox.database.models.Star;

import java.util.ArrayList;

public class InitData {

    /**
     * Fields are public and start as null; a list that is never assigned stays null, and its
     * getter returns null too.
     */
    public ArrayList<Hero> heroes;
    public ArrayList<Classe> classes;
    public ArrayList<Element> elements;
    public ArrayList<Extra> extras;
    public ArrayList<Family> families;
    public ArrayList<Mana> mana;
    public ArrayList<Origin> origins;
    public ArrayList<Star> stars;
    public ArrayList<EmblemeNode> emblems;
    public ArrayList<Grade> grades;

    public ArrayList<Classe> getClasses() {
        return classes;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public ArrayList<EmblemeNode> getEmblems() {
        return emblems;
    }

    public ArrayList<Extra> getExtras() {
        return extras;
    }

    public ArrayList<Family> getFamilies() {
        return families;
    }

    public ArrayList<Grade> getGrades() {
        return grades;
    }

    public ArrayList<Hero> getHeroes() {
        return heroes;
    }

    public ArrayList<Mana> getMana() {
        return mana;
    }

    public ArrayList<Origin> getOrigins() {
        return origins;
    }

    public ArrayList<Star> getStars() {
        return stars;
    }
}
