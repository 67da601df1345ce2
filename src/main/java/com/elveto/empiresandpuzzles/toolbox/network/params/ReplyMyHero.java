package com.elveto.empiresandpuzzles.toolbox.network.params;

import java.io.Serializable;

/**
 * The hero of a share reply, by its server id. Serializable, since ReplyHero writes it into a
 * Parcel with writeValue.
 */
public class ReplyMyHero implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
