/*
 * Mutable record of one chat line: sender, text and epoch-millisecond timestamp.
 */
package net.torvotix.craftcontrolrconfabric.object;

public class ChatMessage {

    public long timestamp;
    public String player;
    public String message;

}
