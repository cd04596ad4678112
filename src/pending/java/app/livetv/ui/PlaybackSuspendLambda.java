/*
 * Four-argument suspend function that bundles a PlayerState, a playback status number and a
 * playing flag into one PreferenceKey, which PlayerEventCollector case 1 reads back as first,
 * second and third. invoke copies the arguments into a fresh instance on the given continuation
 * and runs it at once.
 */
package app.livetv.ui;

import base.PreferenceKey;
import base.ResultKt;
import base.Unit;

import coroutines.Continuation;

import functions.ComposeItemContent;

import kotlin.coroutines.jvm.SuspendLambda;

public final class PlaybackSuspendLambda extends SuspendLambda implements ComposeItemContent {
   public PlayerState playerState;
   public int playbackStatus;
   public boolean playing;

   public PlaybackSuspendLambda(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invoke(Object object, Object status, Object isPlaying, Object continuation) {
      PlaybackSuspendLambda function4 = new PlaybackSuspendLambda(4, (Continuation)continuation);
      function4.playerState = (PlayerState)object;
      function4.playbackStatus = ((Number)status).intValue();
      function4.playing = (Boolean)isPlaying;
      return function4.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      PlayerState state = this.playerState;
      int status = this.playbackStatus;
      boolean isPlaying = this.playing;
      // A failure carried in the resumed value is rethrown before the triple is built.
      ResultKt.throwOnFailure(object);
      return new PreferenceKey(state, new Integer(status), isPlaying);
   }
}
