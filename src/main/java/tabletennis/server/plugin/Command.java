package tabletennis.server.plugin;

import java.util.Arrays;

import tabletennis.server.Player;

public class Command {

    public final String name;
    public final Player sender;
    /**
     * args[0] is the name; then one entry for each word of the pattern.
     */
    public final Object[] args;

    public Command(String name, Player sender, Object[] args) {
        this.name = name;
        this.sender = sender;
        this.args = args;
    }

    /**
     * Reads the line against the patterns of the plug-in that calls this. In a pattern "¤P" takes
     * the online player of that name (null if nobody of that name is online) and "¤T" the rest of
     * the line. A line that matches no pattern gives its words as they are.
     */
    public static Command parse(RawCommand command) {
        String[] words = command.message.substring(1).split(" ");
        String name = words[0];
        for (String pattern : command.server.getCurrentPlugin().getCommandPatterns()) {
            String[] tokens = pattern.substring(1).split(" ");
            if (!tokens[0].equals(name)) {
                continue;
            }
            Object[] args = new Object[tokens.length];
            for (int i = 0; i < tokens.length && i < words.length; i++) {
                if (tokens[i].equals("¤P")) {
                    args[i] = command.server.getOnlinePlayer(words[i]);
                } else if (tokens[i].equals("¤T")) {
                    args[i] = String.join(" ", Arrays.copyOfRange(words, i, words.length));
                } else {
                    args[i] = words[i];
                }
            }
            return new Command(name, command.sender, args);
        }
        return new Command(name, command.sender, words);
    }
}
