package com.elveto.empiresandpuzzles.toolbox.network.params;

/**
 * One message sent to the server's message store.
 */
public class MessageSimpleObject {

    private Long id;
    private String name;
    private String content;
}
