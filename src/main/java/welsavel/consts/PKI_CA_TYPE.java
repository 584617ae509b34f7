package welsavel.consts;

public enum PKI_CA_TYPE {

    PKI_CA_TYPE_SYSTEM(0),            //<! To change type of EEPROM,it's usually used by originizer in device level
    PKI_CA_TYPE_DEVELOPER(1),         //<! To issue layer key
    PKI_CA_TYPE_DEVICE(2),            //<! To issue device key
    PKI_CA_TYPE_ACCOUNT(3),           //<! To issue user account key
    /**
     * Root breaks the sequence: its code is 0x80 (128) while its ordinal is 4, so ordinal() cannot
     * stand in for get().
     */
    PKI_CA_TYPE_ROOT(0x80);

    private final int value;

    private PKI_CA_TYPE(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
