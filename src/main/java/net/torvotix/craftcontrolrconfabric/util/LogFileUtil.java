/*
 * Reads text lines from the file at filename, and each method opens and closes its own
 * BufferedReader. numberOfLines counts every line. readLastLines and readFromLine take a line
 * total from the caller and return lines from a chosen point to the end of the file. When the file
 * has grown more than 10000 lines past the requested start, readFromLine hands off to
 * readLastLines(10000, lines).
 */
package net.torvotix.craftcontrolrconfabric.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class LogFileUtil {

    String filename;

    public LogFileUtil(String filename) {
        this.filename = filename;
    }

    public int numberOfLines() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(this.filename));

        int lines = 0;
        while (reader.readLine() != null) lines++;

        reader.close();
        return lines;
    }

    public String[] readLastLines(int n, int lines) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(this.filename));

        if(n > 10000) {
            n = 10000;
        } else if (n < 1) {
            n = 1;
        }

        for (int i = 0; i < lines - n; i++) {
            reader.readLine();
        }
        String line;
        ArrayList<String> consoleEntries = new ArrayList<>();

        line = reader.readLine();
        while(line != null) {
            consoleEntries.add(line);
            line = reader.readLine();
        }

        reader.close();
        return consoleEntries.toArray(new String[0]);
    }

    public String[] readFromLine(int n, int lines) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(this.filename));

        // Too far behind: fall back to the last 10000 lines
        if((this.numberOfLines() - n) > 10000) {
            // Closed here because readLastLines opens its own reader.
            reader.close();
            return this.readLastLines(10000, lines);
        }
        // Skips the first n lines, so n 20 returns from the 21st line to the end of the file.
        for (int i = 0; i < n; i++) {
            reader.readLine();
        }

        String line;
        ArrayList<String> consoleEntries = new ArrayList<>();

        line = reader.readLine();
        while(line != null) {
            consoleEntries.add(line);
            line = reader.readLine();
        }

        reader.close();
        return consoleEntries.toArray(new String[0]);
    }

}
