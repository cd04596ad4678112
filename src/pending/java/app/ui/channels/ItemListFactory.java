/*
 * Builds an item list for a c0.h_2 scope. It clamps the selected index to the list, creates key,
 * item lookup and item content callbacks over the same list, and registers them with the scope's o
 * method together with the item count.
 */
package app.ui.channels;

import app.coroutines.ItemKeyLambda;

import java.util.List;

public final class ItemListFactory implements ag.k {
	public final int selectedIndex;
	public final ag.k onSelect,onFocus;
	public final w0.x0_2 state;
	public final List items;
	public final w0.y0_2 stateHolder;

	public ItemListFactory(int i,ag.k action1,ag.k action2, List list, w0.x0_2 intState, w0.y0_2 settableValue){
			this.selectedIndex=i;
			this.onSelect=action1;
			this.onFocus=action2;
			this.items=list;
			this.state=intState;
			this.stateHolder=settableValue;
	}

	@Override
	public final Object invoke(Object obj){
		c0.h_2 composescope=(c0.h_2) obj;
		// Calling getClass() makes a null scope fail with NullPointerException before any
		// callbacks are built.
		composescope.getClass();
		// Negative indexes become -1 and too-large ones the last index: with 5 items, 9 becomes 4
		// and -3 becomes -1, and an empty list turns any index of 0 or more into -1.
		int iCoerceIn=this.selectedIndex;
		List items=this.items;
		if(iCoerceIn<0){
			iCoerceIn=-1;
		}else if(iCoerceIn>=items.size()){
			iCoerceIn=items.size()-1;
		}
		androidx.media3.ui.compose.a_2 keySelector=new androidx.media3.ui.compose.a_2(8);
		int iSize=items.size();
		ItemKeyLambda channelkeylambda=new ItemKeyLambda(keySelector,items,7);
		ListItemGetter listitemgetter=new ListItemGetter(items,1);
		ChannelItemLambda2 channelitemlambda2=new ChannelItemLambda2(iCoerceIn,this.onSelect,this.onFocus,items,this.state,this.stateHolder);
		// The count comes from the same list the key and item callbacks read, so all three agree
		// on which positions exist.
		composescope.o(iSize,channelkeylambda,listitemgetter,new e1.h_2(-1091073711,channelitemlambda2,true));
		return mf.d0_2.a;
	}
}
