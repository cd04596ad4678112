package app.player.ui;

import androidx.media3.common.Player;

import java.util.ArrayList;

import pg.w1_2;
import app.slots.d1_2;
import app.slots.e1_2;
import app.slots.g1_2;

/**
 * Owns seek and thumbnail-browse state for the player.
 *
 * Two main seek modes:
 * - Skip mode: single presses that queue up growing seek steps (5s, 10s, 20s, 40s).
 * - Hold-seek mode: a background loop that keeps seeking forward or backward.
 *
 * Thumbnail browse mode lets users scrub through preview frames when thumbnails are available,
 * or step the timeline by a fixed amount otherwise.
 */
public final class SeekController {

    // ── Configuration ────────────────────────────────────────────────────────────────────────────

    /**
     * Thumbnail step when browsing but no thumbnails are available (ms).
     * 180000ms = 3 minutes per step.
     */
    private static final long THUMB_STEP_MS = 30 * 3 * 2000L;

    // ── Dependencies ─────────────────────────────────────────────────────────────────────────────

    public final pg.c0_2 scope; // Scope for the hold-seek loop

    /**
     * The UI reads this state. It changes only through setSeekState, so every mode switch goes
     * through one place.
     */
    public final g1_2 seekState = w0.b_2.y(SeekState.NONE);
    /**
     * Holds totalOffsetMs / 1000, truncated toward zero. For example, -15000 ms shows as -15.
     */
    public final d1_2 offsetSeconds = new d1_2(0);

    /**
     * Set to 2 each time a hold loop starts.
     */
    public final d1_2 holdSpeed = new d1_2(0);

    /**
     * Current seek position in milliseconds.
     */
    public final e1_2 positionMs = new e1_2(0L);

    /**
     * Index of the currently selected thumbnail in the extracted list.
     * Only meaningful when in THUMBNAIL_BROWSE state.
     */
    public final d1_2 thumbnailIndex = new d1_2(0);

    public final d1_2 skipAmountSeconds = new d1_2(5);
    public final g1_2 thumbnailsVisible = w0.b_2.y(Boolean.FALSE);
    public long totalOffsetMs = 0L; // Not observed by UI, no state needed
    public int skipStep = 0; // Not observed by UI, no state needed
    public Boolean lastForward = null; // Not observed by UI, no state needed
    /**
     * The running hold loop, or null. Skip and showThumbnails cancel it before changing state.
     */
    public w1_2 seekJob = null;
    public Player player = null; // Set lazily when a seek action happens
    /**
     * Skip uses these steps in order and stays on the last one, so presses give 5s, 10s, 20s, 40s,
     * 40s, and so on.
     */
    public static final long[] HOLD_STEPS_MS = {5_000L, 10_000L, 20_000L, 40_000L};

    public SeekController(pg.c0_2 scope) {
        this.scope = scope;
    }

    // ── Public API ───────────────────────────────────────────────────────────────────────────────

    /** Indicates whether extracted thumbnails are available for browsing. */
    public boolean hasThumbnails() {
        return (Boolean) thumbnailsVisible.getValue();
    }

    /**
     * Returns the current seek state.
     */
    public SeekState getSeekState() {
        SeekState value = (SeekState) seekState.getValue();
        return value;
    }

    // ── Public API for explicit skip/hold/stop/toggle ────────────────────────────────────────────

    /**
     * Start continuous hold-seek in the given direction.
     * Immediately sets state so UI can react even before loop runs.
     */
    public void startHold(Player player, boolean forward) {
        // A repeated start while the loop is active returns before resetSeek, so an ongoing hold
        // keeps its progress.
        if (seekJob != null && seekJob.isActive()) {
            return; // already holding
        }
        // Clears any skip total first so a hold never starts on top of an old skip offset.
        resetSeek();
        this.player = player;
        setSeekState(forward ? SeekState.HOLD_FORWARD : SeekState.HOLD_BACK);
        holdSpeed.i(2);
        // The state is set before launching so the indicator reacts even if the loop has not run
        // yet.
        seekJob = pg.f0_2.D(scope, null, null,
            new ContinuousSeekLoop(this, forward, player, null), 3);
    }

    /**
     * Performs a single skip-seek step.
     * Ensures state/UI updates immediately.
     */
    public void skip(Player player, boolean forward) {
        // Cancels a running hold loop so it cannot keep seeking after this single step.
        if (seekJob != null) {
            seekJob.e(null);
        }
        seekJob = null;
        // Changing direction restarts the step sequence
        if (lastForward != null && !lastForward.equals(forward)) {
            skipStep = 0;
        }
        lastForward = forward;
        // Clamps the index to the last entry. skipStep 0..3 picks 5s..40s, and anything higher
        // picks 40s.
        int stepIndex = skipStep <= (HOLD_STEPS_MS.length - 1) ? skipStep : (HOLD_STEPS_MS.length - 1);
        long amount = HOLD_STEPS_MS[stepIndex];
        skipStep++;
        // Caps skipStep at the array length so repeated presses cannot grow it without bound.
        if (skipStep > (HOLD_STEPS_MS.length)) skipStep = (HOLD_STEPS_MS.length);
        // Shows the size of this step, not the total.
        skipAmountSeconds.i((int)(amount/1000L));
        if (!forward) amount = -amount;
        totalOffsetMs += amount;
        this.player = player;
        // The mode follows the sign of the running total, not the last press. Forward 5s then back
        // 5s gives a total of 0, which shows SKIP_BACK.
        setSeekState(totalOffsetMs > 0L ? SeekState.SKIP_FORWARD : SeekState.SKIP_BACK);
        offsetSeconds.i((int)(totalOffsetMs / 1000L));

        long curr = player.getCurrentPosition();
        long dur = player.getDuration();
        // Media3 reports a negative duration while it is unknown; then no upper bound is applied.
        long target = g9.f_2.s(curr + amount, 0L, dur < 0 ? Long.MAX_VALUE : dur);
        player.seekTo(target);
        setPosition(target);
        // Sent without blocking, so the skip still completes if the event cannot be delivered.
        seekEvents.trySend_JP2dKIU(mf.d0_2.a);
    }

