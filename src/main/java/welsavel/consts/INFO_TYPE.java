package welsavel.consts;

/**
 * The kind of information that slm_get_info reads for a logged-in handle.
 */
public enum INFO_TYPE {

    INFO_TYPE_LOCK_INFO(0),        // the lock (device) the licence is on
    INFO_TYPE_SESSION_INFO(1),     // the session of the handle
    INFO_TYPE_LICENSE_INFO(2),     // the licence of the handle
    INFO_TYPE_FILE_LIST(3);        // the file list of the licence

    private final int value;

    private INFO_TYPE(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
