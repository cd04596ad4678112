/*
 * Serves as one Comparator whose behavior is fixed at construction by mode. Each mode casts the
 * stored source to a different comparator, list, repository or button group, and compares objects
 * of the matching type. Most modes call the source comparator first and use a second field only
 * when it returns 0; mode 6 wraps another SortComparator, so tie-breaks can be stacked. The
 * one-argument constructor always selects mode 5, while the two-argument one accepts any mode, and
 * any value not handled by cases 0–12 uses the button ordering in the default branch.
 */
package app.ui.channels;

import androidx.compose.ui.node.LayoutNode;
import androidx.media3.common.Format;

import app.player.ChannelComparator;
import app.player.LanguageFilter;
import app.player2.AudioCodecRanks;
import app.player2.BitrateComparator;
import app.channels2.CategorySection;
import app.epg3.EpgRepository;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evvatra.brariren.data.database.model.Channel;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final Object source;
    public final int mode;

    public SortComparator(Comparator comparator) {
        this.mode=5;
        this.source = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
			// Modes 0 and 1 run the same steps. On a tie from the ChannelOrderComparator, the
			// String in field c of each mf.n_2 is looked up in LanguageOptions.languageMap, and a
			// missing key becomes 999; a key mapped to 3 against a missing one passes 3 and 999 to
			// cg.a_2.q.
			case 0:{
				Comparator comparator=(ChannelOrderComparator) this.source;
				Integer integerV2=999;
				int iCompare=comparator.compare(obj,obj2);
				if(iCompare==0){
					String str=(String)((mf.n_2)obj).c;
					Map map=(Map)LanguageOptions.languageMap;
					Integer integer=(Integer)map.get(str);
					if(integer==null){
						integer=integerV2;
					}
					Integer num=(Integer)map.get((String)((mf.n_2)obj2).c);
					return cg.a_2.q(integer,num!=null?num:integerV2);}
				return iCompare;
			}
			case 1:{
				Comparator comparator=(ChannelOrderComparator) this.source;
				Integer integerV2=999;
				int iCompare=comparator.compare(obj,obj2);
				if(iCompare==0){
					String str=(String)((mf.n_2)obj).c;
					Map map=(Map)LanguageOptions.languageMap;
					Integer integer=(Integer)map.get(str);
					if(integer==null){
						integer=integerV2;
					}
					Integer num=(Integer)map.get((String)((mf.n_2)obj2).c);
					return cg.a_2.q(integer,num!=null?num:integerV2);}
				return iCompare;
			}
			case 2:{
				androidx.recyclerview.widget.p_2 comparator=(androidx.recyclerview.widget.p_2) this.source;
				int iCompare=comparator.compare(obj,obj2);
				// On a tie, each mf.s_2 value's i field is cast to Comparable, so a field that
				// does not implement it throws ClassCastException.
				return iCompare==0?cg.a_2.q((Comparable)((mf.s_2)obj).i,(Comparable)((mf.s_2)obj2).i):iCompare;
			}
			case 3:{
				LanguageFilter languageFilter=(LanguageFilter) this.source;
				// No base comparator is used here. Each TrackInfo label scores 2 when mg.p_2.z0
				// returns true for it with the filter's language and false, and 0 otherwise. Only
				// the two scores reach cg.a_2.q, so labels with equal scores pass identical
				// arguments whatever their text.
				return cg.a_2.q(mg.p_2.z0(((TrackInfo)obj).label,languageFilter.language,false)?2:0,mg.p_2.z0(((TrackInfo)obj2).label,languageFilter.language,false)?2:0);
			}
			case 4:{
				ChannelComparator channelComparator=(ChannelComparator) this.source;
				int iCompare=channelComparator.compare(obj,obj2);
				// A ChannelComparator tie falls back to the raw TrackInfo labels.
				return iCompare==0?cg.a_2.q(((TrackInfo)obj).label,((TrackInfo)obj2).label):iCompare;
			}
			case 5:{
				int iCompare=((Comparator)this.source).compare(obj,obj2);
				// The source is used only through the plain Comparator interface, and ties fall to
				// LayoutNode.c0 on the c fields of the p2.o_2 values.
				return iCompare==0?LayoutNode.c0.compare(((p2.o_2)obj).c,((p2.o_2)obj2).c):iCompare;
			}
			case 6:{
				// The source must itself be a SortComparator. Its result decides first, and the g
				// fields, boxed as Integer, settle only its ties.
				SortComparator sortComparator=(SortComparator) this.source;
				int iCompare=sortComparator.compare(obj,obj2);
				return iCompare==0?cg.a_2.q(Integer.valueOf(((p2.o_2)obj).g),Integer.valueOf(((p2.o_2)obj2).g)):iCompare;
			}
			case 7:{
				ChannelComparator channelComparator=(ChannelComparator) this.source;
				int iCompare=channelComparator.compare(obj,obj2);
				// Same comparator type as mode 4, but ties fall back to Channel ids instead of
				// labels.
				return iCompare==0?cg.a_2.q(Integer.valueOf(((Channel)obj).getId()),Integer.valueOf(((Channel)obj2).getId())):iCompare;
			}
			case 8:{
				Float fF=0.0f;
				androidx.recyclerview.widget.p_2 comparator=(androidx.recyclerview.widget.p_2) this.source;
				int iCompare=comparator.compare(obj,obj2);
				// On a tie, a missing xtream rating counts as 0.0f and obj2's rating is passed
				// first; obj rated 4.5 against an unrated obj2 passes 0.0 and 4.5.
				if(iCompare==0){
					Float xtreamRating=((Channel)obj2).getXtreamRating();
					if(xtreamRating==null){
						xtreamRating=fF;
					}
					Float xtreamRating2=((Channel)obj).getXtreamRating();
					return cg.a_2.q(xtreamRating,xtreamRating2!=null?xtreamRating2:fF);}
				return iCompare;
			}
			case 9:
				// Membership of each string in the source list is passed with obj2's result first,
				// so obj in the list and obj2 not in it gives (false, true).
				return cg.a_2.q(((List) this.source).contains((String) obj2), ((List) this.source).contains((String) obj));
			case 10:
				// Each key's value in EpgRepository.timestamps is read, with 0 for a missing key,
				// and obj2's value goes first; obj at 500 and a missing obj2 give (0, 500).
				Long without = (Long) ((EpgRepository) this.source).timestamps.get((String) obj2);
                long jLongValue = without != null ? without.longValue() : 0L;
                Long without2 = (Long) ((EpgRepository) this.source).timestamps.get((String) obj);
                return cg.a_2.q(Long.valueOf(jLongValue), Long.valueOf(without2 != null ? without2.longValue() : 0L));
			case 11:
                // CategorySection values are ordered only by their displayName strings, through
                // the i2.b0_2 source.
                return ((i2.b0_2) this.source).compare(((CategorySection) obj).displayName, ((CategorySection) obj2).displayName);
			case 12:{
                Integer integer = 0;
                int iCompare = ((BitrateComparator) this.source).compare(obj, obj2);
                // The codec ranks are consulted only on a BitrateComparator tie. A null codecs
                // string maps to an empty key, and any key absent from CODEC_RANKS ranks 0.
                if (iCompare == 0) {
                    Map codecRanks = (Map) AudioCodecRanks.CODEC_RANKS;
                    // Ranks are looked up by the codec family, the part before the first dot
                    String codecs = ((Format) obj).codecs;
                    String codecKey = codecs != null ? mg.p_2.r1(codecs, ".").toLowerCase(Locale.ROOT) : "";
                    Integer rank = (Integer) codecRanks.get(codecKey);
                    if (rank == null) {
                        rank = integer;
                    }
                    String codecs2 = ((Format) obj2).codecs;
                    String codecKey2 = codecs2 != null ? mg.p_2.r1(codecs2, ".").toLowerCase(Locale.ROOT) : "";
                    Integer rank2 = (Integer) codecRanks.get(codecKey2);
                    iCompare = cg.a_2.q(rank, rank2 != null ? rank2 : integer);
                }
                return iCompare;
			}
			// Buttons are ordered by their y flag, then by isPressed, then by their position in
			// the MaterialButtonToggleGroup source. Boolean.compareTo puts false before true, and
			// indexOfChild gives -1 for a button outside the group.
			default:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                int iCompareTo = Boolean.valueOf(materialButton.y).compareTo(Boolean.valueOf(materialButton2.y));
                if (iCompareTo == 0 && (iCompareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) == 0) {
                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.source;
                    iCompareTo = Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                }
                return iCompareTo;
        }
    }

	public SortComparator(Object obj,int n){
        this.mode=n;
        this.source=obj;
	}
}
