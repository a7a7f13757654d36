/*
 * Base fragment that holds a root view and a tag; findChildView looks ids up inside rootView and
 * returns null while rootView is unset, and getTitle returns the tag.
 */
package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

    protected String tag;
    public View rootView;

    public View findChildView(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("BaseFragment onActivityResult");
    }

    public String getTitle() {
        return tag;
    }
}
