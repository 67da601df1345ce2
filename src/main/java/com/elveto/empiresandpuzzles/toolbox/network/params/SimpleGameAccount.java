package com.elveto.empiresandpuzzles.toolbox.network.params;

import java.io.Serializable;

/**
 * A game account reduced to its id and name, as the requests send it. Serializable, since
 * ShareRequest writes it into a Parcel with writeValue.
 */
public class SimpleGameAccount implements Serializable {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
