package com.quanoto.pet.infra.permissions;

public final class R {

    public static final class string {
        public static int common_cancel = 2131951723;
        public static int common_ok = 2131951724;
        public static int go_to_settings = 2131951836;
        public static int permission_request_camera_permission = 2131952045;
        public static int permission_request_install_packages = 2131952046;
        public static int permission_request_location_permission = 2131952047;
        public static int permission_request_storage_permission = 2131952048;
        public static int permission_request_storage_permission_two = 2131952049;
        public static int request_audio_record = 2131952185;
        public static int request_audio_record_reason = 2131952186;
        public static int request_camera = 2131952187;
        public static int request_camera_reason = 2131952188;
        public static int request_location = 2131952189;
        public static int request_location_reason = 2131952190;
        public static int request_notifications = 2131952191;
        public static int request_notifications_reason = 2131952192;
        public static int request_read_external_storage = 2131952193;
        public static int request_read_external_storage_reason = 2131952194;
        public static int request_read_media_images = 2131952195;
        public static int request_read_media_images_reason = 2131952196;
        public static int request_read_media_video = 2131952197;
        public static int request_read_media_video_reason = 2131952198;
        public static int request_write_external_storage = 2131952199;
        public static int request_write_external_storage_reason = 2131952200;

        private string() {
        }
    }

    private R() {
    }
}
