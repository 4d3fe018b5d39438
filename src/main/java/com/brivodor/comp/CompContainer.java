/*
 * Owns the single body fragment of the complaint screen and offers refresh, which reaches into
 * that fragment's panel. Order matters here. createBody creates and adds the fragment, but
 * compBody exists only once the fragment's createView has run.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentContainer;
import com.mcu.game.wifi.home.free.R;

public class CompContainer extends FragmentContainer {
    private	CompDoneListener callback;
    private	CompBodyFragment body;

    public CompContainer(Context context) {
        super(context);
    }

    @Override
    public void	initialize(Bundle	 bundle) {
    }

    public void	setCallback(CompDoneListener callback) {
        this.callback	=	callback;
    }

    public BaseFragment createBody() {
        body	=	CompBodyFragment.create(context);

        return	addFragment(body);
    }

    /**
     * Needs createBody to have been called and createView to have run. Until then, body or
     * compBody is still null.
     */
    public void	refresh() {
        body.compBody.refresh();
    }

    public interface CompDoneListener {
        void onDone();
    }

    public static class CompBodyFragment	extends BaseFragment {
        public CompBodyFactory.CompBody compBody;

        public	static	CompBodyFragment create(Context context) {
            CompBodyFragment fragment	=	new CompBodyFragment();
            fragment.fragmentContext	=	context;
            return fragment;
        }

        @Override
        public	View createView(LayoutInflater inflater, ViewGroup container) {
            View view =	inflateLayout(R.layout.lay_linear);

            compBody =	CompBodyFactory.newBody(fragmentContext, view);

            return	view;
        }
}
}
