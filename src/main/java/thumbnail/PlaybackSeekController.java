package thumbnail;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.media3.common.Player;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Tracks seek UI state for holds, repeated skips and thumbnail browsing. seekJob holds at most one
 * running job.
 */
public final class PlaybackSeekController {
    public int skipCount;
    public Player player;
    public final MutableLongState position;
    public final MutableIntState positionSeconds;
    public final MutableIntState holdSpeed;
    public long skipPosition;
    public final MutableState<SeekState> state;
    public final MutableIntState thumbnailIndex;
    public Job seekJob;
    public final MutableSharedFlow<Unit> seekEvents;
    public final MutableState<Boolean> thumbnailsAvailable;
    public final MutableIntState skipSeconds;
    public Boolean lastForward;
    public final CoroutineScope scope;

    // Skip length per repeated press, in milliseconds.
    public static final long[] skipSteps = new long[]{5000, 10000, 20000, 40000};

    public PlaybackSeekController(CoroutineScope scope) {
        this.scope = scope;
        this.state = SnapshotStateKt.mutableStateOf(SeekState.NONE, SnapshotStateKt.structuralEqualityPolicy());
        this.positionSeconds = SnapshotIntStateKt.mutableIntStateOf(0);
        this.holdSpeed = SnapshotIntStateKt.mutableIntStateOf(0);
        this.position = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.thumbnailIndex = SnapshotIntStateKt.mutableIntStateOf(0);
        this.skipSeconds = SnapshotIntStateKt.mutableIntStateOf(5);
        // Holds the latest event only, so a send never waits.
        this.seekEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        this.thumbnailsAvailable = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void reset() {
        setState(SeekState.NONE);
        setPosition(0L);
        this.thumbnailIndex.setIntValue(0);
    }

    public final void commitThumbnailSeek(Player player) {
        // Commits only from browse state. In any other state, nothing is seeked or cleared.
        if (getState() != SeekState.THUMBNAIL_BROWSE) {
            return;
        }
        // Seeks before clearing, because the clear below sets the position to 0.
        player.seekTo(this.position.getLongValue());
        setState(SeekState.NONE);
        setPosition(0L);
        this.thumbnailIndex.setIntValue(0);
    }

    public final boolean getHasThumbnails() {
        return this.thumbnailsAvailable.getValue();
    }

    public final SeekState getState() {
        return this.state.getValue();
    }

    public final void startHold(Player player, boolean forward) {
        // Ignores a new hold while one is active, keeping the first hold's direction and player.
        Job jobHandle = this.seekJob;
        if (jobHandle != null && jobHandle.isActive()) {
            return;
        }
        resetState();
        this.player = player;
        setState(forward ? SeekState.HOLD_FORWARD : SeekState.HOLD_BACK);
        this.holdSpeed.setIntValue(2);
        this.seekJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SeekHoldLoop(this, forward, player));
    }

    public final void skip(Player player, boolean direction) {
        // Cancel any ongoing seek jobs
        Job jobHandle = this.seekJob;
        // Cancels any hold job first, so a hold and a skip never both move the player.
        if (jobHandle != null) {
            jobHandle.cancel(null);
        }
        this.seekJob = null;

        // Reset skip count if direction changes
        Boolean lastForward = this.lastForward;
        // A change of direction restarts the step sequence at 5 s. skipPosition keeps its running
        // total.
        if (lastForward != null && !lastForward.equals(direction)) {
            this.skipCount = 0;
        }
        this.lastForward = direction;

        // Determine the skip amount; repeated presses take longer steps
        int count = this.skipCount;
        // skipCount values 0, 1, 2 and 3 pick 5, 10, 20 and 40 s. After that the count stays at 4
        // and keeps picking 40 s.
        long skipAmount = skipSteps[count <= 3 ? count : 3];
        count++;
        this.skipCount = count > 4 ? 4 : count;

        // Update the skip seconds for the UI
        this.skipSeconds.setIntValue((int) (skipAmount / 1000));
        if (!direction) {
            skipAmount = -skipAmount;
        }

        // Update the skip position
        this.skipPosition += skipAmount;
        this.player = player;

        // Set the state from the sign of the accumulated skip
        setState(this.skipPosition > 0L ? SeekState.SKIP_FORWARD : SeekState.SKIP_BACK);

        // Update position
        this.positionSeconds.setIntValue((int) (this.skipPosition / 1000));

        // The target comes from the player's live position. skipPosition only drives the displayed
        // total.
        long newPos = player.getCurrentPosition() + skipAmount;
        // Media3 returns a negative duration when it is unknown. In that case no upper bound is
        // applied.
        long playerDuration = player.getDuration();

        // Clamp the position to the valid range (start of media to end)
        newPos = RangesKt.coerceIn(newPos, 0L, playerDuration < 0L ? Long.MAX_VALUE : playerDuration);

        // Seek the player to the new position
        player.seekTo(newPos);

        // Update the current position state and send event
        setPosition(newPos);
        // tryEmit never suspends; the buffer keeps only the latest event.
        this.seekEvents.tryEmit(Unit.INSTANCE);
    }

