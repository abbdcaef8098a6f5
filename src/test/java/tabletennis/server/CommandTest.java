/*
 * Checks Command.parse against one plug-in's patterns with a live server. ParsingPlugin is put at
 * the front of the running plug-ins, so each command line sent through processCommand reaches it
 * and parse reads its patterns. Each case pairs a line with the expected args.
 */
package tabletennis.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import tabletennis.server.TestServer.Client;
import tabletennis.server.plugin.Command;
import tabletennis.server.plugin.JavaPlugin;
import tabletennis.server.plugin.RawCommand;

class CommandTest {

    /**
     * Parses each command against its own patterns, which DefaultPlugin does not have.
     */
    static class ParsingPlugin extends JavaPlugin {

        Command parsed;

        @Override
        public String[] getCommandPatterns() {
            return new String[]{"/w ¤P ¤T", "/hello"};
        }

        @Override
        public void onCommand(RawCommand command) {
            parsed = Command.parse(command);
        }
    }

    @Test
    void parseReadsTheLineAgainstTheCallingPluginsPatterns() throws Exception {
        ParsingPlugin plugin = new ParsingPlugin();
        try (TestServer test = new TestServer(); Client client = test.login("Bela")) {
            // Waiting for the first list means the login is done, so getOnlinePlayer finds Bela.
            client.expect("onlineplayers:");
            ((List<JavaPlugin>) test.field("runningPlugins")).add(0, plugin);
            MpServer server = test.server;
            Player bela = server.getOnlinePlayer("Bela");
            Object[][] cases = {
                {"/w Bela hi  there", new Object[]{"w", bela, "hi  there"}},
                {"/w nobody hi", new Object[]{"w", null, "hi"}},
                {"/w Bela", new Object[]{"w", bela, null}},
                {"/hello extra words", new Object[]{"hello"}},
                {"/m Bela hi there", new Object[]{"m", "Bela", "hi", "there"}}};
            for (Object[] line : cases) {
                server.processCommand(new RawCommand(bela, (String) line[0], server));
                assertArrayEquals((Object[]) line[1], plugin.parsed.args, (String) line[0]);
                assertEquals(plugin.parsed.args[0], plugin.parsed.name);
                assertEquals(bela, plugin.parsed.sender);
            }
        }
    }
}
