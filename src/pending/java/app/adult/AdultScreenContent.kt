/*
 * Implements three Compose content lambdas behind one Function3, choosing behavior by kind and
 * reading the six constructor slots and three invoke arguments differently for each. The
 * category-row and PIN-switch kinds take the Composer and change flags as the second and third
 * arguments and keep their click lambdas in composer slots, while the login kind takes plain
 * strings. Every slot is cast unchecked, so a caller must pass the types each kind expects or a
 * ClassCastException follows.
 */
package app.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.async.TmdbMetadata
import app.onboarding2.PlaylistSetupState
import app.onboarding2.PlaylistType
import app.onboarding2.SetupScreen
import app.profile2.ProfileRepository
import app.settings.SettingsSwitchRow
import app.ui.ContinueWatchingSection
import app.ui.LiveChannelRow
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content lambdas of the adult screen, picked by kind: 0 draws a category row,
// 1 submits the Xtream login form, anything else draws the "Require PIN" switch.
class AdultScreenContent(val state:Any?,val onNavigate:Any?,val onLogin:Any?,val pinRequired:Any?,val viewModel:Any?,val uiState:State<*>,val kind:Int):Function3<Any?,Any?,Any?,Unit>{

    /**
     * Builds the login variant: arguments are rearranged into the primary slots and kind is fixed
     * at 1, so the login branch reads the URL from state, username from onNavigate and password
     * from pinRequired.
     */
    constructor(
        onLogin:(String,String,String)->Unit,
        state:MutableState<String>,
        onNavigate:MutableState<String>,
        pinRequired:MutableState<String>,
        viewModel:MutableState<PlaylistSetupState>,
        uiState:MutableState<SetupScreen>
    ):this(state,onNavigate,onLogin,pinRequired,viewModel,uiState,1)

