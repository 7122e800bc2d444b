package launcher.d3d.droid13.launcher.userevent.nano;

/** The parts of a user event that the launcher logs: where it happened. */
public final class LauncherLogProto {
    public static final class Target {
        public int type;
        public int containerType;
        public int itemType;
        public int gridX;
        public int gridY;
        public int pageIndex;
        public int rank;
    }
}
