package cn.finalteam.loadingviewfinal.loadingview;

public final class R {
    public static final class attr {
        public static final int loadMoreMode = 2130772358;
        public static final int loadMoreView = 2130772359;
        public static final int noLoadMoreHideView = 2130772360;
    }

    public static final class id {
        public static final int click = 2131820701;
        public static final int pb_loading = 2131822125;
        public static final int scroll = 2131820657;
        public static final int tv_loading_msg = 2131822126;
    }

    public static final class layout {
        public static final int loading_view_final_footer_default = 2130968852;
    }

    public static final class string {
        public static final int loading_view_click_loading_more = 2131361900;
        public static final int loading_view_loading = 2131361901;
        public static final int loading_view_net_error = 2131361902;
        public static final int loading_view_no_more = 2131361903;
    }

    public static final class styleable {
        public static final int LoadingViewFinal_loadMoreMode = 0;
        public static final int LoadingViewFinal_loadMoreView = 1;
        public static final int LoadingViewFinal_noLoadMoreHideView = 2;
        public static final int[] LoadingViewFinal = new int[]{R.attr.loadMoreMode, R.attr.loadMoreView, R.attr.noLoadMoreHideView};
    }
}
