package welsavel.consts;

public enum CERT_TYPE {

    CERT_TYPE_ROOT_CA(0),// Root CA
    CERT_TYPE_DEVICE_CA(1),// Device CA
    CERT_TYPE_DEVICE_CERT(2),// Device certificate
    CERT_TYPE_SENSE_DEVICE_CERT(3);// Sense device certificate

    private final int value;

    private CERT_TYPE(int value) {
        this.value = value;
    }

    /**
     * The codes run 0 to 3 and match ordinal(), but get() is the defined value.
     */
    public int get() {
        return value;
    }
}
