package app.player2;

/**
 * Higher numbers rank an audio codec higher: ec-3 (3) over ac-3 (2) over mp4a and opus.
 */
public abstract class AudioCodecRanks {
    public static final Object CODEC_RANKS;

    static {
        mf.n_2[] entries = new mf.n_2[4];

        entries[0] = new mf.n_2("ec-3", 3);
        entries[1] = new mf.n_2("ac-3", 2);
        // mp4a and opus share rank 1, so neither outranks the other.
        entries[2] = new mf.n_2("mp4a", 1);
        entries[3] = new mf.n_2("opus", 1);

        CODEC_RANKS = nf.z_2.Y(entries);
    }
}
