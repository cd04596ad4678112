/*
 * Runs one of several small suspendable jobs chosen by variant: stepping a counter around a 500 ms
 * pause for two view models, collecting a tracker's flow for a set of ids, requesting playback of
 * a media id near the end of the current item, running a callback in an IMMEDIATE database
 * transaction, retrying a map lookup with back-off, and resetting search state. Each constructor
 * fixes variant and places its arguments in the four capture slots and flag. create builds a fresh
 * instance of the same variant around a new continuation, and invoke runs create then
 * invokeSuspend. invokeSuspend is a resumable state machine: stateLabel records where to continue,
 * and captureA/captureB double as save slots across suspensions, so what they hold changes
 * mid-run.
 */
package app.home

import androidx.media3.exoplayer.ExoPlayer
import androidx.room.f1_2
import androidx.room.g1_2
import androidx.room.i1_2
import androidx.room.k1_2
import androidx.room.o0
import androidx.room.s1_2
import app.channels2.ChannelListViewModel
import app.channels2.HomeViewModel
import app.player2.PlaybackOptions
import app.player2.PlayerManagerImpl
import app.ui.search.StateSetters

class PlaybackTask : sf.i_2, ag.n_2<Any?, Any?, Any?> {
  /**
   * Selects which job invokeSuspend runs; fixed per instance and carried into every instance that
   * create builds.
   */
  val variant: Int
  /**
   * captureA and captureB are var because invokeSuspend also uses them to keep live values
   * (collector, iterator, transaction type or result) across suspension points, on top of their
   * constructor role.
   */
  var captureA: Any? = null
  var captureB: Any? = null
  /**
   * Resume point of the state machine; 0 on a fresh instance, and a value a branch does not expect
   * throws IllegalStateException.
   */
  var stateLabel = 0
  /**
   * When false, variants 0, 2, 5 and 6 return at once and variant 4 opens no transaction; when
   * true, variant 3 skips its end-of-item check; variant 1 hands it to the k1_2 block.
   */
  val flag: Boolean
  val captureC: Any?
  val captureD: Any?

  constructor(player: ExoPlayer?, manager: PlayerManagerImpl, autoEqMode: Boolean, mediaId: String, options: PlaybackOptions?, completion: qf.c_2<Any?>?): super(2, completion) {
    // The ExoPlayer may be null, in which case invokeSuspend requests nothing.
    variant = 3
    captureA = player
    captureB = manager
    flag = autoEqMode
    captureC = mediaId
    captureD = options
  }

  /**
   * captureA is left null here; create fills it with the value passed to invoke, which
   * invokeSuspend reads as the flow collector.
   */
  constructor(tracker: s1_2, ints: IntArray, enabled: Boolean, strings: Array<String>, completion: qf.c_2<Any?>?): super(2, completion) {
    variant = 1
    captureB = tracker
    captureC = ints
    flag = enabled
    captureD = strings
  }

  constructor(enabled: Boolean, action: ag.a_2<*>, textState: w0.y0_2<String>, firstState: w0.y0_2<Boolean>, secondState: w0.y0_2<Boolean>, completion: qf.c_2<Any?>?): super(2, completion) {
    variant = 6
    flag = enabled
    captureC = action
    captureA = textState
    captureB = firstState
    captureD = secondState
  }

  /**
   * captureB stays null until create stores the value passed to invoke there, which invokeSuspend
   * reads as the transactor.
   */
  constructor(enabled: Boolean, database: o0, completion: qf.c_2<Any?>?, callback: androidx.room.e0_2): super(2, completion) {
    variant = 4
    flag = enabled
    captureC = database
    captureD = callback
  }

  /**
   * Shared by variants 0 and 2; kind decides which view model type create and invokeSuspend cast
   * captureB to, so a model of the other type fails with a ClassCastException.
   */
  constructor(enabled: Boolean, listState: c0.d0_2, viewModel: androidx.lifecycle.y0_2, action: ag.a_2<*>, counter: w0.x0_2, completion: qf.c_2<Any?>?, kind: Int): super(2, completion) {
    variant = kind
    flag = enabled
    captureA = listState
    captureB = viewModel
    captureC = action
    captureD = counter
  }

  constructor(enabled: Boolean, map: Map<Any?, Any?>, list: List<Any?>, action: ag.a_2<*>, completion: qf.c_2<Any?>?): super(2, completion) {
    variant = 5
    flag = enabled
    captureB = map
    captureD = list
    captureC = action
  }

