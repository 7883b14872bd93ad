package backend;

/**
 * Paths of sub-agents, projects and rate packages, direct team data and rankings, orders and income.
 */
final class AgentPaths {

    private AgentPaths() {
    }

    static void register(StubServer server) {
    }
}
