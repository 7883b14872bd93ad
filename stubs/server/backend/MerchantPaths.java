package backend;

/**
 * Paths of merchant management: lists, detail, rate / account / limit / D0 changes and logs, maintenance.
 */
final class MerchantPaths {

    private MerchantPaths() {
    }

    static void register(StubServer server) {
    }
}