  @Suppress("UNCHECKED_CAST")
  public override fun create(value: Any?, completion: qf.c_2<*>): qf.c_2<mf.d0_2> {
    val continuation = completion as qf.c_2<Any?>
    // Rebuilds from the same captures; only variants 1 and 4 keep value, in captureA or captureB
    // respectively, which is where their label 0 branch reads it.
    return when (variant) {
      0 -> PlaybackTask(flag, captureA as c0.d0_2, captureB as ChannelListViewModel, captureC as ag.a_2<*>, captureD as w0.x0_2, continuation, 0)
      1 -> {
        val t = PlaybackTask(captureB as s1_2, captureC as IntArray, flag, captureD as Array<String>, continuation)
        t.captureA = value
        t
      }
      2 -> PlaybackTask(flag, captureA as c0.d0_2, captureB as HomeViewModel, captureC as ag.a_2<*>, captureD as w0.x0_2, continuation, 2)
      3 -> PlaybackTask(captureA as ExoPlayer?, captureB as PlayerManagerImpl, flag, captureC as String, captureD as PlaybackOptions?, continuation)
      4 -> {
        val t = PlaybackTask(flag, captureC as o0, continuation, captureD as androidx.room.e0_2)
        t.captureB = value
        t
      }
      5 -> PlaybackTask(flag, captureB as Map<Any?, Any?>, captureD as List<Any?>, captureC as ag.a_2<*>, continuation)
      else -> PlaybackTask(flag, captureC as ag.a_2<*>, captureA as w0.y0_2<String>, captureB as w0.y0_2<Boolean>, captureD as w0.y0_2<Boolean>, continuation)
    }
  }

