package welsavel.consts;

public enum ACCOUNT_TYPE {
    ACCOUNT_TYPE_NONE (0),             //<! Invalid Type
    ACCOUNT_TYPE_USB (1),              //<! USB key account type
    ACCOUNT_TYPE_EMAIL (2),            //<! Email account type
    ACCOUNT_TYPE_PHONE (3);            //<! Phone number account type
    private final int value;

    private ACCOUNT_TYPE(int value) {
        this.value = value;
    }

    /**
     * Returns the explicit code. Pass this, not ordinal(), wherever a numeric account type is
     * expected.
     */
    public int get() {
        return value;
    }
}
