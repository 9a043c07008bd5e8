// Stand-in for Minecraft 1.10.2 with Forge: CommandBase.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        return Collections.emptyList();
    }

    /** The options that start with the last argument, ignoring case. */
    public static List<String> func_175762_a(String[] args, Collection<?> options) {
        String last = args[args.length - 1];
        List<String> result = new ArrayList<>();
        // Only the full text is matched here; when nothing matches, the game also matches resource
        // locations by their path.
        for (Object option : options) {
            if (option.toString().regionMatches(true, 0, last, 0, last.length())) {
                result.add(option.toString());
            }
        }
        return result;
    }
}
