package app.playback3;

public abstract class ZeroTime {

    /**
     * One shared instance created with 0L; every reader gets this same object.
     */
    public static final w0.e1_2 time = new w0.e1_2(0L);
}
