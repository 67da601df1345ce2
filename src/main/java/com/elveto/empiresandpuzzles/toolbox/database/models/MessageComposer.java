/*
 * Serializable record pairing a title with a JSON array of Block objects. content is held as a raw
 * string and parsed only on demand by constructBlocks. Changing the blocks therefore means passing
 * already-serialized JSON to setContent.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved message: its title (name) and its blocks as JSON (content), written by
 * MessageComposerStore.
 */
public class MessageComposer implements Serializable {

    /**
     * Fixed serialization version; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Row key, null until first insert; MessageComposerDao writes the row id back here.
     */
    private Long identifier;
    private String name;
    private String content;

    public MessageComposer() {
    }

    public MessageComposer(Long identifier, String name, String content) {
        this.identifier = identifier;
        this.name = name;
        this.content = content;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The blocks parsed back from content; empty when there is no content.
     */
    public ArrayList<Block> constructBlocks() {
        // The TypeToken keeps the generic element type at runtime, so Gson builds Block instances
        // rather than maps. Gson returns null for null or empty input, which the next line turns
        // into an empty list. Malformed JSON throws instead.
        ArrayList<Block> blocks = new Gson().fromJson(content, new TypeToken<ArrayList<Block>>() {}.getType());
        return blocks != null ? blocks : new ArrayList<>();
    }
}
