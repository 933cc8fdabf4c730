package capacitor.cordova.android.plugins;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int flashlight = 2131231015;
        public static int grid_background = 2131231018;
        public static int ic_action_discard_dark = 2131231019;
        public static int ic_action_discard_light = 2131231020;
        public static int ic_action_done_dark = 2131231021;
        public static int ic_action_done_light = 2131231022;
        public static int ic_action_next_item = 2131231023;
        public static int ic_action_previous_item = 2131231024;
        public static int ic_action_remove = 2131231025;
        public static int ic_launcher = 2131231032;
        public static int image_bg = 2131231039;
        public static int loading_icon = 2131231040;
        public static int torch_active = 2131231065;
        public static int torch_inactive = 2131231066;
    }

    public static final class string {
        private string() {}

        public static int activity_name = 2131689499;
        public static int app_name = 2131689502;
        public static int auto_focus = 2131689504;
        public static int barcode_error = 2131689505;
        public static int barcode_failure = 2131689506;
        public static int barcode_header = 2131689507;
        public static int barcode_success = 2131689508;
        public static int discard = 2131689544;
        public static int done = 2131689545;
        public static int error_database = 2131689582;
        public static int free_version_label = 2131689593;
        public static int launcher_name = 2131689605;
        public static int max_count_photos_message = 2131689615;
        public static int max_count_photos_title = 2131689616;
        public static int multi_app_name = 2131689618;
        public static int multi_image_picker_processing_images_message = 2131689619;
        public static int multi_image_picker_processing_images_title = 2131689620;
        public static int no_camera_permission = 2131689622;
        public static int no_cameras_found = 2131689623;
        public static int ok = 2131689626;
        public static int permission_camera_rationale = 2131689634;
        public static int read_barcode = 2131689638;
        public static int requesting_thumbnails = 2131689639;
        public static int use_flash = 2131689646;
    }

    public static final class id {
        private id() {}

        public static int actionbar_discard = 2131296350;
        public static int actionbar_discard_textview = 2131296351;
        public static int actionbar_done = 2131296352;
        public static int actionbar_done_textview = 2131296353;
        public static int closeBtn = 2131296395;
        public static int fullscreen_content_controls = 2131296634;
        public static int gridview = 2131296640;
        public static int loadingBar = 2131296675;
        public static int overlay = 2131296697;
        public static int photoView = 2131296707;
        public static int previewView = 2131296712;
        public static int shareBtn = 2131296749;
        public static int titleTxt = 2131296810;
        public static int topLayout = 2131296814;
        public static int torch_button = 2131296816;
    }

    public static final class layout {
        private layout() {}

        public static int actionbar_custom_view_done_discard = 2131492892;
        public static int actionbar_discard_button = 2131492893;
        public static int actionbar_done_button = 2131492894;
        public static int activity_photo = 2131492902;
        public static int capture_activity = 2131492904;
        public static int multiselectorgrid = 2131492933;
    }

    public static final class anim {
        private anim() {}

        public static int image_pop_in = 2130771997;
    }

    public static final class xml {
        private xml() {}

        public static int camera_provider_paths = 2131886080;
    }
}
