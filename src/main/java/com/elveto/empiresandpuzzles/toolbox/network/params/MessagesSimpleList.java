/*
 * Wraps a list of MessageSimpleObject entries in one messages field; the list reference is stored
 * and returned as given, null until set.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

import java.util.ArrayList;

public class MessagesSimpleList {
    private ArrayList<MessageSimpleObject> messages;

    public ArrayList<MessageSimpleObject> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<MessageSimpleObject> messages) {
        this.messages = messages;
    }
}
