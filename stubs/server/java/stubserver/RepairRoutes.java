package stubserver;

/**
 * The stand-in backend's paths for one area of the app (see StubServer).
 */
final class RepairRoutes {

    private RepairRoutes() {
    }

    static void register(StubServer s) {
    }
}
