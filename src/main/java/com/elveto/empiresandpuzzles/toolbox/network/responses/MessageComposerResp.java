package com.elveto.empiresandpuzzles.toolbox.network.responses;

/**
 * One message of the server's message store.
 */
public class MessageComposerResp {

    private Long id;
    private String name;
    private String content;
}
