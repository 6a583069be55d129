// Stand-in for RongCloud IM's resource ids (io.rong.imlib.R); they are the app's own ids.
package io.rong.imlib;

public final class R {
    public static final class id {
        public static final int content_layout = com.csy.g888act.R.id.content_layout;
    }
}
