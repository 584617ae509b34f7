/*
 * Lists two signing kinds, cert and seed, and gives each a fixed int code.
 */
package welsavel.consts;

public enum SIGN_TYPE {

    SIGN_TYPE_CERT(1),
    SIGN_TYPE_SEED(2);

    private final int value;

    private SIGN_TYPE(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