  /**
   * Each call works on a new instance, so this instance's stateLabel is never advanced here;
   * variant 1 always returns the suspension marker, matching invokeSuspend, which for that variant
   * either returns the marker or throws.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (variant) {
      1 -> {
        (create(p1, p2 as qf.c_2<*>) as PlaybackTask).invokeSuspend(mf.d0_2.a)
        COROUTINE_SUSPENDED
      }
      4 -> (create(p1, p2 as qf.c_2<*>) as PlaybackTask).invokeSuspend(mf.d0_2.a)
      else -> (create(p1, p2 as qf.c_2<*>) as PlaybackTask).invokeSuspend(mf.d0_2.a)
    }
  }

  @Suppress("UNCHECKED_CAST")
  public override fun invokeSuspend(result: Any?): Any? {
    when (variant) {
      // Variants 0 and 2 differ only in which view model x and y are read from.
      0, 2 -> {
        val counter = captureD as w0.x0_2
        if (stateLabel == 0) {
          mf.a_2.f(result)
          if (!flag) return mf.d0_2.a
          val category = captureA as c0.d0_2
          val x: Int
          val y: Int
          if (variant == 0) {
            val list = captureB as ChannelListViewModel
            x = list.x
            y = list.y
          } else {
            val home = captureB as HomeViewModel
            x = home.x
            y = home.y
          }
          stateLabel = 1
          // Resuming at label 1 falls through to the counter step below.
          if (category.k(x, y, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else if (stateLabel == 1) {
          mf.a_2.f(result)
        } else if (stateLabel == 2) {
          mf.a_2.f(result)
          (captureC as ag.a_2<*>).invoke()
          return mf.d0_2.a
        } else {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The counter is raised by one before the 500 ms pause, so it changes even if the job is
        // cancelled during the wait.
        val state = counter as w0.d1_2
        state.i(state.h() + 1)
        val delayMillis = 500L
        stateLabel = 2
        // At label 2 the action runs on resumption; if this call does not suspend, the action runs
        // just below, so it runs once either way.
        if (pg.f0_2.n(delayMillis, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        (captureC as ag.a_2<*>).invoke()
        return mf.d0_2.a
      }
      1 -> {
        val ints = captureC as IntArray
        val tracker = captureB as s1_2
        var e: Throwable? = null
        var collector: sg.i_2<*>? = null
        var context: Any? = null
        // Set when the context switch is not needed or has already completed
        var skipSwitch = false
        if (stateLabel == 0) {
          mf.a_2.f(result)
          collector = captureA as sg.i_2<*>?
          if (!tracker.h.e(ints)) {
            skipSwitch = true
          } else {
            val database = tracker.a
            captureA = collector
            stateLabel = 1
            // The context for the i1_2 block comes from the tracker's database; the collector is
            // saved in captureA so labels 1 and 2 can restore it.
            context = r0.a_2.p(database, false, this)
            if (context == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        } else if (stateLabel == 1) {
          collector = captureA as sg.i_2<*>?
          mf.a_2.f(result)
          context = result
        } else if (stateLabel == 2) {
          collector = captureA as sg.i_2<*>?
          mf.a_2.f(result)
          skipSwitch = true
        } else if (stateLabel == 3) {
          // Resuming at label 3 always ends in a throw, with tracker.h.f(ints) run first.
          try {
            mf.a_2.f(result)
            throw mf.g_2()
          } catch (t: Throwable) {
            tracker.h.f(ints)
            throw t
          }
        } else {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (!skipSwitch) {
          val dispatchContext = context as qf.h_2
          val block = i1_2(tracker, null, 0)
          captureA = collector
          stateLabel = 2
          if (pg.f0_2.O(dispatchContext, block, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        try {
          val ref = kotlin.jvm.internal.e0_2(0)
          val flow = tracker.i
          // The block gets a fresh e0_2 holder, flag, the collector, the string array and the ids;
          // captureA is cleared because label 3 restores nothing.
          val collectorBlock = k1_2(ref, flag, collector, captureD as Array<String>, ints)
          captureA = null
          stateLabel = 3
          flow.a(collectorBlock, this)
          return COROUTINE_SUSPENDED
        } catch (t: Throwable) {
          e = t
        }
        // A failure while starting collection also runs tracker.h.f(ints) before rethrowing.
        tracker.h.f(ints)
        throw e!!
      }
      3 -> {
        val manager = captureB as PlayerManagerImpl
        if (stateLabel == 0) {
          mf.a_2.f(result)
          val player = captureA as ExoPlayer?
          if (player != null) {
            // The end-of-item test applies only when all four checks pass; otherwise, including
            // when flag is true, playback is requested without it.
            if (player.isCommandAvailable(16) && !player.isCurrentMediaItemDynamic() && player.isCurrentMediaItemSeekable() && !flag) {
              val duration = player.contentDuration.toFloat()
              val position = player.contentPosition
              val seconds = ng.c_2.SECONDS
              // Items no longer than the 15-SECONDS value always get a request. Longer ones get
              // one only when at most 10% remains or less than the 5-SECONDS value remains; e.g. a
              // 100-second item at 92 seconds has 8% left and proceeds, while at 50 seconds 50%
              // remains and it returns without playing.
              if (duration <= ng.a_2.d(ng.f_2.l(15, seconds))) {
              } else {
                val remaining = duration - position
                if (!(remaining / duration <= 0.1F) && !(remaining < ng.a_2.d(ng.f_2.l(5, seconds)))) return mf.d0_2.a
              }
            }
            val mediaId = captureC as String
            val options = captureD as PlaybackOptions?
            val request = if (options != null) PlaybackOptions.copyOf(options, -1L, null, null, 6) else PlaybackOptions(-1L, null, null, 6)
            stateLabel = 1
            if (manager.playMedia(mediaId, request, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        } else if (stateLabel == 1) {
          mf.a_2.f(result)
        } else {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return mf.d0_2.a
      }
      4 -> {
        val callback = captureD as androidx.room.e0_2
        val database = captureC as o0
        var transactor: g1_2? = null
        var type: f1_2? = null
        var inTransaction: Any? = null
        var transactionResult: Any? = null
        // Step of the transaction flow to continue from
        var resumeAt: Int
        if (stateLabel == 0) {
          mf.a_2.f(result)
          transactor = captureB as g1_2?
          if (!flag) {
            // Without flag, no transaction is opened: the callback receives the transactor's d()
            // value directly.
            return callback.invoke((transactor as r5.v_2).d())
          }
          captureB = transactor
          type = f1_2.IMMEDIATE
          captureA = type
          stateLabel = 1
          // The result of transactor.b is checked before and after the block; false before means
          // tracker.e is awaited first, and false after triggers tracker.c.f.
          inTransaction = transactor!!.b(this)
          if (inTransaction == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          resumeAt = 1
        } else if (stateLabel == 1) {
          type = captureA as f1_2?
          transactor = captureB as g1_2?
          mf.a_2.f(result)
          inTransaction = result
          resumeAt = 1
        } else if (stateLabel == 2) {
          type = captureA as f1_2?
          transactor = captureB as g1_2?
          mf.a_2.f(result)
          resumeAt = 2
        } else if (stateLabel == 3) {
          transactor = captureB as g1_2?
          mf.a_2.f(result)
          transactionResult = result
          resumeAt = 3
        } else if (stateLabel == 4) {
          // At label 4 captureB holds the transaction result rather than the transactor, which is
          // not used from here on.
          transactionResult = captureB
          mf.a_2.f(result)
          inTransaction = result
          resumeAt = 4
        } else {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (resumeAt == 1) {
          if (!(inTransaction as Boolean)) {
            val tracker = database.getInvalidationTracker()
            captureB = transactor
            captureA = type
            stateLabel = 2
            if (tracker.e(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
          resumeAt = 2
        }
        if (resumeAt == 2) {
          val block = androidx.lifecycle.p_2(27, callback, null)
          captureB = transactor
          captureA = null
          stateLabel = 3
          // Runs the callback wrapped in a p_2 block under IMMEDIATE; its result is what this
          // variant returns.
          transactionResult = transactor!!.a(type, block, this)
          if (transactionResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          resumeAt = 3
        }
        if (resumeAt == 3) {
          captureB = transactionResult
          stateLabel = 4
          inTransaction = transactor!!.b(this)
          if (inTransaction == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        if (!(inTransaction as Boolean)) {
          val tracker = database.getInvalidationTracker()
          tracker.c.f(tracker.f, tracker.g)
        }
        return transactionResult
      }
      5 -> {
        var tryNext: Int
        val delays: Iterator<*>
        if (stateLabel == 0) {
          mf.a_2.f(result)
          if (!flag) return mf.d0_2.a
          // At most three attempts, waiting 100, 250, then 400 ms before each, so 750 ms in total
          // when all fail.
          delays = e9.a_2.B(arrayOf(100L, 250L, 400L)).iterator()
          tryNext = 1
        } else if (stateLabel == 1) {
          delays = captureA as Iterator<*>
          mf.a_2.f(result)
          try {
            // A missing map entry is tolerated and the action still runs; any Exception moves on
            // to the next delay.
            val requester = (captureB as Map<Any?, Any?>).get(nf.n_2.r0(captureD as List<Any?>)) as n1.r_2?
            if (requester != null) n1.r_2.b(requester)
            (captureC as ag.a_2<*>).invoke()
            return mf.d0_2.a
          } catch (ex: Exception) {
            tryNext = 0
          }
        } else {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // tryNext is 0 only right after a failed attempt; the else branch resets it so the loop
        // takes the next delay. Once the delays run out, the job returns without running the
        // action.
        while (true) {
          if (tryNext != 0) {
            if (!delays.hasNext()) break
            val delayMillis = (delays.next() as Number).toLong()
            captureA = delays
            stateLabel = 1
            if (pg.f0_2.n(delayMillis, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            try {
              val requester = (captureB as Map<Any?, Any?>).get(nf.n_2.r0(captureD as List<Any?>)) as n1.r_2?
              if (requester != null) n1.r_2.b(requester)
              (captureC as ag.a_2<*>).invoke()
              break
            } catch (ex: Exception) { tryNext = 0 }
          } else tryNext = 1
        }
        return mf.d0_2.a
      }
      else -> {
        if (stateLabel == 0) {
          mf.a_2.f(result)
          if (!flag) return mf.d0_2.a
          // Non-empty text turns the first Boolean state off and the second on; the action runs
          // after the 500 ms pause whether or not the text was empty.
          if ((captureA as w0.y0_2<String>).value.length > 0) {
            StateSetters.setBoolean(captureB as w0.y0_2<Boolean>, false)
            (captureD as w0.y0_2<Boolean>).value = true
          }
          stateLabel = 1
          if (pg.f0_2.n(500L, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else if (stateLabel == 1) {
          mf.a_2.f(result)
        } else {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (captureC as ag.a_2<*>).invoke()
        return mf.d0_2.a
      }
    }
  }

  /**
   * Each suspending call's return is compared with this marker to decide whether to stop and wait
   * for resumption.
   */
  companion object { private val COROUTINE_SUSPENDED: Any = rf.a_2.COROUTINE_SUSPENDED }
}
