package backend;

/**
 * Paths of devices, rewards and courses.
 */
final class DevicePaths {

    private DevicePaths() {
    }

    static void register(StubServer server) {
    }
}
