package welsavel.consts;

/**
 * The area of a licence's user data that slm_user_data_getsize and slm_user_data_read address.
 * slm_user_data_write writes the read-write area.
 */
public enum LIC_USER_DATA_TYPE {

    LIC_USER_DATA_TYPE_READ_ONLY(0),    // read-only area
    LIC_USER_DATA_TYPE_READ_WRITE(1);   // read-write area

    private final int value;

    private LIC_USER_DATA_TYPE(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