    public final void startThumbnailBrowse(Player player, ThumbnailExtractor2 extractor) {

        // The nearest-match logic below assumes timestamps are in ascending order.
        ArrayList<Long> timestamps = extractor.timestamps;

        Job jobHandle = this.seekJob;
        if (jobHandle != null) {
            jobHandle.cancel(null);
        }
        this.seekJob = null;
        resetState();
        player.getCurrentPosition();
        // Set before the check below, which reads it back.
        this.thumbnailsAvailable.setValue(timestamps.size() > 0);

        if (getHasThumbnails()) {
            long currentPosition1 = player.getCurrentPosition();
            int nearestIndex = 0; // Default to the first index if no better match is found.

            if (!timestamps.isEmpty()) {
                int index = Collections.binarySearch(timestamps, currentPosition1); // Binary search for the current position.

                // If not found, handle the index to find the closest timestamp.
                if (index < 0) {
                    int insertionIndex = -index - 1;

                    if (insertionIndex == 0) {
                        nearestIndex = 0; // Current position is before the first timestamp, pick the first one.
                    } else if (insertionIndex >= timestamps.size()) {
                        nearestIndex = timestamps.size() - 1; // Current position is after the last timestamp, pick the last.
                    } else {
                        // Check if the current time is closer to the previous or next timestamp.
                        long prevTimestamp = timestamps.get(insertionIndex - 1);
                        long nextTimestamp = timestamps.get(insertionIndex);

                        // Compare the distances to pick the closer timestamp.
                        long prevDelta = currentPosition1 - prevTimestamp;
                        // On a tie the earlier thumbnail wins; e.g. a position of 15000 between
                        // 10000 and 20000 picks 10000.
                        long nextDelta = nextTimestamp - currentPosition1;

                        // Choose the previous or next timestamp based on which one is closer.
                        nearestIndex = prevDelta <= nextDelta ? insertionIndex - 1 : insertionIndex;
                    }
                } else {
                    // Exact match found.
                    nearestIndex = index;
                }
            }

            this.thumbnailIndex.setIntValue(nearestIndex);

            // The position snaps to the chosen thumbnail's timestamp, not to the player's
            // position.
            setPosition(extractor.getTimestampAt(this.thumbnailIndex.getIntValue()));
        } else {
            setPosition(player.getCurrentPosition());
        }
        // The state is set last, after the index and position are ready.
        setState(SeekState.THUMBNAIL_BROWSE);
    }

    /**
     * Leaves the state and thumbnailIndex unchanged. Callers set those separately.
     */
    public final void resetState() {
        this.skipPosition = 0L;
        this.positionSeconds.setIntValue(0);
        setPosition(0L);
        this.skipCount = 0;
        this.skipSeconds.setIntValue(5);
        this.lastForward = null;
    }

    public final void scrub(Player player, boolean forward, ThumbnailExtractor2 extractor) {
        if (getState() != SeekState.THUMBNAIL_BROWSE) {
            return;
        }

        // With thumbnails, step one thumbnail at a time.
        if (getHasThumbnails() && extractor != null) {
            ArrayList timestamps = extractor.timestamps;
            if (timestamps.size() > 0) {
                int index = timestamps.size() - 1;
                MutableIntState thumbnailIndex = this.thumbnailIndex;
                if (forward) {
                    int nextIndex = thumbnailIndex.getIntValue() + 1;
                    if (nextIndex <= index) {
                        index = nextIndex;
                    }
                } else {
                    // Stepping back from index 0 stays at 0. Stepping forward from the last index
                    // stays there.
                    index = thumbnailIndex.getIntValue() - 1;
                    if (index < 0) {
                        index = 0;
                    }
                }
                thumbnailIndex.setIntValue(index);
                setPosition(extractor.getTimestampAt(thumbnailIndex.getIntValue()));
                return;
            }
        }

        // Without thumbnails, move by three minutes.
        long offset = forward ? 180000L : -180000L;
        // With no thumbnails, stepping back from position 100000 gives -80000, which becomes 0
        // under the lower bound.
        long target = this.position.getLongValue() + offset;
        long duration = player.getDuration();
        // Only the position changes. The player seeks only in commitThumbnailSeek.
        setPosition(RangesKt.coerceIn(target, 0L, duration < 0L ? Long.MAX_VALUE : duration));
    }

    public final void setState(SeekState seekState) {
        this.state.setValue(seekState);
    }

    public final void setPosition(long position) {
        this.position.setLongValue(position);
    }
}
