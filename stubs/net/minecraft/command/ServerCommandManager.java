// Stand-in for Minecraft 1.10.2 with Forge: ServerCommandManager, the server's commands by name.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class ServerCommandManager {
    private final MinecraftServer server;
    private final Map<String, ICommand> commands = new HashMap<>();

    public ServerCommandManager(MinecraftServer server) {
        this.server = server;
    }

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    public Map<String, ICommand> func_71555_a() {
        return commands;
    }

    /** Runs one command line ("/" optional); returns 1 when a command ran. */
    public int func_71556_a(ICommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        // Unlike the game, there are no aliases, permission check or selector expansion, so the
        // result is only 0 or 1.
        ICommand command = commands.get(words[0]);
        if (command == null) {
            sender.func_145747_a(new TextComponentString("Unknown command: " + words[0]));
            return 0;
        }
        try {
            command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(e.getMessage()));
            return 0;
        }
    }
}
