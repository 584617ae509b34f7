/*
 * Holds one fixed length, 37, used for D2C GUID values.
 */
package welsavel.consts;

public class D2CDefines {
    public static final int D2C_GUID_LENGTH  = 37;
}
