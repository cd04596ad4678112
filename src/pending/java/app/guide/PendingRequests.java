/*
 * Keeps a growable vector of requests, created with capacity 16, holding ContinuationRequest
 * objects for type 1 and Interval objects otherwise. cancelAll and resumeAll both cast every
 * element to ContinuationRequest, so they apply only to the type-1 form. resumeAll resumes each
 * waiting continuation with Unit, in order, and then empties the vector.
 */
package app.guide;

import app.checks.Checks;
import app.collections.ItemVector;
import app.continuations.CancellableContinuation;
import app.iptv.ContinuationRequest;
import app.lang.UnitValue;
import app.ranges.IntRange;
import app.util.RangeFunctions;

import java.util.concurrent.CancellationException;

public final class PendingRequests {
   public final ItemVector requests;

   public PendingRequests(int type) {
      switch (type) {
         case 1:
            this.requests = new ItemVector(new ContinuationRequest[16]);
            break;
         default:
            this.requests = new ItemVector(new Interval[16]);
      }
   }

   public void cancelAll(CancellationException cause) {
      ItemVector vector = this.requests;
      int size = vector.size;
      // Continuations are copied out before any is cancelled. The final check expects cancellation
      // itself to remove each request from the vector, which would otherwise shift elements under
      // the loop.
      CancellableContinuation[] continuations = new CancellableContinuation[size];

      for (int i = 0; i < size; i++) {
         continuations[i] = ((ContinuationRequest)vector.content[i]).continuation;
      }

      for (int i = 0; i < size; i++) {
         CancellableContinuation continuation = continuations[i];
         continuation.cancel(cause);
      }

      if (this.requests.size != 0) {
         Checks.failState("uncancelled requests present");
      }
   }

   public void resumeAll() {
      ItemVector vector = this.requests;
      // For an empty vector the range is 0 to -1, so the loop is skipped and only the clear runs.
      IntRange range = RangeFunctions.until(0, vector.size);
      int index = range.first;
      int last = range.last;
      if (index <= last) {
         while (true) {
            CancellableContinuation continuation = ((ContinuationRequest)vector.content[index]).continuation;
            continuation.resumeWith(UnitValue.INSTANCE);
            if (index == last) {
               break;
            }

            index++;
         }
      }

      vector.clear();
   }
}
