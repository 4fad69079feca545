package stubserver;

/**
 * The stand-in backend's paths for one area of the app (see StubServer).
 */
final class WorkOrderRoutes {

    private WorkOrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
