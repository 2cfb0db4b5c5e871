/*
 * Wraps an Activity or a View so callers can look up child views cast to whatever type they
 * assign. For a View, it can also cache those lookups in the view's tag.
 */
package com.quamelia.core.util;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

@SuppressWarnings("unchecked")
public class UI {

    private Object item;

    private UI(Object item) {
        this.item = item;
    }

    public static UI create(View item) {
        return new UI(item);
    }

    public static UI create(Activity item) {
        return new UI(item);
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment. A missing id gives null.
     */
    public <T> T findById(int id){
        if(item instanceof Activity){
            return (T)((Activity) item).findViewById(id);
        }
        if(item instanceof View){
            return (T)((View) item).findViewById(id);
        }
        return null;
    }

    /**
     * Keeps a SparseArray of child views in the view's tag, so that tag must hold nothing else or
     * the cast fails. Ids that resolve to null are looked up again on each call.
     */
    public <T extends View> T getHolderView(int id) {
        if (!(item instanceof View)){
            throw new ClassCastException("only View can be used");
        }
        View view = (View) item;
        SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }


}
