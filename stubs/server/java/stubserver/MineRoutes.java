package stubserver;

/**
 * The stand-in backend's paths for one area of the app (see StubServer).
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StubServer s) {
    }
}
