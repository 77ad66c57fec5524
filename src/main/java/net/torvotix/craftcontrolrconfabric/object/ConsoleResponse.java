/*
 * Plain holder pairing a batch of console lines with a line number.
 */
package net.torvotix.craftcontrolrconfabric.object;

public class ConsoleResponse {

    public String[] messages;
    public int lineNumber;

}