    override fun invoke(p1:Any?,p2:Any?,p3:Any?){
        if(kind==0){
        val section=state as AdultCategorySection
        val onItemClick=onNavigate as (Any?)->Unit
        val onSeeAll=onLogin as (String,String,String)->Unit
        val rowKey=pinRequired as String
        val vm=viewModel as ProfileViewModel
        val rowStates=vm.cache
        val composer=p2 as Composer
        val changed=p3 as Int
        // When shouldExecute returns false nothing is drawn, and skipToGroupEnd keeps the
        // composer's slot table in step with the skipped content.
        if(composer.shouldExecute((changed and 0x11)!=16,changed and 1)){when(section.contentType){
                        ContentType.LIVE -> {
                            // Each content type opens its own replace group, so a section
                            // switching between LIVE and VOD does not reuse the other branch's
                            // remembered slots.
                            composer.startReplaceGroup(495196910)
                            val channelsChanged=composer.changed(section.channels)
                            // rememberedValue returns the next slot in order; the id-to-URL map is
                            // rebuilt only when the channel list changed or the slot is still
                            // empty, and the order of these remember calls must stay the same
                            // between recompositions.
                            var urlsById=composer.rememberedValue()
                            if(channelsChanged||urlsById===Composer.Empty){
                                urlsById=section.channels.associate{it.id to it.url}
                                composer.updateRememberedValue(urlsById)
                            }
                            val title=section.displayName
                            // Only the first 20 channels go to the row, while channelCount still
                            // passes the stored total.
                            val firstChannels=section.channels.take(20)
                            val clickChanged=composer.changed(onItemClick)
                            var onClick=composer.rememberedValue()
                            if(clickChanged||onClick===Composer.Empty){
                                onClick={channel:Channel->onItemClick(channel)}
                                composer.updateRememberedValue(onClick)
                            }
                            // The see-all lambda captures the section, so it is rebuilt when
                            // either the callback or the section changes.
                            val seeAllChanged=composer.changed(onSeeAll) or composer.changed(section)
                            var onMore=composer.rememberedValue()
                            if(seeAllChanged||onMore===Composer.Empty){
                                onMore={onSeeAll(section.playlistUrl,section.categoryName,section.displayName)}
                                composer.updateRememberedValue(onMore)
                            }
                            val listState=rememberRowListState(rowKey,rowStates,composer)
                            // The view model's page index applies only to the row whose key
                            // matches pageKey; every other row gets -1.
                            val selectedIndex=if(vm.pageKey==rowKey)vm.pageIndex else -1
                            val pageChanged=composer.changedInstance(vm) or composer.changed(rowKey)
                            var onScroll=composer.rememberedValue()
                            if(pageChanged||onScroll===Composer.Empty){
                                // Scroll index changes are reported to the view model under this
                                // row's key; the lambda is rebuilt if the view model instance or
                                // the key changes.
                                onScroll={index:Int->vm.onPageChange(rowKey,index)}
                                composer.updateRememberedValue(onScroll)
                            }
                            LiveChannelRow(title,firstChannels,onClick as (Channel)->Unit,null,0f,0f,0f,
                                onMore as ()->Unit,section.channelCount,listState,selectedIndex,
                                onScroll as (Int)->Unit,urlsById as Map<String,String>,composer,0)
                            composer.endReplaceGroup()
                        }
                        ContentType.VOD,ContentType.SERIES -> {
                            composer.startReplaceGroup(497002908)
                            val title=section.displayName
                            val firstChannels=section.channels.take(20)
                            val clickChanged=composer.changed(onItemClick)
                            var onClick=composer.rememberedValue()
                            if(clickChanged||onClick===Composer.Empty){
                                onClick={channel:Channel->onItemClick(channel)}
                                composer.updateRememberedValue(onClick)
                            }
                            // The shared metadata state is split into six maps with the same keys;
                            // missing ratings become 0f, years 0 and genres an empty list, while
                            // poster, backdrop and overview stay null.
                            val metadata=uiState as State<Map<Any?,TmdbMetadata?>>
                            val posterMap=metadata.value.mapValues{it.value?.posterUrl}
                            val ratingMap=metadata.value.mapValues{it.value?.rating?:0f}
                            val yearMap=metadata.value.mapValues{it.value?.year?:0}
                            val backdropMap=metadata.value.mapValues{it.value?.backdropUrl}
                            val overviewMap=metadata.value.mapValues{it.value?.overview}
                            val genresMap=metadata.value.mapValues{it.value?.genres?:emptyList()}
                            val seeAllChanged=composer.changed(onSeeAll) or composer.changed(section)
                            var onMore=composer.rememberedValue()
                            if(seeAllChanged||onMore===Composer.Empty){
                                onMore={onSeeAll(section.playlistUrl,section.categoryName,section.displayName)}
                                composer.updateRememberedValue(onMore)
                            }
                            // The VOD and SERIES row repeats the live row's list-state, selection
                            // and scroll wiring.
                            val listState=rememberRowListState(rowKey,rowStates,composer)
                            val selectedIndex=if(vm.pageKey==rowKey)vm.pageIndex else -1
                            val pageChanged=composer.changedInstance(vm) or composer.changed(rowKey)
                            var onScroll=composer.rememberedValue()
                            if(pageChanged||onScroll===Composer.Empty){
                                onScroll={index:Int->vm.onPageChange(rowKey,index)}
                                composer.updateRememberedValue(onScroll)
                            }
                            ContinueWatchingSection(title,firstChannels,onClick as (Channel)->Unit,null,
                                posterMap,ratingMap,yearMap,backdropMap,overviewMap,genresMap,
                                onMore as ()->Unit,section.channelCount,true,0f,0f,0f,listState,selectedIndex,
                                onScroll as (Int)->Unit,null,composer,0)
                            composer.endReplaceGroup()
                        }
                    }}
        else composer.skipToGroupEnd()
        }
        else if(kind==1){
        // In the login kind the invoke arguments are the entered URL, username and password, not
        // composer values.
        val onSubmit=onLogin as (String,String,String)->Unit
        val urlState=state as MutableState<String>
        val usernameState=onNavigate as MutableState<String>
        val passwordState=pinRequired as MutableState<String>
        val setupState=viewModel as MutableState<PlaylistSetupState>
        val screenState=uiState as MutableState<SetupScreen>
        val url=p1 as String
        val username=p2 as String
        val password=p3 as String
        // Fields and setup state are stored before onSubmit runs, and the screen moves to
        // validation only after the callback returns.
        urlState.value=url
        usernameState.value=username
        passwordState.value=password
        setupState.value=PlaylistSetupState(PlaylistType.XTREAM_LOGIN,
            url=url,
            username=username,
            password=password)
        onSubmit(url,username,password)
        screenState.value=SetupScreen.VALIDATE_SCREEN}
        else{
        val scope=state as CoroutineScope
        val profiles=onNavigate as ProfileRepository
        val profile=onLogin as Profile
        val pinEnabled=pinRequired as MutableState<Boolean>
        val busy=viewModel as State<Boolean>
        val showPinDialog=uiState as MutableState<Boolean>
        val composer=p2 as Composer
        val changed=p3 as Int
        // Checked mirrors pinEnabled, and the row is disabled while busy is true.
        if(composer.shouldExecute((changed and 0x11)!=16,changed and 1)){
            val checked=pinEnabled.value
            val enabled=!busy.value
            // The toggle lambda is rebuilt when the scope, repository or profile instance changes,
            // since it captures all three.
            val toggleChanged=composer.changedInstance(scope) or composer.changedInstance(profiles) or composer.changedInstance(profile)
            var onToggle=composer.rememberedValue()
            if(toggleChanged||onToggle===Composer.Empty){
                // Turning the switch on only opens the PIN dialog and leaves pinEnabled untouched;
                // turning it off clears the flag at once and persists false for the profile in a
                // coroutine on the given scope.
                onToggle={enable:Boolean->
                    if(enable){
                        showPinDialog.value=true
                    }else{
                        pinEnabled.value=false
                        scope.launch{profiles.setAdultPinRequired(profile,false)}
                    }
                }
                composer.updateRememberedValue(onToggle)
            }
            SettingsSwitchRow("Require PIN to Access","Ask for PIN before entering adult content",checked,
                onToggle as (Boolean)->Unit,enabled,composer,54,0)
        }
        else composer.skipToGroupEnd()}}
}
