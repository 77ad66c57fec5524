/*
 * Holds settings; messageCount defaults to 100 and sizes the chat buffer.
 */
package net.torvotix.craftcontrolrconfabric.config;

public class ModConfig {
    private int messageCount;

    public ModConfig() {
        this.messageCount = 100;
    }

    public int getMessageCount() {
        return this.messageCount;
    }
}
