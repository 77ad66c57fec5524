// Stand-in for Brigadier's CommandDispatcher: parses a command line word by word down the
// registered tree and runs the command of the node it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Appends another root child even when one with this literal exists; real Brigadier merges
     * nodes of the same name.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        try {
            while (reader.canRead()) {
                if (node != root) {
                    reader.skip();
                }
                node = next(node, reader, source, arguments);
            }
            if (node.getCommand() == null) {
                throw new CommandSyntaxException("Incomplete command: " + command);
            }
            return new ParseResults<>(new CommandContext<>(source, arguments, node.getCommand()), reader, null);
        } catch (CommandSyntaxException e) {
            return new ParseResults<>(new CommandContext<>(source, arguments, null), reader, e);
        }
    }

    /** Finds the child that this source may use and that reads the next word, literals first. */
    private ArgumentBuilder<S, ?> next(ArgumentBuilder<S, ?> node, StringReader reader, S source,
                                       Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)
                    && child.getRequirement().test(source)) {
                return child;
            }
        }
        // Only the first usable argument child is tried and its parse error ends the parse; real
        // Brigadier tries each argument child in turn.
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
                reader.setCursor(start);
                arguments.put(argument.getName(), argument.getType().parse(reader));
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown command at position " + start + ": " + reader.getString());
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getError() != null) {
            throw parse.getError();
        }
        CommandContext<S> context = parse.getContext();
        return context.getCommand().run(context);
    }
}
