/*
 * Loads three typefaces from bundled assets once and applies them to the title and sub views of
 * bound views. getFontApplier lazily creates one shared FontApplier, whose typefaces come from the
 * first caller's assets, and every later call reuses it. The apply methods return the applier, so
 * several views can be styled in one chain. Each view part is styled only when it exists, so a
 * view without a title or a sub is skipped rather than failing.
 */
package com.comm.init;

import android.content.Context;
import android.graphics.Typeface;

import com.lib.with.vtil.ViewBinder;

public class FontProvider {

    private static FontProvider instance;
    /**
     * Static, so one applier and its loaded typefaces serve every caller; it is built with the
     * first context passed in.
     */
    private static FontApplier applier;

    private FontProvider() {
    }

    private FontApplier createApplier(Context context) {
        return new FontApplier(context);
    }

    public static FontApplier getFontApplier(Context context) {
        if (instance == null)
            instance = new FontProvider();

        if (applier == null)
            applier = instance.createApplier(context);

        // Runs on every call, so the applier always holds the most recent caller's application
        // context, which outlives any activity that called.
        applier.updateContext(context.getApplicationContext());

        return applier;
    }

    public class FontApplier {

        private Typeface strokeTypeface;
        private Typeface sharonTypeface;
        private Typeface luckiestTypeface;
        private Context context;

        /**
         * Reads the three font files from assets a single time. A missing file makes
         * Typeface.createFromAsset throw, which fails the first getFontApplier call.
         */
        private FontApplier(Context context) {
            this.context = context;
            strokeTypeface = Typeface.createFromAsset(context.getAssets(), "stroke.ttf");
            sharonTypeface = Typeface.createFromAsset(context.getAssets(), "sharon.ttf");
            luckiestTypeface = Typeface.createFromAsset(context.getAssets(), "luckiest.ttf");
        }

        public FontApplier applyLuckiestHeader(ViewBinder.BoundView boundView) {
            if (boundView.getTitleView() != null)
                boundView.setTitleTypeface(luckiestTypeface);

            return this;
        }

        /**
         * Styles the title first and then the sub. Each half checks its own view, so a view that
         * has only one of them still gets that one styled.
         */
        public FontApplier applyLuckiestAll(ViewBinder.BoundView boundView) {
            applyLuckiestHeader(boundView);
            applyLuckiestBody(boundView);

            return this;
        }

        public FontApplier applyLuckiestBody(ViewBinder.BoundView boundView) {
            if (boundView.getSubView() != null)
                boundView.setSubTypeface(luckiestTypeface);

            return this;
        }

        public FontApplier applyStrokeHeader(ViewBinder.BoundView boundView) {
            if (boundView.getTitleView() != null)
                boundView.setTitleTypeface(strokeTypeface);

            return this;
        }

        public FontApplier applyStrokeAll(ViewBinder.BoundView boundView) {
            applyStrokeHeader(boundView);
            applyStrokeBody(boundView);

            return this;
        }

        public FontApplier applyStrokeBody(ViewBinder.BoundView boundView) {
            if (boundView.getSubView() != null)
                boundView.setSubTypeface(strokeTypeface);

            return this;
        }

        public FontApplier applySharonHeader(ViewBinder.BoundView boundView) {
            if (boundView.getTitleView() != null)
                boundView.setTitleTypeface(sharonTypeface);

            return this;
        }

        public FontApplier applySharonAll(ViewBinder.BoundView boundView) {
            applySharonHeader(boundView);
            applySharonBody(boundView);

            return this;
        }

        public FontApplier applySharonBody(ViewBinder.BoundView boundView) {
            if (boundView.getSubView() != null)
                boundView.setSubTypeface(sharonTypeface);

            return this;
        }

        /**
         * Only getFontApplier calls this. It replaces the stored context but not the typefaces,
         * which stay the ones loaded in the constructor.
         */
        protected void updateContext(Context context) {
            this.context = context;
        }

    }

}
