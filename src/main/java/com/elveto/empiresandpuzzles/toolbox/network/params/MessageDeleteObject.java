package com.elveto.empiresandpuzzles.toolbox.network.params;

/**
 * One message to delete from the server's message store, by id.
 */
public class MessageDeleteObject {

    private Long id;
}
