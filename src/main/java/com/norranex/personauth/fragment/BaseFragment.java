package com.norranex.personauth.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base for fragments that carry a title and a Context, both set together through setArguments; the
 * title starts as empty text.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    protected String mTitle="";

    public void setArguments(String title, Context context){
        mTitle = title;
        mContext = context;
    }

    public String getTitle(){
        return mTitle;
    }
}
