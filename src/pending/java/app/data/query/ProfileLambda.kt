/*
 * Packs five unrelated callbacks into one function object. The seven Any slots are cast
 * differently by each case, and caseIndex, fixed at construction, selects the case that invoke
 * runs and the type it expects for its argument. Case 0 rewrites the stream URLs of one playlist;
 * case 1 computes a float kept per entry id and builds an s.v_2 from it. Case 2 and the default
 * case pass row or grid content into a scope, and case 3 reacts to a Boolean switch for the PIN
 * dialog. A slot holding another type fails with ClassCastException when invoked, and only cases 1
 * and 3 return their own result.
 */
package app.data.query

import android.content.Context
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.grid.GridItemContent
import app.items.ItemsHandler
import app.items.ItemsState
import app.lists.ListContentType
import app.profiles.ItemKeySelector
import app.profiles.PinDialogStep
import app.profiles.ProfilePinJob
import app.profiles.ProfileRowContent
import app.sections.ProfileListFooter
import app.viewmodels.ProfileViewModel
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several callbacks share this class; the case index selects which one runs.
class ProfileLambda(
  public val playlistUrl: Any,
  public val oldUrl: Any,
  public val newUrl: Any,
  public val replaceA: Any,
  public val replaceB: Any,
  public val replaceC: Any,
  public val replaceD: Any,
  caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Any value other than 0 to 3, negatives included, runs the default branch.
     */
    private val `$id`: Int = caseIndex

    public override fun invoke(it: Any?): Any? {
      when (this.`$id`) {
        0 -> {
          val _stmt: SQLiteStatement = (it as SQLiteConnection).prepare("\n        UPDATE streams\n        SET playlist_url = ?,\n            url = REPLACE(REPLACE(REPLACE(url, ?, ?), ?, ?), ?, ?)\n        WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n    ")
          try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, this.playlistUrl as String)
            _argIndex = 2
            _stmt.bindText(_argIndex, this.oldUrl as String)
            _argIndex = 3
            _stmt.bindText(_argIndex, this.newUrl as String)
            _argIndex = 4
            _stmt.bindText(_argIndex, this.replaceA as String)
            // the new url replaces the second pattern as well
            _argIndex = 5
            _stmt.bindText(_argIndex, this.newUrl as String)
            _argIndex = 6
            _stmt.bindText(_argIndex, this.replaceB as String)
            _argIndex = 7
            _stmt.bindText(_argIndex, this.replaceC as String)
            _argIndex = 8
            // When no playlist_keys row matches, the subquery yields NULL and no stream is
            // updated. When several match, SQLite uses the first pid.
            _stmt.bindText(_argIndex, this.replaceD as String)
            // A single step runs the whole update, and the statement is closed in finally even if
            // a cast or bind throws.
            _stmt.step()
          } finally {
            _stmt.close()
          }
        }
        1 -> {
          val zIndices = this.playlistUrl as q.b0_2
          val navigator = this.oldUrl as j5.i_2
          val enterTransition = this.newUrl as (Any?) -> Any?
          val exitTransition = this.replaceA as (Any?) -> Any?
          val sizeTransform = this.replaceB as (Any?) -> Any?
          val visibleEntries = this.replaceC as w0.k2_2
          val reversedState = this.replaceD as w0.y0_2
          val scope = it as s.n_2
          val transform: s.v_2
          // Only an entry listed in visibleEntries gets a computed value; any other gets the fixed
          // transform below and leaves zIndices unchanged.
          if ((visibleEntries.value as List<*>).contains(scope.c())) {
            val currentId = (scope.c() as i5.i_2).p
            // A negative index means currentId has no stored value yet, so it is seeded with 0f.
            val index = zIndices.c(currentId)
            var zIndex: Float
            if (index >= 0) {
              zIndex = zIndices.c[index]
            } else {
              zIndices.e(currentId, 0.0f)
              zIndex = 0.0f
            }
            // The value shifts only when a() and c() carry different p values. For example, with
            // c() p 4 storing 2.0, a() p 5 and both flags false, 3.0 is stored under 5.
            if ((scope.a() as i5.i_2).p != (scope.c() as i5.i_2).p) {
              if (!(navigator.c.value as Boolean) && !(reversedState.value as Boolean)) {
                zIndex += 1.0f
              } else {
                zIndex -= 1.0f
              }
            }
            zIndices.e((scope.a() as i5.i_2).p, zIndex)
            // The three transition callbacks are called with scope on each invocation.
            transform = s.v_2(enterTransition(scope) as s.g0_2, exitTransition(scope) as s.i0_2, zIndex, sizeTransform(scope) as s.u0_2)
          } else {
            transform = androidx.compose.animation.a_2.c(s.g0_2.a, s.i0_2.a)
          }
          return transform
        }
        2 -> {
          val profiles = this.playlistUrl as List<*>
          val listFocus = this.oldUrl as n1.r_2
          val context = this.newUrl as Context
          val currentProfile = this.replaceA as Profile
          val onProfileClick = this.replaceB as (Any?) -> Any?
          val selectedState = this.replaceC as w0.y0_2
          val onAddClick = this.replaceD as () -> Any?
          val scope = it as c0.h_2
          // profiles.size is read at invocation, and the same list goes to ListContentType and
          // ProfileRowContent, so the count and the rows agree.
          val size = profiles.size
          val contentType = ListContentType(profiles, 20)
          val rowContent = ProfileRowContent(profiles, profiles, listFocus, context, currentProfile, onProfileClick, selectedState)
          scope.o(size, null, contentType, e1.h_2(-632812321, rowContent, true))
          // The footer is passed to the scope after the rows and shares currentProfile, profiles
          // and selectedState with them.
          val footer = ProfileListFooter(2, currentProfile, profiles, onAddClick, selectedState)
          c0.h_2.n(scope, null, e1.h_2(793543363, footer, true), 3)
        }
        3 -> {
          val scope = this.playlistUrl as CoroutineScope
          val step = this.oldUrl as w0.y0_2
          val pin = this.newUrl as w0.y0_2
          val choosing = this.replaceA as w0.y0_2
          val saving = this.replaceB as w0.y0_2
          val viewModel = this.replaceC as ProfileViewModel
          val profile = this.replaceD as Profile
          // false moves the dialog to VERIFY_TO_DISABLE. true either saves the pin already held or
          // moves to CHOOSE.
          if (!(it as Boolean)) {
            step.value = PinDialogStep.VERIFY_TO_DISABLE
          } else {
            val value = pin.value as String?
            if (value != null && value.length != 0) {
              saving.value = true
              // launch returns at once, and this branch neither changes step nor resets saving.
              scope.launch(block = ProfilePinJob(viewModel, profile, 1))
            } else {
              choosing.value = true
              step.value = PinDialogStep.CHOOSE
            }
          }
          return Unit
        }
        else -> {
          val state = this.playlistUrl as w0.y0_2
          val firstMap = this.oldUrl as Map<*, *>
          val handler = this.newUrl as ItemsHandler
          val onItemClick = this.replaceA as (Any?) -> Any?
          val secondMap = this.replaceB as Map<*, *>
          val focusState = this.replaceC as w0.y0_2
          val indexState = this.replaceD as w0.x0_2
          val scope = it as d0.h_2
          // items is read once, and the key, content type and GridItemContent all receive that
          // same list.
          val items = (state.value as ItemsState).items
          val keySelector = ItemKeySelector(8)
          val size = items.size
          val key = w0.p1_2(keySelector, items, 13)
          val contentType = ListContentType(items, 28)
          val itemContent = GridItemContent(items, firstMap, handler, onItemClick, state, secondMap, focusState, indexState)
          scope.n(size, key, null, contentType, e1.h_2(699646206, itemContent, true))
        }
      }
      return Unit
    }
  }
