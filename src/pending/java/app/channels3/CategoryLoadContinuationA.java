/*
 * Resume object for MoviesLoader.loadChannelsCached. invokeSuspend stores the resumed value, sets
 * label's top bit, and calls loadChannelsCached again with this object and null or false for every
 * other argument.
 */
package app.channels3;

import java.util.Map;

import app.coroutines.c_2;

public final class CategoryLoadContinuationA extends zd.c_2 {
    public Map cache;
    public String key;
    public Object result;
    public int label;

    public CategoryLoadContinuationA(c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MoviesLoader.loadChannelsCached(null, null, false, null, this);
    }
}
