// Stand-in for NeoForge's CommandEvent: posted with a command's parse results before it runs; the
// same as the Forge stand-in's.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.ParseResults;

import net.minecraft.commands.CommandSourceStack;

public class CommandEvent extends net.minecraftforge.event.CommandEvent {
    public CommandEvent(ParseResults<CommandSourceStack> parseResults) {
        super(parseResults);
    }
}