    /**
     * Enter thumbnail browse mode and set positionMs to the thumbnail nearest to the current
     * video time, or to the current video time when there are no thumbnails.
     */
    public void showThumbnails(Player player, ThumbnailExtractor thumbnails) {
        var thumbnailSec = thumbnails.positions;
        if (seekJob != null) {
            seekJob.e(null);
        }
        seekJob = null;
        resetSeek();
        long now = player.getCurrentPosition();
        // hasThumbnails reads this flag, so it must be set before the branch below.
        thumbnailsVisible.setValue(thumbnailSec.size() > 0);
        if (hasThumbnails()) {
            now = player.getCurrentPosition();
            int index = 0;
            int i = 0;
            if (!thumbnailSec.isEmpty()) {
                // A negative result is taken as -(insertion point) - 1. For example, with
                // positions [0, 10000, 20000] and now=14000, the insertion point is 2. Since 4000
                // <= 6000, index 1 is picked, and ties go to the earlier thumbnail.
                i = e9.a_2.k(thumbnailSec, now);
                if (i < 0) {
                    // Not an exact match: pick the closer of the two neighbours
                    i = -(i + 1);
                    if (i == 0) {
                        index = 0;
                    } else if (i >= thumbnailSec.size()) {
                        index = thumbnailSec.size() - 1;
                    } else {
                        long prev = ((Number) thumbnailSec.get(i - 1)).longValue();
                        long next = ((Number) thumbnailSec.get(i)).longValue();
                        index = (now - prev <= next - now) ? i - 1 : i;
                    }
                } else {
                    index = i;
                }
            }
            thumbnailIndex.i(index);
            setPosition(thumbnails.getTimestampAt(thumbnailIndex.h()));
        } else {
            setPosition(player.getCurrentPosition());
        }
        setSeekState(SeekState.THUMBNAIL_BROWSE);
    }

    /**
     * Commit current thumbnail selection to the player and exit thumbnail browse mode.
     */
    public void commitThumbnailSeek(Player player) {
        // Does nothing outside browse mode, so a stray commit never seeks.
        if (getSeekState() != SeekState.THUMBNAIL_BROWSE) return;
        long target = positionMs.h();
        player.seekTo(target);
        setSeekState(SeekState.NONE);
        // positionMs is cleared only after seekTo has used it.
        setPosition(0L);
        thumbnailIndex.i(0);
    }

    /**
     * Reset all skip/hold/thumbnail state to neutral.
     */
    public void reset() {
        // Leaves the skip counters and any hold loop as they are; resetSeek and the cancel calls
        // handle those.
        setSeekState(SeekState.NONE);
        setPosition(0L);
        thumbnailIndex.i(0);
    }

    /**
     * Reset internal seek progress only.
     */
    public void resetSeek() {
        // Does not touch seekState or seekJob; callers set those.
        totalOffsetMs = 0L;
        offsetSeconds.i(0);
        setPosition(0L);
        skipStep = 0;
        // 5 matches the first HOLD_STEPS_MS entry and the field's initial value.
        skipAmountSeconds.i(5);
        lastForward = null;
    }

    /**
     * Responds to left/right arrow presses while browsing thumbnails:
     * - If thumbnails are available, move the thumbnail cursor.
     * - Otherwise, jump the timeline by THUMB_STEP_MS.
     * Both branches clamp to valid bounds.
     *
     * @param player Player to read duration from when stepping by time.
     * @param forward True for next item, false for previous.
     * @param thumbs Extracted thumbnails if any.
     */
    public void stepSeek(Player player, boolean forward, ThumbnailExtractor thumbs) {
        if (getSeekState() != SeekState.THUMBNAIL_BROWSE) return;
        // Checks the list too, because the visibility flag may be stale relative to thumbs, or
        // thumbs may be null.
        if (hasThumbnails() && thumbs != null && thumbs.positions.size() > 0) {
            int max = thumbs.positions.size() - 1;
            if (forward) {
                // The cursor stops at the ends, so extra presses there leave it unchanged.
                thumbnailIndex.i(Math.min(thumbnailIndex.h() + 1, max));
            } else {
                thumbnailIndex.i(Math.max(thumbnailIndex.h() - 1, 0));
            }
            setPosition(thumbs.getTimestampAt(thumbnailIndex.h()));
        } else {
            long delta = forward ? THUMB_STEP_MS : -THUMB_STEP_MS;
            // Steps from the browse position, not the player, so repeated presses add up before
            // commit.
            long curr = positionMs.h();
            long dur = player.getDuration();
            long target = g9.f_2.s(curr + delta, 0L, dur < 0 ? Long.MAX_VALUE : dur);
            setPosition(target);
        }
    }

    // ── Internal state setters ───────────────────────────────────────────────────────────────────

    public void setSeekState(SeekState state) {
        seekState.setValue(state);
    }

    public void setPosition(long position) {
        positionMs.i(position);
    }

    /**
     * Emits after each skip seek.
     */
    public final rg.l_2 seekEvents = r0.d_2.a(-1, 6, null);
}
