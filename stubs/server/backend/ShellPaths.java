package backend;

/**
 * Paths of the main shell: home, mine, team, web pages, deep link, messages, settings.
 */
final class ShellPaths {

    private ShellPaths() {
    }

    static void register(StubServer server) {
    }
}
